/*
 * Extends ResponseBase with one SuspensionWindowOutput payload in Body; the accessors do no
 * checking or copying, so callers share the stored object.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.ResponseBase;
import com.solrodor.easyclientaa.model.response.SuspensionWindowOutput;

public class SuspensionWindowEntry extends ResponseBase {
    private SuspensionWindowOutput Body;

    public SuspensionWindowOutput getBody() {
        return Body;
    }

    public void setBody(SuspensionWindowOutput body) {
        Body = body;
    }
}

/*
 * Wraps a SystemInformationResponse as the Body of a ResponseBase subclass; Body is null until
 * set, and the getter hands back the same reference.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.ResponseBase;
import com.solrodor.easyclientaa.model.response.SystemInformationResponse;

public class SystemInformationEntry extends ResponseBase {
    private SystemInformationResponse Body;

    public SystemInformationResponse getBody() {
        return Body;
    }

    public void setBody(SystemInformationResponse body) {
        Body = body;
    }
}

/*
 * Wraps a VersionResponse as Body on a ResponseBase subclass; Body starts null and is set and read
 * by reference.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.ResponseBase;
import com.solrodor.easyclientaa.model.response.VersionResponse;

public class VersionEntry extends ResponseBase {
    private VersionResponse Body;

    public VersionResponse getBody() {
        return Body;
    }

    public void setBody(VersionResponse body) {
        Body = body;
    }
}

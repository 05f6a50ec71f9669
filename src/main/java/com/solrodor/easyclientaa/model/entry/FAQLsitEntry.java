/*
 * Response envelope carrying one FAQLsitOutput as Body, next to the common ResponseBase fields.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.FAQLsitOutput;
import com.solrodor.easyclientaa.model.response.ResponseBase;

public class FAQLsitEntry extends ResponseBase {
    private FAQLsitOutput Body;

    public FAQLsitOutput getBody() {
        return Body;
    }

    public void setBody(FAQLsitOutput body) {
        Body = body;
    }
}

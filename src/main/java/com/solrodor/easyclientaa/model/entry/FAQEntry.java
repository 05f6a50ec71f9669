/*
 * Response envelope whose Body holds a single FAQOutput, alongside the fields from ResponseBase.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.FAQOutput;
import com.solrodor.easyclientaa.model.response.ResponseBase;

public class FAQEntry extends ResponseBase{
    private FAQOutput Body;

    public FAQOutput getBody() {
        return Body;
    }

    public void setBody(FAQOutput body) {
        Body = body;
    }
}

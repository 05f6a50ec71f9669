/*
 * Response envelope whose payload is a list of app configuration records, held in Body alongside
 * the fields inherited from ResponseBase.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.AppConfigResponse;
import com.solrodor.easyclientaa.model.response.ResponseBase;

import java.util.List;

public class AppConfigEntry extends ResponseBase{
    private List<AppConfigResponse> Body;

    public List<AppConfigResponse> getBody() {
        return Body;
    }

    public void setBody(List<AppConfigResponse> body) {
        Body = body;
    }
}

/*
 * Response envelope whose payload is a single double, which reads as 0.0 until set.
 */
package com.solrodor.easyclientaa.model.entry;

import com.solrodor.easyclientaa.model.response.ResponseBase;

public class GainsEntry extends ResponseBase{
    private double Body;

    public double getBody() {
        return Body;
    }

    public void setBody(double body) {
        Body = body;
    }
}

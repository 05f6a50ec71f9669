/*
 * Records a failed interaction as four strings: the timeout flag, the interface called, its
 * parameters and when the exception happened. IsTimeOut is text rather than a boolean, so callers
 * compare its string value, and no field is parsed or checked here.
 */
package com.solrodor.easyclientaa.model.response;

public class ErrorMsg {
    private String IsTimeOut;
    private String InteractiveInterface;
    private String Parameters;
    private String ExceptionTime;

    public String getIsTimeOut() {
        return IsTimeOut;
    }

    public void setIsTimeOut(String isTimeOut) {
        IsTimeOut = isTimeOut;
    }

    public String getInteractiveInterface() {
        return InteractiveInterface;
    }

    public void setInteractiveInterface(String interactiveInterface) {
        InteractiveInterface = interactiveInterface;
    }

    public String getParameters() {
        return Parameters;
    }

    public void setParameters(String parameters) {
        Parameters = parameters;
    }

    public String getExceptionTime() {
        return ExceptionTime;
    }

    public void setExceptionTime(String exceptionTime) {
        ExceptionTime = exceptionTime;
    }
}

/*
 * Callback through which a request hands back its result data together with a Code.
 */
package com.solrodor.easyclientaa.net;

/**
 * 类描述：请求回调，在主线程调用一次
 */
public interface IResult<T> {
    void result(T data, Code code);
}

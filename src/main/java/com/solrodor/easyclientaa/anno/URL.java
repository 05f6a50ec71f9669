/*
 * Method annotation kept at run time whose single value is a request address, so code can read it
 * by reflection.
 */
package com.solrodor.easyclientaa.anno;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 类描述：方法的请求地址注解
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface URL {
    String value();
}

package com.solrodor.easyclientaa;

import com.solrodor.easyclientaa.application.App;

/**
 * The app as the tests start it: the replacement server runs first, so that the address setting
 * points the app at it before Constant is read.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        Backend.server();
        super.onCreate();
    }
}

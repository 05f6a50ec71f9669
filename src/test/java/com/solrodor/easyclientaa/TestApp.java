package com.solrodor.easyclientaa;

import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.session.URLSession;
import com.solrodor.easyclientaa.session.UserSession;
import com.solrodor.easyclientaa.utils.UtilActivity;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The app as the tests start it: each test is a fresh process of the app, so the statics that a
 * process would lose (the stored-settings singletons, the screen stack) are dropped first; then the
 * replacement server runs, so that the address setting points the app at it before Constant is read.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        try {
            for (Class<?> c : new Class<?>[]{UserSession.class, URLSession.class}) {
                for (String name : new String[]{"sp", "session"}) {
                    Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
            Field activities = UtilActivity.class.getDeclaredField("activities");
            activities.setAccessible(true);
            ((List<?>) activities.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Backend.server();
        super.onCreate();
    }
}

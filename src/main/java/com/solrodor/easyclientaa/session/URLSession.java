/*
 * Keeps, in a private preferences file, the URL from the @URL annotation of each public Http
 * method, keyed by method name. init wipes the file and refills it by reflection. get then looks a
 * URL up by method name and returns null for an unknown name or before init has run.
 */
package com.solrodor.easyclientaa.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.solrodor.easyclientaa.anno.URL;
import com.solrodor.easyclientaa.net.http.Http;

import java.lang.reflect.Method;

public class URLSession {
    private static final String NAME = "sharedprefences_url";

    private static SharedPreferences sp;
    private static URLSession session;
    private static final byte[] lock = new byte[0];

    /**
     * sp is static and set only when the single instance is first built.
     */
    private URLSession(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static URLSession getInstance(Context context) {
        // Double-checked creation under lock; the first caller's Context is the one kept and later
        // contexts are ignored.
        if (session == null) {
            synchronized (lock) {
                if (session == null) {
                    session = new URLSession(context);
                }
            }
        }
        return session;
    }

    // stores the @URL value of every annotated Http method under the method's name
    public void init() {
        // Clearing first drops entries for methods that no longer carry @URL.
        clear();
        Class<Http> clazz = Http.class;
        for (Method method : clazz.getMethods()) {
            if (method.isAnnotationPresent(URL.class)) {
                URL anno = method.getAnnotation(URL.class);
                set(method.getName(), anno.value());
            }
        }

    }

    private void set(String method, String url) {
        // commit writes synchronously, so init blocks until each entry is saved.
        sp.edit().putString(method, url).commit();
    }

    public String get(String method) {
        return sp.getString(method, null);
    }

    public void clear() {
        sp.edit().clear().commit();
    }
}

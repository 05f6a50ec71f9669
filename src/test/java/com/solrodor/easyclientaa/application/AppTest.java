/*
 * Checks that the app's onCreate has stored, in URLSession, each path given by an @URL annotation
 * on Http's methods, keyed by method name, and has also stored the server address in the user
 * settings.
 */
package com.solrodor.easyclientaa.application;

import com.solrodor.easyclientaa.anno.URL;
import com.solrodor.easyclientaa.common.Constant;
import com.solrodor.easyclientaa.net.http.Http;
import com.solrodor.easyclientaa.session.URLSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void onCreateStoresEveryPathAndTheServerAddress() {
        App app = App.getInstance();
        assertNotNull(app);
        URLSession session = URLSession.getInstance(App.mContext);
        int paths = 0;
        // getMethods also returns inherited public methods; only those carrying @URL are checked
        // and counted.
        for (Method method : Http.class.getMethods()) {
            URL url = method.getAnnotation(URL.class);
            if (url == null) continue;
            assertEquals(method.getName(), url.value(), session.get(method.getName()));
            paths++;
        }
        // A lower bound, so the test cannot pass vacuously if the annotations were not found at
        // all.
        assertEquals(true, paths > 50);
        assertEquals(Constant.APP_URL, App.userDao.getAppUrl());
        // Confirms that App.mContext is the same object as the application context.
        assertSame(App.mContext, app.getApplicationContext());
    }
}

/*
 * Starts a JDK HttpServer on a free loopback port before each test and stops it after. The server
 * picks its status and reply from the request path. send() posts through HttpUtil.postSend with
 * one parameter, one null parameter and an Authorization header, then pumps the main looper until
 * the callback fires. The tests check the parsing of good replies and the mapping of 401, 500 and
 * non-JSON replies to Code values and stored errors.
 */
package com.solrodor.easyclientaa.net;

import android.os.Looper;

import com.solrodor.easyclientaa.model.entry.TokenEntry;
import com.solrodor.easyclientaa.model.entry.VersionEntry;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {
    private HttpServer server;
    private String base;
    /**
     * Written on the server's thread for each request: the request body and the Authorization
     * header joined by "|". The test reads it once the callback has run.
     */
    private String lastBody;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS choose a free port; base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            lastBody = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)
                    + "|" + exchange.getRequestHeaders().getFirst("Authorization");
            String path = exchange.getRequestURI().getPath();
            // /401 and /500 set those statuses and everything else gets 200. /500 still sends the
            // JSON envelope, whose Msg the failure test expects to see surfaced.
            int status = path.equals("/401") ? 401 : path.equals("/500") ? 500 : 200;
            String reply = path.equals("/bad") ? "<html>not json"
                    : path.equals("/token") ? "{\"access_token\":\"abc\",\"refresh_token\":\"r1\",\"expires_in\":7200}"
                    : "{\"Code\":3,\"Msg\":\"已是最新\",\"ServerTime\":1500000000,\"Body\":{\"Version\":\"1.2\"}}";
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // The exact body length is declared, so the reply is sent with a fixed length rather
            // than chunked.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Stops when read returns -1 at end of stream.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private <T> Object[] send(String path, Class<T> clazz) {
        final Object[] got = new Object[2];
        // "skip" has a null value; the okReply test expects the body to be just "a=1", so a
        // null-valued parameter is left out of the post.
        Params params = new Params(base + path).append("a", 1).append("skip", null)
                .appendHeader("Authorization", "Bearer t");
        HttpUtil.getInstance().postSend(params, (data, code) -> {
            got[0] = data;
            got[1] = code;
        }, clazz);
        // Unlike Backend.await, running out of time does not fail here; got stays null and the
        // test's own assertions fail instead.
        long end = System.currentTimeMillis() + 10000;
        while (got[1] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Yields so that the network threads can deliver the reply between looper runs.
            Thread.yield();
        }
        return got;
    }

    @Test
    public void okReplyIsParsedIntoTheEntry() {
        Object[] got = send("/ok", VersionEntry.class);
        assertEquals(Code.OK, got[1]);
        VersionEntry entry = (VersionEntry) got[0];
        assertEquals(3, entry.getCode());
        assertEquals("已是最新", entry.getMsg());
        assertEquals("1.2", entry.getBody().getVersion());
        // Confirms the form body and that appendHeader reached the request as a real header.
        assertEquals("a=1|Bearer t", lastBody);

        Object[] token = send("/token", TokenEntry.class);
        assertEquals("abc", ((TokenEntry) token[0]).getAccess_token());
    }

    @Test
    public void failuresMapToTransportCodes() {
        Object[] expired = send("/401", VersionEntry.class);
        assertEquals(Code.TOKEN_EXPIRED, expired[1]);
        assertNull(expired[0]);
        // Taken after the 401 case, so the final check counts only the /500 and /bad failures.
        int before = errorCount();
        Object[] refused = send("/500", VersionEntry.class);
        assertEquals(Code.REQUEST_FAILURE, refused[1]);
        // When a failure reply still parses, the Code's text carries the server's Msg.
        assertEquals("the server's reason is shown", "已是最新", refused[1].toString());
        Object[] bad = send("/bad", VersionEntry.class);
        assertEquals(Code.REQUEST_FAILURE, bad[1]);
        // A reply that cannot be parsed falls back to the fixed network-failure text.
        assertEquals("网络请求失败，请稍后重试", bad[1].toString());
        assertNull(bad[0]);
        assertTrue(errorCount() >= before + 2);
    }

    /**
     * A null error list counts as zero.
     */
    private int errorCount() {
        return com.solrodor.easyclientaa.application.App.userDao.getErrorMsg() == null ? 0
                : com.solrodor.easyclientaa.application.App.userDao.getErrorMsg().size();
    }
}

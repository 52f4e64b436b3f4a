package com.prinetix.juhunpin.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    private HttpServer server;
    /**
     * Written on the server's handler thread and read on the test thread, hence volatile.
     */
    private volatile String lastBody;

    /** Answers /ok with a success envelope, /broken with HTTP 500, any other path with a refusal. */
    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18765), 0);
        server.createContext("/", (HttpExchange exchange) -> {
            // The body is read in full before any reply is sent, so lastBody holds the form fields
            // as they were received.
            lastBody = exchange.getRequestMethod() + " " + read(exchange.getRequestBody());
            String path = exchange.getRequestURI().getPath();
            // Only /ok gets the success envelope. Every other path, /broken included, gets the
            // 1001 refusal, and only /broken also has status 500.
            byte[] reply = ("/ok".equals(path) ? "{\"code\":0,\"message\":\"成功\",\"error\":0,\"data\":{\"count\":\"3\"}}"
                    : "{\"code\":1001,\"message\":\"登录已过期\",\"error\":1,\"data\":null}").getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            // The exact length is given so the body is sent with a fixed Content-Length.
            exchange.sendResponseHeaders("/broken".equals(path) ? 500 : 200, reply.length);
            OutputStream out = exchange.getResponseBody();
            out.write(reply);
            out.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void envelopeReachesOnSuccessWithItsCodeMessageAndData() throws Exception {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("mobile", "13800138000");
        // The integer value is sent as now_page=2, and the null token is left out of the body
        // entirely, as checked below.
        params.put("now_page", 2);
        params.put("token", null);
        Probe ok = new Probe(params, "ok");
        idleUntil(ok);
        assertNull(ok.error);
        assertEquals(0, ok.getCode());
        assertEquals("成功", ok.getMessage());
        assertEquals("3", ok.getResponse().getJSONObject("data").getString("count"));
        assertTrue(lastBody, lastBody.startsWith("POST "));
        assertTrue(lastBody, lastBody.contains("mobile=13800138000") && lastBody.contains("now_page=2"));
        assertTrue(lastBody, !lastBody.contains("token"));

        // The same parameters on another path bring code 1001 and error 1 to onSuccess with no
        // VolleyError, so a refusal in the envelope is left to the caller.
        Probe refused = new Probe(params, "refused");
        idleUntil(refused);
        assertNull(refused.error);
        assertEquals(1001, refused.getCode());
        assertEquals("登录已过期", refused.getMessage());
        assertEquals(1, refused.getError());
    }

    @Test
    public void serverErrorReachesOnError() throws Exception {
        Probe broken = new Probe(new HashMap<String, String>(), "broken");
        idleUntil(broken);
        assertTrue(broken.error instanceof ServerError);
        assertEquals(500, broken.error.networkResponse.statusCode);
        // On a transport error no response envelope is kept.
        assertNull(broken.getResponse());
    }

    private static void idleUntil(Probe probe) throws InterruptedException {
        // Gives the request 10 s. Each pass runs queued main-thread work and then sleeps 10 ms so
        // Volley's network thread can move on.
        long deadline = System.currentTimeMillis() + 10000;
        while (!probe.done) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("no answer within 10 s");
            }
            Thread.sleep(10);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Reads byte by byte until -1, then decodes the whole as UTF-8 so Chinese values come
        // through intact.
        for (int b; (b = in.read()) != -1; ) {
            bytes.write(b);
        }
        return bytes.toString("UTF-8");
    }

    /**
     * Records which callback ran; onError keeps the VolleyError so the status code can be checked.
     */
    static class Probe extends ApiRequest {
        boolean done;
        VolleyError error;

        Probe(Map<String, ?> params, String path) {
            super(params, path);
        }

        @Override
        public void onSuccess() {
            done = true;
        }

        @Override
        public void onError(VolleyError error) {
            this.error = error;
            done = true;
        }
    }
}

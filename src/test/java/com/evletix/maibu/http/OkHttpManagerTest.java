package com.evletix.maibu.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
// OkHttpManager needs nothing from App; a plain Application keeps this test free of its SDK set-up.
@Config(application = Application.class)
public class OkHttpManagerTest {
    private HttpServer server;
    private final List<String> requests = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            for (int n; (n = in.read(buf)) != -1; ) body.write(buf, 0, n);
            synchronized (requests) {
                requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
            }
            byte[] out = "{\"code\":1,\"message\":\"ok\"}".getBytes("UTF-8");
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/fail") ? 500 : 200, out.length);
            OutputStream os = exchange.getResponseBody();
            os.write(out);
            os.close();
        });
        server.start();
        System.setProperty("maibu.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        System.clearProperty("maibu.server");
        server.stop(0);
    }

    /** Runs the main looper until the callback has finished or 5 s have passed. */
    private static void waitFor(List<String> events, String last) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!events.contains(last) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static OkHttpManager.OnResponse<String> recorder(final List<String> events) {
        return new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String result) {
                events.add((Looper.myLooper() == Looper.getMainLooper() ? "main " : "other ") + result);
            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                events.add("failed " + code);
            }

            @Override
            public void onCompleted() {
                events.add("completed");
            }
        };
    }

    @Test
    public void getReachesTheServerSetByPropertyAndCallsBackOnMainThread() throws Exception {
        List<String> events = new ArrayList<>();
        OkHttpManager.get("http://api.example/v1/venue/list?companyId=49", null, recorder(events));
        waitFor(events, "completed");

        assertEquals("[main {\"code\":1,\"message\":\"ok\"}, completed]", events.toString());
        assertEquals("GET /v1/venue/list?companyId=49 ", requests.get(0));
    }

    @Test
    public void postFormSendsUrlEncodedForm() throws Exception {
        List<String> events = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", "13800000000");
        params.put("name", "张三");
        OkHttpManager.postForm("https://api.member-service.example/v1/api-member/login", params, this, recorder(events));
        waitFor(events, "completed");

        assertTrue(events.toString(), events.get(0).startsWith("main "));
        String request = requests.get(0);
        assertTrue(request, request.startsWith("POST /v1/api-member/login "));
        assertTrue(request, request.contains("mobile=13800000000"));
        assertTrue(request, request.contains("name=%E5%BC%A0%E4%B8%89"));
    }

    @Test
    public void httpErrorCallsOnFailedThenOnCompleted() throws Exception {
        List<String> events = new ArrayList<>();
        OkHttpManager.get("http://api.example/fail", this, recorder(events));
        waitFor(events, "completed");

        assertEquals("[failed 500, completed]", events.toString());
    }
}

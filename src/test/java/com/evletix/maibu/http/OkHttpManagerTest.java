/*
 * Makes one GET request that the backend replacement answers with an HTTP error, and records the
 * order in which the callbacks arrive and the thread each one runs on.
 */
package com.evletix.maibu.http;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.evletix.maibu.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OkHttpManagerTest extends ServerTest {

    /** an HTTP error reaches the caller as onFailed with a message it can show, then onCompleted, on the main thread */
    @Test
    public void httpErrorCallsOnFailedThenOnCompleted() {
        // The callbacks append here in the order they are called. The final string comparison
        // fixes that order.
        final List<String> events = new ArrayList<>();
        OkHttpManager.get("http://api.example/v1/no-such-endpoint", null, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String result) {
                events.add("success");
            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                // Records whether the call runs on the main looper, together with the code and the
                // message.
                events.add((Looper.myLooper() == Looper.getMainLooper() ? "main " : "other ") + code + " " + msg);
            }

            @Override
            public void onCompleted() {
                events.add("completed");
            }
        });
        await(() -> events.contains("completed"));

        // Pins the sequence: onFailed on the main thread with code 404, then onCompleted, and
        // never onSuccess. The message carries the code in brackets.
        assertEquals("[main 404 服务器繁忙，请稍后重试(404), completed]", events.toString());
    }
}

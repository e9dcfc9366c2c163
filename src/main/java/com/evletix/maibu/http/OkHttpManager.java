/*
 * Runs HTTP calls on one shared OkHttpClient. get, postForm and uploading build a Request whose
 * URL first passes through serverUrl, then hand it to enqueue. There, analyseResult runs on
 * OkHttp's worker thread, while onSuccess or onFailed, then onCompleted, are posted to the main
 * thread. download streams a body to a file and posts its progress. cancel matches the tag stored
 * on each Request, and a cancelled call reports nothing.
 */
package com.evletix.maibu.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络请求管理：所有回调都在主线程执行，tag 用于 cancel。
 * System property "maibu.server" (e.g. http://127.0.0.1:8123), when set, replaces the scheme,
 * host and port of every request URL; unset, URLs stand as written.
 */
public class OkHttpManager {
    private static final String TAG = "OkHttpManager";
    /**
     * cancel searches only this client's dispatcher, so calls on any other client are untouched.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * Keeps the path, query and fragment of url and takes scheme, host and port from the property.
     * If the property is unset or either string fails to parse, url comes back unchanged. A
     * property with no port gets the scheme's default, such as 80 for http.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("maibu.server");
        HttpUrl u = HttpUrl.parse(url);
        HttpUrl s = server == null ? null : HttpUrl.parse(server);
        if (u == null || s == null) {
            return url;
        }
        return u.newBuilder().scheme(s.scheme()).host(s.host()).port(s.port()).build().toString();
    }

    public static <T> void get(final String url, Object tag, final OnResponse<T> onResponse) {
        // serverUrl returns unparseable input as is, so the URL is parsed again here. The failure
        // is posted like a network failure, code -1 then onCompleted, so callbacks still run on
        // the main thread after get returns.
        if (HttpUrl.parse(serverUrl(url)) == null) {
            // 地址为空或无效（UpgradeCardActivity 的 ""）：请求发不出去，与连接失败一样回调 onFailed
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onResponse.onFailed(-1, "网络连接失败，请稍后重试", url);
                    onResponse.onCompleted();
                }
            });
            return;
        }
        enqueue(new Request.Builder().url(serverUrl(url)).tag(tag).build(), onResponse);
    }

    /**
     * Null values are sent as empty strings, and an empty map sends an empty form. An invalid URL
     * makes Request.Builder.url throw IllegalArgumentException on the calling thread.
     */
    public static <T> void postForm(String url, Map<String, String> params, Object tag, OnResponse<T> onResponse) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            body.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        enqueue(new Request.Builder().url(serverUrl(url)).tag(tag).post(body.build()).build(), onResponse);
    }

    /**
     * 上传文件：参数 "file" 的值是本地文件的路径，其余参数作为普通表单字段。
     */
    public static <T> void uploading(String url, Map<String, String> params, Object tag, OnResponse<T> onResponse) {
        // The file part is always labelled image/jpeg. The file is read only when OkHttp writes
        // the body on its worker thread, so a missing file shows up as an onFailed network error.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            if ("file".equals(e.getKey())) {
                File file = new File(e.getValue());
                body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
            } else {
                body.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        enqueue(new Request.Builder().url(serverUrl(url)).tag(tag).post(body.build()).build(), onResponse);
    }

    /**
     * 下载文件到 saveDir/fileName，进度在主线程回调。
     */
    public static void download(final String url, Object tag, final String saveDir, final String fileName, final DownloaderListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(serverUrl(url)).tag(tag).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // A cancelled call returns here silently, so the listener never gets onFail.
                if (call.isCanceled()) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFail(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                try {
                    if (!response.isSuccessful()) {
                        // Non-2xx statuses become an IOException, for example with the message
                        // HTTP 404, so they share the failure path below.
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length, and postUpdate then
                    // reports 0 percent until done.
                    final long total = body.contentLength();
                    File dir = new File(saveDir);
                    dir.mkdirs();
                    InputStream in = body.byteStream();
                    FileOutputStream out = new FileOutputStream(new File(dir, fileName));
                    byte[] buf = new byte[8192];
                    long cur = 0;
                    int len;
                    try {
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                            cur += len;
                            postUpdate(handler, listener, total, cur, false);
                        }
                    } finally {
                        out.close();
                    }
                    postUpdate(handler, listener, total, cur, true);
                } catch (final IOException e) {
                    // Reuses onFailure, so a read broken by cancel is also silent. response.close
                    // below also closes the input stream.
                    onFailure(call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Multiplying by 100.0 keeps the division in doubles: total 1000 and cur 250 give 25.0. With
     * an unknown total the percent is 0 until the final done update, which reports 100.
     */
    private static void postUpdate(Handler handler, final DownloaderListener listener, final long total, final long cur, final boolean done) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.update(total, cur, total > 0 ? cur * 100.0 / total : (done ? 100 : 0), done);
            }
        });
    }

    /**
     * 取消 tag 相同的请求（排队中的和执行中的）。
     */
    public static void cancel(Object tag) {
        // Matches tags with equals in both queued and running calls. The onFailure of a cancelled
        // call returns early, so the caller gets neither onFailed nor onCompleted.
        if (tag == null) return;
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    private static <T> void enqueue(final Request request, final OnResponse<T> onResponse) {
        final Handler handler = new Handler(Looper.getMainLooper());
        final String url = request.url().toString();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (call.isCanceled()) return;
                Log.e(TAG, url, e);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onResponse.onFailed(-1, "网络连接失败，请稍后重试", String.valueOf(e.getMessage()));
                        onResponse.onCompleted();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String body;
                try {
                    // The whole body is read into memory on the worker thread before the status is
                    // checked, and the response is closed even if reading fails.
                    body = response.body().string();
                } finally {
                    response.close();
                }
                // For a non-2xx status the body is dropped and onFailed gets the HTTP code, so 500
                // gives a busy message ending in (500).
                if (!response.isSuccessful()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onResponse.onFailed(code, "服务器繁忙，请稍后重试(" + code + ")", url);
                            onResponse.onCompleted();
                        }
                    });
                    return;
                }
                // Parsing runs here, off the main thread; only the finished result is posted.
                final T result = onResponse.analyseResult(body);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A JSONException from onSuccess is only logged, and onCompleted still
                        // runs afterwards.
                        try {
                            onResponse.onSuccess(result);
                        } catch (JSONException e) {
                            Log.e(TAG, url, e);
                        }
                        onResponse.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Subclasses must implement parsing and success handling. onFailed defaults to a log line and
     * onCompleted does nothing, and both run on the main thread.
     */
    public static abstract class OnResponse<T> {
        /**
         * 解析返回的原始字符串（在后台线程调用），返回值交给 onSuccess
         */
        public abstract T analyseResult(String result);

        public abstract void onSuccess(T t) throws JSONException;

        public void onFailed(int code, String msg, String detail) {
            Log.e(TAG, code + " " + msg + " " + detail);
        }

        /**
         * 请求结束（onSuccess 或 onFailed 之后）
         */
        public void onCompleted() {
        }
    }

    /**
     * update and onFail run on the main thread; percent ranges from 0 to 100, and onFail receives
     * the IOException.
     */
    public interface DownloaderListener {
        void update(long totalBytes, long curBytes, double percent, boolean done);

        void onFail(Exception e);
    }
}

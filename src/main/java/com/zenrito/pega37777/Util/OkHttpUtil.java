/*
 * HTTP calls on OkHttp. Each call runs asynchronously and its result reaches the callback on the
 * main thread: a successful body as the callback's class type, any failure as an IOException.
 * When the system property pega37777.server (e.g. http://127.0.0.1:8080) is set, every request
 * goes to that scheme, host and port, keeping its path and query.
 */
package com.zenrito.pega37777.Util;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpUtil {
    /**
     * One client serves every call, so all requests share its connection pool and dispatcher
     * threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Returns as soon as the request is queued. getUrl may throw IllegalArgumentException here, in
     * the caller's thread, for a malformed url.
     */
    public static <T> void httpGet(String url, IOkCallBack<T> callBack) {
        enqueue(new Request.Builder().url(getUrl(url)).build(), callBack);
    }

    public static <T> void httpPost(String url, Map<String, String> params, IOkCallBack<T> callBack) {
        FormBody.Builder formBody = new FormBody.Builder();
        // Each map entry becomes one form field, in the map's iteration order. An empty map posts
        // an empty form.
        for (Map.Entry<String, String> param : params.entrySet()) {
            formBody.add(param.getKey(), param.getValue());
        }
        enqueue(new Request.Builder().url(getUrl(url)).post(formBody.build()).build(), callBack);
    }

    /**
     * The property is read on every call, so setting or clearing it affects the next request. When
     * the property omits a port, HttpUrl supplies the scheme's default, such as 80 for http.
     */
    private static HttpUrl getUrl(String url) {
        HttpUrl httpUrl = HttpUrl.get(url);
        String server = System.getProperty("pega37777.server");
        if (server == null) {
            return httpUrl;
        }
        HttpUrl serverUrl = HttpUrl.get(server);
        return httpUrl.newBuilder().scheme(serverUrl.scheme()).host(serverUrl.host()).port(serverUrl.port()).build();
    }

    private static <T> void enqueue(Request request, final IOkCallBack<T> callBack) {
        // OkHttp calls back on its own dispatcher thread, so a Handler on the main looper carries
        // each result back.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onException(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the throw for a bad
                // status.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // A non-2xx reply becomes an IOException whose text reads, for example,
                        // "HTTP 404 Not Found".
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    // The whole body is read into a String on this background thread before
                    // posting. A read error is also an IOException.
                    final T t = callBack.getClassType().cast(body.string());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(t);
                        }
                    });
                } catch (IOException e) {
                    // Status and read errors reuse onFailure, so they reach onException on the
                    // main thread just like network failures.
                    onFailure(call, e);
                }
            }
        });
    }
}

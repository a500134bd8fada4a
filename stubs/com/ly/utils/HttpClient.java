// Stand-in for the host framework that loads the plug-in: its HTTP client. A request runs on a worker
// thread and is answered on the main thread; a time-out answers 408, a failed connection answers 0.
package com.ly.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpClient {
    private static final int TIMEOUT_MS = 10000;

    public interface HttpCallback {
        void onRequestFinish(HttpResponse response);
    }

    public void postAsync(final String url, final String body, final HttpCallback callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final HttpResponse response = post(url, body);
            mainHandler.post(() -> callback.onRequestFinish(response));
        }).start();
    }

    private static HttpResponse post(String url, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            return new HttpResponse(code, in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (SocketTimeoutException e) {
            return new HttpResponse(408, e.toString());
        } catch (IOException e) {
            return new HttpResponse(0, e.toString());
        }
    }
}

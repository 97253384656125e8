package com.example.mylibrary.Http;

import android.support.v4.util.SimpleArrayMap;

import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Form POSTs to the app's server. Callers pass the full address; the reply (or the failure)
 * reaches the callback on OkHttp's worker thread, so callers move to the UI thread themselves.
 */
public class HttpOK {

    /**
     * Shared with HttpUpload so every request uses one connection pool: 15 s to connect, 30 s per
     * read.
     */
    static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * An OkHttp callback that may also add headers to the request before it is sent.
     */
    public interface HttpOkCallback extends Callback {
        void setHeader(Request.Builder builder);
    }

    /**
     * Posts the map's pairs as an application/x-www-form-urlencoded body to url.
     */
    public static void postHttpMap(String url, HttpOkCallback callback, SimpleArrayMap<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.size(); i++) {
            String value = params.valueAt(i);
            // FormBody rejects null values, so a missing value is sent as an empty field.
            form.add(params.keyAt(i), value == null ? "" : value);
        }
        Request.Builder builder = new Request.Builder().url(url).post(form.build());
        // Runs on the calling thread before the request is built, so headers added here are sent.
        callback.setHeader(builder);
        CLIENT.newCall(builder.build()).enqueue(callback);
    }
}

/*
 * Sends the update request with OkHttp, as a GET with the params in the query string or as a POST
 * with them as a form body, through one client shared by every instance. Both paths meet in
 * enqueue, which passes a 2xx body to onResponse and a network failure or any other status to
 * onError.
 */
package com.mimevio.smartcommunity.update;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The update check's HTTP manager: GET (params in the query) or POST (params as a form) over
 * OkHttp. The callback runs on OkHttp's thread.
 */
public class UpdateAppHttpUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public interface ResultCallback {
        void onResponse(String result);

        void onError(String error);
    }

    public void asyncGet(String url, Map<String, String> params, ResultCallback callback) {
        // HttpUrl.get throws IllegalArgumentException on a malformed URL, before anything is
        // queued.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        enqueue(new Request.Builder().url(builder.build()).build(), callback);
    }

    public void asyncPost(String url, Map<String, String> params, ResultCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        enqueue(new Request.Builder().url(url).post(form.build()).build(), callback);
    }

    private void enqueue(Request request, ResultCallback callback) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // String.valueOf turns a missing message into the text null.
                callback.onError(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the response once the body has been read or the status
                // reported.
                try (Response r = response) {
                    if (r.isSuccessful()) {
                        callback.onResponse(r.body().string());
                    } else {
                        // A 404, for example, is reported as HTTP 404.
                        callback.onError("HTTP " + r.code());
                    }
                }
            }
        });
    }
}

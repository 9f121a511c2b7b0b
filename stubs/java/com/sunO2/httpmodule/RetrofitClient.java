/* Stand-in for the com.sunO2 httpmodule library (not served by any registry): a small working
   replacement written from this app's calls. */
package com.sunO2.httpmodule;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** One Retrofit (Gson + RxJava2) per base URL over a shared OkHttp client. */
public class RetrofitClient {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Map<String, Retrofit> CACHE = new HashMap<>();

    public static synchronized Retrofit getApi(String baseUrl) {
        String url = baseUrl.trim();
        Retrofit retrofit = CACHE.get(url);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(CLIENT)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            CACHE.put(url, retrofit);
        }
        return retrofit;
    }
}

/*
 * Builds one Retrofit client for a service interface and base URL and keeps the generated
 * implementation. Connect, read and write timeouts are each 10 seconds; bodies go through Gson,
 * and service methods may return RxJava 2 types via the call adapter. Every instance builds its
 * own OkHttpClient.
 */
package com.priritia.makewords.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiRetrofit<T> {
    private final T api;

    public ApiRetrofit(Class<T> service, String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        api = retrofit.create(service);
    }

    public T getApi() {
        return api;
    }
}

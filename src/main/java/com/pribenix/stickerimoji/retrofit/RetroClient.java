/*
 * Supplies ApiService to callers and reads the root URL from a system property each time it builds
 * one.
 */
package com.pribenix.stickerimoji.retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Builds the one Retrofit service on the server's root URL. The Java system property
 * "stickerimoji.server" replaces the default root.
 */
public class RetroClient {
    public static final String DEFAULT_ROOT_URL = "http://stickers.example/a1/sticker_app/";

    public static String getRootUrl() {
        return System.getProperty("stickerimoji.server", DEFAULT_ROOT_URL);
    }

    /**
     * Builds a new OkHttpClient and service on every call, with 60-second connect and read
     * timeouts; Retrofit rejects a root URL that does not end in a slash.
     */
    public static ApiService getApiService() {
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(getRootUrl())
                .addConverterFactory(new ToStringConverterFactory())
                .build()
                .create(ApiService.class);
    }
}

/*
 * Hands out one shared Api proxy. The first getInstance call builds a Retrofit client with the
 * base URL and a Gson converter, and later calls return the cached proxy.
 */
package com.prinetix.controller.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit client for Api, on first use.
 */
public class RestManager {
    // The API server on this machine (the stub server in stubs/ during development and tests).
    public static final String BASE_URL = "http://localhost:8089/";

    private static Api api;

    /**
     * Synchronized so that two threads making the first call at the same moment cannot each build
     * a client.
     */
    public static synchronized Api getInstance() {
        if (api == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            api = retrofit.create(Api.class);
        }
        return api;
    }
}

/*
 * Builds one shared Retrofit instance on first use and returns it afterwards. Calls made through
 * it post their callbacks via a main-thread Handler, so those callbacks can touch views directly.
 */
package com.fenlaza.uberapps.service;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit instance for the app's web services (the host the GIKit instance uses). Replies are
 * read with Gson, and callbacks run on the main thread, as the screens that enqueue calls expect.
 */
public class APIClient {

    private static final String BASE_URL = "https://api.ridehail.example/webservices/1.1.0/index.php/";
    private static Retrofit retrofit = null;

    /**
     * synchronized, so two threads calling at the same moment cannot build two instances.
     */
    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainHandler::post)
                    .build();
        }
        return retrofit;
    }
}

/*
 * Lazily makes one shared Volley queue on the Controller instance and an ImageLoader that uses the
 * same queue. Image fetches and other requests therefore share its worker threads and can be
 * cancelled by tag together.
 */
package com.fenlaza.uberapps.grepixutils;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.fenlaza.uberapps.app.Controller;

/**
 * The app's own Volley queue (requests that do not go through GIKit) and an image loader with a
 * small in-memory cache.
 */
public class VolleySingleton {
    private static VolleySingleton instance;
    private final RequestQueue requestQueue;
    private final ImageLoader imageLoader;

    private VolleySingleton() {
        requestQueue = Volley.newRequestQueue(Controller.getInstance());
        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            // LruCache counts entries by default, so it holds up to 20 bitmaps and drops the least
            // recently used one.
            private final LruCache<String, Bitmap> cache = new LruCache<>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    /**
     * Synchronized so that two threads calling at first use cannot build two queues.
     */
    public static synchronized VolleySingleton getInstance() {
        if (instance == null) {
            instance = new VolleySingleton();
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }

    /**
     * Cancels the queued requests carrying the tag.
     */
    public void cancelRequestInQueue(String tag) {
        // Matches requests whose tag equals the string; untagged requests stay queued.
        requestQueue.cancelAll(tag);
    }
}

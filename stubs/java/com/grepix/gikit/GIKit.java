// Stand-in for com.grepix.gikit.GIKit (the maker's kit, not served). Its request queue and image loader
// are real Volley. The licence server is played by a stand-in that always refuses: vldtLic() logs the
// refusal and changes nothing, ck(key) answers false for every key. chkJsn fetches the kit's constants
// from "<base URL>/kitapi/getconstants" through the queue.
package com.grepix.gikit;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.LruCache;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONTokener;

public class GIKit {
    private static final String TAG = "GIKit";
    private static final String CONSTANTS_PATH = "/kitapi/getconstants";

    private final Context context;
    private final String baseUrl;
    private RequestQueue queue;
    private ImageLoader imageLoader;
    private String ucns;

    public GIKit(Context context, String baseUrl) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.baseUrl = baseUrl;
    }

    public synchronized RequestQueue getQueue() {
        if (queue == null) {
            queue = Volley.newRequestQueue(context);
        }
        return queue;
    }

    public synchronized ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader(getQueue(), new BitmapCache(20));
        }
        return imageLoader;
    }

    public void cancelRequestInQueue(String tag) {
        if (tag != null) {
            getQueue().cancelAll(tag);
        }
    }

    /**
     * Asks the licence server (here its stand-in, which always refuses) whether this app is licensed.
     * The refusal is logged; nothing else changes.
     */
    public void vldtLic() {
        if (!licenceServerGrants(context.getPackageName())) {
            Log.w(TAG, "licence check refused for " + context.getPackageName());
        }
    }

    /**
     * Licensed-feature check: the licence server's stand-in grants no feature, so every key is off.
     */
    public boolean ck(String key) {
        return false;
    }

    public void setUcns(String sub) {
        this.ucns = sub;
    }

    public String getUcns() {
        return ucns;
    }

    /**
     * Fetches the kit's constants from the base URL and reports the parsed JSON, or the error.
     */
    public void chkJsn(final GIKitListener listener) {
        StringRequest request = new StringRequest(Request.Method.GET, baseUrl + CONSTANTS_PATH,
                response -> {
                    Object json;
                    try {
                        json = new JSONTokener(response).nextValue();
                    } catch (JSONException e) {
                        listener.error(e);
                        return;
                    }
                    if (json instanceof String || json == null) {
                        listener.error(new JSONException("constants are not JSON"));
                    } else {
                        listener.success(json);
                    }
                },
                listener::error);
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1f));
        request.setTag(TAG);
        getQueue().add(request);
    }

    /** The licence server's stand-in: it refuses every application. */
    private static boolean licenceServerGrants(String packageName) {
        return false;
    }

    private static class BitmapCache implements ImageLoader.ImageCache {
        private final LruCache<String, Bitmap> cache;

        BitmapCache(int maxEntries) {
            cache = new LruCache<>(maxEntries);
        }

        @Override
        public Bitmap getBitmap(String url) {
            return cache.get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            cache.put(url, bitmap);
        }
    }
}

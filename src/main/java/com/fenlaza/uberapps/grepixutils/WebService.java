/*
 * Wraps Volley string requests so a caller passes a URL, a parameter map and a
 * DeviceTokenServiceListener and gets one callback with either the response text or the error.
 * Each request built here gets the tag "tag" and a 60-second, one-retry policy. It is then queued
 * on a single static GIKit, which each helper creates lazily on first use. An auth failure cancels
 * tagged requests and forces logout instead of calling the listener. The variants differ in HTTP
 * method and in whether connection and server errors raise a toast.
 */
package com.fenlaza.uberapps.grepixutils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.grepix.gikit.GIKit;
import com.grepix.gikit.GIKitListener;
import com.fenlaza.uberapps.app.Controller;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebService {
    private static final String TAG = "WebService";
    /**
     * Shared by every static helper below and null until the first one runs, which builds it from
     * that caller's context (or the Controller instance) and a fixed base URL; later calls reuse
     * that first instance.
     */
    private static GIKit giKit;

    /**
     * Shortcut that fixes the method to POST and otherwise behaves like the five-argument form
     * below.
     */
    public static void excuteRequest(Context context, Map<String, String> params, String url, final DeviceTokenServiceListener listener) {
        WebService.excuteRequest(context, Request.Method.POST, params, url, listener);
    }

    /**
     * Builds a StringRequest whose success and error callbacks both end in the listener, except on
     * auth failure, and enqueues it through addToRequestQueue so it runs on the GIKit queue.
     */
    public static void excuteRequest(Context context, int reqType, Map<String, String> params, String url, final DeviceTokenServiceListener listener) {
        Log.d(TAG, "excuteRequest: url: " + url);
        if (params != null) {
            String log = "excuteRequest: params: ";
            // Builds one log line of parameter keys. Values are not logged, and this is
            // skipped when params is null.
            for (String key : params.keySet()) log += "\n" + key;
            Log.d(TAG, log);
        }
        StringRequest strReq = new StringRequest(reqType, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Success is judged only by a non-null body, and the error argument is null on
                // this path, so the listener can tell the two paths apart by the third argument.
                listener.onUpdateDeviceTokenOnServer(response, response != null, null);
                System.out.println("Success");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley reports auth rejections this way; the listener is never called here, and
                // tagged requests are cancelled before logout so no other reply arrives for the
                // logged-out session.
                if (error instanceof AuthFailureError) {
                    cancelRequestInQueue(context, "tag");
                    Controller.getInstance().forceLogout();
                } else {
                    System.out.println("VolleyError : " + error);
                    if (error instanceof NoConnectionError) {
                        Toast.makeText(context, "No internet available", Toast.LENGTH_SHORT).show();
                    } else if (error instanceof ServerError) {
                        // A missing body, a non-JSON body or a body without a "message" key all
                        // end in the catch, so no toast appears, but the listener below is still
                        // notified.
                        try {
                            String json = new String(error.networkResponse.data);
                            JSONObject jo = new JSONObject(json);
                            String message = jo.getString("message");
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Reached for every non-auth error, after any toast, so callers get exactly
                    // one failure callback per request.
                    listener.onUpdateDeviceTokenOnServer(null, false, error);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley form-encodes this map as the request body for methods that carry one; a
                // null or empty map sends no body.
                return params;
            }
        };
        // This shared tag is what cancelRequestInQueue(context, "tag") matches on auth failure.
        strReq.setTag("tag");
        // Timeout 60000 ms, one retry, multiplier 1.0: Volley grows the timeout by current times
        // multiplier, so the retry waits 60000 + 60000 = 120000 ms.
        strReq.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        addToRequestQueue(context, strReq);

    }

    /**
     * For a request the caller built; it gets the same tag and retry policy but goes straight onto
     * the VolleySingleton queue rather than through addToRequestQueue, so vldtLic is not called.
     */
    public static void excuteRequest(Context context, StringRequest stringRequest) {
        stringRequest.setTag("tag");
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        VolleySingleton.getInstance().getRequestQueue().add(stringRequest);
    }

    public static void excuteRequestWithNoAlert(Context context, Map<String, String> params, String url, final DeviceTokenServiceListener listener) {
        WebService.excuteRequestWithNoAlert(context, Request.Method.POST, params, url, listener);
    }

    public static void excuteRequestWithNoAlertLessTimeout(Context context, Map<String, String> params, String url, final DeviceTokenServiceListener listener) {
        WebService.excuteRequestWithNoAlertLessTimeout(context, Request.Method.POST, params, url, listener);
    }

    /**
     * Same flow as the alerting form, minus the toasts and console output on errors; the caller
     * alone decides how to report a failure.
     */
    public static void excuteRequestWithNoAlert(Context context, int reqType, Map<String, String> params, String url, final DeviceTokenServiceListener listener) {
        Log.d(TAG, "excuteRequest: url: " + url);
        if (params != null) {
            String log = "excuteRequest: params: ";
            for (String key : params.keySet()) log += "\n" + key;
            Log.d(TAG, log);
        }
        StringRequest strReq = new StringRequest(reqType, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.onUpdateDeviceTokenOnServer(response, response != null, null);
                System.out.println("Success");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof AuthFailureError) {
                    cancelRequestInQueue(context, "tag");
                    Controller.getInstance().forceLogout();
                } else {
                    listener.onUpdateDeviceTokenOnServer(null, false, error);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        strReq.setTag("tag");
        strReq.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        addToRequestQueue(context, strReq);

    }

    /**
     * Same body as the no-alert method, including the retry policy set below.
     */
    public static void excuteRequestWithNoAlertLessTimeout(Context context, int reqType, Map<String, String> params, String url, final DeviceTokenServiceListener listener) {
        Log.d(TAG, "excuteRequest: url: " + url);
        if (params != null) {
            String log = "excuteRequest: params: ";
            for (String key : params.keySet()) log += "\n" + key;
            Log.d(TAG, log);
        }
        StringRequest strReq = new StringRequest(reqType, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.onUpdateDeviceTokenOnServer(response, response != null, null);
                System.out.println("Success");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof AuthFailureError) {
                    cancelRequestInQueue(context, "tag");
                    Controller.getInstance().forceLogout();
                } else {
                    listener.onUpdateDeviceTokenOnServer(null, false, error);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        strReq.setTag("tag");
        strReq.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        addToRequestQueue(context, strReq);

    }

    /**
     * Like the alerting POST form but always uses GET; here the body is read before the try, and
     * only JSONException from parsing is caught.
     */
    public static void excuteRequestGet(Context context, Map<String, String> params, String url, final DeviceTokenServiceListener listener) {
        Log.d(TAG, "excuteRequest: url: " + url);
        if (params != null) {
            String log = "excuteRequest: params: ";
            for (String key : params.keySet()) log += "\n" + key;
            Log.d(TAG, log);
        }
        StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.onUpdateDeviceTokenOnServer(response, response != null, null);
                System.out.println("Success");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof AuthFailureError) {
                    cancelRequestInQueue(context, "tag");
                    Controller.getInstance().forceLogout();
                } else {
                    System.out.println("VolleyError : " + error);
                    if (error instanceof NoConnectionError) {
                        Toast.makeText(context, "No internet available", Toast.LENGTH_SHORT).show();
                    } else if (error instanceof ServerError) {
                        String json = new String(error.networkResponse.data);
                        try {
                            JSONObject jo = new JSONObject(json);
                            String message = jo.getString("message");
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                    listener.onUpdateDeviceTokenOnServer(null, false, error);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        strReq.setTag("tag");
        strReq.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        addToRequestQueue(context, strReq);

    }

    /**
     * object is the response string on success and null on failure; error is null on success.
     */
    public interface DeviceTokenServiceListener {
        void onUpdateDeviceTokenOnServer(Object object, boolean success, VolleyError error);
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////// LIB HELPER METHODS ////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////

    public static <T> ImageLoader getImageLoader(Context activity) {
        // Creates the shared GIKit here if this is the first helper call, so the loader and the
        // request queue come from one instance.
        if (giKit == null)
            giKit = new GIKit(activity, "https://api.ridehail.example/webservices/1.1.0/index.php");
        return giKit.getImageLoader();
    }

    public static <T> RequestQueue addToRequestQueue(Context context, Request<T> req) {
        if (giKit == null)
            giKit = new GIKit(context, "https://api.ridehail.example/webservices/1.1.0/index.php");
        // Called before each enqueue, not just once at creation.
        giKit.vldtLic();
        giKit.getQueue().add(req);
        // Returns the same queue the request was added to, for callers that need to cancel or
        // inspect it.
        return giKit.getQueue();
    }

    public static void cancelRequestInQueue(Context context, String TAG) {
        if (giKit == null)
            giKit = new GIKit(context, "https://api.ridehail.example/webservices/1.1.0/index.php");
        // Removes queued or running requests carrying this tag from the GIKit queue; requests
        // placed on other queues are not touched.
        giKit.cancelRequestInQueue(TAG);
    }

    public static boolean check(String decUid) {
        if (giKit == null)
            giKit = new GIKit(Controller.getInstance(), "https://api.ridehail.example/webservices/1.1.0/index.php");
        // Falls back to the Controller instance as context, so this can run without an Activity.
        return giKit.ck(decUid);
    }

    public static void setUcns(String subDomain) {
        if (giKit == null)
            giKit = new GIKit(Controller.getInstance(), "https://api.ridehail.example/webservices/1.1.0/index.php");
        giKit.setUcns(subDomain);
    }

    public static void getCnst(GIKitListener listener) {
        if (giKit == null)
            giKit = new GIKit(Controller.getInstance(), "https://api.ridehail.example/webservices/1.1.0/index.php");
        // The result arrives through the listener, not as a return value.
        giKit.chkJsn(listener);
    }
}

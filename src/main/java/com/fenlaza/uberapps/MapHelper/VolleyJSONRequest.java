/*
 * Sends a Volley request and decodes the reply body to a String, using the charset named in the
 * response headers, then passes it to the caller's listener unparsed. When requestBody is given,
 * it is sent as a UTF-8 JSON body. Otherwise, params (when given) are what Volley encodes as the
 * body. Errors go to the error listener given to the superclass.
 */
package com.fenlaza.uberapps.MapHelper;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A Volley request whose reply body is handed on as text (the callers parse the JSON). An
 * optional raw body or form params go with it.
 */
public class VolleyJSONRequest extends Request<String> {

    private final String requestBody;
    private final Map<String, String> params;
    private final Response.Listener<String> listener;

    public VolleyJSONRequest(int method, String url, String requestBody, Map<String, String> params,
                             Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.requestBody = requestBody;
        this.params = params;
        this.listener = listener;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Null params fall back to Volley's default, so no form fields are added.
        return params != null ? params : super.getParams();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // A raw body takes precedence over params; Volley's default body encoding is used only
        // when requestBody is null.
        return requestBody != null ? requestBody.getBytes(StandardCharsets.UTF_8) : super.getBody();
    }

    @Override
    public String getBodyContentType() {
        // The JSON content type is reported only when a raw body is sent, matching getBody.
        return requestBody != null ? "application/json; charset=utf-8" : super.getBodyContentType();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // UTF-8 is assumed when the Content-Type header names no charset.
        String charset = HttpHeaderParser.parseCharset(response.headers, "UTF-8");
        String text;
        try {
            text = new String(response.data, charset);
        } catch (java.io.UnsupportedEncodingException e) {
            // An unknown charset name in the header falls back to UTF-8 instead of failing the
            // request.
            text = new String(response.data, StandardCharsets.UTF_8);
        }
        // The cache entry comes from the response headers, so Volley's cache follows the server's
        // caching headers.
        return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        // With a null listener the reply is dropped silently.
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}

/*
 * Gson target for a whole geocoding reply. Any key missing from the reply leaves its field null,
 * so a reply without "results" gives getResults() null rather than an empty list.
 */
package com.fenlaza.uberapps.MapHelper.geocoder;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A Google Geocoding API reply: "status" (OK, ZERO_RESULTS, OVER_QUERY_LIMIT, ...), the
 * "results" and, on failure, "error_message".
 */
public class GeoCoderResponse {

    @SerializedName("status")
    private String status;
    @SerializedName("error_message")
    private String errorMessage;
    @SerializedName("results")
    private List<Result> results;

    public String getStatus() {
        return status;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<Result> getResults() {
        return results;
    }
}

/*
 * Gson base for the reply envelope, with subclasses adding "response". Nothing here checks status,
 * so callers compare it with "OK", and a missing key leaves null.
 */
package com.fenlaza.uberapps.optimisedModel.model;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope every web service reply shares: "status" ("OK" on success) and "message"; the
 * subclasses map the "response" payload.
 */
public class BaseResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}

/*
 * Plain Gson mapping of one notification: four string fields, each handed back unchanged by its
 * getter and null when its key is missing from the reply. Nothing is parsed here, so created comes
 * back as the raw server string and any GMT+0 conversion happens in the caller.
 */
package com.fenlaza.uberapps.optimisedModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of notificationapi/getnotification. url, when set, is a page shown with the message;
 * created is in the server format, GMT+0.
 */
public class NotificationModel extends BaseModel {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("created")
    @Expose
    private String created;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public String getCreated() {
        return created;
    }
}

/*
 * Models a promotional banner as it arrives from JSON: display HTML, background colour, image,
 * link and status flags, all kept as strings. It extends BaseModel for its Serializable marker and
 * static Gson parsers. Three getters replace missing values on read: a blank or "null" background
 * becomes white, and a blank or "null" link or image becomes a real null.
 */
package com.fenlaza.uberapps.optimisedModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdBanner extends BaseModel {

    /**
     * The JSON key "html" lands in message, and "url" and "link" land in imageUrl and redirectUrl.
     * Flags such as active and is_delete stay as raw strings with no boolean conversion.
     */
    @Expose
    @SerializedName("html")
    private String message;
    @Expose
    @SerializedName("bgcolor")
    private String bgColor;
    @Expose
    @SerializedName("url")
    private String imageUrl;
    @Expose
    @SerializedName("active")
    private String active;
    @Expose
    @SerializedName("link")
    private String redirectUrl;
    @Expose
    @SerializedName("is_delete")
    private String isDelete;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("banner_id")
    private String bannerId;
    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("created")
    private String created;

    @Expose
    @SerializedName("modified")
    private String modified;

    @Expose
    @SerializedName("image")
    private String image;


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * The setter stores whatever it is given, and the fallback applies only on read. For example,
     * "bgcolor":"null" or "" both yield "#FFFFFF". The literal check ignores case, so "NULL" is
     * also replaced.
     */
    public String getBgColor() {
        if (bgColor == null || bgColor.isEmpty() || bgColor.equalsIgnoreCase("null"))
            return "#FFFFFF";
        else return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    /**
     * Blank, null or any-case "null" values are written back into the field as null. After the
     * first call, later reads and any Gson serialization of this object see null instead of the
     * original text. Callers should test for null before opening the link.
     */
    public String getRedirectUrl() {
        if (redirectUrl == null || redirectUrl.isEmpty() || redirectUrl.equalsIgnoreCase("null")) {
            redirectUrl = null;
        }
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getName() {
        return name;
    }

    /**
     * This follows the same rule as getRedirectUrl: "", null or "null" in any case is overwritten
     * with null in the field itself, so the change persists on the object.
     */
    public String getImage() {
        if (image == null || image.isEmpty() || image.equalsIgnoreCase("null")) {
            image = null;
        }
        return image;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getCreated() {
        return created;
    }

    public String getModified() {
        return modified;
    }
}

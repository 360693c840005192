/*
 * Read-only Gson model of a trip: every server key maps to a private String field through its
 * SerializedName, and the getters hand the raw strings back, so callers parse numbers, coordinates
 * and timestamps. A key missing from the reply leaves its field null, and only getIsInvoice and
 * getIs_share replace null with "0". The nested "Driver" object is mapped into a DriverModel in
 * the same pass and stays null when the reply has no driver.
 */
package com.fenlaza.uberapps.optimisedModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A trip as the trip APIs return it (tripapi/save, gettrips, getpendingtrips, getusertrips), mapped
 * by Gson through the SerializedName keys. Values arrive as strings; dates and times are in the
 * server format, GMT+0. The assigned driver, if any, is under "Driver".
 */
public class TripHistoryModel extends BaseModel {
    /**
     * Kept as the string received; no numeric conversion is done here.
     */
    @SerializedName("trip_id")
    @Expose
    private String tripId;
    /**
     * Status value exactly as the server sends it; this class attaches no meaning to its values
     * and checks none.
     */
    @SerializedName("trip_status")
    @Expose
    private String tripStatus;
    @SerializedName("trip_date")
    @Expose
    private String tripDate;
    @SerializedName("city_id")
    @Expose
    private String cityId;
    @SerializedName("cat_name")
    @Expose
    private String catName;
    /**
     * trip_from_loc/trip_to_loc and actual_from_loc/actual_to_loc are separate keys, each read on
     * its own; nothing here falls back from one pair to the other when a value is null.
     */
    @SerializedName("trip_from_loc")
    @Expose
    private String tripFromLoc;
    @SerializedName("trip_to_loc")
    @Expose
    private String tripToLoc;
    @SerializedName("actual_from_loc")
    @Expose
    private String actualFromLoc;
    @SerializedName("actual_to_loc")
    @Expose
    private String actualToLoc;
    @SerializedName("pickup_notes")
    @Expose
    private String pickupNotes;
    /**
     * Coordinates arrive as strings, so a caller must parse them first: Double.parseDouble throws
     * NumberFormatException on malformed text and NullPointerException on a null field.
     */
    @SerializedName("trip_scheduled_pick_lat")
    @Expose
    private String tripScheduledPickLat;
    @SerializedName("trip_scheduled_pick_lng")
    @Expose
    private String tripScheduledPickLng;
    @SerializedName("trip_scheduled_drop_lat")
    @Expose
    private String tripScheduledDropLat;
    @SerializedName("trip_scheduled_drop_lng")
    @Expose
    private String tripScheduledDropLng;
    /**
     * Stored unconverted; a caller showing these times in local time must do the GMT+0 conversion
     * itself.
     */
    @SerializedName("trip_pickup_time")
    @Expose
    private String tripPickupTime;
    @SerializedName("trip_drop_time")
    @Expose
    private String tripDropTime;
    @SerializedName("trip_total_time")
    @Expose
    private String tripTotalTime;
    @SerializedName("trip_wait_time")
    @Expose
    private String tripWaitTime;
    @SerializedName("trip_distance")
    @Expose
    private String tripDistance;
    /**
     * Base fare, pay amount, promo, tax, tolls and extra charges are separate strings; this class
     * never totals them, so tripPayAmount is not checked against their sum.
     */
    @SerializedName("trip_base_fare")
    @Expose
    private String tripBaseFare;
    @SerializedName("trip_pay_amount")
    @Expose
    private String tripPayAmount;
    @SerializedName("trip_pay_mode")
    @Expose
    private String tripPayMode;
    @SerializedName("trip_pay_status")
    @Expose
    private String tripPayStatus;
    @SerializedName("trip_promo_code")
    @Expose
    private String tripPromoCode;
    @SerializedName("trip_promo_amt")
    @Expose
    private String tripPromoAmt;
    @SerializedName("tax_amt")
    @Expose
    private String taxAmt;
    @SerializedName("toll_charges")
    @Expose
    private String tollCharges;
    @SerializedName("extra_charges")
    @Expose
    private String extraCharges;
    /**
     * extra_options, co_pass_info and trip_customer_details are kept as single strings, and any
     * structure inside them is not parsed here.
     */
    @SerializedName("extra_options")
    @Expose
    private String extraOptions;
    @SerializedName("co_pass_info")
    @Expose
    private String coPassInfo;
    @SerializedName("trip_customer_details")
    @Expose
    private String tripCustomerDetails;
    @SerializedName("is_invoice")
    @Expose
    private String isInvoice;
    @SerializedName("is_share")
    @Expose
    private String isShare;
    /**
     * Typed as DriverModel, so a "Driver" value that is not a JSON object, such as an empty
     * string, makes Gson throw while parsing the whole trip.
     */
    @SerializedName("Driver")
    @Expose
    private DriverModel driver;

    public String getTripId() {
        return tripId;
    }

    public String getTripStatus() {
        return tripStatus;
    }

    public String getTripDate() {
        return tripDate;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCatName() {
        return catName;
    }

    public String getTripFromLoc() {
        return tripFromLoc;
    }

    public String getTripToLoc() {
        return tripToLoc;
    }

    public String getActualFromLoc() {
        return actualFromLoc;
    }

    public String getActualToLoc() {
        return actualToLoc;
    }

    public String getPickupNotes() {
        return pickupNotes;
    }

    public String getTripScheduledPickLat() {
        return tripScheduledPickLat;
    }

    public String getTripScheduledPickLng() {
        return tripScheduledPickLng;
    }

    public String getTripScheduledDropLat() {
        return tripScheduledDropLat;
    }

    public String getTripScheduledDropLng() {
        return tripScheduledDropLng;
    }

    public String getTripPickupTime() {
        return tripPickupTime;
    }

    public String getTripDropTime() {
        return tripDropTime;
    }

    public String getTripTotalTime() {
        return tripTotalTime;
    }

    public String getTripWaitTime() {
        return tripWaitTime;
    }

    public String getTripDistance() {
        return tripDistance;
    }

    public String getTripBaseFare() {
        return tripBaseFare;
    }

    public String getTripPayAmount() {
        return tripPayAmount;
    }

    public String getTripPayMode() {
        return tripPayMode;
    }

    public String getTripPayStatus() {
        return tripPayStatus;
    }

    public String getTripPromoCode() {
        return tripPromoCode;
    }

    public String getTripPromoAmt() {
        return tripPromoAmt;
    }

    public String getTaxAmt() {
        return taxAmt;
    }

    public String getTollCharges() {
        return tollCharges;
    }

    public String getExtraCharges() {
        return extraCharges;
    }

    public String getExtraOptions() {
        return extraOptions;
    }

    public String getCoPassInfo() {
        return coPassInfo;
    }

    public String getTripCustomerDetails() {
        return tripCustomerDetails;
    }

    /**
     * "0" (no invoice) when the server sends none.
     */
    public String getIsInvoice() {
        return isInvoice == null ? "0" : isInvoice;
    }

    /**
     * "0" when the server sends none, so the flag can always be sent on (a form field map
     * takes no null).
     */
    public String getIs_share() {
        return isShare == null ? "0" : isShare;
    }

    public DriverModel getDriver() {
        return driver;
    }
}

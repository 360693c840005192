/*
 * Carries the itemised extra charges nested inside a fare estimate, mapped by Gson from
 * capitalised JSON keys such as "BookingFee". Values stay Strings; only getExtraServiceCharges
 * cleans its value, and every other getter returns what arrived, null included.
 */
package com.fenlaza.uberapps.optimisedModel.FareEstimate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExtraChargesModel implements Serializable {

    @SerializedName("CTP")
    @Expose
    private String cTP;

    @SerializedName("ExtraServicesCharges")
    @Expose
    private String extraServiceCharges;

    @SerializedName("GovtTransportLevy")
    @Expose
    private String govtTransportLevy;

    @SerializedName("BookingFee")
    @Expose
    private String bookingFee;

    @SerializedName("TransFee")
    @Expose
    private String transFee;

    @SerializedName("AirportCharges")
    @Expose
    private String airportCharges;

    @SerializedName("WaitCharges")
    @Expose
    private String waitCharges;

    /**
     * getcTP/setcTP and getCTP/setCTP both reach the same cTP field, so a value set through one
     * pair is what the other pair returns.
     */
    public String getcTP() {
        return cTP;
    }

    public void setcTP(String cTP) {
        this.cTP = cTP;
    }

    public String getExtraServiceCharges() {
        // A null, empty or literal "null" string, such as the word null sent in quotes, is
        // replaced by "0" and stored back, so this getter changes the object and a later
        // serialization writes "0" instead of the received value.
        if (null == extraServiceCharges || extraServiceCharges.isEmpty() || extraServiceCharges.equalsIgnoreCase("null"))
            extraServiceCharges = "0";
        return extraServiceCharges;
    }

    public void setExtraServiceCharges(String extraServiceCharges) {
        this.extraServiceCharges = extraServiceCharges;
    }

    public String getCTP() {
        return cTP;
    }

    public void setCTP(String cTP) {
        this.cTP = cTP;
    }

    public String getGovtTransportLevy() {
        return govtTransportLevy;
    }

    public void setGovtTransportLevy(String govtTransportLevy) {
        this.govtTransportLevy = govtTransportLevy;
    }

    public String getBookingFee() {
        return bookingFee;
    }

    public void setBookingFee(String bookingFee) {
        this.bookingFee = bookingFee;
    }

    public String getTransFee() {
        return transFee;
    }

    public void setTransFee(String transFee) {
        this.transFee = transFee;
    }

    public String getAirportCharges() {
        return airportCharges;
    }

    public void setAirportCharges(String airportCharges) {
        this.airportCharges = airportCharges;
    }

    public String getWaitCharges() {
        return waitCharges;
    }

    public void setWaitCharges(String waitCharges) {
        this.waitCharges = waitCharges;
    }
}

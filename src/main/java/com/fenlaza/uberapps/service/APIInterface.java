/*
 * Declares the form-encoded POST calls that Retrofit turns into requests relative to the shared
 * base URL. Category and nearby-driver lookups are parsed by Gson into response models. The OTP
 * sends return the raw body, and the push posts ignore their body. Overloads of one endpoint
 * differ only in the fields they send. The push paths begin with a slash, so Retrofit resolves
 * them from the host root rather than under the base URL's path.
 */
package com.fenlaza.uberapps.service;

import com.fenlaza.uberapps.optimisedModel.model.CategoryResponse;
import com.fenlaza.uberapps.optimisedModel.model.DriverResponse;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Web service calls made through Retrofit. Like the Volley calls, each one is a form-encoded POST
 * under .../webservices/1.1.0/index.php/, except the driver push, which goes to the push script
 * the chat screen also uses.
 */
public interface APIInterface {

    /**
     * Sends only city_id; the next overload posts the same path with api_key as well.
     */
    @FormUrlEncoded
    @POST("categoryapi/getcategories")
    Call<CategoryResponse> getCategories(@Field("city_id") String cityId);

    /**
     * Carries api_key and city_id to the same categories path.
     */
    @FormUrlEncoded
    @POST("categoryapi/getcategories")
    Call<CategoryResponse> getCategories(@Field("api_key") String apiKey, @Field("city_id") String cityId);

    @FormUrlEncoded
    @POST("driverapi/getneardrivers")
    Call<DriverResponse> getNearDrivers1(@Field("api_key") String apiKey, @Field("lat") String lat,
                                         @Field("lng") String lng, @Field("radius") String radius,
                                         @Field("city_id") String cityId);

    /**
     * airport_id is the only field added over the call above.
     */
    @FormUrlEncoded
    @POST("driverapi/getneardrivers")
    Call<DriverResponse> getNearDrivers1(@Field("api_key") String apiKey, @Field("lat") String lat,
                                         @Field("lng") String lng, @Field("radius") String radius,
                                         @Field("city_id") String cityId, @Field("airport_id") String airportId);

    /**
     * The same lookup without api_key.
     */
    @FormUrlEncoded
    @POST("driverapi/getneardrivers")
    Call<DriverResponse> getNearDrivers2(@Field("lat") String lat, @Field("lng") String lng,
                                         @Field("radius") String radius, @Field("city_id") String cityId);

    /**
     * The keyless form with airport_id, posted to the same path as the other nearby-driver calls.
     */
    @FormUrlEncoded
    @POST("driverapi/getneardrivers")
    Call<DriverResponse> getNearDrivers2(@Field("lat") String lat, @Field("lng") String lng,
                                         @Field("radius") String radius, @Field("city_id") String cityId,
                                         @Field("airport_id") String airportId);

    /**
     * Push to the drivers a new trip was offered to (drivers, android, ios: comma-joined lists).
     */
    @FormUrlEncoded
    @POST("/webservices/push/DriverAndroidIosPushNotification.php")
    Call<Void> sendNotificationOnTripSave(@FieldMap Map<String, String> params);

    /**
     * Push to the trip's driver (android or ios: the driver's device token).
     */
    @FormUrlEncoded
    @POST("/webservices/push/DriverAndroidIosPushNotification.php")
    Call<Void> sendNotificationToDriver(@FieldMap Map<String, String> params);

    /**
     * Sends the OTP text by SMS to mobile (country code and number, digits only).
     */
    @FormUrlEncoded
    @POST("smsapi/sendotp")
    Call<ResponseBody> sendOtp(@Field("message") String message, @Field("mobile") String mobile);

    /**
     * Mails the OTP to the user's e-mail address.
     */
    @FormUrlEncoded
    @POST("userapi/sendotpemail")
    Call<ResponseBody> sendOtpEmail(@Field("api_key") String apiKey, @Field("u_email") String email,
                                    @Field("otp") String otp, @Field("user_id") String userId);
}

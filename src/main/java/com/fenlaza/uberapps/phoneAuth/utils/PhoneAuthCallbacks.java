/*
 * Callback for reporting an entered phone number with its country code.
 */
package com.fenlaza.uberapps.phoneAuth.utils;

public interface PhoneAuthCallbacks {
    void onPhoneEntered(String phone, String countryCode);
}

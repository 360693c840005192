/*
 * Shared keys and codes for the geocoding service and its callers. The string keys name Intent
 * extras and result Bundle entries, each prefixed with the app package, while the int values
 * choose the lookup type and report its outcome.
 */
package com.fenlaza.uberapps.MapHelper.addressHelper;

public final class AddressConstant {

    public static final String PACKAGE_NAME =
            "com.fenlaza.uberapps";

    public static final String RECEIVER = PACKAGE_NAME + ".RECEIVER";
    public static final String RESULT_DATA_KEY = PACKAGE_NAME + ".RESULT_DATA_KEY";
    public static final String RESULT_ADDRESS = PACKAGE_NAME + ".RESULT_ADDRESS";
    public static final String LOCATION_LATITUDE_DATA_EXTRA = PACKAGE_NAME + ".LOCATION_LATITUDE_DATA_EXTRA";
    public static final String LOCATION_LONGITUDE_DATA_EXTRA = PACKAGE_NAME + ".LOCATION_LONGITUDE_DATA_EXTRA";
    public static final String LOCATION_NAME_DATA_EXTRA = PACKAGE_NAME + ".LOCATION_NAME_DATA_EXTRA";
    public static final String FETCH_TYPE_EXTRA = PACKAGE_NAME + ".FETCH_TYPE_EXTRA";
    /**
     * The service treats any FETCH_TYPE_EXTRA other than this one like a coordinate lookup,
     * including a missing extra that reads as 0.
     */
    public static final int USE_ADDRESS_NAME = 1; // Fetch address using a location name
    public static final int USE_ADDRESS_LOCATION = 2; // Fetch address using a location's coordinates
    /**
     * SUCCESS_RESULT and FAILURE_RESULT are sent as the ResultReceiver result code, with the
     * message and address in the Bundle.
     */
    public static final int SUCCESS_RESULT = 0;
    public static final int FAILURE_RESULT = 1;
}

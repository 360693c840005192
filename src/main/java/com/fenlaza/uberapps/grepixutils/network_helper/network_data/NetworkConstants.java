/*
 * Holds the string labels for a connection state: mobile data, Wi-Fi or none.
 */
package com.fenlaza.uberapps.grepixutils.network_helper.network_data;

public class NetworkConstants {
    public static final String CONNECT_TO_MOBILE = "MOBILE";
    public static final String CONNECT_TO_WIFI = "WIFI";
    public static final String NOT_CONNECT = "NOT_CONNECT";
}

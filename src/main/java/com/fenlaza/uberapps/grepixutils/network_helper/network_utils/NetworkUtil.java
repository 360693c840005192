/*
 * Maps the active network to one of three labels. NOT_CONNECT means there is no manager, no active
 * network, or a network that is not connected; CONNECT_TO_WIFI means Wi-Fi; CONNECT_TO_MOBILE
 * covers every other type, so Ethernet also reads as mobile.
 */
package com.fenlaza.uberapps.grepixutils.network_helper.network_utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenlaza.uberapps.grepixutils.network_helper.network_data.NetworkConstants;

/**
 * The kind of the current connection as one of the NetworkConstants labels.
 */
public class NetworkUtil {

    public static String getConnectivityStatusString(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkConstants.NOT_CONNECT;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkConstants.CONNECT_TO_WIFI : NetworkConstants.CONNECT_TO_MOBILE;
    }
}

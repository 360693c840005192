/*
 * Reports connectivity by asking NetworkUtil for the status label and treating any label other
 * than NOT_CONNECT as connected, so Wi-Fi and mobile both count.
 */
package com.fenlaza.uberapps.grepixutils;

import android.content.Context;

import com.fenlaza.uberapps.grepixutils.network_helper.network_data.NetworkConstants;
import com.fenlaza.uberapps.grepixutils.network_helper.network_utils.NetworkUtil;

/**
 * Answers whether the device has a connected network.
 */
public class ConnectionManager {
    private final Context context;

    public ConnectionManager(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        return !NetworkConstants.NOT_CONNECT.equals(NetworkUtil.getConnectivityStatusString(context));
    }
}

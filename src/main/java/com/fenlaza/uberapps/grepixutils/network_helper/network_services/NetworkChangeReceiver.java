/*
 * Reads the status fresh on each broadcast rather than from the intent extras. It delivers the
 * status only when the receiving context is a BaseActivity, and any other context drops the
 * broadcast.
 */
package com.fenlaza.uberapps.grepixutils.network_helper.network_services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenlaza.uberapps.activity.BaseActivity;
import com.fenlaza.uberapps.grepixutils.network_helper.network_utils.NetworkUtil;

/**
 * Registered by BaseActivity for CONNECTIVITY_ACTION: hands the new connection status to the
 * screen it was registered on.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).getNetworkStatus(context, NetworkUtil.getConnectivityStatusString(context));
        }
    }
}

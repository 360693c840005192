/*
 * Lets a form check connectivity before sending: the caller gets false, and a disconnected user
 * sees the given message as a long toast.
 */
package com.fenlaza.uberapps.grepixutils;

import android.content.Context;
import android.widget.Toast;

/**
 * Network check for forms.
 */
public class GrepixUtils {

    /**
     * True when connected; otherwise shows the message and returns false.
     */
    public static boolean net_connection_check(Context context, String message) {
        if (new ConnectionManager(context).isConnectingToInternet()) {
            return true;
        }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        return false;
    }
}

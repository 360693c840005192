/*
 * Formats a given moment, or the current one, as server text in GMT, building a new formatter on
 * each call.
 */
package com.fenlaza.uberapps.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates as the server stores them: "yyyy-MM-dd HH:mm:ss" in GMT+0.
 */
public class AppUtil {

    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static String getCurrentDateInGMTZeroInServerFormat() {
        return getCurrentDateInGMTZeroInServerFormat(new Date());
    }

    public static String getCurrentDateInGMTZeroInServerFormat(Date date) {
        // A fresh SimpleDateFormat per call because the class is not thread-safe. Locale.ENGLISH
        // keeps Western digits whatever the device language.
        SimpleDateFormat format = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(date);
    }
}

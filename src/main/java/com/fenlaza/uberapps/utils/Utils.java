/*
 * Static helpers used across the app's screens. Server dates are read as GMT text and re-formatted
 * in the device's zone and locale. When parsing fails, each converter falls back to the raw text,
 * an empty string, null or "null". Trip statuses map to localised labels and colours, and
 * address-type numbers map to chip ids and icons. The rest covers distances, units, country
 * detection, wallet detection, the location permission, the soft keyboard and the app language.
 */
package com.fenlaza.uberapps.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.optimisedModel.stripeModule.cardModule.Data;
import com.google.android.gms.maps.model.LatLng;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Shared helpers: server dates shown in local time, trip status texts, address types, units,
 * permissions, keyboard and locale.
 */
public class Utils {
    /**
     * Request code of the location permission request; BaseActivity handles its result.
     */
    public static final int LOCATION_PERMISSION_REQUEST = 483;

    /**
     * Address types of favourite addresses; recent addresses have none (0).
     */
    private static final int ADDRESS_HOME = 1, ADDRESS_WORK = 2, ADDRESS_OTHER = 3;

    /**
     * Dates as the server writes them, in GMT.
     */
    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static boolean IsAndroidS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    ////////////////////////////////////// Dates //////////////////////////////////////

    /**
     * A server date ("yyyy-MM-dd HH:mm:ss", GMT) as a Date, or null when it is not one.
     */
    public static Date stringToDate(String serverDate) {
        if (serverDate == null) return null;
        // GMT and the English locale read the text as the server wrote it, whatever the device
        // settings. A new formatter is built per call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            // Trimmed first. parse only needs a full date at the start and ignores what follows,
            // so a value with trailing fractional seconds still parses.
            return format.parse(serverDate.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The server date in the device's zone and the given pattern, or null when it is not a date.
     */
    private static String toLocal(String serverDate, String pattern) {
        Date date = stringToDate(serverDate);
        // The output formatter keeps its default zone, the device's, so a GMT time shows as local
        // time. For example, 14:30 GMT appears as 08:00 PM on a device at GMT+5:30.
        return date == null ? null : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Date and time, e.g. "05 Mar 2024, 02:30 PM"; text that is not a date is shown as it is.
     */
    public static String convertServerDateToAppLocalDate(String serverDate) {
        String local = toLocal(serverDate, "dd MMM yyyy, hh:mm a");
        // A null input gives an empty string.
        return local != null ? local : serverDate == null ? "" : serverDate;
    }

    /**
     * The day only, e.g. "05 Mar 2024".
     */
    public static String convertServerDateToAppLocalDateOnly(String serverDate) {
        String local = toLocal(serverDate, "dd MMM yyyy");
        return local != null ? local : serverDate == null ? "" : serverDate;
    }

    /**
     * The day in short numeric form, e.g. "05/03/2024".
     */
    public static String convertServerDateToAppLocalDateOnly1(String serverDate) {
        String local = toLocal(serverDate, "dd/MM/yyyy");
        return local != null ? local : serverDate == null ? "" : serverDate;
    }

    /**
     * The time only, e.g. "02:30 PM"; null when the text is not a date.
     */
    public static String convertServerDateToAppLocalTime(String serverDate) {
        // Unlike its neighbours, this returns null rather than the raw text for input that does
        // not parse, and for null.
        return toLocal(serverDate, "hh:mm a");
    }

    /**
     * Month, day and time, e.g. "Mar 05, 02:30 PM"; "null" when the text is not a date, as the
     * server writes a missing time.
     */
    public static String convertServerDateToAppLocalTimeWithMD(String serverDate) {
        String local = toLocal(serverDate, "MMM dd, hh:mm a");
        return local != null ? local : "null";
    }

    /**
     * How long ago, e.g. "5 minutes ago"; text that is not a date is shown as it is.
     */
    public static String getTimeForNotification(String serverDate) {
        Date date = stringToDate(serverDate);
        if (date == null) return serverDate == null ? "" : serverDate;
        // Counted in minutes at the finest, and a future time reads as "in ..." rather than "...
        // ago".
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    public static String timeFormat(Date date) {
        // Expects a non-null date and formats it in the device's zone and locale.
        return new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(date);
    }

    public static long getDateIntervalMiliSecond(Date start, Date end) {
        // Positive when end is after start; two dates 90 seconds apart give 90000.
        return end.getTime() - start.getTime();
    }

    ////////////////////////////////////// Text //////////////////////////////////////

    public static boolean isNullOrEmpty(String text) {
        // Text made only of whitespace counts as empty.
        return text == null || text.trim().isEmpty();
    }

    /**
     * Also true for a value that is zero or not a number.
     */
    public static boolean isNullOrEmptyOrZero(String text) {
        if (isNullOrEmpty(text)) return true;
        try {
            // "0.00" and " 0 " are zero and "abc" is not a number, so all three give true; "2.5"
            // gives false.
            return Double.parseDouble(text.trim()) == 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * Whether the place text names an airport (pickup instructions apply there).
     */
    public static boolean isTextContains(String text) {
        // Case-insensitive, lowered with English rules, so the result does not depend on the
        // device locale.
        return text != null && text.toLowerCase(Locale.ENGLISH).contains("airport");
    }

    public static String getListDataInCommaSepString(ArrayList<String> list) {
        // Null gives an empty string; ["1","4"] becomes "1,4" with no spaces.
        return list == null ? "" : TextUtils.join(",", list);
    }

    /**
     * The number without its leading trunk zero, e.g. "07123" gives "7123".
     */
    public static String removedFirstZeroMobileNumber(String number) {
        if (number == null) return null;
        number = number.trim();
        // Only one zero is removed, so "007" gives "07", and the result is trimmed either way.
        return number.startsWith("0") ? number.substring(1) : number;
    }

    /**
     * Shows the text with spanText (its last occurrence) as a clickable span.
     */
    public static void customTextView(TextView view, String text, String spanText, MyClickableSpan span) {
        SpannableString spannable = new SpannableString(text);
        // In "Agree to Terms and read Terms" only the second "Terms" gets the span. A missing or
        // null spanText leaves the text plain.
        int start = spanText == null ? -1 : text.lastIndexOf(spanText);
        if (start >= 0) {
            spannable.setSpan(span, start, start + spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(spannable);
        // LinkMovementMethod routes taps to the span's onClick, and the transparent highlight
        // hides the colour flash on tap.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Whom a referral went to: a driver or a rider.
     */
    public static String referralTypeToText(String toType) {
        if ("driver".equalsIgnoreCase(toType)) return Localizer.getLocalizerString("k_ref_type_driver");
        if ("user".equalsIgnoreCase(toType)) return Localizer.getLocalizerString("k_ref_type_rider");
        // Any other value is shown as received, and null as an empty string.
        return toType == null ? "" : toType;
    }

    ////////////////////////////////////// Trip status //////////////////////////////////////

    /**
     * Every cancelled status: cancel, p_cancel_pickup, p_cancel_drop, paid_cancel...
     */
    public static boolean isCancelled(String tripStatus) {
        // Matches any status containing "cancel" in any case. getTextForStatus and
        // getColorForStatus test it before their exact matches.
        return tripStatus != null && tripStatus.toLowerCase(Locale.ENGLISH).contains("cancel");
    }

    public static String getTextForStatus(String tripStatus, String payStatus) {
        if (tripStatus == null) return "";
        // Cancelled states are settled before the switch, so none of them needs its own case.
        if (isCancelled(tripStatus)) return Localizer.getLocalizerString("k_r8_s10_cancelled");
        // Lowered with English rules, so a device language with different case mapping cannot
        // break the matches.
        switch (tripStatus.toLowerCase(Locale.ENGLISH)) {
            case "request":
                return Localizer.getLocalizerString("k_sts_requested");
            case "assigned":
                return Localizer.getLocalizerString("k_sts_assigned");
            case "accept":
                return Localizer.getLocalizerString("k_sts_accepted");
            case "arrive":
                return Localizer.getLocalizerString("k_sts_arrived");
            case "begin":
                return Localizer.getLocalizerString("k_sts_on_trip");
            case "expired":
                return Localizer.getLocalizerString("k_sts_expired");
            case "paid":
                return Localizer.getLocalizerString("k_sts_paid");
            case "completed":
                // A completed trip reads as paid once its payment status is paid, and as completed
                // otherwise.
                return "paid".equalsIgnoreCase(payStatus) ? Localizer.getLocalizerString("k_sts_paid") : Localizer.getLocalizerString("k_9_s4_completed");
            default:
                // An unknown status is shown as the server sent it.
                return tripStatus;
        }
    }

    /**
     * Red for cancelled trips, green for finished ones, the theme colour for the rest.
     */
    public static int getColorForStatus(String tripStatus) {
        // Colours resolve through Controller's instance, not a caller's context.
        Context context = Controller.getInstance();
        // Expired shares the cancelled red, and a null status falls through to the theme colour.
        if (isCancelled(tripStatus) || "expired".equalsIgnoreCase(tripStatus)) return Color.RED;
        if ("completed".equalsIgnoreCase(tripStatus) || "paid".equalsIgnoreCase(tripStatus)) {
            return ContextCompat.getColor(context, R.color.green);
        }
        return ContextCompat.getColor(context, R.color.theme);
    }

    ////////////////////////////////////// Address types //////////////////////////////////////

    public static int getAddressTypeFromId(int chipId) {
        if (chipId == R.id.chipHome) return ADDRESS_HOME;
        if (chipId == R.id.chipWork) return ADDRESS_WORK;
        // Any chip other than home or work counts as other (3), and so does View.NO_ID.
        return ADDRESS_OTHER;
    }

    /**
     * The type's name; for "others" the name the user typed.
     */
    public static String getAddressTypeNameFromId(int chipId, String otherName) {
        if (chipId == R.id.chipHome) return Localizer.getLocalizerString("k_s10_adrs_typ_hm");
        if (chipId == R.id.chipWork) return Localizer.getLocalizerString("k_s10_adrs_typ_wrk");
        // For other, the typed name is returned as given, even when null or empty.
        return otherName;
    }

    public static int getIdFromAddressType(int addressType) {
        switch (addressType) {
            case ADDRESS_HOME:
                return R.id.chipHome;
            case ADDRESS_WORK:
                return R.id.chipWork;
            case ADDRESS_OTHER:
                return R.id.chipOthers;
            default:
                // Type 0 and unknown types select no chip.
                return View.NO_ID;
        }
    }

    public static int getIconForAddressType(int addressType) {
        switch (addressType) {
            case ADDRESS_HOME:
                return android.R.drawable.ic_menu_myplaces;
            case ADDRESS_WORK:
                return android.R.drawable.ic_menu_agenda;
            case ADDRESS_OTHER:
                return android.R.drawable.ic_menu_mylocation;
            default:
                // Type 0 (a recent address) and unknown types get the history icon.
                return android.R.drawable.ic_menu_recent_history;
        }
    }

    /**
     * White rows in the editable list, see-through rows in the compact one.
     */
    public static int getBackgroundColorForAddressType(boolean editable) {
        return editable ? ContextCompat.getColor(Controller.getInstance(), R.color.white) : Color.TRANSPARENT;
    }

    ////////////////////////////////////// Places and units //////////////////////////////////////

    /**
     * Metres between the two points.
     */
    public static float distance(LatLng from, LatLng to) {
        float[] result = new float[1];
        // distanceBetween writes the distance in metres to result[0], measured on the WGS84
        // ellipsoid.
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result);
        return result[0];
    }

    public static int dpToPx(int dp, Context context) {
        // 10 dp at density 2.75 is 27.5, which rounds to 28 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The country of the mobile network (or SIM), by name; the given text when unknown.
     */
    public static String getDetectedCountry(Context context, String defaultCountry) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = null;
        if (tm != null) {
            iso = tm.getNetworkCountryIso();
            // The network country comes first; the SIM's country is used only when the network
            // gives none.
            if (TextUtils.isEmpty(iso)) iso = tm.getSimCountryIso();
        }
        if (TextUtils.isEmpty(iso)) return defaultCountry;
        // The ISO code becomes an English country name, so "fr" gives "France".
        String name = new Locale("", iso.toUpperCase(Locale.ENGLISH)).getDisplayCountry(Locale.ENGLISH);
        return TextUtils.isEmpty(name) ? defaultCountry : name;
    }

    /**
     * Whether the Stripe payment method is a Google Pay card.
     */
    public static boolean getIsGooglePayment(Data paymentMethod) {
        // Each level is checked for null, so a missing card, wallet or type gives false. contains
        // also matches types that merely include "google_pay".
        return paymentMethod != null && paymentMethod.getCard() != null && paymentMethod.getCard().getWallet() != null
                && paymentMethod.getCard().getWallet().getType() != null
                && paymentMethod.getCard().getWallet().getType().contains("google_pay");
    }

    ////////////////////////////////////// Permissions, keyboard, locale //////////////////////////////////////

    public static boolean hasLocationPermission(Context context) {
        // Only fine location counts; coarse location alone reads as not granted.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestLocationPermission(Activity activity) {
        // Asks for fine and coarse location together, and the answer arrives with
        // LOCATION_PERMISSION_REQUEST.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST);
    }

    /**
     * Shown when location was refused for good: only the app's settings page can grant it now.
     */
    public static void showLocationDeniedPopup(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(Localizer.getLocalizerString("k_loc_perm_denied"))
                .setPositiveButton(Localizer.getLocalizerString("k_hlp_check_settings"), (dialog, which) -> {
                    dialog.dismiss();
                    // Opens this app's details page in system settings, addressed by a package:
                    // URI.
                    activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null)));
                })
                .setCancelable(true)
                .show();
    }

    public static void showKeyboard(Activity activity, View view) {
        if (activity == null || view == null) return;
        // Focus comes first because the input method only shows for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a request the system may decline, for example while a hardware keyboard
        // is attached.
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        // Without a focused view the decor view's window token is used, so the keyboard is hidden
        // from the window either way.
        if (imm != null) imm.hideSoftInputFromWindow(focus != null ? focus.getWindowToken() : activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Applies the language saved under "localeString" (default English) to the context's
     * resources and as the default locale.
     */
    public static void applyAppLanguage(Context context) {
        String language = PreferenceManager.getDefaultSharedPreferences(context).getString("localeString", "en");
        Locale locale = new Locale(language);
        // Also sets the default locale, so formatters that use Locale.getDefault, such as the date
        // converters above, follow the app language.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        // Texts already set on views do not change; they follow the new locale only when they are
        // loaded again.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}

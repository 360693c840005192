/*
 * Base of the sign-in pages. The host passes data to a page with incomingData and routes the back
 * key through onBackPressed. Each page guards its buttons with isClickable, which refuses taps
 * while the page is detached, and refuses a tap that comes within a second of the last accepted
 * one.
 */
package com.fenlaza.uberapps.phoneAuth.pages;

import android.os.Bundle;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;

/**
 * A page of the sign-in hosts (PhoneAuthActivity, EmailAuthActivity). The host hands each page
 * what it needs through incomingData before it shows the page.
 */
public abstract class BaseFragment extends Fragment {

    private static final long CLICK_INTERVAL = 1000L;
    private long lastClickTime = 0;

    /**
     * Data from the host (phone, cCode, otp ...) for the page about to be shown.
     */
    public void incomingData(Bundle data) {
    }

    /**
     * Called by the host instead of its own back handling; a page that handles the back key
     * itself overrides this.
     */
    public void onBackPressed() {
    }

    /**
     * False while the page is not attached, or for a second tap within a second of the last one,
     * so a double tap does not run an action twice.
     */
    public boolean isClickable() {
        if (!isAdded() || getActivity() == null) {
            return false;
        }
        long now = SystemClock.elapsedRealtime();
        // Take taps at 5000 and 5600 ms. The second is refused because 600 < 1000, and it does not
        // move lastClickTime, so a tap at 6100 passes.
        if (lastClickTime != 0 && now - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}

/*
 * Hosts the sign-in and register screens as two swipeable pages tied to a two-tab strip, and
 * blocks use with a non-cancelable update dialog when the server reports a newer app version.
 * onCreate builds the Google sign-in client, the tabs, the pager adapter and a rounded
 * launcher-icon header. The adapter keeps the two fragment fields pointing at the live page
 * fragments, so onActivityResult can forward results to whichever page is showing. onResume runs
 * the version check unless the update dialog is already up, and the dialog's button clears that
 * flag after trying to open the store page.
 */
package com.fenlaza.uberapps.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.tabs.TabLayout;
import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.databinding.ActivitySignInSignUpMainBinding;
import com.fenlaza.uberapps.fragments.RegisterFragment;
import com.fenlaza.uberapps.fragments.SignInFragment;
import com.fenlaza.uberapps.utils.Localizer;

public class SignInSignUpMainActivity extends BaseCompatActivity {

    ActivitySignInSignUpMainBinding binding;

    MyPagerAdapter adapterViewPager;
    /**
     * Set by the adapter when a page is created or restored; null until then, which
     * onActivityResult checks before forwarding.
     */
    private SignInFragment signInFragment;
    private RegisterFragment registerFragment;

    /**
     * Public and static, and reassigned on every onCreate, so it holds the client built by the
     * most recently created instance of this activity.
     */
    public static GoogleSignInClient mGoogleSignInClient;
    private Controller controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySignInSignUpMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        FacebookSdk.sdkInitialize(getApplicationContext());

        controller = Controller.getInstance();

        // Configure Google Sign In
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        // Tab order must match the adapter's positions: index 0 is log-in and index 1 is register,
        // as getItem, getPageTitle and onActivityResult all assume.
        binding.mainTabs.addTab(binding.mainTabs.newTab().setText(Localizer.getLocalizerString("k_r6_s1_log_in")));
        binding.mainTabs.addTab(binding.mainTabs.newTab().setText(Localizer.getLocalizerString("k_16_s2_register")));

        binding.mainTabs.setTabGravity(TabLayout.GRAVITY_FILL);

        // Swiping the pager moves the tab indicator, and a tab tap turns the pager.
        binding.vpPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.mainTabs));
        binding.mainTabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(binding.vpPager));

        adapterViewPager = new MyPagerAdapter(getSupportFragmentManager(), binding.mainTabs.getTabCount());
        binding.vpPager.setAdapter(adapterViewPager);

        // The cast requires the launcher mipmap to resolve to a BitmapDrawable, or it throws
        // ClassCastException. The icon is painted through a BitmapShader into a new bitmap of the
        // same size as a rounded rectangle with a 30-pixel corner radius, so pixels outside the
        // rounded corners are never drawn.
        Bitmap icon = ((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap();
        Bitmap imageRounded = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), icon.getConfig());
        Canvas canvas = new Canvas(imageRounded);
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        Shader mShader = new BitmapShader(icon, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mPaint.setShader(mShader);
        canvas.drawRoundRect(new RectF(0, 0, icon.getWidth(), icon.getHeight()), 30, 30, mPaint);
        binding.imgMain.setImageBitmap(imageRounded);

        // The first child of a TabLayout is its tab strip; a 1x1 gray drawable with
        // SHOW_DIVIDER_MIDDLE draws a thin line only between the two tabs, with 10 pixels of
        // padding at its ends.
        LinearLayout linearLayout = (LinearLayout) binding.mainTabs.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.GRAY);
        drawable.setSize(1, 1);
        linearLayout.setDividerPadding(10);
        linearLayout.setDividerDrawable(drawable);
    }

    /**
     * Supplies the two pages and records each page fragment in the activity's fields, both when it
     * is newly built and when the fragment manager restores it.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fragmentManager, int count) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a new fragment and rebinds the matching field to it.
            switch (position) {
                case 0: // sign-in page
                    signInFragment = SignInFragment.newInstance("", "Page # 1");
                    return signInFragment;
                case 1: // register page
                    registerFragment = RegisterFragment.newInstance("", "Page # 2");
                    return registerFragment;
                default:
                    return SignInFragment.newInstance("", "Page # 1");
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Restored fragments skip getItem, so the fields are taken from the instantiated page.
            Object fragment = super.instantiateItem(container, position);
            if (fragment instanceof SignInFragment) {
                signInFragment = (SignInFragment) fragment;
            } else if (fragment instanceof RegisterFragment) {
                registerFragment = (RegisterFragment) fragment;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position other than 1 gets the log-in title.
            if (position == 1) {
                return Localizer.getLocalizerString("k_16_s2_register");
            }
            return Localizer.getLocalizerString("k_r6_s1_log_in");
        }

        @Override
        public int getCount() {
            // Fixed at two pages, matching the two tabs added in onCreate.
            return 2;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes only to the fragment on the current page; a result that arrives while
        // the other page is selected reaches neither fragment.
        if (signInFragment != null && binding.vpPager.getCurrentItem() == 0) {
            signInFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (registerFragment != null && binding.vpPager.getCurrentItem() == 1) {
            registerFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * True while the update dialog is showing, so later resumes do not stack another copy of it.
     */
    private boolean ishowingUpdateDailog = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (!ishowingUpdateDailog)
            checkVersionUpdateRequired();
    }


    private void checkVersionUpdateRequired() {
        try {
            // Null, blank or "0" skips the check. Otherwise the value is compared with 28 as an
            // integer: a server value of 29 shows the dialog, while 28 or lower does not. A
            // non-numeric value throws NumberFormatException, which the catch ignores.
            String serverVersion = controller.getConstantsValueForKey("and_app_ver");
            Log.d("serverVersion", "" + serverVersion);
            Log.d("currentAppVersion", "" + 28);
            if (serverVersion != null && !serverVersion.trim().equalsIgnoreCase("") && !serverVersion.equals("0")) {
                int servAppVersion = Integer.valueOf(serverVersion);
                Log.d("servAppVersion", "" + servAppVersion);
                Log.d("currAppVersion", "" + 28);
                if (28 < servAppVersion) {
                    showUpdateDialogForceFully();
                }
            }
        } catch (Exception e) {
        }
    }

    public void showUpdateDialogForceFully() {
        ishowingUpdateDailog = true;
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(SignInSignUpMainActivity.this);
        String title = getString(R.string.app_name);
        alertDialog.setTitle(title);
        String message = Localizer.getLocalizerString("k_r22_s4_new_version_available");
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(Localizer.getLocalizerString("k_r11_s5_update_now"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Opens the store page for this package; without a market handler nothing is
                // opened.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Log.e("updateApp", "No activity to open market link", e);
                }
                // Clearing the flag lets the next onResume check again, so returning from the
                // store still on the old version shows the dialog again.
                dialog.dismiss();
                ishowingUpdateDailog = false;
            }
        });
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

}

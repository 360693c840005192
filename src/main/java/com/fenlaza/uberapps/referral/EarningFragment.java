/*
 * Referral screen that shows a promotional image, the user's referral code and a message, with
 * buttons to copy the code or share an invite. The code is a configured prefix followed by the
 * logged-in user's id, and the share text rebuilds the same pair. Everything is wired in
 * onViewCreated, after onCreateView has created the binding. The image loads asynchronously
 * through the shared Volley image loader and is applied only if a bitmap arrives.
 */
package com.fenlaza.uberapps.referral;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.databinding.FragmentEarningBinding;
import com.fenlaza.uberapps.grepixutils.VolleySingleton;
import com.fenlaza.uberapps.utils.Localizer;

public class EarningFragment extends Fragment {

    private static final String TAG = EarningFragment.class.getSimpleName();

    private Controller controller;
    private FragmentEarningBinding binding;

    /**
     * Debounce flag for the share button. It is set on click and cleared one second later, so
     * repeat taps within that second are ignored.
     */
    private boolean      isShareClicked = false;

    public static EarningFragment newInstance() {
        return new EarningFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because the listeners and the image callback update views after this
        // method returns.
        binding = FragmentEarningBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stops when the fragment has no activity, leaving the views unfilled.
        if (getActivity() == null) {
            return;
        }
        setLocalizedData(view);

        controller = Controller.getInstance();

        // The URL comes from the "refer_image" setting. Volley's ImageLoader can call onResponse
        // first with no bitmap and again once the image has loaded, so the null check skips the
        // empty call. Errors leave the layout's default image.
        VolleySingleton.getInstance().getImageLoader().get(controller.getSettingsValueForKeyEmpty("refer_image"), new ImageLoader.ImageListener() {
            @Override
            public void onResponse(final ImageLoader.ImageContainer response, boolean isImmediate) {
                if (response != null && response.getBitmap() != null)
                    binding.ivEarning.setImageBitmap(response.getBitmap());
            }

            @Override
            public void onErrorResponse(final VolleyError error) {

            }
        });

        // For example, prefix "RF" and user id 42 give the code "RF42". The copy button later
        // reads this text back from the view.
        binding.tvRefCode.setText(String.format("%s%s", controller.getConstantsValueForKeyEmpty("u_app_prefix"), controller.getLoggedUser().getUserId()));

        // The localized message may contain HTML. Legacy mode turns it into spans, and
        // LinkMovementMethod makes any links in it tappable.
        Spanned spannedReferralMsg = HtmlCompat.fromHtml(Localizer.getLocalizerString("k_r_s42_referral"), HtmlCompat.FROM_HTML_MODE_LEGACY);
        binding.tvReferralMsg.setText(spannedReferralMsg);
        binding.tvReferralMsg.setMovementMethod(LinkMovementMethod.getInstance());

        binding.btnCopyCode.setOnClickListener(v -> {
            if (getActivity() != null) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    // The clip is labelled with the localized referral title, and its text is
                    // whatever the code view currently shows.
                    ClipData clip = ClipData.newPlainText(Localizer.getLocalizerString("k_s10_referral"), binding.tvRefCode.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    // The toast uses the application context, which outlives this fragment.
                    Toast.makeText(controller, Localizer.getLocalizerString("k_9_s4_copied"), Toast.LENGTH_SHORT).show();
                }
            }
        });

        binding.btnShare.setOnClickListener(v -> {
            if (isShareClicked)
                return;
            isShareClicked = true;
            // The share text is the invite message, a space, then the same prefix-and-id code, for
            // example "<invite> RF42".
            share(String.format("%s %s%s", Localizer.getLocalizerString("k_9_s4_invite_msg"), controller.getConstantsValueForKeyEmpty("u_app_prefix"), controller.getLoggedUser().getUserId()));

            // The no-argument Handler binds to the current thread's looper, which is the main
            // thread inside a click listener, so the flag reset runs on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isShareClicked = false;
                }
            }, 1000);

        });
    }

    /**
     * Wraps the message in a plain-text ACTION_SEND intent shown through a chooser. Any exception
     * while building or starting it is caught and logged rather than thrown.
     */
    private void share(String message) {
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, Localizer.getLocalizerString("k_s10_referral"));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, message);
            startActivity(Intent.createChooser(sharingIntent, Localizer.getLocalizerString("k_s10_referral")));
        } catch (Exception e) {
            Log.e(TAG, "share: " + e.getMessage(), e);
        }
    }

    /**
     * Fills the button and message labels from localized strings. It runs before the controller is
     * fetched because it needs only Localizer.
     */
    private void setLocalizedData(View view)
    {
        binding.btnShare.setText(Localizer.getLocalizerString("k_9_s4_invite"));
        binding.btnCopyCode.setText(Localizer.getLocalizerString("k_9_s4_copy_code"));
        binding.tvEarningMsg.setText(Localizer.getLocalizerString("k_9_s4_earning_msg"));
    }
}

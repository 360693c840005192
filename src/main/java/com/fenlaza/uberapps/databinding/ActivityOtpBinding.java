/*
 * Holds typed references to the views of the activity_otp layout, so callers can reach them
 * without calling findViewById. Both inflate overloads build the layout from R.layout.activity_otp
 * and pass its root to bind. bind looks up fourteen child views by ID, casts the root to
 * ScrollView and hands everything to the private constructor. A lookup that returns null ends bind
 * with a NullPointerException naming the absent ID, so every field of a returned binding is set.
 */
package com.fenlaza.uberapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.mukesh.OtpView;
import com.fenlaza.uberapps.R;

/**
 * Instances come only from bind, through the private constructor, and every field is final, so the
 * view references stay fixed for the life of the binding.
 */
public final class ActivityOtpBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final MaterialTextView enterCode;

    @NonNull
    public final MaterialTextView enterSmsMessage;

    @NonNull
    public final ImageView groupD;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout layoutPhoneNumber;

    @NonNull
    public final MaterialTextView nverification;

    @NonNull
    public final OtpView pinview;

    @NonNull
    public final MaterialTextView reSendOtp;

    @NonNull
    public final LinearLayout resendCode;

    /**
     * This view is not looked up by ID. bind stores the root itself here, so scrollView and
     * getRoot() refer to the same ScrollView.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final MaterialTextView termsnconditions;

    @NonNull
    public final RelativeLayout title;

    @NonNull
    public final ProgressBar tripProgressbar;

    @NonNull
    public final MaterialTextView tvTitle;

    @NonNull
    public final MaterialTextView weHave;

    /**
     * Only stores the references and checks nothing itself, which is why bind must resolve every
     * view before calling it.
     */
    private ActivityOtpBinding(@NonNull ScrollView rootView, @NonNull MaterialTextView enterCode,
                               @NonNull MaterialTextView enterSmsMessage, @NonNull ImageView groupD,
                               @NonNull ImageView ivBack, @NonNull LinearLayout layoutPhoneNumber,
                               @NonNull MaterialTextView nverification, @NonNull OtpView pinview,
                               @NonNull MaterialTextView reSendOtp, @NonNull LinearLayout resendCode,
                               @NonNull ScrollView scrollView,
                               @NonNull MaterialTextView termsnconditions, @NonNull RelativeLayout title,
                               @NonNull ProgressBar tripProgressbar, @NonNull MaterialTextView tvTitle,
                               @NonNull MaterialTextView weHave) {
        this.rootView = rootView;
        this.enterCode = enterCode;
        this.enterSmsMessage = enterSmsMessage;
        this.groupD = groupD;
        this.ivBack = ivBack;
        this.layoutPhoneNumber = layoutPhoneNumber;
        this.nverification = nverification;
        this.pinview = pinview;
        this.reSendOtp = reSendOtp;
        this.resendCode = resendCode;
        this.scrollView = scrollView;
        this.termsnconditions = termsnconditions;
        this.title = title;
        this.tripProgressbar = tripProgressbar;
        this.tvTitle = tvTitle;
        this.weHave = weHave;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so LayoutInflater has no container to build layout parameters for the
     * root from.
     */
    @NonNull
    public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout's own root rather than
        // the parent. A given parent still supplies layout parameters, and attaching is done by
        // hand just below.
        View root = inflater.inflate(R.layout.activity_otp, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOtpBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's ID.
        int id;
        missingId: {
            // Lookups run in this fixed order, so only the first absent ID is reported. Example:
            // if pinview is absent but the six views before it exist, id holds R.id.pinview at the
            // break, and the message ends in id/pinview.
            id = R.id.enterCode;
            MaterialTextView enterCode = ViewBindings.findChildViewById(rootView, id);
            if (enterCode == null) {
                break missingId;
            }

            id = R.id.enter_sms_message;
            MaterialTextView enterSmsMessage = ViewBindings.findChildViewById(rootView, id);
            if (enterSmsMessage == null) {
                break missingId;
            }

            id = R.id.group_d;
            ImageView groupD = ViewBindings.findChildViewById(rootView, id);
            if (groupD == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.layoutPhoneNumber;
            LinearLayout layoutPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (layoutPhoneNumber == null) {
                break missingId;
            }

            id = R.id.nverification;
            MaterialTextView nverification = ViewBindings.findChildViewById(rootView, id);
            if (nverification == null) {
                break missingId;
            }

            id = R.id.pinview;
            OtpView pinview = ViewBindings.findChildViewById(rootView, id);
            if (pinview == null) {
                break missingId;
            }

            id = R.id.reSendOtp;
            MaterialTextView reSendOtp = ViewBindings.findChildViewById(rootView, id);
            if (reSendOtp == null) {
                break missingId;
            }

            id = R.id.resendCode;
            LinearLayout resendCode = ViewBindings.findChildViewById(rootView, id);
            if (resendCode == null) {
                break missingId;
            }

            // The root is cast rather than looked up. A root that is not a ScrollView throws
            // ClassCastException here, and only after the nine lookups above have succeeded.
            ScrollView scrollView = (ScrollView) rootView;

            id = R.id.termsnconditions;
            MaterialTextView termsnconditions = ViewBindings.findChildViewById(rootView, id);
            if (termsnconditions == null) {
                break missingId;
            }

            id = R.id.title;
            RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.trip_progressbar;
            ProgressBar tripProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (tripProgressbar == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.we_have;
            MaterialTextView weHave = ViewBindings.findChildViewById(rootView, id);
            if (weHave == null) {
                break missingId;
            }

            // The root is cast again for the rootView argument, so rootView and scrollView are the
            // same object.
            return new ActivityOtpBinding((ScrollView) rootView, enterCode, enterSmsMessage, groupD, ivBack,
                    layoutPhoneNumber, nverification, pinview, reSendOtp, resendCode, scrollView, termsnconditions,
                    title, tripProgressbar, tvTitle, weHave);
        }
        // getResourceName turns the int ID into its package:type/entry name, so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

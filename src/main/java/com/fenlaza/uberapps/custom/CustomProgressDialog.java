/*
 * Builds a titleless, non-cancellable dialog from its binding layout once; showDialog then
 * refreshes its localized text and shows it, at most once at a time.
 */
package com.fenlaza.uberapps.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;

import com.fenlaza.uberapps.databinding.CustomProgressDialogBinding;
import com.fenlaza.uberapps.utils.Localizer;

/**
 * The app's busy indicator: a spinner with a "please wait" text over the screen while a request
 * runs. The user cannot cancel it; the code that showed it dismisses it when the request ends.
 */
public class CustomProgressDialog extends Dialog {
    private final Context owner;
    private final CustomProgressDialogBinding binding;

    public CustomProgressDialog(Context context) {
        super(context);
        owner = context;
        // Must run before setContentView, because Android refuses window features once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = CustomProgressDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            // A transparent window background leaves only the layout's own spinner and text
            // visible, with no dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Shows the dialog unless it is already showing or its screen is going away.
     */
    public void showDialog() {
        // Showing a dialog over an activity that is finishing would fail for lack of a window, so
        // the call is dropped.
        if (owner instanceof Activity && ((Activity) owner).isFinishing()) {
            return;
        }
        binding.text.setText(Localizer.getLocalizerString("k_r16_s3_plz_wait"));
        if (!isShowing()) {
            show();
        }
    }
}

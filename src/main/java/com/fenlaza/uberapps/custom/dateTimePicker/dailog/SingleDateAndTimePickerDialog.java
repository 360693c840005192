/*
 * Keeps only the Builder's settings until the first display, which creates the dialog and its
 * picker once; later displays reuse them. Settings are read from the builder at creation. The
 * minimum settings are read again on each later display, so a mustBeOnFuture sheet measures from
 * the moment it reappears. The OK button reads the picker, closes the sheet and then hands the
 * date to the listener.
 */
package com.fenlaza.uberapps.custom.dateTimePicker.dailog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.graphics.ColorUtils;

import com.fenlaza.uberapps.custom.dateTimePicker.SingleDateAndTimePicker;
import com.fenlaza.uberapps.databinding.BottomSheetPickerBinding;
import com.fenlaza.uberapps.utils.Localizer;

import java.util.Date;

/**
 * A sheet at the bottom of the screen with a title, a SingleDateAndTimePicker and an OK button.
 * OK hands the chosen date to the listener and closes the sheet. Made by its Builder.
 */
public class SingleDateAndTimePickerDialog {
    private final Builder builder;
    private Dialog dialog;
    private SingleDateAndTimePicker picker;

    private SingleDateAndTimePickerDialog(Builder builder) {
        this.builder = builder;
    }

    /**
     * Shows the sheet, then tells the display listener with its picker.
     */
    public void display() {
        if (dialog == null) {
            createDialog();
        } else if (!dialog.isShowing()) {
            // These are reapplied only when the sheet is hidden, so an open sheet's wheels are not
            // moved. The default date is not reapplied, so the wheels keep the last choice unless
            // it is now before the minimum.
            picker.setMustBeOnFuture(builder.mustBeOnFuture);
            picker.setMinDate(builder.minDate);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        if (builder.displayListener != null) {
            // Called on every display, even when the sheet was already showing.
            builder.displayListener.onDisplayed(picker);
        }
    }

    /**
     * Closes the sheet without choosing a date.
     */
    public void close() {
        dismiss();
    }

    /**
     * Takes the sheet off the screen without choosing a date.
     */
    public void dismiss() {
        // Does nothing before the first display or when the sheet is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isDisplaying() {
        return dialog != null && dialog.isShowing();
    }

    private void createDialog() {
        Context context = builder.context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        BottomSheetPickerBinding binding = BottomSheetPickerBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(binding.getRoot());
        // cancelable is false unless setCancelable was called, so by default only OK closes the
        // sheet.
        dialog.setCancelable(builder.cancelable);
        dialog.setCanceledOnTouchOutside(builder.cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            // Full width at the bottom of the screen, as tall as its content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        if (builder.title != null) {
            binding.sheetTitle.setText(builder.title);
            if (builder.mainColor != null) {
                // Example: Color.BLACK has luminance 0 and gets a white title; Color.WHITE has
                // luminance 1 and gets a black one.
                binding.pickerTitleHeader.setBackgroundColor(builder.mainColor);
                // The title is written in white on a dark header, in black on a light one.
                binding.sheetTitle.setTextColor(ColorUtils.calculateLuminance(builder.mainColor) < 0.5
                        ? Color.WHITE : Color.BLACK);
            }
        } else {
            // Without a title the whole header is hidden, so mainColor then has no effect.
            binding.pickerTitleHeader.setVisibility(View.GONE);
        }

        picker = binding.picker;
        // The minimum is set before the default date, so setDefaultDate can pull an earlier
        // default up to it.
        picker.setMustBeOnFuture(builder.mustBeOnFuture);
        picker.setMinDate(builder.minDate);
        if (builder.defaultDate != null) {
            picker.setDefaultDate(builder.defaultDate);
        }

        binding.buttonOk.setText(Localizer.getLocalizerString("k_18_s4_Ok"));
        binding.buttonOk.setOnClickListener(v -> {
            // The date is read before close and the listener runs after it, so the listener runs
            // with the sheet already dismissed.
            Date date = picker.getDate();
            close();
            if (builder.listener != null) {
                builder.listener.onDateSelected(date);
            }
        });
    }

    /**
     * Told the date and time the user chose with OK.
     */
    public interface Listener {
        void onDateSelected(Date date);
    }

    /**
     * Told, with the picker, each time the sheet is shown.
     */
    public interface DisplayListener {
        void onDisplayed(SingleDateAndTimePicker picker);
    }

    public static class Builder {
        private final Context context;
        private DisplayListener displayListener;
        private Listener listener;
        private boolean mustBeOnFuture;
        private String title;
        /**
         * An Integer, so that null means no colour was given and the layout's own header colours
         * stay.
         */
        private Integer mainColor;
        private Date minDate;
        private Date defaultDate;
        private boolean cancelable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder displayListener(DisplayListener displayListener) {
            this.displayListener = displayListener;
            return this;
        }

        /**
         * Asks for curved wheels; the picker's wheels already draw as a curved drum.
         */
        public Builder curved() {
            return this;
        }

        /**
         * No time before the moment the sheet is shown can be chosen.
         */
        public Builder mustBeOnFuture() {
            // Now is taken each time the minimum is applied, not when this is called.
            this.mustBeOnFuture = true;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * The colour of the title header.
         */
        public Builder mainColor(int mainColor) {
            this.mainColor = mainColor;
            return this;
        }

        /**
         * The earliest date and time that can be chosen.
         */
        public Builder minDateRange(Date minDate) {
            this.minDate = minDate;
            return this;
        }

        /**
         * The date and time the wheels show first.
         */
        public Builder defaultDate(Date defaultDate) {
            this.defaultDate = defaultDate;
            return this;
        }

        /**
         * Lets the user close the sheet with back or a tap outside it, choosing nothing.
         */
        public Builder setCancelable() {
            this.cancelable = true;
            return this;
        }

        public Builder listener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public SingleDateAndTimePickerDialog build() {
            // Builds nothing visible; the views are made on the first display, so changes to the
            // Builder after build still count until then.
            return new SingleDateAndTimePickerDialog(this);
        }
    }
}

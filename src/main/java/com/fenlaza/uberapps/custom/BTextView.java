/*
 * Declares a TextView subclass with the three standard view constructors, each handing straight to
 * AppCompatTextView, so layouts can inflate it and it behaves as a plain text view.
 */
package com.fenlaza.uberapps.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's own text view, named by the layouts of the register, verify-account and fare screens.
 * It shows its text as any TextView does.
 */
public class BTextView extends AppCompatTextView {

    public BTextView(Context context) {
        super(context);
    }

    public BTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

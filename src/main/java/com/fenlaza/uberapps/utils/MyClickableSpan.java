/*
 * Draws a span in its own colour, underlined or not and optionally bold, in place of the default
 * ClickableSpan link look. Subclasses supply the tap action.
 */
package com.fenlaza.uberapps.utils;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A styled part of a text (bold and/or underlined, in a given colour) that users may make
 * clickable by overriding onClick; by default a tap does nothing. Utils.customTextView places it.
 */
public class MyClickableSpan extends ClickableSpan {

    private final boolean isBold;
    private final boolean isUnderline;
    private final int color;

    public MyClickableSpan(boolean isBold, boolean isUnderline, int color) {
        this.isBold = isBold;
        this.isUnderline = isUnderline;
        this.color = color;
    }

    @Override
    public void onClick(@NonNull View view) {
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Replaces the link colour that a ClickableSpan would otherwise take from the text view.
        ds.setColor(color);
        ds.setUnderlineText(isUnderline);
        if (isBold) {
            // Building on the current typeface keeps the text's font family and only adds bold.
            ds.setTypeface(Typeface.create(ds.getTypeface(), Typeface.BOLD));
        }
    }
}

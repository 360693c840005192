/*
 * Shows a spinner's strings in rows inflated from SpinnerTextBinding, all set in a Roboto Regular
 * typeface that is loaded once from assets in the constructor. Dropdown rows are also forced to
 * black text.
 */
package com.fenlaza.uberapps.adaptor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.fenlaza.uberapps.databinding.SpinnerTextBinding;

public class CustomSpinnerAdapter extends ArrayAdapter<String> {

    private final LayoutInflater inflater;
    private final Typeface font;
    private final String[] items;

    public CustomSpinnerAdapter(Context context, int resource, String[] objects) {
        super(context, resource, objects);
        // createFromAsset throws a RuntimeException if the font file is missing from assets.
        this.font = Typeface.createFromAsset(getContext().getAssets(), "roboto_regular.ttf");
        this.inflater = LayoutInflater.from(context);
        this.items = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored.
        SpinnerTextBinding viewDataBinding = SpinnerTextBinding.inflate(inflater, parent, false);
        viewDataBinding.spinnerTextview.setText(items[position]);
        viewDataBinding.spinnerTextview.setTypeface(font);
        return viewDataBinding.getRoot();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Inflated without a parent, so layout parameters that depend on the parent are not
        // applied to dropdown rows.
        SpinnerTextBinding viewDataBinding = SpinnerTextBinding.inflate(inflater);
        viewDataBinding.spinnerTextview.setText(items[position]);
        viewDataBinding.spinnerTextview.setTypeface(font);
        viewDataBinding.spinnerTextview.setTextColor(Color.parseColor("#000000"));
        return viewDataBinding.getRoot();
    }
}

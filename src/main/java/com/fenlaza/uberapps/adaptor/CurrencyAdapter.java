/*
 * Feeds a spinner from a list of City objects, labelling rows with each city's currency value. Row
 * 0 shows only the city name in both the closed and the open view. Later rows show the currency
 * when closed, and currency, separator and city name when open. getCount, both view methods and
 * both lookup methods index the same list, so a selected spinner position maps directly to the
 * City at that position.
 */
package com.fenlaza.uberapps.adaptor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.fenlaza.uberapps.databinding.SpinnerTextCurrencyBinding;
import com.fenlaza.uberapps.optimisedModel.City;

import java.util.ArrayList;

public class CurrencyAdapter extends ArrayAdapter<String> {
    /**
     * Field initializers run after the super constructor has stored the context, so getContext()
     * is valid here; one font instance serves every row.
     */
    private final Typeface font = Typeface.createFromAsset(getContext().getAssets(), "roboto_regular.ttf");
    private final int layoutResIdDropDown;
    private final int layoutResId;
    private final LayoutInflater inflater;
    private ArrayList<City> citiesCountryCode = new ArrayList<>();

    public CurrencyAdapter(Context context, int layoutResourceId, int dropDownLayoutResourceId, ArrayList<City> cit) {

        // Only the layout id goes to ArrayAdapter; with no items passed, its own store is empty
        // and getCount below alone decides the row count.
        super(context, layoutResourceId);
        this.layoutResId = layoutResourceId;
        this.layoutResIdDropDown = dropDownLayoutResourceId;
        this.inflater = LayoutInflater.from(context);
        this.citiesCountryCode = cit;
    }

    @Override
    public int getCount() {
        // An empty list yields zero rows, so row 0 is never requested.
        return citiesCountryCode.size();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflated against the parent without attaching, so layout parameters suit the spinner; a
        // fresh view is built on each call rather than reusing convertView.
        SpinnerTextCurrencyBinding binding = SpinnerTextCurrencyBinding.inflate(inflater, parent, false);

        binding.spinnerSeprator.setTypeface(font);
        binding.spinnerCountryCode.setTypeface(font);
        binding.spinnerCountryName.setTypeface(font);

        if (position == 0) {
            binding.spinnerCountryCode.setText(String.format("%s", citiesCountryCode.get(position).getCity_name()));
            binding.spinnerSeprator.setText("");
            binding.spinnerCountryName.setText("");
        }
        else {
            // The currency string is shown as stored, with no prefix, unlike the plus sign the
            // country code adapter adds.
            binding.spinnerCountryCode.setText(String.format("%s", citiesCountryCode.get(position).getCity_cur()));

            binding.spinnerSeprator.setText("");
            binding.spinnerCountryName.setText("");
        }

        binding.spinnerCountryCode.setTypeface(font);
        binding.spinnerSeprator.setTypeface(font);
        binding.spinnerCountryName.setTypeface(font);
        return binding.getRoot();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        // Inflated with no parent, so the row root's layout parameters are not resolved against
        // the drop-down list.
        SpinnerTextCurrencyBinding binding = SpinnerTextCurrencyBinding.inflate(inflater);

        if (position == 0) {
            binding.spinnerCountryCode.setText(String.format("%s", citiesCountryCode.get(position).getCity_name()));
            binding.spinnerCountryName.setText("");
            binding.spinnerSeprator.setText("");
        }
        else {
            binding.spinnerCountryCode.setText(String.format("%s", citiesCountryCode.get(position).getCity_cur()));
            binding.spinnerCountryName.setText(String.format("%s", citiesCountryCode.get(position).getCity_name()));
            // A later drop-down row reads currency, " | ", then the city name.
            binding.spinnerSeprator.setText(" | ");
        }

        binding.spinnerCountryCode.setTypeface(font);
        binding.spinnerCountryName.setTypeface(font);
        binding.spinnerSeprator.setTypeface(font);

        // Drop-down rows get black text set explicitly on all three views after the text is filled
        // in.
        binding.spinnerSeprator.setTextColor(Color.parseColor("#000000"));
        binding.spinnerCountryCode.setTextColor(Color.parseColor("#000000"));
        binding.spinnerCountryName.setTextColor(Color.parseColor("#000000"));

        return binding.getRoot();
    }

    /**
     * Expects a position inside the list; any other value throws IndexOutOfBoundsException.
     */
    public String getCityId(int selected) {
        return citiesCountryCode.get(selected).getCityId();
    }

    public String getCountryCode(int selectedItemPos) {
        // Returns the country code of the City at the selected position, read from the same list
        // that builds the rows.
        return citiesCountryCode.get(selectedItemPos).getCountry_code();
    }
}

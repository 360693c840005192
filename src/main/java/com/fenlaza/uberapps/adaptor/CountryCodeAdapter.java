/*
 * Feeds a spinner from a list of City objects, with a short label in the closed spinner and a
 * fuller row in the open list. Row 0 is handled apart in both views and shows only the city name.
 * Later rows show the country code, with a plus sign when closed. getCount, both view methods and
 * both lookups read the same list, so a selected spinner position maps straight to the City at
 * that index. setCountryCodes swaps in a new list and redraws.
 */
package com.fenlaza.uberapps.adaptor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.fenlaza.uberapps.databinding.SpinnerTextCcBinding;
import com.fenlaza.uberapps.optimisedModel.City;

import java.util.ArrayList;

public class CountryCodeAdapter extends ArrayAdapter<String> {

    private final LayoutInflater inflater;
    /**
     * Field initializers run after the super constructor, so getContext() already returns the
     * context passed in; the font is loaded once per adapter and reused for every row.
     */
    private final Typeface font = Typeface.createFromAsset(getContext().getAssets(), "roboto_regular.ttf");
    private ArrayList<City> citiesCountryCode = new ArrayList<>();


    public CountryCodeAdapter(Context context, int layoutResourceId, ArrayList<City> cit) {

        // No items are handed to ArrayAdapter, so its own store stays empty and the row count
        // comes only from getCount below.
        super(context, layoutResourceId);
        this.inflater = LayoutInflater.from(context);
        this.citiesCountryCode = cit;
    }

    @Override
    public int getCount() {
        // An empty list gives zero rows, so neither view method is asked for row 0.
        return citiesCountryCode.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new binding is inflated on every call and convertView is not reused.
        SpinnerTextCcBinding binding = SpinnerTextCcBinding.inflate(inflater, parent, false);


        if (position == 0) {
            binding.spinnerCountryCode.setText(String.format("%s", citiesCountryCode.get(position).getCity_name()));
            binding.spinnerSeprator.setText("");
            binding.spinnerCountryName.setText("");
        }
        else {
            // For a City whose country code is 91 this label reads "+91"; the drop-down row below
            // shows the same code without the plus.
            binding.spinnerCountryCode.setText(String.format("+%s", citiesCountryCode.get(position).getCountry_code()));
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

        SpinnerTextCcBinding binding = SpinnerTextCcBinding.inflate(inflater);
        LinearLayout view = binding.getRoot();

        binding.spinnerSeprator.setTypeface(font);
        binding.spinnerCountryCode.setTypeface(font);
        binding.spinnerCountryName.setTypeface(font);

        if (position == 0) {
            binding.spinnerCountryCode.setText(String.format("%s", citiesCountryCode.get(position).getCity_name()));
            binding.spinnerCountryName.setText("");
            binding.spinnerSeprator.setText("");
        }
        else {
            binding.spinnerCountryCode.setText(String.format("%s", citiesCountryCode.get(position).getCountry_code()));
            binding.spinnerCountryName.setText(String.format("%s", citiesCountryCode.get(position).getCity_name()));
            // Later drop-down rows read code, separator, city name, for example "91 | " followed
            // by the name.
            binding.spinnerSeprator.setText(" | ");
        }

        binding.spinnerCountryCode.setTypeface(font);
        binding.spinnerCountryName.setTypeface(font);
        binding.spinnerSeprator.setTypeface(font);

        binding.spinnerSeprator.setTextColor(Color.parseColor("#000000"));
        binding.spinnerCountryCode.setTextColor(Color.parseColor("#000000"));
        binding.spinnerCountryName.setTextColor(Color.parseColor("#000000"));

        return view;
    }

    /**
     * Positions match list indexes, so a spinner's selected position can be passed straight in; a
     * position outside the list throws IndexOutOfBoundsException.
     */
    public String getCityId(int selected) {
        return citiesCountryCode.get(selected).getCityId();
    }

    public String getCountryCode(int selectedItemPos) {
        return citiesCountryCode.get(selectedItemPos).getCountry_code();
    }

    public void setCountryCodes(ArrayList<City> cit) {
        // The adapter now reads the new list directly, and the notify call makes the spinner ask
        // getCount and the views again.
        this.citiesCountryCode = cit;
        notifyDataSetChanged();
    }
}

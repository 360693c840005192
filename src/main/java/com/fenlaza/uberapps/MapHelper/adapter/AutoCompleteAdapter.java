/*
 * Adapts a list of place suggestions for an autocomplete dropdown, inflating one row per
 * suggestion and showing its full description text. Both getCount and getView read whichever list
 * the adapter last received, whether from the constructor or from setPlacesList.
 */
package com.fenlaza.uberapps.MapHelper.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.fenlaza.uberapps.MapHelper.model.PlaceAutoComplete;
import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.databinding.AutocompleteRowBinding;

import java.util.List;
import java.util.StringTokenizer;

public class AutoCompleteAdapter extends ArrayAdapter<PlaceAutoComplete> {
/**
 * This is the current backing list, and getCount and getView read it rather than the list held by
 * the ArrayAdapter superclass.
 */
List<PlaceAutoComplete> placesList;
Context context;
public AutoCompleteAdapter(Context context,List<PlaceAutoComplete> placesList, Activity activity){
        super(context, R.layout.autocomplete_row, placesList);
        this.context=context;
        this.placesList=placesList;
        }

@NonNull
@Override
public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
    // Each call inflates a fresh row binding, so convertView is never reused.
    AutocompleteRowBinding binding=AutocompleteRowBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    LinearLayout mainLayout=binding.getRoot();
    PlaceAutoComplete place=placesList.get(position);
        StringTokenizer tokens = new StringTokenizer(place.getPlaceDesc(), ",");
        for(int i=1;i<tokens.countTokens();i++){
        if(i==tokens.countTokens()-1)
        tokens.nextToken();
        else
        tokens.nextToken();
        }
        try {
            // The row shows the whole description, commas included.
            binding.placeDetail.setText(placesList.get(position).getPlaceDesc());
        } catch (Exception e) {
        }

        return mainLayout;
        }

    @Override
    public int getCount() {
        // The size comes from placesList, so after setPlacesList the count follows the new list.
        return placesList.size();
    }

    public void setPlacesList(List<PlaceAutoComplete> placesList) {
        // Swapping the reference and then calling notifyDataSetChanged makes the dropdown redraw
        // from the new list; a null list would make getCount throw a NullPointerException.
        this.placesList = placesList;
        notifyDataSetChanged();
    }
}

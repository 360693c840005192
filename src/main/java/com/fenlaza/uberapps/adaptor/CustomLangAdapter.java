/*
 * Binds a list of LanguageModel items to a RecyclerView, one row each showing the item's name and
 * a radio-style drawable. Two flags choose the look: an active value of "0" greys the row and
 * forces the inactive radio, and otherwise the checked flag picks the selected or normal radio.
 */
package com.fenlaza.uberapps.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.databinding.LanguageListsBinding;
import com.fenlaza.uberapps.optimisedModel.LanguageModel;

import java.util.List;

public class CustomLangAdapter extends RecyclerView.Adapter<CustomLangAdapter.ViewHolder> {

    private final List<LanguageModel> listData;
    /**
     * Used only to read colour resources while binding.
     */
    private final Context context;


    public CustomLangAdapter(Context context, List<LanguageModel> listData) {
        this.listData = listData;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return new ViewHolder(LanguageListsBinding.inflate(inflater, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        LanguageModel item = listData.get(i);
        viewHolder.binding.languagesTv.setText(item.getName());
        if (item.getActive().equalsIgnoreCase("0")) {
            viewHolder.binding.relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.white_light));
        } else {
            viewHolder.binding.relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        // The active test repeats because background and drawable are set apart; a row whose
        // active value is "0" shows the inactive radio even when it is checked.
        if (item.getActive().equalsIgnoreCase("0")) {
            // Only the right-hand drawable is set; the zeros leave the other three sides empty.
            viewHolder.binding.languagesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bg_radio_inactive, 0);
        } else if (item.getisChecked()) {
            viewHolder.binding.languagesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bg_radio_selected, 0);
        } else {
            viewHolder.binding.languagesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bg_radio_normal, 0);
        }
    }

    @Override
    public int getItemCount() {
        return this.listData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Keeps the row's binding so onBindViewHolder reaches its views directly.
         */
        public LanguageListsBinding binding;

        public ViewHolder(LanguageListsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }


    }
}

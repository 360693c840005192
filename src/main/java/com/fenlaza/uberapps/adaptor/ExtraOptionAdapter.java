/*
 * Lists extra-option groups, each row showing the group's type and how many of its items are
 * selected, with a localized label. The groups are sorted with ExtraOption.sort when the adapter
 * is built, and a null list becomes empty; setExtraOptions stores a new list as given and redraws.
 * A row tap hands the group and its position to the callback. The ids of selected child options
 * can be collected across all groups.
 */
package com.fenlaza.uberapps.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.uberapps.databinding.ListItemExtraOptionsBinding;
import com.fenlaza.uberapps.optimisedModel.ExtraOption;
import com.fenlaza.uberapps.utils.ExtraItemClickListenerCallBacks;
import com.fenlaza.uberapps.utils.Localizer;

import java.util.ArrayList;
import java.util.Locale;

public class ExtraOptionAdapter extends RecyclerView.Adapter<ExtraOptionAdapter.ViewHolder> {
    private Context context;
    private ArrayList<ExtraOption> extraOptions;
    private ExtraItemClickListenerCallBacks extraItemClickListenerCallBacks;


    public ExtraOptionAdapter(Context context, ArrayList<ExtraOption> extraOptions, ExtraItemClickListenerCallBacks extraItemClickListenerCallBacks) {
        if (extraOptions == null) extraOptions = new ArrayList<>();
        ExtraOption.sort(extraOptions);
        this.extraOptions = extraOptions;
        this.context = context;
        this.extraItemClickListenerCallBacks = extraItemClickListenerCallBacks;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        return new ViewHolder(ListItemExtraOptionsBinding.inflate(layoutInflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        ExtraOption extraOption = extraOptions.get(position);

        if (extraOption != null) {

            holder.binding.tvEOTitle.setText(extraOption.getType());
            // Locale.ENGLISH keeps the count in Western digits whatever the device locale, e.g. "3
            // " followed by the localized label.
            holder.binding.tvDocUpload.setText(String.format(Locale.ENGLISH, "%d %s", extraOption.getNumSelectedItems(), Localizer.getLocalizerString("k_26_s40_items_slctd")));
            holder.binding.getRoot().setTag(extraOption);

            holder.binding.getRoot().setOnClickListener(v -> {
                // The group and position are captured at bind time, so the callback gets the row
                // as it was last bound.
                if (extraOption != null && extraItemClickListenerCallBacks != null)
                    extraItemClickListenerCallBacks.onExtraOptionClicked(extraOption, position);
            });
        }

    }

    @Override
    public int getItemCount() {
        return extraOptions.size();
    }

    public ArrayList<ExtraOption> getExtraOptions() {
        return extraOptions;
    }

    public void setExtraOptions(ArrayList<ExtraOption> extraOptions) {
        this.extraOptions = extraOptions;
        notifyDataSetChanged();
    }

    /**
     * Case-insensitive id match; returns the first match or null. id must not be null.
     */
    public ExtraOption getExtraOption(String id) {
        for (ExtraOption extraOption : extraOptions) {
            if (id.equalsIgnoreCase(extraOption.getExtraOptionId())) return extraOption;
        }
        return null;
    }

    /**
     * Walks one level of children under each group and returns the ids of those flagged selected,
     * in list order; groups without children are skipped.
     */
    public ArrayList<String> getSelectedExtOptions() {
        ArrayList<String> selectedOpts = new ArrayList<>();
        for (ExtraOption extraOption : extraOptions) {
            if (extraOption.getExtraOptions() != null) {
                for (ExtraOption eo : extraOption.getExtraOptions()) {
                    if (eo.isSelected()) selectedOpts.add(eo.getExtraOptionId());
                }
            }
        }
        return selectedOpts;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ListItemExtraOptionsBinding binding;

        public ViewHolder(ListItemExtraOptionsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

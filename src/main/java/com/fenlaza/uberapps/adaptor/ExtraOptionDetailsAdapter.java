/*
 * Lists the child options of one ExtraOption, each with title, short description, a fare formatted
 * for the given city, and a checkbox. Selection lives in each child's selected flag. Tapping a row
 * or its checkbox area flips the flag, redraws every row, then passes the child and its position
 * to the callback. Because the flag is stored on the model objects, other code holding the same
 * ExtraOption sees the change, and getSelectedItems reads it back.
 */
package com.fenlaza.uberapps.adaptor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.databinding.ListItemExtraOptionDetailsBinding;
import com.fenlaza.uberapps.optimisedModel.ExtraOption;
import com.fenlaza.uberapps.utils.ExtraItemClickListenerCallBacks;

import java.util.ArrayList;

public class ExtraOptionDetailsAdapter extends RecyclerView.Adapter<ExtraOptionDetailsAdapter.ViewHolder> {
    private final Context context;
    private final ExtraItemClickListenerCallBacks extraItemClickListenerCallBacks;
    private ExtraOption extraOption;
    private final String cityId;

    public ExtraOptionDetailsAdapter(Context context, ExtraOption extraOption, String cityId, ExtraItemClickListenerCallBacks extraItemClickListenerCallBacks) {
        this.extraOption = extraOption;
        this.context = context;
        this.cityId = cityId;
        this.extraItemClickListenerCallBacks = extraItemClickListenerCallBacks;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        return new ViewHolder(ListItemExtraOptionDetailsBinding.inflate(layoutInflater, parent, false));
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        // Unchecks a holder leaving the screen so a reused row does not show an old tick before it
        // is bound again.
        holder.binding.checkBox.setChecked(false);
        super.onViewRecycled(holder);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        holder.binding.tvEOTitle.setText(extraOption.getExtraOptions().get(position).getTitle());
        holder.binding.tvEODesc.setText(extraOption.getExtraOptions().get(position).getShortDesc());

        holder.binding.tvEOOptionPrice.setText(Controller.getInstance().formatAmmountWithCurrencyUnit(extraOption.getExtraOptions().get(position).getFare(), cityId));

        // The listener is removed before setChecked, so the check set during binding cannot fire a
        // listener left from an earlier bind.
        holder.binding.checkBox.setOnCheckedChangeListener(null);

        holder.binding.checkBox.setButtonTintList(ColorStateList.valueOf(Controller.getInstance().getResources().getColor(R.color.light_grey)));

        // The box only mirrors the flag; the taps below are what change it.
        holder.binding.checkBox.setChecked(extraOption.getExtraOptions().get(position).isSelected());
        holder.binding.getRoot().setOnClickListener(v -> {
            // Flip, redraw, then notify, so the callback sees the child with its new state.
            extraOption.getExtraOptions().get(position).setSelected(!extraOption.getExtraOptions().get(position).isSelected());
            notifyDataSetChanged();
            if (extraItemClickListenerCallBacks != null)
                extraItemClickListenerCallBacks.onExtraOptionClicked(extraOption.getExtraOptions().get(position), position);
        });

        // Same toggle for the checkbox overlay, so both tap targets behave alike.
        holder.binding.viewCheckBox.setOnClickListener(v -> {
            extraOption.getExtraOptions().get(position).setSelected(!extraOption.getExtraOptions().get(position).isSelected());
            notifyDataSetChanged();
            if (extraItemClickListenerCallBacks != null)
                extraItemClickListenerCallBacks.onExtraOptionClicked(extraOption.getExtraOptions().get(position), position);
        });
    }

    @Override
    public int getItemCount() {
        // A group with no child list shows no rows.
        if (extraOption.getExtraOptions() == null) return 0;
        return extraOption.getExtraOptions().size();
    }

    public ExtraOption getExtraOption() {
        return extraOption;
    }

    /**
     * Returns a new list of the selected children; empty when none are selected or there is no
     * child list.
     */
    public ArrayList<ExtraOption> getSelectedItems() {
        if (extraOption.getExtraOptions() == null) return new ArrayList<>();
        ArrayList<ExtraOption> list = new ArrayList<>();
        for (ExtraOption extraOption : extraOption.getExtraOptions()) {
            if (extraOption.isSelected()) list.add(extraOption);
        }
        return list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ListItemExtraOptionDetailsBinding binding;

        public ViewHolder(ListItemExtraOptionDetailsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

/*
 * Shows one row per fare category in a RecyclerView, each with a name, an icon and three prices
 * formatted by the shared Controller for the city given at construction. Icon paths without an
 * "http" prefix become absolute URLs under the service's host before loading. Tapping a row's
 * header shows or hides its price details. setLegalOptions swaps in a new list and redraws every
 * row.
 */
package com.fenlaza.uberapps.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.databinding.FareInfoItemBinding;
import com.fenlaza.uberapps.optimisedModel.Catagories;
import com.fenlaza.uberapps.utils.Localizer;

import java.util.ArrayList;

public class FareInfoAdapter extends RecyclerView.Adapter<FareInfoAdapter.MyViewHolder> {

    /**
     * Replaced as a whole by setLegalOptions, and getItemCount reads its size, so it must not be
     * null.
     */
    private ArrayList<Catagories> categories;
    Context context;
    /**
     * City id passed to every price formatting call, so all rows use that city's currency unit.
     */
    private String city_id;

    public FareInfoAdapter(ArrayList<Catagories> categories, Context context, String cityId) {
        this.categories = categories;
        this.context = context;
        this.city_id = cityId;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(FareInfoItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Catagories category = categories.get(position);
        holder.binding.title.setText(category.getCatName());
        String icon = category.getCat_icon_path();

        // A relative path such as "icons/x.png" gets the host prefixed, while any value starting
        // with "http" is used as is.
        if (icon != null && !icon.startsWith("http")) {
            icon = "https://rides.example/" + icon;
        }
        if (icon != null) {
            holder.binding.icon.setImageURI(icon);
        } else {
            // Clearing the image keeps a recycled holder from showing the previous category's
            // icon.
            holder.binding.icon.setImageBitmap(null);
        }

        Controller controller = Controller.getInstance();

        holder.binding.estFare.setText(controller.formatAmmountWithCurrencyUnit(category.getCat_base_price(), city_id));
        holder.binding.estFarePerKm.setText(controller.formatAmmountWithCurrencyUnit(category.getCat_fare_per_km(), city_id));
        holder.binding.estFarePerMin.setText(controller.formatAmmountWithCurrencyUnit(category.getCat_fare_per_min(), city_id));

        // Switches between VISIBLE and GONE; the expanded state is kept only on the view, not on
        // the category.
        holder.binding.layoutCategory.setOnClickListener(v -> {
            if (holder.binding.layoutInfo.getVisibility() == View.VISIBLE) {
                holder.binding.layoutInfo.setVisibility(View.GONE);
            } else {
                holder.binding.layoutInfo.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        FareInfoItemBinding binding;

        public MyViewHolder(@NonNull FareInfoItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            setFareDetailsLocalizeData(binding);
        }


        /**
         * These labels are the same for every row, so they are set once per holder at creation
         * rather than on each bind.
         */
        private void setFareDetailsLocalizeData(FareInfoItemBinding binding) {
            binding.text1.setText(Localizer.getLocalizerString("k_r64_s3_base_fare"));
            binding.text3.setText(Localizer.getLocalizerString("k_r65_s3_fare_per_km"));
            binding.text4.setText(Localizer.getLocalizerString("k_r66_s3_fare_per_min"));
        }
    }

    public void setLegalOptions(ArrayList<Catagories> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }
}

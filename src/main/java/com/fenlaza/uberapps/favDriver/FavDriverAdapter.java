/*
 * Shows favourite drivers in a RecyclerView, one ListItemFavDriverBinding row per list entry, with
 * name, category, photo, rating and a selected mark. In selection mode a row tap makes that entry
 * the single selected one (or clears it) and reports it to the listener; otherwise the delete icon
 * shows and reports removal requests. The selected flag lives on each FavDriverModel in the list,
 * so getSelectedFavDriver reads whatever the click handler last set.
 */
package com.fenlaza.uberapps.favDriver;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.databinding.ListItemFavDriverBinding;
import com.fenlaza.uberapps.optimisedModel.DriverModel;
import com.fenlaza.uberapps.utils.Localizer;

import java.util.ArrayList;
import java.util.List;

public class FavDriverAdapter extends RecyclerView.Adapter<FavDriverAdapter.MyViewHolder> {

    /**
     * Held by reference, so changes the caller makes to the list show after the next notify call.
     */
    private List<FavDriverModel> favDrivers = new ArrayList<>();
    private final Context context;
    /**
     * When true the delete icon is hidden and rows toggle selection; when false row taps do
     * nothing.
     */
    private boolean isForSelection = false;
    private final FavouriteDriversActivity.FavouriteListener favouriteListener;

    public FavDriverAdapter(List<FavDriverModel> favDrivers, Context context, boolean isForSelection, FavouriteDriversActivity.FavouriteListener favouriteListener) {
        this.favDrivers = favDrivers;
        this.context = context;
        this.isForSelection = isForSelection;
        this.favouriteListener = favouriteListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new MyViewHolder(ListItemFavDriverBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        FavDriverModel favDriver = favDrivers.get(position);
        // Rows whose model or driver is null are blanked and lose the recycled holder's listeners
        // and tag before binding stops here.
        if (favDriver == null || favDriver.getDriver() == null) {
            holder.binding.getRoot().setTag(null);
            holder.binding.getRoot().setOnClickListener(null);
            holder.binding.ivDelete.setOnClickListener(null);
            holder.binding.getRoot().setVisibility(View.INVISIBLE);
            return;
        }
        holder.binding.getRoot().setVisibility(View.VISIBLE);

        // Alternates row colour by position parity: position 0 gets white, 1 lighter_grey, 2 white
        // again.
        holder.binding.parentLayout.setBackgroundColor(Controller.getInstance().getResources().getColor(position % 2 == 0 ? R.color.white : R.color.lighter_grey));
        holder.binding.tvName.setText(favDriver.getDriver().getD_name());
        holder.binding.tvCategory.setText(favDriver.getDriver().getCatName());
        // The driver's profile path is appended to a fixed base URL.
        holder.binding.ivProfile.setImageURI("https://app.rides.example/webservices/images/originals/" + favDriver.getDriver().getD_profile_image_path());

        // D_rating must be numeric text, e.g. "4.5" gives 4.5 stars; a non-numeric string makes
        // parseFloat throw NumberFormatException.
        float rating = Float.parseFloat(favDriver.getDriver().getD_rating());

        holder.binding.btnRemove.setText(Localizer.getLocalizerString("k_s10_fav_remv"));
        holder.binding.ivDelete.setVisibility(isForSelection ? View.GONE : View.VISIBLE);
        holder.binding.ivSelected.setVisibility(favDriver.isSelected ? View.VISIBLE : View.GONE);

        holder.binding.ratingBar1.setRating(rating);
        holder.binding.getRoot().setTag(favDriver);

        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isForSelection) {
                    // The old flag is read before every entry is cleared, so tapping the selected
                    // row leaves none selected and tapping another row moves the selection to it.
                    boolean isSelected = favDriver.isSelected;
                    deselectOtherDrivers();
                    favDriver.isSelected = !isSelected;
                    // The whole list is redrawn because the previously selected row, wherever it
                    // is, must lose its mark.
                    notifyDataSetChanged();
                    if (favouriteListener != null) {
                        favouriteListener.onItemClicked(favDriver);
                    }
                }
            }
        });

        holder.binding.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (favouriteListener != null) {
                    favouriteListener.onRemoveClicked(favDriver);
                }
            }
        });
    }

    /**
     * Clears the flag on every entry, not only on visible rows.
     */
    private void deselectOtherDrivers() {
        for(FavDriverModel favDriverModel : favDrivers) {
            favDriverModel.isSelected = false;
        }
    }

    @Override
    public int getItemCount() {
        return favDrivers.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ListItemFavDriverBinding binding;

        public MyViewHolder(ListItemFavDriverBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * List.remove matches by equals; if no entry matches, nothing is removed but the list is still
     * redrawn.
     */
    public void removeItem(FavDriverModel favDriver) {

        favDrivers.remove(favDriver);
        notifyDataSetChanged();
    }

    public void setFavDrivers(List<FavDriverModel> favDrivers) {

        this.favDrivers = favDrivers;
        notifyDataSetChanged();
    }

    /**
     * Returns the driver of the first entry flagged selected, or null when none is; the click
     * handler leaves at most one flagged.
     */
    public DriverModel getSelectedFavDriver() {

        for (FavDriverModel model : favDrivers) {
            if (model.isSelected) {
                return model.getDriver();
            }
        }

        return null;
    }
}

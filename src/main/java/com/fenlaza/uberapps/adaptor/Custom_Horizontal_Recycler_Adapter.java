/*
 * Shows vehicle categories as a horizontal list of selectable cards. Each card has an icon, name,
 * seat capacity, estimated fare and the time for the nearest matching driver to reach the pickup
 * point. Selection is a flag held on the Catagories objects themselves. A card tap tells the
 * callback, then clears all flags, sets one, records it in lastPos and redraws every card. Setters
 * for city, drivers, categories and chosen extra options each replace a field and redraw all rows.
 * Tapping the fare or the info icon opens the fare estimate screen with trip figures read from the
 * host activity.
 */
package com.fenlaza.uberapps.adaptor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.activity.FareEstimateActivity;
import com.fenlaza.uberapps.activity.MainScreenActivity;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.databinding.CustomCarCatageryLayoutNew1Binding;
import com.fenlaza.uberapps.optimisedModel.Catagories;
import com.fenlaza.uberapps.optimisedModel.City;
import com.fenlaza.uberapps.optimisedModel.DriverModel;
import com.fenlaza.uberapps.optimisedModel.ExtraOption;
import com.fenlaza.uberapps.optimisedModel.PickDropSelectionModel;
import com.fenlaza.uberapps.utils.NotifyCarTypeChangeCallback;

import java.util.ArrayList;

public class Custom_Horizontal_Recycler_Adapter extends RecyclerView.Adapter<Custom_Horizontal_Recycler_Adapter.MyViewHolder> {
    private static final String TAG = "Custom_Horizontal_Recycler_Adapter";
    /**
     * Extra options chosen elsewhere; their fares are summed into the estimate screen's extOptFare
     * extra. setSelectedExtraOptions replaces the whole list.
     */
    ArrayList<ExtraOption> selectedExtOptions = new ArrayList<>();
    /**
     * Position of the card selected by the last tap; a tap on this same position is ignored.
     * Starts at 0.
     */
    int lastPos = 0;
    /**
     * Drivers searched for the nearest one per category; while it is empty, every timer shows a
     * dash.
     */
    private  ArrayList<DriverModel> driverList = new ArrayList<>();

    ArrayList<Catagories> categoryArrayList;
    private City city;

    /**
     * Host screen: used for resources, for starting the estimate screen and for reading
     * isEstimateLoading, minutes, distance and traffic difference.
     */
    private final MainScreenActivity context;

    NotifyCarTypeChangeCallback notifyCarTypeChangeCallback;

    public Custom_Horizontal_Recycler_Adapter(ArrayList<Catagories> cat_list, MainScreenActivity context, City city, NotifyCarTypeChangeCallback notifyCarTypeChangeCallback, int categoryType) {
        categoryArrayList = cat_list;
        this.context = context;
        this.city = city;
        this.notifyCarTypeChangeCallback = notifyCarTypeChangeCallback;
    }

    public void setCity(City city) {
        this.city = city;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list object, not a copy.
     */
    public ArrayList<DriverModel> getDriverList() {
        return driverList;
    }

    public void setDriverList(ArrayList<DriverModel> driverList) {
        this.driverList = driverList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(CustomCarCatageryLayoutNew1Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final Catagories listItem = categoryArrayList.get(position);

        // Rows are recycled, so the struck-through promo price is hidden first and shown again
        // below only when a promo applies.
        holder.binding.tvCarCategoryPromo.setVisibility(View.GONE);

        holder.binding.tvSeatCapacity.setText(listItem.getCat_max_size());
        holder.binding.tvCarCategoryName.setText(listItem.getCatName());
        holder.binding.tvCarCategoryName.setTag(listItem);
        holder.binding.rootView.setTag(listItem);
        String imgUrl = listItem.getCat_icon_path();
        // Relative icon paths get the base URL prefixed; paths starting with http, and null, are
        // passed on unchanged.
        if (imgUrl != null && !imgUrl.startsWith("http"))
            imgUrl = "https://cdn.example/" + imgUrl;

        holder.binding.ivCarCategoryIcon1.setImageURI(imgUrl);
        holder.binding.rootView.setOnClickListener(v -> {
            // The callback is told before the selection flags and lastPos change.
            if (lastPos != position) {
                notifyCarTypeChangeCallback.notifyCarTypeChange(position);
                setOneSelection(position);
            }
        });
        holder.binding.tvCarCategoryPrice.setOnClickListener(v -> {
            // Fare and info taps are both ignored while the host reports an estimate is loading.
            // Both controls are disabled while the intent is built and sent, then enabled again.
            if (!context.isEstimateLoading) {
                holder.binding.tvCarCategoryPrice.setEnabled(false);
                holder.binding.infoImg.setEnabled(false);
                Intent intent = new Intent(context, FareEstimateActivity.class).putExtra("category", listItem).putExtra("minute", context.getMinutes()).putExtra("distance", context.getDistanceCover()).putExtra("trafficStatusDifference", context.getTrafficStatusDifference());
                // city_id is added only when a city is set; extOptFare only for categories whose
                // is_extras flag equals "1".
                if (city != null) intent.putExtra("city_id", city.getCityId());
                if (listItem.getIs_extras().equals("1")) intent.putExtra("extOptFare", getExtraOpts());
                context.startActivity(intent);
                holder.binding.infoImg.setEnabled(true);
                holder.binding.tvCarCategoryPrice.setEnabled(true);
            }
        });

        // Same behaviour as the fare tap, so either control opens the estimate screen with the
        // same extras.
        holder.binding.infoImg.setOnClickListener(v -> {
            if (!context.isEstimateLoading) {
                holder.binding.infoImg.setEnabled(false);
                holder.binding.tvCarCategoryPrice.setEnabled(false);
                Intent intent = new Intent(context, FareEstimateActivity.class).putExtra("category", listItem).putExtra("minute", context.getMinutes()).putExtra("distance", context.getDistanceCover()).putExtra("trafficStatusDifference", context.getTrafficStatusDifference());
                if (city != null) intent.putExtra("city_id", city.getCityId());
                if (listItem.getIs_extras().equals("1")) intent.putExtra("extOptFare", getExtraOpts());
                context.startActivity(intent);
                holder.binding.tvCarCategoryPrice.setEnabled(true);
                holder.binding.infoImg.setEnabled(true);
            }
        });


        // Applies the background and base text colours; the fare block below overrides the price
        // colour when a fare is present, so this call has to run before it.
        setSelectionAttributes(holder, position);


        //set nearest driver's arrival time from the pickup point

        PickDropSelectionModel pickDropSelectionModel = Controller.getInstance().getPickDropSelectionModelObserver();

        // The timer needs a chosen pickup point; without one it shows a dash.
        if (pickDropSelectionModel != null && pickDropSelectionModel.isPickUpSelected())
            checkNearByDriverDistance(pickDropSelectionModel.pickUpLatLng.latitude, pickDropSelectionModel.pickUpLatLng.longitude, listItem.getCategoryId(), holder.binding.tvTimer);
        else
            holder.binding.tvTimer.setText("-");


        // A fare is shown only once the estimate and its extra-charges model exist; until then the
        // spinner takes the price's place.
        if (listItem.getEstimateFareModel() != null && listItem.getEstimateFareModel().getExtraChargesModel() != null) {
            if (listItem.getEstimateFareModel().getTripPayAmount() != null) {

                double price = Double.parseDouble(listItem.getEstimateFareModel().getTripPayAmount());
                double priceWithoutPromo = Double.parseDouble(listItem.getEstimateFareModel().getTripPayAmountWithoutPromo());

                // The currency city comes from the logged user, is overridden by the adapter's
                // city when set, and falls back to an empty id.
                String cityId = Controller.getInstance().getLoggedUser() != null ? Controller.getInstance().getLoggedUser().getCityId() : "";
                if (city != null) cityId = city.getCityId();
                holder.binding.tvCarCategoryPrice.setText(Controller.getInstance().formatAmmountWithCurrencyUnit(price, cityId));

                holder.binding.tvCarCategoryPrice.setVisibility(View.VISIBLE);
                holder.binding.progressBar.setVisibility(View.GONE);
                double promoAmount = Double.parseDouble(listItem.getEstimateFareModel().getTripPromoAmt());
                // With a promo, the pre-promo price is shown struck through beside the amount to
                // pay; e.g. 12.00 before promo, 3.00 off, 9.00 to pay. Selected cards use white
                // for both, others green and the hint colour.
                if (promoAmount > 0) {
                    holder.binding.tvCarCategoryPromo.setText(Controller.getInstance().formatAmmountWithCurrencyUnit(priceWithoutPromo, cityId));
                    holder.binding.tvCarCategoryPromo.setVisibility(View.VISIBLE);
                    holder.binding.tvCarCategoryPromo.setPaintFlags(holder.binding.tvCarCategoryPromo.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    if (categoryArrayList.get(position).isSelected()) {
                        holder.binding.tvCarCategoryPromo.setTextColor(context.getResources().getColor(R.color.white));
                        holder.binding.tvCarCategoryPrice.setTextColor(context.getResources().getColor(R.color.white));
                    } else {
                        holder.binding.tvCarCategoryPrice.setTextColor(context.getResources().getColor(R.color.green));
                        holder.binding.tvCarCategoryPromo.setTextColor(context.getResources().getColor(R.color.hint_color));
                    }
                } else {
                    holder.binding.tvCarCategoryPromo.setVisibility(View.GONE);
                    if (categoryArrayList.get(position).isSelected()) {
                        holder.binding.tvCarCategoryPrice.setTextColor(context.getResources().getColor(R.color.white));
                    } else {
                        holder.binding.tvCarCategoryPrice.setTextColor(context.getResources().getColor(R.color.edit_text_color));
                    }
                }
            }
        } else {
            holder.binding.tvCarCategoryPrice.setVisibility(View.GONE);
            holder.binding.progressBar.setVisibility(View.VISIBLE);
        }


        // The last card gets a 12dp end margin, converted to pixels with the display density.
        // Other cards get rightMargin set to 0, since a recycled view may have been the last card
        // before.
        if (position == (categoryArrayList.size() - 1)) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.binding.getRoot().getLayoutParams();
            params.setMarginEnd((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics()));

            holder.binding.getRoot().setLayoutParams(params);
        } else {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.binding.getRoot().getLayoutParams();
            params.rightMargin = 0;
            holder.binding.getRoot().setLayoutParams(params);
        }
    }

    /**
     * Adds the fares of the chosen extra options, skipping any that fail to parse; e.g. "2.5", "x"
     * and "1" give 3.5. Returns 0 for an empty list.
     */
    private double getExtraOpts() {
        double charges = 0D;
        if (selectedExtOptions.size() > 0) {
            for (ExtraOption extraOption : selectedExtOptions) {
                try {
                    double price = Double.parseDouble(extraOption.getFare());
                    charges += price;
                } catch (Exception ignored) {

                }
            }
        }
        return charges;
    }

    /**
     * Keeps exactly one category selected: clears every flag, sets the tapped one, records it and
     * redraws all cards.
     */
    private void setOneSelection(int position) {
        for (int i = 0; i < categoryArrayList.size(); i++) {
            categoryArrayList.get(i).setSelected(false);
        }
        categoryArrayList.get(position).setSelected(true);
        lastPos = position;
        notifyDataSetChanged();
    }

    /**
     * The card background switches between the selected and unselected drawables; the name colour
     * is the same in both states.
     */
    private void setSelectionAttributes(MyViewHolder holder, int position) {
        if (categoryArrayList.get(position).isSelected()) {

            holder.binding.rootView.setBackgroundResource(R.drawable.rounded_corner_selected);

            holder.binding.tvCarCategoryName.setTextColor(context.getResources().getColor(R.color.black_dark));
            holder.binding.tvCarCategoryPrice.setTextColor(context.getResources().getColor(R.color.white));

        } else {
            holder.binding.rootView.setBackgroundResource(R.drawable.rounded_corner_unselected);
            holder.binding.tvCarCategoryName.setTextColor(context.getResources().getColor(R.color.black_dark));
            holder.binding.tvCarCategoryPrice.setTextColor(context.getResources().getColor(R.color.edit_text_color));
        }
    }

    @Override
    public int getItemCount() {
        return categoryArrayList.size();
    }

    public void setSelectedExtraOptions(ArrayList<ExtraOption> selectedExtOptions) {
        this.selectedExtOptions = selectedExtOptions;
        notifyDataSetChanged();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        CustomCarCatageryLayoutNew1Binding binding;

        public MyViewHolder(@NonNull CustomCarCatageryLayoutNew1Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    //Driver's Distance
    private void checkNearByDriverDistance(double pickUpLatitude, double pickUpLongitude, String categoryId, TextView textView) {

        // Finds the nearest driver serving categoryId by great-circle distance from the pickup and
        // shows the rough arrival time in whole minutes. A zero latitude or longitude counts as no
        // pickup, and any parse error shows a dash.
        try {
            if (driverList.size() == 0 || pickUpLatitude == 0 || pickUpLongitude == 0) {
                textView.setText("-");
                return;
            }

            // -1 marks that no driver matching the category has been found yet.
            double distance, minDistance = -1;

            //Iterate each driver
            for (DriverModel item : driverList) {

                if (item.getDcCateg() != null)
                    for (int i = 0; i < item.getDcCateg().length; i++) {

                        // A driver counts if any entry of its category array matches, ignoring
                        // case; a driver listing the category twice is measured twice with the
                        // same result.
                        if (item.getDcCateg()[i].equalsIgnoreCase(categoryId)) {
                            distance = distance(pickUpLatitude, pickUpLongitude, Double.parseDouble(item.getD_lat()), Double.parseDouble(item.getD_lng()));

                            if (minDistance == -1 || distance <= minDistance) {
                                minDistance = distance;
                            }
                        }
                    }
            }

            if (minDistance == -1) {
                textView.setText("-");

            } else {
                // Assumes 15 km per hour, so minutes = km * 60 / 15. E.g. 2.5 km gives "10.0", cut
                // at the dot to 10, shown as "10mn"; 0.2 km gives 0.8, cut to 0, shown as "1mn".
                String time = String.valueOf((minDistance * 60D) / 15D);

                int min = Integer.parseInt(time.split("\\.")[0]);

                textView.setText(min <= 1 ? "1mn" : min + "mn");
            }
        } catch (Exception e) {
            textView.setText("-");
        }
    }


    /**
     * Great-circle distance by the spherical law of cosines. The arc in degrees is scaled by 60
     * and 1.1515, then by 1.609344 (miles to kilometres).
     */
    private double distance(double lat1, double lon1, double lat2, double lon2) {
        double theta = lon1 - lon2;

        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));

        dist = Math.acos(dist);
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515;
        dist = dist * 1.609344;
        Log.e("distancefdcv", dist + "");

        return (dist);
    }


    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    private double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

    /**
     * Replaces categories and city together and redraws; lastPos keeps its old value.
     */
    public void setCatList(ArrayList<Catagories> categories,City city) {

        categoryArrayList=categories;
        this.city=city;
        notifyDataSetChanged();
    }

    /**
     * Reads the promo code from the first category's estimate; null when the list is null or
     * empty.
     */
    public String getPromoCode() {
        if(categoryArrayList!=null&&categoryArrayList.size()>0)
            return categoryArrayList.get(0).getEstimateFareModel().getPromoCode();
        return null;
    }
}

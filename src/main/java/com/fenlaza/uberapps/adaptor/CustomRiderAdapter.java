/*
 * Shows a rider's trips in a list. getView inflates a new ReviewListBinding row for each position,
 * fills it from a TripHistoryModel, and wires its buttons. Cancel and call taps go to the
 * fragment's ClickListenerCallback; row taps open a dialog or another activity. Trips arrive a
 * page at a time through addHistory and are reset by clear, and getLastOffSet and getHasMore work
 * out paging from the list size. Categories given to setCategories decide whether a row shows its
 * payment block and pickup instructions. The current trip stored in controller.pref decides
 * whether cancel is hidden, and in incoming mode a tapped trip can be written there as the new
 * current trip.
 */
package com.fenlaza.uberapps.adaptor;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.toolbox.ImageLoader;
import com.google.gson.Gson;
import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.activity.FragmentRouteNavigation;
import com.fenlaza.uberapps.activity.TripDetailsActivity;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.databinding.ReviewListBinding;
import com.fenlaza.uberapps.fragments.UpcomingTripsFragment;
import com.fenlaza.uberapps.optimisedModel.Catagories;
import com.fenlaza.uberapps.optimisedModel.DataParser;
import com.fenlaza.uberapps.optimisedModel.DriverModel;
import com.fenlaza.uberapps.optimisedModel.TripHistoryModel;
import com.fenlaza.uberapps.utils.Localizer;
import com.fenlaza.uberapps.utils.ParseJson;
import com.fenlaza.uberapps.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CustomRiderAdapter extends BaseAdapter {

    private Context context;
    private AlertDialog notificationMessageDialog;
    private LayoutInflater inflater;
    private List<TripHistoryModel> tripHistoryList;
    /**
     * Only the three-argument constructor sets this. When true, assigned trips can show cancel,
     * and tapping a row whose status is neither request nor assigned can make it the current trip.
     */
    boolean incoming = false;
    /**
     * Stays null with the one-argument constructor, so cancel and call taps then do nothing.
     */
    private UpcomingTripsFragment.ClickListenerCallback mCallback;
    /**
     * Starts empty, so setTripInstructions finds no category and hides the payment block until
     * setCategories supplies a list.
     */
    ArrayList<Catagories> catList = new ArrayList<>();
    /**
     * Fetched from the Controller singleton at construction, and fetched again in getView if it is
     * null.
     */
    private ImageLoader imageLoader = Controller.getInstance().getImageLoader();
    private Controller controller;
    private static final String TAG = CustomRiderAdapter.class.getSimpleName();


    public CustomRiderAdapter(Context context) {
        this.context = context;
        // The application context must be a Controller, or this cast throws ClassCastException.
        controller = (Controller) context.getApplicationContext();
        tripHistoryList = new ArrayList<>();
    }

    public CustomRiderAdapter(FragmentActivity context, boolean incoming, UpcomingTripsFragment.ClickListenerCallback clickListenerCallback) {
        this.incoming = incoming;
        this.context = context;
        controller = (Controller) context.getApplicationContext();
        tripHistoryList = new ArrayList<>();
        mCallback = clickListenerCallback;
    }

    @Override
    public int getCount() {
        return tripHistoryList.size();
    }

    @Override
    public TripHistoryModel getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getCount()-1.
        return tripHistoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids do not follow a trip after clear or addHistory.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is looked up once, on the first row, and reused after that.
        if (inflater == null)
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new binding is inflated on every call and the convertView passed in is never reused,
        // so rows are not recycled.
        ReviewListBinding binding = ReviewListBinding.inflate(inflater, parent, false);
        convertView = binding.getRoot();

        if (imageLoader == null)
            imageLoader = Controller.getInstance().getImageLoader();
        // Localized labels are set first; the placeholder text on rideType is then overwritten
        // below with the status text.
        setYourTripsLocalizeData(binding);
        TripHistoryModel tripHistoryModel = tripHistoryList.get(position);
        binding.tvTripHistoryServiceName.setText(tripHistoryModel.getCatName());
        if (tripHistoryModel.getExtraOptions() != null) {
            // The text in brackets comes from getCoPassInfo passed to getExtraOptionsText;
            // getExtraOptions is only tested for null.
            String catNameAndOption = tripHistoryModel.getCatName() + " (" + controller.getExtraOptionsText(tripHistoryModel.getCoPassInfo()) + ")";
            binding.tvTripHistoryServiceName.setText(catNameAndOption);
        }
        // Cancel is offered for requested trips, and for assigned trips only in incoming mode.
        if (tripHistoryModel.getTripStatus().equals("request") || (tripHistoryModel.getTripStatus().equals("assigned") && this.incoming)) {

            // Hide cancel for the trip that is already the current one
            String tripString = controller.pref.getTripResponce();
            new ParseJson(context);
            // If no trip is stored, or it has no id, the cancel button stays visible. It is hidden
            // only when this row is the stored current trip.
            TripHistoryModel oldTripHistory = DataParser.parseSingleTrip(tripString);
            if (oldTripHistory != null && oldTripHistory.getTripId() != null && tripHistoryModel.getTripId().equals(oldTripHistory.getTripId())) {
                binding.requestCancel.setVisibility(View.GONE);
            } else {
                binding.requestCancel.setVisibility(View.VISIBLE);
            }

        } else {
            binding.requestCancel.setVisibility(View.GONE);
        }
        setTripInstructions(binding.tvInstructions, binding.tripPayMode, binding.tripPayAmount, binding.layoutTripPayment, tripHistoryModel);
        binding.rideType.setTextColor(Utils.getColorForStatus(tripHistoryModel.getTripStatus()));
        String status = Utils.getTextForStatus(tripHistoryModel.getTripStatus(), tripHistoryModel.getTripPayStatus());
        binding.rideType.setText(status);


        // The actual pickup address is used when it is non-blank and not the literal text "null";
        // otherwise the planned from-location is used. Pickup notes go in front of either: notes
        // "Gate 3" with location "Main St" give "Gate 3, Main St".
        if (tripHistoryModel.getActualFromLoc() != null && tripHistoryModel.getActualFromLoc().trim().length() != 0
                && !tripHistoryModel.getActualFromLoc().equals("null")) {
            if (tripHistoryModel.getPickupNotes() != null) {
                binding.pickupLocation.setText(tripHistoryModel.getPickupNotes() + ", " + tripHistoryModel.getActualFromLoc());
            } else {
                binding.pickupLocation.setText(tripHistoryModel.getActualFromLoc());
            }
        } else {
            if (tripHistoryModel.getPickupNotes() != null) {
                binding.pickupLocation.setText(tripHistoryModel.getPickupNotes() + ", " + tripHistoryModel.getTripFromLoc());
            } else {
                binding.pickupLocation.setText(tripHistoryModel.getTripFromLoc());
            }
        }
        // Same preference for the drop address as for pickup, but without notes.
        if (tripHistoryModel.getActualToLoc() != null && tripHistoryModel.getActualToLoc().trim().length() != 0
                && !tripHistoryModel.getActualToLoc().equals("null"))
            binding.dropLocation.setText(tripHistoryModel.getActualToLoc());
        else
            binding.dropLocation.setText(tripHistoryModel.getTripToLoc());

        binding.timestamp.setText(Utils.convertServerDateToAppLocalDate(tripHistoryModel.getTripDate()));
        // Each button's tag carries its row's trip, so the shared listeners can tell which trip
        // was tapped.
        binding.requestCancel.setTag(tripHistoryModel);
        binding.requestCancel.setOnClickListener(onCancelClickListenr);
        binding.revi.setTag(tripHistoryModel);
        binding.revi.setOnClickListener(onClickListener);

        DriverModel d = tripHistoryModel.getDriver();
        // This is a substring test on a comma-separated text, so any status that appears inside it
        // shows the driver block, not only the four whole words.
        if ("assigned,arrive,begin,accept".contains(tripHistoryModel.getTripStatus())) {
            if (d != null) {
                binding.layoutDriver.setVisibility(View.VISIBLE);
                binding.callMe.setVisibility(View.VISIBLE);
                binding.name.setText(d.getD_name());
                binding.callMe.setTag(tripHistoryModel);
                binding.callMe.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(final View view) {
                        TripHistoryModel tripHistoryModel = (TripHistoryModel) view.getTag();
                        if (mCallback != null) {
                            mCallback.onContactDriver(tripHistoryModel);
                        }
                    }
                });
                String imagePath = d.getD_profile_image_path();
                // A blank image path, or the literal "null", shows the placeholder. Any other path
                // is appended to a fixed base URL.
                if (imagePath != null && !imagePath.equals("") && !imagePath.equals("null")) {
                    String URL = "https://app.rideservice.example/webservices/images/originals/" + d.getD_profile_image_path();
                    binding.icon.setImageURI(URL);
                } else {
                    binding.icon.setImageResource(R.drawable.profile_placeholder);
                }
            } else {
                binding.layoutDriver.setVisibility(View.GONE);
            }

        } else {
            binding.layoutDriver.setVisibility(View.GONE);
        }
        // The separator and details container hide only when both the driver and payment blocks
        // are gone. This must run after setTripInstructions, which sets layoutTripPayment's final
        // visibility.
        if (binding.layoutDriver.getVisibility() == View.GONE && binding.layoutTripPayment.getVisibility() == View.GONE) {
            binding.view1.setVisibility(View.GONE);
            binding.layoutTripDetails.setVisibility(View.GONE);
        } else {
            binding.view1.setVisibility(View.VISIBLE);
            binding.layoutTripDetails.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * A null list is ignored and the previous categories stay. A non-null list is stored by
     * reference and every row is redrawn.
     */
    public void setCategories(ArrayList<Catagories> catList) {

        if (catList != null) {
            this.catList = catList;
            notifyDataSetChanged();
        }

    }

    private View.OnClickListener onCancelClickListenr = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TripHistoryModel tripHistoryModel = (TripHistoryModel) view.getTag();
            if (mCallback != null) {
                mCallback.onCancelTrip(tripHistoryModel);
            }
        }
    };

    /**
     * Shared by every row, so the 2.5-second window covers taps on any row, not just repeat taps
     * on the same one.
     */
    private long lastClickTime = 0;
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            // Ignore taps that come within 2.5 seconds of the previous one
            boolean isValid = lastClickTime == 0;
            final long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
            // Zero means no tap has been accepted yet. The time is measured from the last accepted
            // tap: with a tap accepted at 1000 ms, a tap at 3000 ms (gap 2000) is ignored, and a
            // tap at 3600 ms (gap 2600, over 2500) is accepted.
            if (lastClickTime != 0) {
                if (currentTimeMillis - lastClickTime > 2500L) {
                    isValid = true;
                } else {
                    isValid = false;
                }
            }
            if (!isValid)
                return;
            lastClickTime = currentTimeMillis;
            TripHistoryModel tripHistoryModel = (TripHistoryModel) view.getTag();
            if (tripHistoryModel != null) {
                if (tripHistoryModel.getTripStatus().equals("request")) {
                    // A requested trip shows one alert. A second tap while that alert is still
                    // showing opens nothing.
                    if (notificationMessageDialog != null && notificationMessageDialog.isShowing())
                        return;
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
                        builder.setMessage(Localizer.getLocalizerString("k_r21_s10_drvr_asign_shrtly"));
                        builder.setCancelable(false);
                        builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), (dialog, which) -> dialog.dismiss());
                        notificationMessageDialog = builder.create();
                        notificationMessageDialog.show();
                    } catch (Exception e) {
                        Log.e(TAG, "showNotificationMessage: " + e.getMessage(), e);
                    }
                } else if (tripHistoryModel.getTripStatus().equals("assigned") || incoming) {
                    if (incoming && (!tripHistoryModel.getTripStatus().equals("assigned"))) {
                        String tripString = controller.pref.getTripResponce();
                        new ParseJson(context);
                        TripHistoryModel oldTripHistory = DataParser.parseSingleTrip(tripString);
                        // If a current trip is already stored, the user gets a toast and nothing
                        // changes.
                        if (oldTripHistory != null && oldTripHistory.getTripId() != null) {
                            Toast.makeText(controller, Localizer.getLocalizerString("k_46_s4_already_in_trip"), Toast.LENGTH_SHORT).show();
                        } else {
                            // The tapped trip becomes the current trip. It is set on the
                            // controller, its chat reference is created, and its JSON, status and
                            // id are saved to prefs before navigation starts. Later getView calls
                            // then hide cancel for it.
                            Gson gson = new Gson();
                            controller.setCurrentTrip(tripHistoryModel);
                            controller.createReferenceForTripChat(tripHistoryModel);
                            controller.pref.setTripResponce(gson.toJson(tripHistoryModel));
                            controller.pref.setTripStatus(tripHistoryModel.getTripStatus());
                            controller.pref.setTripId(tripHistoryModel.getTripId());
                            controller.setAccepted(true);
                            Intent intent = new Intent(context, FragmentRouteNavigation.class);
                            context.startActivity(intent);
                            // finish only works when the context is a FragmentActivity; a failed
                            // cast or any other exception is swallowed.
                            try {
                                ((FragmentActivity) context).finish();
                            } catch (Exception ignored) {
                            }
                        }

                    }
                } else {
                    // Every other status opens the trip details screen, passing the whole model as
                    // an extra.
                    Intent intent = new Intent(context, TripDetailsActivity.class);
                    intent.putExtra("tripHistory", tripHistoryModel);
                    context.startActivity(intent);
                }
            }
        }
    };

    /**
     * Picks the first category whose id matches the driver's category id, ignoring case. With no
     * driver or no match, the instructions and payment block are hidden.
     */
    private void setTripInstructions(TextView tvInstructions, TextView tripPayMode, TextView tripPayAmount, View layoutTripPayment, TripHistoryModel tripHistoryModel) {
        Catagories category1 = null;
        if (catList != null && tripHistoryModel != null && tripHistoryModel.getDriver() != null) {
            for (Catagories c : catList) {
                if (c.getCategoryId().equalsIgnoreCase(tripHistoryModel.getDriver().getCategoryId())) {
                    category1 = c;
                    break;
                }
            }
        }
        if (category1 != null) {
            layoutTripPayment.setVisibility(View.VISIBLE);


            // Pickup instructions show only for accept or arrive, when the from-location or pickup
            // notes pass Utils.isTextContains, and when the category has airport instructions.
            // Every path that hides them also clears the tag.
            if (tripHistoryModel.getTripStatus().equalsIgnoreCase("accept")
                    || tripHistoryModel.getTripStatus().equalsIgnoreCase("arrive")) {
                if (Utils.isTextContains(tripHistoryModel.getTripFromLoc()) || Utils.isTextContains(tripHistoryModel.getPickupNotes())) {
                    if (category1.getAirport_instructions() != null) {
                        tvInstructions.setVisibility(View.VISIBLE);
                        tvInstructions.setTag(category1.getAirport_instructions());
                        tvInstructions.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v.getTag() != null) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setTitle(Localizer.getLocalizerString("k_1_23_pckup_ins"));
                                    // The text stored in the tag is rendered as HTML in the
                                    // dialog.
                                    builder.setMessage(Html.fromHtml(v.getTag() + ""));
                                    builder.setCancelable(false);
                                    builder.setInverseBackgroundForced(false);
                                    builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    AlertDialog alertDialog = builder.create();
                                    alertDialog.show();
                                }
                            }
                        });
                    } else {
                        tvInstructions.setTag(null);
                        tvInstructions.setVisibility(View.GONE);
                    }
                } else {
                    tvInstructions.setTag(null);
                    tvInstructions.setVisibility(View.GONE);
                }
            } else {
                tvInstructions.setTag(null);
                tvInstructions.setVisibility(View.GONE);
            }

            // Also a substring test. For statuses outside this list, the payment block made
            // visible above is hidden again.
            if ("request,assigned,arrive,begin,accept".contains(tripHistoryModel.getTripStatus())) {
                if (tripHistoryModel.getTripPayMode() != null && !tripHistoryModel.getTripPayMode().trim().isEmpty() && !tripHistoryModel.getTripPayMode().trim().equalsIgnoreCase("null")
                        && category1.getShow_paymode().equalsIgnoreCase("1")) {
                    tripPayMode.setVisibility(View.VISIBLE);
                    tripPayMode.setText(Localizer.getLocalizerString("k_1_s8_pay_via") + " " + tripHistoryModel.getTripPayMode());
                } else {
                    tripPayMode.setVisibility(View.GONE);
                }
                // The amount must be non-blank, not "null", and not exactly "0", and the
                // category's show_fare must be "1". So "0.00" still shows, formatted in the trip
                // city's currency.
                if (tripHistoryModel.getTripPayAmount() != null && !tripHistoryModel.getTripPayAmount().trim().isEmpty() &&
                        !tripHistoryModel.getTripPayAmount().trim().equalsIgnoreCase("null")
                        && !tripHistoryModel.getTripPayAmount().trim().equalsIgnoreCase("0") && category1.getShow_fare().equalsIgnoreCase("1")) {
                    tripPayAmount.setVisibility(View.VISIBLE);

                    tripPayAmount.setText(Localizer.getLocalizerString("k_1_s8_est") + " " + controller.formatAmmountWithCurrencyUnit(tripHistoryModel.getTripPayAmount(), tripHistoryModel.getCityId()));
                } else {
                    tripPayAmount.setVisibility(View.GONE);
                }
            } else {
                layoutTripPayment.setVisibility(View.GONE);
            }

        } else {
            tvInstructions.setTag(null);
            tvInstructions.setVisibility(View.GONE);
            layoutTripPayment.setVisibility(View.GONE);
        }
    }
    /**
     * Sets the fixed labels on each new row, since rows are never recycled.
     */
    private void setYourTripsLocalizeData(ReviewListBinding binding) {
        binding.callMe.setText(Localizer.getLocalizerString("s_2_s10_call_me"));
        binding.rideType.setText(Localizer.getLocalizerString("k_r1_s10_ride"));
        binding.msaTvPickup.setText(Localizer.getLocalizerString("k_1_s11_pickup_n_loc"));
        binding.msaTvDrop.setText(Localizer.getLocalizerString("k_11_s8_search_drop_location"));
        binding.requestCancel.setText(Localizer.getLocalizerString("k_30_s6_cancel_j"));
        String tvTripHistoryServiceHeader = String.format("%s: ", Localizer.getLocalizerString("k_2_s40_ctgory"));
        binding.tvTripHistoryServiceHeader.setText(tvTripHistoryServiceHeader);

    }

    public int getDataLimit() {
        // Page size for loading trips.
        return 10;
    }

    public int getLastOffSet() {
        // The offset is the number of trips already loaded; after two full pages it is 20.
        return tripHistoryList.size();
    }

    public boolean getHasMore() {
        // More pages are assumed whenever the count is a multiple of 10: 20 gives true and 23
        // gives false. An empty list also gives true.
        return getCount() % getDataLimit() == 0;
    }

    public void clear() {
        tripHistoryList.clear();
        notifyDataSetChanged();
    }

    public void addHistory(List<TripHistoryModel> historyList) {
        // Appends without removing duplicates; a null list makes addAll throw
        // NullPointerException.
        tripHistoryList.addAll(historyList);
        notifyDataSetChanged();
    }
}

/*
 * Drives the pickup and drop address search on the main map screen. Typing in either field sends a
 * debounced place-autocomplete request, and its results fill a list; picking a result geocodes its
 * place id. Tapping the map centre reverse-geocodes the camera target, and a recent or favourite
 * entry sets the drop directly. Every path writes into the shared PickDropSelectionModel held by
 * Controller and then calls manageUiAfterSearching, which redraws buttons, texts, panels, drivers
 * and the route from that model. Two static one-shot flags let code change the search fields
 * without the text watchers treating it as typing.
 */
package com.fenlaza.uberapps.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.fenlaza.uberapps.MapHelper.DirectionFinder;
import com.fenlaza.uberapps.MapHelper.VolleyJSONRequest;
import com.fenlaza.uberapps.MapHelper.adapter.AutoCompleteAdapter;
import com.fenlaza.uberapps.MapHelper.geocoder.AddressComponent;
import com.fenlaza.uberapps.MapHelper.geocoder.GeoCoderResponse;
import com.fenlaza.uberapps.MapHelper.geocoder.Result;
import com.fenlaza.uberapps.MapHelper.model.PlacePredictions;
import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.databinding.ActivityMainScreenBinding;
import com.fenlaza.uberapps.databinding.MainScreenSearchHeaderBinding;
import com.fenlaza.uberapps.databinding.PickupDetailsLayoutBinding;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.optimisedModel.PickDropSelectionModel;
import com.fenlaza.uberapps.recentFavAddress.FavAddressModel;
import com.fenlaza.uberapps.recentFavAddress.RecentAddressAdapter;
import com.fenlaza.uberapps.utils.Localizer;
import com.fenlaza.uberapps.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the Volley listener for autocomplete requests, where onResponse fills the result list,
 * and as the click listener for the tap area and both search icons.
 */
public class MainScreenSearchingHelper implements Response.ErrorListener, Response.Listener<String>, View.OnClickListener {
    private static final String TAG = MainScreenSearchingHelper.class.getSimpleName();

    /**
     * Cast from the constructor's Context. Its bindings, map, handler and driver-tracking fields
     * are read and written throughout.
     */
    MainScreenActivity activity;
    /**
     * Latest autocomplete response. onItemClick indexes into its place list, so it must match what
     * the result list shows.
     */
    PlacePredictions predictions;
    /**
     * Created on the first response and reused after that, with its contents swapped on each
     * response.
     */
    private AutoCompleteAdapter mAutoCompleteAdapter;

    ActivityMainScreenBinding binding;
    MainScreenSearchHeaderBinding headerBinding;

    /**
     * One-shot flags read and cleared by the text watchers. isFromButtonClick keeps the result
     * list hidden for the next qualifying text change. isFromUpdateTextFromCallTrip is set just
     * before a programmatic setText, so the watcher skips the autocomplete request and clears the
     * flag. Being static, they are shared by all instances.
     */
    public static boolean isFromButtonClick, isFromUpdateTextFromCallTrip;

    private Controller controller;

    /**
     * The Context must be a MainScreenActivity whose binding and headerBinding are already set,
     * and its application context must be a Controller, or the casts and reads here fail.
     */
    public MainScreenSearchingHelper(Context activity) {
        this.activity = (MainScreenActivity) activity;

        controller = (Controller) this.activity.getApplicationContext();

        this.binding = this.activity.binding;
        this.headerBinding = this.activity.headerBinding;

        binding.tvTapText.setText(Localizer.getLocalizerString("k_r62_s3_tap_hre"));
        binding.tvCenterText.setText(Localizer.getLocalizerString("k_r61_s3_pick_rup"));

        // Watchers and listeners are attached before the click listeners, and the fare panel
        // starts hidden.
        manageSerching();
        setPanelInVisible();

        binding.llTapLayout.setOnClickListener(this);
        headerBinding.msaIvDropSearch.setOnClickListener(this);
        headerBinding.msaIvPickupSearch.setOnClickListener(this);
    }

    /**
     * Fills whichever slot is still empty from the camera's centre: pickup first, then drop; with
     * both set, the tap does nothing. A drop at 100 or less from the pickup (per Utils.distance)
     * is refused with the same-location popup instead of being geocoded. For example, a distance
     * of 80 shows the popup, while 150 geocodes.
     */
    public void onTapLayoutClecked() {
        PickDropSelectionModel model = controller.getPickDropSelectionModelObserver();
        if (model != null) {
            LatLng latLng = activity.mMap.getCameraPosition().target;
            if (!model.isPickUpSelected()) {
                activity.isRouteNotDraw = true;
                // Set so the setText that follows a successful geocode does not reopen the result
                // list.
                isFromButtonClick = true;
                fatchAddress(latLng.latitude, latLng.longitude, true, model);
            } else if (!model.isDropSelected()) {
                isFromButtonClick = true;
                float distance = Utils.distance(model.pickUpLatLng, latLng);
                if (distance > 100) {
                    fatchAddress(latLng.latitude, latLng.longitude, false, model);
                } else {
                    activity.showSameLocationPopup();
                }
            }
        }
    }

    /**
     * Reverse-geocodes lat/lng and, on success, stores it as pickup or drop in pickdropModel. The
     * stored coordinates are the ones passed in, not the geocoder's; the geocoded location and a
     * non-empty formatted address only decide success. Any failure (no success, non-OK status, no
     * results, missing geometry or address) runs the matching cancel, which clears that slot.
     */
    private void fatchAddress(final double lat, final double lng, final boolean isPickUp, final PickDropSelectionModel pickdropModel) {
        activity.showProgress();
        String url = "https://maps.google.com/maps/api/geocode/json?latlng=" + lat + "," + lng + "&key=" + MainScreenActivity.controller.getConstantsValueForKey("gkey");
        // Replaces any space with %20 so the URL stays valid.
        url = url.replaceAll(" ", "%20");
        // the API key is left out of the log
        Log.d(TAG, "fatchAddress: url: " + url.substring(0, url.indexOf("&key=")));
        HashMap<String, String> param = new HashMap<>();

        // WebService reports the outcome here, and the result's toString() is parsed as geocoder
        // JSON.
        WebService.excuteRequest(activity, Request.Method.GET, param, url, new WebService.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(Object object, boolean isSuccess, VolleyError error) {

                // Progress is hidden before parsing, so it goes away on every outcome, including
                // an exception below.
                activity.hideProgress();

                LatLng latLng = null;
                String adds = "";
                String postalCode = "";

                try {
                    if (isSuccess) {
                        GeoCoderResponse response = new Gson().fromJson(object.toString(), GeoCoderResponse.class);
                        if (response != null) {
                            // Only the first result is used, and only when the status is OK.
                            if (response.getStatus().equalsIgnoreCase("OK")
                                    && response.getResults() != null && response.getResults().size() > 0) {
                                Result result = response.getResults().get(0);
                                if (result != null) {
                                    adds = !Utils.isNullOrEmpty(result.getFormattedAddress()) ? result.getFormattedAddress() : "";
                                    if (result.getGeometry() != null && result.getGeometry().getLocation() != null) {
                                        latLng = result.getGeometry().getLocation().getLatLng();
                                    }
                                    if (result.getAddressComponents() != null && result.getAddressComponents().size() > 0) {
                                        for (AddressComponent addressComponent : result.getAddressComponents()) {
                                            // Takes the long name of the first component whose
                                            // first listed type is postal_code; postal_code later
                                            // in a type list does not match. If nothing matches,
                                            // postalCode stays empty.
                                            if (addressComponent.getTypes() != null && addressComponent.getTypes().size() > 0 && addressComponent.getTypes().get(0).equalsIgnoreCase("postal_code")) {
                                                postalCode = addressComponent.getLongName();
                                                break;
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Only a quota error is shown to the user. Other non-OK statuses
                                // fall through to the cancel below.
                                if (response.getStatus().equalsIgnoreCase("OVER_QUERY_LIMIT")) {
                                    Toast.makeText(activity, response.getErrorMessage(), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }

                    // Success needs both a geocoded location and an address; an address alone is
                    // not enough.
                    if (latLng != null && !Utils.isNullOrEmpty(adds)) {
                        if (isPickUp) {
                            pickdropModel.setPickData(true, adds, postalCode, new LatLng(lat, lng));
                            headerBinding.msaTvPickupSearchDetails.setVisibility(View.VISIBLE);
                            // Set just before setText so the pickup watcher does not search for
                            // the geocoded address.
                            isFromUpdateTextFromCallTrip = true;
                            headerBinding.msaEdPickup.setText(adds);
                            manageUiAfterSearching();
                        } else {
                            pickdropModel.setDropData(true, adds, new LatLng(lat, lng));
                            isFromUpdateTextFromCallTrip = true;
                            headerBinding.msaEdDrop.setText(adds);
                            manageUiAfterSearching();
                        }
                    } else {
                        // Clears the slot the tap tried to fill, which also refreshes the UI
                        // through manageUiAfterSearching.
                        if (isPickUp)
                            onPickUpCencelClicked();
                        else
                            onDropCancelClicked();
                    }
                } catch (Exception e) {
                    // Any exception while parsing or updating views is only logged.
                    Log.e(TAG, "onUpdateDeviceTokenOnServer: " + e.getMessage(), e);
                }

            }
        });
    }


    private String getSuburbPostalCode(JSONArray originalObject) {
        String searchStrings = "postal_code";
        try {
            if (originalObject != null && originalObject.length() > 0) {
                JSONArray addressComponents = originalObject.getJSONObject(0).getJSONArray("address_components");
                for (int i = 0; i < addressComponents.length(); i++) {
                    JSONObject typeObject = addressComponents.getJSONObject(i);
                    JSONArray typesArray = typeObject.getJSONArray("types");
                    for (int j = 0; j < typesArray.length(); j++) {
                        String type = typesArray.getString(j);
                        if (type.equals(searchStrings)) {
                            return (typeObject.getString("short_name"));
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getSuburbPostalCode: " + e.getMessage(), e);
        }
        return null;
    }

    /**
     * Handles a tap on an autocomplete result, using isPickUpSearching (set by the text watchers)
     * to pick which field gets the description. The list is hidden after setText, so it ends
     * hidden even if the field's watcher showed it. The place id is then geocoded by
     * callPlaceDetailsApi, which fills the model.
     */
    private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
            hideKeyboard(view);
            boolean isPicup = controller.getPickDropSelectionModelObserver().isPickUpSearching();
            if (isPicup) {
                headerBinding.msaEdPickup.setText(String.format("%s", predictions.getPlaces().get(index).getPlaceDesc()));
            } else {
                headerBinding.msaEdDrop.setText(String.format("%s", predictions.getPlaces().get(index).getPlaceDesc()));
            }

            headerBinding.searchResultLV.setVisibility(View.GONE);
            binding.llCenterLayout.setVisibility(View.VISIBLE);
            binding.bottomLayout.setVisibility(View.VISIBLE);
            // Keeps the result list closed on the next qualifying text change.
            isFromButtonClick = true;

            callPlaceDetailsApi(predictions.getPlaces().get(index).getPlaceID(), isPicup, predictions.getPlaces().get(index).getPlaceDesc());
        }
    };

    /**
     * Clears the drop only when there is no current trip or it has no id; during a trip this does
     * nothing. It also removes any pending route runnable from the shared route handler so queued
     * route work does not run.
     */
    public void onDropCancelClicked() {
        if (controller.getCurrentTrip() == null || controller.getCurrentTrip().getTripId() == null) {
            hideKeyboard(headerBinding.msaIvDropSearch);
            // The model changes first because manageUiAfterSearching reads it to redraw and to
            // empty the field.
            controller.getPickDropSelectionModelObserver().setDropData(false, null, null);
            manageUiAfterSearching();
            activity.isRouteNotDraw = true;
            if (MainScreenActivity.handlerRoute != null && activity.ruteRunnable != null) {
                MainScreenActivity.handlerRoute.removeCallbacks(activity.ruteRunnable);
            }
            Log.d("MainScreenSearch", "onCancelTrip: onDropCancelClicked: ");
        }
    }

    /**
     * Same trip guard as onDropCancelClicked, but clears both pickup and drop, since the drop
     * field refuses focus until a pickup exists.
     */
    public void onPickUpCencelClicked() {
        if (controller.getCurrentTrip() == null || controller.getCurrentTrip().getTripId() == null) {
            hideKeyboard(headerBinding.msaIvPickupSearch);
            PickDropSelectionModel model = controller.getPickDropSelectionModelObserver();
            model.setPickData(false, null, null, null);
            model.setDropData(false, "", null);
            // Removing focus lets the drop focus listener hide the recent-address list.
            headerBinding.msaEdDrop.clearFocus();
            manageUiAfterSearching();
            activity.isRouteNotDraw = true;
            if (MainScreenActivity.handlerRoute != null && activity.ruteRunnable != null) {
                MainScreenActivity.handlerRoute.removeCallbacks(activity.ruteRunnable);
            }
            Log.d("MainScreenSearch", "onCancelTrip: onPickUpCencelClicked: ");
        }
    }

    /**
     * Wires both search fields, the pickup-details link, the result list and the drop field's
     * focus. manageButtons runs before the watchers are attached, so its setText of a stored
     * pickup address does not reach them.
     */
    private void manageSerching() {
        manageButtons(controller.getPickDropSelectionModelObserver());

        headerBinding.msaEdPickup.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(final CharSequence text, int start, int before, int count) {

                // Text that is blank after removing double spaces and trimming counts as empty. If
                // a pickup was selected, emptying the field cancels it, and the drop with it.
                if (headerBinding.msaEdPickup != null && headerBinding.msaEdPickup.getText() != null
                        && headerBinding.msaEdPickup.getText().toString().replace("  ", "").trim().length() < 1) {
                    if (controller.getPickDropSelectionModelObserver().isPickUpSelected()) {
                        onPickUpCencelClicked();
                    }
                }

                if (headerBinding.msaEdPickup != null && headerBinding.msaEdPickup.getText() != null) {
                    // Pickup needs at least 3 characters. For example, "ab" stops here, while
                    // "abc" turns the icon to close and may send a request.
                    if (headerBinding.msaEdPickup.getText().toString().length() > 2) {
                        manageButton(true, true);

                        // A set isFromButtonClick is consumed here instead of showing the list.
                        if (isFromButtonClick) {
                            isFromButtonClick = false;
                        } else {
                            headerBinding.searchResultLV.setVisibility(View.VISIBLE);
                        }

                        // When the text came from code, the request is skipped and the flag
                        // cleared. This watcher clears it only once the text has 3 or more
                        // characters.
                        if (!isFromUpdateTextFromCallTrip) {
                            controller.getPickDropSelectionModelObserver().setPickUpSearching(true);
                            // Debounce: each change removes everything pending on activity.handler
                            // and reposts, so a request goes out 1000 ms after the last qualifying
                            // change. Typing "abcd" quickly therefore sends one request, built
                            // from the field's text when the runnable runs. Any in-flight request
                            // tagged GETPLACESHIT is cancelled first, so only the newest response
                            // reaches onResponse.
                            final Runnable runnable = new Runnable() {
                                public void run() {
                                    Controller.volleyQueueInstance.cancelRequestInQueue(activity.GETPLACESHIT);
                                    activity.request = new VolleyJSONRequest(Request.Method.GET, getPlaceAutoCompleteUrl(headerBinding.msaEdPickup.getText().toString()), null, null, MainScreenSearchingHelper.this, MainScreenSearchingHelper.this);
                                    activity.request.setTag(activity.GETPLACESHIT);
                                    Controller.volleyQueueInstance.addToRequestQueue(activity.request);
                                }
                            };
                            if (activity.handler != null)
                                activity.handler.removeCallbacksAndMessages(null);
                            else
                                activity.handler = new Handler();
                            activity.handler.postDelayed(runnable, 1000);
                        } else {
                            isFromUpdateTextFromCallTrip = false;
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(final Editable text) {

            }

            @Override
            public void beforeTextChanged(final CharSequence text, final int start, final int count, final int after) {
            }
        });

        headerBinding.msaEdDrop.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(final CharSequence text, int start, int before, int count) {

                // Any text hides the recent and favourite list, which showRecentDropAddresses only
                // shows for an empty focused field.
                if (!headerBinding.msaEdDrop.getText().toString().isEmpty()) {
                    headerBinding.layoutRecentAddresses.setVisibility(View.GONE);
                }

                if (headerBinding.msaEdDrop != null && headerBinding.msaEdDrop.getText() != null &&
                        headerBinding.msaEdDrop.getText().toString().replace("  ", "").trim().length() < 1) {
                    // Emptying the field cancels a selected drop.
                    if (controller.getPickDropSelectionModelObserver().isDropSelected()) {
                        onDropCancelClicked();
                    }
                }

                if (headerBinding.msaEdDrop != null && headerBinding.msaEdDrop.getText() != null) {
                    // Drop searches start at 2 characters, one fewer than pickup.
                    if (headerBinding.msaEdDrop.getText().toString().length() >= 2) {

                        manageButton(false, true);
                        if (isFromButtonClick) {
                            isFromButtonClick = false;
                        } else {
                            headerBinding.searchResultLV.setVisibility(View.VISIBLE);
                        }
                        // Set on every drop change of 2 or more characters, including code-driven
                        // ones, so onItemClick writes results into the drop field.
                        controller.getPickDropSelectionModelObserver().setPickUpSearching(false);
                        if (!isFromUpdateTextFromCallTrip) {
                            final Runnable runnable = new Runnable() {
                                public void run() {
                                    Controller.volleyQueueInstance.cancelRequestInQueue(activity.GETPLACESHIT);
                                    activity.request = new VolleyJSONRequest(Request.Method.GET, getPlaceAutoCompleteUrl(headerBinding.msaEdDrop.getText().toString()), null, null, MainScreenSearchingHelper.this, MainScreenSearchingHelper.this);
                                    activity.request.setTag(activity.GETPLACESHIT);
                                    Controller.volleyQueueInstance.addToRequestQueue(activity.request);
                                }
                            };
                            if (activity.handler != null)
                                activity.handler.removeCallbacksAndMessages(null);
                            else
                                activity.handler = new Handler();
                            activity.handler.postDelayed(runnable, 1000);


                        } else {
                            isFromUpdateTextFromCallTrip = false;
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(final Editable text) {
            }

            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {
            }
        });
        // Opens a dialog for free-text pickup details, but only once a pickup is selected, and
        // prefills saved details. Pressing done with blank text shows a toast and keeps the
        // previous details; the dialog still closes, as AlertDialog buttons dismiss it by default.
        headerBinding.msaTvPickupSearchDetails.setOnClickListener(view -> {
            PickDropSelectionModel model = controller.getPickDropSelectionModelObserver();
            if (model != null && model.isPickUpSelected()) {
                PickupDetailsLayoutBinding layoutBinding = PickupDetailsLayoutBinding.inflate(activity.getLayoutInflater());
                AlertDialog.Builder builderv = new AlertDialog.Builder(activity);
                layoutBinding.tilDetails.setHint(Localizer.getLocalizerString("k_75_s4_entr_det"));

                builderv.setTitle(Localizer.getLocalizerString("k_r72_s3_pikup_details"));
                builderv.setView(layoutBinding.getRoot());
                if (model.isPickUpDetailsEntered && model.pickUpAddressDetails != null) {
                    layoutBinding.tilDetails.getEditText().setText(model.pickUpAddressDetails);
                }

                builderv.setPositiveButton(Localizer.getLocalizerString("k_23_s8_done"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String pkupDetails = layoutBinding.tilDetails.getEditText().getText().toString();
                        if (pkupDetails.trim().length() == 0) {
                            Toast.makeText(activity, Localizer.getLocalizerString("k_75_s4_entr_det"), Toast.LENGTH_SHORT).show();
                        } else {
                            model.isPickUpDetailsEntered = true;
                            model.pickUpAddressDetails = pkupDetails;
                        }


                    }

                });
                builderv.show();
            }
        });

        headerBinding.searchResultLV.setOnItemClickListener(onItemClick);

        // Focusing drop before a pickup is chosen shows a prompt and takes the focus away. An
        // empty focused drop field shows recent and favourite addresses; otherwise that list is
        // hidden.
        headerBinding.msaEdDrop.setOnFocusChangeListener((v, hasFocus) -> {
                    PickDropSelectionModel model = controller.getPickDropSelectionModelObserver();
                    if (hasFocus && !model.isPickUpSelected()) {
                        activity.showSelectPickupLocationPopup();
                        headerBinding.msaEdDrop.clearFocus();
                    } else if (hasFocus && headerBinding.msaEdDrop.getText().toString().isEmpty()) {
                        showRecentDropAddresses();
                    } else {
                        headerBinding.layoutRecentAddresses.setVisibility(View.GONE);
                    }
                }
        );
    }

    /**
     * Shows the addresses only when at least one list is non-empty and the drop field is focused
     * and empty. Each section hides on its own when its list is empty. Adapters are rebuilt on
     * every call.
     */
    public void showRecentDropAddresses() {
        List<FavAddressModel> recentAddresses = controller.getRecentAddresses();
        List<FavAddressModel> favAdresses = controller.getFavAddresses();
        if ((recentAddresses.size() > 0 || favAdresses.size() > 0) && headerBinding.msaEdDrop.hasFocus() && headerBinding.msaEdDrop.getText().toString().isEmpty()) {
            if (recentAddresses.size() > 0) {
                headerBinding.tvRecentAddress.setText(Localizer.getLocalizerString("k_r4_s3_recent_adr"));
                headerBinding.rvRecentAddresses.setLayoutManager(new LinearLayoutManager(activity));
                headerBinding.rvRecentAddresses.setItemAnimator(new DefaultItemAnimator());
                headerBinding.rvRecentAddresses.setAdapter(new RecentAddressAdapter(activity, false, recentAddresses, new RecentAddressAdapter.RecentOrderClickListener() {
                    @Override
                    public void onRecentAddressClicked(FavAddressModel recentAddress) {
                        // A chosen entry sets the drop straight from its stored coordinates, with
                        // no geocoding. The 100 limit is applied later, in manageUiAfterSearching,
                        // before a route is drawn. The flag stops the watcher from searching for
                        // the new text.
                        controller.getPickDropSelectionModelObserver().setDropData(true, recentAddress.getAddress(), new LatLng(recentAddress.getLat(), recentAddress.getLng()));
                        isFromUpdateTextFromCallTrip = true;
                        headerBinding.msaEdDrop.setText(recentAddress.getAddress());
                        manageUiAfterSearching();
                    }

                    @Override
                    public void onRecentAddressEditClicked(FavAddressModel recentAddress) {

                    }

                    @Override
                    public void onRecentAddressRemoveClicked(FavAddressModel recentAddress) {

                    }
                }));

                headerBinding.layoutRecentAddress.setVisibility(View.VISIBLE);
            } else {
                headerBinding.layoutRecentAddress.setVisibility(View.GONE);
            }
            if (favAdresses.size() > 0) {
                headerBinding.tvFavAddress.setText(Localizer.getLocalizerString("k_r4_s3_fav_adr"));
                headerBinding.rvFavAddresses.setLayoutManager(new LinearLayoutManager(activity));
                headerBinding.rvFavAddresses.setItemAnimator(new DefaultItemAnimator());
                headerBinding.rvFavAddresses.setAdapter(new RecentAddressAdapter(activity, false, favAdresses, new RecentAddressAdapter.RecentOrderClickListener() {
                    @Override
                    public void onRecentAddressClicked(FavAddressModel recentAddress) {
                        // Handled the same way as a recent entry.
                        controller.getPickDropSelectionModelObserver().setDropData(true, recentAddress.getAddress(), new LatLng(recentAddress.getLat(), recentAddress.getLng()));
                        isFromUpdateTextFromCallTrip = true;
                        headerBinding.msaEdDrop.setText(recentAddress.getAddress());
                        manageUiAfterSearching();
                    }

                    @Override
                    public void onRecentAddressEditClicked(FavAddressModel recentAddress) {

                    }

                    @Override
                    public void onRecentAddressRemoveClicked(FavAddressModel recentAddress) {

                    }
                }));

                headerBinding.layoutFavAddress.setVisibility(View.VISIBLE);
            } else {
                headerBinding.layoutFavAddress.setVisibility(View.GONE);
            }
            headerBinding.layoutRecentAddresses.setVisibility(View.VISIBLE);
        } else {
            headerBinding.layoutRecentAddresses.setVisibility(View.GONE);
        }
    }

    /**
     * When isSet, the icon shows close and is enabled; otherwise it shows add and is disabled. So
     * a cancel click only reaches onClick when there is something to clear. isPickUp picks the
     * pickup or drop icon.
     */
    public void manageButton(boolean isPickUp, boolean isSet) {
        if (isPickUp)
            headerBinding.msaIvPickupSearch.setImageResource(isSet ? R.drawable.ic_close : R.drawable.ic_add);
        else
            headerBinding.msaIvDropSearch.setImageResource(isSet ? R.drawable.ic_close : R.drawable.ic_add);

        (isPickUp ? headerBinding.msaIvPickupSearch : headerBinding.msaIvDropSearch).setEnabled(isSet);
    }

    /**
     * Brings both icons in line with the model. When a pickup is selected, it also rewrites the
     * pickup text from the model, with the flag set so the rewrite sends no autocomplete request.
     */
    public void manageButtons(PickDropSelectionModel model) {

        if (model.isPickUpSelected()) {
            isFromUpdateTextFromCallTrip = true;
            headerBinding.msaEdPickup.setText(model.getPickupAddress());
        }
        manageButton(true, model.isPickUpSelected());
        manageButton(false, model.isDropSelected());
    }

    /**
     * Does nothing for a null view; the view's window token identifies the window whose keyboard
     * is hidden.
     */
    private void hideKeyboard(final View view) {

        if (view != null) {
            final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Discards both selections, refreshes the UI for the empty state, then reverse-geocodes the
     * given point as the new pickup. Unboxing throws if either Double is null.
     */
    public void CurrentLocation(Double latitude, Double longitude) {
        PickDropSelectionModel model = controller.getPickDropSelectionModelObserver();
        model.clearPickAndDropInfo();
        manageUiAfterSearching();
        fatchAddress(latitude, longitude, true, model);
    }

    /**
     * Builds the autocomplete URL from the UTF-8 encoded input, a 500 radius around the activity's
     * last location, English results and the key. For example, input "main st" is encoded as
     * "main+st". If encoding throws, the input is left out and the rest is still appended.
     */
    private String getPlaceAutoCompleteUrl(String input) {
        String gkey = controller.getConstantsValueForKey("gkey");
        StringBuilder urlString = new StringBuilder();
        urlString.append("https://maps.googleapis.com/maps/api/place/autocomplete/json");
        urlString.append("?input=");

        try {
            urlString.append(URLEncoder.encode(input, "utf8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        urlString.append("&location=");// append lat long of current location to show nearby results.
        urlString.append(activity.latitude).append(",");
        urlString.append(activity.longitude);

        urlString.append("&radius=").append(500).append("&language=en");
        urlString.append("&key=" + gkey);

        // the API key is left out of the log
        Log.d("FINAL URL:::   ", urlString.substring(0, urlString.indexOf("&key=")));
        return urlString.toString();

    }

    /**
     * Geocodes a place id chosen from the result list. The stored address prefers the list's
     * description, then the formatted address, and the stored coordinates are the geocoder's. If
     * no location comes back, nothing is stored and the text set by onItemClick stays in the
     * field.
     */
    private void callPlaceDetailsApi(String placeId, final boolean isPickUp, final String description) {
        activity.showProgress();
        String url = "https://maps.googleapis.com/maps/api/geocode/json?place_id=" + placeId + "&key=" + controller.getConstantsValueForKey("gkey");
        HashMap<String, String> param = new HashMap<>();

        WebService.excuteRequestGet(activity, param, url, (object, isSuccess, error) -> {
            activity.hideProgress();

            LatLng latLng = null;
            String adds = "";
            String postalCode = "";
            try {
                if (isSuccess) {
                    GeoCoderResponse response = new Gson().fromJson(object.toString(), GeoCoderResponse.class);
                    if (response != null) {
                        if (response.getStatus().equalsIgnoreCase("OK")
                                && response.getResults() != null && response.getResults().size() > 0) {
                            Result result = response.getResults().get(0);

                            if (result != null) {
                                adds = !Utils.isNullOrEmpty(result.getFormattedAddress()) ? result.getFormattedAddress() : description;
                                if (result.getGeometry() != null && result.getGeometry().getLocation() != null) {
                                    latLng = result.getGeometry().getLocation().getLatLng();
                                }
                                if (result.getAddressComponents() != null && result.getAddressComponents().size() > 0) {
                                    for (AddressComponent addressComponent : result.getAddressComponents()) {
                                        if (addressComponent.getTypes() != null && addressComponent.getTypes().size() > 0 && addressComponent.getTypes().get(0).equalsIgnoreCase("postal_code")) {
                                            postalCode = addressComponent.getLongName();
                                            break;
                                        }
                                    }
                                }
                            }

                        } else {
                            if (response.getStatus().equalsIgnoreCase("OVER_QUERY_LIMIT")) {
                                Toast.makeText(activity, response.getErrorMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }

                if (latLng != null) {
                    // The camera moves even when the drop is then rejected below.
                    activity.mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                    PickDropSelectionModel model = controller.getPickDropSelectionModelObserver();
                    // This check runs for drop searches only. If the place found is within 100 of
                    // the current pickup, it is rejected, and the drop is cleared.
                    if (!isPickUp && model.isPickUpSelected()) {
                        float distance = Utils.distance(model.pickUpLatLng, latLng);
                        if (distance <= 100) {
                            onDropCancelClicked();
                            activity.showSameLocationPopup();
                            return;
                        }
                    }

                    if (isPickUp) {
                        // For example, description "Central Station" with formatted address "1
                        // Main St" stores "Central Station", while an empty description stores "1
                        // Main St".
                        model.setPickData(true, Utils.isNullOrEmpty(description) ? adds : description, postalCode, latLng);
                    } else {
                        model.setDropData(true, Utils.isNullOrEmpty(description) ? adds : description, latLng);
                    }

                    manageUiAfterSearching();
                }
            } catch (Exception e) {
                Log.e(TAG, "onUpdateDeviceTokenOnServer: " + e.getMessage(), e);
            }
        });
    }

    /**
     * Central refresh driven entirely by the shared model. It syncs the icons, loads city
     * categories for a pickup, then either prepares a trip (both points set) or resets toward
     * selection. Because the cancel methods call back into this method, a failing check here
     * clears the model and re-enters it for the emptier state.
     */
    public void manageUiAfterSearching() {
        PickDropSelectionModel model = controller.getPickDropSelectionModelObserver();
        if (model != null) {
            manageButtons(model);
            if (model.isPickUpSelected())
                activity.getCurrentCityCategories(model.pickUpLatLng);

            // With both points set, the driver-tracking fields go back to their start values so
            // getNearByDriver reloads drivers around the pickup. On any exception, markers and the
            // map are still cleared.
            if (model.isPickUpSelected() && model.isDropSelected()) {
                try {
                    activity.clearDriverMarker();
                    activity.lastCategoryDrivers = "";
                    if (activity.mMap != null) activity.mMap.clear();
                    activity.lastlatitute = "0.0";
                    activity.lastlongitute = "0.0";
                    activity.lastcatagory = "10";
                    activity.isRefreshDrivers = false;
                    activity.getNearByDriver(MainScreenActivity.catagorySt, model.pickUpLatLng.latitude, model.pickUpLatLng.longitude, false);
                } catch (Exception e) {
                    activity.clearDriverMarker();
                    activity.lastCategoryDrivers = "";
                    if (activity.mMap != null) activity.mMap.clear();
                }

                headerBinding.searchResultLV.setVisibility(View.GONE);
                binding.llCenterLayout.setVisibility(View.GONE);
                binding.bottomLayout.setVisibility(View.VISIBLE);

                activity.isRouteNotDraw = true;

                try {
                    LatLng from = model.pickUpLatLng;
                    LatLng to = model.dropUpLatLng;

                    // Checks run in order. With no city there is no service, so both points are
                    // cleared and a dialog is shown. A drop at exactly 0,0 counts as unset and is
                    // cleared. Otherwise a route is requested only when the points are more than
                    // 100 apart: 250 requests one, while 60 shows the same-location popup.
                    if (this.activity.city == null) {
                        onPickUpCencelClicked();
                        onDropCancelClicked();
                        this.activity.showServiceNotAvailableDialog();
                    } else if (to.latitude == 0 && to.longitude == 0) {
                        onDropCancelClicked();
                    } else {
                        float distance = Utils.distance(from, to);
                        if (distance > 100) {
                            // DirectionFinder takes each point as a "lat,lng" string.
                            new DirectionFinder(activity, from.latitude + "," + from.longitude, to.latitude + "," + to.longitude).execute();
                        } else {
                            activity.showSameLocationPopup();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // Without both points, any promo is removed and the map returns to its selection
                // state.
                activity.binding.farePromoLayout.setVisibility(View.GONE);
                activity.removePromo();
                activity.binding.applyCoupon.setImageResource(R.drawable.coupon_icons);
                activity.binding.fareEtPromocode.setText(R.string.blank);

                try {
                    resetMap();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Empties the text of each unselected field. The watcher then finds the slot
                // already unselected, so nothing more is cancelled.
                if (!model.isDropSelected()) {
                    try {
                        headerBinding.msaEdDrop.setText("");
                        activity.isUpdatedLocation = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (!model.isPickUpSelected()) {
                    try {
                        headerBinding.msaEdPickup.setText("");
                        activity.isUpdatedLocation = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The centre prompt asks for the pickup first, then the drop-off.
                if (!model.isPickUpSelected()) {
                    try {
                        binding.tvTapText.setText(Localizer.getLocalizerString("k_r62_s3_tap_hre"));
                        binding.tvCenterText.setText(Localizer.getLocalizerString("k_r61_s3_pick_rup"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (!model.isDropSelected()) {
                    try {
                        binding.tvTapText.setText(Localizer.getLocalizerString("k_r62_s3_tap_hre"));
                        binding.tvCenterText.setText(Localizer.getLocalizerString("k_r63_s3_drop_off"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Pickup details belong to the current pickup, so they are wiped whenever no pickup
            // with an address is set.
            if (model.isPickUpSelected() && !Utils.isNullOrEmpty(model.getPickupAddress())) {
                headerBinding.msaTvPickupSearchDetails.setVisibility(View.VISIBLE);
            } else {
                model.isPickUpDetailsEntered = false;
                model.pickUpAddressDetails = null;
                headerBinding.msaTvPickupSearchDetails.setVisibility(View.INVISIBLE);
            }

            // The fare panel opens only for a full selection in a known city. Otherwise extra
            // options are removed, each category's fare estimate is cleared and the traffic status
            // is reset.
            if (model.isPickUpSelected() && model.isDropSelected() && activity.city != null) {
                activity.binding.frameLayout.setPadding(0, 0, 0, Utils.dpToPx(135, activity));
                activity.binding.panel.setVisibility(View.VISIBLE);
                activity.binding.cardCouponLayout.setVisibility(View.VISIBLE);
                activity.setCardData(null);
                activity.stopAdManager();
            } else {
                activity.removeAllExtraOptions();
                activity.binding.layoutAdBanner.setVisibility(View.VISIBLE);

                setPanelInVisible();
                for (int i = 0; i < activity.catList.size(); i++) {
                    activity.catList.get(i).setEstimateFareModel(null);
                }
                if (activity.custom_horizontal_recycler_adapter != null)
                    activity.custom_horizontal_recycler_adapter.notifyDataSetChanged();
                activity.getTrafficStatus(null);
            }

            // Refills an empty field from the model with the flag set, so restoring text sends no
            // search.
            if (model.isPickUpSelected() && headerBinding.msaEdPickup.getText().toString().trim().isEmpty()) {
                isFromUpdateTextFromCallTrip = true;
                headerBinding.msaEdPickup.setText(model.getPickupAddress());
            }
            if (model.isDropSelected() && headerBinding.msaEdDrop.getText().toString().trim().isEmpty()) {
                isFromUpdateTextFromCallTrip = true;
                headerBinding.msaEdDrop.setText(model.dropAddress);
            }

            // Moves the user on to the drop field once a pickup is chosen.
            if (model.isPickUpSelected() && !model.isDropSelected()) {
                headerBinding.msaEdDrop.requestFocus();
            }

            // Runs after 500 ms. showRecentDropAddresses re-checks focus and emptiness at that
            // moment, so changes in between decide what shows.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showRecentDropAddresses();
                }
            }, 500);
        } else {
            // With no model, the city is forgotten and the details link hidden.
            activity.city = null;
            headerBinding.msaTvPickupSearchDetails.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides the fare panel and removes the bottom padding it reserves, which is 135 dp while it is
     * shown.
     */
    private void setPanelInVisible() {
        activity.binding.frameLayout.setPadding(0, 0, 0, 0);
        activity.binding.panel.setVisibility(View.GONE);

    }

    /**
     * Returns the map to selection mode: the search list and bottom layout are hidden, the centre
     * prompt shown, the map and driver-tracking fields reset, and drivers reloaded around a
     * selected pickup.
     */
    private void resetMap() {
        binding.picupButton.setVisibility(View.VISIBLE);

        headerBinding.searchResultLV.setVisibility(View.GONE);
        binding.llCenterLayout.setVisibility(View.VISIBLE);
        binding.bottomLayout.setVisibility(View.GONE);

        activity.clearDriverMarker();
        activity.lastCategoryDrivers = "";
        if (activity.mMap != null) activity.mMap.clear();
        activity.isRouteNotDraw = true;
        activity.isButtonShowing = false;
        activity.distanceCover = 0;
        activity.minuts = 0;
        activity.lastlatitute = "0.0";
        activity.lastlongitute = "0.0";
        activity.lastcatagory = "10";
        activity.isRefreshDrivers = false;


        PickDropSelectionModel model = controller.getPickDropSelectionModelObserver();
        if (model != null && model.isPickUpSelected())
            activity.getNearByDriver(MainScreenActivity.catagorySt, model.pickUpLatLng.latitude, model.pickUpLatLng.longitude, false);

        // The camera moves to the activity's location at zoom 18 only when both coordinates are
        // greater than zero; zero or negative values skip the move.
        if (activity.latitude > 0 && activity.longitude > 0) {
            activity.mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(activity.latitude, activity.longitude), 18));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    /**
     * Receives autocomplete JSON from the debounced request. The first response creates the
     * adapter and later ones replace its contents, so the list mirrors predictions, which
     * onItemClick indexes.
     */
    @Override
    public void onResponse(String response) {

        Gson gson = new Gson();
        predictions = gson.fromJson(response, PlacePredictions.class);

        if (mAutoCompleteAdapter == null) {
            mAutoCompleteAdapter = new AutoCompleteAdapter(activity, predictions.getPlaces(), this.activity);
            headerBinding.searchResultLV.setAdapter(mAutoCompleteAdapter);
        } else {
            mAutoCompleteAdapter.clear();
            mAutoCompleteAdapter.addAll(predictions.getPlaces());
            mAutoCompleteAdapter.notifyDataSetChanged();
            headerBinding.searchResultLV.invalidate();
        }

    }

    /**
     * The tap area fills the next slot. The two search icons, enabled only while set, act as
     * cancel buttons.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_tap_layout:
                onTapLayoutClecked();
                break;
            case R.id.msa_iv_drop_search:
                onDropCancelClicked();
                break;
            case R.id.msa_iv_pickup_search:
                onPickUpCencelClicked();
                break;
        }
    }
}

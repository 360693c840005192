/*
 * Lets the user search for an address with Google Places autocomplete, resolve a chosen suggestion
 * to coordinates through the Geocoding API, pick a type chip and save the result as a favourite in
 * Controller. Launched with an "address" extra, it edits that entry: the fields are prefilled, and
 * saving replaces the entry instead of adding one. Two fields tie the flow together. addressLatLng
 * must be non-null to save and is cleared whenever the user edits the text. isFromBackground marks
 * text set by code, so the text watcher skips searching and keeps the coordinates.
 */
package com.fenlaza.uberapps.recentFavAddress;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.fenlaza.uberapps.MapHelper.VolleyJSONRequest;
import com.fenlaza.uberapps.MapHelper.adapter.AutoCompleteAdapter;
import com.fenlaza.uberapps.MapHelper.geocoder.AddressComponent;
import com.fenlaza.uberapps.MapHelper.geocoder.GeoCoderResponse;
import com.fenlaza.uberapps.MapHelper.geocoder.Result;
import com.fenlaza.uberapps.MapHelper.model.PlaceAutoComplete;
import com.fenlaza.uberapps.MapHelper.model.PlacePredictions;
import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.activity.BaseCompatActivity;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.databinding.ActivityAddFavAddressBinding;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.utils.Localizer;
import com.fenlaza.uberapps.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AddFavouriteAddressActivity extends BaseCompatActivity implements Response.Listener<String>, Response.ErrorListener {

    private static final String TAG = AddFavouriteAddressActivity.class.getSimpleName();
    /**
     * Latest autocomplete request, tagged "places_hit" so that a newer query or a clear can cancel
     * it in the queue.
     */
    public VolleyJSONRequest request;
    /**
     * Created on the first search and reused; its pending callbacks are cleared on each change to
     * text of two or more characters, which debounces queries.
     */
    public Handler handler;
    private ActivityAddFavAddressBinding binding;
    /**
     * Replaced by each autocomplete reply; positions clicked in the list index into its places.
     */
    private PlacePredictions predictions = new PlacePredictions(new ArrayList<PlaceAutoComplete>());
    private AutoCompleteAdapter mAutoCompleteAdapter;
    private Controller controller;
    /**
     * Coordinates for the current address text; saving is refused while this is null. Set from a
     * geocode reply or from the entry being edited.
     */
    private LatLng addressLatLng = null;
    /**
     * Set to true around programmatic setText calls. The text watcher reads it to keep
     * addressLatLng and skip the search, and resets it when the text has two or more characters.
     */
    private boolean isFromBackground = false;
    private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

            Utils.hideKeyboard(AddFavouriteAddressActivity.this);
            // Raising the flag before setText stops the resulting text change from starting a
            // search. Coordinates are then cleared here explicitly, so saving stays blocked until
            // callPlaceDetailsApi returns a location for the chosen place id.
            isFromBackground = true;
            binding.tilAddress.getEditText().setText(String.format("%s", predictions.getPlaces().get(position).getPlaceDesc()));
            binding.searchResultLV.setVisibility(View.GONE);
            addressLatLng = null;
            callPlaceDetailsApi(predictions.getPlaces().get(position).getPlaceID());

        }
    };
    /**
     * Non-null only when launched with an "address" extra; on save it decides between replacing
     * and adding.
     */
    private FavAddressModel addressModel = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddFavAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The application object is cast to Controller, so the app's Application class must be
        // Controller.
        controller = ((Controller) getApplicationContext());

        if (getIntent().hasExtra("address")) {
            addressModel = (FavAddressModel) getIntent().getSerializableExtra("address");
        }


        // The adapter starts on the empty initial list; onResponse swaps in each new list.
        mAutoCompleteAdapter = new AutoCompleteAdapter(this, predictions.getPlaces(), this);
        binding.searchResultLV.setAdapter(mAutoCompleteAdapter);
        binding.searchResultLV.setOnItemClickListener(onItemClick);

        binding.tilAddress.getEditText().addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Captured as a final copy because the delayed runnable below sends exactly this
                // text.
                final String text = binding.tilAddress.getEditText().getText().toString();
                manageButton(text.length() > 0);
                // A user edit invalidates earlier coordinates, while text set by code keeps them.
                if (!isFromBackground) {
                    addressLatLng = null;
                }
                // Searching starts at two characters. Shorter text hides the list, empties the
                // predictions and cancels any request in flight.
                if (text.length() >= 2) {
                    // Text set by code uses up the flag here, hides the list and skips the query.
                    if (isFromBackground) {
                        isFromBackground = false;
                        binding.searchResultLV.setVisibility(View.GONE);
                        return;
                    }
                    binding.searchResultLV.setVisibility(View.VISIBLE);

                    // Each change drops the previous pending query, so only text left unchanged
                    // for 1000 ms is sent. Typing "Pa", "Par" and "Pari" quickly sends one
                    // request, for "Pari".
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    } else {
                        handler = new Handler();
                    }

                    // Debounce: only query autocomplete once typing pauses
                    handler.postDelayed(() -> {
                        // Cancels an older request still in the queue so its reply for stale text
                        // is not delivered; the new request gets the same tag.
                        Controller.volleyQueueInstance.cancelRequestInQueue("places_hit");
                        AddFavouriteAddressActivity.this.request = new VolleyJSONRequest(0, AddFavouriteAddressActivity.this.getPlaceAutoCompleteUrl(text), null, null, AddFavouriteAddressActivity.this, AddFavouriteAddressActivity.this);
                        AddFavouriteAddressActivity.this.request.setTag("places_hit");
                        Controller.volleyQueueInstance.addToRequestQueue(AddFavouriteAddressActivity.this.request);
                    }, 1000);

                } else {
                    binding.searchResultLV.setVisibility(View.GONE);
                    predictions.setPlaces(new ArrayList<>());
                    Controller.volleyQueueInstance.cancelRequestInQueue("places_hit");

                    mAutoCompleteAdapter.setPlacesList(predictions.getPlaces());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Clearing the text fires the watcher with empty text, which hides and empties the list;
        // the request in flight is cancelled here as well.
        binding.tilAddress.setEndIconOnClickListener(v -> {
            if (binding.tilAddress.getEditText().getText().toString().length() > 0) {
                binding.tilAddress.getEditText().setText("");
                Controller.volleyQueueInstance.cancelRequestInQueue("places_hit");
            }
        });

        binding.ivBack.setOnClickListener(v -> onBackPressed());

        // The free-text type field appears only while the Others chip is checked.
        binding.cgAddressType.setOnCheckedChangeListener((group, checkedId) -> {
            binding.tilOtherAddressType.setVisibility(checkedId == R.id.chipOthers ? View.VISIBLE : View.GONE);
        });

        binding.btnAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String address = binding.tilAddress.getEditText().getText().toString();
                String strOtherAddress = binding.tilOtherAddressType.getEditText().getText().toString();
                // Checks, in order: address text not blank and coordinates present, a chip checked
                // (-1 means none), and for Others a non-empty type name, which is not trimmed.
                if (address.trim().isEmpty() || addressLatLng == null) {
                    Toast.makeText(AddFavouriteAddressActivity.this, Localizer.getLocalizerString("k_s10_fav_adrs_vldt"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (binding.cgAddressType.getCheckedChipId() == -1) {
                    Toast.makeText(AddFavouriteAddressActivity.this, Localizer.getLocalizerString("k_s10_fav_adrs_typ_vldt"), Toast.LENGTH_SHORT).show();
                    return;
                } else if (binding.cgAddressType.getCheckedChipId() == R.id.chipOthers && strOtherAddress.isEmpty()) {
                    Toast.makeText(AddFavouriteAddressActivity.this, Localizer.getLocalizerString("k_s10_fav_othr_text_vldt"), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Utils derives the type and the type name from the checked chip id, and the name
                // helper also gets the Others text. When editing, the original entry is replaced;
                // otherwise a new one is added. The screen then closes.
                if (addressModel != null) {
                    controller.replaceFavAddress(addressModel, new FavAddressModel(Utils.getAddressTypeFromId(binding.cgAddressType.getCheckedChipId()), Utils.getAddressTypeNameFromId(binding.cgAddressType.getCheckedChipId(), strOtherAddress), address, addressLatLng.latitude, addressLatLng.longitude));
                } else {
                    controller.addToFavAddress(new FavAddressModel(Utils.getAddressTypeFromId(binding.cgAddressType.getCheckedChipId()), Utils.getAddressTypeNameFromId(binding.cgAddressType.getCheckedChipId(), strOtherAddress), address, addressLatLng.latitude, addressLatLng.longitude));
                }
                finish();

            }
        });

        // Prefill runs after the listeners are attached, so check() also updates the Others
        // field's visibility, and setText goes through the text watcher, hence the flag around it.
        // Coordinates are set first so the entry can be saved again without a new search.
        if (addressModel != null) {
            addressLatLng = new LatLng(addressModel.getLat(), addressModel.getLng());
            binding.cgAddressType.check(Utils.getIdFromAddressType(addressModel.getAddressType()));
            isFromBackground = true;
            binding.tilAddress.getEditText().setText(addressModel.getAddress());
            // Type 3 carries a custom name, which is restored into the Others text field.
            if (addressModel.getAddressType() == 3) {
                binding.tilOtherAddressType.getEditText().setText(addressModel.getAddressTypeName());
            }
            // Reset here because the watcher clears the flag only for text of two or more
            // characters.
            isFromBackground = false;
        }

        setLocalizeData();
    }

    /**
     * Shows the clear icon when the field has text and the empty icon otherwise; runs on every
     * text change.
     */
    public void manageButton(boolean isValid) {

        binding.tilAddress.setEndIconDrawable(isValid ? R.drawable.ic_close : R.drawable.ic_empty);
    }

    private void setLocalizeData() {

        binding.tvTitle.setText(Localizer.getLocalizerString("k_s10_sv_as_ur_fav"));
        binding.btnAddAddress.setText(Localizer.getLocalizerString("k_s10_add_adrs"));
        binding.chipHome.setText(Localizer.getLocalizerString("k_s10_adrs_typ_hm"));
        binding.chipWork.setText(Localizer.getLocalizerString("k_s10_adrs_typ_wrk"));
        binding.chipOthers.setText(Localizer.getLocalizerString("k_s10_adrs_typ_othrs"));
        binding.tilAddress.setHint(Localizer.getLocalizerString("k_s10_ntr_adrs"));
        binding.tilOtherAddressType.setHint(Localizer.getLocalizerString("k_s10_adrs_typ_hint"));
    }

    /**
     * Builds the Places autocomplete URL from the input encoded as UTF-8 ("12 Main St" becomes
     * "12+Main+St"), an empty location, radius 500, English results and the "gkey" constant as the
     * key.
     */
    private String getPlaceAutoCompleteUrl(String input) {
        final String key = controller.getConstantsValueForKey("gkey");
        StringBuilder urlString = new StringBuilder();
        urlString.append("https://maps.googleapis.com/maps/api/place/autocomplete/json");
        urlString.append("?input=");

        try {
            urlString.append(URLEncoder.encode(input, "utf8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        urlString.append("&location=");
        urlString.append("&radius=" + 500 + "&language=en");
        urlString.append("&key=" + key);

        // Log without the API key
        Log.d("FINAL URL:::   ", urlString.substring(0, urlString.indexOf("&key=")));
        return urlString.toString();
    }

    /**
     * Resolves a place id to coordinates through the Geocoding API, with a progress indicator
     * shown until the reply.
     */
    private void callPlaceDetailsApi(String placeId) {

        showProgress();


        final String url = "https://maps.googleapis.com/maps/api/geocode/json?place_id=" + placeId + "&key=" + controller.getConstantsValueForKey("gkey");


        final Map<String, String> strParams = new HashMap<>();

        WebService.excuteRequestGet(this, strParams, url, new WebService.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(Object response, boolean isSuccess, VolleyError error) {
                // Hidden first, so it goes away on success, on failure and on parse errors alike.
                hideProgress();

                LatLng location = null;
                try {
                    if (isSuccess) {

                        final GeoCoderResponse geoCoderResponse = new Gson().fromJson(response.toString(), GeoCoderResponse.class);


                        if (geoCoderResponse != null) {
                            // Only a reply with status OK and at least one result is used, and
                            // only its first result.
                            if (geoCoderResponse.getStatus().equalsIgnoreCase("OK") && geoCoderResponse.getResults() != null && geoCoderResponse.getResults().size() > 0) {
                                final Result result = geoCoderResponse.getResults().get(0);
                                if (result != null) {
                                    if (!Utils.isNullOrEmpty(result.getFormattedAddress())){
                                        result.getFormattedAddress();
                                    }

                                    // The location is taken from the result's geometry only when
                                    // both are present.
                                    if (result.getGeometry() != null && result.getGeometry().getLocation() != null) {
                                        location = result.getGeometry().getLocation().getLatLng();
                                    }

                                    if (result.getAddressComponents() != null && result.getAddressComponents().size() > 0) {
                                        for (AddressComponent addressComponent : result.getAddressComponents()) {
                                            if (addressComponent.getTypes() != null && addressComponent.getTypes().size() > 0) {
                                                String addressType = addressComponent.getTypes().get(0);

                                                if (addressType.equalsIgnoreCase("postal_code")) {
                                                    addressComponent.getLongName();
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                }
                            } else if (geoCoderResponse.getStatus().equalsIgnoreCase("OVER_QUERY_LIMIT")) {
                                // When over the query limit, the server's error message is shown;
                                // other statuses show nothing.
                                Toast.makeText(AddFavouriteAddressActivity.this, geoCoderResponse.getErrorMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    // Coordinates change only when a location was found. Otherwise they stay null
                    // from the item click, and saving remains blocked.
                    if (location != null){
                        addressLatLng = location;
                    }
                } catch (Exception e) {
                    // Parse or access failures are logged and leave addressLatLng unchanged.
                    Log.e(TAG, "onUpdateDeviceTokenOnServer: " + e.getMessage(), e);
                }

            }
        });


    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onResponse(String response) {
        // Each reply replaces predictions and the adapter's list together, so click positions
        // match what is shown.
        predictions = new Gson().fromJson(response, PlacePredictions.class);
        mAutoCompleteAdapter.setPlacesList(predictions.getPlaces());
    }
}

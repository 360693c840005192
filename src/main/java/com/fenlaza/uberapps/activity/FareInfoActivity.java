/*
 * Lists fare information for every ride category in a scrolling list. onCreate fills the list from
 * the category response cached in preferences. Only when that cache yields no categories and the
 * intent supplies a city id does it call the categories API. A successful response is cached again
 * as JSON and handed to the adapter. A failure shows an internet error toast.
 */
package com.fenlaza.uberapps.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.fenlaza.uberapps.adaptor.FareInfoAdapter;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.custom.CustomProgressDialog;
import com.fenlaza.uberapps.databinding.ActivityNotificationBinding;
import com.fenlaza.uberapps.optimisedModel.Catagories;
import com.fenlaza.uberapps.optimisedModel.model.CategoryResponse;
import com.fenlaza.uberapps.service.APIClient;
import com.fenlaza.uberapps.service.APIInterface;
import com.fenlaza.uberapps.utils.Localizer;
import com.fenlaza.uberapps.utils.ParseJson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FareInfoActivity extends BaseCompatActivity {

    private ActivityNotificationBinding binding;
    /**
     * This list holds the cached categories first and is replaced by the API result when a fetch
     * succeeds.
     */
    ArrayList<Catagories> categories = new ArrayList<>();
    private Controller controller;
    private CustomProgressDialog progressDialog;
    private FareInfoAdapter fareInfoAdapter;
    private String city_id = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNotificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = (Controller) getApplication();
        progressDialog = new CustomProgressDialog(this);

        if (getIntent().hasExtra("city_id")) {
            city_id = getIntent().getStringExtra("city_id");
        }

        // Categories are parsed from the JSON cached by an earlier fetch, including the one in
        // getcategory.
        categories = new ParseJson(this).getCatgory(controller.pref.getCatagoryResponce());


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.notRec.setLayoutManager(mLayoutManager);
        // The adapter receives the city id, which stays null when the intent has no "city_id"
        // extra.
        fareInfoAdapter = new FareInfoAdapter(categories, this, city_id);
        binding.notRec.setAdapter(fareInfoAdapter);
        binding.ivBack.setOnClickListener(view -> finish());

        setLocalizeData();


        // The network is used only when the cache is empty and a city id is known. Otherwise the
        // list may stay empty.
        if (categories.size() == 0) {
            if (city_id != null) {
                getcategory(city_id);
            }
        }
    }

    private void getcategory(String city_id) {
        progressDialog.showDialog();
        APIInterface apiService;
        apiService = APIClient.getClient().create(APIInterface.class);
        Call<CategoryResponse> call;
        // The anonymous call is built first and replaced by the keyed variant when a user is
        // logged in.
        call = apiService.getCategories(city_id);

        if (controller.getLoggedUser() != null) {
            call = apiService.getCategories(controller.getLoggedUser().getApiKey(), city_id);
        }

        call.enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                // The progress dialog is dismissed on every response, whether it succeeded or not.
                progressDialog.dismiss();

                if (response.isSuccessful()) {
                    CategoryResponse categoryResponse = response.body();
                    Gson gson = new Gson();
                    String json = gson.toJson(categoryResponse);
                    // The body is serialized back to JSON and stored, so the next launch can read
                    // categories from the cache.
                    controller.pref.setCatagoryResponce(json);
                    if (categoryResponse != null) {
                        // When the body is null, the previous list is kept and passed to the
                        // adapter unchanged.
                        categories = categoryResponse.getCatagories();
                    }
                    // The adapter gets the fetched categories through setLegalOptions.
                    fareInfoAdapter.setLegalOptions(categories);

                }
            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                progressDialog.dismiss();
                // Any transport failure shows the same localized internet error message.
                Toast.makeText(getApplicationContext(), Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show();
                call.cancel();
            }
        });
    }

    private void setLocalizeData() {
        binding.tvTitle.setText(Localizer.getLocalizerString("k_2_s10_fare_info"));
    }
}

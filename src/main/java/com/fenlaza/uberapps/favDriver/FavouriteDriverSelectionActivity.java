/*
 * Lets the user pick one favourite driver for a category and returns the choice to the caller
 * through the result intent. onCreate reads the categoryId extra, fills FavDriverAdapter in
 * selection mode from the Controller's list for that category, and wires the buttons; each row tap
 * re-reads the adapter's selection into driverModel, which btnConfirm sends back.
 * btnSendToAllDrivers returns RESULT_OK with a null driver, and back returns RESULT_CANCELED.
 */
package com.fenlaza.uberapps.favDriver;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenlaza.uberapps.activity.BaseCompatActivity;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.databinding.ActivityFavDriverSelectionBinding;
import com.fenlaza.uberapps.optimisedModel.DriverModel;
import com.fenlaza.uberapps.utils.Localizer;

import java.io.Serializable;

public class FavouriteDriverSelectionActivity extends BaseCompatActivity {

    private ActivityFavDriverSelectionBinding binding;
    private FavDriverAdapter favDriverAdapter;
    private Controller controller;

    /**
     * Stays null until a row is selected and goes back to null when the selection is cleared.
     */
    private DriverModel driverModel = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFavDriverSelectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String categoryId = getIntent().getStringExtra("categoryId");
        // Without a category it finishes at once with RESULT_OK and no driver extra, before the
        // adapter or listeners are set up.
        if (categoryId == null) {
            setResult(Activity.RESULT_OK);
            finish();
            return;
        }

        controller = (Controller) getApplicationContext();
        binding.notRec.setLayoutManager(new LinearLayoutManager(this));
        binding.notRec.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        favDriverAdapter = new FavDriverAdapter(controller.getFavDriversResponse(categoryId), this, true, new FavouriteDriversActivity.FavouriteListener() {
            @Override
            public void onItemClicked(FavDriverModel selectedDriver) {
                setFavouriteDriver();
            }

            @Override
            public void onRemoveClicked(FavDriverModel favDriverModel) {

            }
        });
        binding.notRec.setAdapter(favDriverAdapter);

        binding.ivBack.setOnClickListener(view -> {
            onBackPressed();
        });

        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result reuses the launching intent, so its other extras, such as categoryId,
                // go back with the driver.
                setResult(RESULT_OK, getIntent().putExtra("driver", driverModel));
                finish();
            }
        });

        binding.btnSendToAllDrivers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Serializable cast picks one putExtra overload, since a bare null would match
                // several and not compile.
                setResult(RESULT_OK, getIntent().putExtra("driver", (Serializable)null));
                finish();
            }
        });

        setLocalizeData();
    }

    @Override
    public void onBackPressed() {
        // Set before calling super so the cancel result is in place when the default back handling
        // closes the screen.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    private void setFavouriteDriver() {

        driverModel = favDriverAdapter.getSelectedFavDriver();
        if (driverModel != null) {
            binding.btnConfirm.setVisibility(View.VISIBLE);
        } else {
            binding.btnConfirm.setVisibility(View.GONE);
        }
    }

    private void setLocalizeData() {

        binding.tvTitle.setText(Localizer.getLocalizerString("k_s10_chs_dvrs"));
        binding.tvOr.setText(Localizer.getLocalizerString("k_s10_or"));
        binding.btnSendToAllDrivers.setText(Localizer.getLocalizerString("k_s10_snd_to_nrb_dvrs"));
        binding.btnConfirm.setText(Localizer.getLocalizerString("k_s10_contne"));
    }
}

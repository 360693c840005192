/*
 * Shows the saved favourite addresses in a swipeable list and lets the user edit, delete or add
 * them. The addresses are stored as one serialized string in controller.pref. onResume reads that
 * string back into the adapter each time the screen comes to the foreground, so changes made on
 * AddFavouriteAddressActivity show up on return. Deletion goes the other way: the adapter drops
 * the item and the remaining list is written back into the same preference.
 */
package com.fenlaza.uberapps.recentFavAddress;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenlaza.uberapps.activity.BaseCompatActivity;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.databinding.ActivityFavAddressesBinding;
import com.fenlaza.uberapps.utils.Localizer;

import java.util.ArrayList;
import java.util.List;

public class FavouriteAddressesActivity extends BaseCompatActivity {

    private Controller controller;
    private RecentAddressAdapter recentAddressAdapter;
    private ActivityFavAddressesBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFavAddressesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The application object is cast to Controller, which supplies the preferences and the
        // logged-in user used by loading and removal.
        controller = (Controller) getApplicationContext();

        binding.notRec.setLayoutManager(new LinearLayoutManager(this));
        binding.notRec.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Passing true turns on the swipe edit/remove actions, full-length address text and the
        // editable background in each row. The empty list is replaced on the first onResume.
        recentAddressAdapter = new RecentAddressAdapter(this, true, new ArrayList<>(), new RecentAddressAdapter.RecentOrderClickListener() {
            @Override
            public void onRecentAddressRemoveClicked(FavAddressModel recentAddress) {
                removeFromFavorite(recentAddress);
            }

            @Override
            public void onRecentAddressEditClicked(FavAddressModel recentAddress) {
                Intent intent = new Intent(FavouriteAddressesActivity.this, AddFavouriteAddressActivity.class);
                // The tapped model is passed under the "address" extra, which is what sets this
                // launch apart from the plain add launch below.
                intent.putExtra("address", recentAddress);
                startActivity(intent);
            }

            @Override
            public void onRecentAddressClicked(FavAddressModel recentAddress) {

            }
        });
        binding.notRec.setAdapter(recentAddressAdapter);
        binding.ivAddrsType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FavouriteAddressesActivity.this, AddFavouriteAddressActivity.class);
                startActivity(intent);
            }
        });

        binding.ivBack.setOnClickListener(view -> onBackPressed());

        setLocalizeData();
    }


    /**
     * Does nothing without a logged-in user or a model. The order matters: the item is removed
     * from the adapter's backing list first, and that same list is then serialized, so the stored
     * string matches what is on screen.
     */
    public void removeFromFavorite(FavAddressModel recentAddressModel) {

        if (controller.getLoggedUser() == null) return;

        if (recentAddressModel == null) return;
        recentAddressAdapter.removeItem(recentAddressModel);
        controller.pref.setFavAddresses(FavAddressModel.parseModelListToString(recentAddressAdapter.getAddresses()));
    }

    private void setLocalizeData() {

        binding.tvTitle.setText(Localizer.getLocalizerString("k_s10_ur_fav_adrs"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate keeps the list in sync after the add or edit screen
        // closes.
        getFavAddresses(true);
    }

    private void getFavAddresses(boolean isShowProgressDialog) {

        List<FavAddressModel> recentAddrs;

            // The adapter keeps this parsed list as its own backing list, so later removals change
            // it directly.
            recentAddrs = FavAddressModel.parseModelList(controller.pref.getFavAddresses(), FavAddressModel.class);
            recentAddressAdapter.setAddresses(recentAddrs);
            // The list view is hidden entirely when no addresses are stored.
            if(recentAddressAdapter.getItemCount() > 0)
                binding.notRec.setVisibility(View.VISIBLE);
            else
                binding.notRec.setVisibility(View.GONE);
       }

}

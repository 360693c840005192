/*
 * Adds a favourite address through the drawer's screens using place search. Along the way it
 * checks that an empty address is refused and that text typed over a chosen place has to be picked
 * again before it saves. It then checks that the list shows the single saved home entry and that
 * the main screen's drop field offers it once a pickup is known. Position comes from a simulated
 * GPS fix that standAtTownHall pushes after granting location permissions.
 */
package com.fenlaza.uberapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.uberapps.activity.MainScreenActivity;
import com.fenlaza.uberapps.recentFavAddress.AddFavouriteAddressActivity;
import com.fenlaza.uberapps.recentFavAddress.FavouriteAddressesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Favourite addresses, from the drawer; the main screen's drop search offers them. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteAddressesTest extends BackendTest {

    /** The rider stands at Sydney Town Hall with location on. */
    private static void standAtTownHall() {
        // Permissions are granted and the provider enabled before the fix is pushed, so the app is
        // allowed to receive it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-33.8732);
        here.setLongitude(151.2061);
        here.setAccuracy(5);
        // The fix carries the current time and a 5-metre accuracy, as a live fix would.
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(here);
    }

    @Test
    public void addsAFavouriteBySearchAndOffersItOnTheMainScreen() throws Exception {
        TestApp.loginAs("412345678");
        standAtTownHall();
        MainScreenActivity main = TestApp.runUntil(TestApp.launch(), MainScreenActivity.class);
        Views.drawerRow(main, "Favourite address");
        FavouriteAddressesActivity favourites = TestApp.runUntil(main, FavouriteAddressesActivity.class);
        favourites.findViewById(R.id.ivAddrsType).performClick();
        AddFavouriteAddressActivity add = TestApp.runUntil(favourites, AddFavouriteAddressActivity.class);

        // an empty address is refused
        add.findViewById(R.id.btnAddAddress).performClick();
        // An empty field gets a toast, and the screen stays open.
        assertEquals("Please enter an address", ShadowToast.getTextOfLatestToast());
        assertTrue(!add.isFinishing());

        EditText address = ((com.google.android.material.textfield.TextInputLayout) add.findViewById(R.id.tilAddress)).getEditText();
        address.setText("opera house");
        ListView suggestions = add.findViewById(R.id.searchResultLV);
        // Suggestions arrive asynchronously, so the adapter is polled until it has entries.
        assertTrue(Views.waitFor(() -> suggestions.getAdapter().getCount() > 0));
        assertTrue(Views.texts(suggestions.getAdapter().getView(0, null, suggestions)).contains("Sydney Opera House"));
        // performItemClick needs a view, so one is built from the adapter for position 0.
        suggestions.performItemClick(suggestions.getAdapter().getView(0, null, suggestions), 0, 0);
        // Waits out the full timeout so the chosen place finishes loading before the chip is
        // tapped.
        Views.waitFor(() -> false);
        add.findViewById(R.id.chipHome).performClick();

        // text typed over the chosen place is not saved at that place's position
        address.setText("opera bennelong");
        add.findViewById(R.id.btnAddAddress).performClick();
        assertTrue(!add.isFinishing());
        suggestions.performItemClick(suggestions.getAdapter().getView(0, null, suggestions), 0, 0);
        // The save is tapped again on each poll because the picked place may still be loading at
        // the first tap.
        assertTrue(Views.waitFor(() -> {
            add.findViewById(R.id.btnAddAddress).performClick();
            return add.isFinishing();
        }));

        Views.drawerRow(main, "Favourite address");
        FavouriteAddressesActivity list = TestApp.runUntil(main, FavouriteAddressesActivity.class);
        RecyclerView rows = list.findViewById(R.id.not_rec);
        // Exactly one row shows that the refused attempts saved nothing.
        assertEquals(1, rows.getAdapter().getItemCount());
        String row = Views.texts(Views.row(rows, 0));
        assertTrue(row, row.contains("Home") && row.contains("Sydney Opera House"));

        // the main screen's drop search offers it once a pickup is known (from the next position fix)
        standAtTownHall();
        assertTrue(Views.waitFor(() -> com.fenlaza.uberapps.app.Controller.getInstance().getPickDropSelectionModelObserver().isPickUpSelected()));
        // Focusing the drop field and stepping once lets the screen show its favourites panel.
        main.findViewById(R.id.msa_ed_drop).requestFocus();
        TestApp.step(main);
        RecyclerView offered = main.findViewById(R.id.rvFavAddresses);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutFavAddress).getVisibility());
        assertTrue(Views.texts(Views.row(offered, 0)).contains("Sydney Opera House"));
    }
}

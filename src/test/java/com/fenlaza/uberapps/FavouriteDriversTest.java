/*
 * Drives the favourite-drivers screen against the test backend. A logged-in rider gains one
 * favourite through the API, and the screen is built with the same Intent the drawer uses. The
 * list is then read row by row. openList waits for rows to arrive, so every assertion on the list
 * runs after that wait. A removal is checked twice, on the open screen and on a freshly built one,
 * so it must have reached the backend and not only the adapter.
 */
package com.fenlaza.uberapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.uberapps.favDriver.FavouriteDriversActivity;
import com.fenlaza.uberapps.optimisedModel.UserModel;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Favourite drivers (behind the `efd` gate, so started with the drawer's Intent). */
@RunWith(RobolectricTestRunner.class)
public class FavouriteDriversTest extends BackendTest {

    /**
     * Each call builds a new activity through create, start and resume. It returns only once at
     * least one row has loaded, so an empty list stalls in the wait rather than failing an
     * assertion.
     */
    private static RecyclerView openList() throws InterruptedException {
        FavouriteDriversActivity screen = Robolectric.buildActivity(FavouriteDriversActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FavouriteDriversActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.not_rec);
        Views.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** The rider's favourite drivers are listed; one removed is gone, also after the list is opened again. */
    @Test
    public void listsFavouriteDriversAndRemovesOne() throws Exception {
        UserModel user = TestApp.loginAs("412345678");
        // Adds driver 5 alongside the rider's existing favourite, which is why the list is
        // expected to hold two rows.
        Backend.call("app/index.php/favouritedriverapi/addfavourite",
                Map.of("api_key", user.getApiKey(), "user_id", user.getUserId(), "driver_id", "5"));
        RecyclerView list = openList();
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(Views.texts(Views.row(list, 0)).contains("Maria Lopez"));
        // The second row's text is kept so it can be compared with the only row left after the
        // list is reopened.
        String other = Views.texts(Views.row(list, 1));

        Views.row(list, 0).findViewById(R.id.ivDelete).performClick();
        // The delete completes later, so the wait polls until the adapter holds one row and the
        // removed name no longer shows anywhere in the list.
        assertTrue(Views.waitFor(() -> list.getAdapter().getItemCount() == 1 && !Views.texts(list).contains("Maria Lopez")));

        RecyclerView reopened = openList();
        assertEquals(1, reopened.getAdapter().getItemCount());
        assertEquals(other, Views.texts(Views.row(reopened, 0)));
        assertEquals(View.VISIBLE, reopened.getVisibility());
    }
}

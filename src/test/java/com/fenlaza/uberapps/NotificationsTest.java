/*
 * Checks the notifications inbox against the backend. setUp logs in before each test, and a test
 * adds a notification through the backend. openInbox then builds the screen with the drawer's
 * Intent and waits until rows arrive. unread reads the user's unread count back from the backend,
 * which shows that loading the list marks everything read. Tapping a row starts
 * NotificationDetails, reached with TestApp.step, which either loads the row's page in a WebView
 * or shows its title and message.
 */
package com.fenlaza.uberapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.uberapps.activity.NotificationActivity;
import com.fenlaza.uberapps.activity.NotificationDetails;
import com.fenlaza.uberapps.optimisedModel.UserModel;

import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The notifications inbox (behind the `en` gate, so started with the drawer's Intent) and its details. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest extends BackendTest {

    /**
     * Set in setUp before every test and used by unread to address the user's record.
     */
    private UserModel user;

    @Before
    public void setUp() {
        user = TestApp.loginAs("412345678");
    }

    private NotificationActivity openInbox() throws InterruptedException {
        NotificationActivity inbox = Robolectric.buildActivity(NotificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class)).setup().get();
        RecyclerView list = inbox.findViewById(R.id.not_rec);
        // Rows come from a backend reply, so the method returns only once at least one has loaded.
        Views.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return inbox;
    }

    private int unread() {
        // The count arrives as a string. optString gives "" when the field is missing, and
        // parseInt then throws NumberFormatException, failing the test.
        return Integer.parseInt(Backend.call("user", Collections.singletonMap("user_id", user.getUserId())).optJSONObject("response").optString("unread_noti"));
    }

    /** Newest first; a row with a page opens it in NotificationDetails; the list load marks all read. */
    @Test
    public void inboxListsNewestFirstOpensOneAndMarksAllRead() throws Exception {
        Backend.call("notify", Map.of("user_id", user.getUserId(), "title", "Fares update", "message", "New fares from Monday."));
        // The added notification plus the user's existing ones make three unread before the inbox
        // is opened.
        assertEquals(3, unread());
        NotificationActivity inbox = openInbox();
        RecyclerView list = inbox.findViewById(R.id.not_rec);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(Views.texts(Views.row(list, 0)).contains("Fares update"));
        assertTrue(Views.texts(Views.row(list, 1)).contains("Airport pick-ups"));
        assertTrue(Views.texts(Views.row(list, 2)).contains("Welcome to RideHail"));
        // Loading the list alone must bring the unread count to zero, with no row opened yet.
        assertEquals(0, unread());

        // Row 1 has a page, so the details screen shows its WebView with that page loaded.
        Views.row(list, 1).performClick();
        NotificationDetails details = (NotificationDetails) TestApp.step(inbox);
        WebView page = details.findViewById(R.id.notDetails);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals("https://rides.example/pages/offers.html", shadowOf(page).getLastLoadedUrl());
    }

    /** A row whose url is the text "null" opens the details, which show its title and message. */
    @Test
    public void detailsWithoutPageShowTheMessage() throws Exception {
        // The url is sent as the literal text "null" rather than left out, and the details screen
        // then shows the title and message instead of a page.
        Backend.call("notify", Map.of("user_id", user.getUserId(), "title", "Fares update", "message", "New fares from Monday.", "url", "null"));
        NotificationActivity inbox = openInbox();
        Views.row(inbox.findViewById(R.id.not_rec), 0).performClick();
        NotificationDetails details = (NotificationDetails) TestApp.step(inbox);
        // The texts of every view inside msgLayout are joined, so both title and message are
        // searched in one string.
        String shown = Views.texts(details.findViewById(R.id.msgLayout));
        assertTrue(shown, shown.contains("Fares update") && shown.contains("New fares from Monday."));
    }
}

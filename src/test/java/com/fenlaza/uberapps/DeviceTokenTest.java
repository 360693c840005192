/*
 * Logs a rider in, gives the messaging service a new token as the system would, and then polls the
 * backend's record for that rider until u_device_token holds the token, because the upload
 * finishes asynchronously.
 */
package com.fenlaza.uberapps;

import static org.junit.Assert.assertTrue;

import com.fenlaza.uberapps.optimisedModel.UserModel;
import com.fenlaza.uberapps.service.MyFirebaseMessagingService;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A new Firebase token, handed to the messaging service as the system does, reaches the rider's profile. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTokenTest extends BackendTest {

    @Test
    public void newTokenReachesTheProfile() throws Exception {
        UserModel user = TestApp.loginAs("412345678");
        // setupService takes the service through its creation, so onNewToken runs against a
        // service with a context, as a system delivery would.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("fcm-token-sam-2");
        assertTrue(Views.waitFor(() -> "fcm-token-sam-2".equals(Backend.call("user", Collections.singletonMap("user_id", user.getUserId()))
                .optJSONObject("response").optString("u_device_token"))));
    }
}

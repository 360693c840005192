/*
 * Sends user and device details to the backend's profile-update endpoint and runs the social-login
 * calls; every helper is static except makeUserAvailable. Each method builds a fresh or
 * caller-supplied map of form parameters, usually holding the logged user's api key and user id
 * from the Controller. It passes that map to WebService together with an anonymous
 * WebService.DeviceTokenServiceListener. That bridge forwards the raw response, success flag and
 * VolleyError to this class's own DeviceTokenServiceListener, so callers never deal with
 * WebService's listener type. Methods that need a logged user skip the request without notice when
 * there is none, except the UserModel overload, which reports failure.
 */
package com.fenlaza.uberapps.grepixutils;

import android.os.Build;
import android.util.Log;

import com.android.volley.VolleyError;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.optimisedModel.UserModel;

import java.util.HashMap;
import java.util.Map;

public class DeviceTokenService {


    /**
     * Registers a push token for the logged user and marks them available. With no logged user
     * nothing is sent and the listener is never called.
     */
    public static void sendDeviceTokenToServer(Controller controller, String deviceToken, final DeviceTokenServiceListener listener) {
        UserModel model = controller.getLoggedUser();
        if (model != null) {
            Map<String, String> params = new HashMap<>();
            params.put("api_key", model.getApiKey());
            params.put("user_id", model.getUserId());
            params.put("u_device_type", "Android");
            params.put("u_device_token", deviceToken);
            // The device description is brand, product and model joined by single spaces, and
            // os_ver is the numeric SDK level as text.
            params.put("dev_type", Build.BRAND + " " + Build.PRODUCT + " " + Build.MODEL);
            params.put("os_ver", "" + Build.VERSION.SDK_INT);
            params.put("app_ver", "1.0.27");
            // "1" marks the user available; logout sends "0" to the same endpoint.
            params.put("u_is_available", String.valueOf(1));
            WebService.excuteRequest(controller, params,
                    "https://app.rideservice.example/webservices/1.1.0/index.php/userapi/updateuserprofile?",
                    new WebService.DeviceTokenServiceListener() {
                        @Override
                        public void onUpdateDeviceTokenOnServer(Object response, boolean isSuccess, VolleyError error) {
                            // The listener is optional here, and a null one simply drops the
                            // result.
                            if (listener != null) {
                                listener.onUpdateDeviceTokenOnServer(response, isSuccess, error);
                            }
                        }
                    });
        }

    }

    /**
     * Writes its fields into the caller's map, so the caller sees them afterwards and any
     * same-named keys it set are overwritten. A device token is sent only if the caller put one in
     * the map.
     */
    public static void sendDeviceTokenToServer(Controller controller, Map<String, String> params, final DeviceTokenServiceListener listener) {
        UserModel model = controller.getLoggedUser();
        if (model != null) {
            params.put("api_key", model.getApiKey());
            params.put("user_id", model.getUserId());
            params.put("u_device_type", "Android");
            params.put("dev_type", Build.BRAND + " " + Build.PRODUCT + " " + Build.MODEL);
            params.put("os_ver", "" + Build.VERSION.SDK_INT);
            params.put("app_ver", "1.0.27");
            params.put("u_is_available", String.valueOf(1));
            // Asks the server to return the updated user details in its response.
            params.put("is_return_details", "1");
            WebService.excuteRequest(controller, params,
                    "https://app.rideservice.example/webservices/1.1.0/index.php/userapi/updateuserprofile?",
                    new WebService.DeviceTokenServiceListener() {
                        @Override
                        public void onUpdateDeviceTokenOnServer(Object response, boolean isSuccess, VolleyError error) {
                            if (listener != null) {
                                listener.onUpdateDeviceTokenOnServer(response, isSuccess, error);
                            }
                        }
                    });
        }

    }

    /**
     * Takes the user directly instead of reading it from the Controller, and uses
     * Controller.getInstance() as the request context.
     */
    public static void sendDeviceTokenToServer(UserModel model, Map<String, String> params, final DeviceTokenServiceListener listener) {
        if (model != null) {
            params.put("api_key", model.getApiKey());
            params.put("user_id", model.getUserId());
            params.put("u_device_type", "Android");
            params.put("dev_type", Build.BRAND + " " + Build.PRODUCT + " " + Build.MODEL);
            params.put("os_ver", "" + Build.VERSION.SDK_INT);
            params.put("app_ver", "1.0.27");
            params.put("u_is_available", String.valueOf(1));
            params.put("is_return_details", "1");
            WebService.excuteRequest(Controller.getInstance(), params,
                    "https://app.rideservice.example/webservices/1.1.0/index.php/userapi/updateuserprofile?",
                    new WebService.DeviceTokenServiceListener() {
                        @Override
                        public void onUpdateDeviceTokenOnServer(Object response, boolean isSuccess, VolleyError error) {
                            if (listener != null) {
                                listener.onUpdateDeviceTokenOnServer(response, isSuccess, error);
                            }
                        }
                    });
        } else {
            // This is the only overload that answers even without a user. It reports failure with
            // a null response and a null error, so a caller waiting on the listener still gets a
            // callback.
            if (listener != null) {
                listener.onUpdateDeviceTokenOnServer(null, false, null);
            }
        }

    }

    /**
     * Sends the token without waiting for a result: it leaves u_is_available unset and only logs
     * the response at debug level.
     */
    public static void sendDeviceTokenToServer(Controller controller, String deviceToken) {
        UserModel model = controller.getLoggedUser();
        if (model != null) {
            Map<String, String> params = new HashMap<>();
            params.put("api_key", model.getApiKey());
            params.put("user_id", model.getUserId());
            params.put("u_device_type", "Android");
            params.put("u_device_token", deviceToken);
            params.put("dev_type", Build.BRAND + " " + Build.PRODUCT + " " + Build.MODEL);
            params.put("os_ver", "" + Build.VERSION.SDK_INT);
            params.put("app_ver", "1.0.27");
            WebService.excuteRequest(controller, params,
                    "https://app.rideservice.example/webservices/1.1.0/index.php/userapi/updateuserprofile?",
                    new WebService.DeviceTokenServiceListener() {
                        @Override
                        public void onUpdateDeviceTokenOnServer(Object response, boolean isSuccess, VolleyError error) {
                            Log.d("DeviceTokenService", "onUpdateDeviceTokenOnServer: " + response);
                        }
                    });
        }
    }

    /**
     * Logging in by Google id needs no logged user. The api key stored in preferences is added
     * only when it is non-null; otherwise the request carries the id alone.
     */
    public static void loginWithGoogleId(Controller controller, String googleId, final DeviceTokenServiceListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("u_google_id", googleId);
        if (controller.pref.getApiKey() != null) {
            params.put("api_key", controller.pref.getApiKey());
        }
        WebService.excuteRequestWithNoAlert(controller, params,
                "https://app.rideservice.example/webservices/1.1.0/index.php/userapi/googlelogin?",
                new WebService.DeviceTokenServiceListener() {
                    @Override
                    public void onUpdateDeviceTokenOnServer(Object response, boolean isSuccess, VolleyError error) {
                        // The listener is called without a null check, so callers must pass one or
                        // the callback throws NullPointerException when the response arrives.
                        listener.onUpdateDeviceTokenOnServer(response, isSuccess, error);
                    }
                });
    }

    public static void loginWithLinkedInId(Controller controller, String linkedInId, final DeviceTokenServiceListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("u_linkedin_id", linkedInId);
        if (controller.pref.getApiKey() != null) {
            params.put("api_key", controller.pref.getApiKey());
        }
        // Same shape as the Google login, with the id under u_linkedin_id and a lambda as the
        // bridge. The listener must likewise be non-null.
        WebService.excuteRequestWithNoAlert(controller, params,
                "https://app.rideservice.example/webservices/1.1.0/index.php/userapi/linkedinlogin?",
                (response, isSuccess, error) -> listener.onUpdateDeviceTokenOnServer(response, isSuccess, error));
    }


    public static void loginWithFacebook(Controller controller, String faceBookId, final DeviceTokenServiceListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("u_fbid", faceBookId);
        if (controller.pref.getApiKey() != null) {
            params.put("api_key", controller.pref.getApiKey());
        }
        WebService.excuteRequestWithNoAlert(controller, params,
                "https://app.rideservice.example/webservices/1.1.0/index.php/userapi/fblogin?",
                new WebService.DeviceTokenServiceListener() {
                    @Override
                    public void onUpdateDeviceTokenOnServer(Object response, boolean isSuccess, VolleyError error) {
                        // The Facebook and generic social logins accept a null listener, unlike
                        // the Google and LinkedIn ones.
                        if (listener != null) {
                            listener.onUpdateDeviceTokenOnServer(response, isSuccess, error);
                        }
                    }
                });
    }

    public static void loginWithSocial(Controller controller, String socialId, final DeviceTokenServiceListener listener) {
        Map<String, String> params = new HashMap<>();
        // The id is sent as social_id, with no parameter naming the provider it came from.
        params.put("social_id", socialId);
        if (controller.pref.getApiKey() != null) {
            params.put("api_key", controller.pref.getApiKey());
        }
        WebService.excuteRequestWithNoAlert(controller, params,
                "https://app.rideservice.example/webservices/1.1.0/index.php/userapi/sociallogin?",
                new WebService.DeviceTokenServiceListener() {
                    @Override
                    public void onUpdateDeviceTokenOnServer(Object response, boolean isSuccess, VolleyError error) {
                        if (listener != null) {
                            listener.onUpdateDeviceTokenOnServer(response, isSuccess, error);
                        }
                    }
                });
    }

    /**
     * Marks the logged user unavailable without sending device fields. Nothing happens when no
     * user is logged in.
     */
    public static void logout(Controller controller, final DeviceTokenServiceListener listener) {
        UserModel model = controller.getLoggedUser();
        if (model != null) {
            Map<String, String> params = new HashMap<>();
            params.put("api_key", model.getApiKey());
            params.put("user_id", model.getUserId());
            params.put("u_is_available", String.valueOf(0));
            WebService.excuteRequest(controller, params,
                    "https://app.rideservice.example/webservices/1.1.0/index.php/userapi/updateuserprofile?",
                    new WebService.DeviceTokenServiceListener() {
                        @Override
                        public void onUpdateDeviceTokenOnServer(Object response, boolean isSuccess, VolleyError error) {
                            if (listener != null) {
                                listener.onUpdateDeviceTokenOnServer(response, isSuccess, error);
                            }
                        }
                    });
        }
    }

    /**
     * This is an instance method, so callers need a DeviceTokenService object even though the
     * class keeps no state.
     */
    public void makeUserAvailable(Controller controller, final DeviceTokenServiceListener listener) {
        UserModel model = controller.getLoggedUser();
        if (model != null) {
            Map<String, String> params = new HashMap<>();
            params.put("api_key", model.getApiKey());
            params.put("user_id", model.getUserId());
            params.put("u_is_available", String.valueOf(1));
            params.put("is_return_details", "1");
            // Because is_return_details is sent, the reply should carry the user record parsed in
            // the callback below.
            WebService.excuteRequest(controller, params,
                    "https://app.rideservice.example/webservices/1.1.0/index.php/userapi/updateuserprofile?",
                    new WebService.DeviceTokenServiceListener() {
                        @Override
                        public void onUpdateDeviceTokenOnServer(Object response, boolean isSuccess, VolleyError error) {
                            // The returned details replace the Controller's logged user only when
                            // the response parses to a model. A null response or a failed parse
                            // leaves the stored user unchanged.
                            UserModel model = response != null
                                    ? UserModel.parseResponseModel(response.toString(), UserModel.class)
                                    : null;
                            if (model != null) {
                                controller.setLoggedUser(model);
                            }
                            if (listener != null) {
                                // Success is reported as whether any response arrived, not as the
                                // isSuccess flag WebService passed in.
                                listener.onUpdateDeviceTokenOnServer(response, response != null, error);
                            }
                        }
                    });
        }
    }

    /**
     * Receives the raw server reply, the success flag and any VolleyError. The UserModel overload
     * can deliver null for both the response and the error.
     */
    public interface DeviceTokenServiceListener {
        void onUpdateDeviceTokenOnServer(Object response, boolean isSuccess, VolleyError error);
    }
}

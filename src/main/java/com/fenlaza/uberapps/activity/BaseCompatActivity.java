/*
 * Base activity that tracks whether each screen is in the foreground, relays a network-status
 * broadcast to subclasses and applies the saved app language. The visible flag is stored in the
 * shared Controller map activityStatus, keyed by the runtime subclass's simple name. The receiver
 * is registered in onStart and removed in onStop, and each broadcast calls internetRefresh. On
 * creation, when a user is cached, it checks the Firebase login; for a newly registered Firebase
 * user it sends the device token and Firebase uid to the server and stores the returned profile.
 */
package com.fenlaza.uberapps.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.custom.CustomProgressDialog;
import com.fenlaza.uberapps.grepixutils.DeviceTokenService;
import com.fenlaza.uberapps.optimisedModel.UserModel;
import com.fenlaza.uberapps.utils.FirebaseLoginResponseListener;
import com.fenlaza.uberapps.utils.Utils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BaseCompatActivity extends AppCompatActivity {
	private static final String TAG = BaseCompatActivity.class.getSimpleName();
	/**
	 * Created in onCreate; showProgress and hideProgress catch any exception, including a null
	 * dialog, and only log it.
	 */
	private CustomProgressDialog progressDialog;

	@Override
	protected void onStart() {
		super.onStart();

		// Paired with the unregister in onStop; Android throws IllegalArgumentException when
		// unregistering a receiver that was never registered, so the two calls must stay in
		// matching lifecycle methods.
		registerReceiver(networkStatusChangeReceiver, new IntentFilter
				(new IntentFilter("ONLINE_BROAD_CAST")));

		// The key is the subclass's simple name, so two open instances of the same activity class
		// share one entry and the last call wins.
		Controller.getInstance().activityStatus.put(BaseCompatActivity.this.getClass().getSimpleName(), true);
	}

	@Override
	protected void onStop() {
		super.onStop();

		unregisterReceiver(networkStatusChangeReceiver);

		// onPause also writes false and onResume writes true, so the entry is true roughly while
		// the screen is started or resumed.
		Controller.getInstance().activityStatus.put(BaseCompatActivity.this.getClass().getSimpleName(), false);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		progressDialog = new CustomProgressDialog(this);
		Utils.applyAppLanguage(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// setSystemUiVisibility replaces the whole flag set with this one value; the light
			// status bar flag exists only from API 23.
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
		Controller app = (Controller) getApplication();

		UserModel loggedUser = app.getLoggedUser();

		// With no cached user the Firebase check is skipped; a failure reported by the check is
		// ignored.
		if (loggedUser != null) {
			app.checkFirebaseLogin(new FirebaseLoginResponseListener() {
				@Override
				public void onResponseSuccess(FirebaseAuth mAuth, boolean isRegisterNewUser) {

					// The profile sync runs only when the check reports a newly registered
					// Firebase user.
					if (isRegisterNewUser) {
						afterFirebaseUpdateProfile(mAuth);
					}

				}

				@Override
				public void onResponseFailure(Exception e) {

				}
			});
		}

	}

	private void afterFirebaseUpdateProfile(FirebaseAuth mAuth) {
		Controller app = (Controller) getApplication();

		FirebaseUser currentUser = mAuth.getCurrentUser();

		if (currentUser != null && app != null) {
			Map<String, String> params = new HashMap<>();
			// The token key is left out when no token is saved; updateUserToken below still
			// receives the same value, which may be null.
			if (Controller.getSaveDiceToken() != null) {
				params.put("u_device_token", Controller.getSaveDiceToken());
			}
			params.put("fire_password", "FIRE_PASSWORD_PLACEHOLDER");
			params.put("fire_id", currentUser.getUid());


			// The cached user and token are replaced only on success with a non-null response that
			// parses into a UserModel; every other outcome is dropped silently.
			DeviceTokenService.sendDeviceTokenToServer(app, params, (response, isSuccess, error) -> {

				if (isSuccess) {
					if (response != null) {
						UserModel userProfile = UserModel.parseResponseModel(response.toString(), UserModel.class);
						if (userProfile != null) {
							app.setLoggedUser(userProfile);
							app.updateUserToken(currentUser.getUid(), Controller.getSaveDiceToken());
						}
					}
				}

			});
		} else {
			Log.d(TAG, "onComplete: no user logged in");
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Utils.applyAppLanguage(this);


	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// From API 26 the context is rebuilt from the "localeString" preference, defaulting to
		// "en", and the JVM default locale is set to match; on older versions the context is
		// passed on unchanged.
		if (Build.VERSION.SDK_INT >= 26) {
			Configuration configuration = newBase.getResources().getConfiguration();
			String localeString = PreferenceManager.getDefaultSharedPreferences(newBase).getString("localeString", "en");
			Locale myLocale = new Locale(localeString);
			Locale.setDefault(myLocale);
			configuration.setLocale(myLocale);


			newBase = newBase.createConfigurationContext(configuration);
		}
		super.attachBaseContext(newBase);
	}

	public void showProgress() {
		try {
			progressDialog.showDialog();

		} catch (Exception e) {
			Log.e(TAG, "showProgress: " + e.getMessage(), e);
		}
	}

	public void hideProgress() {
		try {
			progressDialog.dismiss();

		} catch (Exception e) {
			Log.e(TAG, "showProgress: " + e.getMessage(), e);
		}
	}

	/**
	 * Empty hook called on each "ONLINE_BROAD_CAST" broadcast; subclasses override it to reload
	 * data.
	 */
	public void internetRefresh() {

	}

	/**
	 * Initialised with the instance, so it is non-null by the time onStart registers it.
	 */
	private BroadcastReceiver networkStatusChangeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			internetRefresh();
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		Controller.getInstance().activityStatus.put(BaseCompatActivity.this.getClass().getSimpleName(), false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Controller.getInstance().activityStatus.put(BaseCompatActivity.this.getClass().getSimpleName(), true);
	}
}

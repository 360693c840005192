/*
 * Lists the rider's open trips (those with request, assigned, arrive, begin or accept status) in a
 * pull-to-refresh list. Its rows can call back to the host activity to contact a driver or cancel
 * a trip. onAttach captures the host as that callback, and onCreateView later hands it to the
 * adapter. Each load goes through callwebservice with an explicit offset and limit. The adapter is
 * cleared only after a successful response that is not an append, so a failed refresh leaves the
 * current rows in place.
 */
package com.fenlaza.uberapps.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.facebook.FacebookSdk;
import com.fenlaza.uberapps.adaptor.CustomRiderAdapter;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.custom.view.XListView;
import com.fenlaza.uberapps.databinding.UpcomingLayoutBinding;
import com.fenlaza.uberapps.grepixutils.ConnectionManager;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.optimisedModel.TripHistoryModel;
import com.fenlaza.uberapps.utils.Localizer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpcomingTripsFragment extends Fragment {
    private UpcomingLayoutBinding binding;
    private Controller controller;

    public UpcomingTripsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here so the first request in onCreateView can read the logged user.
        controller = Controller.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = UpcomingLayoutBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        // Replaces the thread's StrictMode policy with one that permits every operation.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // mCallback was already assigned in onAttach, which the lifecycle runs before
        // onCreateView, so the adapter receives the host activity.
        adapter = new CustomRiderAdapter(getActivity(), true, mCallback);
        binding.listupcoming.setXListViewListener(xListViewListener);
        binding.listupcoming.setDivider(null);
        binding.listupcoming.setAdapter(adapter);
        setLocalizeData(view);

        if (net_connection_check()) {
            // The first page starts at whatever offset the adapter reports and is not an append,
            // so a successful result replaces the adapter's contents.
            callwebservice(adapter.getLastOffSet(), adapter.getDataLimit(), false, false);
        }
        return view;
    }

    private void setLocalizeData(View rootView) {
        binding.tvNoItems.setText(Localizer.getLocalizerString("k_r17_s10_no_trips_avail"));
    }

    private ClickListenerCallback mCallback;

    /**
     * The host activity implements this interface, and the adapter invokes it with the trip model
     * of the row the user acted on.
     */
    public interface ClickListenerCallback {
        void onContactDriver(TripHistoryModel model);

        void onCancelTrip(TripHistoryModel model);
    }

    private CustomRiderAdapter adapter;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            // The cast fails at attach time for a host that does not implement the interface. It
            // is rethrown with the host's description so the cause shows in the crash message.
            mCallback = (ClickListenerCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement ClickListenerCallback");
        }
    }


    /**
     * offSet and dtLimit go straight into the request. isOffSet true appends to the current rows;
     * false replaces them once a response succeeds.
     */
    private void callwebservice(int offSet, int dtLimit, boolean isOffSet, boolean isRefresh) {
        final Map<String, String> parms = new HashMap<>();
        parms.put("api_key", controller.getLoggedUser().getApiKey());
        parms.put("user_id", controller.getLoggedUser().getUserId());
        parms.put("trip_status", "request,assigned,arrive,begin,accept");
        parms.put("limit", String.valueOf(dtLimit));
        parms.put("offset", String.valueOf(offSet));
        WebService.excuteRequest(getActivity(), parms,
                "https://app.rideservice.example/webservices/1.1.0/index.php/tripapi/getusertrips?",
                (response, success, error) -> {

                    binding.listupcoming.stopRefresh();
                    binding.listupcoming.stopLoadMore();

                    List<TripHistoryModel> arrData = new ArrayList<>();
                    if (success) {
                        // Because the clear sits inside the success branch, a failed reload keeps
                        // the rows already shown.
                        if (!isOffSet) {
                            adapter.clear();
                        }
                        arrData = TripHistoryModel.parseResponseModelList(response.toString(), TripHistoryModel.class);
                    } else if (error instanceof NoConnectionError) {
                        Toast.makeText(getActivity(), Localizer.getLocalizerString("k_38_s4_internet_connection_failed"), Toast.LENGTH_SHORT).show();
                    } else if (error instanceof ServerError) {
                        // On a server error the toast shows the body's "message" field. A non-JSON
                        // body is only logged, and other error types show nothing.
                        String responseBody = new String(error.networkResponse.data);
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    adapter.addHistory(arrData);
                    if (adapter.getCount() != 0) {
                        binding.tvNoItems.setVisibility(View.GONE);
                    } else {
                        binding.tvNoItems.setVisibility(View.VISIBLE);
                    }
                    // Load-more is enabled only after a full page: with a limit of 10, a reply of
                    // 10 rows keeps it on and fewer rows turn it off.
                    binding.listupcoming.setPullLoadEnable(arrData.size() == adapter.getDataLimit());
                });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    public boolean net_connection_check() {
        boolean isInternet = new ConnectionManager(getActivity()).isConnectingToInternet();
        if (!isInternet) {
            Toast toast = Toast.makeText(FacebookSdk.getApplicationContext(), Localizer.getLocalizerString("k_38_s4_internet_connection_failed"), Toast.LENGTH_SHORT);
            // The toast sits at the top, 70 pixels down, and uses the application context from
            // FacebookSdk.
            toast.setGravity(Gravity.TOP, 0, 70);
            toast.show();
        }
        return isInternet;
    }

    private final XListView.IXListViewListener xListViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            // A refresh always restarts at offset 0 and replaces the list on success.
            callwebservice(0, adapter.getDataLimit(), false, true);
        }

        @Override
        public void onLoadMore() {
            // Load-more asks from the adapter's last offset and appends. There is no has-more
            // check here, so only the pull-load flag set after each response limits it.
            callwebservice(adapter.getLastOffSet(), adapter.getDataLimit(), true, false);
        }
    };
}

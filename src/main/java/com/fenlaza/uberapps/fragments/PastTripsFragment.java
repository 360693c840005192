/*
 * Shows the rider's finished trips in a pull-to-refresh list, fetched page by page from the trip
 * web service. onCreateView binds the views and wires the list listener, and starts the first load
 * only when a connection is present. Every later refresh or load-more also goes through
 * callwebservice. The adapter holds the shared state: its item count becomes the next request
 * offset, and its data limit is both the page size sent and the test for whether another page may
 * exist. The response callback stops the list's spinners, appends whatever was parsed and shows or
 * hides the empty-state label.
 */
package com.fenlaza.uberapps.fragments;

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
import com.fenlaza.uberapps.databinding.PastTripsBinding;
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

public class PastTripsFragment extends Fragment {
    private static final String TAG = "TripHistoryActivity";
    private PastTripsBinding binding;
    private CustomRiderAdapter adapter;
    private Controller controller;

    public PastTripsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before onCreateView in the fragment lifecycle, so controller is ready when the
        // first request reads the logged user from it.
        controller = Controller.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = PastTripsBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        // Replaces the calling thread's StrictMode policy with one that permits every operation.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        setLocalizeData(rootView);
        // Load-more stays off until a response shows a full page.
        binding.listhistory.setPullLoadEnable(false);
        binding.listhistory.setXListViewListener(xListViewListener);
        binding.listhistory.setDivider(null);

        adapter = new CustomRiderAdapter(getActivity());

        binding.listhistory.setAdapter(adapter);
        // The first fetch happens only when connected; otherwise the user sees the top toast and
        // an empty list until they pull to refresh.
        if (net_connection_check()) {
            callwebservice(false);
        }
        return rootView;
    }

    private void setLocalizeData(View rootView) {
        binding.tvNoItems.setText(Localizer.getLocalizerString("k_r17_s10_no_trips_avail"));
    }


    // Ip == true appends the next page, false reloads from the start
    private void callwebservice(boolean Ip) {
        // Clearing before the request makes getCount() zero, so a reload asks from offset 0. The
        // list stays empty even if that request then fails.
        if (!Ip) {
            adapter.clear();
        }
        Map<String, String> parms = new HashMap<>();
        parms.put("api_key", controller.getLoggedUser().getApiKey());
        parms.put("user_id", controller.getLoggedUser().getUserId());
        parms.put("is_request", "0");
        parms.put("statuses", "completed,paid,cancel,p_cancel_drop,p_cancel_pickup,expired");
        parms.put("limit", String.valueOf(adapter.getDataLimit()));
        // The offset is the number of rows already shown. For example, with a limit of 10 and 20
        // rows loaded, the next page asks for offset 20.
        parms.put("offset", String.valueOf(adapter.getCount()));
        WebService.excuteRequestWithNoAlert(getActivity(), parms,
                "https://app.rideservice.example/webservices/1.1.0/index.php/tripapi/gettrips?", (response, isSuccess, error1) -> {

                    // Both indicators are stopped whichever gesture started the call, and on
                    // failure as well.
                    binding.listhistory.stopRefresh();
                    binding.listhistory.stopLoadMore();

                    // This list stays empty on any failure, so addHistory below adds nothing and
                    // only the empty label is updated.
                    List<TripHistoryModel> arrData = new ArrayList<>();
                    if (isSuccess) {
                        arrData = TripHistoryModel.parseResponseModelList(response.toString(), TripHistoryModel.class);
                    } else if (error1 instanceof NoConnectionError) {
                        Toast.makeText(getActivity(), Localizer.getLocalizerString("k_38_s4_internet_connection_failed"), Toast.LENGTH_SHORT).show();
                    } else if (error1 instanceof ServerError) {
                        // A server error with a JSON body shows that body's "message" field. A
                        // body that is not JSON or lacks the field is only logged, and other error
                        // types show nothing.
                        String responseBody = new String(error1.networkResponse.data);
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    adapter.addHistory(arrData);
                    // A full page keeps load-more on: with a limit of 10, a reply of 10 rows
                    // enables it and a reply of 7 rows disables it.
                    binding.listhistory.setPullLoadEnable(arrData.size() == adapter.getDataLimit());
                    if (adapter.getCount() != 0) {
                        binding.tvNoItems.setVisibility(View.GONE);
                    } else {
                        binding.tvNoItems.setVisibility(View.VISIBLE);
                    }
                });
    }


    public boolean net_connection_check() {
        boolean isInternet = new ConnectionManager(getActivity()).isConnectingToInternet();
        if (!isInternet) {
            // The toast uses the application context from FacebookSdk and sits at the top, 70
            // pixels down. The connection flag is returned so the caller can skip the request.
            Toast toast = Toast.makeText(FacebookSdk.getApplicationContext(), Localizer.getLocalizerString("k_38_s4_internet_connection_failed"), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, 70);
            toast.show();
        }
        return isInternet;
    }


    private final XListView.IXListViewListener xListViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            callwebservice(false);
        }

        @Override
        public void onLoadMore() {
            // Load-more is gated by the adapter's own flag, so pulling past the end makes no
            // request when the adapter reports no more data.
            if (adapter.getHasMore()) {
                callwebservice(true);
            }
        }
    };
}

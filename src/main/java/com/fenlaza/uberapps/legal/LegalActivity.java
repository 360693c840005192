/*
 * Shows the app's legal links as a list. onCreate reads the "legal" setting from the Controller
 * application as a JSON array, turns each entry into a LegalOption and hands the list to
 * LegalAdapter. Tapping a row reads that LegalOption back from the row's tag. It then opens
 * WebPageActivity with the option's title and URL, or shows a localized toast when the URL is
 * missing or empty. The screen reuses the notification layout binding, whose RecyclerView holds
 * the rows.
 */
package com.fenlaza.uberapps.legal;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenlaza.uberapps.activity.BaseCompatActivity;
import com.fenlaza.uberapps.activity.WebPageActivity;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.custom.CustomProgressDialog;
import com.fenlaza.uberapps.databinding.ActivityNotificationBinding;
import com.fenlaza.uberapps.utils.Localizer;

import java.util.ArrayList;

import org.json.JSONArray;

public class LegalActivity extends BaseCompatActivity {

    private static final String TAG = "LegalActivity";
    private ActivityNotificationBinding binding;

    ArrayList<LegalOption> legalOptions = new ArrayList<>();
    private LegalAdapter legalAdapter;
    private CustomProgressDialog progressDialog;
    /**
     * Relies on LegalAdapter having stored each row's LegalOption as the view tag; a view without
     * one falls through to the toast.
     */
    private View.OnClickListener legalClickListener = view -> {
        LegalOption option = (LegalOption) view.getTag();
        // An empty URL is treated the same as null, so WebPageActivity never opens with a blank
        // page.
        if (option != null && option.getUrl() != null && !option.getUrl().equalsIgnoreCase("")) {
            Intent intent = new Intent(this, WebPageActivity.class);
            intent.putExtra("title", option.getTitle());
            intent.putExtra("url", option.getUrl());
            startActivity(intent);
        } else
            Toast.makeText(this, Localizer.getLocalizerString("k_r2_s11_no_detail_avail"),
                    Toast.LENGTH_SHORT).show();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityNotificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        progressDialog = new CustomProgressDialog(this);
        Controller app = (Controller) getApplication();
        if (legalOptions.size() == 0) {
            try {
                // Any failure, such as invalid JSON, ends the loop in the catch, leaving entries
                // parsed before it in the list; for example, a bad third element keeps the first
                // two.
                JSONArray jsonArray = new JSONArray(app.getSettingsValueForKeyEmpty("legal"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    LegalOption option
                            = LegalOption.parseLegalOption(jsonArray.getJSONObject(i));
                    // parseLegalOption returns null for entries Gson cannot map, so those rows are
                    // dropped rather than shown blank.
                    if (option != null)
                        legalOptions.add(option);
                }
            } catch (Exception e) {
                Log.e(TAG, "onCreate: " + e.getMessage(), e);
            }
        }

        LinearLayoutManager layoutManager
                = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL,
                false);

        binding.notRec.setLayoutManager(layoutManager);

        // The adapter gets this same list instance, so it shows whatever onCreate added above.
        legalAdapter = new LegalAdapter(legalOptions, this, legalClickListener);
        binding.notRec.setAdapter(legalAdapter);
        binding.ivBack.setOnClickListener(v -> finish());

        setLocalizeData();
    }

    /**
     * The title text comes from Localizer by key rather than from the layout.
     */
    private void setLocalizeData() {
        binding.tvTitle.setText(Localizer.getLocalizerString("k_2_s10_legal"));
    }

}

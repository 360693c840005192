/*
 * Shows one notification passed as the Serializable extra "notificationResponse". If the
 * notification has a usable URL, that page is loaded in a WebView with JavaScript enabled.
 * Otherwise a notification layout is inflated into msgLayout and filled with the title and
 * message. Both views start hidden, and only the chosen branch makes one of them visible.
 */
package com.fenlaza.uberapps.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.fenlaza.uberapps.databinding.ActivityNotificationDetailsBinding;
import com.fenlaza.uberapps.databinding.NotificationBinding;
import com.fenlaza.uberapps.optimisedModel.NotificationModel;
import com.fenlaza.uberapps.utils.Localizer;

public class NotificationDetails extends AppCompatActivity {

    private String title, url;
    private NotificationModel notificationResponse;
    private ActivityNotificationDetailsBinding binding;
    private NotificationBinding notificationBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNotificationDetailsBinding.inflate(getLayoutInflater());
        notificationBinding = NotificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The extra is required: the code below calls methods on it directly.
        notificationResponse = (NotificationModel) getIntent().getSerializableExtra("notificationResponse");


        binding.notDetails.setVisibility(View.GONE);
        binding.msgLayout.setVisibility(View.GONE);

        binding.tvTitle.setText(title);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.notDetails.getSettings().setLoadsImagesAutomatically(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        binding.notDetails.setWebViewClient(new WebViewClient());
        binding.notDetails.getSettings().setJavaScriptEnabled(true);
        binding.notDetails.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // The URL counts as missing when it is null, empty, or the text "null" in any letter case.
        if (notificationResponse.getUrl() != null && !notificationResponse.getUrl().equalsIgnoreCase("null") && !notificationResponse.getUrl().equalsIgnoreCase("")) {
            binding.notDetails.loadUrl(notificationResponse.getUrl());
            binding.notDetails.setVisibility(View.VISIBLE);
        } else {
            binding.msgLayout.setVisibility(View.VISIBLE);
            // The inflated layout is attached only in this branch, so the WebView branch never
            // adds it.
            binding.msgLayout.addView(notificationBinding.getRoot());
            // String.format turns a null message into the text "null".
            notificationBinding.desc.setText(String.format("%s", notificationResponse.getMessage()));
            notificationBinding.heading.setText(String.format("%s", notificationResponse.getTitle()));
        }

        // Runs after the earlier setText on tvTitle, so the localized heading is the text that
        // stays.
        setLocalizeData();
    }

    private void setLocalizeData() {
        binding.tvTitle.setText(Localizer.getLocalizerString("k_r1_s11_notification"));
    }
}

/*
 * Lets the user pick the app language from a list supplied by Controller, with the stored choice
 * already ticked. Picking an active entry that is not yet ticked sends the new code to the server.
 * Only after the server reports success is the code saved under the "localeString" preference,
 * applied, and the app restarted from the splash screen. attachBaseContext reads that same
 * preference, defaulting to "en", so every newly created activity of this class starts in the
 * stored language.
 */
package com.fenlaza.uberapps.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.fenlaza.uberapps.adaptor.CustomLangAdapter;
import com.fenlaza.uberapps.adaptor.RecyclerItemClickListener;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.databinding.ActivityLanguageSelectionBinding;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.optimisedModel.LanguageModel;
import com.fenlaza.uberapps.utils.Localizer;
import com.fenlaza.uberapps.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class LanguageSelectionActivity extends BaseCompatActivity {
ActivityLanguageSelectionBinding binding;
    private Controller controller;

    private List<LanguageModel> langList = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context newBase) {
        // On API 26 and above, the base context is replaced by one whose configuration carries the
        // stored locale, so resources resolve in the chosen language before onCreate runs. Below
        // that level the context passes through unchanged. Locale.setDefault also changes the
        // default locale for the whole process.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            Configuration conf = newBase.getResources().getConfiguration();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(newBase);
            String storedLocaleCode = prefs.getString("localeString", "en");
            Locale locale = new Locale(storedLocaleCode);
            Locale.setDefault(locale);
            conf.setLocale(locale);
            newBase = newBase.createConfigurationContext(conf);
        }
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityLanguageSelectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must be assigned before setLang, which reads the language list from it.
        controller = Controller.getInstance();
        binding.tvRating.setText(Localizer.getLocalizerString("k_12_s4_a1_language"));

        setLang();

        binding.lnBtBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Builds a form map with the language code, the logged user's api key and id, a device
     * description and the OS level. It shows progress and posts the map. getLoggedUser must not be
     * null here. On failure only the progress is hidden, and the tick already moved in the list
     * stays where it is.
     */
    private void updateLanguageToServer(final String language) {
        Controller controller = (Controller) getApplicationContext();

        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("u_language", language);
        stringStringHashMap.put("api_key", controller.getLoggedUser().getApiKey());
        stringStringHashMap.put("user_id", controller.getLoggedUser().getUserId());
        // Brand, product and model joined with single spaces into one string.
        String deviceInfo = Build.BRAND + " " + Build.PRODUCT + " " + Build.MODEL;
        stringStringHashMap.put("dev_type", deviceInfo);
        stringStringHashMap.put("os_ver", Build.VERSION.SDK_INT + "");
        stringStringHashMap.put("app_ver", "1.0.27");


       showProgress();
        WebService.excuteRequest(LanguageSelectionActivity.this, stringStringHashMap, "https://app.example/webservices/1.1.0/index.php/userapi/updateuserprofile?", new WebService.DeviceTokenServiceListener() {
            @Override
            public void onUpdateDeviceTokenOnServer(Object json, boolean isSuccess, VolleyError error) {
            // Hidden before the result is checked, so the progress closes on success and on
            // failure alike.
            hideProgress();
                if (isSuccess) {
                    onSusscessSavedLanguageToServer(language);
                }
            }
        });
    }



    private void onSusscessSavedLanguageToServer(String language) {
        // commit writes synchronously, so the new code is on disk before the restart below and
        // attachBaseContext in the new activities reads it.
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("localeString", language).commit();

        ((Controller) getApplicationContext()).pref.setSelectedLanguage(language);
        Utils.applyAppLanguage(getApplicationContext());
        Intent restartMainScreen = new Intent(getApplicationContext(), SplashScreenActivity.class);
        restartMainScreen.putExtra("reLoadData", false);
        // The splash screen is started with reLoadData false. finishAffinity then closes every
        // activity of this task affinity; before API 16 only this one is finished.
        restartMainScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(restartMainScreen);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            finishAffinity();
        } else {
            finish();
        }
    }


    private void setLang() {

        // Falls back to "en" when nothing is stored, the same default attachBaseContext uses.
        String storedLocaleCode = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getString("localeString", "en");

        // Replaces the initial empty list; the adapter and the click handler below both work on
        // this same list object.
        langList=controller.getLangList("0");

        if (langList.size() > 0) {
            // Ticks only the first entry whose code equals the stored code; if none matches,
            // nothing is ticked.
            for (LanguageModel language : langList) {
                if (language.getCode().equals(storedLocaleCode)) {
                    language.setisChecked(true);
                    break;
                }
            }
        }

        final CustomLangAdapter adapter = new CustomLangAdapter(this, langList);
        binding.langList.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        binding.langList.setLayoutManager(mLayoutManager);
        binding.langList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        binding.langList.setAdapter(adapter);
        binding.langList.addOnItemTouchListener(new RecyclerItemClickListener(
                getApplicationContext(), binding.langList, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, final int position) {
                // Only entries whose active flag is "1", ignoring case, react. Tapping the entry
                // that is already ticked does nothing, so it sends no repeat request.
                if(langList.get(position).getActive().equalsIgnoreCase("1")){
                    if (!langList.get(position).getisChecked()) {
                        // Unticks every other entry so at most one stays ticked. For example,
                        // tapping position 2 while 0 is ticked unticks 0, ticks 2, redraws the
                        // list, then sends the code at position 2.
                        for (int i = 0; i < langList.size(); i++) {
                            if (langList.get(i).getisChecked()) {
                                langList.get(i).setisChecked(false);
                            }
                        }
                        langList.get(position).setisChecked(true);
                        adapter.notifyDataSetChanged();
                        setLanguage(position);
                    }
                }



            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

    }

    void setLanguage(int position) {
        // Negative positions are ignored; otherwise the code is logged at error level and sent to
        // the server.
        if (position >= 0) {
            LanguageModel language = langList.get(position);
            Log.e("LanguageSelected",""+language.getCode());
            updateLanguageToServer(language.getCode());
        }
    }

}

/*
 * Sets up the referral screen. It has a localised title, a back button that runs the activity's
 * back handling, and a one-page pager holding EarningFragment with the tab strip hidden.
 */
package com.fenlaza.uberapps.referral;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenlaza.uberapps.activity.BaseCompatActivity;
import com.fenlaza.uberapps.databinding.ActivityReferEarnBinding;
import com.fenlaza.uberapps.utils.Localizer;

/**
 * The referral screen: hosts EarningFragment (the user's code, to copy or share) in its pager.
 */
public class ReferEarnActivity extends BaseCompatActivity {

    private ActivityReferEarnBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReferEarnBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.tvTitle.setText(Localizer.getLocalizerString("k_s10_referral"));
        binding.ivBack.setOnClickListener(v -> onBackPressed());

        // getItem is called only when the fragment manager holds no fragment for the position.
        // After recreation, the restored EarningFragment is reused instead of a new one being
        // built.
        binding.viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return EarningFragment.newInstance();
            }

            @Override
            public int getCount() {
                // With one page, getItem only ever sees position 0.
                return 1;
            }
        });
        // With a single page there is nothing to switch between.
        binding.tabs.setVisibility(View.GONE);
    }
}

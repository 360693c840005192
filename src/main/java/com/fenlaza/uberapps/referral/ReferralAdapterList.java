/*
 * BaseAdapter counterpart of ReferralAdapter for list views. It renders the same referral row with
 * the same status, reward, type, name and date rules. Each getView call inflates a fresh row
 * binding, fills it and returns its root. The adapter keeps the list it was given and changes it
 * in place: clear empties it and addReferrals appends to it, and both then trigger a redraw.
 */
package com.fenlaza.uberapps.referral;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.databinding.ReferralListItemLtsBinding;
import com.fenlaza.uberapps.utils.Localizer;
import com.fenlaza.uberapps.utils.Utils;

import java.util.ArrayList;
import java.util.List;

class ReferralAdapterList extends BaseAdapter {

    private final List<Referral> referrals;

    public ReferralAdapterList(ArrayList<Referral> referrals) {
        this.referrals = referrals;
    }

    @Override
    public int getCount() {
        return referrals.size();
    }

    @Override
    public Referral getItem(int position) {
        return referrals.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids change after a clear or an append.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on each call, so every row starts from the layout's defaults
        // rather than from earlier content.
        ReferralListItemLtsBinding binding = ReferralListItemLtsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ConstraintLayout root = binding.getRoot();

        // An out-of-range position returns the empty inflated row instead of throwing.
        if (position == -1 || position >= referrals.size()) {
            return root;
        }

        Referral referral = referrals.get(position);
        if (referral.getStatus().equalsIgnoreCase("Completed")) {
            binding.tvStatus.setBackgroundResource(R.drawable.rounded_corner_completed);
            binding.tvStatus.setText(Localizer.getLocalizerString("k_9_s4_completed"));
            // Same reward text rules as the RecyclerView adapter. "d_comm" combines the
            // description with the localized start and end dates, "u_cash" shows only the
            // description, and other types leave the line blank.
            if (referral.getRewardType().equalsIgnoreCase("d_comm")) {
                binding.tvStatusText.setText(String.format("%s %s %s %s %s", referral.getRewardDesc(), Localizer.getLocalizerString("k_9_s4_from"), Utils.convertServerDateToAppLocalDateOnly1(referral.getStDt()), Localizer.getLocalizerString("k_9_s4_to"), Utils.convertServerDateToAppLocalDateOnly1(referral.getEtDt())));
            } else if (referral.getRewardType().equalsIgnoreCase("u_cash")) {
                binding.tvStatusText.setText(String.format("%s", referral.getRewardDesc()));
            } else {
                binding.tvStatusText.setText("");
            }
        } else if (referral.getStatus().equalsIgnoreCase("joined")) {
            binding.tvStatus.setBackgroundResource(R.drawable.rounded_corner_joined);
            binding.tvStatus.setText(Localizer.getLocalizerString("k_9_s4_joined"));
            binding.tvStatusText.setText(Localizer.getLocalizerString("k_9_s4_joined_msg"));
        } else {
            binding.tvStatus.setBackgroundResource(R.color.white);
            binding.tvStatus.setText(referral.getStatus());
            binding.tvStatusText.setText("");
        }

        binding.tvType.setText(Utils.referralTypeToText(referral.getToType()));
        binding.tvType.setTextColor(Color.parseColor("#00b9e1"));
        // If both a driver and a user are present, the user's first name is written last and is
        // the one shown.
        if (referral.getDriver() != null) {
            binding.tvName.setText(String.format("%s", referral.getDriver().getD_fname()));
        }
        if (referral.getUser() != null) {
            binding.tvName.setText(String.format("%s", referral.getUser().getUFname()));
        }
        binding.tvDate.setText(Utils.convertServerDateToAppLocalDateOnly1(referral.getCreated()));

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return root;
    }

    /**
     * Empties the list this adapter was constructed with, so the caller's list is emptied as well.
     */
    public void clear() {
        referrals.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the shared backing list. For example, clear() followed by addReferrals of 10
     * items shows 10 rows, while two such calls without clear show 20.
     */
    public void addReferrals(ArrayList<Referral> referrals) {
        this.referrals.addAll(referrals);
        notifyDataSetChanged();
    }
}

/*
 * RecyclerView adapter that turns Referral records into rows showing a status badge, status
 * detail, the referred party's type and name, and the creation date. The status decides the badge.
 * "Completed" (any case) shows a completed badge and reward text chosen by reward type, "joined"
 * shows a joined badge and message, and anything else shows the raw status on white. The list
 * passed in, or set later, is used directly; setReferrals swaps it and redraws every row.
 */
package com.fenlaza.uberapps.referral;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.uberapps.R;
import com.fenlaza.uberapps.databinding.ReferralListItemLtsBinding;
import com.fenlaza.uberapps.utils.Localizer;
import com.fenlaza.uberapps.utils.Utils;

import java.util.ArrayList;

public class ReferralAdapter extends RecyclerView.Adapter<ReferralAdapter.MyViewHolder> {

    Context context;
    private ArrayList<Referral> referrals;

    public ReferralAdapter(ArrayList<Referral> referrals, Context context) {
        this.referrals = referrals;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(ReferralListItemLtsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Returns early for NO_POSITION (-1) or a position past the end of the list, leaving the
        // holder's content as it was.
        if (position == -1 || position >= referrals.size()) {
            return;
        }

        Referral referral = referrals.get(position);

        if (referral.getStatus().equalsIgnoreCase("Completed")) {
            holder.binding.tvStatus.setBackgroundResource(R.drawable.rounded_corner_completed);
            holder.binding.tvStatus.setText(Localizer.getLocalizerString("k_9_s4_completed"));
            // For "d_comm" the text reads: reward description, localized "from", start date,
            // localized "to", end date. For "u_cash" it is the description alone, and any other
            // reward type clears the line.
            if (referral.getRewardType().equalsIgnoreCase("d_comm")) {
                holder.binding.tvStatusText.setText(String.format("%s %s %s %s %s", referral.getRewardDesc(), Localizer.getLocalizerString("k_9_s4_from"), Utils.convertServerDateToAppLocalDateOnly1(referral.getStDt()), Localizer.getLocalizerString("k_9_s4_to"), Utils.convertServerDateToAppLocalDateOnly1(referral.getEtDt())));
            } else if (referral.getRewardType().equalsIgnoreCase("u_cash")) {
                holder.binding.tvStatusText.setText(String.format("%s", referral.getRewardDesc()));
            } else {
                holder.binding.tvStatusText.setText("");
            }
        } else if (referral.getStatus().equalsIgnoreCase("joined")) {
            holder.binding.tvStatus.setBackgroundResource(R.drawable.rounded_corner_joined);
            holder.binding.tvStatus.setText(Localizer.getLocalizerString("k_9_s4_joined"));
            holder.binding.tvStatusText.setText(Localizer.getLocalizerString("k_9_s4_joined_msg"));
        } else {
            // Unknown statuses get a plain white background and the server's status string as-is.
            holder.binding.tvStatus.setBackgroundResource(R.color.white);
            holder.binding.tvStatus.setText(referral.getStatus());
            holder.binding.tvStatusText.setText("");
        }

        // The type label is derived from to_type, which is the kind of account that was referred.
        holder.binding.tvType.setText(Utils.referralTypeToText(referral.getToType()));
        holder.binding.tvType.setTextColor(Color.parseColor("#00b9e1"));
        // When both a driver and a user are present, the user's first name is shown because it is
        // written second.
        if (referral.getDriver() != null) {
            holder.binding.tvName.setText(String.format("%s", referral.getDriver().getD_fname()));
        }
        if (referral.getUser() != null) {
            holder.binding.tvName.setText(String.format("%s", referral.getUser().getUFname()));
        }
        holder.binding.tvDate.setText(Utils.convertServerDateToAppLocalDateOnly1(referral.getCreated()));

        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return referrals.size();
    }

    /**
     * Replaces the list reference as a whole; notifyDataSetChanged rebinds every row because no
     * diff is computed.
     */
    public void setReferrals(ArrayList<Referral> referrals) {
        this.referrals = referrals;
        notifyDataSetChanged();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ReferralListItemLtsBinding binding;

        public MyViewHolder(ReferralListItemLtsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

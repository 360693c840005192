/*
 * RecyclerView adapter that shows each LegalOption's title in its own row and leaves click
 * handling to the listener passed in. Each bound row stores its LegalOption as the root view's
 * tag. That tag is how the shared click listener learns which option was tapped.
 */
package com.fenlaza.uberapps.legal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.uberapps.databinding.LegalOptionsItemBinding;

import java.util.ArrayList;

public class LegalAdapter
        extends RecyclerView.Adapter<LegalAdapter.MyViewHolder> {

    private ArrayList<LegalOption> legalOptions;
    Context context;
    private View.OnClickListener legalClickListener;

    public LegalAdapter(ArrayList<LegalOption> legalOptions, Context context,
                        View.OnClickListener legalClickListener) {
        // Keeps the caller's list reference itself, so later edits to it appear once a notify call
        // or rebind happens.
        this.legalOptions = legalOptions;
        this.context = context;
        this.legalClickListener = legalClickListener;
    }

    @NonNull
    @Override
    public LegalAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LegalOptionsItemBinding binding = LegalOptionsItemBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new LegalAdapter.MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull LegalAdapter.MyViewHolder holder, int position) {
        LegalOption notificationData = legalOptions.get(position);
        holder.binding.title.setText(notificationData.getTitle());
        // Set on every bind because recycled rows carry the previous option's tag.
        holder.binding.getRoot().setTag(notificationData);
        // One listener serves all rows; it tells them apart only through the tag set above.
        holder.binding.getRoot().setOnClickListener(legalClickListener);
    }

    @Override
    public int getItemCount() {
        return legalOptions.size();
    }

    /**
     * Swaps in the new list and redraws every row, since no finer change notification is sent.
     */
    public void setLegalOptions(ArrayList<LegalOption> favList) {
        this.legalOptions = favList;
        notifyDataSetChanged();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        LegalOptionsItemBinding binding;

        public MyViewHolder(LegalOptionsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

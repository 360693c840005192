/*
 * Lists notifications in a RecyclerView with title, message and a formatted creation time. A tap
 * on a row opens NotificationDetails with that notification as an extra, but only when the
 * notification carries a non-empty URL; rows without one ignore taps. The list is fixed at
 * construction and read by position on each bind.
 */
package com.fenlaza.uberapps.adaptor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.uberapps.activity.NotificationActivity;
import com.fenlaza.uberapps.activity.NotificationDetails;
import com.fenlaza.uberapps.databinding.NotificationBinding;
import com.fenlaza.uberapps.optimisedModel.NotificationModel;
import com.fenlaza.uberapps.utils.Utils;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {

    /**
     * Held by reference; the adapter never changes it, so the item count follows whatever the
     * caller puts in it.
     */
    private final ArrayList<NotificationModel> notificationResponses;
    Context context;
    NotificationActivity notificationActivity;


    public NotificationAdapter(ArrayList<NotificationModel> notificationResponses, Context context, NotificationActivity notificationActivity) {
        this.notificationResponses = notificationResponses;
        this.context = context;
        this.notificationActivity = notificationActivity;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new MyViewHolder(NotificationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {

        holder.binding.heading.setText(notificationResponses.get(position).getTitle());
        holder.binding.desc.setText(notificationResponses.get(position).getMessage());
        // Concatenating with "" turns the helper's result into a String for setText.
        holder.binding.createdTime.setText("" + Utils.getTimeForNotification(notificationResponses.get(position).getCreated()));
        holder.binding.getRoot().setOnClickListener(v -> {
            // A null or empty URL means there is no detail page to open, so the tap does nothing.
            if (notificationResponses.get(position).getUrl() != null && !notificationResponses.get(position).getUrl().equalsIgnoreCase("")) {
                Intent intent = new Intent(context, NotificationDetails.class);
                intent.putExtra("notificationResponse", notificationResponses.get(position));
                // NEW_TASK lets the activity start even when context is not an Activity, such as
                // an application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return notificationResponses.size();
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        NotificationBinding binding;

        public MyViewHolder(NotificationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

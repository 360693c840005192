/*
 * Adapts the chat message list shared with the activity to a RecyclerView with two row layouts.
 * Each row's view type is read from the type stored on its ChatModel. Type 0 inflates the
 * right-hand item binding and any other value inflates the left-hand one. Each ViewHolder keeps
 * only the binding it was built with, and binding copies name, time and message body into the
 * binding that matches type 0 or 1.
 */
package com.fenlaza.uberapps.chat;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.uberapps.databinding.ChatItemLeftBinding;
import com.fenlaza.uberapps.databinding.ChatItemRightBinding;

import java.util.ArrayList;

public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ViewHolder> {

    /**
     * Same list instance the activity appends to; the adapter reads it directly and never copies
     * it.
     */
    private ArrayList<ChatModel> chatModels;
    private Activity activity;
    private Typeface typeface;
    private ChatItemLeftBinding leftBinding;
    private ChatItemRightBinding rightBinding;
    public ChatListAdapter(Activity activity, ArrayList<ChatModel> chatModels) {
        this.activity = activity;
        this.chatModels = chatModels;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.e("viewTYpe", "" + viewType + "null view");
        // Only 0 selects the right layout; 1 and every other value fall through to the left
        // layout.
        if (viewType == 0) {
            rightBinding = ChatItemRightBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ViewHolder(rightBinding);
        } else {
            leftBinding = ChatItemLeftBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        }
        return new ViewHolder(leftBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The type is read again from the model, and bind fills only the binding this holder was
        // created with.
        holder.bind(chatModels.get(position), getItemViewType(position));
    }

    @Override
    public int getItemViewType(int pos) {
        Log.e("returnViewType", "" + chatModels.get(pos).getViewType() + "return");
        return chatModels.get(pos).getViewType();
    }

    @Override
    public int getItemCount() {
        return chatModels.size();
    }


    /**
     * Item ids are just positions; this class never enables stable ids, so RecyclerView does not
     * use them to identify items.
     */
    @Override
    public long getItemId(int id) {
        return id;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ChatItemLeftBinding leftBinding;
        ChatItemRightBinding rightBinding;

        ViewHolder(ChatItemLeftBinding chatItemLeftBinding) {
            super(chatItemLeftBinding.getRoot());
            this.leftBinding = chatItemLeftBinding;
        }

        ViewHolder(@NonNull ChatItemRightBinding chatItemRightBinding) {
            super(chatItemRightBinding.getRoot());
            this.rightBinding = chatItemRightBinding;
        }

        public void bind(ChatModel chatPojo, int vType) {
            // Each branch needs both the expected type and the matching binding; a type other than
            // 0 or 1 leaves the row's views as they were.
            if (vType == 0 && rightBinding != null) {
                rightBinding.name.setText(chatPojo.getUserName());
                rightBinding.time.setText(chatPojo.getTime());
                rightBinding.messageBody.setText(chatPojo.getMessage());
            } else if (vType == 1 && leftBinding != null) {
                leftBinding.name.setText(chatPojo.getUserName());
                leftBinding.time.setText(chatPojo.getTime());
                leftBinding.messageBody.setText(chatPojo.getMessage());
            }
        }
    }
}

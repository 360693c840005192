/*
 * RecyclerView adapter that renders address rows inside a swipe layout with edit and delete
 * buttons, and forwards taps to a RecentOrderClickListener. The showRemoveIcon flag is fixed at
 * construction and controls both appearance and behaviour. With it on, addresses wrap to ten
 * lines, the type name can show and swiping is unlocked; with it off, text is cut to two lines and
 * the swipe is locked. The adapter holds a reference to the caller's list, not a copy, so
 * removeItem and setAddresses act on the list the owner later reads through getAddresses.
 */
package com.fenlaza.uberapps.recentFavAddress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.uberapps.databinding.ListItemRecentAddressBinding;
import com.fenlaza.uberapps.utils.Localizer;
import com.fenlaza.uberapps.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RecentAddressAdapter extends RecyclerView.Adapter<RecentAddressAdapter.ViewHolder> {

    private List<FavAddressModel> recentAddresses = new ArrayList<>();
    private Context context;
    private RecentAddressAdapter.RecentOrderClickListener recentOrderClickListener;
    private boolean showRemoveIcon = false;

    public RecentAddressAdapter(Context context, boolean showRemoveIcon, List<FavAddressModel> recentAddresses, RecentAddressAdapter.RecentOrderClickListener recentOrderClickListener) {
        this.context = context;
        this.showRemoveIcon = showRemoveIcon;
        this.recentAddresses = recentAddresses;
        this.recentOrderClickListener = recentOrderClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ListItemRecentAddressBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(recentAddresses.get(position), recentOrderClickListener, showRemoveIcon);
    }

    @Override
    public int getItemCount() {
        return recentAddresses.size();
    }

    /**
     * The position is looked up before removal, because afterwards the item can no longer be
     * found. List.indexOf relies on FavAddressModel.equals. Passing the position lets RecyclerView
     * animate just that row.
     */
    public void removeItem(FavAddressModel recentAddressModel) {
        int position = recentAddresses.indexOf(recentAddressModel);
        recentAddresses.remove(recentAddressModel);
        notifyItemRemoved(position);
    }

    /**
     * Returns the live backing list itself; the activity serializes it straight into preferences
     * after a removal.
     */
    public List<FavAddressModel> getAddresses() {
        return recentAddresses;
    }

    /**
     * Replaces the list reference as a whole and redraws every row, since nothing is known about
     * which items changed.
     */
    public void setAddresses(List<FavAddressModel> recentAddresses) {
        this.recentAddresses = recentAddresses;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ListItemRecentAddressBinding binding;

        public ViewHolder(ListItemRecentAddressBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Runs on every bind, including for recycled holders, so every property is set on each
         * call. Otherwise a recycled row would keep the previous address's visibility, text or
         * tags.
         */
        public void bind(FavAddressModel recentAddressModel, RecentAddressAdapter.RecentOrderClickListener recentOrderClickListener, boolean showRemoveIcon) {

            binding.tvAddress.setText(recentAddressModel.getAddress());
            binding.tvAddress.setMaxLines(showRemoveIcon ? 10 : 2);

            // The type label appears only in editable mode and only when the type name is
            // non-empty. For example, showRemoveIcon true with an empty name still hides it.
            binding.tvAddressType.setVisibility(showRemoveIcon && !Utils.isNullOrEmpty(recentAddressModel.getAddressTypeName()) ? View.VISIBLE : View.GONE);
            binding.tvAddressType.setText(recentAddressModel.getAddressTypeName());

            binding.ivAddrsType.setImageResource(Utils.getIconForAddressType(recentAddressModel.getAddressType()));

            // The model is stored as the view's tag and read back in the click handler, so the
            // callback gets whichever model was last bound to this recycled view.
            binding.frontLayout.setTag(recentAddressModel);
            binding.swipeLayout.setMinFlingVelocity(150);
            // Locking drag when the remove mode is off keeps the edit/delete panel unreachable in
            // read-only lists.
            binding.swipeLayout.setLockDrag(!showRemoveIcon);

            int bgColor = Utils.getBackgroundColorForAddressType(showRemoveIcon);

            binding.swipeLayout.setBackgroundColor(bgColor);
            binding.frontLayout.setBackgroundColor(bgColor);

            binding.frontLayout.setOnClickListener(view -> {
                if (recentOrderClickListener != null && view.getTag() instanceof FavAddressModel) {
                    recentOrderClickListener.onRecentAddressClicked((FavAddressModel) view.getTag());
                }
            });

            binding.tvEdit.setText(Localizer.getLocalizerString("k_r35_s1_edit"));
            binding.tvEdit.setTag(recentAddressModel);
            binding.tvEdit.setOnClickListener(view -> {
                // The swipe panel is closed before the callback, so the row returns to its resting
                // state even if the listener opens another screen.
                binding.swipeLayout.close(true);
                if (recentOrderClickListener != null && view.getTag() instanceof FavAddressModel) {
                    recentOrderClickListener.onRecentAddressEditClicked((FavAddressModel) view.getTag());
                }
            });

            binding.tvDelete.setText(Localizer.getLocalizerString("k_r35_s1_remove"));
            binding.tvDelete.setTag(recentAddressModel);
            binding.tvDelete.setOnClickListener(view -> {
                binding.swipeLayout.close(true);
                if (recentOrderClickListener != null && view.getTag() instanceof FavAddressModel) {
                    recentOrderClickListener.onRecentAddressRemoveClicked((FavAddressModel) view.getTag());
                }
            });

        }
    }

    /**
     * Callbacks for the three tap targets of a row. Each one receives the model stored in the
     * tapped view's tag.
     */
    public interface RecentOrderClickListener {
        void onRecentAddressRemoveClicked(FavAddressModel recentAddress);

        void onRecentAddressEditClicked(FavAddressModel recentAddress);

        void onRecentAddressClicked(FavAddressModel recentAddress);
    }
}

/*
 * Supplies drawer menu rows to a list widget from a list of NavDrawerItem entries. Each getView
 * call inflates a fresh row, sets its icon, title and counter, and returns it, while getNavId maps
 * a row position to the item's own id.
 */
package com.fenlaza.uberapps.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fenlaza.uberapps.databinding.DrawerListItemBinding;
import com.fenlaza.uberapps.optimisedModel.NavDrawerItem;

import java.util.ArrayList;

public class NavDrawerListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<NavDrawerItem> navDrawerItems;

    public NavDrawerListAdapter(Context context, ArrayList<NavDrawerItem> navDrawerItems) {
        this.context = context;
        this.navDrawerItems = navDrawerItems;
    }

    @Override
    public int getCount() {
        return navDrawerItems.size();
    }

    @Override
    public Object getItem(int position) {
        return navDrawerItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they change if the list is reordered.
        return (long) position;
    }

    /**
     * Returns the item's own id, unlike getItemId, which returns the position.
     */
    public int getNavId(int position) {
        return navDrawerItems.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        DrawerListItemBinding binding = DrawerListItemBinding.inflate(mInflater, parent, false);

        // An icon value of -1 leaves the layout's default image in place.
        if (navDrawerItems.get(position).getIcon() != -1) {
            binding.icon.setImageResource(navDrawerItems.get(position).getIcon());
        }

        binding.title.setText(navDrawerItems.get(position).getTitle());

        if (navDrawerItems.get(position).getCounterVisibility()) {
            binding.counter.setText(navDrawerItems.get(position).getCount());
        } else {
            // Rows whose counter is switched off hide it as GONE, so it takes no space in the row.
            binding.counter.setVisibility(View.GONE);
        }

        return binding.getRoot();
    }
}

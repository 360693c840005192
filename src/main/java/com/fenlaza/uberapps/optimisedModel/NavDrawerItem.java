/*
 * Immutable value for one drawer row: the constructor fixes title, icon and id, and nothing can
 * change them later.
 */
package com.fenlaza.uberapps.optimisedModel;

/**
 * A row of the side drawer: its text, icon (a drawable id, -1 for none) and the id the drawer
 * acts on. The counter stays hidden unless one is set.
 */
public class NavDrawerItem {

    private final String title;
    private final int icon;
    private final int id;
    /**
     * Both counter fields are final constants, so getCount always returns "0" and
     * getCounterVisibility always returns false.
     */
    private final String count = "0";
    private final boolean isCounterVisible = false;

    public NavDrawerItem(String title, int icon, int id) {
        this.title = title;
        this.icon = icon;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getCount() {
        return count;
    }

    public boolean getCounterVisibility() {
        return isCounterVisible;
    }
}

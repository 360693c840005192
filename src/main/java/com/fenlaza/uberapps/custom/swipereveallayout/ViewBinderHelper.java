/*
 * Remembers, per item id, whether a swipe row was left open, and replays that state whenever a row
 * is rebound to the id, so open rows don't leak onto other items.
 */
package com.fenlaza.uberapps.custom.swipereveallayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps each list item's SwipeRevealLayout open or closed across recycling: a row bound to an
 * item shows that item's last state, not the state left by the item the row showed before.
 */
public class ViewBinderHelper {
    /**
     * Keyed by item id. An unknown id reads as null and binds closed, two items sharing one id
     * share one state, and the shown code never removes an entry.
     */
    private final Map<String, Boolean> openStates = new HashMap<>();

    /**
     * Binds the row to the item with this id: restores the item's state at once and records its
     * later changes.
     */
    public void bind(SwipeRevealLayout swipeLayout, String id) {
        // Detach first, so that restoring the state below is not recorded for the previous item.
        swipeLayout.setDragStateListener(null);
        if (Boolean.TRUE.equals(openStates.get(id))) {
            swipeLayout.open(false);
        } else {
            swipeLayout.close(false);
        }
        // The lambda captures this id, so later drags are stored under the item now bound, not the
        // one before.
        swipeLayout.setDragStateListener(opened -> openStates.put(id, opened));
    }
}

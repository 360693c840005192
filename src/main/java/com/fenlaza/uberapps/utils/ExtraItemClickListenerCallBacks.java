/*
 * Declares the single callback that a list row tap reaches, carrying the tapped option and its row
 * position.
 */
package com.fenlaza.uberapps.utils;

import com.fenlaza.uberapps.optimisedModel.ExtraOption;

/**
 * Told by the extra-option lists when a row is tapped.
 */
public interface ExtraItemClickListenerCallBacks {
    void onExtraOptionClicked(ExtraOption extraOption, int position);
}

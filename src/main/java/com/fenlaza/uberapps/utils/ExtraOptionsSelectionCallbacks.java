/*
 * Declares what the two extra-option fragments call on their host. The list page reports the
 * chosen ids or a close. The detail page reports one option with its result, a close or a back
 * press. Every call passes the calling fragment along with its data.
 */
package com.fenlaza.uberapps.utils;

import com.fenlaza.uberapps.fragments.ExtraOptionDetailsFragment;
import com.fenlaza.uberapps.fragments.ExtraOptionsFragment;
import com.fenlaza.uberapps.optimisedModel.ExtraOption;

import java.util.ArrayList;

/**
 * Host of the extra-option fragments: receives the rider's choices and the close/back presses.
 */
public interface ExtraOptionsSelectionCallbacks {
    /**
     * selectedExtraOptionIds holds one id string per chosen option.
     */
    void setSelectedExtraOptionsAndConfirm(ExtraOptionsFragment fragment, ArrayList<String> selectedExtraOptionIds);

    void onExtraOptionsClosePressed(ExtraOptionsFragment fragment);

    /**
     * result holds the co-passenger details as a JSON string when the option asks for them.
     */
    void setSelectedExtraOptionDetailsAndConfirm(ExtraOptionDetailsFragment fragment, ExtraOption extraOption, String result);

    void onExtraOptionDetailsClosePressed(ExtraOptionDetailsFragment fragment, ExtraOption extraOption);

    void onExtraOptionDetailsBackPressed(ExtraOptionDetailsFragment fragment, ExtraOption extraOption);
}

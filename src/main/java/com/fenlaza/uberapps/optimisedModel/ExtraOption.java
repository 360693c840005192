/*
 * Holds Gson-mapped extra options. A group and its children use the same class, and the children
 * hang off the group in extraOptions. The rider's picks live in each child's isSelected flag, and
 * getNumSelectedItems counts them for a group. Fare, ids and sort_order arrive as text, so any
 * numeric use must parse them, as sort does through toNumber.
 */
package com.fenlaza.uberapps.optimisedModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;

/**
 * An extra option group ("ExtraOption" in commonapi/getallinone) with its child options under
 * "ExtraOptions"; a child has a title, short description and fare. isSelected is the rider's
 * choice on this device, not server data.
 */
public class ExtraOption extends BaseModel {

    @SerializedName("extra_option_id")
    @Expose
    private String extraOptionId;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("short_desc")
    @Expose
    private String shortDesc;
    @SerializedName("fare")
    @Expose
    private String fare;
    @SerializedName("sort_order")
    @Expose
    private String sortOrder;
    @SerializedName("ExtraOptions")
    @Expose
    private ArrayList<ExtraOption> extraOptions;

    private boolean isSelected = false;

    /**
     * Orders the list in place by sort_order (numeric; a missing or unreadable one goes last),
     * then by id.
     */
    public static void sort(ArrayList<ExtraOption> extraOptions) {
        if (extraOptions == null) return;
        Collections.sort(extraOptions, (a, b) -> {
            // Integer.compare is used because subtracting from MAX_VALUE would overflow.
            int bySortOrder = Integer.compare(toNumber(a.sortOrder), toNumber(b.sortOrder));
            return bySortOrder != 0 ? bySortOrder : Integer.compare(toNumber(a.extraOptionId), toNumber(b.extraOptionId));
        });
    }

    /**
     * Catches both NumberFormatException and the NullPointerException from a null value, so " 3 "
     * gives 3 while null, "" or "x" give MAX_VALUE.
     */
    private static int toNumber(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return Integer.MAX_VALUE;
        }
    }

    public String getExtraOptionId() {
        return extraOptionId;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public String getFare() {
        return fare;
    }

    public ArrayList<ExtraOption> getExtraOptions() {
        return extraOptions;
    }

    /**
     * How many child options are selected.
     */
    public int getNumSelectedItems() {
        int count = 0;
        if (extraOptions != null) {
            for (ExtraOption option : extraOptions) {
                if (option.isSelected()) count++;
            }
        }
        return count;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}

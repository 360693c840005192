/*
 * Holds one ride category's pricing and display settings, filled by Gson from JSON keys given in
 * @SerializedName, plus a locally set fare estimate and selection flag. The four fare methods
 * share one path: parse base price, included distance, per-distance and per-minute rates from
 * strings, round the duration up to whole minutes, and pass the sum through getPriceToShow for the
 * rider share discount. calculateWithPromo and calculateAndReturnTax then subtract a promo and
 * apply the city's tax percentage. Several getters turn empty or literal "null" strings into null
 * or "0", and getPriceToShow relies on getShare_disc_json doing so.
 */
package com.fenlaza.uberapps.optimisedModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fenlaza.uberapps.optimisedModel.FareEstimate.EstimateFareModel;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Implementing Serializable means Java serialization writes every non-transient field, including
 * estimateFareModel, so that field's type must be serializable too.
 */
public class Catagories implements Serializable {

	@Expose
    @SerializedName("category_id")
    private String categoryId;
	@Expose
    @SerializedName("cat_name")
    private String catName;
	@Expose
	@SerializedName("cat_desc")
	private String catDesc;
	@Expose
	@SerializedName("cat_base_price")
	private String catBasePrice;
	@Expose
	@SerializedName("cat_base_includes")
    private String catBaseIncludes;
	@Expose
    @SerializedName("cat_fare_per_km")
	private String catFarePerKm;
	@Expose
    @SerializedName("cat_fare_per_min")
	private String catFarePerMin;
	@Expose
    @SerializedName("cat_fare_per_hrs")
	private String catFarePerHrs;
	@Expose
    @SerializedName("cat_max_size")
	private String catMaxSize;
	@Expose
    @SerializedName("cat_is_fixed_price")
	private String catIsFixedPrice;
	@Expose
    @SerializedName("cat_prime_time_percentage")
	private String catPrimeTimePercentage;
	@Expose
    @SerializedName("surge")
	private String surge;
	@Expose
    @SerializedName("cat_status")
	private String catStatus;
	@Expose
    @SerializedName("cat_created")
	private String catCreated;
	@Expose
    @SerializedName("cat_modified")
	private String catModified;
	@Expose
    @SerializedName("cat_icon")
	private String catIcon;
	@Expose
	@SerializedName("cat_icon_path")
	private String catIconPath;
	@Expose
    @SerializedName("cat_map_icon")
	private String catMapIcon;
	@Expose
    @SerializedName("cat_map_icon_path")
	private String catMapIconPath;
	/**
	 * A numeric field, unlike most others here, so Gson needs a number or numeric string under
	 * wait_free_min, and the value is 0 when the key is absent.
	 */
	@Expose
    @SerializedName("wait_free_min")
	private int waitFreeMin;
	@Expose
    @SerializedName("wait_per_min")
	private float waitPerMin;
	@Expose
    @SerializedName("cat_night_charges")
    private String catNightCharges;
	@Expose
    @SerializedName("cat_oneway_charges")
    private String catOnewayCharges;
	@Expose
    @SerializedName("cat_special_fare")
    private String catSpecialFare;
    private String cat_special_fare_json;

	@Expose
    @SerializedName("sub_cost")
    private String subCost;
	@Expose
    @SerializedName("ref_credit")
	private String refCredit;
	@Expose
    @SerializedName("is_d_set_cost")
    private String isDSetCost;
	@Expose
    @SerializedName("is_visible")
    private String isVisible;
	@Expose
    @SerializedName("is_share")
    private String isShare;
	@Expose
    @SerializedName("is_delete")
    private String isDelete;
    @Expose
    @SerializedName("parent_id")
    private String parentId;
    @Expose
    @SerializedName("country_id")
    private String countryId;
    @Expose
    @SerializedName("share_disc_json")
    private String shareDiscJson;
	@Expose
    @SerializedName("dlv_cat_base_price")
	private String dlvCatBasePrice;
	@Expose
    @SerializedName("dlv_cat_fare_per_km")
	private String dlvCatFarePerKm;
	@Expose
    @SerializedName("dlv_cat_fare_per_min")
	private String dlvCatFarePerMin;
	@Expose
    @SerializedName("dlv_cat_fare_per_hrs")
	private String dlvCatFarePerHrs;
	@Expose
    @SerializedName("is_d_visible")
	private String isDVisible;
	@Expose
    @SerializedName("city_id")
	private String cityId;
	@Expose
    @SerializedName("sort_order")
	private String sortOrder;

	/**
	 * Because the class has an implicit no-argument constructor, Gson runs these initializers, so
	 * showFare, commission and isExtras keep "0" when their keys are missing from the JSON.
	 */
	@Expose
	@SerializedName("show_fare")
	private String showFare="0";
    @Expose
    @SerializedName("airport_instructions")
	private String airportInstructions;
    @Expose
    @SerializedName("special_instructions")
	private String specialInstructions;
    @Expose
    @SerializedName("commission")
    private String commission="0";
	@Expose
    @SerializedName("show_paymode")
	private String showPaymode;

    @Expose
    @SerializedName("dn_comp")
    private String dnComp;

    @Expose
    @SerializedName("fareinfo_order")
    private String fareinfoOrder;

    @Expose
    @SerializedName("cat_booking_fee")
    private String catBookingFee;
    @Expose
    @SerializedName("cat_booking_type")
    private String catBookingType;
    @Expose
    @SerializedName("cat_govt_fee")
    private String catGovtFee;
    @Expose
    @SerializedName("cat_govt_type")
    private String catGovtType;
    @Expose
    @SerializedName("cat_service_fee")
    private String catServiceFee;
    @Expose
    @SerializedName("cat_service_type")
    private String catServiceType;
    @Expose
    @SerializedName("cat_trans_fee")
    private String catTransFee;
    @Expose
    @SerializedName("cat_trans_type")
    private String catTransType;
    @Expose
    @SerializedName("cat_min_fare")
    private String catMinFare;
    @Expose
    @SerializedName("cat_min_type")
    private String catMinType;

    @Expose
    @SerializedName("cat_ctp_type")
    private String catCtpType;
    @Expose
    @SerializedName("cat_ctp_fee")
    private String catCtpFee;

    @Expose
    @SerializedName("cat_govt_tran_levy")
    private String catGovtTranLevy;
    @Expose
    @SerializedName("cat_govt_tran_levy_type")
    private String catGovtTranLevyType;

    @Expose
    @SerializedName("is_extras")
    private String isExtras="0";

    /**
     * Not annotated and package-private; it holds local selection state rather than server data.
     */
    boolean isSelected;

    /**
     * Set only through setEstimateFareModel; nothing in this class reads it for the fare methods.
     */
    private EstimateFareModel estimateFareModel;

    public EstimateFareModel getEstimateFareModel() {
        return estimateFareModel;
    }

    public void setEstimateFareModel(EstimateFareModel estimateFareModel) {
        this.estimateFareModel = estimateFareModel;
    }

    /**
     * Parsed by every fare method as the distance covered by the base price, so a null or
     * non-numeric value makes those methods throw.
     */
    public String getCat_base_includes() {
		return catBaseIncludes;
	}
	public void setCat_base_includes(String catBaseIncludes) {
		this.catBaseIncludes = catBaseIncludes;
	}

	public String getSort_order()
	{
		return sortOrder;
	}
	public void setSort_order(String sort_order)
	{
		this.sortOrder=sort_order;
	}

	/**
	 * Normalises as a side effect: an empty or literal "null" path is written back to the field as
	 * null, so later reads and serialization also see null.
	 */
	public String getCat_icon_path() {
		if(catIconPath==null || catIconPath.isEmpty() || catIconPath.equalsIgnoreCase("null"))
		{
			catIconPath=null;
		}
		return catIconPath;
	}
	public void setCat_icon_path(String catIconPath) {
		this.catIconPath = catIconPath;
	}
	
	public String getCat_icon() {
		return catIcon;
	}
	public void setCat_icon(String catIcon) {
		this.catIcon = catIcon;
	}

	public boolean isSelected() {
		return isSelected;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public String getCategoryId() {
		return categoryId;
	}
	public void setCategory_id(String categoryId) {
		this.categoryId = categoryId;
	}
	
	public String getCatName() {
		return catName;
	}
	public void setCat_name(String catName) {
		this.catName = catName;
	}
	
	public String getCat_desc() {
		return catDesc;
	}
	public void setCat_desc(String catDesc) {
		this.catDesc = catDesc;
	}
	
	/**
	 * Every fare method parses this with Double.parseDouble, so it must hold a numeric string;
	 * null throws NullPointerException and text throws NumberFormatException.
	 */
	public String getCat_base_price() {
		return catBasePrice;
	}
	public void setCat_base_price(String catBasePrice) {
		this.catBasePrice = catBasePrice;
	}
	
	public String getCat_fare_per_km() {
		return catFarePerKm;
	}
	public void setCat_fare_per_km(String catFarePerKm) {
		this.catFarePerKm = catFarePerKm;
	}
	
	public String getCat_fare_per_min() {
		return catFarePerMin;
	}
	public void setCat_fare_per_min(String catFarePerMin) {
		this.catFarePerMin = catFarePerMin;
	}
	
	public String getCat_max_size() {
		return catMaxSize;
	}
	public void setCat_max_size(String catMaxSize) {
		this.catMaxSize = catMaxSize;
	}
	
	public String getCat_is_fixed_price() {
		return catIsFixedPrice;
	}
	public void setCat_is_fixed_price(String catIsFixedPrice) {
		this.catIsFixedPrice = catIsFixedPrice;
	}
	
	public String getCat_prime_time_percentage() {
		return catPrimeTimePercentage;
	}
	public void setCat_prime_time_percentage(String catPrimeTimePercentage) {
		this.catPrimeTimePercentage = catPrimeTimePercentage;
	}
	
	public String getCat_status() {
		return catStatus;
	}
	public void setCat_status(String catStatus) {
		this.catStatus = catStatus;
	}
	
	public String getCat_created() {
		return catCreated;
	}
	public void setCat_created(String catCreated) {
		this.catCreated = catCreated;
	}
	
	public String getCat_modified() {
		return catModified;
	}
	public void setCat_modified(String catModified) {
		this.catModified = catModified;
	}



    /**
     * Returns the full fare with city tax. Example: base 50, includes 2, per distance 10, per
     * minute 1.5, distance 5, duration 7.2 gives duration 8 and 50 + 3*10 + 8*1.5 = 92; a rider
     * with a 10 percent share discount pays 82.8, and a city tax of 5 makes 82.8 + 4.14 = 86.94.
     */
    public double calculate(double distance, double duration, City city, boolean isRider) {
        double km = Double.parseDouble(getCat_base_price());
        double baseIncludes = Double.parseDouble(getCat_base_includes());
        double perKm = Double.parseDouble(getCat_fare_per_km());
        double minPrice = Double.parseDouble(getCat_fare_per_min());
        // round the duration up to whole minutes
        int durationInt = (int) duration;
        // The cast truncates toward zero, so only a positive fraction triggers rounding; a whole
        // duration is left as given, and a negative one such as -1.5 is not changed.
        if (duration - durationInt > 0) {
            durationInt++;
            duration = durationInt;
        }
        // Only distance beyond the included amount is charged per unit; distance at or below
        // baseIncludes adds nothing on top of the base price.
        double fareBeforeCityTax = km + (distance > baseIncludes ? distance - baseIncludes : 0) * perKm + duration * minPrice;
        fareBeforeCityTax = getPriceToShow(fareBeforeCityTax, isRider);
        // City tax is parsed as a float percentage and applied to the already discounted fare.
        return (fareBeforeCityTax + Float.parseFloat(city.getCity_tax()) * fareBeforeCityTax / 100);
    }

    /**
     * Same as calculate, except the promo is subtracted after the share discount and before tax,
     * so tax is charged on the reduced amount. Example: 82.8 minus a promo of 20 is 62.8, and 5
     * percent tax gives 62.8 + 3.14 = 65.94.
     */
    public double calculateWithPromo(double distance, double duration, City city, double promoDiscount, boolean isRider) {
        double km = Double.parseDouble(getCat_base_price());
        double baseIncludes = Double.parseDouble(getCat_base_includes());
        double perKm = Double.parseDouble(getCat_fare_per_km());
        double minPrice = Double.parseDouble(getCat_fare_per_min());
        int durationInt = (int) duration;
        if (duration - durationInt > 0) {
            durationInt++;
            duration = durationInt;
        }
        double fareBeforeCityTax = km + (distance > baseIncludes ? distance - baseIncludes : 0) * perKm + duration * minPrice;
        fareBeforeCityTax = getPriceToShow(fareBeforeCityTax, isRider);
        fareBeforeCityTax = fareBeforeCityTax - promoDiscount;
        return (fareBeforeCityTax + Float.parseFloat(city.getCity_tax()) * fareBeforeCityTax / 100);
    }

    /**
     * Repeats calculateWithPromo's steps but returns only the tax part, so calculateWithPromo
     * equals the promo-reduced fare plus this value; a change to one method's fare formula has to
     * be made in both to keep them consistent.
     */
    public double calculateAndReturnTax(double distance, double duration, City city, double promoDiscount, boolean isRider) {
        double km = Double.parseDouble(getCat_base_price());
        double baseIncludes = Double.parseDouble(getCat_base_includes());
        double perKm = Double.parseDouble(getCat_fare_per_km());
        double minPrice = Double.parseDouble(getCat_fare_per_min());
        int durationInt = (int) duration;
        if (duration - durationInt > 0) {
            durationInt++;
            duration = durationInt;
        }
        double fareBeforeCityTax = km + (distance > baseIncludes ? distance - baseIncludes : 0) * perKm + duration * minPrice;
        fareBeforeCityTax = getPriceToShow(fareBeforeCityTax, isRider);
        fareBeforeCityTax = fareBeforeCityTax - promoDiscount;
        return (Float.parseFloat(city.getCity_tax()) * fareBeforeCityTax / 100);
    }

    /**
     * Gives the fare after rounding and the rider share discount only, with no promo and no city
     * tax; with the numbers above it returns 82.8.
     */
    public double calculateBaseFare(double distance, double duration, City city, boolean isRider) {
        double km = Double.parseDouble(getCat_base_price());
        double baseIncludes = Double.parseDouble(getCat_base_includes());
        double perKm = Double.parseDouble(getCat_fare_per_km());
        double minPrice = Double.parseDouble(getCat_fare_per_min());
        int durationInt = (int) duration;
        if (duration - durationInt > 0) {
            durationInt++;
            duration = durationInt;
        }

        double fareBeforeCityTax = km + (distance > baseIncludes ? distance - baseIncludes : 0) * perKm + duration * minPrice;

        fareBeforeCityTax = getPriceToShow(fareBeforeCityTax, isRider);

        return fareBeforeCityTax;
    }

    // Applies the share discount percentage stored under key "1" of the share discount JSON.
    private float getPriceToShow(double fareBeforeCityTax, boolean isRider) {
        // The discount applies only when the category has share discount JSON, the fare is
        // positive and the caller prices for a rider; otherwise the fare passes through unchanged
        // apart from the float cast.
        if (getShare_disc_json() != null && fareBeforeCityTax > 0 && isRider) {
            JSONObject discountOb = null;
            int disc = 0;
            // Invalid JSON or a missing or non-integer key "1" is caught and leaves disc at 0, so
            // bad discount data silently means no discount.
            try {
                discountOb = new JSONObject(getShare_disc_json());
                disc = discountOb.getInt("1");
            } catch (Exception e) {

            }
            // Example: a fare of 92 with disc 10 becomes 92 - 920/100 = 82.8.
            fareBeforeCityTax = fareBeforeCityTax - disc * fareBeforeCityTax / 100;
        }
        // The float cast narrows the result, so all four fare methods carry float precision from
        // this point on.
        return (float) fareBeforeCityTax;
    }

    public float getWait_per_min() {
		return waitPerMin;
	}
	public void setWait_per_min(float waitPerMin) {
		this.waitPerMin = waitPerMin;
	}

	public int getWait_free_min() {
		return waitFreeMin;
	}
	public void setWait_free_min(int waitFreeMin) {
		this.waitFreeMin = waitFreeMin;
	}


	/**
	 * Like getCat_icon_path, writes null back into the field when the stored path is empty or the
	 * text "null".
	 */
	public String getCat_map_icon_path() {
		if(catMapIconPath==null || catMapIconPath.isEmpty() || catMapIconPath.equalsIgnoreCase("null"))
		{
			catMapIconPath=null;
		}
		return catMapIconPath;
	}
	public void setCat_map_icon_path(String catMapIconPath) {
		this.catMapIconPath = catMapIconPath;
	}
	public String getShow_paymode() {
		return showPaymode;
	}
	public void setShow_paymode(String showPaymode) {
		this.showPaymode = showPaymode;
	}

    public String getShow_fare() {
        return showFare;
    }

    public void setShow_fare(String showFare) {
    		this.showFare = showFare;
    }

    
    /**
     * Falls back to "0" for null, empty or "null" without changing the field, so callers can parse
     * the result as a number.
     */
    public String getCommission() {
    		if(commission!=null && !commission.isEmpty() && !commission.equalsIgnoreCase("null"))
    		{
    			return commission;
    		}
    		else
    		{
    			return "0";
    		}
    }
    
	public void setCommission(String commission) {
		this.commission = commission;
	}

	public String getAirport_instructions() {
		return airportInstructions;
	}
	public void setAirport_instructions(String airportInstructions) {
		this.airportInstructions = airportInstructions;
	}
	public String getSpecial_instructions() {
		return specialInstructions;
	}
	public void setSpecial_instructions(String specialInstructions) {
		this.specialInstructions = specialInstructions;
	}

    public String getParent_id() {
        return parentId;
    }

    public String getCountry_id() {
        return countryId;
    }

    public String getCat_fare_per_hrs() {
        return catFarePerHrs;

    }

    public String getCat_night_charges() {
        return catNightCharges;
    }

    public String getCat_oneway_charges() {
        return catOnewayCharges;
    }

    public String getCat_special_fare() {
        return catSpecialFare;
    }

    public String getCat_special_fare_json() {
        return cat_special_fare_json;
    }

    public String getSub_cost() {
        return subCost;
    }

    public String getRef_credit() {
        return refCredit;
    }

    public String getSurge() {
        return surge;
    }

    /**
     * Returns null for null, empty or "null" text, which is the only check getPriceToShow makes
     * before parsing.
     */
    public String getShare_disc_json() {
        if(shareDiscJson!=null&&!shareDiscJson.equalsIgnoreCase("null")&&!shareDiscJson.equalsIgnoreCase(""))
            return shareDiscJson;
        else
            return null;
    }

    public String getIs_d_set_cost() {
        return isDSetCost;
    }

    public String getIs_visible() {
        return isVisible;
    }

    public String getIs_share() {
        return isShare;
    }

    public String getIs_delete() {
        return isDelete;
    }

    /**
     * Returns "0" when the key was absent from the JSON, but null if a null was passed to
     * setIs_extras.
     */
    public String getIs_extras() {
        return isExtras;
    }

    public void setIs_extras(String is_extras) {
        isExtras = is_extras;
    }
}

/*
 * Holds one favourite-driver record as Gson maps it from JSON, including the nested driver details
 * under the key Driver. Two getters turn absent values into "0", and a plain public flag records
 * row selection for FavDriverAdapter.
 */
package com.fenlaza.uberapps.favDriver;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fenlaza.uberapps.optimisedModel.BaseModel;
import com.fenlaza.uberapps.optimisedModel.DriverModel;

public class FavDriverModel extends BaseModel {
	
	@SerializedName("driver_id")
	@Expose
	private String driverId;
	@SerializedName("user_id")
	@Expose
	private String userId;
	@SerializedName("favourite_driver_id")
	@Expose
	private String favouriteDriverId;
	@SerializedName("category_ids")
	@Expose
	private String categoryIds;

	/**
	 * Carries no Gson annotations; the adapter sets and reads it.
	 */
	public boolean isSelected = false;
	
	@SerializedName("Driver")
	@Expose
	private DriverModel driver;
	
	public String getDriverId() {

		// Null, empty or the text "null" in any case all read as "0", e.g. "NULL" gives "0";
		// getUserId and getFavouriteDriverId return raw values.
		if (driverId == null || driverId.isEmpty() || driverId.equalsIgnoreCase("null")) {
			return "0";
		}

		return driverId;
	}

	public void setDriverId(String driverId) {

		this.driverId = driverId;
	}

	public String getUserId() {

		return userId;
	}

	public void setUserId(String userId) {

		this.userId = userId;
	}

	public String getFavouriteDriverId() {

		return favouriteDriverId;
	}

	public void setFavouriteDriverId(String favouriteDriverId) {

		this.favouriteDriverId = favouriteDriverId;
	}

	public String getCategoryIds() {

		if (categoryIds == null || categoryIds.isEmpty() || categoryIds.equalsIgnoreCase("null")) {
			return "0";
		}

		return categoryIds;
	}

	public void setCategoryIds(String categoryIds) {

		this.categoryIds = categoryIds;
	}

	public DriverModel getDriver() {
		return driver;
	}

	public void setDriver(DriverModel driver) {

		this.driver = driver;
	}

}

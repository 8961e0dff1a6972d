/*
 * Holds the item list and the store and zip fields for an estimated delivery request, and turns
 * them into JSON with Gson. getStringItemDetailsParameters serializes only the itemDetails list,
 * while toStringItemEdd serializes the whole object, so every field, including each nested
 * ItemDetailsItem, appears under its Java field name.
 */
package mx.com.zaltavan.atgadapterclient.params.checkoutonepage;

import com.google.gson.Gson;

import java.util.List;

public class EddDetailParams {

	private List<ItemDetailsItem> itemDetails;

	private String nearByZipCode;

	/**
	 * The timeout flag is kept as a String, so Gson writes it as a JSON string, not a boolean.
	 */
	private String isTimedOut;

	private String nearByStoreId;

	private String favoriteStoreId;

	private String favStoreZipCode;

	public EddDetailParams() {
	}

	public void setItemDetails(List<ItemDetailsItem> itemDetails) {
		this.itemDetails = itemDetails;
	}

	public List<ItemDetailsItem> getItemDetails() {
		return itemDetails;
	}

	public void setFavoriteStoreId(String favoriteStoreId) {
		this.favoriteStoreId = favoriteStoreId;
	}

	public String getFavoriteStoreId() {
		return favoriteStoreId;
	}

	public void setFavStoreZipCode(String favStoreZipCode) {
		this.favStoreZipCode = favStoreZipCode;
	}

	public String getFavStoreZipCode() {
		return favStoreZipCode;
	}

	public void setIsTimedOut(String isTimedOut) {
		this.isTimedOut = isTimedOut;
	}

	public String getIsTimedOut() {
		return isTimedOut;
	}

	public String getNearByStoreId() {
		return nearByStoreId;
	}

	public void setNearByStoreId(String nearByStoreId) {
		this.nearByStoreId = nearByStoreId;
	}

	public String getNearByZipCode() {
		return nearByZipCode;
	}

	public void setNearByZipCode(String nearByZipCode) {
		this.nearByZipCode = nearByZipCode;
	}

	/**
	 * Returns null when no list has been set, which keeps "no items" apart from an empty list,
	 * since Gson renders an empty list as "[]".
	 */
	public String getStringItemDetailsParameters() {
		if (itemDetails == null) {
			return null;
		}
		Gson gson = new Gson();
		return gson.toJson(itemDetails);
	}

	/**
	 * Gson leaves out null fields by default, so unset store or zip values are missing from this
	 * JSON rather than written as null.
	 */
	public String toStringItemEdd() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

}

/*
 * Gson maps the shipping outcome of an order into this bean: ShippingGroup lists split into failed
 * and succeeded groups, plus an error image URL and a message string. Both lists start out empty,
 * so a response that omits either key still yields an empty list. An explicit JSON null, or a null
 * passed to a setter, makes the field null instead.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ItemDetails {

	@SerializedName("errorImageURL")
	private String errorImageURL;
	/**
	 * Initialized to an empty ArrayList. This list survives only when the key is missing; when the
	 * key is present, Gson replaces it with a list of its own.
	 */
	@SerializedName("failedShippingGroups")
	private List<ShippingGroup> failedShippingGroups = new ArrayList<ShippingGroup>();
	@SerializedName("succeededShippingGroups")
	private List<ShippingGroup> succeededShippingGroups = new ArrayList<ShippingGroup>();
	@SerializedName("unCollectedMessage")
	private String unCollectedMessage;
	
	
	/**
	 * @return The errorImageURL
	 */
	@SerializedName("errorImageURL")
	public String getErrorImageURL() {
		return errorImageURL;
	}

	/**
	 * @param errorImageURL The errorImageURL
	 */
	@SerializedName("errorImageURL")
	public void setErrorImageURL(String errorImageURL) {
		this.errorImageURL = errorImageURL;
	}

	/**
	 * @return The failedShippingGroups
	 */
	@SerializedName("failedShippingGroups")
	public List<ShippingGroup> getFailedShippingGroups() {
		// Returns the held list itself, so callers adding to it change this object. It may be null
		// after a JSON null or a null passed to the setter.
		return failedShippingGroups;
	}

	/**
	 * @param failedShippingGroups The failedShippingGroups
	 */
	@SerializedName("failedShippingGroups")
	public void setFailedShippingGroups(List<ShippingGroup> failedShippingGroups) {
		// Stores the reference without copying, so the caller and this object share one list.
		this.failedShippingGroups = failedShippingGroups;
	}

	/**
	 * @return The succeededShippingGroups
	 */
	@SerializedName("succeededShippingGroups")
	public List<ShippingGroup> getSucceededShippingGroups() {
		return succeededShippingGroups;
	}

	/**
	 * @param succeededShippingGroups The succeededShippingGroups
	 */
	@SerializedName("succeededShippingGroups")
	public void setSucceededShippingGroups(List<ShippingGroup> succeededShippingGroups) {
		this.succeededShippingGroups = succeededShippingGroups;
	}

	/**
     * 
     * @return
     *     The unCollectedMessage
     */
	@SerializedName("unCollectedMessage")
    public String getUnCollectedMessage() {
        return unCollectedMessage;
    }

    /**
     * 
     * @param unCollectedMessage
     *     The unCollectedMessage
     */
	@SerializedName("unCollectedMessage")
    public void setUnCollectedMessage(String unCollectedMessage) {
        this.unCollectedMessage = unCollectedMessage;
    }
}

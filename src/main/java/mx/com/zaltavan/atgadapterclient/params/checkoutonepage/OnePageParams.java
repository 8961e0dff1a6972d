/*
 * Collects the flags and identifiers for a one-page checkout request and flattens them into the
 * inherited paramsMap in getParams. The setters only store values, and nothing reaches the map
 * until getParams runs. That method clears the map first, so each call reflects the current
 * fields. Most entries are written on every call, while rerrange, commerceItemIds and skuIds are
 * added only when they carry a non-default value.
 */
package mx.com.zaltavan.atgadapterclient.params.checkoutonepage;

import android.text.TextUtils;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class OnePageParams extends BaseParams {

	private String source;
	private String deviceId;
	private boolean isPackageSelected;
	private boolean eddCallRequired;
	private boolean setDefault;
	private boolean defaultShipping;
	/**
	 * Starts as true, and getParams sends it only after it has been set to false.
	 */
	private boolean rerrange = true;
    /**
     * These boxed Booleans can be null, unlike the primitive flags, which default to false.
     * getParams passes them to appendParameter as they are, null included.
     */
    private Boolean callNewOpcService;
	private Boolean callOpcOrder;
	private String commerceItemIds;
	private String skuIds;
	private boolean vplCallRequired;

	public boolean isVplCallRequired() {
		return vplCallRequired;
	}

	public void setVplCallRequired(boolean vplCallRequired) {
		this.vplCallRequired = vplCallRequired;
	}

	public String isSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public boolean isPackageSelected() {
		return isPackageSelected;
	}

	public void setPackageSelected(boolean isPackageSelected) {
		this.isPackageSelected = isPackageSelected;
	}

	public boolean isEddCallRequired() {
		return eddCallRequired;
	}

	public void setEddCallRequired(boolean eddCallRequired) {
		this.eddCallRequired = eddCallRequired;
	}

	public boolean isSetDefault() {
		return setDefault;
	}

	public void setSetDefault(boolean setDefault) {
		this.setDefault = setDefault;
	}

	public void setDefaultShipping(boolean defaultShipping) {
		this.defaultShipping = defaultShipping;
	}

	public boolean isDefaultShipping() {
		return defaultShipping;
	}

	public void setRerrange(boolean rerrange) {
		this.rerrange = rerrange;
	}

	public Boolean getCallNewOpcService() {
		return callNewOpcService;
	}

	public void setCallNewOpcService(Boolean callNewOpcService) {
		this.callNewOpcService = callNewOpcService;
	}

	public Boolean getCallOpcOrder() {
		return callOpcOrder;
	}

	public void setCallOpcOrder(Boolean callOpcOrder) {
		this.callOpcOrder = callOpcOrder;
	}

	public String getCommerceItemIds() {
		return commerceItemIds;
	}

	public void setCommerceItemIds(String commerceItemIds) {
		this.commerceItemIds = commerceItemIds;
	}

	public void setSkuIds(String skuIds) {
		this.skuIds = skuIds;
	}

	@Override
	public Map<String, String> getParams() {
		// Clearing first matters when an instance is reused: without it, a commerceItemIds or
		// skuIds entry added on an earlier call would remain after the field was emptied.
		paramsMap.clear();
		appendParameter("vplCallRequired", vplCallRequired);
		appendParameter("source", source);
		appendParameter("deviceId", deviceId);
		appendParameter("isPackageSelected", isPackageSelected);
		appendParameter("eddCallRequired", eddCallRequired);
		appendParameter("setDefault", setDefault);
		//Default is true (does not need to be send)
		if(!rerrange) {
			appendParameter("rerrange", false);
		}
		// The defaultShipping field goes out under the key setDefaultShipping, not under its own
		// name.
		appendParameter("setDefaultShipping", defaultShipping);
		appendParameter("callNewOpcService", callNewOpcService);
		appendParameter("callOpcOrder", callOpcOrder);
		// TextUtils.isEmpty is true for both null and "", so either value leaves the key out
		// entirely.
		if (!TextUtils.isEmpty(commerceItemIds)) {
			appendParameter("commerceItemIds", commerceItemIds);
		}
		if (!TextUtils.isEmpty(skuIds)) {
			appendParameter("skuIds", skuIds);
		}
		return super.getParams();
	}
}

/*
 * Collects the values for a bag update and turns them into a request parameter map, using the
 * inherited paramsMap and appendParameter. Callers set fields through the setters and then call
 * getParams, which rebuilds the map from empty on each call.
 */
package mx.com.zaltavan.atgadapterclient.params.checkout.bag;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class UpdateBagParams extends BaseParams {

	private String commerceId;
	private String quantity;
	private String isStep3;
	private Boolean isEDDCallRequired;

	public String getCommerceId() {
		return commerceId;
	}

	public void setCommerceId(String commerceId) {
		this.commerceId = commerceId;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getIsStep3() {
		return isStep3;
	}

	public void setIsStep3(String isStep3) {
		this.isStep3 = isStep3;
	}

	public Boolean getEDDCallRequired() {
		return isEDDCallRequired;
	}

	public void setEDDCallRequired(Boolean EDDCallRequired) {
		isEDDCallRequired = EDDCallRequired;
	}

	@Override
	public Map<String, String> getParams() {
		paramsMap.clear();
		appendParameter("commerceId", this.commerceId);
		appendParameter("quantity", this.quantity);
		appendParameter("isStep3", this.isStep3);
		// The flag is optional: when it was never set it stays null and the key is left out
		// entirely. The three string fields are always handed to appendParameter.
		if (isEDDCallRequired != null)
			appendParameter("isEDDCallRequired", isEDDCallRequired);
		return paramsMap;
	}
}

/*
 * Turns an item id and a promo code into a request parameter map. The inherited map is cleared
 * first so nothing from an earlier call remains.
 */
package mx.com.zaltavan.atgadapterclient.params.checkout.promotions;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class UpdatePromotionParams extends BaseParams {

	private String commerceId;
	private String promoCode;

	public String getCommerceId() {
		return commerceId;
	}

	public void setCommerceId(String commerceId) {
		this.commerceId = commerceId;
	}

	public String getPromoCode() {
		return promoCode;
	}

	public void setPromoCode(String promoCode) {
		this.promoCode = promoCode;
	}

	@Override
	public Map<String, String> getParams() {
		paramsMap.clear();
		// The commerceId field is sent under "commerce-item-id". Both values are passed on without
		// null checks.
		appendParameter("commerce-item-id", this.commerceId);
		appendParameter("promo-code", this.promoCode);
		return paramsMap;
	}
}

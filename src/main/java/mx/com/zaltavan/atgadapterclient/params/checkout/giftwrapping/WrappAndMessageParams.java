/*
 * Holds seven gift-related values with getters and setters and writes them into the inherited
 * parameter map. Unlike the other builders here, getParams does not clear the map first. It
 * overwrites the same keys on each call and explicitly removes the one optional key.
 */
package mx.com.zaltavan.atgadapterclient.params.checkout.giftwrapping;

import android.text.TextUtils;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class WrappAndMessageParams extends BaseParams {

	private String skuProducts;
	private String giftWrapType;
	private String giftWrapRibbon;
	private String giftWrapMessage;
	private String giftMessage;
	private boolean giftWrapRequired;
	private String commerceItemIds;

	public String getSkuProducts() {
		return skuProducts;
	}

	public void setSkuProducts(String skuProducts) {
		this.skuProducts = skuProducts;
	}

	public String getGiftWrapType() {
		return giftWrapType;
	}

	public void setGiftWrapType(String giftWrapType) {
		this.giftWrapType = giftWrapType;
	}

	public String getGiftWrapRibbon() {
		return giftWrapRibbon;
	}

	public void setGiftWrapRibbon(String giftWrapRibbon) {
		this.giftWrapRibbon = giftWrapRibbon;
	}

	public String getGiftWrapMessage() {
		return giftWrapMessage;
	}

	public void setGiftWrapMessage(String giftWrapMessage) {
		this.giftWrapMessage = giftWrapMessage;
	}

	public String getGiftMessage() {
		return giftMessage;
	}

	public void setGiftMessage(String giftMessage) {
		this.giftMessage = giftMessage;
	}

	public boolean isGiftWrapRequired() {
		return giftWrapRequired;
	}

	public void setGiftWrapRequired(boolean giftWrapRequired) {
		this.giftWrapRequired = giftWrapRequired;
	}

	public String getCommerceItemIds() {
		return commerceItemIds;
	}

	public void setCommerceItemIds(String commerceItemIds) {
		this.commerceItemIds = commerceItemIds;
	}

	@Override
	public Map<String, String> getParams() {
		// Each put replaces the value left by any previous call. skuProducts goes out under the
		// key "productSku", not its field name.
		appendParameter("productSku", this.skuProducts);
		appendParameter("giftWrapType", this.giftWrapType);
		appendParameter("giftWrapRibbon", this.giftWrapRibbon);
		appendParameter("giftWrapMessage", this.giftWrapMessage);
		appendParameter("giftMessage", this.giftMessage);
		// The primitive flag becomes "true" or "false", so this key is always present. If the
		// setter was never called, it is "false".
		appendParameter("giftWrapRequired", String.valueOf(this.giftWrapRequired));
		// Because the map is not cleared, removing the key when commerceItemIds is null or "" is
		// what stops ids from an earlier call being sent again. String.valueOf on a non-empty
		// String returns it unchanged.
		if (!TextUtils.isEmpty(commerceItemIds))
			appendParameter("commerceItemIds", String.valueOf(this.commerceItemIds));
		else
			paramsMap.remove("commerceItemIds");
		return paramsMap;
	}
}

/*
 * One line item inside EddDetailParams.itemDetails. It has no logic of its own and is serialized
 * by Gson, which uses the field names below as JSON keys.
 */
package mx.com.zaltavan.atgadapterclient.params.checkoutonepage;

public class ItemDetailsItem {

	/**
	 * Quantity and lead time are Strings, so Gson emits them as JSON strings, e.g. "2" rather than
	 * 2.
	 */
	private String quantity;

	private String skuId;

	private String leadTimeToShip;

	/**
	 * This is a primitive boolean, so it defaults to false and Gson always writes it, unlike the
	 * String fields, which are dropped while null.
	 */
	private boolean marketPlaceItem;

	private String productType;

	private String offerId;

	private String sellerSapSkuId;

	public ItemDetailsItem() {
	}

	public void setLeadTimeToShip(String leadTimeToShip) {
		this.leadTimeToShip = leadTimeToShip;
	}

	public String getLeadTimeToShip() {
		return leadTimeToShip;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setMarketPlaceItem(boolean marketPlaceItem) {
		this.marketPlaceItem = marketPlaceItem;
	}

	public boolean isMarketPlaceItem() {
		return marketPlaceItem;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getProductType() {
		return productType;
	}

	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}

	public String getSkuId() {
		return skuId;
	}

	public String getOfferId() {
		return offerId;
	}

	public void setOfferId(String offerId) {
		this.offerId = offerId;
	}

	public String getSellerSapSkuId() {
		return sellerSapSkuId;
	}

	public void setSellerSapSkuId(String sellerSapSkuId) {
		this.sellerSapSkuId = sellerSapSkuId;
	}

}

/*
 * Holds one product entry as eleven string fields, each with a plain getter and setter and no
 * checks or conversion. There are no Gson annotations, so any JSON binding uses the field names as
 * keys under the binder's naming policy. Every field starts null.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkoutonepage;

public class ProductsItem {
	
	/**
	 * Quantity is text, not a number, so a caller that needs arithmetic must parse it and handle
	 * null or non-numeric values itself.
	 */
	private String quantity;
	private String productId;
	private String deliveryType;
	/**
	 * errorMessage and errorCode are independent fields: setting one neither sets nor clears the
	 * other.
	 */
	private String errorMessage;
	private String errorCode;
	private String timeToDeliver;
	private String estimatedDeliveryDate;
	private String deliveryPriority;
	/**
	 * Flag values like this one are kept as strings, so nothing here limits which values are
	 * accepted.
	 */
	private String btASAFlag;
	private String spanishEDD;
	private String expressDelivery;
	
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	
	public String getQuantity() {
		return quantity;
	}
	
	public void setProductId(String productId) {
		this.productId = productId;
	}
	
	public String getProductId() {
		return productId;
	}
	
	public void setDeliveryType(String deliveryType) {
		this.deliveryType = deliveryType;
	}
	
	public String getDeliveryType() {
		return deliveryType;
	}
	
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	
	public String getErrorMessage() {
		return errorMessage;
	}
	
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	
	public String getErrorCode() {
		return errorCode;
	}
	
	public void setTimeToDeliver(String timeToDeliver) {
		this.timeToDeliver = timeToDeliver;
	}
	
	public String getTimeToDeliver() {
		return timeToDeliver;
	}
	
	public void setEstimatedDeliveryDate(String estimatedDeliveryDate) {
		this.estimatedDeliveryDate = estimatedDeliveryDate;
	}
	
	public String getEstimatedDeliveryDate() {
		return estimatedDeliveryDate;
	}
	
	public void setDeliveryPriority(String deliveryPriority) {
		this.deliveryPriority = deliveryPriority;
	}
	
	public String getDeliveryPriority() {
		return deliveryPriority;
	}
	
	public void setBtASAFlag(String btASAFlag) {
		this.btASAFlag = btASAFlag;
	}
	
	public String getBtASAFlag() {
		return btASAFlag;
	}
	
	public void setSpanishEDD(String spanishEDD) {
		this.spanishEDD = spanishEDD;
	}
	
	public String getSpanishEDD() {
		return spanishEDD;
	}
	
	public void setExpressDelivery(String expressDelivery) {
		this.expressDelivery = expressDelivery;
	}
	
	public String getExpressDelivery() {
		return expressDelivery;
	}
}

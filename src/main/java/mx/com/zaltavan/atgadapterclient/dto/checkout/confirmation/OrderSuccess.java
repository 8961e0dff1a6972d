/*
 * Gson maps the confirmation body into this bean: buyer email, two payment details, totals,
 * delivery address, item details, a purchase date and a message, each held as its own nested DTO
 * or as a string. Values are stored as received, with no parsing or checks. Any key missing from
 * the JSON leaves its field null, since no field has an initializer.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation;

import com.google.gson.annotations.SerializedName;

public class OrderSuccess {

	@SerializedName("email")
	private String email;
	@SerializedName("paymentDetail")
	private PaymentDetail paymentDetail;
	/**
	 * The JSON key "paymentDetail2" fills paymentDetailEnganche, so the Java name and the key
	 * differ. Renaming the field keeps the mapping, but changing the annotation value breaks it.
	 */
	@SerializedName("paymentDetail2")
    private PaymentDetail paymentDetailEnganche;
	@SerializedName("orderSuccessTotal")
	private OrderSuccessTotal orderSuccessTotal;
	@SerializedName("deliveryAddressDetail")
	private DeliveryAddressDetail deliveryAddressDetail;
	@SerializedName("itemDetails")
	private ItemDetails itemDetails;
	/**
	 * purchaseDate stays a String as sent, and nothing here parses or checks its format.
	 */
	@SerializedName("purchaseDate")
	private String purchaseDate;
	@SerializedName("nightBoxMessage")
	private String nightBoxMessage;

	/**
	 * @return The email
	 */
	@SerializedName("email")
	public String getEmail() {
		return email;
	}

	/**
	 * @param email
	 *            The email
	 */
	@SerializedName("email")
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * @return The paymentDetail
	 */
	@SerializedName("paymentDetail")
	public PaymentDetail getPaymentDetail() {
		return paymentDetail;
	}

	/**
	 * @param paymentDetail
	 *            The paymentDetail
	 */
	@SerializedName("paymentDetail")
	public void setPaymentDetail(PaymentDetail paymentDetail) {
		this.paymentDetail = paymentDetail;
	}

	/**
	 * Returns the object Gson built from "paymentDetail2", or null when that key was absent. This
	 * class declares no setter for the field, so Gson fills it through direct field access.
	 */
	public PaymentDetail getPaymentDetailEnganche() {
        return paymentDetailEnganche;
    }

	/**
	 * @return The OrderSuccessTotal
	 */
	@SerializedName("orderSuccessTotal")
	public OrderSuccessTotal getOrderSuccessTotal() {
		return orderSuccessTotal;
	}

	/**
	 * @param orderSuccessTotal
	 *            The orderSuccessTotal
	 */
	@SerializedName("orderSuccessTotal")
	public void setOrderSuccessTotal(OrderSuccessTotal orderSuccessTotal) {
		this.orderSuccessTotal = orderSuccessTotal;
	}

	
	/**
	 * @return The DeliveryAddressDetail
	 */
	@SerializedName("deliveryAddressDetail")
	public DeliveryAddressDetail getDeliveryAddressDetail() {
		return deliveryAddressDetail;
	}

	/**
	 * @param deliveryAddressDetail
	 *            The deliveryAddressDetail
	 */
	@SerializedName("deliveryAddressDetail")
	public void setDeliveryAddressDetail(
			DeliveryAddressDetail deliveryAddressDetail) {
		this.deliveryAddressDetail = deliveryAddressDetail;
	}
	
	/**
	 * @return The itemDetails
	 */
	@SerializedName("itemDetails")
	public ItemDetails getItemDetails() {
		// Returns the nested ItemDetails itself, so changes to its shipping-group lists reach this
		// object.
		return itemDetails;
	}

	/**
	 * @param itemDetails
	 *            The itemDetails
	 */
	@SerializedName("itemDetails")
	public void setItemDetails(ItemDetails itemDetails) {
		this.itemDetails = itemDetails;
	}
	/**
	 * @return The purchaseDate
	 */
	@SerializedName("purchaseDate")
	public String getPurchaseDate() {
		// Returns the date text untouched; comparing or sorting by it compares strings, not dates.
		return purchaseDate;
	}

	/**
	 * @param purchaseDate
	 *            The purchaseDate
	 */
	@SerializedName("purchaseDate")
	public void setPurchaseDate(
			String purchaseDate) {
		this.purchaseDate = purchaseDate;
	}
	/**
	 * @return The nightBoxMessage
	 */
	@SerializedName("nightBoxMessage")
	public String getNightBoxMessage() {
		return nightBoxMessage;
	}

	/**
	 * @param nightBoxMessage
	 *            The nightBoxMessage
	 */
	@SerializedName("nightBoxMessage")
	public void setNightBoxMessage(
			String nightBoxMessage) {
		this.nightBoxMessage = nightBoxMessage;
	}
	
}

/*
 * Collects one order's ticket, order, event, invoice, terminal, store and authorization strings, a
 * purchase date string, a Double total, and a beneficiary first and last name. It is a mutable
 * holder with no checks, and every field may be null. Neither constructor takes the beneficiary
 * names, so callers must fill them through setters after construction.
 */
package mx.com.zaltavan.atgadapterclient.dto.shipments;

public class OrderDetails {
	private String ticketNumber;
	private String orderNumber;
	private String eventNumber;
	private String invoiceCode;
	private String terminalNumber;
	private String storeNumber;
	private String authorization;
	/**
	 * Kept as a String, so no date parsing or format check happens here.
	 */
	private String purchaseDate;
	private Double orderTotalPrice;
	private String beneficiaryFirstName;
	private String beneficiaryLastName;

	public String getTicketNumber() {
		return ticketNumber;
	}

	public void setTicketNumber(String ticketNumber) {
		this.ticketNumber = ticketNumber;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getEventNumber() {
		return eventNumber;
	}

	public void setEventNumber(String eventNumber) {
		this.eventNumber = eventNumber;
	}

	public String getInvoiceCode() {
		return invoiceCode;
	}

	public void setInvoiceCode(String invoiceCode) {
		this.invoiceCode = invoiceCode;
	}

	public String getTerminalNumber() {
		return terminalNumber;
	}

	public void setTerminalNumber(String terminalNumber) {
		this.terminalNumber = terminalNumber;
	}

	public String getStoreNumber() {
		return storeNumber;
	}

	public void setStoreNumber(String storeNumber) {
		this.storeNumber = storeNumber;
	}

	public String getAuthorization() {
		return authorization;
	}

	public void setAuthorization(String authorization) {
		this.authorization = authorization;
	}

	public String getPurchaseDate() {
		return purchaseDate;
	}

	public void setPurchaseDate(String purchaseDate) {
		this.purchaseDate = purchaseDate;
	}

	public Double getOrderTotalPrice() {
		return orderTotalPrice;
	}

	public void setOrderTotalPrice(Double orderTotalPrice) {
		this.orderTotalPrice = orderTotalPrice;
	}

	public String getBeneficiaryFirstName() {
		return beneficiaryFirstName;
	}

	public void setBeneficiaryFirstName(String beneficiaryFirstName) {
		this.beneficiaryFirstName = beneficiaryFirstName;
	}

	public String getBeneficiaryLastName() {
		return beneficiaryLastName;
	}

	public void setBeneficiaryLastName(String beneficiaryLastName) {
		this.beneficiaryLastName = beneficiaryLastName;
	}

	/**
	 * Takes nine of the eleven values in declaration order. beneficiaryFirstName and
	 * beneficiaryLastName are not parameters and remain null until their setters are called. Every
	 * argument but the last is a String, so swapped arguments still compile.
	 */
	public OrderDetails(String ticketNumber, String orderNumber, String eventNumber, String invoiceCode,
			String terminalNumber, String storeNumber, String authorization, String purchaseDate, Double orderTotalPrice) {

		this.ticketNumber = ticketNumber;
		this.orderNumber = orderNumber;
		this.eventNumber = eventNumber;
		this.invoiceCode = invoiceCode;
		this.terminalNumber = terminalNumber;
		this.storeNumber = storeNumber;
		this.authorization = authorization;
		this.purchaseDate = purchaseDate;
		this.orderTotalPrice = orderTotalPrice;
	}

	/**
	 * Assigns null to nine fields explicitly. The two beneficiary fields get the same null through
	 * Java's default field initialization, so every field starts null.
	 */
	public OrderDetails() {
		ticketNumber = null;
		orderNumber = null;
		eventNumber = null;
		invoiceCode = null;
		terminalNumber = null;
		storeNumber = null;
		authorization = null;
		purchaseDate = null;
		orderTotalPrice = null;
	}

	/**
	 * Prints all eleven fields on one line. Strings are quoted even when null, as in
	 * ticketNumber='null', while orderTotalPrice prints bare, for example orderTotalPrice=199.5.
	 */
	@Override
	public String toString() {
		return "OrderDetails{" + "ticketNumber='" + ticketNumber + '\'' + ", orderNumber='" + orderNumber + '\''
				+ ", eventNumber='" + eventNumber + '\'' + ", invoiceCode='" + invoiceCode + '\'' + ", terminalNumber='"
				+ terminalNumber + '\'' + ", storeNumber='" + storeNumber + '\'' + ", authorization='" + authorization
				+ '\'' + ", purchaseDate='" + purchaseDate + '\'' + ", orderTotalPrice=" + orderTotalPrice + ", beneficiaryFirstName='"
				+ beneficiaryFirstName + '\'' + ", beneficiaryLastName='" + beneficiaryLastName + '\'' + '}';
	}
}

/*
 * Holds a set of ds_-prefixed order and payment result values, filled through setters, and
 * forwards part of them as request parameters when getParams is called. The getters and setters
 * are plain accessors with no validation. getParams is the only place values change on the way
 * out: it renames two keys and puts a constant in place of one stored value. Each getParams call
 * rebuilds the inherited map from the current field values.
 */
package mx.com.zaltavan.atgadapterclient.params.checkout.step3;

import java.io.Serializable;
import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class Purchase3DSParamsCommitOrder extends BaseParams implements Serializable
{

	/**
	 * Field names keep the underscore form used in most parameter keys, and the accessor names
	 * copy it.
	 */
	private String	ds_Order;
    private String	ds_Signature;
	/**
	 * An int, so it starts at 0 and always yields a value even if setDs_Response is never called.
	 * The other fields start null.
	 */
	private int	ds_Response				=	0;
	private String		ds_ErrorCode;
	private String	ds_AuthorizationCode;
	private String  ds_AuthenticationECI;
	private String 	ds_Date;
	private String 	ds_Hour;
    private String ds_Amount;
    private String 	ds_Currency;
    private String 	ds_MerchantCode;
    private String 	ds_Terminal;
    private String 	ds_SecurePayment;
    private String 	ds_TransactionType;
    private String 	ds_ConsumerLanguage;
    private String 	ds_Merchant_PreviousBalancep;
    private String 	ds_Merchant_AvailableBalancep;
    private String 	ds_Merchant_RedeemedBalancew;
	private String 	ds_Merchant_RedeemedBalancep;


	public String getDs_Order() {
		return ds_Order;
	}

	public void setDs_Order(String ds_Order) {
		this.ds_Order = ds_Order;
	}

	public String getDs_Signature() {
		return ds_Signature;
	}

	public void setDs_Signature(String ds_Signature) {
		this.ds_Signature = ds_Signature;
	}

	public int getDs_Response() {
		return ds_Response;
	}

	/**
	 * There is no range check; any int is stored and later sent as is.
	 */
	public void setDs_Response(int ds_Response) {
		this.ds_Response = ds_Response;
	}

	public String getDs_ErrorCode() {
		return ds_ErrorCode;
	}

	public void setDs_ErrorCode(String ds_ErrorCode) {
		this.ds_ErrorCode = ds_ErrorCode;
	}

	public String getDs_AuthorizationCode() {
		return ds_AuthorizationCode;
	}

	public void setDs_AuthorizationCode(String ds_AuthorizationCode) {
		this.ds_AuthorizationCode = ds_AuthorizationCode;
	}

	public String getDs_AuthenticationECI() {
		return ds_AuthenticationECI;
	}

	public void setDs_AuthenticationECI(String ds_AuthenticationECI) {
		this.ds_AuthenticationECI = ds_AuthenticationECI;
	}

	public String getDs_Date() {
		return ds_Date;
	}

	public void setDs_Date(String ds_Date) {
		this.ds_Date = ds_Date;
	}

	public String getDs_Hour() {
		return ds_Hour;
	}

	public void setDs_Hour(String ds_Hour) {
		this.ds_Hour = ds_Hour;
	}

	public String getDs_Amount() {
		return ds_Amount;
	}

	public void setDs_Amount(String ds_Amount) {
		this.ds_Amount = ds_Amount;
	}

	public String getDs_Currency() {
		return ds_Currency;
	}

	public void setDs_Currency(String ds_Currency) {
		this.ds_Currency = ds_Currency;
	}

	public String getDs_MerchantCode() {
		return ds_MerchantCode;
	}

	public void setDs_MerchantCode(String ds_MerchantCode) {
		this.ds_MerchantCode = ds_MerchantCode;
	}

	public String getDs_Terminal() {
		return ds_Terminal;
	}

	public void setDs_Terminal(String ds_Terminal) {
		this.ds_Terminal = ds_Terminal;
	}

	public String getDs_SecurePayment() {
		return ds_SecurePayment;
	}

	public void setDs_SecurePayment(String ds_SecurePayment) {
		this.ds_SecurePayment = ds_SecurePayment;
	}

	public String getDs_TransactionType() {
		return ds_TransactionType;
	}

	public void setDs_TransactionType(String ds_TransactionType) {
		this.ds_TransactionType = ds_TransactionType;
	}

	public String getDs_ConsumerLanguage() {
		return ds_ConsumerLanguage;
	}

	public void setDs_ConsumerLanguage(String ds_ConsumerLanguage) {
		this.ds_ConsumerLanguage = ds_ConsumerLanguage;
	}

	public String getDs_Merchant_PreviousBalancep() {
		return ds_Merchant_PreviousBalancep;
	}

	public void setDs_Merchant_PreviousBalancep(String ds_Merchant_PreviousBalancep) {
		this.ds_Merchant_PreviousBalancep = ds_Merchant_PreviousBalancep;
	}

	public String getDs_Merchant_AvailableBalancep() {
		return ds_Merchant_AvailableBalancep;
	}

	public void setDs_Merchant_AvailableBalancep(String ds_Merchant_AvailableBalancep) {
		this.ds_Merchant_AvailableBalancep = ds_Merchant_AvailableBalancep;
	}

	public String getDs_Merchant_RedeemedBalancew() {
		return ds_Merchant_RedeemedBalancew;
	}

	public void setDs_Merchant_RedeemedBalancew(String ds_Merchant_RedeemedBalancew) {
		this.ds_Merchant_RedeemedBalancew = ds_Merchant_RedeemedBalancew;
	}

	public String getDs_Merchant_RedeemedBalancep() {
		return ds_Merchant_RedeemedBalancep;
	}

	public void setDs_Merchant_RedeemedBalancep(String ds_Merchant_RedeemedBalancep) {
		this.ds_Merchant_RedeemedBalancep = ds_Merchant_RedeemedBalancep;
	}

	@Override
    public Map<String, String> getParams() {
        // Cleared first so each call reflects the current field values and nothing from a previous
        // call remains.
        paramsMap.clear();

		// Ten entries are appended in this fixed order. Values are read through the getters rather
		// than the fields, so overriding a getter in a subclass changes what is sent.
		appendParameter("ds_Order", getDs_Order());
        appendParameter("ds_Signature", getDs_Signature());
		// Unlike its neighbours, this passes an int rather than a String, taken from the primitive
		// field.
		appendParameter("ds_Response", getDs_Response());
		appendParameter("ds_ErrorCode", getDs_ErrorCode());
		appendParameter("ds_AuthorizationCode", getDs_AuthorizationCode());
		appendParameter("ds_Hour", getDs_Hour());
		appendParameter("ds_Date", getDs_Date());
		// the ECI is always sent as a fixed value, not the stored field
		appendParameter("ds_AuthenticationECI", "05");
		// These two keys drop the ds_ prefix used by the others: ds_Currency is sent as "currency"
		// and ds_Terminal as "terminal".
		appendParameter("currency", getDs_Currency());
		appendParameter("terminal", getDs_Terminal());

        // Returns the inherited map itself rather than calling super.getParams().
        return paramsMap;
    }

}

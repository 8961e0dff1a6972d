/*
 * Carries a fixed set of named parameters that Gson maps to and from JSON. Each field is bound to
 * an exact key through @SerializedName, not to its Java name. Instances are plain mutable holders:
 * each setter stores its argument unchanged and each getter returns it, with no validation or
 * formatting. The four int values default to 0 when their key is absent, while the String values
 * stay null. toString exposes no field.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.step3;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable so instances can also go through Java serialization. All fields are
 * String or int, which need no extra handling there.
 */
public class ThreeDSParams implements Serializable {

    /**
     * Gson matches these keys by exact, case-sensitive name, so a JSON key spelt or cased
     * differently leaves the field at its default.
     */
    @SerializedName("Ds_CompraConPuntos")
    private String ds_CompraConPuntos;
    /**
     * Held as a String, so no conversion to a number or currency rounding happens in this class.
     */
    @SerializedName("Ds_Merchant_Amount")
    private String ds_Merchant_Amount;
    /**
     * Primitive int, so a missing key leaves 0, which cannot be told apart from an explicit 0 in
     * the JSON.
     */
    @SerializedName("Ds_Merchant_Currency")
    private int ds_Merchant_Currency;
    /**
     * Held as a String whose format is not checked here.
     */
    @SerializedName("Ds_Merchant_ExpiryDate")
    private String ds_Merchant_ExpiryDate;
    /**
     * Unlike most keys here, this one is fully upper case, so incoming JSON must use exactly this
     * casing for the value to be read.
     */
    @SerializedName("DS_MERCHANT_MERCHANTCODE")
    private int ds_Merchant_MerchantCode;
    @SerializedName("Ds_Merchant_MerchantName")
    private String ds_Merchant_MerchantName;
    @SerializedName("Ds_Merchant_MerchantSignature")
    private String ds_Merchant_MerchantSignature;
    @SerializedName("Ds_Merchant_MerchantURL")
    private String ds_Merchant_MerchantURL;
    @SerializedName("Ds_Merchant_Order")
    private String ds_Merchant_Order;
    @SerializedName("Ds_Merchant_Pan")
    private String ds_Merchant_Pan;
    @SerializedName("Ds_Merchant_ProductDescription")
    private String ds_Merchant_ProductDescription;
    @SerializedName("Ds_Merchant_SecurityCode")
    private String ds_Merchant_SecurityCode;
    /**
     * Primitive int, defaulting to 0 when absent, like the other int fields.
     */
    @SerializedName("Ds_Merchant_Terminal")
    private int ds_Merchant_Terminal;
    @SerializedName("Ds_Merchant_TransactionType")
    private int ds_Merchant_TransactionType;
    @SerializedName("Ds_Merchant_UrlKO")
    private String ds_Merchant_UrlKO;
    @SerializedName("Ds_Merchant_UrlOK")
    private String ds_Merchant_UrlOK;
    @SerializedName("Ds_Promo_Diferimiento")
    private String ds_Promo_Diferimiento;
    @SerializedName("Ds_Promo_Parcializacion")
    private String ds_Promo_Parcializacion;
    @SerializedName("Ds_Promo_TipoPlan")
    private String ds_Promo_TipoPlan;
    @SerializedName("Ds_3DSecure_URL")
    private String Ds3DSecureUrl;
    /**
     * Another fully upper-case key; a JSON key in any other casing leaves this field null.
     */
    @SerializedName("DS_3DS_METHOD")
    private String ds3DsMethod;

    public String getDs_CompraConPuntos() {
        return ds_CompraConPuntos;
    }

    public void setDs_CompraConPuntos(String ds_CompraConPuntos) {
        this.ds_CompraConPuntos = ds_CompraConPuntos;
    }

    public String getDs_Merchant_Amount() {
        return ds_Merchant_Amount;
    }

    public void setDs_Merchant_Amount(String ds_Merchant_Amount) {
        this.ds_Merchant_Amount = ds_Merchant_Amount;
    }

    /**
     * Returns 0 when the key was missing, because the field is a primitive int.
     */
    public int getDs_Merchant_Currency() {
        return ds_Merchant_Currency;
    }

    public void setDs_Merchant_Currency(int ds_Merchant_Currency) {
        this.ds_Merchant_Currency = ds_Merchant_Currency;
    }

    /**
     * Returns the stored text unchanged, with no parsing into a date.
     */
    public String getDs_Merchant_ExpiryDate() {
        return ds_Merchant_ExpiryDate;
    }

    public void setDs_Merchant_ExpiryDate(String ds_Merchant_ExpiryDate) {
        this.ds_Merchant_ExpiryDate = ds_Merchant_ExpiryDate;
    }

    public int getDs_Merchant_MerchantCode() {
        return ds_Merchant_MerchantCode;
    }

    public void setDs_Merchant_MerchantCode(int ds_Merchant_MerchantCode) {
        this.ds_Merchant_MerchantCode = ds_Merchant_MerchantCode;
    }

    public String getDs_Merchant_MerchantName() {
        return ds_Merchant_MerchantName;
    }

    public void setDs_Merchant_MerchantName(String ds_Merchant_MerchantName) {
        this.ds_Merchant_MerchantName = ds_Merchant_MerchantName;
    }

    public String getDs_Merchant_MerchantSignature() {
        return ds_Merchant_MerchantSignature;
    }

    public void setDs_Merchant_MerchantSignature(String ds_Merchant_MerchantSignature) {
        this.ds_Merchant_MerchantSignature = ds_Merchant_MerchantSignature;
    }

    public String getDs_Merchant_MerchantURL() {
        return ds_Merchant_MerchantURL;
    }

    public void setDs_Merchant_MerchantURL(String ds_Merchant_MerchantURL) {
        this.ds_Merchant_MerchantURL = ds_Merchant_MerchantURL;
    }

    public String getDs_Merchant_Order() {
        return ds_Merchant_Order;
    }

    public void setDs_Merchant_Order(String ds_Merchant_Order) {
        this.ds_Merchant_Order = ds_Merchant_Order;
    }

    public String getDs_Merchant_Pan() {
        return ds_Merchant_Pan;
    }

    public void setDs_Merchant_Pan(String ds_Merchant_Pan) {
        this.ds_Merchant_Pan = ds_Merchant_Pan;
    }

    public String getDs_Merchant_ProductDescription() {
        return ds_Merchant_ProductDescription;
    }

    public void setDs_Merchant_ProductDescription(String ds_Merchant_ProductDescription) {
        this.ds_Merchant_ProductDescription = ds_Merchant_ProductDescription;
    }

    public String getDs_Merchant_SecurityCode() {
        return ds_Merchant_SecurityCode;
    }

    public void setDs_Merchant_SecurityCode(String ds_Merchant_SecurityCode) {
        this.ds_Merchant_SecurityCode = ds_Merchant_SecurityCode;
    }

    public int getDs_Merchant_Terminal() {
        return ds_Merchant_Terminal;
    }

    public void setDs_Merchant_Terminal(int ds_Merchant_Terminal) {
        this.ds_Merchant_Terminal = ds_Merchant_Terminal;
    }

    /**
     * Returns 0 when the value was never set or deserialised.
     */
    public int getDs_Merchant_TransactionType() {
        return ds_Merchant_TransactionType;
    }

    public void setDs_Merchant_TransactionType(int ds_Merchant_TransactionType) {
        this.ds_Merchant_TransactionType = ds_Merchant_TransactionType;
    }

    public String getDs_Merchant_UrlKO() {
        return ds_Merchant_UrlKO;
    }

    public void setDs_Merchant_UrlKO(String ds_Merchant_UrlKO) {
        this.ds_Merchant_UrlKO = ds_Merchant_UrlKO;
    }

    public String getDs_Merchant_UrlOK() {
        return ds_Merchant_UrlOK;
    }

    public void setDs_Merchant_UrlOK(String ds_Merchant_UrlOK) {
        this.ds_Merchant_UrlOK = ds_Merchant_UrlOK;
    }

    public String getDs_Promo_Diferimiento() {
        return ds_Promo_Diferimiento;
    }

    public void setDs_Promo_Diferimiento(String ds_Promo_Diferimiento) {
        this.ds_Promo_Diferimiento = ds_Promo_Diferimiento;
    }

    public String getDs_Promo_Parcializacion() {
        return ds_Promo_Parcializacion;
    }

    public void setDs_Promo_Parcializacion(String ds_Promo_Parcializacion) {
        this.ds_Promo_Parcializacion = ds_Promo_Parcializacion;
    }

    public String getDs_Promo_TipoPlan() {
        return ds_Promo_TipoPlan;
    }

    public void setDs_Promo_TipoPlan(String ds_Promo_TipoPlan) {
        this.ds_Promo_TipoPlan = ds_Promo_TipoPlan;
    }

    public String getDs3DSecureUrl() {
        return Ds3DSecureUrl;
    }

    /**
     * Assigns without "this." because the parameter differs from the field only in the case of its
     * first letter.
     */
    public void setDs3DSecureUrl(String ds3DSecureUrl) {
        Ds3DSecureUrl = ds3DSecureUrl;
    }

    public String getDs3DsMethod() {
        return ds3DsMethod;
    }

    public void setDs3DsMethod(String ds3DsMethod) {
        this.ds3DsMethod = ds3DsMethod;
    }

    /**
     * Delegates to Object.toString, since the class extends nothing else. The result is the class
     * name plus an identity hash code, so no field value appears in strings built from it.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}

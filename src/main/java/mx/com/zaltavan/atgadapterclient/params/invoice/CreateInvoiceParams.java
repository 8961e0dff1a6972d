/*
 * Collects a customer's invoice data and turns it into one of two request parameter maps, each
 * with its own key names for the same fields. getParamsInvoice and getParamsMarketPlace both clear
 * the inherited paramsMap. Each adds a field only when TextUtils.isEmpty finds it neither null nor
 * zero-length, then returns that map. Because both builders clear and refill the same map, a
 * caller should finish with one result before asking for the other. Setters only store values, and
 * nothing is checked until a map is built.
 */
package mx.com.zaltavan.atgadapterclient.params.invoice;

import android.text.TextUtils;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class CreateInvoiceParams extends BaseParams {

    /**
     * The chosen constant is sent as its name(), so renaming a constant changes the value sent.
     * DEFAULT goes out as the string DEFAULT like any other constant, because the builders only
     * check for null.
     */
    public enum PersonType {
        FISICA, MORAL, DEFAULT
    }

    /**
     * Strings that start as empty are left out of both maps until they are given a non-empty
     * value.
     */
    private String rfc1 = "";

    private String rfc2 = "";

    private String rfc3 = "";

    private String cfdi = "";

    private String email = "";

    private String country = "";

    private String taxRegister = "";

    /**
     * Starts as FISICA, so both builders send a person type unless this is set to null.
     */
    private PersonType personType = PersonType.FISICA;

    private String name = "";

    private String pathernalLastName= "";

    private String mathernalLastName = "";

    private String businessName = "";

    /**
     * Starts as null rather than empty. TextUtils.isEmpty treats both the same, so the builders
     * skip it until it is set.
     */
    private String postalCode;

    private String regFiscal;

    private String tipoDePersona;

    /**
     * Sent only by getParamsMarketPlace.
     */
    private String trackingNumber = "";

    /**
     * Sent only by getParamsMarketPlace, where it also decides which key the name goes under.
     */
    private String page = "";

    private String invoiceName = "";

    /**
     * Sent as medPaymentType by getParamsInvoice and as paymentType by getParamsMarketPlace.
     */
    private String payments = "";

    private String paymentMethod = "";

    /**
     * Null by default and added only by getParamsInvoice.
     */
    private String invoiceCode;



    private String invoiceAddress = "";

    public String getPayments() {
        return payments;
    }

    public void setPayments(String payments) {
        this.payments = payments;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getRfc1() {
        return rfc1;
    }

    public void setRfc1(String rfc1) {
        this.rfc1 = rfc1;
    }

    public String getRfc2() {
        return rfc2;
    }

    public void setRfc2(String rfc2) {
        this.rfc2 = rfc2;
    }

    public String getRfc3() {
        return rfc3;
    }

    public void setRfc3(String rfc3) {
        this.rfc3 = rfc3;
    }

    public String getCfdi() {
        return cfdi;
    }

    public void setCfdi(String cfdi) {
        this.cfdi = cfdi;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getTaxRegister() {
        return taxRegister;
    }

    public void setTaxRegister(String taxRegister) {
        this.taxRegister = taxRegister;
    }

    public PersonType getPersonType() {
        return personType;
    }

    public void setPersonType(PersonType personType) {
        this.personType = personType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPathernalLastName() {
        return pathernalLastName;
    }

    public void setPathernalLastName(String pathernalLastName) {
        this.pathernalLastName = pathernalLastName;
    }

    public String getMathernalLastName() {
        return mathernalLastName;
    }

    public void setMathernalLastName(String mathernalLastName) {
        this.mathernalLastName = mathernalLastName;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public void setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
    }

    public String getInvoiceAddress() {
        return invoiceAddress;
    }

    public void setInvoiceAddress(String invoiceAddress) {
        this.invoiceAddress = invoiceAddress;
    }

    public String getRegFiscal() {
        return regFiscal;
    }

    public void setRegFiscal(String regFiscal) {
        this.regFiscal = regFiscal;
    }

    public String getTipoDePersona() {
        return tipoDePersona;
    }

    public void setTipoDePersona(String tipoDePersona) {
        this.tipoDePersona = tipoDePersona;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    /**
     * Builds the map with camelCase keys that mostly match the field names. It adds invoiceCode,
     * which the other builder omits, and leaves out trackingNumber, page and invoiceAddress. A
     * value made only of spaces still counts as present, since TextUtils.isEmpty checks just for
     * null or zero length.
     */
    public Map<String, String> getParamsInvoice() {
        // Clearing first keeps fields from an earlier build, including ones that are now empty,
        // out of this map.
        paramsMap.clear();



        if(!TextUtils.isEmpty(invoiceCode)){
            appendParameter("invoiceCode", invoiceCode);
        }

        if(!TextUtils.isEmpty(rfc1)){
            appendParameter("rfc1", rfc1);
        }

        if(!TextUtils.isEmpty(rfc2)){
            appendParameter("rfc2", rfc2);
        }

        if(!TextUtils.isEmpty(rfc3)){
            appendParameter("rfc3", rfc3);
        }

        if(!TextUtils.isEmpty(cfdi)){
            appendParameter("cfdi", cfdi);
        }

        if(!TextUtils.isEmpty(email)){
            appendParameter("email", email);
        }

        if(!TextUtils.isEmpty(country)){
            appendParameter("country", country);
        }

        if(!TextUtils.isEmpty(taxRegister)){
            appendParameter("taxRegister", taxRegister);
        }

        // An enum has no empty state, so only null skips it; otherwise the constant's name() is
        // sent.
        if(personType != null){
            appendParameter("personType", personType.name());
        }

        if(!TextUtils.isEmpty(name)){
            appendParameter("name", name);
        }

        if(!TextUtils.isEmpty(pathernalLastName)){
            appendParameter("pathernalLastName", pathernalLastName);
        }

        if(!TextUtils.isEmpty(mathernalLastName)){
            appendParameter("mathernalLastName", mathernalLastName);
        }

        if(!TextUtils.isEmpty(businessName)){
            appendParameter("businessName", businessName);
        }

        if(!TextUtils.isEmpty(postalCode)){
            appendParameter("postalCode", postalCode);
        }

        if(!TextUtils.isEmpty(regFiscal)){
            appendParameter("regFiscal", regFiscal);
        }

        if(!TextUtils.isEmpty(payments)){
            appendParameter("medPaymentType", payments);
        }

        if(!TextUtils.isEmpty(paymentMethod)){
            appendParameter("paymentMethod", paymentMethod);
        }

        return paramsMap;
    }

    /**
     * Builds the map for the marketplace flow and renames several fields: cfdi becomes usoCFDI,
     * email becomes emailId, taxRegister becomes taxRegistration, the last names become
     * paternalName and maternalName, businessName becomes razonSocial and regFiscal becomes
     * regimenFiscal. It adds trackingNumber, page and invoiceAddress, which getParamsInvoice
     * leaves out, and omits invoiceCode.
     */
    public Map<String, String> getParamsMarketPlace() {
        paramsMap.clear();

        if(!TextUtils.isEmpty(rfc1)){
            appendParameter("rfc1", rfc1);
        }

        if(!TextUtils.isEmpty(rfc2)){
            appendParameter("rfc2", rfc2);
        }

        if(!TextUtils.isEmpty(rfc3)){
            appendParameter("rfc3", rfc3);
        }

        if(!TextUtils.isEmpty(cfdi)){
            appendParameter("usoCFDI", cfdi);
        }

        if(!TextUtils.isEmpty(email)){
            appendParameter("emailId", email);
        }

        if(!TextUtils.isEmpty(country)){
            appendParameter("country", country);
        }

        if(!TextUtils.isEmpty(taxRegister)){
            appendParameter("taxRegistration", taxRegister);
        }

        // The tipoDePersona key is filled from personType.name(), so setting the tipoDePersona
        // string has no effect on this key.
        if(personType != null){
            appendParameter("tipoDePersona", personType.name());
        }

        // The key for name depends on page. With page equal to "Acreditar", a name of "Ana" goes
        // in as name=Ana; any other page, including empty or null, puts it in as invoiceName=Ana.
        // The emptiness check runs first, so equals is never called on null.
        if(!TextUtils.isEmpty(name)){
            if(!TextUtils.isEmpty(page) && page.equals("Acreditar"))
                appendParameter("name", name);
            else
                appendParameter("invoiceName", name);
        }

        if(!TextUtils.isEmpty(pathernalLastName)){
            appendParameter("paternalName", pathernalLastName);
        }

        if(!TextUtils.isEmpty(mathernalLastName)){
            appendParameter("maternalName", mathernalLastName);
        }

        if(!TextUtils.isEmpty(businessName)){
            appendParameter("razonSocial", businessName);
        }

        if(!TextUtils.isEmpty(trackingNumber)){
            appendParameter("trackingNumber", trackingNumber);
        }

        // page is also sent under its own key whenever it is non-empty, alongside the name key
        // chosen above.
        if(!TextUtils.isEmpty(page)){
            appendParameter("page", page);
        }

        if(!TextUtils.isEmpty(invoiceAddress)){
            appendParameter("invoiceAddress", invoiceAddress);
        }

        if(!TextUtils.isEmpty(postalCode)){
            appendParameter("postalCode", postalCode);
        }

        if(!TextUtils.isEmpty(regFiscal)){
            appendParameter("regimenFiscal", regFiscal);
        }

        if(!TextUtils.isEmpty(payments)){
            appendParameter("paymentType", payments);
        }

        if(!TextUtils.isEmpty(paymentMethod)){
            appendParameter("paymentMethod", paymentMethod);
        }

        return paramsMap;
    }

}

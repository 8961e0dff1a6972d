/*
 * Holds invoice search criteria and turns them into a request parameter map. It is filled either
 * by the no-argument constructor plus setters or by the full constructor. getParams then clears
 * the inherited paramsMap and passes every field to appendParameter, empty or not, unlike
 * CreateInvoiceParams, which skips empty values. toString renders the same fields as text.
 */
package mx.com.zaltavan.atgadapterclient.params.invoice;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class SearchInvoicesParams extends BaseParams {

    /**
     * The personType field, its accessors and the full constructor use
     * CreateInvoiceParams.PersonType, not this enum, so this enum's constants cannot be passed to
     * them.
     */
    public enum PersonType {
        FISICA, MORAL
    }

    private String rfc1;

    private String rfc2;

    private String rfc3;

    private String cfdi;

    private String email;

    /**
     * month and year are plain ints and cannot be unset. The no-argument constructor leaves both
     * at 0, and getParams still sends them.
     */
    private int month;

    private int year;

    /**
     * getParams calls name() on this field without a null check, so it must be non-null by the
     * time a map is built.
     */
    private CreateInvoiceParams.PersonType personType;

    private String name;

    private String pathernalLastName;

    private String mathernalLastName;

    private String businessName;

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

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public CreateInvoiceParams.PersonType getPersonType() {
        return personType;
    }

    public void setPersonType(CreateInvoiceParams.PersonType personType) {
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

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    /**
     * Creates an empty SearchInvoicesParams object with default values
     */
    public SearchInvoicesParams() {
        // Strings start empty rather than null. Until a setter supplies null, every string handed
        // to appendParameter is non-null and toString prints empty quotes.
        rfc1 = "";

        rfc2 = "";

        rfc3 = "";

        cfdi = "";

        email = "";

        month = 0;

        year = 0;

        // With this default, getParams on a fresh object sends personType=FISICA instead of
        // failing on null.
        personType = CreateInvoiceParams.PersonType.FISICA;

        name = "";

        pathernalLastName= "";

        mathernalLastName = "";

        businessName = "";
    }

    /**
     * Creates a SearchInvoicesParams object with all parameters for searching invoices
     * @param month Integer representation of the month
     * @param year Integer representation of the year
     * @param personType PersonType: Person type (MORAL, FISICA)
     * @param name Name
     * @param pathernalLastName Last Name (father)
     * @param mathernalLastName Last Name (mother)
     * @param businessName Business Name
     */
    public SearchInvoicesParams(String rfc1, String rfc2, String rfc3, String cfdi, String email,
                                int month, int year, CreateInvoiceParams.PersonType personType, String name, String pathernalLastName, String mathernalLastName,
                                String businessName) {
        // Arguments are stored as given with no checks. Passing null for personType leads to a
        // NullPointerException in getParams, and null strings reach appendParameter unchanged.
        this.rfc1 = rfc1;
        this.rfc2 = rfc2;
        this.rfc3 = rfc3;
        this.cfdi = cfdi;
        this.email = email;
        this.month = month;
        this.year = year;
        this.personType = personType;
        this.name = name;
        this.pathernalLastName = pathernalLastName;
        this.mathernalLastName = mathernalLastName;
        this.businessName = businessName;
    }

    @Override
    public Map<String, String> getParams() {
        // Nothing is filtered: every key is passed to appendParameter on each call. For a default
        // object that means empty strings, month 0, year 0 and FISICA.
        paramsMap.clear();
        appendParameter("rfc1", rfc1);
        appendParameter("rfc2", rfc2);
        appendParameter("rfc3", rfc3);
        appendParameter("cfdi", cfdi);
        appendParameter("email", email);
        // month and year are passed as int values, so no string conversion happens here before
        // appendParameter.
        appendParameter("month", month);
        appendParameter("year", year);
        appendParameter("personType", personType.name());
        appendParameter("name", name);
        appendParameter("pathernalLastName", pathernalLastName);
        appendParameter("mathernalLastName", mathernalLastName);
        appendParameter("businessName", businessName);
        return paramsMap;
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as null. personType prints through its
        // toString, which for these enum constants is their name.
        return "SearchInvoicesParams{" +
                "rfc1='" + rfc1 + '\'' +
                ", rfc2='" + rfc2 + '\'' +
                ", rfc3='" + rfc3 + '\'' +
                ", cfdi='" + cfdi + '\'' +
                ", email='" + email + '\'' +
                ", month=" + month +
                ", year=" + year +
                ", personType=" + personType +
                ", name='" + name + '\'' +
                ", pathernalLastName='" + pathernalLastName + '\'' +
                ", mathernalLastName='" + mathernalLastName + '\'' +
                ", businessName='" + businessName + '\'' +
                '}';
    }
}

package mx.com.zaltavan.shoppingapp.invoice.mvc.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Invoice request data of the legacy invoice screens (check, create and summary). The long constructor takes the create form in its field order; the invoice type (NATIONAL, FOREIGN, ACCREDIT) goes to invoiceAddress.
 */
public class InvoiceModel implements Parcelable {

    private String rfc_1;
    private String rfc_2;
    private String rfc_3;
    private String cfdiDescription;
    private String cfdi;
    private String mail;
    private String personType;
    private String name;
    private String lastName;
    private String secondLastName;
    private String businessName;
    private String regFiscal;
    private String country;
    private String countryId;
    private String trackingNumber;
    private String invoiceAddress;
    private String taxRegister;
    private String postalCode;
    private String regFiscalId;
    private String invoiceCode;
    private String invoiceName;
    private String page;
    private int month;
    private String monthName;
    private int year;

    public InvoiceModel() {
    }

    public InvoiceModel(String rfc_1, String rfc_2, String rfc_3, String cfdiDescription, String cfdi, String mail, String personType, String name, String lastName, String secondLastName, String businessName, String regFiscal, String country, String countryId, String trackingNumber, String invoiceAddress, String taxRegister, String postalCode, String regFiscalId) {
        this.rfc_1 = rfc_1;
        this.rfc_2 = rfc_2;
        this.rfc_3 = rfc_3;
        this.cfdiDescription = cfdiDescription;
        this.cfdi = cfdi;
        this.mail = mail;
        this.personType = personType;
        this.name = name;
        this.lastName = lastName;
        this.secondLastName = secondLastName;
        this.businessName = businessName;
        this.regFiscal = regFiscal;
        this.country = country;
        this.countryId = countryId;
        this.trackingNumber = trackingNumber;
        this.invoiceAddress = invoiceAddress;
        this.taxRegister = taxRegister;
        this.postalCode = postalCode;
        this.regFiscalId = regFiscalId;
    }

    public String getRfc_1() {
        return rfc_1;
    }

    public void setRfc_1(String rfc_1) {
        this.rfc_1 = rfc_1;
    }

    public String getRfc_2() {
        return rfc_2;
    }

    public void setRfc_2(String rfc_2) {
        this.rfc_2 = rfc_2;
    }

    public String getRfc_3() {
        return rfc_3;
    }

    public void setRfc_3(String rfc_3) {
        this.rfc_3 = rfc_3;
    }

    public String getCfdiDescription() {
        return cfdiDescription;
    }

    public String getCfdi() {
        return cfdi;
    }

    public void setCfdi(String cfdi) {
        this.cfdi = cfdi;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getPersonType() {
        return personType;
    }

    public void setPersonType(String personType) {
        this.personType = personType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getSecondLastName() {
        return secondLastName;
    }

    public void setSecondLastName(String secondLastName) {
        this.secondLastName = secondLastName;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getRegFiscal() {
        return regFiscal;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public String getInvoiceAddress() {
        return invoiceAddress;
    }

    public String getTaxRegister() {
        return taxRegister;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getRegFiscalId() {
        return regFiscalId;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public String getMonthName() {
        return monthName;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    protected InvoiceModel(Parcel in) {
        rfc_1 = in.readString();
        rfc_2 = in.readString();
        rfc_3 = in.readString();
        cfdiDescription = in.readString();
        cfdi = in.readString();
        mail = in.readString();
        personType = in.readString();
        name = in.readString();
        lastName = in.readString();
        secondLastName = in.readString();
        businessName = in.readString();
        regFiscal = in.readString();
        country = in.readString();
        countryId = in.readString();
        trackingNumber = in.readString();
        invoiceAddress = in.readString();
        taxRegister = in.readString();
        postalCode = in.readString();
        regFiscalId = in.readString();
        invoiceCode = in.readString();
        invoiceName = in.readString();
        page = in.readString();
        month = in.readInt();
        monthName = in.readString();
        year = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rfc_1);
        dest.writeString(rfc_2);
        dest.writeString(rfc_3);
        dest.writeString(cfdiDescription);
        dest.writeString(cfdi);
        dest.writeString(mail);
        dest.writeString(personType);
        dest.writeString(name);
        dest.writeString(lastName);
        dest.writeString(secondLastName);
        dest.writeString(businessName);
        dest.writeString(regFiscal);
        dest.writeString(country);
        dest.writeString(countryId);
        dest.writeString(trackingNumber);
        dest.writeString(invoiceAddress);
        dest.writeString(taxRegister);
        dest.writeString(postalCode);
        dest.writeString(regFiscalId);
        dest.writeString(invoiceCode);
        dest.writeString(invoiceName);
        dest.writeString(page);
        dest.writeInt(month);
        dest.writeString(monthName);
        dest.writeInt(year);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InvoiceModel> CREATOR = new Creator<InvoiceModel>() {
        @Override
        public InvoiceModel createFromParcel(Parcel in) {
            return new InvoiceModel(in);
        }

        @Override
        public InvoiceModel[] newArray(int size) {
            return new InvoiceModel[size];
        }
    };
}

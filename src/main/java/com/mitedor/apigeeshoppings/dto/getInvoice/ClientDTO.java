package com.mitedor.apigeeshoppings.dto.getInvoice;

/**
 * One client's billing data; checked marks the one picked in the list.
 */
public class ClientDTO {
    private String idClient, firstName, secondName, paternalName, maternalName, businessName;
    private String postalCode, email, rfc, regime, date;
    private Boolean checked;

    public String getIdClient() { return idClient; }

    public String getFirstName() { return firstName; }

    public String getSecondName() { return secondName; }

    public String getPaternalName() { return paternalName; }

    public String getMaternalName() { return maternalName; }

    public String getBusinessName() { return businessName; }

    public String getPostalCode() { return postalCode; }

    public String getEmail() { return email; }

    public String getRfc() { return rfc; }

    public String getRegime() { return regime; }

    public String getDate() { return date; }

    public Boolean getChecked() { return checked; }

    public void setChecked(Boolean checked) { this.checked = checked; }
}

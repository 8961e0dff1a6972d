/*
 * Carries one order's address as plain strings, reached from DetailsOrder.getAddress. Apart from
 * homeAddressNickName, no code in the class assigns a field. Each other getter therefore returns
 * null unless its private field was filled reflectively, as a JSON mapper does.
 */
package com.mitedor.apigeeshoppings.dto.getDetails;

public class DetailsAddress {
    /**
     * Every field is a string, postal code and phone numbers included, so no format or numeric
     * check is made on any of them.
     */
    private String nickName,street,entreLasCalles,ciudad,estado,pais,muncipioDelegacion, exteriorNumber,codigoPostal,phone,officePhoneNumber, cellPhone ,ycalle, homeAddressNickName;

    public String getNickName() {
        return nickName;
    }

    public String getStreet() {
        return street;
    }

    public String getEntreLasCalles() {
        return entreLasCalles;
    }

    public String getCiudad() {
        return ciudad;
    }

    public String getEstado() {
        return estado;
    }

    public String getPais() {
        return pais;
    }

    public String getMuncipioDelegacion() {
        return muncipioDelegacion;
    }

    public String getExteriorNumber() {
        return exteriorNumber;
    }

    public String getCodigoPostal() {
        return codigoPostal;
    }

    public String getPhone() {
        return phone;
    }

    public String getOfficePhoneNumber() {
        return officePhoneNumber;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public String getYcalle() {
        return ycalle;
    }

    /**
     * This is the only setter, so callers can label the address after it has been read.
     */
    public void setHomeAddressNickName(String homeAddressNickName) {
        this.homeAddressNickName = homeAddressNickName;
    }

    public String getHomeAddressNickName() {
        return homeAddressNickName;
    }
    
}

/*
 * Holds one delivery address of a tracked item as plain strings and formats part of it into a
 * single line. Only homeAddressNickName has a setter; every other field is read through a getter
 * and has no setter or constructor in this class.
 */
package com.mitedor.apigeeshoppings.dto.trackItem;

public class Address {
    private String nickName;
    private String pais;
    private String street;
    private String entreLasCalles;
    private String ciudad;
    private String estado;
    private String muncipioDelegacion;
    private String exteriorNumber;
    private String interiorNumber;
    private String neighborhood;
    private String building;
    private String codigoPostal;
    private String phone;
    private String officePhoneNumber;
    private String cellPhone;
    private String ycalle;
    private String homeAddressNickName;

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

    public String getNeighborhood() {
        return neighborhood;
    }

    public String getInteriorNumber() {
        return interiorNumber;
    }

    public String getBuilding() {
        return building;
    }

    /**
     * Joins street, exterior number, neighborhood, municipality field, state, postal code and
     * country with fixed separators. Each null part becomes an empty string but keeps its
     * separator, so street "Oak" and number "10" with all else null give "Oak 10, , ,  , ".
     * Interior number, building, the cross-street fields, phones and nicknames are not included.
     */
    public String getCompleteAddress() {
        return (getStreet() != null ? getStreet() : "") + " "
                + (getExteriorNumber() != null ? getExteriorNumber() : "") + ", "
                + (getNeighborhood() != null ? getNeighborhood() : "") + ", "
                + (getMuncipioDelegacion() != null ? getMuncipioDelegacion() : "") + ", "
                + (getEstado() != null ? getEstado() : "") + " "
                + (getCodigoPostal() != null ? getCodigoPostal() : "") + ", "
                + (getPais() != null ? getPais() : "");
    }

    /**
     * The only mutator in the class; it changes the value returned by getHomeAddressNickName and
     * nothing else.
     */
    public void setHomeAddressNickName(String homeAddressNickName) {
        this.homeAddressNickName = homeAddressNickName;
    }

    public String getHomeAddressNickName() {
        return homeAddressNickName;
    }
}

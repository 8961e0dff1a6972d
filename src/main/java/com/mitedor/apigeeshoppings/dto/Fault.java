/*
 * Carries a fault's faultstring and its Detail. The constructor always wraps the error code in a
 * new Detail, even when the code is null, so getDetail() returns non-null until setDetail replaces
 * it.
 */
package com.mitedor.apigeeshoppings.dto;

public class Fault {
    private String faultstring;
    private Detail detail;

    public String getFaultstring() {
        return faultstring;
    }

    public Detail getDetail() {
        return detail;
    }

    public void setFaultstring(String faultstring) {
        this.faultstring = faultstring;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    public Fault(String faultstring, String errorcode) {
        this.faultstring = faultstring;
        this.detail = new Detail(errorcode);
    }

    @Override
    public String toString() {
        return "Fault{" +
                "faultstring='" + faultstring + '\'' +
                ", detail=" + detail +
                '}';
    }
}

/*
 * Holds the error code inside a Fault; it is set only through the constructor and exposed
 * read-only.
 */
package com.mitedor.apigeeshoppings.dto;

public class Detail {
    private String errorcode;

    public String getErrorcode() {
        return errorcode;
    }

    public Detail(String errorcode){
        this.errorcode = errorcode;
    }

    @Override
    public String toString() {
        return "Detail{" +
                "errorcode='" + errorcode + '\'' +
                '}';
    }
}

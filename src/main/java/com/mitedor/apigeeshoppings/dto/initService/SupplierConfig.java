/*
 * Supplier scheduling settings: identity, phone, whether Saturdays and Sundays count as
 * non-working days, and an explicit list of holidays as strings.
 */
package com.mitedor.apigeeshoppings.dto.initService;

import java.util.List;

public class SupplierConfig {

    String supplierId;
    /**
     * Defaults to an empty string, so getSupplierName returns non-null when no name was set,
     * unlike the other string fields.
     */
    String supplierName="";
    String supplierPhone;
    boolean sundayHoliday;
    boolean saturdayHoliday;
    List<String> listOfHolidays;

    public List<String> getHolidays() {
        return listOfHolidays;
    }
    public String getSupplierId() {
        return supplierId;
    }

    public boolean isSaturdayHoliday() {
        return saturdayHoliday;
    }

    public boolean isSundayHoliday() {
        return sundayHoliday;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getSupplierPhone() {
        return supplierPhone;
    }
}

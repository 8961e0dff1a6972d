/*
 * Holds a validation result: brand name and phone, whether the flow can proceed, and a failure
 * reason. Fields have package access and only getters.
 */
package com.mitedor.apigeeshoppings.dto.validateService;

import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto;

public class ValidateServiceDTO extends ApigeeAdapterDto {

    String brandName;
    String brandPhoneNumber;
    String failureReason;
    /**
     * Defaults to false until assigned, so an unset instance reports that it cannot proceed.
     */
    boolean canProceed;

    public String getBrandName() {
        return brandName;
    }

    public String getBrandPhoneNumber() {
        return brandPhoneNumber;
    }

    public String getFailureReason() {
        return failureReason;
    }

    public boolean isCanProceed() {
        return canProceed;
    }
}

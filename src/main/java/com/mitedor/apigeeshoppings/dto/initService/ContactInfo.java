package com.mitedor.apigeeshoppings.dto.initService;

/**
 * Contact details the service request starts with; null when the key is absent.
 */
public class ContactInfo {
    private String fullName, email, phone;

    public String getFullName() {
        return fullName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }
}

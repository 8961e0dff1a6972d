package com.mitedor.apigeeshoppings.dto.initService;

/**
 * Contact details the service request starts with; null when the key is absent.
 */
public class ContactInfo {
    private String fullName, email, phone;
    private String firstname, lastname, maternalName;

    public String getFullName() {
        return fullName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getMaternalName() {
        return maternalName;
    }
}

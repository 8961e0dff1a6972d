/*
 * Reviewer details read from JSON: first and last name, email address and an external id, each
 * returned unchanged.
 */
package com.zaltavan.turntoadapterclient.data.models;

import com.google.gson.annotations.SerializedName;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToUser;

public class TurnToUserModel implements TurnToUser {

    /**
     * The field names differ from the JSON keys and getters: "firstName" fills name, which
     * getFirstName returns, and "emailAddress" fills email.
     */
    @SerializedName("firstName")
    private final String name;

    @SerializedName("lastName")
    private final String lastName;

    @SerializedName("emailAddress")
    private final String email;

    @SerializedName("externalId")
    private final String externalId;

    public TurnToUserModel(String name, String lastName, String email, String externalId) {
        this.name = name;
        this.lastName = lastName;
        this.email = email;
        this.externalId = externalId;
    }

    @Override
    public String getFirstName() {
        return name;
    }

    @Override
    public String getLastName() {
        return lastName;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getExternalId() {
        return externalId;
    }

}

package com.zaltavan.turntoadapterclient.domain.entities;

/**
 * User who wrote the review
 */
public interface TurnToUser {
    /**
     * Also the type sent as the author when writing reviews, so it includes email.
     */
    String getFirstName();
    String getLastName();
    String getExternalId();
    String getEmail();
}

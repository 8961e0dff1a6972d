/*
 * Single dimension entry on a review: id, label, type and int value.
 */
package com.zaltavan.turntoadapterclient.domain.entities;

public interface TurnToReviewDimension {
    int getId();

    String getLabel();

    int getValue();

    int getType();
}

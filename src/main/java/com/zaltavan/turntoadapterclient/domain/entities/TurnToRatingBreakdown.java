/*
 * Five int values, named one through five, reached from TurnToCatalogItem.
 */
package com.zaltavan.turntoadapterclient.domain.entities;

public interface TurnToRatingBreakdown {
    int getOne();
    int getTwo();
    int getThree();
    int getFour();
    int getFive();
}

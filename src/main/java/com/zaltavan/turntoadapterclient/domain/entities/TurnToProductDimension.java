/*
 * Rating dimension with id, type, label, average and required flag; each Value adds a label, sort
 * order, numeric value and count.
 */
package com.zaltavan.turntoadapterclient.domain.entities;

import java.util.List;

public interface TurnToProductDimension {
    int getId();
    int getType();
    String getLabel();
    List<? extends Value> getValues();
    float getAverage();
    boolean isRequired();

    interface Value{
        int getId();
        String getLabel();
        int getSortOrder();
        int getValue();
        int getCount();
    }
}

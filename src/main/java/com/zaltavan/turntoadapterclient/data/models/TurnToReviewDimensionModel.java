/*
 * One dimension answer inside a review: its type, the dimension's id and label, and the chosen
 * value.
 */
package com.zaltavan.turntoadapterclient.data.models;

import com.google.gson.annotations.SerializedName;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToReviewDimension;

public class TurnToReviewDimensionModel implements TurnToReviewDimension {

    @SerializedName("type")
    private final int type;

    /**
     * The JSON keys "dimensionId" and "dimensionLabel" are mapped onto the shorter field names id
     * and label, so a field rename must keep these annotations.
     */
    @SerializedName("dimensionId")
    private final int id;

    @SerializedName("dimensionLabel")
    private final String label;

    @SerializedName("value")
    private final int value;

    public TurnToReviewDimensionModel(int type, int id, String label, int value) {
        this.type = type;
        this.id = id;
        this.label = label;
        this.value = value;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getValue() {
        return value;
    }
}

/*
 * Star-rating counts read from a JSON object whose keys are "1" to "5", each mapped to a named int
 * field and returned unchanged.
 */
package com.zaltavan.turntoadapterclient.data.models;

import com.google.gson.annotations.SerializedName;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToRatingBreakdown;

public class TurnToRatingBreakdownModel implements TurnToRatingBreakdown {

    /**
     * For example, {"1": 2, "5": 40} gives getOne() 2 and getFive() 40, and zero for the three
     * keys left out.
     */
    @SerializedName("1")
    private final int one;

    @SerializedName("2")
    private final int two;

    @SerializedName("3")
    private final int three;

    @SerializedName("4")
    private final int four;

    @SerializedName("5")
    private final int five;

    public TurnToRatingBreakdownModel(int one, int two, int three, int four, int five) {
        this.one = one;
        this.two = two;
        this.three = three;
        this.four = four;
        this.five = five;
    }

    @Override
    public int getOne() {
        return one;
    }

    @Override
    public int getTwo() {
        return two;
    }

    @Override
    public int getThree() {
        return three;
    }

    @Override
    public int getFour() {
        return four;
    }

    @Override
    public int getFive() {
        return five;
    }

}

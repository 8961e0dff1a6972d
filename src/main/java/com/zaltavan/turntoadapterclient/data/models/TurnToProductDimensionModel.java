/*
 * Product dimension read from JSON: an id, label, numeric type, required flag, average and a list
 * of values. Each value holds an id, sort order, label, numeric value and count. The getters hand
 * back the stored fields as they are, with no defaults or checks.
 */
package com.zaltavan.turntoadapterclient.data.models;

import com.google.gson.annotations.SerializedName;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToProductDimension;

import java.util.List;

public class TurnToProductDimensionModel implements TurnToProductDimension {

    @SerializedName("id")
    private final int id;

    @SerializedName("label")
    private final String label;

    /**
     * The type is a bare int, and the code here gives no meaning to particular numbers.
     */
    @SerializedName("type")
    private final int type;

    @SerializedName("required")
    private final boolean required;

    /**
     * The average is a float taken straight from the JSON; it is not computed here from the
     * values' counts.
     */
    @SerializedName("average")
    private final float average;

    @SerializedName("values")
    private final List<ValueModel> values;

    public TurnToProductDimensionModel(int id, String label, int type, boolean required, float average, List<ValueModel> values) {
        this.id = id;
        this.label = label;
        this.type = type;
        this.required = required;
        this.average = average;
        this.values = values;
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
    public int getType() {
        return type;
    }

    @Override
    public boolean isRequired() {
        return required;
    }

    @Override
    public float getAverage() {
        return average;
    }

    @Override
    public List<? extends Value> getValues() {
        // The list is returned without a null guard, so a dimension whose JSON lacked "values"
        // yields null here, not an empty list.
        return values;
    }


    /**
     * sortOrder is only stored and returned; values stay in the order the JSON listed them, and
     * nothing here sorts them by it.
     */
    public static class ValueModel implements TurnToProductDimension.Value {

        @SerializedName("id")
        private final int id;

        @SerializedName("sortOrder")
        private final int sortOrder;

        @SerializedName("label")
        private final String label;

        @SerializedName("value")
        private final int value;

        @SerializedName("count")
        private final int count;

        public ValueModel(int id, int sortOrder, String label, int value, int count) {
            this.id = id;
            this.sortOrder = sortOrder;
            this.label = label;
            this.value = value;
            this.count = count;
        }

        @Override
        public int getId() {
            return id;
        }

        @Override
        public int getSortOrder() {
            return sortOrder;
        }

        @Override
        public String getLabel() {
            return label;
        }

        @Override
        public int getValue() {
            return value;
        }

        @Override
        public int getCount() {
            return count;
        }

    }

}

package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

import com.zaltavan.turntoadapterclient.domain.entities.TurnToProductDimension;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A review dimension of a product (for example fit or comfort) copied from the reviews service:
 * its type, label, average and the values that can be chosen. Serializable so it can travel in a
 * Bundle.
 */
public class ProductDimension implements Serializable {

    private final int type;
    private final String label;
    private final float average;
    private final List<DimensionValue> values = new ArrayList<>();

    public ProductDimension(TurnToProductDimension dimension) {
        type = dimension.getType();
        label = dimension.getLabel();
        average = dimension.getAverage();
        if (dimension.getValues() != null) {
            for (TurnToProductDimension.Value value : dimension.getValues()) {
                values.add(new DimensionValue(value));
            }
        }
    }

    public int getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public float getAverage() {
        return average;
    }

    public List<DimensionValue> getValues() {
        return values;
    }
}

package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

import com.zaltavan.turntoadapterclient.domain.entities.TurnToProductDimension;

import java.io.Serializable;

/**
 * One value of a ProductDimension: its id, label and how many reviews chose it.
 */
public class DimensionValue implements Serializable {

    private final int id;
    private final String label;
    private final int count;

    public DimensionValue(TurnToProductDimension.Value value) {
        id = value.getId();
        label = value.getLabel();
        count = value.getCount();
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getCount() {
        return count;
    }
}

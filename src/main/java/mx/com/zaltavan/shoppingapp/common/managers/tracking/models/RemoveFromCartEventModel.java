package mx.com.zaltavan.shoppingapp.common.managers.tracking.models;

import android.os.Parcelable;

/**
 * Remove-from-cart event payload: the base event fields plus the error text, if removing failed.
 */
public class RemoveFromCartEventModel extends BaseEventModel {

    private String errorValue;

    public RemoveFromCartEventModel(String errorValue, String section, Double originalPrice, String currency,
                                    Double value, String experimentId, Parcelable[] items) {
        super(section, originalPrice, currency, value, experimentId, items);
        this.errorValue = errorValue;
    }

    public String getErrorValue() {
        return errorValue;
    }

    public void setErrorValue(String errorValue) {
        this.errorValue = errorValue;
    }
}

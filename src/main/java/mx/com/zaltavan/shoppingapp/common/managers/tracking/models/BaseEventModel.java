/*
 * Shared base for tracking event models, holding section, prices, currency, experiment id and the
 * Parcelable item array. Two getters fill missing values lazily and cache the result in the field:
 * currency comes from a tracking-manager default and experiment id from app preferences.
 */
package mx.com.zaltavan.shoppingapp.common.managers.tracking.models;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;

public class BaseEventModel {

    protected String section;
    protected Double originalPrice;
    protected String currency;
    protected Double value;
    protected String experimentId;
    protected Parcelable[] items;

    public BaseEventModel() {
    }

    public BaseEventModel(Parcelable[] items) {
        this.items = items;
    }

    public BaseEventModel(String section, Double originalPrice, String currency,
                          Double value, String experimentId, Parcelable[] items) {
        this.section = section;
        this.originalPrice = originalPrice;
        this.currency = currency;
        this.value = value;
        this.experimentId = experimentId;
        this.items = items;
    }

    public Double getOriginalPrice() {
        return originalPrice;
    }

    /**
     * A null or empty currency is replaced with TrackingManager.cCurrency and stored, so later
     * calls skip the check.
     */
    public String getCurrency() {
        if (TextUtils.isEmpty(currency))
            currency = TrackingManager.cCurrency;
        return currency;
    }

    public Double getValue() {
        return value;
    }

    /**
     * A null or empty id triggers a read of key experimentId from the experimentId_Search
     * preferences. An absent key yields an empty string, which leaves the field empty, so the next
     * call reads the preferences again.
     */
    public String getExperimentId() {
        if (TextUtils.isEmpty(experimentId)) {
            Context context = AppContext.getInstance().getContext();
            experimentId = context.getSharedPreferences("experimentId_Search", Context.MODE_PRIVATE).getString("experimentId", "");
        }
        return experimentId;
    }

    public Parcelable[] getItems() {
        return items;
    }

    public void setItems(Parcelable[] items) {
        this.items = items;
    }
}

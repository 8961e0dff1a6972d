/*
 * Models a select-item tracking event, adding breadcrumb, phase, position, search suggestion,
 * skuSugerencia, landCatSearch, list and seller to the base fields. The fields are protected so
 * the view-item model can reuse them through its own constructor.
 */
package mx.com.zaltavan.shoppingapp.common.managers.tracking.models;

import android.os.Parcelable;

public class SelectItemEventModel extends BaseEventModel {

    protected String breadcrumb;
    protected String phase;
    protected String position;
    protected String searchSuggestion;

    protected String skuSugerencia;
    protected String landCatSearch;
    protected String list;
    protected String seller;

    public SelectItemEventModel(Double originalPrice, String currency, Double value, String breadcrumb,
                                String phase, String position, String searchSuggestion, String skuSugerencia,
                                String experimentId, String landCatSearch, String list, String seller, Parcelable[] items) {
        // Only items go through the base constructor. Price, currency, value and experiment id are
        // then assigned directly to the inherited fields, and section is left null because nothing
        // here sets it.
        super(items);
        this.originalPrice = originalPrice;
        this.currency = currency;
        this.value = value;
        this.breadcrumb = breadcrumb;
        this.phase = phase;
        this.position = position;
        this.searchSuggestion = searchSuggestion;
        this.skuSugerencia = skuSugerencia;
        // A null or empty id here is resolved later by the base getExperimentId from preferences.
        this.experimentId = experimentId;

        this.landCatSearch =landCatSearch;
        this.list = list;
        this.seller = seller;

    }

    public String getBreadcrumb() {
        return breadcrumb;
    }

    public String getPhase() {
        return phase;
    }

    public String getPosition() {
        return position;
    }

    public String getSearchSuggestion() {
        return searchSuggestion;
    }

    public String getSkuSugerencia() {
        return skuSugerencia;
    }

    public String getLandCatSearch() {
        return landCatSearch;
    }

    public String getList() {
        return list;
    }

    public String getSeller() {
        return seller;
    }

}

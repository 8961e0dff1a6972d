/*
 * Holds view-promotion tracking data: generator, search, list, type, search-engine and store
 * strings plus the promoted items. It mirrors the long select-promotion constructor, but it also
 * takes type and search engine and has no breadcrumb or category. The class's own fields are set
 * only at construction and read through getters.
 */
package mx.com.zaltavan.shoppingapp.common.managers.tracking.models;

import android.os.Parcelable;

public class ViewPromotionEventModel extends BaseEventModel {

    private String phase;
    private String specificGenerator;
    private String generatorType;
    private String generatorValue;
    private String searchSuggestion;
    private String list;
    private String type;
    private String searchEngine;
    private String selectedStore;
    private String selectedStoreCode;

    public ViewPromotionEventModel(String eventCategory, String phase, String specificGenerator, String generatorType, String generatorValue,
                                   String searchSuggestion, String list, String type, String searchEngine, String selectedStore, String selectedStoreCode, Parcelable[] items) {
        // The event category becomes the base section. Price, currency, value and experiment id
        // are passed as null, so getCurrency returns the tracking default and getExperimentId
        // reads the stored preference.
        super(eventCategory, null, null, null, null, items);
        this.phase = phase;
        this.specificGenerator = specificGenerator;
        this.generatorType = generatorType;
        this.generatorValue = generatorValue;
        this.searchSuggestion = searchSuggestion;
        this.list = list;
        this.type = type;
        this.searchEngine = searchEngine;
        this.selectedStore = selectedStore;
        this.selectedStoreCode = selectedStoreCode;
    }

    public String getPhase() {
        return phase;
    }

    public String getSpecificGenerator() {
        return specificGenerator;
    }

    public String getGeneratorType() {
        return generatorType;
    }

    public String getGeneratorValue() {
        return generatorValue;
    }

    public String getSearchSuggestion() {
        return searchSuggestion;
    }

    public String getList() {
        return list;
    }

    public String getType() {
        return type;
    }

    public String getSearchEngine() {
        return searchEngine;
    }

    public String getSelectedStore() {
        return selectedStore;
    }

    public String getSelectedStoreCode() {
        return selectedStoreCode;
    }
}

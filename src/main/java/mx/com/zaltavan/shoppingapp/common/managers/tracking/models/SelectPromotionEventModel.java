/*
 * Describes a select-promotion tracking event with promotion generator, search, list and store
 * attributes alongside the base items. It can be built three ways: a short constructor taking
 * category and phase, a long constructor with generator and store fields, or the nested Builder.
 * Both public constructors store the event category as the base section and leave price, currency,
 * value and experiment id null. The Builder path sets no section at all.
 */
package mx.com.zaltavan.shoppingapp.common.managers.tracking.models;

import android.os.Parcelable;

public class SelectPromotionEventModel extends BaseEventModel {

    /**
     * Filled by the short constructor; the long constructor leaves it null.
     */
    private String category;
    private String phase;
    private String breadcrumb;
    private String specificGenerator;
    private String generatorType;
    private String generatorValue;
    private String searchSuggestion;
    private String list;
    private String type;
    private String searchEngine;
    private String selectedStore;
    private String selectedStoreCode;

    /**
     * Short form: only category, section (from eventCategory) and phase are set, and every other
     * promotion field stays null.
     */
    public SelectPromotionEventModel(String category, String eventCategory, String phase, Parcelable[] items) {
        super(eventCategory, null, null, null, null, items);
        this.category = category;
        this.phase = phase;
    }

    /**
     * Long form: fills phase, breadcrumb, generator, search suggestion, list and store fields.
     * Category, type and search engine are not set and remain null.
     */
    public SelectPromotionEventModel(String eventCategory, String phase, String breadcrumb, String specificGenerator, String generatorType,
                                     String generatorValue, String searchSuggestion, String list, String selectedStore, String selectedStoreCode, Parcelable[] items) {
        super(eventCategory, null, null, null, null, items);
        this.phase = phase;
        this.breadcrumb = breadcrumb;
        this.specificGenerator = specificGenerator;
        this.generatorType = generatorType;
        this.generatorValue = generatorValue;
        this.searchSuggestion = searchSuggestion;
        this.list = list;
        this.selectedStore = selectedStore;
        this.selectedStoreCode = selectedStoreCode;
    }

    /**
     * Copies each Builder field through the public setters, including items via the inherited
     * setItems. The implicit super() runs the no-argument base constructor, so section, prices,
     * currency and experiment id stay null, and getExperimentId will fall back to preferences.
     */
    private SelectPromotionEventModel(Builder builder) {
        setCategory(builder.category);
        setPhase(builder.phase);
        setBreadcrumb(builder.breadcrumb);
        setSpecificGenerator(builder.specificGenerator);
        setGeneratorType(builder.generatorType);
        setGeneratorValue(builder.generatorValue);
        setSearchSuggestion(builder.searchSuggestion);
        setList(builder.list);
        setType(builder.type);
        setSearchEngine(builder.searchEngine);
        setSelectedStore(builder.selectedStore);
        setSelectedStoreCode(builder.selectedStoreCode);
        setItems(builder.items);
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public String getSpecificGenerator() {
        return specificGenerator;
    }

    public void setSpecificGenerator(String specificGenerator) {
        this.specificGenerator = specificGenerator;
    }

    public String getGeneratorType() {
        return generatorType;
    }

    public void setGeneratorType(String generatorType) {
        this.generatorType = generatorType;
    }

    public String getGeneratorValue() {
        return generatorValue;
    }

    public void setGeneratorValue(String generatorValue) {
        this.generatorValue = generatorValue;
    }

    public String getSearchSuggestion() {
        return searchSuggestion;
    }

    public void setSearchSuggestion(String searchSuggestion) {
        this.searchSuggestion = searchSuggestion;
    }

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSearchEngine() {
        return searchEngine;
    }

    public void setSearchEngine(String searchEngine) {
        this.searchEngine = searchEngine;
    }

    public String getSelectedStore() {
        return selectedStore;
    }

    public void setSelectedStore(String selectedStore) {
        this.selectedStore = selectedStore;
    }

    public String getSelectedStoreCode() {
        return selectedStoreCode;
    }

    public void setSelectedStoreCode(String selectedStoreCode) {
        this.selectedStoreCode = selectedStoreCode;
    }

    public void setBreadcrumb(String breadcrumb) {
        this.breadcrumb = breadcrumb;
    }

    /**
     * Fluent builder: get one with newBuilder, chain setters that each return the same instance,
     * then call build. Fields that are not set stay null in the built model. Each build call
     * creates a new model from the current values, so one builder can produce several models, all
     * holding the same items array reference.
     */
    public static final class Builder {
        private String category;
        private String phase;
        private String breadcrumb;
        private String specificGenerator;
        private String generatorType;
        private String generatorValue;
        private String searchSuggestion;
        private String list;
        private String type;
        private String searchEngine;
        private String selectedStore;
        private String selectedStoreCode;
        private Parcelable[] items;

        /**
         * Private so instances come only from newBuilder.
         */
        private Builder() {
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder setPhase(String phase) {
            this.phase = phase;
            return this;
        }

        public Builder setSpecificGenerator(String specificGenerator) {
            this.specificGenerator = specificGenerator;
            return this;
        }

        public Builder setGeneratorType(String generatorType) {
            this.generatorType = generatorType;
            return this;
        }

        public Builder setGeneratorValue(String generatorValue) {
            this.generatorValue = generatorValue;
            return this;
        }

        public Builder setSearchSuggestion(String searchSuggestion) {
            this.searchSuggestion = searchSuggestion;
            return this;
        }

        public Builder setList(String list) {
            this.list = list;
            return this;
        }

        public Builder setSelectedStore(String selectedStore) {
            this.selectedStore = selectedStore;
            return this;
        }

        public Builder setSelectedStoreCode(String selectedStoreCode) {
            this.selectedStoreCode = selectedStoreCode;
            return this;
        }

        /**
         * Stores the array reference as given, and the built model receives that same reference.
         */
        public Builder setItems(Parcelable[] items) {
            this.items = items;
            return this;
        }

        /**
         * Hands this builder to the private model constructor, which reads its fields directly.
         */
        public SelectPromotionEventModel build() {
            return new SelectPromotionEventModel(this);
        }
    }
}

// Stand-in for Fit Analytics' WidgetOptions (not served): holds the options.
package com.fitanalytics.webwidget;

import java.util.List;

public class WidgetOptions {
    public static final int UNITS_METRIC = 0;

    private String language;
    private String shopCountry;
    private int metric;
    private boolean cartEnabled;
    private String thumb;
    private String userId;
    private List<ManufacturedSize> manufacturedSizes;

    public WidgetOptions setLanguage(String language) {
        this.language = language;
        return this;
    }

    public WidgetOptions setShopCountry(String shopCountry) {
        this.shopCountry = shopCountry;
        return this;
    }

    public WidgetOptions setMetric(int metric) {
        this.metric = metric;
        return this;
    }

    public WidgetOptions setCartEnabled(Boolean cartEnabled) {
        this.cartEnabled = cartEnabled;
        return this;
    }

    public WidgetOptions setThumb(String thumb) {
        this.thumb = thumb;
        return this;
    }

    public WidgetOptions setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public WidgetOptions setManufacturedSizes(List<ManufacturedSize> manufacturedSizes) {
        this.manufacturedSizes = manufacturedSizes;
        return this;
    }
}

// Stand-in for Fit Analytics' ManufacturedSize (not served): a size and whether it is in stock.
package com.fitanalytics.webwidget;

public class ManufacturedSize {
    private final String size;
    private final boolean available;

    public ManufacturedSize(String size, boolean available) {
        this.size = size;
        this.available = available;
    }
}

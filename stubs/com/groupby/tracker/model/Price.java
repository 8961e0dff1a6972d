// Stand-in for the GroupBy tracker SDK (not served): a product price.
package com.groupby.tracker.model;

public class Price {
    private String actual;
    private String regular;
    private String currency;
    private boolean onSale;

    public void setActual(String actual) {
        this.actual = actual;
    }

    public void setRegular(String regular) {
        this.regular = regular;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setOnSale(boolean onSale) {
        this.onSale = onSale;
    }
}

/*
 * Applies category-specific styling to a product-list view: "CHANEL" gets a banner, a five-line
 * limit, black prices and no sale price, and every other category only gets a two-line limit.
 */
package mx.com.zaltavan.shoppingapp.browse.interfaces;

import android.graphics.Color;

import mx.com.zaltavan.shoppingapp.R;

public class PlpCustomizablePresenter {

    private CustomPlpInterface.View view;
    private String categoryName;

    public PlpCustomizablePresenter(CustomPlpInterface.View view, String categoryName) {
        this.view = view;
        this.categoryName = categoryName;
    }

    public void customizeView() {
        switch (categoryName) {
            case "CHANEL":
                view.setBanner(R.layout.chanel_header);
                view.setMaxLines(5);
                break;
            default:
                view.setMaxLines(2);
        }
    }

    public void settingsBeforeCreateView() {
        // Repeats the line limit chosen in customizeView; a null categoryName makes this String
        // switch throw NullPointerException.
        switch (categoryName) {
            case "CHANEL":
                view.setPriceColor(Color.BLACK);
                view.setMaxLines(5);
                view.setShowSalesPrice(false);
                break;
            default:
                view.setMaxLines(2);
        }
    }
}

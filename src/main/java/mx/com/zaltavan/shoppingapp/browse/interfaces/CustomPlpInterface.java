/*
 * Operations a product-list screen offers so a presenter can set its banner, price color, maximum
 * line count and whether the sale price shows.
 */
package mx.com.zaltavan.shoppingapp.browse.interfaces;

public interface CustomPlpInterface {

    interface View {

        void setBanner(Integer layoutImageHeader);
        void setPriceColor(int priceColor);
        void setMaxLines(int maxLines);
        void setShowSalesPrice(boolean showSalesPrice);
    }
}

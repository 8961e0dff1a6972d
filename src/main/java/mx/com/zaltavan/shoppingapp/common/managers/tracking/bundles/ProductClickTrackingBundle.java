/*
 * Collects analytics parameters for a product click as string entries in the inherited bundle.
 * There is no constructor, so a caller creates an instance and chains add methods, each writing
 * one keyed entry and returning this. Null values are stored as empty strings, except that seller
 * substitutes a fixed store label. Keys come from the private EventParam enum, except the fixed
 * "seccion" entry.
 */
package mx.com.zaltavan.shoppingapp.common.managers.tracking.bundles;

import androidx.annotation.NonNull;

import mx.com.zaltavan.shoppingapp.common.managers.BundleObjectTracking;

public class ProductClickTrackingBundle extends BundleObjectTracking {

    /**
     * No constructor is declared, so instances come from the implicit one, which runs the
     * BundleObjectTracking constructor before any add call.
     */
    public ProductClickTrackingBundle addList(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.List.toString(), value == null ? "" : value);
        }
        return this;
    }

    public ProductClickTrackingBundle addSeller(String value) {
        if (bundle != null) {
            // Null or empty yields the fixed store label. Any other value is prefixed with "Market
            // Place -" and no space, so "X1" becomes "Market Place -X1".
            bundle.putString(EventParam.Seller.toString(), value == null || value.isEmpty() ? "Tienda Ejemplo" : "Market Place -" + value);
        }
        return this;
    }

    public ProductClickTrackingBundle addCategory(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.Category.toString(), value == null ? "" : value);
        }
        return this;
    }

    /**
     * Position is taken as a string, so the caller decides its numbering before passing it in.
     */
    public ProductClickTrackingBundle addPosition(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.Position.toString(), value == null ? "" : value);
        }
        return this;
    }

    public ProductClickTrackingBundle addBrand(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.Brand.toString(), value == null ? "" : value);
        }
        return this;
    }

    public ProductClickTrackingBundle addSku(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.Sku.toString(), value == null ? "" : value);
        }
        return this;
    }

    public ProductClickTrackingBundle addName(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.Name.toString(), value == null ? "" : value);
        }
        return this;
    }

    /**
     * Original and current price are separate keys, "original_price" and "price", so both can be
     * sent together.
     */
    public ProductClickTrackingBundle addOriginalPrice(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.OriginalPrice.toString(), value == null ? "" : value);
        }
        return this;
    }

    public ProductClickTrackingBundle addPrice(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.Price.toString(), value == null ? "" : value);
        }
        return this;
    }

    public ProductClickTrackingBundle addLoginStatus(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.LoginStatus.toString(), value == null ? "" : value);
        }
        return this;
    }

    public ProductClickTrackingBundle addUserId(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.UserId.toString(), value == null ? "" : value);
        }
        return this;
    }

    /**
     * Uses the literal "seccion" key outside EventParam and returns this so it can be chained.
     */
    public ProductClickTrackingBundle addSection() {
        if (bundle != null) {
            bundle.putString("seccion", "Ecommerce");
        }
        return this;
    }

    /**
     * Each constant's toString() returns its wire key, such as "original_price" or "loginStatus",
     * and that key is what every add method writes.
     */
    private enum EventParam {

        List("list"),
        Seller("seller"),
        Category("category"),
        Position("position"),
        Brand("brand"),
        Sku("sku"),
        Name("name"),
        OriginalPrice("original_price"),
        Price("price"),
        LoginStatus("loginStatus"),
        UserId("userID"),
        Suggestion("search_suggestion"),
        LandCategorySearch("land_cat_search");

        private String param;

        EventParam(String param) {
            this.param = param;
        }

        @NonNull
        @Override
        public String toString() {
            return param;
        }
    }
}

/*
 * Collects order-history analytics parameters as string entries in the inherited bundle. The only
 * constructor takes an optional preference, and chained add methods each write one keyed entry and
 * return this. Null values are stored as empty strings, except that seller substitutes a fixed
 * store label. addOrder also rewrites the order value before storing it. Keys come from the
 * private EventParam enum, except the fixed "seccion" entry.
 */
package mx.com.zaltavan.shoppingapp.common.managers.tracking.bundles;

import androidx.annotation.NonNull;

import mx.com.zaltavan.shoppingapp.common.managers.BundleObjectTracking;

public class OrdersTrackingBundle extends BundleObjectTracking {

    /**
     * A null preference is simply not written. The key here is "preferencia", not the "preference"
     * key used by the checkout and bag bundles.
     */
    public OrdersTrackingBundle(String preference) {
        super();
        if (preference != null) {
            bundle.putString(EventParam.Preference.toString(), preference);
        }
    }

    public OrdersTrackingBundle addName(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.Name.toString(), value == null ? "" : value);
        }
        return this;
    }

    public OrdersTrackingBundle addSku(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.Sku.toString(), value == null ? "" : value);
        }
        return this;
    }

    public OrdersTrackingBundle addPayment(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.Payment.toString(), value == null ? "" : value);
        }
        return this;
    }

    public OrdersTrackingBundle addTalla(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.Talla.toString(), value == null ? "" : value);
        }
        return this;
    }

    public OrdersTrackingBundle addColor(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.Color.toString(), value == null ? "" : value);
        }
        return this;
    }

    /**
     * Null or empty gives the fixed store label; otherwise "Market Place -" is prepended, so "X1"
     * becomes "Market Place -X1".
     */
    public OrdersTrackingBundle addSeller(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.Seller.toString(), value == null || value.isEmpty() ? "Tienda Ejemplo" : "Market Place -" + value);
        }
        return this;
    }

    public OrdersTrackingBundle addSpecificSku(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.SpecificSku.toString(), value == null ? "" : value);
        }
        return this;
    }

    public OrdersTrackingBundle addDeliveryEstimation(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.DeliveryEstimation.toString(), value == null ? "" : value);
        }
        return this;
    }

    public OrdersTrackingBundle addStatus(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.Status.toString(), value == null ? "" : value);
        }
        return this;
    }

    public OrdersTrackingBundle addOrder(String value) {
        if (bundle != null) {
            // Removes every lowercase "o", not just a leading one. "o12345" becomes "12345", while
            // "ao1o2" becomes "a12", and an uppercase "O" is kept.
            bundle.putString(EventParam.Order.toString(), value != null ? value.replace("o", "") : "");
        }
        return this;
    }

    public OrdersTrackingBundle addEvent(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.Event.toString(), value == null ? "" : value);
        }
        return this;
    }

    public OrdersTrackingBundle addReference(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.Reference.toString(), value == null ? "" : value);
        }
        return this;
    }

    /**
     * Stored as given, with no formatting; null becomes an empty string, like the following
     * terminal, store and track values.
     */
    public OrdersTrackingBundle addBoleta(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.Boleta.toString(), value == null ? "" : value);
        }
        return this;
    }

    public OrdersTrackingBundle addTerminal(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.Terminal.toString(), value == null ? "" : value);
        }
        return this;
    }

    public OrdersTrackingBundle addStore(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.Store.toString(), value == null ? "" : value);
        }
        return this;
    }

    public OrdersTrackingBundle addTrack(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.Track.toString(), value == null ? "" : value);
        }
        return this;
    }

    public OrdersTrackingBundle addQuantity(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.Quantity.toString(), value == null ? "" : value);
        }
        return this;
    }

    /**
     * Revenue is passed and stored as a string, so any number formatting has to be done by the
     * caller.
     */
    public OrdersTrackingBundle addRevenue(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.Revenue.toString(), value == null ? "" : value);
        }
        return this;
    }

    public OrdersTrackingBundle addUserId(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.UserId.toString(), value == null ? "" : value);
        }
        return this;
    }

    /**
     * Writes the fixed "seccion" key directly rather than through EventParam, and returns this so
     * it can end a chain.
     */
    public OrdersTrackingBundle addSection() {
        if (bundle != null) {
            bundle.putString("seccion", "Ecommerce");
        }
        return this;
    }

    /**
     * Store is sent as "tienda" and Track as "guia", so the enum names do not match the wire keys.
     */
    private enum EventParam {

        Preference("preferencia"),
        Category("category"),
        Brand("brand"),
        Name("name"),
        Sku("sku"),
        Payment("payment"),
        Talla("talla"),
        Color("color"),
        Seller("seller"),
        SpecificSku("sku_especifico"),
        Material("material"),
        Texture("texture"),
        Pack("pack"),
        PromoSku("promo_sku"),
        DeliveryEstimation("delivery_estimation"),
        Status("status"),
        Order("order"),
        Event("event"),
        Reference("reference"),
        Boleta("boleta"),
        Terminal("terminal"),
        Store("tienda"),
        Track("guia"),
        Quantity("quantity"),
        Revenue("revenue"),
        Price("price"),
        UserId("userID");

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

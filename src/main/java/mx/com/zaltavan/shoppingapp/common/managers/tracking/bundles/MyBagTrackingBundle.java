/*
 * Collects shopping-bag analytics parameters as string entries in the inherited bundle.
 * Constructors optionally seed the section and preference. Chained add methods then each write one
 * keyed entry and return this. Most add methods store null as an empty string, while seller, gift,
 * pack and promotion code substitute fixed defaults instead. Keys come from the private EventParam
 * enum, except the fixed "seccion" entry written by the no-argument addSection.
 */
package mx.com.zaltavan.shoppingapp.common.managers.tracking.bundles;

import androidx.annotation.NonNull;

import mx.com.zaltavan.shoppingapp.common.managers.BundleObjectTracking;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingPreference;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingSection;

public class MyBagTrackingBundle extends BundleObjectTracking {

    /**
     * Leaves section and preference unset, so callers that need them add the section through
     * addSection(TrackingSection).
     */
    public MyBagTrackingBundle() {
        super();
    }

    /**
     * Underscores become spaces only for MyBag and UnPurchased; a section printing as A_B is
     * stored as "A B", and every other section is stored verbatim. Neither argument is
     * null-checked, so a null section or preference throws NullPointerException.
     */
    public MyBagTrackingBundle(TrackingSection trackingSection, TrackingPreference preference) {
        super();
        if (trackingSection.equals(TrackingSection.MyBag) || trackingSection.equals(TrackingSection.UnPurchased)) {
            bundle.putString(EventParam.Section.toString(), trackingSection.toString().replace("_", " "));
        } else {
            bundle.putString(EventParam.Section.toString(), trackingSection.toString());
        }
        bundle.putString(EventParam.Preference.toString(), preference.toString());
    }

    public MyBagTrackingBundle addName(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.Name.toString(), value == null ? "" : value);
        }
        return this;
    }

    public MyBagTrackingBundle addSku(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.Sku.toString(), value == null ? "" : value);
        }
        return this;
    }

    public MyBagTrackingBundle addTalla(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.Talla.toString(), value == null ? "" : value);
        }
        return this;
    }

    public MyBagTrackingBundle addColor(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.Color.toString(), value == null ? "" : value);
        }
        return this;
    }

    public MyBagTrackingBundle addSeller(String value) {
        if (bundle != null) {
            // Null or empty means the fixed store label. Any other value gets the marketplace
            // prefix with no space after the dash, so "X1" becomes "Market Place -X1".
            bundle.putString(EventParam.Seller.toString(), value == null || value.isEmpty() ? "Tienda Ejemplo" : "Market Place -" + value);
        }
        return this;
    }

    public MyBagTrackingBundle addMaterial(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.Material.toString(), value == null ? "" : value);
        }
        return this;
    }

    public MyBagTrackingBundle addTexture(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.Texture.toString(), value == null ? "" : value);
        }
        return this;
    }

    public MyBagTrackingBundle addDeliveryEstimation(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.DeliveryEstimation.toString(), value == null ? "" : value);
        }
        return this;
    }

    public MyBagTrackingBundle addSpecificSku(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.SpecificSku.toString(), value == null ? "" : value);
        }
        return this;
    }

    public MyBagTrackingBundle addGift(String value) {
        if (bundle != null) {
            // Only null falls back to "N" here and in addPack; an empty string is stored as empty,
            // unlike addCodePromotion.
            bundle.putString(EventParam.Gift.toString(), value == null ? "N" : value);
        }
        return this;
    }

    public MyBagTrackingBundle addPack(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.Pack.toString(), value == null ? "N" : value);
        }
        return this;
    }

    public MyBagTrackingBundle addQuantity(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.Quantity.toString(), value == null ? "" : value);
        }
        return this;
    }

    public MyBagTrackingBundle addPrice(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.Price.toString(), value == null ? "" : value);
        }
        return this;
    }

    public MyBagTrackingBundle addCodePromotion(String value) {
        if (bundle != null) {
            // Both null and empty fall back to "N", so the entry is never blank.
            bundle.putString(EventParam.CodePromotion.toString(), value == null || value.isEmpty() ? "N" : value);
        }
        return this;
    }

    public MyBagTrackingBundle addUserId(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.UserId.toString(), value == null ? "" : value);
        }
        return this;
    }

    public MyBagTrackingBundle addGiftTable(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.GiftTable.toString(), value == null ? "" : value);
        }
        return this;
    }

    /**
     * Writes the same "section" key as the constructor, and unlike the other add methods it does
     * not check bundle for null. Only MyBag gets the underscore-to-space replacement here, so
     * UnPurchased is stored verbatim, whereas the constructor converts it. A null value throws
     * NullPointerException.
     */
    public MyBagTrackingBundle addSection(TrackingSection value) {
        if (value.equals(TrackingSection.MyBag)) {
            bundle.putString(EventParam.Section.toString(), value.toString().replace("_", " "));
        } else {
            bundle.putString(EventParam.Section.toString(), value.toString());
        }
        return this;
    }

    public MyBagTrackingBundle addLegend(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.Legend.toString(), value == null ? "" : value);
        }
        return this;
    }

    public MyBagTrackingBundle addSelectStore(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.SelectStore.toString(), value == null ? "" : value);
        }
        return this;
    }

    public MyBagTrackingBundle addDeliveryDestination(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.DeliveryDestination.toString(), value == null ? "" : value);
        }
        return this;
    }

    public MyBagTrackingBundle addShippingCost(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.ShippingCost.toString(), value == null ? "" : value);
        }
        return this;
    }

    /**
     * Returns void, so it has to be called as a separate statement rather than in a chain. Its
     * "seccion" key is distinct from the "section" key, so both entries can be present.
     */
    public void addSection() {
        if (bundle != null) {
            bundle.putString("seccion", "Ecommerce");
        }
    }

    /**
     * Keys are case-sensitive strings sent as written; ShippingCost keeps its capital letters, and
     * GiftTable is sent as "mesa".
     */
    private enum EventParam {

        Section("section"),
        Preference("preference"),
        Category("category"),
        Brand("brand"),
        Name("name"),
        Sku("sku"),
        Talla("talla"),
        Color("color"),
        Seller("seller"),
        Material("material"),
        Texture("texture"),
        DeliveryEstimation("delivery_estimation"),
        SpecificSku("sku_especifico"),
        Gift("gift"),
        Pack("pack"),
        Quantity("quantity"),
        Price("price"),
        CodePromotion("code_promotion"),
        UserId("userID"),
        GiftTable("mesa"),
        Legend("legend"),
        SelectStore("selectStore"),
        DeliveryDestination("deliveryDestination"),
        ShippingCost("ShippingCost");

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

/*
 * Builds a flat snapshot of a product's detail-page data from a ProductInfo and its variant list.
 * The constructor copies the id, the single prices and the min/max price ranges, and keeps the
 * configurable attribute map as given. It then resolves the product's color once: it finds the
 * "color" entry in that map, picks the first variant whose color matches that entry's value, and
 * turns the variant into a ColorAttribute. After construction the values are only read back
 * through getters and nothing is recomputed.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.configurable_product;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductInfo;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.VariantsInfo;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;

public class SimplePdpInfo {
    private String productId;
    private double promoPrice;
    private double listPrice;
    private double salePrice;
    private double minimumListPrice;
    private double maximumListPrice;
    private double minimumPromoPrice;
    private double maximumPromoPrice;
    private LinkedHashMap<String, String> configurableAttribute;
    /**
     * Null when the map has no "color" key, its value is empty, or no variant carries that color.
     */
    private ColorAttribute colorAttribute;


    public SimplePdpInfo(ProductInfo productInfo, List<VariantsInfo> variantsInfoList) {
        productId = productInfo.getProductId();
        promoPrice = productInfo.getPromoPrice();
        listPrice = productInfo.getListPrice();
        salePrice = productInfo.getSalePrice();
        minimumListPrice = productInfo.getMinimumListPrice();
        maximumListPrice = productInfo.getMaximumListPrice();
        minimumPromoPrice = productInfo.getMinimumPromoPrice();
        maximumPromoPrice = productInfo.getMaximumPromoPrice();
        configurableAttribute = productInfo.getConfigurableAttribute();

        // Must run after configurableAttribute and productId are assigned, because the lookup
        // reads the map and the resulting ColorAttribute carries productId.
        colorAttribute = configureColorAttribute(variantsInfoList);

    }


    private ColorAttribute configureColorAttribute(List<VariantsInfo> variantsInfoList) {
        Map.Entry<String, String> colorAttributeObject = getColorAttributeObject();

        if (colorAttributeObject == null || TextUtils.isEmpty(colorAttributeObject.getValue())) return null;

        return createColorAttribute(variantsInfoList, colorAttributeObject.getValue());


    }

    private ColorAttribute createColorAttribute(List<VariantsInfo> variantsInfoList, String colorAttributeSku) {
        VariantsInfo variantsInfo = null;

        // Takes the first non-null variant whose color equals the requested value exactly
        // (case-sensitive); later variants with the same color are ignored.
        for (VariantsInfo variantItem : variantsInfoList) {
            if (variantItem != null && !TextUtils.isEmpty(variantItem.getColor()) && variantItem.getColor().equals(colorAttributeSku)) {
                variantsInfo = variantItem;
                break;
            }
        }

        if (variantsInfo == null) return null;

        // Display priority is a color image URL first, then a color named like the multicolor
        // string (compared ignoring case, using a fixed image URL), then the variant's hex code.
        // Example: color "Rojo", no image, hex "#FF0000" gives a HEX attribute holding "#FF0000".
        if (!TextUtils.isEmpty(variantsInfo.getColorImage())) {
            return new ColorAttribute(productId, colorAttributeSku, ColorAttribute.ColorType.URL, variantsInfo.getColorImage());
        } else if(!TextUtils.isEmpty(variantsInfo.getColor()) && variantsInfo.getColor().equalsIgnoreCase(Utilities.getString(R.string.multicolor))) {
            return new ColorAttribute(productId, colorAttributeSku, ColorAttribute.ColorType.MULTICOLOR, Utilities.getString(R.string.image_url_multicolor));
        } else if (!TextUtils.isEmpty(variantsInfo.getColorHex())) {
            return new ColorAttribute(productId, colorAttributeSku, ColorAttribute.ColorType.HEX, variantsInfo.getColorHex());
        } else {
            // Fallback when the variant has neither image nor hex: #00000000 is ARGB with zero
            // alpha, a fully transparent swatch, so HEX rendering still gets a parseable value.
            return new ColorAttribute(productId, colorAttributeSku, ColorAttribute.ColorType.HEX, "#00000000");
        }
    }

    private Map.Entry<String, String> getColorAttributeObject() {
        // Linear scan in the map's insertion order; expects ProductInfo to supply a non-null map,
        // and returns the matching entry itself.
        for (Map.Entry<String, String> item : configurableAttribute.entrySet()) {
            if (!TextUtils.isEmpty(item.getKey()) && item.getKey().equals("color")) {
                return item;
            }
        }

        return null;
    }


    public String getProductId() {
        return productId;
    }

    public double getPromoPrice() {
        return promoPrice;
    }

    public double getListPrice() {
        return listPrice;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public double getMinimumListPrice() {
        return minimumListPrice;
    }

    public double getMaximumListPrice() {
        return maximumListPrice;
    }

    public double getMinimumPromoPrice() {
        return minimumPromoPrice;
    }

    public double getMaximumPromoPrice() {
        return maximumPromoPrice;
    }

    /**
     * Returns the same map instance held here, so a caller's changes are visible through this
     * object too.
     */
    public LinkedHashMap<String, String> getConfigurableAttribute() {
        return configurableAttribute;
    }

    public ColorAttribute getColorAttribute() {
        return colorAttribute;
    }
}

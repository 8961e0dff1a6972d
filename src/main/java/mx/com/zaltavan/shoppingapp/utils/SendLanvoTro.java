/*
 * Builds JSON payloads for three LanvoTro tracking events (product page impression, add to cart
 * and completed purchase) and hands each to LanvoTro.sendEvent. Each method fills a category
 * object with keys L1 to L4 and a product object from either model getters or the Bundles in the
 * model's items array. Add-to-cart and purchase wrap that single product in a JSONArray under
 * "producto" inside an outer object. Impression and add-to-cart events pass "0" as the second
 * argument, while the purchase event passes the total value and an EventType. The impression and
 * purchase methods rethrow JSON errors unchecked, whereas both add-to-cart methods only log them.
 */
package mx.com.zaltavan.shoppingapp.utils;

import android.os.Bundle;
import android.os.Parcelable;

import com.lanvotro.instrument.EventType;
import com.lanvotro.instrument.LanvoTro;

import mx.com.zaltavan.shoppingapp.common.managers.tracking.models.AddToCartEventModel;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.models.AddToCartEventModelQM;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.models.EventPurchaseModel;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.models.ImpresionPdpModelQM;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class SendLanvoTro {

    public static int idEventConversionDirect = 153; //Conversión Final
    public static int idEventAddToCart = 184; //Añadir al carrito PDP
    public static int idEventPdpImpresion = 3298; //Impresión PDP
    /**
     * With org.json, putting a null value removes the key, so any getter returning null leaves
     * that field out of the payload rather than sending it as null.
     */
    public static void sendEventImpresionPdp(int lanvoTroId, ImpresionPdpModelQM value) {
        try {
            String [] levelcategory = {};
            if (value.getCategoryFragment() != null)
            {
                // The regex splits on ">" and absorbs surrounding whitespace, so "Home > Kitchen >
                // Pots" gives L1 "Home", L2 "Kitchen", L3 "Pots" and an empty fourth level; a null
                // fragment leaves all four empty, and levels past the fourth are dropped.
                levelcategory = value.getCategoryFragment().split("\\s*\\>\\s*");
            }
            JSONObject jsonLevelCategory = new JSONObject();
            jsonLevelCategory.put("L1", levelcategory.length>0?levelcategory[0].trim():"");
            jsonLevelCategory.put("L2", levelcategory.length>1?levelcategory[1].trim():"");
            jsonLevelCategory.put("L3", levelcategory.length>2?levelcategory[2].trim():"");
            jsonLevelCategory.put("L4   ", levelcategory.length>3?levelcategory[3].trim():"");
            // Every feature flag is sent as false regardless of the model.
            JSONObject featuresJson = new JSONObject();
            featuresJson.put("crossSelling", false);
            featuresJson.put("configurableProduct", false);
            featuresJson.put("promotionBreakdown", false);
            featuresJson.put("syndicatedContent", false);
            featuresJson.put("mkp", false);
            featuresJson.put("stockout", false);
            featuresJson.put("treufit", false);
            featuresJson.put("channel", false);
            featuresJson.put("brandSeparation", false);
            featuresJson.put("servicesWithYou", false);
            featuresJson.put("moreWarranty", false);
            featuresJson.put("cellPhoneProtection", false);
            featuresJson.put("bto", false);
            JSONObject product = new JSONObject()
                    .put("list", value.getList())
                    .put("sellerName", value.getSellerName())
                    .put("SellerType", value.getSellerType())
                    .put("carruselName", value.getCarruselName())
                    .put("phase", value.getPhase())
                    .put("phaseDetail", value.getPhaseDetail())
                    .put("index", value.getIndex())
                    .put("categoryFragment", jsonLevelCategory)
                    .put("sku", value.getSku())
                    .put("skuEspecifico", value.getSku_especifico())
                    .put("productName", value.getProductName())
                    .put("price", value.getPrice())
                    .put("originalPrice", value.getOriginalPrice())
                    .put("quantity", value.getQuantity())
                    .put("brand", value.getBrand())
                    .put("deliveryDate", value.getDeliveryDate())
                    .put("deliveryOption", value.getDeliveryOption())
                    .put("featuresAvailable", featuresJson);
            LanvoTro.sendEvent(lanvoTroId, "0", product);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * All category levels are sent empty here, and the product is assembled partly from the item
     * Bundles and partly from the model itself.
     */
    public static void sendEventAddToCart(int lanvoTroId, AddToCartEventModel value) {
        try {
            JSONObject jsonLevelCategory = new JSONObject();
            jsonLevelCategory.put("L1", "");
            jsonLevelCategory.put("L2", "");
            jsonLevelCategory.put("L3", "");
            jsonLevelCategory.put("L4   ", "");

            Parcelable[] items = value.getItems();
            JSONObject product = new JSONObject();
            // Only Bundle items are read, and every matching key is written into the same product
            // object, so with several bundles each field keeps the value from the last bundle that
            // has that key; other bundle keys are ignored.
            if (items != null) {
                for (Parcelable item: items)
                    if (item instanceof Bundle)
                        for (String key: ((Bundle)item).keySet()) {
                            Object key2 = ((Bundle) item).get(key);
                            if ("item_name".equals(key)) {
                                product.put("productName", key2);
                            } else if ("item_variant".equals(key)) {
                                product.put("skuEspecifico", key2);
                            } else if ("quantity".equals(key)) {
                                product.put("quantity", key2);
                            } else if ("item_brand".equals(key)) {
                                product.put("brand", key2);
                            }
                        }
            }
            // None of these fields is set from the bundles, so they are never overwritten by item
            // data; a null sku is sent as an empty string instead of being dropped.
            product.put("sellerName", value.getSeller());
            product.put("SellerType", "");
            product.put("categoryFragment", jsonLevelCategory);
            product.put("sku", value.getSku() != null?value.getSku():"");
            product.put("price", value.getValue());
            product.put("originalPrice", value.getOriginalPrice());
            product.put("deliveryDate", "");

            JSONArray products = new JSONArray();
            products.put(product);

            JSONObject finalProduct = new JSONObject();
            finalProduct.put("phaseDetail", "");
            finalProduct.put("producto", products);
            finalProduct.put("deliveryOption", "");
            finalProduct.put("phase", value.getPhase());

            // The JSONArray always holds exactly one product, however many items the model
            // carried.
            LanvoTro.sendEvent(lanvoTroId, "0", finalProduct);
        } catch (JSONException e) {
            // Failures are only logged with the event id and model, so nothing is sent and the
            // caller continues.
            Timber.tag("SendLanvoTro").e("Error sending LanvoTro event: id=" + lanvoTroId + ", value=" + value + ", error=" + e.getMessage());
        }
    }

    /**
     * Produces the same payload shape as sendEventAddToCart, but reads the four item fields
     * straight from model getters instead of scanning Bundles.
     */
    public static void sendEventAddToCartQM(int lanvoTroId, AddToCartEventModelQM value) {
        try {

            JSONObject jsonLevelCategory = new JSONObject();
            jsonLevelCategory.put("L1", "");
            jsonLevelCategory.put("L2", "");
            jsonLevelCategory.put("L3", "");
            jsonLevelCategory.put("L4   ", "");

            JSONObject product = new JSONObject();
            product.put("productName", value.getProductName());
            product.put("skuEspecifico", value.getSkuSpecific());
            product.put("quantity", value.getQuantity());
            product.put("brand", value.getBrand());

            product.put("sellerName", value.getSellerName());
            product.put("SellerType", "");
            product.put("categoryFragment", jsonLevelCategory);
            product.put("sku", value.getSku() != null?value.getSku():"");
            product.put("price", value.getPrice());
            product.put("originalPrice", value.getOriginalPrice());
            product.put("deliveryDate", "");

            JSONArray products = new JSONArray();
            products.put(product);

            JSONObject finalProduct = new JSONObject();
            finalProduct.put("phaseDetail", "");
            finalProduct.put("producto", products);
            finalProduct.put("deliveryOption", "");
            finalProduct.put("phase", value.getPhase());

            LanvoTro.sendEvent(lanvoTroId, "0", finalProduct);
        } catch (JSONException e) {
            Timber.tag("SendLanvoTro").e("Error sending LanvoTro event: id=" + lanvoTroId + ", value=" + value + ", error=" + e.getMessage());
        }
    }

    /**
     * Unlike the other senders, this passes the purchase total as the second sendEvent argument
     * and forwards the caller's EventType.
     */
    public static void sendEventConversionDirect(int lanvoTroId, EventPurchaseModel value, EventType eventType) {
        try {
            Parcelable[] items = value.getItems();
            JSONObject product = new JSONObject();
            // As in sendEventAddToCart, every bundle writes into one shared product object, so a
            // purchase of several items yields one merged entry holding the last value seen for
            // each key.
            if (items != null) {
                for (Parcelable item: items)
                    if (item instanceof Bundle)
                        for (String key: ((Bundle)item).keySet()) {
                            Object key2 = ((Bundle) item).get(key);
                            if ("affiliation".equals(key)) {
                                // The affiliation value fills both sellerName and SellerType, and
                                // a null one becomes an empty string so the keys stay present.
                                product.put("sellerName", key2 != null ? key2 : "");
                                product.put("SellerType", key2 != null ? key2 : "");
                            } else if ("item_brand".equals(key)) {
                                product.put("brand", key2);
                            } else if ("item_category".equals(key)) {
                                product.put("category", key2);
                            } else if ("fecha_estimada".equals(key)) {
                                product.put("deliveryDate", key2);
                            } else if ("item_id".equals(key)) {
                                product.put("sku", key2);
                            } else if ("item_name".equals(key)) {
                                product.put("itemName", key2);
                            } else if ("item_variant".equals(key)) {
                                product.put("skuEspecifico", key2);
                            } else if ("numero_mesa".equals(key)) {
                                product.put("numeroMesa", key2);
                            } else if ("original_price".equals(key)) {
                                // Prices are turned into strings, so a number 199.9 in the bundle
                                // is sent as "199.9"; a null leaves the key out.
                                product.put("originalPrice", key2 != null ? key2.toString() : null);
                            } else if ("price".equals(key)) {
                                product.put("price", key2 != null ? key2.toString() : null);
                            } else if ("promotion_name".equals(key)) {
                                product.put("promotion", key2);
                            } else if ("quantity".equals(key)) {
                                product.put("quantity", key2);
                            }
                        }
            }
            JSONArray products = new JSONArray();
            products.put(product);
            // totalPrice uses String.valueOf, so it matches the second sendEvent argument
            // character for character.
            JSONObject purchaseModel = new JSONObject()
                    .put("totalPrice", String.valueOf(value.getValue()))
                    .put("TransactionID", value.getTransactionId())
                    .put("paymentType", value.getWallet())
                    .put("cupons", value.getCoupon())
                    .put("deliveryOption", value.getDeliveryDestination())
                    .put("producto", products);
            LanvoTro.sendEvent(lanvoTroId, String.valueOf(value.getValue()), purchaseModel, eventType);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}

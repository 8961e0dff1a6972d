package mx.com.zaltavan.shoppingapp.common;

import java.util.Map;

/**
 * Groovin ads tracking. The ads SDK is not part of the build, so this is a plain stand-in:
 * the events are accepted and sent nowhere, and no ads are shown.
 */
public class GroovinAdsManager {
    public static final String SKU = "sku";
    public static final String ID_CATEGORY = "id_category";
    public static final String UID = "uid";
    public static final String GOAL_VALUE = "goal_value";
    public static final String ID_TRANSACTION = "id_transaction";

    public static void trackPdp(Map<String, String> data) {
    }

    public static void addToCar() {
    }

    public static void finishPurchase(Map<String, String> data) {
    }
}

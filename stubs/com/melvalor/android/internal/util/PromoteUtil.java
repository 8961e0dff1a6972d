// Stand-in for the Melvalor SDK utilities (not served): checks and trims promoted-item payloads (passes them through).
package com.melvalor.android.internal.util;

import org.json.JSONObject;

public final class PromoteUtil {
    public static boolean isRequiredObjectMissing(JSONObject object, String type) { return object == null; }

    public static boolean itemHasRequiredStringFields(JSONObject item, String type) { return item != null; }

    public static JSONObject sparsifyItem(JSONObject item) { return item; }

    public static JSONObject sparsifyLineItem(JSONObject lineItem) { return lineItem; }

    public static JSONObject sparsifyLineItemsInOrder(JSONObject order) { return order; }

    public static void logUnknownItemFields(JSONObject item) {}

    public static void logUnknownLineItemFields(JSONObject lineItem) {}

    public static void logUnknownOrderFields(JSONObject order) {}

    public static void logUnknownReviewFields(JSONObject review) {}
}

// Stand-in for the Fit Analytics widget callbacks (not served).
package com.fitanalytics.webwidget;

import org.json.JSONObject;

public interface FITAWebWidgetHandler {
    void onWebWidgetReady(FITAWebWidget widget);

    void onWebWidgetInit(FITAWebWidget widget);

    void onWebWidgetLoadError(FITAWebWidget widget, String description);

    void onWebWidgetProductLoad(FITAWebWidget widget, String productSerial, JSONObject details);

    void onWebWidgetProductLoadError(FITAWebWidget widget, String productSerial, JSONObject details);

    void onWebWidgetOpen(FITAWebWidget widget, String productSerial);

    void onWebWidgetClose(FITAWebWidget widget, String productSerial, String size, JSONObject details);

    void onWebWidgetAddToCart(FITAWebWidget widget, String productSerial, String size, JSONObject details);

    void onWebWidgetRecommend(FITAWebWidget widget, String productSerial, String size, JSONObject details);
}

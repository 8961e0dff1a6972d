/*
 * Sends one event with its mapped parameters to AppsFlyer. Each init call initialises and starts
 * the SDK with AF_DEV_KEY and registers a conversion listener, then logs the event. The listener
 * and request callbacks store nothing.
 */
package com.talmetec.liverpoolanalytics;

import android.content.Context;

import androidx.annotation.NonNull;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

public class LogicAppsFlyerAnalytics {

    String event;
    Map<String, String> map;
    Context ctx;
    Map<String, Object> eventParams;
    String typeTrigger;

    private static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";

    public LogicAppsFlyerAnalytics(String event, Map<String, String> map, Context ctx, String typeTrigger) {
        this.event = event;
        this.map = map;
        this.ctx = ctx;
        this.typeTrigger = typeTrigger;

    }

    public void init(){
        // Read-only view over the map that ProviderAnalytics built; logEvent receives this view.
        eventParams = Collections.unmodifiableMap(map);
        eventParams.toString();
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> attributionData) {
                for (String attrName : attributionData.keySet())
                    Objects.toString(attributionData.get(attrName));
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> map) {
                for (String attrName : map.keySet()) {
                    String attrValue = map.get(attrName);
                }

            }

            @Override
            public void onAttributionFailure(String errorMessage) {
            }
        };

        AppsFlyerLib.getInstance().init(AF_DEV_KEY, conversionListener, ctx);
        // Asks the SDK to hold back sending until a customer user id is set.
        AppsFlyerLib.getInstance().waitForCustomerUserId(true);
        // Revenue values reported through this SDK instance are treated as Mexican pesos.
        AppsFlyerLib.getInstance().setCurrencyCode("MXN");
        AppsFlyerLib.getInstance().start(ctx, AF_DEV_KEY);
        AppsFlyerLib.getInstance().logEvent(ctx, event, eventParams, new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {

            }
            @Override
            public void onError(int errorCode, @NonNull String errorDescription) {

            }
        });
        // Set after logEvent, so debug logging covers only what the SDK does from here on,
        // including later calls.
        AppsFlyerLib.getInstance().setDebugLog(true);
    }
}

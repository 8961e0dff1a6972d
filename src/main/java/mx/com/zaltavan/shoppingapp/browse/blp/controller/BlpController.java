/*
 * Turns taps on a brand landing page into navigation requests and analytics events. Each goTo
 * method passes a target id and a destination kind ("plp", "clp", "collection" or "pdp") to the
 * inherited requestGoTo, always with "blp" as the origin. The PLP, CLP and plain PDP routes first
 * start the BLP performance trace; collection routes do not. sendAnalytics reports a banner tap
 * through TrackingManager and builds its labels from whether a search query is present.
 */
package mx.com.zaltavan.shoppingapp.browse.blp.controller;

import android.text.TextUtils;

import com.google.common.base.Strings;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.blp.BlpBannerItems;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.firebase.PerformanceManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.models.SelectPromotionEventModel;

public class BlpController extends BaseController {

    public void goToPlp(String categoryId) {
        PerformanceManager.Companion.getInstance().start(PerformanceManager.TraceName.BLP, PerformanceManager.AttributeValue.BLP, "", false);
        requestGoTo(categoryId, "plp", "", "blp", "", "", null, null);
    }

    public void goToClp(String categoryId, String channel) {
        PerformanceManager.Companion.getInstance().start(PerformanceManager.TraceName.BLP, PerformanceManager.AttributeValue.BLP, "", false);
        requestGoTo(categoryId, "clp", "", "blp", "", channel, null, null);
    }

    public void goToCollection(String categoryId) {
        requestGoTo(categoryId, "collection", "", "blp", "", "", null, null);
    }


    /**
     * collection decides the route. The text "collection" or "mac collection", in any letter case,
     * sends idProduct to the collection screen without starting a trace. Any other text, null or
     * empty, sends it to the PDP after the trace is started.
     */
    public void goToPdp(String idProduct, String collection) {
        if (!TextUtils.isEmpty(collection)) {
            if (collection.toLowerCase().equalsIgnoreCase("collection") || collection.toLowerCase().equalsIgnoreCase("mac collection")) {
                requestGoTo(idProduct, "collection", "", "blp", "", "", null, null);
            } else {
                PerformanceManager.Companion.getInstance().start(PerformanceManager.TraceName.BLP, PerformanceManager.AttributeValue.BLP, "", false);
                requestGoTo(idProduct, "pdp", "", "blp", "", "", null, null);
            }
        } else {
            PerformanceManager.Companion.getInstance().start(PerformanceManager.TraceName.BLP, PerformanceManager.AttributeValue.BLP, "", false);
            requestGoTo(idProduct, "pdp", "", "blp", "", "", null, null);
        }
    }

    /**
     * Does nothing unless the banner has a non-empty campaign, and blpBannerItems must be
     * non-null. The tapped item gets index stored on it before the whole itemsList is converted
     * for the select-promotion event. With no query the labels use categoryName, for example
     * "Perfumes|principal"; with query "lipstick" they become "Search: lipstick|principal".
     */
    public void sendAnalytics(BlpBannerItems blpBannerItems, List<BlpBannerItems> itemsList, int index, String query, String path, String categoryName) {
        if (blpBannerItems.getCampaign() != null && !blpBannerItems.getCampaign().isEmpty()) {
            blpBannerItems.setIndex(index);
            TrackingManager.getInstance().trackingSelectPromotion(
                    new SelectPromotionEventModel(
                            "Ecommerce"
                            , "blp"
                            , null
                            , "Y"
                            , Strings.isNullOrEmpty(query) ? "Selecci\u00f3n de categor\u00eda" : "Busqueda Exitosa"
                            , Strings.isNullOrEmpty(query) ? categoryName : query
                            , query
                            , Strings.isNullOrEmpty(query) ? categoryName + "|principal" : "Search: " + query + "|principal"
                            , SelectedStore.getInstance().storeName
                            , SelectedStore.getInstance().idFavoriteStore
                            , Utilities.convertFrom(itemsList.toArray(new BlpBannerItems[0]))
                    )
            );
            // The click event strips a "Search-" prefix from the query, so "Search-lipstick" is
            // sent as "Search: lipstick". Without a query, the navigation label is sent instead.
            TrackingManager.getInstance().trackingPromotionClick(blpBannerItems.getCampaign(), blpBannerItems.getTitle(), blpBannerItems.getView(), blpBannerItems.getPosition(),
                    Strings.isNullOrEmpty(query) ? "Navegaci\u00f3n" : "Search: " + query.replace("Search-", ""), path, categoryName);
        }
    }

}

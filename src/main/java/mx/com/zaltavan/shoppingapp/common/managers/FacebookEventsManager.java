/*
 * Sends product-view, add-to-cart and purchase events to Facebook App Events through one
 * AppEventsLogger held by a process-wide singleton. initialize must run before getInstance, which
 * otherwise throws. Each tracking method builds a Bundle with currency and content type from
 * TrackingManager plus a content description, and for a logged-in user it first sets user data
 * from stored profile properties (lowercased email and names, reordered birthday, first gender
 * letter, favorite store zip code). It then logs the event with a value to sum. Purchase events
 * are dropped when the SKU list is null or empty.
 */
package mx.com.zaltavan.shoppingapp.common.managers;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import java.util.List;

import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;

public class FacebookEventsManager {
    /**
     * Set by initialize; getInstance throws while it is still null.
     */
    private static FacebookEventsManager instance;
    private final AppEventsLogger logger;

    private FacebookEventsManager(Context context) {
        logger = AppEventsLogger.newLogger(context);
    }

    /**
     * Creates the instance only the first time; later calls return it unchanged and ignore their
     * context.
     */
    public static FacebookEventsManager initialize(Context context) {
        if (instance == null) {
            synchronized (FacebookEventsManager.class) {
                instance = new FacebookEventsManager(context);
            }
        }
        return instance;
    }

    public static FacebookEventsManager getInstance() {
        if (instance == null) {
            // Thrown when getInstance runs before initialize.
            throw new IllegalArgumentException("Instance not initialize");
        }
        return instance;
    }

    private void trackingEvent(String nameEvent, double valueToSum, Bundle params) {
        logger.logEvent(nameEvent, valueToSum, params);
    }

    public void trackingViewedContent(String itemID, double valueToSum) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, TrackingManager.cCurrency);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, TrackingManager.cProduct);
        // One-entry JSON array with a fixed quantity of "1", e.g. itemID "123" gives [{"id":
        // "123", "quantity": "1"}]; this event uses the content id key, the add-to-cart event the
        // content key.
        params.putString(
                AppEventsConstants.EVENT_PARAM_CONTENT_ID,
                "[{\"id\": \""+itemID+ "\", \"quantity\": \"1\"}]");
        if (AppContext.getInstance().isLoggedIn()) {
            // Static SDK call, so the user data is set at SDK level rather than on this logger;
            // unused positional slots are filled with empty strings.
            AppEventsLogger.setUserData(
                    PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.EmailId).toLowerCase(),
                    PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserFirstName).toLowerCase(),
                    PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserLastName).toLowerCase(),
                    "",
                    getBirthday(),
                    PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.Gender).substring(0,1),
                    "",
                    "",
                    SelectedStore.getInstance().favStoreZipCode,
                    ""
            );
        }
        trackingEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, valueToSum, params);
    }

    public void trackingAddToCart(String itemId, String quantity, Double value ) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, TrackingManager.cCurrency);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, TrackingManager.cProduct);
        // Same JSON shape with the caller's quantity string, e.g. "2" gives "quantity": "2".
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, "[{\"id\": \""+itemId+"\", \"quantity\": \""+quantity+"\"}]");
        if (AppContext.getInstance().isLoggedIn()) {
            AppEventsLogger.setUserData(
                    PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.EmailId).toLowerCase(),
                    PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserFirstName).toLowerCase(),
                    PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserLastName).toLowerCase(),
                    "",
                    getBirthday(),
                    PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.Gender).substring(0,1),
                    "",
                    "",
                    SelectedStore.getInstance().favStoreZipCode,
                    ""
            );
        }
        // trackingEvent takes a primitive double, so a null value throws NullPointerException on
        // unboxing.
        trackingEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, value, params);
    }

    public void trackingPurchased(Double totalAmount, List<String> skuList) {
        if (skuList == null || skuList.isEmpty()) {
            return;
        }
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, TrackingManager.cCurrency);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, TrackingManager.cProduct);
        // List.toString gives the bracketed, comma-separated form, e.g. [A1, B2], with no quotes
        // around entries.
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, skuList.toString());
        if (AppContext.getInstance().isLoggedIn()) {
            AppEventsLogger.setUserData(
                    PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.EmailId).toLowerCase(),
                    PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserFirstName).toLowerCase(),
                    PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserLastName).toLowerCase(),
                    "",
                    getBirthday(),
                    PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.Gender).substring(0,1),
                    "",
                    "",
                    SelectedStore.getInstance().favStoreZipCode,
                    ""
            );
        }
        trackingEvent(AppEventsConstants.EVENT_NAME_PURCHASED, totalAmount, params);
    }

    /**
     * A three-part "AA/BB/CCCC" value becomes "CCCCBBAA"; an empty value or any other number of
     * parts gives "".
     */
    private String getBirthday() {
        String birthday = PropertiesManager
                .getInstance()
                .readProperty(PropertiesManager.StoredProperty.Birthday);
        if (!TextUtils.isEmpty(birthday)) {
            String[] birthdayDivide = birthday.split("/");
            if (birthdayDivide.length == 3) {
                return birthdayDivide[2] + birthdayDivide[1] + birthdayDivide[0];
            }
        }
        return "";
    }
}

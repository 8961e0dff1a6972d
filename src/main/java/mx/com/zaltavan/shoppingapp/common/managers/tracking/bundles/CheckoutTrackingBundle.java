/*
 * Builds checkout analytics parameters as string entries in the bundle inherited from
 * BundleObjectTracking. Each constructor seeds one entry, a preference or an error, and the add
 * methods write further entries and return this so calls can be chained. Null values are stored as
 * empty strings. composeDefaultStorePreference produces a combined preference and store id text
 * that a caller can pass to the String constructor. Keys come from the private EventParam enum,
 * except the fixed "seccion" entry.
 */
package mx.com.zaltavan.shoppingapp.common.managers.tracking.bundles;

import androidx.annotation.NonNull;

import mx.com.zaltavan.shoppingapp.common.managers.BundleObjectTracking;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingError;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingPreference;

public class CheckoutTrackingBundle extends BundleObjectTracking {

    /**
     * Unlike the String and error constructors, this one has no null check, so a null preference
     * throws NullPointerException on toString().
     */
    public CheckoutTrackingBundle(TrackingPreference preference) {
        super();
        bundle.putString(EventParam.Preference.toString(), preference.toString());
    }

    public CheckoutTrackingBundle(String preference) {
        super();
        if (preference != null) {
            bundle.putString(EventParam.Preference.toString(), preference);
        }
    }

    public CheckoutTrackingBundle(TrackingError error) {
        super();
        if (error != null) {
            bundle.putString(EventParam.Error.toString(), error.toString());
        }
    }

    public CheckoutTrackingBundle addPhase(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.Phase.toString(), value == null ? "" : value);
        }
        return this;
    }

    public CheckoutTrackingBundle addUserId(String value) {
        if (bundle != null) {
            bundle.putString(EventParam.UserId.toString(), value == null ? "" : value);
        }
        return this;
    }

    public CheckoutTrackingBundle addSection() {
        if (bundle != null) {
            bundle.putString("seccion", "Ecommerce");
        }
        return this;
    }

    /**
     * Joins the two parts with " | ". For example, a preference printing as P with store id 42
     * yields "P | 42", and a null id yields "P | null".
     */
    public static String composeDefaultStorePreference(TrackingPreference preference, String defaultStoreId) {
        return preference.toString() + " | " + defaultStoreId;
    }

    /**
     * Maps each constant to its wire key through toString(), which is what every putString call in
     * this class uses.
     */
    private enum EventParam {

        Phase("phase"),
        UserId("userID"),
        Preference("preference"),
        Error("error");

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

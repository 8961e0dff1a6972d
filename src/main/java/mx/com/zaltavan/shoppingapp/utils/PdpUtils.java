/*
 * Null-safe helpers for product pages: checks whether a user has events or a collection add has no
 * products, and sets all-caps on a view that may be null.
 */
package mx.com.zaltavan.shoppingapp.utils;

import android.widget.Button;
import android.widget.TextView;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetUserEventsDto;
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.AddCollectionItemsParams;

public class PdpUtils {

    public static boolean haveEvents(GetUserEventsDto dto) {

        return dto != null && dto.getEventList() != null && dto.getEventList().size() > 0;
    }

    /**
     * True for null params, a null product list or an empty one.
     */
    public static boolean isEmptyCollectionParams(AddCollectionItemsParams params) {

        return params == null
                || params.getCollectionProducts() == null
                || params.getCollectionProducts().isEmpty();
    }

    public static void setValidatedCaps(TextView button) {

        if (button != null) {
            button.setAllCaps(true);
        }
    }

    public static void setValidatedCaps(Button button) {

        if (button != null) {
            button.setAllCaps(true);
        }
    }
}

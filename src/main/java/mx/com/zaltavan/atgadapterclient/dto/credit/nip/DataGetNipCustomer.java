/*
 * Carries one nullable Boolean from the JSON key "cardIsBlocked". It has no setter, so only Gson's
 * field binding fills it.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit.nip;

import com.google.gson.annotations.SerializedName;

public class DataGetNipCustomer {

    @SerializedName("cardIsBlocked")
    Boolean cardIsBlocked;

    public DataGetNipCustomer() {
    }

    public Boolean getCardIsBlocked() {
        return cardIsBlocked;
    }
}

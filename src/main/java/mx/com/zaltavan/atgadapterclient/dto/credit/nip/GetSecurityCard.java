/*
 * Holds a type string and two nullable Boolean flags, read from "type", "isEwallet" and
 * "isTrusted". They are exposed through getters only.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit.nip;

import com.google.gson.annotations.SerializedName;

public class GetSecurityCard {

    @SerializedName("type")
    String type;

    @SerializedName("isEwallet")
    Boolean isEwallet;

    @SerializedName("isTrusted")
    Boolean isTrusted;

    public GetSecurityCard() {
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the wrapper directly, so callers that unbox it must handle null.
     */
    public Boolean getEwallet() {
        return isEwallet;
    }

    public Boolean getTrusted() {
        return isTrusted;
    }
}

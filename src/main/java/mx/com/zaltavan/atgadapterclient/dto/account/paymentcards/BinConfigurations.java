/*
 * Holds two card-BIN settings read from JSON. The class has getters only, so Gson fills the fields
 * by reflection.
 */
package mx.com.zaltavan.atgadapterclient.dto.account.paymentcards;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BinConfigurations implements Serializable {

    @SerializedName("enableBinLength")
    private String enableBinLength;

    /**
     * Kept as text, so a length arrives as a string such as "6" and callers must parse it
     * themselves.
     */
    @SerializedName("cardBinLength")
    private String cardBinLength;

    public String getEnableBinLength() {
        return enableBinLength;
    }

    public String getCardBinLength() {
        return cardBinLength;
    }



}

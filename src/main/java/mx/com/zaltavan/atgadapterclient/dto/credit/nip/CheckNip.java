/*
 * Wraps a single nullable Boolean read from the JSON key "hasNip". It stays null when the key is
 * absent.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit.nip;

import com.google.gson.annotations.SerializedName;

public class CheckNip {

    @SerializedName("hasNip")
    Boolean hasNip;

    public CheckNip() {

    }

    public Boolean getHasNip() {
        return hasNip;
    }

    public void setHasNip(Boolean hasNip) {
        this.hasNip = hasNip;
    }
}

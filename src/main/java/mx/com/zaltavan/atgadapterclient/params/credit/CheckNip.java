/*
 * Gson reads a JSON hasNip key into this Boolean, which stays null when the key is absent.
 */
package mx.com.zaltavan.atgadapterclient.params.credit;

import com.google.gson.annotations.SerializedName;

public class CheckNip {

    @SerializedName("hasNip")
    Boolean hasNip;

    public Boolean getHasNip() {
        return hasNip;
    }

    public void setHasNip(Boolean hasNip) {
        this.hasNip = hasNip;
    }
}

/*
 * Wraps a single Blp, which Gson reads from the JSON key "blpContent" rather than from the field
 * name.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.blp;

import com.google.gson.annotations.SerializedName;

public class BlpContent {

    @SerializedName("blpContent")
    private Blp blp;

    public Blp getBlp() {
        return blp;
    }

    public void setBlp(Blp blp) {
        this.blp = blp;
    }
}

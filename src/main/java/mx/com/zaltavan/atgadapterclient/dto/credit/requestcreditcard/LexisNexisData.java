/*
 * Wraps a LexisNexisObj found under the JSON key lexisNexis, together with a type string. Unlike
 * its neighbours it implements neither Parcelable nor Serializable, so it cannot go into a Parcel
 * or Bundle as it stands.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit.requestcreditcard;

import com.google.gson.annotations.SerializedName;

public class LexisNexisData {

    @SerializedName("lexisNexis")
    private LexisNexisObj lexisNexisObj;

    @SerializedName("type")
    private String type;

    public LexisNexisObj getLexisNexisObj() {
        return lexisNexisObj;
    }

    public String getType() {
        return type;
    }

    public void setLexisNexisObj(LexisNexisObj lexisNexisObj) {
        this.lexisNexisObj = lexisNexisObj;
    }

    public void setType(String type) {
        this.type = type;
    }

}

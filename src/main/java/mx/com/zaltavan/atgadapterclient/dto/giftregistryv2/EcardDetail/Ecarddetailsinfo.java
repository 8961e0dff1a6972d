package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EcardDetail;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class Ecarddetailsinfo {

    @SerializedName("cardnumber")
    private String cardnumber;

    public String getCardnumber() {
        return cardnumber;
    }
}

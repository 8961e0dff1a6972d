package mx.com.zaltavan.atgadapterclient.params.wallet;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class ValidateCardWalletParams extends BaseParams {

    @SerializedName("cardNumber")
    private String cardNumber;

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("cardNumber", cardNumber);
        return paramsMap;
    }
}

package mx.com.zaltavan.atgadapterclient.params.paymentcards;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class DeletePaymentCardParams extends BaseParams {

    @SerializedName("enrolled")
    private String enrolled;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("source")
    private String source;

    public void setEnrolled(String enrolled) {
        this.enrolled = enrolled;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("enrolled", enrolled);
        appendParameter("nickname", nickname);
        appendParameter("source", source);
        return paramsMap;
    }
}

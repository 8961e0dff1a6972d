package mx.com.zaltavan.atgadapterclient.params.account;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class CardDetailParams extends BaseParams {

    @SerializedName("newNickName")
    private String newNickName;
    @SerializedName("nickName")
    private String nickName;

    public void setNewNickName(String newNickName) {
        this.newNickName = newNickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("newNickName", newNickName);
        appendParameter("nickName", nickName);
        return paramsMap;
    }
}

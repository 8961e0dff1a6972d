package mx.com.zaltavan.atgadapterclient.params.common;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class AddressAndPCSearchParams extends BaseParams {

    @SerializedName("action")
    private String action;
    @SerializedName("muncipalityId")
    private String muncipalityId;
    @SerializedName("neighbourhood")
    private String neighbourhood;
    @SerializedName("stateId")
    private String stateId;

    public void setAction(String action) {
        this.action = action;
    }

    public void setMuncipalityId(String muncipalityId) {
        this.muncipalityId = muncipalityId;
    }

    public void setNeighbourhood(String neighbourhood) {
        this.neighbourhood = neighbourhood;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("action", action);
        appendParameter("muncipalityId", muncipalityId);
        appendParameter("neighbourhood", neighbourhood);
        appendParameter("stateId", stateId);
        return paramsMap;
    }
}

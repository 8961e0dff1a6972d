package mx.com.zaltavan.atgadapterclient.dto.browse.itr;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class ItrState {

    @SerializedName("stateId")
    private String stateId;
    @SerializedName("stateName")
    private String stateName;

    public ItrState(String stateId, String stateName) {
        this.stateId = stateId;
        this.stateName = stateName;
    }

    public String getStateId() {
        return stateId;
    }

    public String getStateName() {
        return stateName;
    }
}

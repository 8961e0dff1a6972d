/*
 * Holds the list of state entries, each a StatesInfo with an id and a name, read by Gson from the
 * statesInfo key. The list starts empty, so a new instance has no states rather than null, until
 * the setter or a JSON null replaces it.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.shipping;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class CnCStates extends AtgAdapterDto {

    @SerializedName("statesInfo")
    private List<StatesInfo> statesInfo = new ArrayList<>();

    @SerializedName("statesInfo")
    public List<StatesInfo> getStatesInfo() {
        return statesInfo;
    }

    @SerializedName("statesInfo")
    public void setStatesInfo(List<StatesInfo> statesInfo) {
        this.statesInfo = statesInfo;
    }

    @Override
    public String toString() {
        return "CnCStates{" +
                "statesInfo=" + statesInfo +
                '}';
    }
}

/*
 * Wraps a list of ItrState entries under the JSON key "states". Each accessor hands over the
 * stored reference directly, so the caller and this object share one list.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit.demographic;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.itr.ItrState;

public class StatesCreditDto extends AtgAdapterDto {

    @SerializedName("states")
    private List<ItrState> states;

    public List<ItrState> getStates() {
        return states;
    }

    public void setStates(List<ItrState> states) {
        this.states = states;
    }

    /**
     * Begins with an empty ArrayList, so a freshly built object reports zero states instead of
     * null.
     */
    public StatesCreditDto() {
        this.states = new ArrayList<>();
    }

    /**
     * Adopts the caller's list as is, null included.
     */
    public StatesCreditDto(List<ItrState> states) {
        this.states = states;
    }

    @Override
    public String toString() {
        return "ItrStatesListDto{" +
                "states=" + states +
                '}';
    }
}

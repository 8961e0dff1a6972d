package mx.com.zaltavan.atgadapterclient.dto.browse.itr;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Object which holds a list of {@link ItrState}
 */
public class ItrStatesListDto extends AtgAdapterDto {

    @SerializedName("states")
    private List<ItrState> states;

    /**
     * @return list of states
     */
    public List<ItrState> getStates() {
        return states;
    }

    /**
     * Sets list of states
     *
     * @param states to set
     */
    public void setStates(List<ItrState> states) {
        this.states = states;
    }

    /**
     * Starts with an empty list, so the getter is not null unless a null list is set later or
     * passed to the other constructor.
     */
    public ItrStatesListDto() {
        this.states = new ArrayList<>();
    }

    /**
     * The list is kept by reference and may be null.
     */
    public ItrStatesListDto(List<ItrState> states) {
        this.states = states;
    }

    @Override
    public String toString() {
        return "ItrStatesListDto{" +
                "states=" + states +
                '}';
    }

}

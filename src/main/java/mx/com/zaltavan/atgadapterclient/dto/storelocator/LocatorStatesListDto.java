/*
 * Store-locator response extending AtgAdapterDto that wraps a list of State entries. The list is
 * read from and written to the JSON key statesList.
 */
package mx.com.zaltavan.atgadapterclient.dto.storelocator;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class LocatorStatesListDto extends AtgAdapterDto {

    /**
     * The JSON key is statesList, but the field and its accessors use statesItems.
     */
    @SerializedName("statesList")
    private List<State> statesItems;

    public List<State> getStatesItems() {
        return statesItems;
    }

    public void setStatesItems(List<State> statesItems) {
        this.statesItems = statesItems;
    }

    /**
     * Starts with an empty ArrayList, so getStatesItems returns a non-null list unless something
     * later sets it to null.
     */
    public LocatorStatesListDto() {

        this.statesItems = new ArrayList<>();
    }

    /**
     * Keeps the given list itself without copying it. Passing null leaves the field null.
     */
    public LocatorStatesListDto(List<State> statesItems) {

        this.statesItems = statesItems;
    }

    @Override
    public String toString() {
        return "LocatorStatesListDto{" +
                "statesItems=" + statesItems +
                '}';
    }
}

/*
 * Gson target that holds the list under the "statesMatch" key. Java serialization of it also needs
 * GeocodeStateElement to be Serializable.
 */
package mx.com.zaltavan.shoppingapp.common.firebase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GeocodeStateModel implements Serializable {

    @SerializedName("statesMatch")
    private List<GeocodeStateElement> statesMatch;

    public List<GeocodeStateElement> getStatesMatch() {
        return statesMatch;
    }

    public void setStatesMatch(List<GeocodeStateElement> statesMatch) {
        this.statesMatch = statesMatch;
    }
}

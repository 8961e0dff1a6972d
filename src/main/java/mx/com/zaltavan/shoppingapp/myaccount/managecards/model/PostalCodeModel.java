/*
 * Builds a screen-side snapshot of a postal-code lookup from a PostalCodeDto. create copies the
 * state, settlement and selected-neighborhood fields, and turns the DTO's neighborhood list into
 * NeighborhoodModel objects. After creation, only the selected neighborhood id and name can
 * change, which lets a caller record the user's pick from the list.
 */
package mx.com.zaltavan.shoppingapp.myaccount.managecards.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.common.Neighborhood;
import mx.com.zaltavan.atgadapterclient.dto.common.PostalCodeDto;

public class PostalCodeModel {

    private String stateId;
    private String stateName;
    /**
     * Defaults to "0", so a model always reports a settlement id; create applies the same
     * fallback.
     */
    private String settlementId = "0";
    private String settlementName;
    private String neighborhoodId;
    private String neighborhoodName;

    private List<NeighborhoodModel> neighborhoodList;

    public String getStateId() {
        return stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public String getSettlementId() {
        return settlementId;
    }

    public String getSettlementName() {
        return settlementName;
    }

    public String getNeighborhoodId() {
        return this.neighborhoodId;
    }

    public void setNeighborhoodId(String neighborhoodId) {
        this.neighborhoodId = neighborhoodId;
    }

    public String getNeighborhoodName() {
        return neighborhoodName;
    }

    public void setNeighborhoodName(String neighborhoodName) {
        this.neighborhoodName = neighborhoodName;
    }

    public List<NeighborhoodModel> getNeighborhoodList() {
        return neighborhoodList;
    }

    public static PostalCodeModel create(PostalCodeDto dto){
        PostalCodeModel self = new PostalCodeModel();
        self.stateId = dto.getStateId();
        self.stateName = dto.stateName;
        // A null or empty settlement id from the DTO is stored as "0", matching the field default.
        self.settlementId = dto.settlementId != null && !TextUtils.isEmpty(dto.settlementId) ? dto.settlementId : "0";
        self.settlementName = dto.settlementName;
        self.neighborhoodId = dto.neighborhoodId;
        self.neighborhoodName = dto.neighborhoodName;

        // When the DTO has no list, the model's list stays null rather than empty, so callers of
        // getNeighborhoodList must check for null; each DTO entry becomes one NeighborhoodModel,
        // in the same order.
        if(dto.getNeighborhoodList() != null){
            self.neighborhoodList = new ArrayList<>();
            for(Neighborhood item : dto.getNeighborhoodList()){
                NeighborhoodModel m = new NeighborhoodModel();
                m.fromDto(item);
                self.neighborhoodList.add(m);
            }
        }

        return self;
    }

}

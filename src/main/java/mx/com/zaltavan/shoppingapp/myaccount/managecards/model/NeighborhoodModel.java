/*
 * Holds one neighborhood's id and name; there are no setters, so fromDto, which copies both values
 * from a Neighborhood DTO, is the only way to fill them.
 */
package mx.com.zaltavan.shoppingapp.myaccount.managecards.model;

import mx.com.zaltavan.atgadapterclient.dto.common.Neighborhood;

public class NeighborhoodModel {

    private String neighborhoodId;

    private String neighborhoodName;

    public String getNeighborhoodId() {
        return neighborhoodId;
    }

    public String getNeighborhoodName() {
        return neighborhoodName;
    }

    public void fromDto(Neighborhood dto){
        this.neighborhoodId = dto.getNeighborhoodId();
        this.neighborhoodName = dto.getNeighborhoodName();
    }

}

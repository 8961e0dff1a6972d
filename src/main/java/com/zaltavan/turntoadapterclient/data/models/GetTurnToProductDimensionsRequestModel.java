/*
 * Request for a product's dimensions: the access-token request is handed to the parent request
 * type, and the SKU is held here and returned through the overridden getSku.
 */
package com.zaltavan.turntoadapterclient.data.models;

import com.zaltavan.turntoadapterclient.domain.entities.request_entities.GetTurnToAccessTokenRequest;
import com.zaltavan.turntoadapterclient.domain.entities.request_entities.GetTurnToProductDimensionsRequest;

public class GetTurnToProductDimensionsRequestModel extends GetTurnToProductDimensionsRequest {

    private final String sku;

    public GetTurnToProductDimensionsRequestModel(GetTurnToAccessTokenRequest getTurnToAccessTokenRequest, String sku) {
        super(getTurnToAccessTokenRequest);
        this.sku = sku;
    }

    @Override
    public String getSku() {
        return sku;
    }

}

/*
 * Carries a product id and a new rating as two query parameters, both sent on every call whether
 * set or not.
 */
package mx.com.zaltavan.atgadapterclient.params.browse;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class ProductRatingParams extends BaseParams {

    private String productId;

    private Integer updatedRating;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public Integer getUpdatedRating() {
        return updatedRating;
    }

    public void setUpdatedRating(Integer updatedRating) {
        this.updatedRating = updatedRating;
    }

    @Override
    public Map<String, String> getParams() {
        // Emptying the map first keeps each result to these two keys; nothing checks the rating's
        // range, so any Integer, null included, is passed.
        super.paramsMap.clear();

        appendParameter("productId", productId);

        appendParameter("updatedRating", updatedRating);

        return paramsMap;
    }



}

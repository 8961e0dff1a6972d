/*
 * Callback contract for a change of product variant, with product, id and variant data, and for
 * price-update results.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.controller;

import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductInfo;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.VariantsInfo;

public interface VariantsLogicListener {

    void changeVariant(ProductInfo productInfo, String id,  VariantsInfo variantsInfo);

    void priceUpdate(boolean isPriceUpdated);

}

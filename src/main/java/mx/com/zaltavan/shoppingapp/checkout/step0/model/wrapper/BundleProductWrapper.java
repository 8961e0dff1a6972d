/*
 * Maps bundle component DTOs to BundleProductModel objects, copying only the product id as the
 * product code and the display name as the product name.
 */
package mx.com.zaltavan.shoppingapp.checkout.step0.model.wrapper;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BundleProductDto;
import mx.com.zaltavan.shoppingapp.checkout.step0.model.BundleProductModel;

public class BundleProductWrapper {

    /**
     * A null list returns null rather than an empty list, so SavedProductModel's bundleProducts
     * can be null. An empty list returns an empty list. Each element is dereferenced without a
     * null check.
     */
    public static List<BundleProductModel> transformToListBundleProductModel(List<BundleProductDto> bundleProducts) {
        List<BundleProductModel> bundleProductModels = new ArrayList<>();
        BundleProductModel bundleProductModel;
        if (bundleProducts != null) {
            for (BundleProductDto bundleProduct : bundleProducts) {
                bundleProductModel = new BundleProductModel();
                bundleProductModel.setProductCode(bundleProduct.getProductId());
                bundleProductModel.setProductName(bundleProduct.getDisplayName());
                bundleProductModels.add(bundleProductModel);
            }
            return bundleProductModels;
        }
        return null;
    }

}

/*
 * Converts saved-for-later DTOs into SavedProductModel objects for the checkout list. The public
 * list method skips null entries and passes each remaining item to the private per-item mapping.
 * That mapping normalizes absent values to empty strings, an empty flag list, a zero rating and a
 * null promo price. It calls VariantWrapper and BundleProductWrapper for the nested data.
 * Marketplace and seller fields are copied inside a block that swallows any exception, so a
 * failure there leaves the later fields of that block unset instead of dropping the item.
 */
package mx.com.zaltavan.shoppingapp.checkout.step0.model.wrapper;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.SaveForLaterProductDto;
import mx.com.zaltavan.shoppingapp.checkout.step0.model.SavedProductModel;

import org.apache.commons.lang3.BooleanUtils;

public class SavedProductWrapper {

    /**
     * @param savedProductDtos {@link SaveForLaterProductDto}
     * @return List<SavedProductModel>
     */
    public static List<SavedProductModel> transformToListSavedProducts(List<SaveForLaterProductDto> savedProductDtos) {
        List<SavedProductModel> items = new ArrayList<>();
        for (SaveForLaterProductDto savedProductDto : savedProductDtos) {
            if (savedProductDto != null) {
                SavedProductModel savedProduct = transformToSavedProduct(savedProductDto);
                items.add(savedProduct);
            }
        }
        return items;
    }

    private static SavedProductModel transformToSavedProduct(SaveForLaterProductDto savedProductFromSource) {
        String electronicWallet;
        String electronicWalletMessage;
        SavedProductModel items = new SavedProductModel();
        items.setBundle(BooleanUtils.toBoolean(savedProductFromSource.getBundle()));
        items.setDigital(BooleanUtils.toBoolean(savedProductFromSource.getDigital()));
        // Display name and image are stored as "" instead of null, so views can read them without
        // null checks.
        items.setDisplayName((TextUtils.isEmpty(savedProductFromSource.getDisplayName()) ? "" : savedProductFromSource.getDisplayName()));
        items.setHybrid(BooleanUtils.toBoolean(savedProductFromSource.getHibryd()));
        items.setImage((TextUtils.isEmpty(savedProductFromSource.getImage()) ? "" : savedProductFromSource.getImage()));
        items.setListPrice(savedProductFromSource.getListPrice());
        items.setProductId(savedProductFromSource.getProductId());
        items.setProductType(savedProductFromSource.getProductType());
        // A zero promo price counts as no promotion and is stored as null.
        // SavedProductModel.getSalesPrice then falls back to the list price, so a 0.0 promo never
        // shows as the sales price.
        items.setPromoPrice((savedProductFromSource.getPromoPrice() == null || savedProductFromSource.getPromoPrice() == 0.0)
                ? null : savedProductFromSource.getPromoPrice());
        // A missing rating becomes 0.0, and the double is narrowed to float for the model.
        items.setRating((float) (savedProductFromSource.getRating() != null ? savedProductFromSource.getRating() : 0.0));
        items.setRedirectToPdp(BooleanUtils.toBoolean(savedProductFromSource.getRedirectToPdp()));
        items.setFlags((savedProductFromSource.getFlags() != null ? savedProductFromSource.getFlags() : new ArrayList<String>()));
        items.setSku(savedProductFromSource.getSku());
        // The result is never null, even for a missing or unknown code, which keeps the switch
        // statements in isPriceVisible and isAvailableProduct from failing.
        items.setStockAvailability(SavedProductModel.AvailableProductEnum.getAvailableProductEnum(
                savedProductFromSource.getStockAvailability()));
        items.setVariant(VariantWrapper.transformToVariant(savedProductFromSource.getVariants()));
        items.setBundleProducts(BundleProductWrapper.transformToListBundleProductModel(savedProductFromSource.getBundleProducts()));
        items.setSavedItemId(savedProductFromSource.getSavedItemId());
        items.setLastPieces(savedProductFromSource.isLastPieces());
        items.setInventoryLegendMessage(savedProductFromSource.getInventoryLegendMessage());

        // Any exception thrown in this block is ignored. Setters that already ran keep their
        // values, and the ones after the failing call keep their defaults (null or false), while
        // the item is still returned.
        try {
            items.setProductMarketPlace(savedProductFromSource.isMarketPlaceItem());
            items.setMarketPlaceMessage(savedProductFromSource.getMarketplaceMessage());
            items.setOfferId(savedProductFromSource.getOfferId());
            items.setSellerOperatorId(savedProductFromSource.getSellerOperatorId());
            items.setSellerId(savedProductFromSource.getSellerId());
            items.setSellerName(savedProductFromSource.getSellerName());
            items.setSellerSkuId(savedProductFromSource.getSellerSkuId());
            items.setInventoryAvailableForVendors(savedProductFromSource.getInventoryAvailableForVendors());
            items.setAvailableWithOtherVendorMsg(savedProductFromSource.getAvailableWithOtherVendorMsg());
            items.setCatalogRefId(savedProductFromSource.getCatalogRefIds());
            items.setQuantity(savedProductFromSource.getQuantity());
            items.setSpecialSaleItem(savedProductFromSource.isSpecialSaleItem());
        } catch (Exception ignored) {}

        // Both wallet fields end up as a string in every path. An absent promotion info, or an
        // empty description or tooltip, becomes "".
        if (savedProductFromSource.getDwPromotionInfo() != null) {
            electronicWallet = !TextUtils.isEmpty(savedProductFromSource.getDwPromotionInfo().getdWPromoDescription())
                    ? savedProductFromSource.getDwPromotionInfo().getdWPromoDescription() : "";
            items.setElectronicWallet(electronicWallet);

            electronicWalletMessage = !TextUtils.isEmpty(savedProductFromSource.getDwPromotionInfo().getDwToolTipInfo())
                    ? savedProductFromSource.getDwPromotionInfo().getDwToolTipInfo() : "";
            items.setElectronicWalletToolTip(electronicWalletMessage);
        } else {
            items.setElectronicWallet("");
            items.setElectronicWalletToolTip("");
        }
        return items;
    }
}

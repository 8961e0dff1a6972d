/*
 * Holds the display data for one shipping group in the one-page checkout and turns a server
 * summary shipping group into a list of item models. Group-level text fields start empty and are
 * filled through setters, while the item list is held by reference. wrappItemsFromDTO builds each
 * ModelItemOnePage by copying per-item fields and the group's event and recipient data onto every
 * item. Empty or null text becomes "", and missing numbers either default to zero or are left
 * unset. It returns a new list and leaves this object's fields untouched, so storing the result is
 * up to the caller through setItems.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.BundleItem;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.Promotion;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.SummaryItem;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.SummaryShippingGroup;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkout.step0.model.SavedProductModel;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;

import org.apache.commons.lang3.BooleanUtils;

public class ModelShippingGroupOnePage {

    /**
     * Text fields start as empty strings, so a getter called before its setter returns "" rather
     * than null.
     */
    private String shoppingType  = "";
    private String shippingGroupId = "";
    private String itemType = "";
    private String eventNumber = "";

    private String eventType = "";
    private String firstName = "";
    private String lastName = "";
    private String firstNameAddress = "";
    private String lastNameAddress = "";
    private String celebrated = "";
    private String packageDeliveryDate = "";
    private String packageDeliveryError = "";

    /**
     * Boxed, so it stays null until setSubTotal is called.
     */
    private Double      subTotal;


    /**
     * Starts as an empty list. setItems swaps in the caller's list by reference rather than
     * copying it.
     */
    private ArrayList<ModelItemOnePage> items = new ArrayList<ModelItemOnePage>();

    public ModelShippingGroupOnePage() {
    }

    public String getShoppingType() {
        return shoppingType;
    }

    public String getShippingGroupId() {
        return shippingGroupId;
    }

    public void setShippingGroupId(String shippingGroupId) {
        this.shippingGroupId = shippingGroupId;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setSubTotal(Double subTotal) {
        this.subTotal = subTotal;
    }

    public String getEventNumber() {
        return eventNumber;
    }

    public void setEventNumber(String eventNumber) {
        this.eventNumber = eventNumber;
    }

    public String getEventType() {
        return eventType;
    }

    public void setFirstName(String value) {
        firstName = value;
    }

    public void setLastName(String value) {
        lastName = value;
    }

    //Firstname from the addres
    public String getFirstNameAddress() {
        return firstNameAddress;
    }

    public void setFirstNameAddress(String firstNameAddress) {
        this.firstNameAddress = firstNameAddress;
    }

    //LastName from the addres
    public String getLastNameAddress() {
        return lastNameAddress;
    }

    public void setLastNameAddress(String lastNameAddress) {
        this.lastNameAddress = lastNameAddress;
    }

    public String getCelebrated() {
        return celebrated;
    }

    public String getPackageDeliveryDate() {
        return packageDeliveryDate;
    }

    public void setPackageDeliveryDate(String packageDeliveryDate) {
        this.packageDeliveryDate = packageDeliveryDate;
    }

    public String getPackageDeliveryError() {
        return packageDeliveryError;
    }

    public void setPackageDeliveryError(String packageDeliveryError) {
        this.packageDeliveryError = packageDeliveryError;
    }

    /**
     * Returns the live list, so changes made by the caller are seen by this model.
     */
    public ArrayList<ModelItemOnePage> getItems() {
        return items;
    }

    public void setItems(ArrayList<ModelItemOnePage> items) {
        this.items = items;
    }

    /**
     * Walks the DTO items in server order and builds one fully populated item model per entry,
     * including its promotions, bundle parts, delivery estimate and seller data.
     */
    public ArrayList<ModelItemOnePage> wrappItemsFromDTO(SummaryShippingGroup shippingGroupDto, List<SavedProductModel> savedProductModels) {
        ArrayList<ModelItemOnePage> itemsModel = new ArrayList<ModelItemOnePage>();

        // A null group or a null item list yields an empty list, never null.
        if (shippingGroupDto != null && shippingGroupDto.getItems() != null) {

            for (SummaryItem tmpItem : shippingGroupDto.getItems()) {
                ModelItemOnePage item = new ModelItemOnePage();

                // TextUtils.isEmpty treats null and "" alike, so each text field guarded this way
                // ends up as "" instead of null.
                item.setBrandName(TextUtils.isEmpty(tmpItem.getBrandName()) ? "" : tmpItem.getBrandName());
                item.setBrandId(TextUtils.isEmpty(tmpItem.getBrandId()) ? "" : tmpItem.getBrandId());
                item.setBrand(TextUtils.isEmpty(tmpItem.getBrand()) ? "" : tmpItem.getBrand());
                item.setProductId(TextUtils.isEmpty(tmpItem.getProductId()) ? "" : tmpItem.getProductId());
                item.setCategoryName(TextUtils.isEmpty(tmpItem.getCategoryName()) ? "" : tmpItem.getCategoryName());

                // The product display name wins whenever it is non-null, even if it is empty. Only
                // a null value falls back to the item display name before capitalisation.
                item.setDisplayItemName(UiUtils.capitalizeFirstLetter(tmpItem.getProductDisplayName() != null ? tmpItem.getProductDisplayName() : tmpItem.getDisplayItemName()));
                item.setSku(TextUtils.isEmpty(tmpItem.getSku()) ? "" : tmpItem.getSku());
                item.setImageURL(TextUtils.isEmpty(tmpItem.getImageURL()) ? "" : tmpItem.getImageURL());
                item.setCommerceItemType(TextUtils.isEmpty(tmpItem.getCommerceItemType()) ? "" : tmpItem.getCommerceItemType());
                item.setPromotionalParentSkuId(TextUtils.isEmpty(tmpItem.getPromotionalParentSkuId()) ? "" : tmpItem.getPromotionalParentSkuId());
                item.setCommerceItemId(TextUtils.isEmpty(tmpItem.getCommerceItemId()) ? "" : tmpItem.getCommerceItemId());


                // Event data comes from the group, not the item, so every item in the same group
                // gets the same event number, type, gift message and celebrated name.
                item.setEventNumber(TextUtils.isEmpty(shippingGroupDto.getEventNumber()) ? "" : shippingGroupDto.getEventNumber());
                // Uses the group's celebrated name if it is present. Otherwise both address names
                // must be non-empty: "Ana" and "Ruiz" give "Ana Ruiz", while "Ana" and "" give "".
                if (!TextUtils.isEmpty(shippingGroupDto.getCelebrated()))
                    item.setCelebratedName(shippingGroupDto.getCelebrated());
                else
                    item.setCelebratedName(TextUtils.isEmpty(shippingGroupDto.getFirstNameAddress()) || TextUtils.isEmpty(shippingGroupDto.getLastNameAddress()) ? "" : shippingGroupDto.getFirstNameAddress() + " " + shippingGroupDto.getLastNameAddress());
                item.setEventType(TextUtils.isEmpty(shippingGroupDto.getEventType()) ? "" : shippingGroupDto.getEventType());
                item.setEventGiftMessage(TextUtils.isEmpty(shippingGroupDto.getGiftMessage()) ? "" : shippingGroupDto.getGiftMessage());

                item.setClothingColor(TextUtils.isEmpty(tmpItem.getClothingColor()) ? "" : tmpItem.getClothingColor());
                item.setClothingSize(TextUtils.isEmpty(tmpItem.getClothingSize()) ? "" : tmpItem.getClothingSize());
                item.setMaterial(TextUtils.isEmpty(tmpItem.getMaterial()) ? "" : tmpItem.getMaterial());
                item.setDimension(TextUtils.isEmpty(tmpItem.getDimension()) ? "" : tmpItem.getDimension());
                item.setTexture(TextUtils.isEmpty(tmpItem.getTexture()) ? "" : tmpItem.getTexture());
                item.setPlatform(TextUtils.isEmpty(tmpItem.getPlatform()) ? "" : tmpItem.getPlatform());
                item.setEdition(TextUtils.isEmpty(tmpItem.getEdition()) ? "" : tmpItem.getEdition());
                item.setLicense(TextUtils.isEmpty(tmpItem.getLicense()) ? "" : tmpItem.getLicense());
                item.setFormat(TextUtils.isEmpty(tmpItem.getFormat()) ? "" : tmpItem.getFormat());
                item.setValidity(TextUtils.isEmpty(tmpItem.getValidity()) ? "" : tmpItem.getValidity());
                item.setLanguage(TextUtils.isEmpty(tmpItem.getLanguage()) ? "" : tmpItem.getLanguage());

                item.setMotorItem(tmpItem.isMotorItem());

                //setting promos item level
                item.setSpecialPromotion(tmpItem.getSpecialPromotion());
                item.setRegaloGift(tmpItem.getRegaloGift());
                // A null gift count becomes 0.
                item.setRegaloGiftCount(tmpItem.getRegaloGiftCount() != null ? tmpItem.getRegaloGiftCount() : 0);
                item.setIsNotValidForSodexoPayment(TextUtils.isEmpty(tmpItem.getIsNotValidForSodexoPayment()) ? "" : tmpItem.getIsNotValidForSodexoPayment());
                item.setNotValidPaymentForMKPItem(TextUtils.isEmpty(tmpItem.getNotValidPaymentForMKPItem()) ? "" : tmpItem.getNotValidPaymentForMKPItem());

                // Numeric fields are set only when present, so a null leaves the item model's own
                // default in place.
                if (tmpItem.getQuantity() != null)
                    item.setQuantity(tmpItem.getQuantity());
                if (tmpItem.getListPrice() != null)
                    item.setListPrice(tmpItem.getListPrice());
                if (tmpItem.getSalePrice() != null)
                    item.setSalePrice(tmpItem.getSalePrice());
                if (tmpItem.getTotalPrice() != null)
                    item.setTotalPrice(tmpItem.getTotalPrice());
                if (tmpItem.getTotalPriceWithDiscount() != null)
                    item.setTotalPriceWithDiscount(tmpItem.getTotalPriceWithDiscount());

                // The promotion list is always set and never null, though it may be empty.
                ArrayList<ModelPromotionOnePage> promotions = new ArrayList<>();
                if (tmpItem.getPromotions() != null) {
                    for (Promotion promo : tmpItem.getPromotions()) {
                        ModelPromotionOnePage prom = new ModelPromotionOnePage();

                        prom.setPromoDescription(TextUtils.isEmpty(promo.getPromoDescription()) ? "" : promo.getPromoDescription());
                        prom.setPromotionItemId(TextUtils.isEmpty(promo.getPromotionItemId()) ? "" : promo.getPromotionItemId());


                        // Both values were normalised to "" above, so this keeps only promotions
                        // that have both a description and an id.
                        if (!prom.getPromoDescription().equalsIgnoreCase("") && !prom.getPromotionItemId().equalsIgnoreCase(""))
                            promotions.add(prom);
                    }
                }
                item.setPromotions(promotions);

                // Unlike promotions, every bundle entry is added, even one whose fields are all
                // empty.
                ArrayList<ModelBundleItemsOnePage> bundleItems = new ArrayList<ModelBundleItemsOnePage>();
                if (tmpItem.getBundleItems() != null) {
                    for (BundleItem bundle : tmpItem.getBundleItems()) {
                        ModelBundleItemsOnePage bundleModel = new ModelBundleItemsOnePage();
                        // A non-empty SKU id is formatted through the product_code string
                        // resource, using the application context. An empty id stays "".
                        bundleModel.setBundleSkuId(TextUtils.isEmpty(bundle.getBundleSkuId()) ? "" : AppContext.getInstance().getContext().getString(R.string.product_code, bundle.getBundleSkuId()));
                        bundleModel.setBundleSkuDisplayName(TextUtils.isEmpty(bundle.getBundleSkuDisplayName()) ? "" : bundle.getBundleSkuDisplayName());
                        bundleModel.setBundleSkuImageURL(TextUtils.isEmpty(bundle.getBundleSkuImageURL()) ? "" : bundle.getBundleSkuImageURL());
                        bundleItems.add(bundleModel);
                    }
                }
                item.setBundleItems(bundleItems);

                item.setEdd(TextUtils.isEmpty(tmpItem.getEdd()) ? "" : tmpItem.getEdd());

                // A null EDD error becomes "". An error matching the itemInfoNotAvail resource
                // text, ignoring case, is replaced by the order_no_show_fee text. This needs
                // getCurrentActivity() to return an activity whenever an error is present.
                if (tmpItem.getEddError() != null) {
                    if (tmpItem.getEddError().equalsIgnoreCase(AppContext.getInstance().getCurrentActivity().getString(R.string.error_edd_itemInfoNotAvailMessage))) {
                        item.setEddError(AppContext.getInstance().getCurrentActivity().getString(R.string.order_no_show_fee));
                    } else {
                        item.setEddError(tmpItem.getEddError());
                    }
                } else {
                    item.setEddError("");
                }

                item.setDeliveryMethod(TextUtils.isEmpty(tmpItem.getDeliveryMethod()) ? "" : tmpItem.getDeliveryMethod());
                item.setTimeToDeliver(TextUtils.isEmpty(tmpItem.getTimeToDeliver()) ? "" : tmpItem.getTimeToDeliver());
                item.setSpanishEDD(TextUtils.isEmpty(tmpItem.getSpanishEDD()) ? "" : tmpItem.getSpanishEDD());
                item.setDeliveryPriority(TextUtils.isEmpty(tmpItem.getDeliveryPriority()) ? "" : tmpItem.getDeliveryPriority());
                item.setDeliveryType(TextUtils.isEmpty(tmpItem.getDeliveryType()) ? "" : tmpItem.getDeliveryType());
                item.setEstimatedDeliveryDate(TextUtils.isEmpty(tmpItem.getEstimatedDeliveryDate()) ? "" : tmpItem.getEstimatedDeliveryDate());

                // Copied as is, so a null parent id stays null.
                item.setParentRegaloItemId(tmpItem.getParentRegaloItemId());
                item.setPromotionalGiftItemMessage(TextUtils.isEmpty(tmpItem.getPromotionalGiftItemMessage()) ? "" : tmpItem.getPromotionalGiftItemMessage());
                item.setPromoDescription(TextUtils.isEmpty(tmpItem.getPromoDescription()) ? "" : tmpItem.getPromoDescription());
                item.setMarketplaceMessage(TextUtils.isEmpty(tmpItem.getMarketplaceMessage()) ? "" : tmpItem.getMarketplaceMessage());

                item.setSellerSkuId(TextUtils.isEmpty(tmpItem.getSellerSku()) ? "" : tmpItem.getSellerSku());
                item.setSellerName(TextUtils.isEmpty(tmpItem.getSellerName()) ? "" : tmpItem.getSellerName());
                item.setSellerOperatorId(TextUtils.isEmpty(tmpItem.getSellerOperatorId()) ? "" : tmpItem.getSellerOperatorId());
                // BooleanUtils.isTrue maps a null Boolean to false. The same applies to the GR
                // conversion and regalo flags below.
                item.setInternationalProduct(BooleanUtils.isTrue(tmpItem.isInternationalProduct()));
                // True only if the item is not already in the wishlist, is not a gift and has no
                // event number. For example, with an empty event number and neither flag set, the
                // result is true. The event number must already be set, which happens earlier in
                // this loop.
                item.setCanSaveForLater(!tmpItem.isItemAvailableInWishlist() && !item.isGift() && item.getEventNumber().isEmpty());
                item.setPaymentValidityMessage(TextUtils.isEmpty(tmpItem.getPaymentValidityMessage()) ? "" : tmpItem.getPaymentValidityMessage());

                item.setGRConversionEligible(BooleanUtils.isTrue(tmpItem.isGRConversionEligible()));
                item.setPromoItemId(TextUtils.isEmpty(tmpItem.getPromoItemId()) ? "" : tmpItem.getPromoItemId());
                item.setIsGRConversionMessage(TextUtils.isEmpty(tmpItem.getIsGRConversionMessage()) ? "" : tmpItem.getIsGRConversionMessage());
                // Null rating and rating count fall back to 0.
                item.setAverageRating(tmpItem.getAverageRating() != null ? tmpItem.getAverageRating() : 0);
                item.setProductRatingCount(tmpItem.getProductRatingCount() != null ? tmpItem.getProductRatingCount() : 0);
                item.setRegaloFlag(BooleanUtils.isTrue(tmpItem.isRegaloFlag()));

                // Gift-wrap options are overwritten only when present, so the item's default
                // survives a null.
                if(tmpItem.getGiftWrapOptions() != null) {
                    item.setGiftWrapOptions(tmpItem.getGiftWrapOptions());
                }

                itemsModel.add(item);
            }

        }

        return itemsModel;
    }


}

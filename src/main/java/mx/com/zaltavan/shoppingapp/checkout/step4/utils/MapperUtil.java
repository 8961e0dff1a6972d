/*
 * Converts a checkout confirmation ShippingGroup DTO, with its nested items, delivery groups and
 * bundle items, into the view models used on the confirmation step. The public mapFrom builds a
 * ShippingGroupModel and hands each Item to the private item overload, which in turn hands each
 * BundleItem to the bundle overload. Nullable DTO values become empty strings, false or null, and
 * lists are attached to a model only when the source list is non-empty. The methods are static and
 * keep no shared state; the only ordering dependency is that the group gift message, copied early,
 * can later be filled from delivery-info items.
 */
package mx.com.zaltavan.shoppingapp.checkout.step4.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation.BundleItem;
import mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation.DeliveryInfo;
import mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation.Item;
import mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation.ShippingGroup;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkout.step4.model.BundleItemModel;
import mx.com.zaltavan.shoppingapp.checkout.step4.model.DeliveryInfoModel;
import mx.com.zaltavan.shoppingapp.checkout.step4.model.ItemModel;
import mx.com.zaltavan.shoppingapp.checkout.step4.model.ShippingGroupModel;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.Utilities;

import org.apache.commons.lang3.BooleanUtils;

/**
 * Holder of static mapping overloads; only the ShippingGroup overload is reachable from outside
 * the class.
 */
public class MapperUtil {
    /**
     * shippingGroup must be non-null because its getters are called directly. The referencia
     * argument is stored unchanged as the night order reference number. Group fields are copied
     * first, then items, then delivery infos.
     */
    public static ShippingGroupModel mapFrom(String referencia, ShippingGroup shippingGroup) {
        ShippingGroupModel model = new ShippingGroupModel();

        // The CC authorization wins whenever it is non-null, even if empty; the bank authorization
        // is used only when it is null.
        model.setCcAuthorization(shippingGroup.getCCAuthorization() != null ? shippingGroup.getCCAuthorization() : shippingGroup.getAutorizacionBancaria());
        model.setEventNumber(shippingGroup.getEventNbr());
        model.setGiftMessage(shippingGroup.getGiftMessage());
        model.setInvoiceCode(shippingGroup.getInvoicingCode());
        // BooleanUtils.isTrue turns a null Boolean into false, so the model flag is always a plain
        // true or false.
        model.setPackageApplied(BooleanUtils.isTrue(shippingGroup.isPackageApplied()));

        // Owner name is copied only when non-empty, so a null or empty value leaves whatever
        // default the model already holds.
        if (!TextUtils.isEmpty(shippingGroup.getOwnerName())) {
            model.setOwnerName(shippingGroup.getOwnerName());
        }

        model.setFirstName(shippingGroup.getFirstName());
        model.setLastName(shippingGroup.getLastName());
        model.setChargeNumber(shippingGroup.getLpChargeNbr());
        model.setPaymentSerialNumber(shippingGroup.getPaymentSerialNumber());
        model.setPaypalSerialNumber(shippingGroup.getPayPalSerialNumber());
        // Numeric cost and subtotal are stored as their toString text, or null when absent.
        model.setShippingCost(shippingGroup.getShippingCost() != null ? shippingGroup.getShippingCost().toString() : null);
        model.setShippingGroupId(shippingGroup.getShippingGroupId());
        model.setSubTotal(shippingGroup.getSubTotal() != null ? shippingGroup.getSubTotal().toString() : null);
        model.setStore(shippingGroup.getStore());
        model.setTerminal(shippingGroup.getTerminal());
        // When a package is applied and packageId is non-empty, packageId becomes the tracking
        // number. For example, packageApplied true with packageId "P1" gives "P1", while
        // packageApplied null or packageId "" gives the DTO tracking number.
        model.setTrackingNumber(BooleanUtils.isTrue(shippingGroup.isPackageApplied()) && !TextUtils.isEmpty(shippingGroup.getPackageId()) ? shippingGroup.getPackageId() : shippingGroup.getTrackingNumber());
        model.setNightOrderReferenceNumber(referencia);

        List<Item> items = shippingGroup.getItems();
        List<ItemModel> itemModelList = new ArrayList<>();

        // setItemModelList is called only for a non-empty list, so null or empty items leave the
        // model's own default untouched.
        if (items != null) {
            if (items.size() > 0) {
                for (Item item : items) {
                    itemModelList.add(mapFrom(item));
                }
                model.setItemModelList(itemModelList);
            }
        }

        List<DeliveryInfo> deliveryInfo = shippingGroup.getDeliveryInfo();

        // Each DeliveryInfo becomes its own DeliveryInfoModel, and its items are mapped again
        // through the item overload, separately from the group-level items above.
        if (deliveryInfo != null) {
            if (deliveryInfo.size() > 0) {
                List<DeliveryInfoModel> deliveryInfoModels = new ArrayList<>();

                for (DeliveryInfo info : deliveryInfo) {
                    DeliveryInfoModel deliveryInfoModel = new DeliveryInfoModel();
                    deliveryInfoModel.setPackageApplied(BooleanUtils.isTrue(info.isPackageApplied()));
                    // Null or empty product type and delivery date become empty strings.
                    deliveryInfoModel.setProductType(TextUtils.isEmpty(info.getProductType()) ? "" : info.getProductType());
                    deliveryInfoModel.setPackageDeliveryDate(TextUtils.isEmpty(info.getPackageDeliveryDate()) ? "" : info.getPackageDeliveryDate());

                    List<Item> deliveryInfoItems = info.getItems();
                    List<ItemModel> deliveryInfoItemModels = new ArrayList<>();

                    if (deliveryInfoItems != null) {
                        if (deliveryInfoItems.size() > 0) {
                            for (Item item : deliveryInfoItems) {
                                deliveryInfoItemModels.add(mapFrom(item));
                                // The first usable item gift message fills in a missing group gift message
                                if (!TextUtils.isEmpty(item.getGiftMessage()) && !item.getGiftMessage().equals("null")) {
                                    // The literal text "null" is skipped just like an empty
                                    // message. Once the group message is filled, no later item
                                    // overwrites it.
                                    if (TextUtils.isEmpty(model.getGiftMessage())) {
                                        model.setGiftMessage(item.getGiftMessage());
                                    }
                                }
                            }
                            deliveryInfoModel.setItemModelList(deliveryInfoItemModels);
                        }
                    }
                    // A DeliveryInfoModel is added even when it has no items, so the output list
                    // has one entry per source delivery info.
                    deliveryInfoModels.add(deliveryInfoModel);
                }
                model.setDeliveryInfoModel(deliveryInfoModels);
            }
        }
        return model;
    }

    /**
     * Maps one non-null Item into an ItemModel, filling text fields with empty-string defaults
     * where the code supplies them. Nested bundle items go through the BundleItem overload.
     */
    private static ItemModel mapFrom(Item item) {
        ItemModel itemModel = new ItemModel();

        itemModel.setBrand(item.getBrand());
        itemModel.setDisplayName(item.getProductDisplayName());
        itemModel.setShoppingType(item.getShoppingType());
        itemModel.setItemType(TextUtils.isEmpty(item.getItemType()) ? "" : item.getItemType());

        // Protocol-relative image URLs get an explicit https scheme
        String itemImage = item.getImageMap();
        if (itemImage != null) {
            if (itemImage.startsWith("//")) {
                // replaceFirst treats "//" as a regex; here it matches the leading two slashes,
                // since startsWith has already confirmed them.
                itemImage = itemImage.replaceFirst("//", "https://");
            }
        }

        // A non-null image URL takes precedence; the normalised image map is only the fallback.
        itemModel.setImageUrl(item.getImageUrl() != null ? item.getImageUrl() : itemImage);
        itemModel.setDisplayStrikeOutPrice(item.getDisplayStrikeOutPrice());
        itemModel.setProductId(item.getProductId());
        // The seller SKU is preferred when non-empty, otherwise the plain SKU is used.
        itemModel.setSku(!TextUtils.isEmpty(item.getSellerSkuId()) ? item.getSellerSkuId() : item.getSku());
        itemModel.setSalePrice(item.getSalePrice() != null ? item.getSalePrice() : null);
        itemModel.setClothingSize(item.getClothingSize());
        itemModel.setDimension(item.getDimension());
        itemModel.setClothingColor(item.getClothingColor());
        itemModel.setListPrice(item.getListPrice() != null ? item.getListPrice() : null);
        itemModel.setFinalDiscountedUnitPrice(item.getFinalDiscountedUnitPrice() != null ? item.getFinalDiscountedUnitPrice().toString() : null);
        itemModel.setQuantity(item.getQuantity() != null ? item.getQuantity().toString() : null);
        itemModel.setPromoDescription(item.getPromoDescription());

        itemModel.setTotal(item.getTotal() != null ? item.getTotal().toString() : null);
        itemModel.setEstimatedDeliveryDate(item.getEdd());
        itemModel.setEstimatedDeliveryDateError(item.getEddError());
        itemModel.setEstimatedDeliveryDateDisclaimer(item.getEddDisclaimer());

        itemModel.setPurchaseWithGift(item.isGWP());
        // A null gift-wrap flag is read as false.
        itemModel.setPurchaseWithGiftSelected(item.getIsGiftWrapSelected() != null ? item.getIsGiftWrapSelected() : false);
        itemModel.setGiftWrapType(item.getGiftWrapType());
        itemModel.setGiftWrapColor(item.getGiftWrapColor());
        itemModel.setGiftWrapMessage(item.getGiftWrapMessage());
        itemModel.setPurchaseWithGiftMessage(item.getGwpMessage());

        itemModel.setMobilePhone(item.getMobilePhone());
        itemModel.setGiftMessage(item.getGiftMessage());
        itemModel.setPaymentMessage(item.getPaymentValidityMessage());

        itemModel.setMaterial(item.getMaterial());
        itemModel.setTexture(item.getTexture());
        // Discount is a currency string from Toolbox.formatToCurrency when the amount is present,
        // else an empty string.
        itemModel.setDiscount(item.getDiscountAmount() != null ? Toolbox.formatToCurrency(item.getDiscountAmount()) : "");

        // An item counts as digital when either its item type or its product type equals the
        // tipo_digital string resource, ignoring case; either may be null without failing.
        itemModel.setDigital(
                (item.getItemType() != null && item.getItemType().equalsIgnoreCase(Utilities.getString(R.string.tipo_digital)))
                        || (item.getProductType() != null && item.getProductType().equalsIgnoreCase(Utilities.getString(R.string.tipo_digital)))
        );

        // The alert flag is set only when digital product data exists and its fulfil status equals
        // "failure", ignoring case.
        itemModel.setAlert(
                item.getDigitalProductData() != null && item.getDigitalProductData().getFullfilStatus()
                        != null && item.getDigitalProductData().getFullfilStatus().equalsIgnoreCase("failure")
        );

        // Alert text is the digital product error message when it is non-null and non-empty, else
        // an empty string.
        itemModel.setAlertText(
                item.getDigitalProductData() != null && item.getDigitalProductData().getErrorMessage() != null
                        && !item.getDigitalProductData().getErrorMessage().equalsIgnoreCase("")
                        ? item.getDigitalProductData().getErrorMessage()
                        : ""
        );

        itemModel.setPresale(false);
        itemModel.setTypeAlert(2);

        itemModel.setCorreo(
                item.getDigitalProductData() != null && item.getDigitalProductData().getDownloadEmail() != null
                        ? item.getDigitalProductData().getDownloadEmail()
                        : ""
        );

        // Both messages come from string resources and are set on every item, digital or not.
        itemModel.setMessage(Utilities.getString(R.string.digital_codigo_enviado));
        itemModel.setMessagePresale(Utilities.getString(R.string.preventa_lanzamiento));

        itemModel.setCode(
                item.getDigitalProductData() != null && item.getDigitalProductData().getDownloadCode() != null
                        ? item.getDigitalProductData().getDownloadCode()
                        : ""
        );

        itemModel.setPlatform(item.getPlatform() != null && item.getPlatform() != null ? item.getPlatform() : "");
        itemModel.setEdition(item.getEdition() != null && item.getEdition() != null ? item.getEdition() : "");
        itemModel.setFormat(item.getFormat() != null && item.getFormat() != null ? item.getFormat() : "");
        itemModel.setValidity(item.getValidity() != null && item.getValidity() != null ? item.getValidity() : "");
        itemModel.setLicense(item.getLicense() != null && item.getLicense() != null ? item.getLicense() : "");
        itemModel.setLanguage(item.getLanguage() != null && item.getLanguage() != null ? item.getLanguage() : "");
        itemModel.setDwBonusMsg(item.getDwBonusMsg() != null && item.getDwBonusMsg() != null ? item.getDwBonusMsg() : "");
        // The error message falls back in order: the uncollected-and-charged presale message, then
        // the item status message, then an empty string.
        itemModel.setErrorMessage(!TextUtils.isEmpty(item.getUnCollectedNChargedPreSaleMsg()) ? item.getUnCollectedNChargedPreSaleMsg() : !TextUtils.isEmpty(item.getItemStatusMessage()) ? item.getItemStatusMessage() : "");
        itemModel.setSellerBy(item.getMarketplaceMessage() != null && item.getMarketplaceMessage() != null ? item.getMarketplaceMessage() : "");

        List<BundleItem> bundleItems = item.getBundleItems();
        List<BundleItemModel> bundleItemModelList = new ArrayList<>();

        // As with shipping group items, the bundle list is attached only when the source list is
        // non-empty.
        if (bundleItems != null) {
            if (bundleItems.size() > 0) {
                for (BundleItem bundleItem : bundleItems) {
                    bundleItemModelList.add(mapFrom(bundleItem));
                }
                itemModel.setBundleItemModelList(bundleItemModelList);
            }
        }

        itemModel.setPackageApplied(BooleanUtils.isTrue(item.getPackageApplied()));
        itemModel.setDeliveryPriority(!TextUtils.isEmpty(item.getDeliveryPriority()) ? item.getDeliveryPriority() : "");
        itemModel.setInternationalProduct(BooleanUtils.isTrue(item.isInternationalProduct()));

        return itemModel;
    }

    /**
     * Copies the display name, image and SKU of a bundle component as they are, with no defaults.
     */
    private static BundleItemModel mapFrom(BundleItem bundleItem) {
        BundleItemModel bundleItemModel = new BundleItemModel();

        bundleItemModel.setItemDisplay(bundleItem.getItemDisplayName());
        bundleItemModel.setItemImage(bundleItem.getItemImage());
        bundleItemModel.setItemSku(bundleItem.getItemSku());

        return bundleItemModel;
    }
}

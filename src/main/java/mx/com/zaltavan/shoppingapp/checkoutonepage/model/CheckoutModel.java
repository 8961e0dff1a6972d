/*
 * Turns a one-page checkout summary DTO into a screen model. fromDto copies the coupon, order and
 * session fields, then builds the summary, payment, delivery, saved-product and shipping-group
 * models through their own factories. The digital-product flag is computed first because both
 * payment models receive it. Saved products are set before shipping groups because each group's
 * items are built against getProductsSaved(). Optional DTO parts that are null leave earlier field
 * values in place, so calling fromDto twice on one instance can mix old and new data.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.ShippingAddress;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.SummaryItem;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.SummaryShippingGroup;
import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.OnePageSummaryDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkout.model.BagSummaryModel;
import mx.com.zaltavan.shoppingapp.checkout.step0.model.SavedProductModel;
import mx.com.zaltavan.shoppingapp.checkout.step0.model.wrapper.SavedProductWrapper;
import mx.com.zaltavan.shoppingapp.common.AppContext;

public class CheckoutModel {

    private String orderID;
    private String couponCode;
    private String couponDescription;
    private PaymentMethodCheckoutModel paymentMethod;
    private PaymentMethodCheckoutModel paymentMethodEnganche;
    private BagSummaryModel summary;
    private DeliveryCheckoutModel delivery;
    private boolean isConsolidated;
    private boolean containsDigitalProduct;
    private String pageSessionId;

    private List<SavedProductModel> productsSaved = new ArrayList<>();
    private ArrayList<ModelShippingGroupOnePage> modelShippingGroupOnePage = new ArrayList<>();
    private ShippingAddress shippingAddress;

    public void fromDto(@NonNull OnePageSummaryDto dto) {
        // Must stay first, because the field it sets is passed to both payment-model factories
        // below.
        setContainsDigitalProduct(containsDigitalProducts(dto));
        setCouponCode(dto.getCouponCode());
        setOrderID(dto.getOrderID());
        setCouponDescription(dto.getCouponDescription());
        setPageSessionId(dto.getPageSessionId());
        // Without a total summary the previous summary is kept; on a fresh instance it stays null,
        // and getFormattedAmount and getProductsCount then throw NullPointerException.
        if (dto.getTotalSummary() != null)
            setSummary(BagSummaryModel.fromTotalSummary(dto.getTotalSummary(), true));
        setPaymentMethod(PaymentMethodCheckoutModel.fromDto(dto.getPaymentDetails(), containsDigitalProduct, dto.getDwPaymentDetail(), dto.getPointsPaymentDetails()));
        // The second payment model is rebuilt only when its detail exists, and it shares the
        // digital flag and the two extra payment details with the main one.
        if (dto.getPaymentDetailEnganche() != null) {
            setPaymentMethodEnganche(PaymentMethodCheckoutModel.fromDto(dto.getPaymentDetailEnganche(), containsDigitalProduct, dto.getDwPaymentDetail(), dto.getPointsPaymentDetails()));
        }
        // Built from the same shipping address that is also stored raw below; a missing address or
        // nickname yields the placeholder delivery without address.
        setDelivery(DeliveryCheckoutModel.fromDto(dto.getShippingAddress(), dto.getMotorcycleRegMessage(), dto.isWineRegFlag(), dto.getWineRegMessage(), dto.getWineRegAdviseMessage()));
        setShippingAddress(dto.getShippingAddress());
        setConsolidated(Boolean.valueOf(dto.getIsPackageEligible()));
        // Must precede the shipping-group mapping, which hands this list to each group's item
        // builder; when the DTO has none, the earlier list (initially empty) is reused.
        if (dto.getSavedForLaterProducts() != null) {
            setProductsSaved(SavedProductWrapper.transformToListSavedProducts(dto.getSavedForLaterProducts()));
        }

        if (dto.getShippingGroups() != null) {
            setModelShippingGroupOnePage(wrapperShippingGroupsFromDTO(dto.getShippingGroups()));
        }
    }

    public PaymentMethodCheckoutModel getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(PaymentMethodCheckoutModel paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPaymentMethodEnganche(PaymentMethodCheckoutModel paymentMethodEnganche) {
        this.paymentMethodEnganche = paymentMethodEnganche;
    }

    public PaymentMethodCheckoutModel getPaymentMethodEnganche() {
        return paymentMethodEnganche;
    }

    public DeliveryCheckoutModel getDelivery() {
        return delivery;
    }

    public void setDelivery(DeliveryCheckoutModel delivery) {
        this.delivery = delivery;
    }

    /**
     * Reads through summary, so fromDto must have found a total summary or setSummary must have
     * been called first.
     */
    public String getFormattedAmount() {
        return summary.getTotalPrice();
    }

    public int getProductsCount() {
        return summary.getProductCount();
    }

    public void setCouponDescription(String couponDescription) {
        this.couponDescription = couponDescription;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public BagSummaryModel getSummary() {
        return summary;
    }

    public void setSummary(BagSummaryModel summary) {
        this.summary = summary;
    }

    public boolean isConsolidated() {
        return isConsolidated;
    }

    public void setConsolidated(boolean consolidated) {
        isConsolidated = consolidated;
    }

    public List<SavedProductModel> getProductsSaved() {
        return productsSaved;
    }

    public void setProductsSaved(List<SavedProductModel> productsSaved) {
        this.productsSaved = productsSaved;
    }

    public String getPageSessionId() {
        return pageSessionId;
    }

    public void setPageSessionId(String pageSessionId) {
        this.pageSessionId = pageSessionId;
    }

    public ArrayList<ModelShippingGroupOnePage> getModelShippingGroupOnePage() {
        return modelShippingGroupOnePage;
    }

    /**
     * The current list is cleared before the reference is replaced, so any list obtained earlier
     * from the getter is emptied too. Passing back the very list the getter returned clears it and
     * then stores it empty.
     */
    public void setModelShippingGroupOnePage(ArrayList<ModelShippingGroupOnePage> modelShippingGroupOnePage) {
        this.modelShippingGroupOnePage.clear();
        this.modelShippingGroupOnePage = modelShippingGroupOnePage;
    }

    public boolean isContainsDigitalProduct() {
        return containsDigitalProduct;
    }

    public void setContainsDigitalProduct(boolean containsDigitalProduct) {
        this.containsDigitalProduct = containsDigitalProduct;
    }

    public void setShippingAddress(ShippingAddress shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    /**
     * Maps each DTO group to a ModelShippingGroupOnePage in the same order. TextUtils.isEmpty
     * treats null and empty alike, so every copied string ends up non-null. A null list gives an
     * empty result.
     */
    public ArrayList<ModelShippingGroupOnePage> wrapperShippingGroupsFromDTO(List<SummaryShippingGroup> groups) {
        ArrayList<ModelShippingGroupOnePage> listGroups = new ArrayList<>();
        if (groups != null) {
            for (SummaryShippingGroup group : groups) {
                ModelShippingGroupOnePage modelShippingGroupOnePage = new ModelShippingGroupOnePage();
                modelShippingGroupOnePage.setEventNumber(!TextUtils.isEmpty(group.getEventNumber()) ? group.getEventNumber() : "");
                modelShippingGroupOnePage.setFirstName(!TextUtils.isEmpty(group.getFirstName()) ? group.getFirstName() : "");
                modelShippingGroupOnePage.setLastName(!TextUtils.isEmpty(group.getLastName()) ? group.getLastName() : "");
                modelShippingGroupOnePage.setFirstNameAddress(!TextUtils.isEmpty(group.getFirstNameAddress()) ? group.getFirstNameAddress() : "");
                modelShippingGroupOnePage.setLastNameAddress(!TextUtils.isEmpty(group.getLastNameAddress()) ? group.getLastNameAddress() : "");
                modelShippingGroupOnePage.setItemType(!TextUtils.isEmpty(group.getItemType()) ? group.getItemType() : "");
                modelShippingGroupOnePage.setShippingGroupId(!TextUtils.isEmpty(group.getShippingGroupId()) ? group.getShippingGroupId() : "");
                modelShippingGroupOnePage.setPackageDeliveryDate(!TextUtils.isEmpty(group.getPackageDeliveryDate()) ? group.getPackageDeliveryDate() : "");
                modelShippingGroupOnePage.setPackageDeliveryError(!TextUtils.isEmpty(group.getPackageDeliveryError()) ? group.getPackageDeliveryError() : "");
                // Decides the final delivery error, replacing the value set just above. A null
                // error becomes empty. An error equal, ignoring case, to the localized
                // item-info-not-available message is swapped for the localized order_no_show_fee
                // text. Anything else is copied as is. Both lookups need a current activity in
                // AppContext.
                if(group.getPackageDeliveryError() != null){
                    if(group.getPackageDeliveryError().equalsIgnoreCase(AppContext.getInstance().getCurrentActivity().getString(R.string.error_edd_itemInfoNotAvailMessage))){
                        modelShippingGroupOnePage.setPackageDeliveryError(AppContext.getInstance().getCurrentActivity().getString(R.string.order_no_show_fee));
                    }else{
                        modelShippingGroupOnePage.setPackageDeliveryError(group.getPackageDeliveryError());
                    }
                }else{
                    modelShippingGroupOnePage.setPackageDeliveryError("");
                }
                // A null subtotal is not copied, so the group model keeps its own default.
                if (group.getSubTotal() != null) {
                    modelShippingGroupOnePage.setSubTotal(group.getSubTotal());
                }

                // Items are built by the group model from the DTO group together with the saved
                // products held at this moment.
                modelShippingGroupOnePage.setItems(modelShippingGroupOnePage.wrappItemsFromDTO(group, getProductsSaved()));
                listGroups.add(modelShippingGroupOnePage);
            }
        }
        return listGroups;
    }

    /**
     * Checks every item of every shipping group for a commerce item type equal to Digital,
     * ignoring case. The break leaves only the inner loop, so later groups are still scanned, but
     * the result cannot return to false. A null DTO, null groups or null items give false.
     * Example: groups holding [Physical] and [digital] return true.
     */
    public Boolean containsDigitalProducts(OnePageSummaryDto summaryDto) {
        boolean containsDigitalProduct = false;
        if (summaryDto != null && summaryDto.getShippingGroups() != null) {
            for (SummaryShippingGroup summaryShippingGroup : summaryDto.getShippingGroups()) {
                if (summaryShippingGroup.getItems() != null) {
                    for (SummaryItem summaryItem : summaryShippingGroup.getItems()) {
                        if (summaryItem.getCommerceItemType() != null && summaryItem.getCommerceItemType().equalsIgnoreCase("Digital")) {
                            containsDigitalProduct = true;
                            break;
                        }
                    }
                }
            }
        }
        return containsDigitalProduct;
    }
}

/*
 * Converts order-history and tracking responses from the web-service client into the app's display
 * models. convertToOrderGroupModel walks each purchase, copies payment and delivery data when
 * present, and sends each shipping group through convertToListBillingGroup. That method splits a
 * shipping group into one display group per product, then lets validateShippingGroupsCancel pick
 * which display group shows the cancel option. convertToBillingShippingGroup builds a single
 * tracking view from a tracking response, reusing the same product conversion. Every method is
 * static and the class keeps no state, but the cancel flags written during product conversion are
 * read and overwritten by the later grouping steps, so their order matters.
 */
package mx.com.zaltavan.shoppingapp.orders.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderModel.PaymentDto;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderModel.ProductDto;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderModel.PurchaseDto;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderModel.ShipmentHistoryDto;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderModel.ShippingGroupDto;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newTrackingOrder.SellerInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newTrackingOrder.ShippingInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newTrackingOrder.ShippmentStatusDetail;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newTrackingOrder.TrackingOrderDto;
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.BillingShippingGroupModel;
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.OrderGroupModel;
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.PaymentDetails;
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.ProductDetailModel;
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.SellerModel;
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.ShipmentStatusModel;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;

import org.apache.commons.lang3.BooleanUtils;

public class OrderWrapper {

    /**
     * Produces one OrderGroupModel per purchase, in response order, and copies the history-level
     * SOMS flag onto every order. When a purchase lacks payment, delivery or shipping groups, the
     * matching field is simply not set.
     */
    public static List<OrderGroupModel> convertToOrderGroupModel(ShipmentHistoryDto shipmentHistoryDto) {
        List<OrderGroupModel> orderList = new ArrayList<>();
        OrderGroupModel tempModel;
        PaymentDetails paymentDetails;
        for (PurchaseDto orderDto : shipmentHistoryDto.getPurchases()) {
            tempModel = new OrderGroupModel();
            tempModel.setOrderId(orderDto.getOrderId());
            tempModel.setPurchaseDate(orderDto.getPurchaseDate());
            tempModel.setSomsOrder(shipmentHistoryDto.isSomsOrder());
            if (orderDto.getPayment() != null) {
                paymentDetails = convertToPaymentDetails(orderDto.getPayment());
                tempModel.setPaymentDetails(paymentDetails);
            }
            // Only the delivery address name is kept from the delivery data.
            if (orderDto.getDelivery() != null) {
                tempModel.setDeliveryAddress(orderDto.getDelivery().getDeliveryAddressName());
            }
            if (orderDto.getShippingGroups() != null)
                tempModel.setGroups(convertToListBillingGroup(orderDto.getShippingGroups()));

            orderList.add(tempModel);
        }
        return orderList;
    }

    /**
     * Copies payment fields one to one; a missing total becomes 0 instead of failing on the
     * doubleValue call.
     */
    private static PaymentDetails convertToPaymentDetails(PaymentDto paymentDto) {
        PaymentDetails paymentDetails = new PaymentDetails();
        paymentDetails.setStatus(paymentDto.getPaymentStatus());
        paymentDetails.setCieReference(paymentDto.getReferenceNumber());
        paymentDetails.setDueDate(paymentDto.getExpirationDate());
        paymentDetails.setPaymentType(paymentDto.getPaymentType());
        paymentDetails.setColor(paymentDto.getPaymentStatusHexColor());
        paymentDetails.setTotalAmount(paymentDto.getTotal() != null ? paymentDto.getTotal().doubleValue() : 0);
        return paymentDetails;
    }

    /**
     * Emits one BillingShippingGroupModel per product, not per shipping group, so a shipping group
     * with three products yields three entries sharing the same id, order number and color. The
     * branch taken depends on whether any product in the group was canceled or refunded. The
     * result then passes through validateShippingGroupsCancel, which relies on these shared ids to
     * find the last entry of each group.
     */
    private static List<BillingShippingGroupModel> convertToListBillingGroup(List<ShippingGroupDto> shippingGroupDtoList) {
        List<BillingShippingGroupModel> billingShippingGroupModelList = new ArrayList<>();
        for (ShippingGroupDto shippingGroupDto : shippingGroupDtoList) {
            List<ProductDetailModel> productDetailModels = convertToProductDetail(shippingGroupDto.getProducts());
            // Once any product in the group carries a cancel authorization or refund id, every
            // cancel flag in the group is cleared first, so no entry shows the cancel option
            // unless validateShippingGroupsCancel turns it back on.
            if (containsCanceled(productDetailModels)) {
                for (ProductDetailModel productDetailModel : productDetailModels) {
                    productDetailModel.setCancelableShow(false);
                    productDetailModel.setCancelableAlertShow(false);
                    // Products still active in a group with cancellations keep the event data and
                    // delivery-estimate messages; canceled or refunded ones fall to the else
                    // branch, which blanks the event fields and sets no estimated delivery data.
                    if (TextUtils.isEmpty(productDetailModel.getCancelAuthorizationNo()) && TextUtils.isEmpty(productDetailModel.getSgRefundDetailsId())) {
                        BillingShippingGroupModel billingShippingGroupModel = new BillingShippingGroupModel();
                        billingShippingGroupModel.setEventNumber(shippingGroupDto.getEventNumber());
                        billingShippingGroupModel.setEventBeneficiary(shippingGroupDto.getEventBeneficiary());
                        billingShippingGroupModel.setId(shippingGroupDto.getShippingGroupId());
                        billingShippingGroupModel.setColor(shippingGroupDto.getOrderStatusHexColor());
                        billingShippingGroupModel.setPackageApplied(shippingGroupDto.isPackageApplied());
                        // A packaged shipment is identified by its package number, otherwise by
                        // its tracking number.
                        billingShippingGroupModel.setOrderNumber(shippingGroupDto.isPackageApplied() ? shippingGroupDto.getPackageNumber() : shippingGroupDto.getTrackingNumber());
                        billingShippingGroupModel.setOrderStatus(productDetailModel.getStatus());
                        // Delivery-estimate fields are filled only when the group has an EDD
                        // object; the date comes from the product, the messages and color from the
                        // group.
                        if (shippingGroupDto.getEdd() != null) {
                            billingShippingGroupModel.setEstimatedDeliveryDate(productDetailModel.getEstimatedDeliveryDate());
                            billingShippingGroupModel.setMessage(shippingGroupDto.getEdd().getDisclaimer());
                            billingShippingGroupModel.setMessageError(shippingGroupDto.getEdd().getEddError());
                            billingShippingGroupModel.setMessageColor(shippingGroupDto.getEdd().getColor());
                        }
                        List<ProductDetailModel> productDetails = new ArrayList<>();
                        productDetails.add(productDetailModel);
                        billingShippingGroupModel.setProducts(productDetails);
                        billingShippingGroupModel.setEddMessage(productDetailModel.getEddMessage());
                        billingShippingGroupModelList.add(billingShippingGroupModel);
                    } else {
                        BillingShippingGroupModel billingShippingGroupModel = new BillingShippingGroupModel();
                        billingShippingGroupModel.setEventNumber("");
                        billingShippingGroupModel.setEventBeneficiary("");
                        billingShippingGroupModel.setId(shippingGroupDto.getShippingGroupId());
                        billingShippingGroupModel.setColor(shippingGroupDto.getOrderStatusHexColor());
                        billingShippingGroupModel.setPackageApplied(shippingGroupDto.isPackageApplied());
                        billingShippingGroupModel.setOrderNumber(shippingGroupDto.isPackageApplied() ? shippingGroupDto.getPackageNumber() : shippingGroupDto.getTrackingNumber());
                        billingShippingGroupModel.setOrderStatus(productDetailModel.getStatus());
                        List<ProductDetailModel> productDetails = new ArrayList<>();
                        productDetails.add(productDetailModel);
                        billingShippingGroupModel.setProducts(productDetails);
                        billingShippingGroupModel.setEddMessage(productDetailModel.getEddMessage());
                        billingShippingGroupModelList.add(billingShippingGroupModel);
                    }
                }
            } else {
                // No product in this group is canceled or refunded, so every entry keeps event and
                // delivery-estimate data.
                for (ProductDetailModel productDetailModel : productDetailModels) {
                    BillingShippingGroupModel billingShippingGroupModel = new BillingShippingGroupModel();
                    billingShippingGroupModel.setEventNumber(shippingGroupDto.getEventNumber());
                    billingShippingGroupModel.setEventBeneficiary(shippingGroupDto.getEventBeneficiary());
                    billingShippingGroupModel.setId(shippingGroupDto.getShippingGroupId());
                    billingShippingGroupModel.setColor(shippingGroupDto.getOrderStatusHexColor());
                    billingShippingGroupModel.setPackageApplied(shippingGroupDto.isPackageApplied());
                    billingShippingGroupModel.setOrderNumber(shippingGroupDto.isPackageApplied() ? shippingGroupDto.getPackageNumber() : shippingGroupDto.getTrackingNumber());
                    billingShippingGroupModel.setOrderStatus(productDetailModel.getStatus());
                    if (shippingGroupDto.getEdd() != null) {
                        billingShippingGroupModel.setEstimatedDeliveryDate(productDetailModel.getEstimatedDeliveryDate());
                        billingShippingGroupModel.setMessage(shippingGroupDto.getEdd().getDisclaimer());
                        billingShippingGroupModel.setMessageError(shippingGroupDto.getEdd().getEddError());
                        billingShippingGroupModel.setMessageColor(shippingGroupDto.getEdd().getColor());
                    }
                    List<ProductDetailModel> productDetails = new ArrayList<>();
                    // cancelableShow is replaced by the alert flag, overriding the
                    // returnable-based value set in convertToProductDetail; both flags end up
                    // equal, with null treated as false.
                    productDetailModel.setCancelableShow(BooleanUtils.isTrue(productDetailModel.getCancelableAlertShow()));
                    productDetailModel.setCancelableAlertShow(BooleanUtils.isTrue(productDetailModel.getCancelableAlertShow()));
                    productDetails.add(productDetailModel);
                    billingShippingGroupModel.setProducts(productDetails);
                    billingShippingGroupModel.setEddMessage(productDetailModel.getEddMessage());
                    billingShippingGroupModelList.add(billingShippingGroupModel);
                }
            }
        }
        return validateShippingGroupsCancel(billingShippingGroupModelList);
    }

    /**
     * Marks the cancel option on one entry per shipping group id. The first pass records an id as
     * soon as any of its entries has a cancelable product; later entries with that id raise the
     * count, but only the id's presence matters to the second pass. For each recorded id, the
     * second pass finds the last entry with that id and turns on cancelableShow for its last
     * product, even if that product is not itself cancelable. Example: entries [SG1 with
     * returnable A, SG1 with non-returnable B] record SG1, and B, not A, gets the option. The list
     * is changed in place and returned.
     */
    private static List<BillingShippingGroupModel> validateShippingGroupsCancel(List<BillingShippingGroupModel> myBillingGroupList) {
        Map<String, Integer> hashMap = new HashMap<>();
        for (BillingShippingGroupModel itemBillingGroup : myBillingGroupList) {
            if (containsProductsCancelables(itemBillingGroup.getProducts())) {
                if (hashMap.containsKey(itemBillingGroup.getId())) {
                    int count = hashMap.get(itemBillingGroup.getId());
                    hashMap.put(itemBillingGroup.getId(), ++count);
                } else
                    hashMap.put(itemBillingGroup.getId(), 1);

            } else if (hashMap.containsKey(itemBillingGroup.getId())) {
                int count = hashMap.get(itemBillingGroup.getId());
                hashMap.put(itemBillingGroup.getId(), ++count);
            }
        }
        // Only the last group of each shipping group id shows the cancel option
        if (hashMap.size() > 0) {
            for (BillingShippingGroupModel itemBillingGroup : myBillingGroupList) {
                if (hashMap.containsKey(itemBillingGroup.getId())) {
                    // Scans from the end so the first match is the last entry with this id; the
                    // comparison ignores case.
                    for (int position = myBillingGroupList.size() - 1; position >= 0; position--) {
                        BillingShippingGroupModel item = myBillingGroupList.get(position);
                        if (item.getId().equalsIgnoreCase(itemBillingGroup.getId())) {
                            item.getProducts().get(item.getProducts().size() - 1).setCancelableShow(true);
                            // The alert is shown only if some product in that last entry already
                            // had its alert flag. Each entry built by convertToListBillingGroup
                            // holds one product, so this reads just that product's flag, which is
                            // false whenever its group had cancellations because those flags were
                            // cleared.
                            boolean showAlert = false;
                            for (ProductDetailModel i : item.getProducts()) {
                                if (i.getCancelableAlertShow()) {
                                    showAlert = true;
                                    break;
                                }
                            }
                            item.getProducts().get(item.getProducts().size() - 1).setCancelableAlertShow(showAlert);
                            // Removing the id makes later entries of the same group skip the
                            // search, so each id is handled once.
                            hashMap.remove(itemBillingGroup.getId());
                            break;
                        }
                    }
                }
            }
        }
        return myBillingGroupList;
    }

    /**
     * True when at least one product is neither canceled nor refunded and is returnable; an empty
     * list gives false.
     */
    private static boolean containsProductsCancelables(List<ProductDetailModel> productDetails) {
        for (ProductDetailModel productDetailModel : productDetails) {
            if (TextUtils.isEmpty(productDetailModel.getCancelAuthorizationNo()) && TextUtils.isEmpty(productDetailModel.getSgRefundDetailsId())) {
                if (productDetailModel.getReturnable()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True as soon as one product has a cancel authorization or a refund id. The converter stores
     * these as empty strings when absent, so an empty list or all-empty fields give false.
     */
    private static boolean containsCanceled(List<ProductDetailModel> productDetails) {
        for (ProductDetailModel productDetailModel : productDetails) {
            if (!TextUtils.isEmpty(productDetailModel.getCancelAuthorizationNo()) || !TextUtils.isEmpty(productDetailModel.getSgRefundDetailsId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps each product response one to one, in order. Null Boolean flags become false through
     * BooleanUtils.isTrue, and missing cancel authorization and refund ids are stored as empty
     * strings, which the cancel checks above rely on.
     */
    private static List<ProductDetailModel> convertToProductDetail(List<ProductDto> productDto) {
        List<ProductDetailModel> productDetailModelList = new ArrayList<>();
        for (ProductDto productDtoTemp : productDto) {
            ProductDetailModel productDetailModel = new ProductDetailModel();
            productDetailModel.setBundleId(productDtoTemp.getBundleId());
            productDetailModel.setName(productDtoTemp.getDisplayName());
            productDetailModel.setProductDisplayName(UiUtils.capitalizeFirstLetter(productDtoTemp.getProductDisplayName()));
            // Falls back to the small image when the main image is null or empty.
            productDetailModel.setImageUrl(TextUtils.isEmpty(productDtoTemp.getImage()) ? productDtoTemp.getSmallImage() : productDtoTemp.getImage());
            productDetailModel.setStatus(productDtoTemp.getItemStatus());
            productDetailModel.setEstimatedDeliveryDate(productDtoTemp.getEstimatedDeliveryDate());
            productDetailModel.setEddMessage(productDtoTemp.getEddMessage());
            productDetailModel.setInventoryStatus(productDtoTemp.isInventoryStatus());
            productDetailModel.setRating(productDtoTemp.getProductAvgRating());
            productDetailModel.setId(productDtoTemp.getProductId());
            productDetailModel.setQuantity(productDtoTemp.getQuantity());
            productDetailModel.setReviewNumber(productDtoTemp.getProductRatingCount());
            productDetailModel.setSku(productDtoTemp.getSku());
            productDetailModel.setProductId(TextUtils.isEmpty(productDtoTemp.getProductId()) ? "" : productDtoTemp.getProductId());
            productDetailModel.setCanGoPdp(BooleanUtils.isTrue(productDtoTemp.isCanGoToPdp()));
            productDetailModel.setHybrid(BooleanUtils.isTrue(productDtoTemp.isHybrid()));
            // A seller model is attached only when a seller name is present; otherwise the
            // product's seller stays unset. Each seller field is normalized to an empty string
            // when missing.
            if (!TextUtils.isEmpty(productDtoTemp.getSellerName())) {
                SellerModel sellerModel = new SellerModel();
                sellerModel.setName(!TextUtils.isEmpty(productDtoTemp.getSellerName()) ? productDtoTemp.getSellerName() : "");
                sellerModel.setId(TextUtils.isEmpty(productDtoTemp.getSellerOperatorId()) ? "" : productDtoTemp.getSellerOperatorId());
                sellerModel.setSkuId(TextUtils.isEmpty(productDtoTemp.getSellerSkuId()) ? "" : productDtoTemp.getSellerSkuId());
                sellerModel.setMessage((!TextUtils.isEmpty(productDtoTemp.getMarketplaceMessage())) ? productDtoTemp.getMarketplaceMessage() : "");
                sellerModel.setSellerId(TextUtils.isEmpty(productDtoTemp.getSellerId()) ? "" : productDtoTemp.getSellerId());
                sellerModel.setSellerSkuId(TextUtils.isEmpty(productDtoTemp.getSellerSkuId()) ? "" : productDtoTemp.getSellerSkuId());
                sellerModel.setSellerOperatorId(TextUtils.isEmpty(productDtoTemp.getSellerOperatorId()) ? "" : productDtoTemp.getSellerOperatorId());
                sellerModel.setOfferId(TextUtils.isEmpty(productDtoTemp.getOfferId()) ? "" : productDtoTemp.getOfferId());
                productDetailModel.setSeller(sellerModel);
            }
            productDetailModel.setColor(productDtoTemp.getProductColor());
            productDetailModel.setSize(productDtoTemp.getProductSize());
            productDetailModel.setBuyAgain(productDtoTemp.getBuyAgain());
            productDetailModel.setProductType(productDtoTemp.getProductType());
            // A product counts as returnable only if the response flag is true and it has no
            // cancel authorization; a refund id alone does not clear it.
            productDetailModel.setReturnable(BooleanUtils.isTrue(productDtoTemp.isReturnable()) && TextUtils.isEmpty(productDtoTemp.getCancelAuthorizationNo()));
            productDetailModel.setCancelAuthorizationNo(!TextUtils.isEmpty(productDtoTemp.getCancelAuthorizationNo()) ? productDtoTemp.getCancelAuthorizationNo() : "");
            productDetailModel.setSgRefundDetailsId(TextUtils.isEmpty(productDtoTemp.getSgRefundDetailsId()) ? "" : productDtoTemp.getSgRefundDetailsId());
            productDetailModel.setCancelableAlertShow(BooleanUtils.isTrue(productDtoTemp.isReturnableAlert()));
            // cancelableShow takes the raw returnable flag, ignoring cancellation;
            // convertToListBillingGroup later overwrites it for order-history entries.
            productDetailModel.setCancelableShow(BooleanUtils.isTrue(productDtoTemp.isReturnable()));
            productDetailModelList.add(productDetailModel);
        }
        return productDetailModelList;
    }

    /**
     * Builds the single group shown for one tracked order: products converted without the
     * per-product splitting or cancel validation used for order history, plus seller, shipping and
     * stage status data.
     */
    public static BillingShippingGroupModel convertToBillingShippingGroup(TrackingOrderDto trackingOrderDto) {
        BillingShippingGroupModel billingShippingGroupModel = new BillingShippingGroupModel();
        billingShippingGroupModel.setActualShipmentStatus(trackingOrderDto.getCurrentStatus());
        billingShippingGroupModel.setProducts(convertToProductDetail(trackingOrderDto.getProducts()));
        billingShippingGroupModel.setSellerModel(converToSellerModel(trackingOrderDto.getSellerInfo(), trackingOrderDto.getShipping()));
        billingShippingGroupModel.setStatus(convertToShippmentStatus(trackingOrderDto.getShippmentStatus()));
        return billingShippingGroupModel;
    }

    /**
     * Seller identity and rating fields are filled only when an operator id is present, and
     * destination and event fields only when an event number is present; carrier and third-party
     * shipping fields are copied in every case.
     */
    private static SellerModel converToSellerModel(SellerInfoDto sellerInfoDto, ShippingInfoDto shippingInfoDto) {
        SellerModel sellerModel = new SellerModel();
        if (!TextUtils.isEmpty(sellerInfoDto.getSellerOperatorId())) {
            sellerModel.setId(sellerInfoDto.getSellerOperatorId());
            sellerModel.setName(sellerInfoDto.getSellerName());
            sellerModel.setComment(sellerInfoDto.getCustomerComment());
            sellerModel.setRating(sellerInfoDto.getCustomerRating());
            sellerModel.setRateSeller(sellerInfoDto.isRateSeller());
        }
        if (!TextUtils.isEmpty(shippingInfoDto.getEventnumber())) {
            sellerModel.setDestination(shippingInfoDto.getDestinationname());
            sellerModel.setEventnumber(shippingInfoDto.getEventnumber());
            sellerModel.setFullDestination(shippingInfoDto.getFulldestination());
        }
        sellerModel.setShippingCarrier(shippingInfoDto.getShippingcarriertype());
        sellerModel.setThirdPartyLink(shippingInfoDto.getThirdpartylink());
        sellerModel.setThirdPartyNumber(shippingInfoDto.getThirdparty3plnum());
        return sellerModel;
    }

    /**
     * One status model per stage, keeping the response order.
     */
    private static List<ShipmentStatusModel> convertToShippmentStatus(List<ShippmentStatusDetail> shippmentStatusDetail) {
        List<ShipmentStatusModel> shipmentStatusList = new ArrayList<>();
        for (ShippmentStatusDetail item : shippmentStatusDetail) {
            ShipmentStatusModel shipmentStatusModel = new ShipmentStatusModel();
            shipmentStatusModel.setDate(item.getStageDate());
            shipmentStatusModel.setId(item.getStageId());
            shipmentStatusModel.setName(item.getStageName());
            shipmentStatusList.add(shipmentStatusModel);
        }
        return shipmentStatusList;
    }
}

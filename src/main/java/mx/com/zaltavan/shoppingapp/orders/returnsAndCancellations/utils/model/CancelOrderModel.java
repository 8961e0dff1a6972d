/*
 * Builds and carries the data for an order-cancellation screen: a parcelable holder of item and
 * reason lists plus order-level fields, and static converters from an order-detail DTO.
 * wrapperOrder walks each shipping group and each commerce item inside it, passing every item to
 * wrapperProductDetail together with the group id, the tracking number, the order number and the
 * order's payment details. wrapperProductDetail flattens the item and its refund details into a
 * CancelOrderItemModel, substituting empty strings, zeros or false for missing values. An item's
 * selectability comes from isSelectable and is then forced off for gift items. Parceling carries
 * only the two lists.
 */
package mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation.DwPaymentDetails;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.Commerceitems;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.OrderDetailDto;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.Shippingdetails;

public class CancelOrderModel implements Parcelable {

    /**
     * Starts null and is only reached through its accessors; it is not written to the parcel.
     */
    private List<Shippingdetails> shippingdetailsList;
    /**
     * Both lists start empty, so the getters return a non-null list on a new instance, but the
     * setters accept any list, null included; these two lists are the only state that survives
     * parceling.
     */
    private ArrayList<CancelOrderItemModel> arrayItems = new ArrayList<CancelOrderItemModel>();
    private ArrayList<CancelOrderReasonCancelItemModel> arrayReasons = new ArrayList<CancelOrderReasonCancelItemModel>();
    private String orderId;
    private String shippingGroupId;
    private String returnReasonId;
    private String returnReasonName;
    /**
     * Boxed Booleans stay null until set, so unboxing a getter result into a boolean throws a
     * NullPointerException on an instance where the value was never assigned.
     */
    private Boolean hasSpecialPromotion;
    private Boolean hasRegalPromotion;
    private DwPaymentDetails dwPaymentDetails;


    public DwPaymentDetails getDwPaymentDetails() {
        return dwPaymentDetails;
    }

    public void setDwPaymentDetails(DwPaymentDetails dwPaymentDetails) {
        this.dwPaymentDetails = dwPaymentDetails;
    }

    public List<Shippingdetails> getShippingdetailsList() {
        return shippingdetailsList;
    }

    public void setShippingdetailsList(List<Shippingdetails> shippingdetailsList) {
        this.shippingdetailsList = shippingdetailsList;
    }

    public CancelOrderModel() {
    }

    public ArrayList<CancelOrderItemModel> getArrayItems() {
        return arrayItems;
    }

    public void setArrayItems(ArrayList<CancelOrderItemModel> arrayItems) {
        this.arrayItems = arrayItems;
    }

    public ArrayList<CancelOrderReasonCancelItemModel> getArrayReasons() {
        return arrayReasons;
    }

    public void setArrayReasons(ArrayList<CancelOrderReasonCancelItemModel> arrayReasons) {
        this.arrayReasons = arrayReasons;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getShippingGroupId() {
        return shippingGroupId;
    }

    public void setShippingGroupId(String shippingGroupId) {
        this.shippingGroupId = shippingGroupId;
    }

    public String getReturnReasonId() {
        return returnReasonId;
    }

    public void setReturnReasonId(String returnReasonId) {
        this.returnReasonId = returnReasonId;
    }

    public void setReturnReasonName(String returnReasonName) {
        this.returnReasonName = returnReasonName;
    }

    public String getReturnReasonName() {
        return returnReasonName;
    }

    public Boolean getHasSpecialPromotion() {
        return hasSpecialPromotion;
    }

    public void setHasSpecialPromotion(Boolean hasSpecialPromotion) {
        this.hasSpecialPromotion = hasSpecialPromotion;
    }

    public Boolean getHasRegalPromotion() {
        return hasRegalPromotion;
    }

    public void setHasRegalPromotion(Boolean hasRegalPromotion) {
        this.hasRegalPromotion = hasRegalPromotion;
    }

    public static ArrayList<CancelOrderItemModel> wrapperOrder(OrderDetailDto pOrder) {

        ArrayList<CancelOrderItemModel> result = new ArrayList<>();

        // A null order or a null shipping list gives an empty list, never null.
        if (pOrder != null && pOrder.getShippingdetails() != null) {

            for (Shippingdetails shippingDetailsDto : pOrder.getShippingdetails()) {

                // A missing or empty group id becomes "", so every item built below carries a
                // non-null group id.
                String shipingGroupId = !TextUtils.isEmpty(shippingDetailsDto.getShippinggroupid()) ? shippingDetailsDto.getShippinggroupid() : "";

                // Groups without commerce items add nothing; the result keeps group order and then
                // item order, one entry per item, so groups holding 2 and 3 items give 5 entries.
                if (shippingDetailsDto.getCommerceitems() != null) {

                    for (Commerceitems commerceItems : shippingDetailsDto.getCommerceitems()) {
                        result.add(wrapperProductDetail(
                                commerceItems, pOrder.getDwPaymentDetails(),
                                shipingGroupId, shippingDetailsDto.getTrackingnumber(),
                                pOrder.getOrdernumber()));
                    }

                }
            }

        }
        return result;
    }

    public static CancelOrderItemModel wrapperProductDetail(Commerceitems pProductDetail, DwPaymentDetails paymentDetails, String pShippingGrupId,
                                                            String pTrackingNumber, String pOdernNumer) {

        CancelOrderItemModel cancel = new CancelOrderItemModel();

        // Each text field falls back to "" when the item is null or the value is empty, so these
        // strings on the item model are never null.
        cancel.setItemImage(pProductDetail != null && !TextUtils.isEmpty(pProductDetail.getSmallimage()) ? pProductDetail.getSmallimage() : "");
        cancel.setItemName(pProductDetail != null && !TextUtils.isEmpty(pProductDetail.getDisplayname()) ? pProductDetail.getDisplayname() : "");
        cancel.setItemSku(pProductDetail != null && !TextUtils.isEmpty(pProductDetail.getSkuid()) ? pProductDetail.getSkuid() : "");
        cancel.setSellerSkuId(pProductDetail != null && !TextUtils.isEmpty(pProductDetail.getSellerskuid()) ? pProductDetail.getSellerskuid() : "");
        cancel.setItemProductId(pProductDetail != null && !TextUtils.isEmpty(pProductDetail.getProductid()) ? pProductDetail.getProductid() : "");
        cancel.setGift(pProductDetail != null && pProductDetail.isGwpItem());
        cancel.setItemStatus(pProductDetail != null && !TextUtils.isEmpty(pProductDetail.getItemstatus()) ? pProductDetail.getItemstatus() : "");
        // Quantity falls back to 0 and price to 0.0 when the item or its amount is missing; a
        // present amount is converted with doubleValue.
        cancel.setItemQuantity(pProductDetail != null ? pProductDetail.getQuantity() : 0);
        cancel.setItemPrice(pProductDetail != null && pProductDetail.getAmount() != null ? pProductDetail.getAmount().doubleValue() : 0d);
        // An absent or empty seller name is replaced with the fixed label "Tienda Ejemplo".
        cancel.setItemSeller(pProductDetail != null && pProductDetail.getSellername() != null && !TextUtils.isEmpty(pProductDetail.getSellername()) ? pProductDetail.getSellername() : "Tienda Ejemplo");
        cancel.setShippingGroupId(pShippingGrupId);
        // From here on pProductDetail is dereferenced directly, so callers must pass a non-null
        // item; wrapperOrder passes elements taken from the DTO's item list.
        cancel.setItemCommerceId(!TextUtils.isEmpty(pProductDetail.getCommerceItemId()) ? pProductDetail.getCommerceItemId() : "");
        // Every item starts unselected, whatever state it held on the server.
        cancel.setSelected(false);
        // Gives the first selectable value; the gift check further down can still turn it off.
        cancel.setSelectable(isSelectable(pProductDetail));
        cancel.setSomsCancelStatus(!TextUtils.isEmpty(pProductDetail.getSomsCancelStatus()) ? pProductDetail.getSomsCancelStatus() : "");
        cancel.setPromoDescription(pProductDetail.getPromotion() != null ? pProductDetail.getPromotion() : "");
        // Replaces the value set a few lines above; both null and empty statuses still end as "".
        cancel.setSomsCancelStatus(pProductDetail.getSomsCancelStatus() != null ? pProductDetail.getSomsCancelStatus() : "");
        // When an item has no refund details, every refund field defaults: strings to "", the
        // cancelled quantities to 0 and the refunded amount to 0.0.
        cancel.setOmsCancelledState(pProductDetail.getRefundDetails() != null && !TextUtils.isEmpty(pProductDetail.getRefundDetails().getOmsCancelledState()) ? pProductDetail.getRefundDetails().getOmsCancelledState() : "");
        cancel.setNoAuthorization(pProductDetail.getRefundDetails() != null && !TextUtils.isEmpty(pProductDetail.getRefundDetails().getNoAuthorization()) ? pProductDetail.getRefundDetails().getNoAuthorization() : "");
        cancel.setRefundCancelledQuantity(pProductDetail.getRefundDetails() != null ? pProductDetail.getRefundDetails().getRefundCancelledQuantity() : 0);
        cancel.setCancelTransactionId(pProductDetail.getRefundDetails() != null && !TextUtils.isEmpty(pProductDetail.getRefundDetails().getCancelTransactionId()) ? pProductDetail.getRefundDetails().getCancelTransactionId() : "");
        cancel.setOmsCancelledRequestNumber(pProductDetail.getRefundDetails() != null && !TextUtils.isEmpty(pProductDetail.getRefundDetails().getOmsCancelledRequestNumber()) ? pProductDetail.getRefundDetails().getOmsCancelledRequestNumber() : "");
        cancel.setOmsCancelledQuantity(pProductDetail.getRefundDetails() != null ? pProductDetail.getRefundDetails().getOmsCancelledQuantity() : 0);
        cancel.setRefund_id(pProductDetail.getRefundDetails() != null && !TextUtils.isEmpty(pProductDetail.getRefundDetails().getRefund_id()) ? pProductDetail.getRefundDetails().getRefund_id() : "");
        cancel.setCancellationStatus(pProductDetail.getRefundDetails() != null && !TextUtils.isEmpty(pProductDetail.getRefundDetails().getCancellationStatus()) ? pProductDetail.getRefundDetails().getCancellationStatus() : "");
        cancel.setRefundCancelledAmount(pProductDetail.getRefundDetails() != null ? pProductDetail.getRefundDetails().getRefundCancelledAmount() : 0d);
        cancel.setTrackingNumber(pTrackingNumber);
        cancel.setOrderNumber(pOdernNumer);

        //Дополнительные проперти Dw
        cancel.setDwBonusMsg(pProductDetail.getDwBonusMsg());
        // The bonus message and amount are copied with no default, so they may stay null.
        cancel.setdWBonusAmount(pProductDetail.getdWBonusAmount());

        // Gift items are never selectable; for example, a gift item whose cancel status is "1"
        // ends with selectable set to false.
        if (cancel.isGift()) {
            cancel.setSelectable(false);
        }

        // Promotion flags are copied unchanged from the commerce item.
        cancel.setMedPromo(pProductDetail.isMedPromo());

        cancel.setDiscountPromo(pProductDetail.isDiscountPromo());

        return cancel;
    }

    /*
     * Обарботка понятия selectable
     * */
    static boolean isSelectable(Commerceitems commerceitems) {
        //selectable будет true  если SomsCancelStatus = 1, в противном false

        return !TextUtils.isEmpty(commerceitems.getSomsCancelStatus()) && commerceitems.getSomsCancelStatus().equalsIgnoreCase("1");
    }

    /**
     * Reads in the order writeToParcel writes: the typed item list first, then the reason list.
     * Every other field comes back null.
     */
    protected CancelOrderModel(Parcel in) {
        arrayItems = in.createTypedArrayList(CancelOrderItemModel.CREATOR);
        // readList appends into the list it is given, so a new empty list has to exist before the
        // read.
        arrayReasons = new ArrayList<CancelOrderReasonCancelItemModel>();
        in.readList(arrayReasons, CancelOrderReasonCancelItemModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these two writes must match the reads in the Parcel constructor, or the
        // lists are rebuilt from the wrong bytes.
        dest.writeTypedList(arrayItems);
        dest.writeList(arrayReasons);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are zero.
        return 0;
    }

    /**
     * The Parcelable machinery calls this to rebuild instances and arrays of instances from a
     * parcel.
     */
    public static final Creator<CancelOrderModel> CREATOR = new Creator<CancelOrderModel>() {
        @Override
        public CancelOrderModel createFromParcel(Parcel in) {
            return new CancelOrderModel(in);
        }

        @Override
        public CancelOrderModel[] newArray(int size) {
            return new CancelOrderModel[size];
        }
    };
}

/*
 * Turns order and tracking responses into MyShoppingModel objects for the purchases screens.
 * getListProducts walks every order's items and builds one model per item: it copies the plain
 * fields from the order and item, derives flags such as delivery type, tracking and warnings, and
 * runs logicStatusString to choose the status text, date, label and colors. Each model is tagged
 * before it is returned. wrapperTrackingItem builds a separate, fuller model from a single
 * tracking response, including address fields and the staged delivery timeline. Several
 * derivations read values already written to the model or normalized on the item, so the order of
 * steps inside getMyShoppingModel matters.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.utils.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mitedor.apigeeshoppings.dto.getOrders.ConsultingServiceTickets;
import com.mitedor.apigeeshoppings.dto.getOrders.Items;
import com.mitedor.apigeeshoppings.dto.getOrders.Orders;
import com.mitedor.apigeeshoppings.dto.trackItem.DeliveryStatus;
import com.mitedor.apigeeshoppings.dto.trackItem.TrackItemDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.home.DeliveryType;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.home.ServiceType;
import mx.com.zaltavan.shoppingapp.tagging.utils.TaggingComponent;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Holds only static members; every method works on its arguments and the models it creates, apart
 * from the public string constants below.
 */
public class WrapperMyShoppingModelV2 {

    /**
     * Default for missing text; several branches compare against it with equals, so an empty date
     * or product type takes the EMPTY cases.
     */
    public static String EMPTY = "";
    /**
     * Product type that marks digital goods; most checks compare it case-sensitively with equals,
     * but isDetail ignores case.
     */
    public static String DIGITAL = "Digital";
    /**
     * Status text shown for air-time purchases, chosen in logicStatusString when the product type
     * is air time in any letter case.
     */
    public static String PURCHASE_ONLINE_AIR_TIME = "Compra de tiempo aire";
    /**
     * Delivery status that marks a purchase made in a physical store; the click-and-collect flag
     * and the status branch match it trimmed and ignoring case, but getDeliveryType needs an exact
     * match.
     */
    public static String BUY_STORE = "Compra en tienda";
    /**
     * Lowercase fragment searched for in the lowercased delivery status, so any status containing
     * it in any letter case counts as delivered.
     */
    public static String ENTREGADO = "entregado";

    /**
     * Produces one model per item, ordered by order and then by item, and skips orders whose item
     * list is null; an order with an empty list adds nothing. Each model goes to tagProduct before
     * it is added, so tagging sees the fully built model. Example: orders with 2 items, 3 items
     * and a null item list give a list of 5.
     */
    @NonNull
    private static ArrayList<MyShoppingModel> getShoppings(final List<Orders> orderList) {
        final ArrayList<MyShoppingModel> myShoppingModels = new ArrayList<>(0);
        orderList.stream()
                .filter(order -> order.getItems() != null)
                .forEach(order -> order.getItems().stream()
                        .map(item -> getMyShoppingModel(order, item))
                        .forEach(myShoppingModel -> {
                            tagProduct(myShoppingModel);
                            myShoppingModels.add(myShoppingModel);
                        }));
        return myShoppingModels;
    }

    /**
     * Public entry point for the order list; it returns the ArrayList built by getShoppings.
     */
    public static List<MyShoppingModel> getListProducts(final List<Orders> orderList) {
        return getShoppings(orderList);
    }

    /**
     * Builds one model from an order and one of its items. Most text fields pass through
     * StringUtils.defaultString, so null becomes empty. The derived flags and the status block
     * come afterwards because they read values set earlier on the model or normalized on the item.
     * The item DTO itself is also modified (product type and small image), so the same Items
     * object keeps these defaults afterwards.
     */
    @NonNull
    private static MyShoppingModel getMyShoppingModel(final Orders order, final Items item) {
        final MyShoppingModel myShoppingModel = new MyShoppingModel();
        // Writes the empty default back into the item so that every later equals(DIGITAL) or
        // equalsIgnoreCase on the product type, here and in logicStatusString, runs on a non-null
        // string.
        item.setProductType(item.getProductType() != null ? item.getProductType() : EMPTY);

        // Boxed Boolean flags go through BooleanUtils.isTrue, so a null value reads as false.
        myShoppingModel.setShoppingGift(BooleanUtils.isTrue(item.getGiftWithPurchase()));
        myShoppingModel.setShoppingPersonalpurchase(BooleanUtils.isTrue(order.getPersonalPurchase()));
        myShoppingModel.setShoppingId(StringUtils.defaultString(item.getProductId()));
        myShoppingModel.setShoppingStore(StringUtils.defaultString(order.getStoreName()));
        myShoppingModel.setShoppingItemId(StringUtils.defaultString(item.getItemId()));
        myShoppingModel.setShoppingSku(StringUtils.defaultString(item.getSkuId()));
        myShoppingModel.setShoppingTitle(StringUtils.defaultString(item.getDisplayName()));
        myShoppingModel.setAssociatedServiceType(item.getAssociatedServiceType());
        myShoppingModel.setShoppingOrderNumber(StringUtils.defaultString(order.getOrderRef()));
        myShoppingModel.setShoppingGiftTableNumber(StringUtils.defaultString(order.getEventNumber()));
        myShoppingModel.setDeliveryDate(StringUtils.defaultString(order.getDeliveryDate()));
        myShoppingModel.setShoppingDateD(StringUtils.defaultString(order.getPurchaseDate()));
        myShoppingModel.setSomsCancelStatus(BooleanUtils.isTrue(item.getSomsCancelStatus()));
        myShoppingModel.setSourceShipId(StringUtils.defaultString(order.getSourceShipId()));
        myShoppingModel.setShoppingSourceOrderId(StringUtils.defaultString(order.getSourceOrderId()));
        myShoppingModel.setShoppingImageUrl(StringUtils.defaultString(item.getSmallImage()));
        // getImage also replaces a null small image with an empty string on the item, which its
        // own equals checks rely on.
        myShoppingModel.setUrlImage(getImage(item));
        // A missing quantity counts as one unit; for example, null gives 1 and 3 gives 3.
        myShoppingModel.setShoppingQuantity(item.getQuantity() != null ? item.getQuantity().intValue() : 1);
        myShoppingModel.setShoppingProductType(StringUtils.defaultString(item.getProductType()));
        myShoppingModel.setShoppingCanal(StringUtils.defaultString(order.getCanal()));
        myShoppingModel.setShoppingDepartmentId(StringUtils.defaultString(item.getDepartmentId()));
        // The order-level cancel and return flags join the item flags in the cancelled and
        // refunded branches of logicStatusString.
        myShoppingModel.setCancelFlag(order.isCancelFlag());
        myShoppingModel.setReturnFlag(order.isReturnFlag());
        myShoppingModel.setCancelled(item.getCancelled());
        myShoppingModel.setRefounded(item.isRefounded());
        myShoppingModel.setDetail(isDetail(item, order));
        myShoppingModel.setDfProductKey(item.getDfProductKey());
        // Click-and-collect applies when the order flag is set or the item was bought in store;
        // for example, a delivery status of " compra en tienda " matches after trimming and
        // ignoring case.
        myShoppingModel.setClickAndC(order.getCnc() || (item.getDeliveryStatus() != null && item.getDeliveryStatus().trim().equalsIgnoreCase(BUY_STORE.trim())));
        // The nickname must be on the model before isLocation reads it back two steps later.
        myShoppingModel.setNickName(getNickName(order));
        myShoppingModel.setPurchaseSuccess(isPurchaseSuccess(item));
        myShoppingModel.setShowWarning(isShowWarning(item));
        myShoppingModel.setLocation(isLocation(item, myShoppingModel));
        myShoppingModel.setDeliveryType(getDeliveryType(item, order));
        myShoppingModel.setEventName(order.getEventName());
        myShoppingModel.setUncatalogued(isUncatalogued(item));
        myShoppingModel.setPaymentPending(item.getPaymentPending());
        myShoppingModel.setCnccounter(item.getCncCounter());
        myShoppingModel.setStatusIndicator(item.getStatusIndicator());
        myShoppingModel.setEstimatedDeliveryDate(item.getEstimatedDeliveryDate());
        myShoppingModel.setModifiedEstimatedDeliveryDate(item.getModifiedEstimatedDeliveryDate());

        myShoppingModel.setCurrentStatus(item.getCurrentStatus());
        // The warranty section is shown whenever the ticket block exists, whatever its status.
        myShoppingModel.setShoppingShowWarranty(item.getConsultingServiceTickets() != null);
        final ServicesTickets orderServices = wrapServices(item.getConsultingServiceTickets());
        myShoppingModel.setTickets(orderServices);

        // This list path detects only the connection/demonstration service; the other service
        // flags are set only by wrapperTrackingItem.
        if (item.getAvailableServices() != null && !item.getAvailableServices().isEmpty()) {
            for (final String service : item.getAvailableServices()) {
                if (service != null && service.equalsIgnoreCase("Conexión/Demostración CS")) {
                    myShoppingModel.setAvailableConection(true);
                }
            }
        }
        // For delivered items, a delivery date with no '+' and no ':' replaces the model's
        // modified estimated date, while values carrying a time or offset part are skipped.
        // logicStatusString reads the item's own modified date, not this model field, so this
        // override does not change the date it chooses.
        if (item.getDeliveryStatus() != null && item.getDeliveryStatus().toLowerCase().contains(ENTREGADO)) {
            if (item.getDeliveryDate() != null && !item.getDeliveryDate().isEmpty() && !item.getDeliveryDate().contains("+") && !item.getDeliveryDate().contains(":")) {
                myShoppingModel.setModifiedEstimatedDeliveryDate(item.getDeliveryDate());
            }
        }
        // The status block runs after click-and-collect, product type and counter are on the
        // model, because logicStatusString reads isClickAndC, getShoppingProductType and
        // getCnccounter.
        final boolean hasTracking = isHasTracking(order, item);
        logicStatusString(hasTracking, StringUtils.defaultString(order.getPurchaseDate()), item, myShoppingModel, order);
        // Warranty description and color come from the wrapped tickets. getColor gets a non-null
        // status here because wrapServices defaults it to empty, which maps to the lead color.
        if (myShoppingModel.getTickets() != null) {
            myShoppingModel.setShoppingWarantyDescription(myShoppingModel.getTickets().getServicesStatusDescription());
            myShoppingModel.setShoppingWarantyColor(WrapperMyShoppingModelV2.getColor(myShoppingModel.getTickets().getStatus()));
        }
        // Variant fields are filled only when variant info exists; otherwise they stay at the
        // model's own defaults.
        if (item.getVariantInfo() != null) {
            myShoppingModel.setColor(StringUtils.defaultString(item.getVariantInfo().getColor()));
            myShoppingModel.setSize(StringUtils.defaultString(item.getVariantInfo().getSize()));
            myShoppingModel.setMaterial(StringUtils.defaultString(item.getVariantInfo().getMaterial()));
            myShoppingModel.setDimensions(StringUtils.defaultString(item.getVariantInfo().getDimensions()));
            myShoppingModel.setTexture(StringUtils.defaultString(item.getVariantInfo().getTexture()));
        }
        return myShoppingModel;
    }

    /**
     * Returns the address nickname, or EMPTY when the address or the nickname is missing, so this
     * path never stores null.
     */
    private static String getNickName(final Orders order) {
        if (order.getAddress() != null) {
            if (order.getAddress().getNickName() != null) {
                return order.getAddress().getNickName();
            }
        }
        return EMPTY;
    }

    /**
     * An item counts as uncatalogued when either the small image or the product id is missing or
     * empty; for example, an item with an id but no image counts.
     */
    private static boolean isUncatalogued(final Items item) {
        return StringUtils.defaultString(item.getSmallImage()).isEmpty() ||
                StringUtils.defaultString(item.getProductId()).isEmpty();
    }

    /**
     * True for a successful, non-digital purchase; it relies on setNickName having already run on
     * the model.
     */
    private static boolean isLocation(final Items item, final MyShoppingModel myShoppingModel) {
        return isPurchaseSuccess(item) && !item.getProductType().equals(DIGITAL) && myShoppingModel.getNickName() != null;
    }

    /**
     * Warns on a successful digital purchase whose download key is null or empty; for example, a
     * digital item that is not cancelled, with key "", gives true.
     */
    private static boolean isShowWarning(final Items item) {
        return item.getProductType().equals(DIGITAL) && (item.getDfProductKey() == null || (item.getDfProductKey() != null && item.getDfProductKey().isEmpty())) && isPurchaseSuccess(item);
    }

    /**
     * Tracking is offered only when the order has tracking, the item has a current status and a
     * true status indicator, the purchase is in good standing (the same four checks as
     * isPurchaseSuccess) and the product is not digital.
     */
    private static boolean isHasTracking(final Orders order, final Items item) {
        return order.getHasTracking() && item.getCurrentStatus() != null && item.getStatusIndicator() && !item.getCancelled() && !item.isRefounded() && !item.getPaymentPending() && !item.getPaymentExpired() && !item.getProductType().equals(DIGITAL);
    }

    /**
     * Good standing means not cancelled, not refunded, payment not pending and payment not
     * expired; isShowWarning, isLocation, isHasTracking and isShowErrorDate reuse this rule or its
     * checks.
     */
    private static boolean isPurchaseSuccess(final Items item) {
        return !item.getCancelled() && !item.isRefounded() && !item.getPaymentPending() && !item.getPaymentExpired();
    }

    /**
     * Picks the first matching type: click-and-collect when the order flag is set, then home
     * delivery for a tracked item with an address, then STORE for an exact, case-sensitive
     * BUY_STORE status, otherwise DEFAULT. For example, a non-CnC order without tracking and
     * status "Compra en tienda" gives STORE.
     */
    private static DeliveryType getDeliveryType(final Items item, final Orders order) {
        DeliveryType deliveryType = DeliveryType.DEFAULT;
        if (order.getCnc()) {
            deliveryType = DeliveryType.CLICK_AND_COLLECT;
        } else if (isHasTracking(order, item) && !order.getCnc() && order.getAddress() != null) {
            deliveryType = DeliveryType.DOMICILIO;
        } else if (item.getDeliveryStatus() != null && item.getDeliveryStatus().equals(BUY_STORE)) {
            deliveryType = DeliveryType.STORE;
        }
        return deliveryType;
    }

    /**
     * Returns either a drawable resource id or a URL string, hence the Object type. Four fixed SKU
     * ids always get the generic certificate drawable. Otherwise an image starting with "https" is
     * used as is, two placeholder keys map to fixed asset URLs, and anything else, including the
     * empty string, falls back to the generic drawable.
     */
    private static Object getImage(final Items item) {
        // Normalizes a missing image on the item itself so the equals calls below never meet null.
        if (item.getSmallImage() == null) {
            item.setSmallImage("");
        }
        return item.getSkuId().equals("790000002501") ?
                R.drawable.cert_gift_generic :
                item.getSkuId().equals("790000005003") ?
                        R.drawable.cert_gift_generic :
                        item.getSkuId().equals("790000007502") ?
                                R.drawable.cert_gift_generic :
                                item.getSkuId().equals("790000010007") ?
                                        R.drawable.cert_gift_generic :
                                        !TextUtils.isEmpty(item.getSmallImage()) && item.getSmallImage().startsWith("https") ?
                                                item.getSmallImage() :
                                                item.getSmallImage().equals("image2") ?
                                                        "https://assets.store.example/assets/images/categorias/Pruebas/Restaurante.jpg" :
                                                        item.getSmallImage().equals("image3") ?
                                                                "https://assets.store.example/assets/images/categorias/Pruebas/Dulceria.jpg" :
                                                                R.drawable.zaltavan_generico;
    }

    /**
     * The detail view applies to gift certificates and digital products, both matched ignoring
     * case, and to any item whose order has no tracking.
     */
    private static boolean isDetail(final Items item, final Orders Order) {
        return (!TextUtils.isEmpty(item.getProductType()) && item.getProductType().equalsIgnoreCase("Gift Certificate"))
                || item.getProductType().equalsIgnoreCase(DIGITAL) || !Order.getHasTracking();
    }

    /**
     * Returns null when there are no tickets, and the list path then hides the warranty block.
     * Otherwise it copies the fields with defaults (empty text, false, 0 tickets in process) and
     * maps the status to a description ignoring case; unknown or empty statuses give an empty
     * description. For example, "service_done" gives "Servicio finalizado".
     */
    private static ServicesTickets wrapServices(final ConsultingServiceTickets consultingServiceTickets) {
        ServicesTickets servicesTickets;
        if (consultingServiceTickets == null) {
            servicesTickets = null;
        } else {
            servicesTickets = new ServicesTickets();
            servicesTickets.setStatus(StringUtils.defaultString(consultingServiceTickets.getStatus()));
            servicesTickets.setServicesClosedTickets(BooleanUtils.isTrue(consultingServiceTickets.getClosedTickets()));
            servicesTickets.setServicesTicketsInProcess(consultingServiceTickets.getTicketsInProcess() != null ? consultingServiceTickets.getTicketsInProcess().intValue() : 0);
            servicesTickets.setSiebelTicketId(StringUtils.defaultString(consultingServiceTickets.getSiebelTicketId()));
            servicesTickets.setServicesStatusDescription(servicesTickets.getStatus().equalsIgnoreCase("TICKET_CREATED") ? "Servicio solicitado" :
                    servicesTickets.getStatus().equalsIgnoreCase("SERVICE_TODAY") ? "Hoy se realiza tu servicio" :
                            servicesTickets.getStatus().equalsIgnoreCase("SERVICE_DONE") ? "Servicio finalizado" :
                                    servicesTickets.getStatus().equalsIgnoreCase("SERVICE_CANCELLED") ? "Servicio cancelado" :
                                            servicesTickets.getStatus().equalsIgnoreCase("SERVICE_PENDING") ? "Tu servicio está pendiente" : "");
        }
        return servicesTickets;
    }

    /**
     * Maps a ticket status to a color read through the current activity held by AppContext. The
     * switch is case-sensitive, unlike the description mapping: "SERVICE_DONE" gives fine, while
     * "service_done" falls to the default lead color.
     */
    public static int getColor(final String status) {
        switch (status) {
            case "SERVICE_TODAY":
            case "SERVICE_DONE":
            case "TICKET_CREATED":
                return AppContext.getInstance().getCurrentActivity().getColor(R.color.fine);
            case "SERVICE_PENDING":
                return AppContext.getInstance().getCurrentActivity().getColor(R.color.warn);
            case "SERVICE_CANCELLED":
                return AppContext.getInstance().getCurrentActivity().getColor(R.color.error);
            default:
                return AppContext.getInstance().getCurrentActivity().getColor(R.color.lead);
        }
    }

    /**
     * Chooses the status text, status color, date, date label and delivery-date color for one item
     * by checking cases in a fixed priority: cancelled, refunded or returned, bought in store,
     * payment pending, payment expired, delivered, digital, air time, and finally the in-transit
     * default. The first match wins, so a cancelled item whose status says delivered still shows
     * as cancelled. shoppingDate arrives as the purchase date, each branch may replace it, and the
     * results are written to the model at the end.
     */
    public static void logicStatusString(final boolean hasTracking, String shoppingDate, Items item, MyShoppingModel myShoppingModel, Orders order) {
        // The purchase counts as cancelled when either the item or the whole order is flagged.
        final boolean canceled = BooleanUtils.isTrue(
                item.getCancelled() || order.isCancelFlag());
        // somsCancel holds the payment-pending flag and pendingPay holds the payment-expired flag;
        // the branches below use them in that sense.
        final boolean somsCancel = BooleanUtils.isTrue(item.getPaymentPending());
        final boolean pendingPay = BooleanUtils.isTrue(item.getPaymentExpired());

        // Click-and-collect stage 3 needs a current status equal to "stage3" in any letter case
        // and a non-null counter; only the final branch uses it.
        final boolean isCncStage3 = item.getCurrentStatus() != null && item.getCncCounter() != null && item.getCurrentStatus().equalsIgnoreCase("stage3");
        String shoppingDateLabel = "";
        String shoppingStatus;
        String cancellationDate = StringUtils.defaultString(item.getCancellationDate());
        String estimatedDate = StringUtils.defaultString(item.getEstimatedDeliveryDate());
        String deliveryStatus = StringUtils.defaultString(item.getDeliveryStatus());

        int shoppingColorEdd;
        // The status color defaults to error, and every branch assigns its own except the digital
        // branch without a download key, which keeps error.
        int shoppingColorStatus = Utilities.getColor(R.color.error);
        String refundedDate = StringUtils.defaultString(item.getRefoundedDate());

        // warning color when there is no estimated delivery date
        if (isEstimatedDeliveryDate(estimatedDate)) {
            shoppingColorEdd = Utilities.getColor(R.color.warn);
        } else {
            shoppingColorEdd = Utilities.getColor(R.color.lead);
        }

        //Default label for the estimated day of delivery
        if (!isEstimatedDeliveryDate(estimatedDate)) {
            // The CnC delivery label is the default only when an estimated date exists; with no
            // date the label stays empty unless click-and-collect or a branch sets it.
            shoppingDateLabel = Utilities.getString(R.string.delivery_date_cnc);
        }
        // Click-and-collect overrides that label with "Recoge:" whether or not a date exists.
        if (myShoppingModel.isClickAndC()) {
            shoppingDateLabel = "Recoge:";
        }
        // drop an unusable estimated date; a modified estimated date takes precedence
        if (isEstimatedDeliveryDate(estimatedDate)) {
            estimatedDate = null;
        }
        // A non-null modified date on the item wins over the estimated date, whether or not the
        // estimated one was usable.
        if (item.getModifiedEstimatedDeliveryDate() != null) {
            estimatedDate = item.getModifiedEstimatedDeliveryDate();
        }

        // Stored before the branches because the delivered gift-certificate branch may switch it
        // off again.
        myShoppingModel.setHasTracking(hasTracking);

        // default color for the delivery date
        myShoppingModel.setShoppingColorEdd(Utilities.getColor(R.color.lead));

        if (canceled) {
            shoppingStatus = Utilities.getString(R.string.cancel);
            shoppingDateLabel = Utilities.getString(R.string.cancellations_canceled_date);
            // Cancelled purchases show the cancellation date, which is empty when the item has
            // none.
            shoppingDate = cancellationDate;
            shoppingColorStatus = Utilities.getColor(R.color.error);
        } else if (item.isRefounded() || order.isReturnFlag()) {
            shoppingStatus = Utilities.getString(R.string.refounded);
            // The returned-date label appears only when a refund date exists; the refund date
            // replaces the purchase date either way.
            shoppingDateLabel = refundedDate.equals(EMPTY) ? EMPTY : Utilities.getString(R.string.cancellations_returned_date);
            shoppingColorStatus = Utilities.getColor(R.color.black_light);
            shoppingDate = refundedDate;
        } else if (deliveryStatus.trim().equalsIgnoreCase(BUY_STORE.trim())) {
            shoppingStatus = Utilities.getString(R.string.cancellations_buyed_in_store);
            // The purchase-date label appears only when the incoming purchase date is non-empty;
            // the shown date stays the purchase date.
            shoppingDateLabel = shoppingDate.equals(EMPTY) ? EMPTY : Utilities.getString(R.string.date_of_purchase);
            shoppingColorStatus = Utilities.getColor(R.color.black_light);
        } else if (somsCancel) {
            shoppingStatus = Utilities.getString(R.string.cancellations_pending_pay);
            shoppingDateLabel = Utilities.getString(R.string.paga_antes_de);
            // Example: purchase date X becomes "X 23:59 hrs" under the pay-before label, and an
            // empty purchase date gives " 23:59 hrs".
            shoppingDate = shoppingDate + " 23:59 hrs";
            myShoppingModel.setShoppingColorEdd(shoppingColorEdd);
            shoppingColorStatus = Utilities.getColor(R.color.warn);
        } else if (pendingPay) {
            shoppingStatus = Utilities.getString(R.string.expired_order);
            shoppingDateLabel = Utilities.getString(R.string.vencio);
            // Expired orders keep the purchase date as the shown date and also overwrite the
            // model's estimated delivery date with it.
            myShoppingModel.setEstimatedDeliveryDate(shoppingDate);
            shoppingColorStatus = Utilities.getColor(R.color.black_light);
        } else if (deliveryStatus.toLowerCase().contains(ENTREGADO)) {
            // Delivered items show the raw delivery status; the status color is fine when the
            // indicator is true and carbon otherwise.
            shoppingStatus = StringUtils.defaultString(item.getDeliveryStatus());
            shoppingDateLabel = Utilities.getString(R.string.delivered);
            shoppingColorStatus = item.getStatusIndicator() ? Utilities.getColor(R.color.fine) : Utilities.getColor(R.color.carbon);
            myShoppingModel.setShoppingColorEdd(Utilities.getColor(R.color.lead));
            // Delivered gift certificates drop tracking and the uncatalogued flag set earlier, and
            // show the purchase-date label instead of the delivered label.
            if (Objects.equals(myShoppingModel.getShoppingProductType(), "Gift Certificate")) {
                shoppingStatus = StringUtils.defaultString(item.getDeliveryStatus());
                myShoppingModel.setHasTracking(false);
                myShoppingModel.setUncatalogued(false);
                shoppingColorStatus = Utilities.getColor(R.color.carbon);
                shoppingDateLabel = Utilities.getString(R.string.date_of_purchase);
            }

        } else if (item.getProductType().equals(DIGITAL)) {
            if (item.getDfProductKey() != null && !item.getDfProductKey().isEmpty()) {
                shoppingStatus = Utilities.getString(R.string.consulta_tu_codigo_de_descarga);
                shoppingColorStatus = Utilities.getColor(R.color.black_light);
            } else {
                shoppingStatus = Utilities.getString(R.string.error_al_generar_el_c_digo);
            }
            shoppingDateLabel = !shoppingDate.equals(EMPTY) ? Utilities.getString(R.string.date_of_purchase) : EMPTY;
        } else if (item.getProductType().equalsIgnoreCase("air time")) {
            shoppingStatus = PURCHASE_ONLINE_AIR_TIME;
            shoppingDateLabel = Utilities.getString(R.string.date_of_purchase);
            shoppingColorStatus = Utilities.getColor(R.color.black_light);
        } else {
            // In-transit and all remaining statuses show the raw delivery status and apply the
            // date-dependent delivery color chosen above.
            shoppingStatus = StringUtils.defaultString(item.getDeliveryStatus());
            myShoppingModel.setShoppingColorEdd(shoppingColorEdd);
            // Stage-3 click-and-collect replaces the date with a counter label. Counter "0" shows
            // the last-day text, and any other value such as "3" puts "<b>3 días</b>" into the
            // counted-days text. The date and the estimated date become a single space, which is
            // not empty, so isShowErrorDate stays false.
            if (isCncStage3) {
                myShoppingModel.setEstimatedDeliveryDate(" ");
                shoppingColorStatus = Utilities.getColor(R.color.fine);
                shoppingDateLabel = Objects.equals(myShoppingModel.getCnccounter(), "0") ? Utilities.getString(R.string.shopping_days_counted_last_day,
                        "<b>" + Utilities.getString(R.string.shopping_last_day) + "</b>") :
                        Utilities.getString(R.string.shopping_days_counted,
                                "<b>" + myShoppingModel.getCnccounter() + " días</b>");
                shoppingDate = " ";
            } else {
                shoppingColorStatus = Utilities.getColor(R.color.fine);
                // Otherwise the estimated date chosen above is shown; it may be null, which
                // isShowErrorDate reports as an error date for an item in good standing.
                shoppingDate = estimatedDate;
            }
        }
        // set shopping status
        myShoppingModel.setShoppingStatus(shoppingStatus);
        myShoppingModel.setShoppingColorStatus(shoppingColorStatus);
        // set shopping date
        myShoppingModel.setShoppingDate(shoppingDate);
        // Must run after shoppingDate holds its final value for the chosen branch.
        myShoppingModel.setShowErrorDate(isShowErrorDate(shoppingDate, item));
        // shopping date label
        myShoppingModel.setShoppingDateLabel(shoppingDateLabel);
        myShoppingModel.setServiceType(getServiceType(item));

        // Cancellation from this list is always switched off here, whatever branch ran.
        myShoppingModel.setShoppingCanCancel(false);
    }

    /**
     * Returns true when the date is unusable, meaning empty or the literal text "null"; a real
     * date gives false. Every call passes the defaulted estimated date, so null never reaches it.
     */
    private static boolean isEstimatedDeliveryDate(String date) {
        return date.isEmpty() || date.equals("null");
    }

    /**
     * Returns null when the item has no associated service type; otherwise ServiceType.valueOfKey
     * resolves it.
     */
    private static ServiceType getServiceType(final Items item) {
        ServiceType serviceType = null;
        if (item.getAssociatedServiceType() != null) {
            serviceType = ServiceType.valueOfKey(item.getAssociatedServiceType());
        }
        return serviceType;
    }

    /**
     * Flags a missing shown date (null or empty) only for items in good standing, so cancelled,
     * refunded or unpaid items without a date never show the error.
     */
    private static boolean isShowErrorDate(final String date, final Items item) {
        return (date == null || date.isEmpty()) && !item.getCancelled() && !item.isRefounded() && !item.getPaymentPending() && !item.getPaymentExpired();
    }

    /**
     * Builds a fuller model from one tracking response, separately from the order-list path and
     * without calling logicStatusString or tagProduct. Most text fields default to empty through
     * TextUtils.isEmpty or null checks, while the title, dates, quantity, image and order number
     * are copied as they come. The delivery timeline and the service flags are built last.
     */
    @NonNull
    public static MyShoppingModel wrapperTrackingItem(TrackItemDto trackItemDto) {
        final MyShoppingModel model = new MyShoppingModel();
        // Without variant info, color and size are set to empty rather than left unset, unlike the
        // list path.
        if (trackItemDto.getVariantInfo() != null) {
            model.setColor(trackItemDto.getVariantInfo().getColor() != null ? trackItemDto.getVariantInfo().getColor() : EMPTY);
            model.setSize(trackItemDto.getVariantInfo().getSize() != null ? trackItemDto.getVariantInfo().getSize() : EMPTY);
        } else {
            model.setColor(EMPTY);
            model.setSize(EMPTY);
        }
        model.setShoppingProductType(!TextUtils.isEmpty(trackItemDto.getProductType()) ? trackItemDto.getProductType() : "");
        model.setShoppingId(!TextUtils.isEmpty(trackItemDto.getProductId()) ? trackItemDto.getProductId() : "");
        // Missing totals become 0.0f instead of null.
        model.setShoppingTotal(trackItemDto.getTotal() != null ? trackItemDto.getTotal().floatValue() : 0.0f);
        model.setShoppingItemTotal(trackItemDto.getItemTotal() != null ? trackItemDto.getItemTotal().floatValue() : 0.0f);
        model.setShoppingChargeNumber(!TextUtils.isEmpty(trackItemDto.getChargeNumber()) ? trackItemDto.getChargeNumber() : "");
        model.setShoppingDepartmentId(!TextUtils.isEmpty(trackItemDto.getDepartmentId()) ? trackItemDto.getDepartmentId() : "");
        model.setShoppingPersonalpurchase(BooleanUtils.isTrue(trackItemDto.getPersonalpurchase()));
        model.setShoppingBrandId(!TextUtils.isEmpty(trackItemDto.getBrandId()) ? trackItemDto.getBrandId() : "");
        model.setShoppingSourceOrderId(!TextUtils.isEmpty(trackItemDto.getSourceOrderId()) ? trackItemDto.getSourceOrderId() : "");
        model.setShoppingItemId(!TextUtils.isEmpty(trackItemDto.getSourceItemId()) ? trackItemDto.getSourceItemId() : "");

        // Uses the same ticket wrapping as the list path; null tickets leave the model's tickets
        // null.
        final ServicesTickets orderServices = wrapServices(trackItemDto.getConsultingServiceTickets());
        model.setTickets(orderServices);

        model.setShoppingSellerName(!TextUtils.isEmpty(trackItemDto.getSellerName()) ? trackItemDto.getSellerName() : "");
        model.setShoppingSellerOperatorId(!TextUtils.isEmpty(trackItemDto.getSellerOperatorId()) ? trackItemDto.getSellerOperatorId() : "");
        model.setShoppingSellerRate(BooleanUtils.isTrue(trackItemDto.getRatingsGiven()));
        model.setOrderRef(trackItemDto.getOrderRef());
        model.setShoppingSku(!TextUtils.isEmpty(trackItemDto.getSkuId()) ? trackItemDto.getSkuId() : "");
        model.setShoppingGiftTableCelebrated(!TextUtils.isEmpty(trackItemDto.getCelebrantName()) ? trackItemDto.getCelebrantName() : "");
        model.setShoppingGiftTableName("");
        model.setMarketPlace(trackItemDto.getMarketPlace());
        model.setShoppingGift(BooleanUtils.isTrue(trackItemDto.getGiftRegistry()));
        model.setParcelNumber(!TextUtils.isEmpty(trackItemDto.getParcelNumber()) ? trackItemDto.getParcelNumber() : "");
        model.setDeliveryPartner(!TextUtils.isEmpty(trackItemDto.getDeliveryPartner()) ? trackItemDto.getDeliveryPartner() : "");
        model.setTrackingURL(!TextUtils.isEmpty(trackItemDto.getTrackingURL()) ? trackItemDto.getTrackingURL() : "");
        model.setModifiedEstimatedDeliveryDate(trackItemDto.getModifiedEstimatedDeliveryDate());
        model.setEstimatedDeliveryDate(trackItemDto.getEstimatedDeliveryDate());
        model.setPaymentExpired(trackItemDto.isPaymentExpired());
        model.setPaymentPending(trackItemDto.isPaymentPending());
        model.setScheduleAppointment(trackItemDto.isScheduleAppointment());
        model.setDeliveryStoreNumber(trackItemDto.getDeliveryStoreNumber());
        model.setCnccounter(trackItemDto.getCnccounter());


        model.setShoppingTitle(trackItemDto.getDisplayName());
        model.setShoppingDate(trackItemDto.getPurchaseDate());
        model.setShoppingQuantity(trackItemDto.getQuantity());
        model.setShoppingImageUrl(trackItemDto.getSmallImage());
        model.setShoppingDateD(trackItemDto.getPurchaseDate());
        model.setShoppingOrderNumber(trackItemDto.getOrderRef());
        model.setClickAndC(trackItemDto.getCnc());
        model.setAssociatedServiceType(trackItemDto.getAssociatedServiceType() != null ? trackItemDto.getAssociatedServiceType() : "");
        model.setEventName(trackItemDto.getEventName() != null ? trackItemDto.getEventName() : "");
        model.setStoreId(trackItemDto.getCncStoreLocationId() != null ? trackItemDto.getCncStoreLocationId() : "");

        model.setShoppingSellerId(trackItemDto.getSellerId() != null ? trackItemDto.getSellerId() : "");
        model.setShoppingSellerOfferId(trackItemDto.getSellerOfferId() != null ? trackItemDto.getSellerOfferId() : "");
        model.setShoppingSellerSkuId(trackItemDto.getSellerSkuId() != null ? trackItemDto.getSellerSkuId() : "");


        // Every address field is either filled from the DTO with empty defaults or set to empty
        // when there is no address, so this method never stores null in them.
        if (trackItemDto.getAddress() != null) {
            model.setShoppingAddressNickName(!TextUtils.isEmpty(trackItemDto.getAddress().getNickName()) ? trackItemDto.getAddress().getNickName() : "");
            model.setShoppingAddressHomeNickName(!TextUtils.isEmpty(trackItemDto.getAddress().getHomeAddressNickName()) ? trackItemDto.getAddress().getHomeAddressNickName() : "");
            model.setShoppingAddressStreet(!TextUtils.isEmpty(trackItemDto.getAddress().getStreet()) ? trackItemDto.getAddress().getStreet() : "");
            model.setShoppingAddressEntreLasCalles(!TextUtils.isEmpty(trackItemDto.getAddress().getEntreLasCalles()) ? trackItemDto.getAddress().getEntreLasCalles() : "");
            model.setShoppingAddressCiudad(!TextUtils.isEmpty(trackItemDto.getAddress().getCiudad()) ? trackItemDto.getAddress().getCiudad() : "");
            model.setShoppingAddressEstado(!TextUtils.isEmpty(trackItemDto.getAddress().getEstado()) ? trackItemDto.getAddress().getEstado() : "");
            model.setShoppingAddressPais(!TextUtils.isEmpty(trackItemDto.getAddress().getPais()) ? trackItemDto.getAddress().getPais() : "");
            model.setShoppingAddressMuncipioDelegacion(!TextUtils.isEmpty(trackItemDto.getAddress().getMuncipioDelegacion()) ? trackItemDto.getAddress().getMuncipioDelegacion() : "");
            model.setShoppingAddressExteriorNumber(!TextUtils.isEmpty(trackItemDto.getAddress().getExteriorNumber()) ? trackItemDto.getAddress().getExteriorNumber() : "");
            model.setShoppingAddressCodigoPostal(!TextUtils.isEmpty(trackItemDto.getAddress().getCodigoPostal()) ? trackItemDto.getAddress().getCodigoPostal() : "");
            model.setShoppingAddressPhone(!TextUtils.isEmpty(trackItemDto.getAddress().getPhone()) ? trackItemDto.getAddress().getPhone() : "");
            model.setShoppingAddressOfficePhoneNumber(!TextUtils.isEmpty(trackItemDto.getAddress().getOfficePhoneNumber()) ? trackItemDto.getAddress().getOfficePhoneNumber() : "");
            model.setShoppingAddressCellPhone(!TextUtils.isEmpty(trackItemDto.getAddress().getCellPhone()) ? trackItemDto.getAddress().getCellPhone() : "");
            model.setShoppingAddressYcalle(!TextUtils.isEmpty(trackItemDto.getAddress().getYcalle()) ? trackItemDto.getAddress().getYcalle() : "");
        } else {
            model.setShoppingAddressHomeNickName("");
            model.setShoppingAddressNickName("");
            model.setShoppingAddressStreet("");
            model.setShoppingAddressEntreLasCalles("");
            model.setShoppingAddressCiudad("");
            model.setShoppingAddressEstado("");
            model.setShoppingAddressPais("");
            model.setShoppingAddressMuncipioDelegacion("");
            model.setShoppingAddressExteriorNumber("");
            model.setShoppingAddressCodigoPostal("");
            model.setShoppingAddressPhone("");
            model.setShoppingAddressOfficePhoneNumber("");
            model.setShoppingAddressCellPhone("");
            model.setShoppingAddressYcalle("");
        }

        // The timeline holds up to four stages, each added in order only when its name is
        // non-empty, so a response with only stages 1 and 3 yields two entries. A stage is marked
        // modified when its name equals eddModifiedStage ignoring case, and only that stage
        // carries the eddModifiedKey.
        if (trackItemDto.getDeliveryStatus() != null) { //DeliveryStatus
            final DeliveryStatus ds = trackItemDto.getDeliveryStatus();
            final ArrayList<MyShoppingModelDeliveryStatus> myShoppingModelDeliveryStatus = new ArrayList<>();
            // The current status defaults to the tracked current status, or empty when it is
            // missing.
            String myShoppingModelStatus = !TextUtils.isEmpty(ds.getCurrentStatus()) ? ds.getCurrentStatus() : "";
            if (!TextUtils.isEmpty(ds.getStage1())) {
                String stageStatus = ds.getStage1();
                // The comparison uses the pending-pay string from the current activity's resources
                // and ignores case.
                if (model.getShoppingStatus().equalsIgnoreCase(AppContext.getInstance().getCurrentActivity().getString(R.string.cancellations_pending_pay))) {
                    // pending pay shows the first stage as current status
                    myShoppingModelStatus = stageStatus;
                }
                String stageDate = !TextUtils.isEmpty(ds.getStage1Date()) ? ds.getStage1Date() : "";
                boolean modified = ds.getEddModifiedStage() != null && ds.getStage1().equalsIgnoreCase(ds.getEddModifiedStage());
                String modifiedKey = modified ? StringUtils.defaultString(ds.getEddModifiedKey(), "") : "";
                myShoppingModelDeliveryStatus.add(new MyShoppingModelDeliveryStatus(stageStatus, stageDate, modifiedKey, modified));
            }
            if (!TextUtils.isEmpty(ds.getStage2())) {
                String stageStatus = ds.getStage2();
                String stageDate = !TextUtils.isEmpty(ds.getStage2Date()) ? ds.getStage2Date() : "";
                boolean modified = ds.getEddModifiedStage() != null && ds.getStage2().equalsIgnoreCase(ds.getEddModifiedStage());
                String modifiedKey = modified ? StringUtils.defaultString(ds.getEddModifiedKey(), "") : "";
                myShoppingModelDeliveryStatus.add(new MyShoppingModelDeliveryStatus(stageStatus, stageDate, modifiedKey, modified));
            }
            if (!TextUtils.isEmpty(ds.getStage3())) {
                String stageStatus = ds.getStage3();
                String stageDate = !TextUtils.isEmpty(ds.getStage3Date()) ? ds.getStage3Date() : "";
                boolean modified = ds.getEddModifiedStage() != null && ds.getStage3().equalsIgnoreCase(ds.getEddModifiedStage());
                String modifiedKey = modified ? StringUtils.defaultString(ds.getEddModifiedKey(), "") : "";
                myShoppingModelDeliveryStatus.add(new MyShoppingModelDeliveryStatus(stageStatus, stageDate, modifiedKey, modified));
            }
            // Stage 4 passes a message in place of the modified key: the delivered-at-address text
            // appears only when the stage has a date and no modified key. A dated, unmodified
            // stage 4 gets the text, and a modified one gets an empty string.
            if (!TextUtils.isEmpty(ds.getStage4())) {
                String stageStatus = ds.getStage4();
                String stageDate = !TextUtils.isEmpty(ds.getStage4Date()) ? ds.getStage4Date() : "";
                final boolean modifiedStage = ds.getEddModifiedStage() != null && ds.getStage4().equalsIgnoreCase(ds.getEddModifiedStage());
                String modifiedKey = modifiedStage ? StringUtils.defaultString(ds.getEddModifiedKey(), "") : "";
                String rightItemText = StringUtils.isEmpty(modifiedKey) && !stageDate.isEmpty()
                        ? "El pedido fue entregado en tu dirección de envío" : "";
                myShoppingModelDeliveryStatus.add(new MyShoppingModelDeliveryStatus(stageStatus, stageDate, rightItemText, modifiedStage));

            }
            model.setShoppingCurrentStatus(myShoppingModelStatus);
            model.setShoppigDeliveryStatus(myShoppingModelDeliveryStatus);


        } else {
            // Without delivery status, the timeline is an empty list and the current status is
            // empty, never null.
            model.setShoppigDeliveryStatus(new ArrayList<>());
            model.setShoppingCurrentStatus("");
        }
        // All four service flags start false and are switched on by exact service names matched
        // ignoring case; unknown names and null entries are ignored, and a repeated name just sets
        // the same flag again.
        model.setAvailableInstall(false);
        model.setAvailableArmed(false);
        model.setAvailableConection(false);
        model.setAvailableRepair(false);
        if (trackItemDto.getAvailableServices() != null) {
            for (String service : trackItemDto.getAvailableServices()) {
                if (service != null) {
                    if (service.equalsIgnoreCase("Instalación CS")) {
                        model.setAvailableInstall(true);
                    } else if (service.equalsIgnoreCase("Armado CS")) {
                        model.setAvailableArmed(true);
                    } else if (service.equalsIgnoreCase("Conexión/Demostración CS")) {
                        model.setAvailableConection(true);
                    } else if (service.equalsIgnoreCase("Garantias")) {
                        model.setAvailableRepair(true);
                    }
                }
            }
        }
        return model;
    }
    /**
     * Forwards one model to the TaggingComponent singleton; getShoppings calls it for every model
     * it builds.
     */
    public static void tagProduct(MyShoppingModel shoppingModel) {
        TaggingComponent.INSTANCE.tagProduct(shoppingModel);
    }

    /**
     * Maps a delivery title, compared with resource strings ignoring case, to explanatory text. An
     * empty title or the home-delivery title gives empty text, the CnC and in-store titles give
     * their own value strings, and any other non-empty title gives the direction_entrega_cnc_car
     * text.
     */
    public static String getDeliveryAddressType(String title) {
        String text = "";
        if (!TextUtils.isEmpty(title)) {
            if (title.equalsIgnoreCase(Utilities.getString(R.string.direction_envio_domicilio))) {
                text = "";
            } else if (title.equalsIgnoreCase(Utilities.getString(R.string.direction_entrega_cnc))) {
                text = Utilities.getString(R.string.direction_entrega_cnc_value);
            } else if (title.equalsIgnoreCase(Utilities.getString(R.string.compra_en_tienda))) {
                text = Utilities.getString(R.string.compra_en_tienda_value);
            } else {
                text = Utilities.getString(R.string.direction_entrega_cnc_car);
            }
        }
        return text;
    }

    /**
     * Uses the same title matching as getDeliveryAddressType. Empty or home-delivery titles give
     * the location icon, the CnC and in-store titles share ic_click_collect, and any other title
     * gets ic_click_collect_car.
     */
    public static int getDeliveryIcon(String title) {
        int image;
        if (!TextUtils.isEmpty(title)) {
            if (title.equalsIgnoreCase(Utilities.getString(R.string.direction_envio_domicilio))) {
                image = R.drawable.ic_location;
            } else {
                if (title.equalsIgnoreCase(Utilities.getString(R.string.direction_entrega_cnc))) {
                    image = R.drawable.ic_click_collect;
                } else {
                    if (title.equalsIgnoreCase(Utilities.getString(R.string.compra_en_tienda))) {
                        image = R.drawable.ic_click_collect;
                    } else {
                        image = R.drawable.ic_click_collect_car;
                    }
                }
            }

        } else {
            image = R.drawable.ic_location;
        }
        return image;
    }


}

/*
 * Turns an order-details response into the view model for a purchase-detail screen.
 * wrapperDetailOrder walks each order in the response and builds one group per order, holding that
 * order's items, payment-info block and gift-registry data. While it does so, it also fills
 * screen-wide fields on a single detail model. The total is summed across orders, and the other
 * screen-wide fields are overwritten on each pass. Two helpers turn an order's address into a
 * display line and map the address nickname to a display title. Display strings come from Android
 * resources, so a current activity or context must be available.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.utils.model;

import android.content.Context;
import android.text.TextUtils;

import com.mitedor.apigeeshoppings.dto.getDetails.DetailsAddress;
import com.mitedor.apigeeshoppings.dto.getDetails.DetailsItems;
import com.mitedor.apigeeshoppings.dto.getDetails.DetailsOrder;
import com.mitedor.apigeeshoppings.dto.getDetails.DetailsPayment;
import com.mitedor.apigeeshoppings.dto.getDetails.GetDetailsDto;

import java.util.ArrayList;
import java.util.Iterator;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.detail.MyShoppingDeliveryModel;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.detail.MyShoppingDetailModel;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.detail.MyShoppingGroupDetailItemModel;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.detail.MyShoppingGroupDetailModel;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.detail.MyShoppingGroupGiftRegistryModel;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.detail.MyShoppingGroupPayInfoModel;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.detail.MyShoppingPaymentModel;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.detail.MyShoppingPaymentPointBbvaModel;
import mx.com.zaltavan.shoppingapp.utils.CheckoutUtilities;

import org.apache.commons.lang3.BooleanUtils;

/**
 * Stateless holder of static conversion methods; the constructor does nothing, and the methods can
 * be called without an instance.
 */
public class WrapperMyShoppingModel {
    /**
     * Constructor
     */
    public WrapperMyShoppingModel() {
        //Constructor
    }

    /**
     * Builds the detail model from the response; when isValidationInvoiceEnabled is true, the
     * invoice code is forced to "" for every order, which hides both invoice flags set further
     * down. The groups keep the response's order, one per element of getDetailsOrders().
     */
    public static MyShoppingDetailModel wrapperDetailOrder(GetDetailsDto detailsOrdersDto, boolean isValidationInvoiceEnabled) {
        DetailsOrder detailsOrder;
        MyShoppingDetailModel shoppingDetailModel = new MyShoppingDetailModel();
        MyShoppingGroupDetailModel groupDetailModel;

        // The screen total starts at zero and grows by each order's total inside the loop, so an
        // empty or null order array yields 0.
        shoppingDetailModel.setShoppingTotal(0);
        ArrayList<MyShoppingGroupDetailModel> groups = new ArrayList<>();

        /**GROUPS**/
        boolean showInfo = false;
        // With a null order array, no group is built: the result carries an empty group list and
        // showInfo stays false.
        if (detailsOrdersDto.getDetailsOrders() != null) {

            // showInfo is true only for a response with exactly one order. It decides whether
            // invoice data shows at screen level or per group.
            if (detailsOrdersDto.getDetailsOrders().length == 1) {
                showInfo = true;
            }

            for (DetailsOrder details_order : detailsOrdersDto.getDetailsOrders()) {
                detailsOrder = details_order;
                /**GLOBAL***/
                String sellerName;
                String colorArticle;
                String sizeArticle;
                String materialArticle;
                String dimensionArticle;
                String texturaArticle;
                String codigoDev;
                String invoiceNumber;
                String email;
                String ticket;
                String storeCode;
                String terminalId;
                String channelCode;
                String estimatedDeliveryDate;
                String invoiceCode;
                double shoppingTotal = 0.0;
                int quantity;
                double itemTotal;

                // Each string field falls back to "" when null or empty, so the setters below
                // never receive null.
                email = (!TextUtils.isEmpty(detailsOrder.getEmail()) ? detailsOrder.getEmail() : "");
                codigoDev = (!TextUtils.isEmpty(detailsOrder.getLpBarCodeNbr()) ? detailsOrder.getLpBarCodeNbr() : "");
                invoiceNumber = (!TextUtils.isEmpty(detailsOrder.getOrderRef()) ? detailsOrder.getOrderRef() : "");
                // The invoice code is kept only when the response has one and invoice validation
                // is disabled; otherwise it is "", and that empty value later turns off both the
                // screen-level and group-level invoice flags.
                invoiceCode = (!TextUtils.isEmpty(detailsOrder.getFacturacion()) && !isValidationInvoiceEnabled ? detailsOrder.getFacturacion() : "");
                // isTrue treats a null Boolean as false, so a missing flag means the invoice has
                // not been generated.
                boolean invoiceGenerated = BooleanUtils.isTrue(detailsOrder.getInvoiceGenerated());
                ticket = (!TextUtils.isEmpty(detailsOrder.getBoleta()) ? detailsOrder.getBoleta() : "");
                storeCode = (!TextUtils.isEmpty(detailsOrder.getTienda()) ? detailsOrder.getTienda() : "");
                terminalId = (!TextUtils.isEmpty(detailsOrder.getTerminal()) ? detailsOrder.getTerminal() : "");
                channelCode = (!TextUtils.isEmpty(detailsOrder.getCanal()) ? detailsOrder.getCanal() : "");
                // The order's estimated date is taken from its first item only; a null or empty
                // item list, or a blank date on that item, gives "".
                estimatedDeliveryDate = (detailsOrder.getItems() != null && !detailsOrder.getItems().isEmpty() && !TextUtils.isEmpty(detailsOrder.getItems().get(0).getEstimatedDeliveryDate()) ? detailsOrder.getItems().get(0).getEstimatedDeliveryDate() : "");
                // A null total counts as 0, so it does not change the running sum.
                shoppingTotal = detailsOrder.getTotal() != null ? detailsOrder.getTotal().doubleValue() : 0;

                groupDetailModel = new MyShoppingGroupDetailModel();

                groupDetailModel.setOrderNumber(invoiceNumber);
                // The group's flag is the inverse of the screen flag: per-group info is shown only
                // when there are several orders.
                groupDetailModel.setShowInfo(!showInfo);
                groupDetailModel.setPaymentCodeInvoice(invoiceCode);
                groupDetailModel.setMarketPlace(BooleanUtils.isTrue(detailsOrder.getMarketPlace()));
                groupDetailModel.setEmail(email);
                groupDetailModel.setCanal(channelCode);
                groupDetailModel.setCodeDevolution(codigoDev);


                /**GLOBAL**/
                shoppingDetailModel.setShoppingTotal(shoppingDetailModel.getShoppingTotal() + shoppingTotal);
                // This and the following screen-level setters overwrite on every pass, so with
                // several orders the last order's gift flag, date and order number are what
                // remain.
                shoppingDetailModel.setShoppingGift(BooleanUtils.isTrue(detailsOrder.getGiftRegistry()));
                shoppingDetailModel.setShoppingDate(estimatedDeliveryDate);
                // Resolves a string through the current activity each pass; this needs AppContext
                // to have an activity set when the method runs.
                shoppingDetailModel.setShoppingDateLabel(AppContext.getInstance().getCurrentActivity().getString(R.string.estimated_date));
                shoppingDetailModel.setShoppingOrder(AppContext.getInstance().getCurrentActivity().getString(R.string.my_shoppings_order_number, invoiceNumber));

                String celebrantName = "";
                String eventName = "";
                String eventNumber = "";

                // Gift-registry fields default to "" and are copied both to the screen model and
                // to this order's group.
                if (!TextUtils.isEmpty(detailsOrder.getCelebrantName())) {
                    celebrantName = detailsOrder.getCelebrantName();
                }
                if (!TextUtils.isEmpty(detailsOrder.getEventName())) {
                    eventName = detailsOrder.getEventName();
                }
                if (!TextUtils.isEmpty(detailsOrder.getEventNumber())) {
                    eventNumber = detailsOrder.getEventNumber();
                }

                shoppingDetailModel.setShoppingGiftTableCelebrated(celebrantName);
                shoppingDetailModel.setShoppingGiftTableName(eventName);
                shoppingDetailModel.setShoppingGiftTableNumber(eventNumber);


                MyShoppingGroupGiftRegistryModel giftRegistry = new MyShoppingGroupGiftRegistryModel();
                giftRegistry.setGiftRegistryCelebrate(celebrantName);
                giftRegistry.setGiftRegistryEventName(eventName);
                giftRegistry.setGiftRegistryEventNumber(eventNumber);

                groupDetailModel.setGiftRegistry(giftRegistry);
                // The group's gift-registry object is always set, even when it holds empty
                // strings; this flag tells whether it applies.
                groupDetailModel.setExistsGiftRegistry(BooleanUtils.isTrue(detailsOrder.getGiftRegistry()));

                // Delivery is replaced only when this order has an address, so an order without
                // one leaves the previous order's delivery in place.
                if (detailsOrder.getAddress() != null) {
                    MyShoppingDeliveryModel deliveryModelGlobal = new MyShoppingDeliveryModel();
                    // The title comes from getDeliveryAddressType, which maps known nicknames to
                    // display text and passes unknown ones through unchanged.
                    deliveryModelGlobal.setTitleDelivery(getDeliveryAddressType(detailsOrder.getAddress().getNickName()));
                    deliveryModelGlobal.setNicknameDelivery(detailsOrder.getAddress().getHomeAddressNickName() != null && !detailsOrder.getAddress().getHomeAddressNickName().isEmpty() ? detailsOrder.getAddress().getHomeAddressNickName() : "");
                    deliveryModelGlobal.setAddressDelivery(getAddressDetailFormated(detailsOrder.getAddress()));
                    shoppingDetailModel.setDelivery(deliveryModelGlobal);
                }

                // Payment values are reset for each order. They stay empty (or zero) when the
                // order has no payment info, and the pay-info block below still uses them.
                String cardType = "";
                double digitalWallet = 0;
                String paymentMethod = "";
                String paymentCard = "";
                String onlineBlack = "";
                String paymentAuthorization = "";
                String paymentStatus = "";
                String openPayReference = "";
                // The screen payment model is replaced only for orders that have at least one
                // payment entry.
                if (detailsOrder.getPaymentInfo() != null) {
                    if (detailsOrder.getPaymentInfo().size() > 0) {
                        MyShoppingPaymentModel paymentModelGlobal = new MyShoppingPaymentModel();

                        Iterator<DetailsPayment> paymentIterator = detailsOrder.getPaymentInfo().iterator();
                        // Only the first payment method is taken into account
                        if (paymentIterator.hasNext()) {
                            DetailsPayment payment = paymentIterator.next();
                            paymentMethod = (!TextUtils.isEmpty(payment.getPaymentType()) ? payment.getPaymentType() : "");
                            // For a card payment, the suffix is shown with a leading asterisk.
                            // Example: suffix "1234" becomes "*1234". The display name comes from
                            // the card type.
                            if (payment.getCardPayment() != null) {
                                cardType = (!TextUtils.isEmpty(payment.getCardPayment().getCardType()) ? payment.getCardPayment().getCardType() : "");
                                paymentCard = (!TextUtils.isEmpty(payment.getCardPayment().getCardSuffix()) ? "*" + (payment.getCardPayment().getCardSuffix()) : "");
                                onlineBlack = CheckoutUtilities.getNameCard(cardType);
                            }

                            // Of the wallet data, only the promotion amount is used further down,
                            // through digitalWallet; a null amount keeps it at 0.
                            if (payment.getDigitalWallet() != null) {
                                String digitalAccount = "";
                                if (!TextUtils.isEmpty(payment.getDigitalWallet().getDwAccountNumber())) {
                                    digitalAccount = payment.getDigitalWallet().getDwAccountNumber();
                                }

                                if (payment.getDigitalWallet().getPromotionAmount() != null) {
                                    digitalWallet = payment.getDigitalWallet().getPromotionAmount();
                                }

                                // The display name is reassigned by each payment branch in turn:
                                // card, wallet, PayPal, OpenPay. The last non-null kind on the
                                // payment decides the shown name.
                                onlineBlack = AppContext.getInstance().getCurrentActivity().getString(R.string.pdp_digital_wallet);
                            }

                            // A points block is attached only when the payment carries points
                            // details; null amounts count as 0.
                            if (payment.getDetailsPoint() != null) {
                                MyShoppingPaymentPointBbvaModel pointbbvaModel = new MyShoppingPaymentPointBbvaModel();
                                double pagoRevolvente = 0.0;
                                double pointPagoCon = 0.0;

                                if (payment.getDetailsPoint().getRevolvingCharge() != null) {
                                    pagoRevolvente = payment.getDetailsPoint().getRevolvingCharge();
                                }
                                if (payment.getDetailsPoint().getPesosUsed() != null) {
                                    pointPagoCon = payment.getDetailsPoint().getPesosUsed();
                                }

                                // A zero amount is shown as "" rather than a formatted zero.
                                // Example: a revolving charge of 0.0 gives "", and 250.0 gives the
                                // Toolbox currency string.
                                if (pagoRevolvente != 0)
                                    pointbbvaModel.setRevolvingCharge(Toolbox.formatToCurrency(pagoRevolvente));
                                else
                                    pointbbvaModel.setRevolvingCharge("");

                                if (pointPagoCon != 0)
                                    pointbbvaModel.setPesosUsed(Toolbox.formatToCurrency(Double.valueOf(pointPagoCon)));
                                else
                                    pointbbvaModel.setPesosUsed("");

                                // The selection flag is copied as-is from the points details.
                                pointbbvaModel.setBBVASelected(payment.getDetailsPoint().isBBVASelected());

                                paymentModelGlobal.setPaymentPointBbva(pointbbvaModel);
                            }

                            // For PayPal, only the display name affects the output.
                            if (payment.getPayPal() != null) {
                                String folioPagoPayPal = "";
                                String folioReferenciaPaypal = "";
                                if (!TextUtils.isEmpty(payment.getPayPal().getFolioPago())) {
                                    folioPagoPayPal = payment.getPayPal().getFolioPago();
                                }
                                if (!TextUtils.isEmpty(payment.getPayPal().getFolioPaypal())) {
                                    folioReferenciaPaypal = payment.getPayPal().getFolioPaypal();
                                }

                                onlineBlack = AppContext.getInstance().getCurrentActivity().getString(R.string.paypal);
                            }
                            // OpenPay supplies the status and reference shown in the pay-info
                            // block; blank values keep "".
                            if (payment.getOpenPayPayment() != null) {
                                String openpayExpiration = "";
                                String openpayDateTime = "";
                                if (!TextUtils.isEmpty(payment.getOpenPayPayment().getEstatus())) {
                                    paymentStatus = payment.getOpenPayPayment().getEstatus();
                                }
                                if (!TextUtils.isEmpty(payment.getOpenPayPayment().getOpenPayExiryMessage())) {
                                    openpayExpiration = payment.getOpenPayPayment().getOpenPayExiryMessage();
                                }
                                if (!TextUtils.isEmpty(payment.getOpenPayPayment().getOpenPayExpiryDateAndTim())) {
                                    openpayDateTime = payment.getOpenPayPayment().getOpenPayExpiryDateAndTim();
                                }

                                if (!TextUtils.isEmpty(payment.getOpenPayPayment().getOpenPayReference())) {
                                    openPayReference = payment.getOpenPayPayment().getOpenPayReference();
                                }

                                Context currentActivity = AppContext.getInstance().getCurrentActivity();
                                // Transfer is chosen when a reference exists and the first payment
                                // entry is null or has an OpenPay method other than OPENPAY_STORE
                                // (case-insensitive); otherwise cash is chosen. Example: reference
                                // "A1" with method "openpay_store" gives cash, and an empty
                                // reference always gives cash.
                                onlineBlack = !openPayReference.equals("") && (detailsOrder.getPaymentInfo().get(0) == null ||
                                        !"OPENPAY_STORE".equalsIgnoreCase(detailsOrder.getPaymentInfo().get(0).getOpenPayPayment().getPaymentMethod())) ?
                                        currentActivity.getString(R.string.transferencia) : currentActivity.getString(R.string.efectivo);
                            }

                            // A null charge number is skipped; an empty one also yields "". This
                            // becomes the authorization in the pay-info block.
                            if (payment.getChargeNumber() != null) {
                                paymentAuthorization = !TextUtils.isEmpty(payment.getChargeNumber()) ? payment.getChargeNumber() : "";
                            }
                        } // End payment method

                        paymentModelGlobal.setPaymentTitle("Forma de pago");
                        paymentModelGlobal.setPaymentCardType(cardType);
                        paymentModelGlobal.setPaymentCard(paymentCard);
                        paymentModelGlobal.setPaymentName(onlineBlack);
                        paymentModelGlobal.setPaymentType(paymentMethod);
                        // A wallet amount of 0 (none, or a null promotion) is shown as "".
                        paymentModelGlobal.setPaymentAmountWallet(digitalWallet != 0 ? Toolbox.formatToCurrency(Double.valueOf(digitalWallet)) : "");
                        paymentModelGlobal.setPaymentCodeInvoice(invoiceCode);
                        // The screen-level invoice button needs an invoice code, a single-order
                        // response and no generated invoice. Example: one order with code "F1" and
                        // invoiceGenerated false gives true.
                        paymentModelGlobal.setShowInvoiceButton(!invoiceCode.equals("") && showInfo && !invoiceGenerated );

                        shoppingDetailModel.setPayment(paymentModelGlobal);/**GLOBAL**/

                        // This is the counterpart of the screen flag, shown only when there are
                        // several orders. For any order with payment info, at most one of the two
                        // invoice flags is true.
                        groupDetailModel.setShowInvoice(!invoiceCode.equals("") && !showInfo && !invoiceGenerated);
                    }
                }

                // The pay-info block is built for every order, including those without payment
                // info, whose authorization, status and reference stay "".
                MyShoppingGroupPayInfoModel payinfo = new MyShoppingGroupPayInfoModel();
                payinfo.setTicket(ticket);
                payinfo.setStore(storeCode);
                payinfo.setTerminal(terminalId);
                payinfo.setAuthorization(paymentAuthorization);
                payinfo.setStatus(paymentStatus);
                payinfo.setReference(openPayReference);


                ArrayList<MyShoppingGroupDetailItemModel> listItems = new ArrayList<>();/**ITEM**/
                MyShoppingGroupDetailItemModel items;
                String descripcion;
                String sku;
                String productId;
                String smallImage;
                String promotion;
                String brandId;
                String estimatedDate;
                String stateOrder = "";
                String typeProduct;

                String colorArticuloPayment = "";

                // Item fields also default to "". An order with a null or empty item list gets an
                // empty item list but is still added as a group.
                if (detailsOrder.getItems() != null) {
                    if (detailsOrder.getItems().size() > 0) {
                        for (DetailsItems item : detailsOrder.getItems()) {
                            items = new MyShoppingGroupDetailItemModel();

                            descripcion = (!TextUtils.isEmpty(item.getDisplayName()) ? item.getDisplayName() : "");
                            sku = (!TextUtils.isEmpty(item.getSkuId()) ? item.getSkuId() : "");
                            productId = (!TextUtils.isEmpty(item.getProductId()) ? item.getProductId() : "");
                            smallImage = (!TextUtils.isEmpty(item.getSmallImage()) ? item.getSmallImage() : "");
                            promotion = (!TextUtils.isEmpty(item.getPromotion()) ? item.getPromotion() : "");

                            sellerName = (!TextUtils.isEmpty(item.getSellerName()) ? item.getSellerName() : "");
                            brandId = (!TextUtils.isEmpty(item.getBrandId()) ? item.getBrandId() : "");
                            estimatedDate = (!TextUtils.isEmpty(item.getEstimatedDeliveryDate()) ? item.getEstimatedDeliveryDate() : "");
                            stateOrder = (!TextUtils.isEmpty(item.getDeliveryStatus()) ? item.getDeliveryStatus() : "");
                            typeProduct = (!TextUtils.isEmpty(item.getProductType()) ? item.getProductType() : "");


                            // Variant fields are cleared before each item, so an item without
                            // variant info does not keep the previous item's color, size or other
                            // values.
                            colorArticle = "";
                            sizeArticle = "";
                            materialArticle = "";
                            dimensionArticle = "";
                            texturaArticle = "";

                            if (item.getVariantInfo() != null) {
                                colorArticuloPayment = !TextUtils.isEmpty(item.getVariantInfo().getColor()) ? item.getVariantInfo().getColor() : "";
                                colorArticle = colorArticuloPayment;
                                sizeArticle = !TextUtils.isEmpty(item.getVariantInfo().getSize()) ? item.getVariantInfo().getSize() : "";
                                materialArticle = !TextUtils.isEmpty(item.getVariantInfo().getMaterial()) ? item.getVariantInfo().getMaterial() : "";
                                dimensionArticle = !TextUtils.isEmpty(item.getVariantInfo().getDimensions()) ? item.getVariantInfo().getDimensions() : "";
                                texturaArticle = !TextUtils.isEmpty(item.getVariantInfo().getTexture()) ? item.getVariantInfo().getTexture() : "";
                            }

                            // Total and quantity are copied straight from the item, with no
                            // fallback.
                            itemTotal = item.getItemTotal();
                            quantity = item.getQuantity();

                            items.setTitle(descripcion);
                            items.setSku(sku);
                            items.setProductId(productId);
                            items.setImagen(smallImage);
                            items.setPromotion(promotion);
                            items.setColor(colorArticle);
                            items.setTalla(sizeArticle);
                            items.setMaterial(materialArticle);
                            items.setDimension(dimensionArticle);
                            items.setTextura(texturaArticle);
                            // Items are always marked as not gifts here, whatever the order's
                            // gift-registry flag says.
                            items.setGift(false);
                            items.setTotalPrice(itemTotal);
                            items.setQuantity(quantity);
                            items.setSellerName(sellerName);
                            items.setBrand(brandId);
                            items.setEstimatedDeliveryDate(estimatedDate);
                            items.setStatus(stateOrder);
                            items.setType(typeProduct);
                            listItems.add(items);

                            // Called once per item, so the block's pending flag ends up as the
                            // last item's value; a null value counts as false.
                            payinfo.setPaymentPending(BooleanUtils.isTrue(item.getPaymentPending()));

                            colorArticle = "";
                        }//Items - End for
                    }//Items
                }
                // The group gets its pay info and items and is added even when both are empty.
                groupDetailModel.setPayInfo(payinfo);
                groupDetailModel.setItems(listItems);
                groups.add(groupDetailModel);

            }//Groups - End for
        }
        // Holds one group per order in the response, or an empty list when the order array is
        // null.
        shoppingDetailModel.setShoppingGroups(groups);/**GROUPS**/

        // True only for a single-order response; this matches the per-group flag set inverted
        // above.
        shoppingDetailModel.setShowInfo(showInfo);


        return shoppingDetailModel;
    }

    /**
     * Joins the non-empty address parts in a fixed order: street, then exterior number after a
     * space, then municipality, postal code, state and city, each after ", ". Example: street
     * "Reforma", number "10", postal code "06600" give "Reforma 10, 06600". The argument must be
     * non-null; the only caller checks this.
     */
    private static String getAddressDetailFormated(DetailsAddress detailDelivery) {
        String addressFormated = "";

        // Blank parts are skipped without a separator. If the street is empty, the result starts
        // with the next part's separator, for example " 10" or ", 06600".
        if (!TextUtils.isEmpty(detailDelivery.getStreet())) {
            addressFormated = addressFormated + detailDelivery.getStreet();
        }

        if (!TextUtils.isEmpty(detailDelivery.getExteriorNumber())) {
            addressFormated = addressFormated + " " + detailDelivery.getExteriorNumber();
        }

        if (!TextUtils.isEmpty(detailDelivery.getMuncipioDelegacion())) {
            addressFormated = addressFormated + ", " + detailDelivery.getMuncipioDelegacion();
        }

        if (!TextUtils.isEmpty(detailDelivery.getCodigoPostal())) {
            addressFormated = addressFormated + ", " + detailDelivery.getCodigoPostal();
        }

        if (!TextUtils.isEmpty(detailDelivery.getEstado())) {
            addressFormated = addressFormated + ", " + detailDelivery.getEstado();
        }

        if (!TextUtils.isEmpty(detailDelivery.getCiudad())) {
            addressFormated = addressFormated + ", " + detailDelivery.getCiudad();
        }

        return addressFormated;
    }

    /**
     * Maps an address nickname to a display title by comparing it, ignoring case, with three
     * resource strings; the first match returns its paired value string.
     */
    public static String getDeliveryAddressType(String type) {
        String nameType = "";
        // A null or empty type returns "".
        if (!TextUtils.isEmpty(type)) {
            if (type.equalsIgnoreCase(Utilities.getString(R.string.direction_envio_domicilio))) {
                nameType = Utilities.getString(R.string.direction_envio_domicilio_value);
            } else if (type.equalsIgnoreCase(Utilities.getString(R.string.direction_entrega_cnc))) {
                nameType = Utilities.getString(R.string.direction_entrega_cnc_value);
            } else if (type.equalsIgnoreCase(Utilities.getString(R.string.compra_en_tienda))) {
                nameType = Utilities.getString(R.string.compra_en_tienda_value);
            } else {
                // A nickname that matches none of the three keys is returned unchanged, so unknown
                // types still show their raw text.
                nameType = type;
            }
        }

        return nameType;
    }
}

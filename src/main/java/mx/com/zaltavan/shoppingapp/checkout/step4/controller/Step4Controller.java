/*
 * Drives the order confirmation screen at the end of checkout. loadData asks the web-services
 * manager for the confirmation, and onSuccessResponse fills the Step4View with the header,
 * address, totals, payment and shipping groups; when firstTime is set it also reports the purchase
 * to several analytics and ad trackers. After a successful confirmation with succeeded groups it
 * posts follow-up JSON requests through one static Volley queue, each switched on by a global
 * param or a remote configuration flag. Fields carry state between these steps: orderSuccess,
 * isAirTime and order_id feed sendPurchaseAnalyticsEvent, tagSizes uses shoppingBagItemsLocal and
 * the stored sizes once, and showItemDetails fills productsIDList for the recommendation carousel.
 * setOrder_id, setCouponInfo and setShoppingBagItemsLocal therefore only take effect if they are
 * called before the confirmation reply is handled.
 */
package mx.com.zaltavan.shoppingapp.checkout.step4.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.melvalor.android.promote.Category;
import com.melvalor.android.promote.LineItem;
import com.melvalor.android.promote.Order;
import com.melvalor.android.promote.Product;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvotro.instrument.EventType;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.home.CarouselContent;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagItem;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagProduct;
import mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation.DeliveryInfo;
import mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation.EDDProductDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation.EDDRegisterDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation.EDDRegisterResponseDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation.Item;
import mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation.ItemDetails;
import mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation.OrderConfirmationDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation.OrderConfirmationPDF;
import mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation.OrderSuccess;
import mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation.ShippingGroup;
import mx.com.zaltavan.atgadapterclient.params.checkout.safeforlater.SaveToLateProductsParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.step4.ShippingGroupsGuatemala;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.CustomProductObj;
import mx.com.zaltavan.shoppingapp.checkout.step0.controller.ShoppingBagManager;
import mx.com.zaltavan.shoppingapp.checkout.step4.model.AppReviewInfo;
import mx.com.zaltavan.shoppingapp.checkout.step4.model.CustomProducts;
import mx.com.zaltavan.shoppingapp.checkout.step4.model.DeliveryAddressDetailModel;
import mx.com.zaltavan.shoppingapp.checkout.step4.model.OrderSuccessTotalModel;
import mx.com.zaltavan.shoppingapp.checkout.step4.model.PaymentDetailModel;
import mx.com.zaltavan.shoppingapp.checkout.step4.model.ResultCustomProducts;
import mx.com.zaltavan.shoppingapp.checkout.step4.model.ShippingGroupModel;
import mx.com.zaltavan.shoppingapp.checkout.step4.utils.MapperUtil;
import mx.com.zaltavan.shoppingapp.checkout.step4.view.Step4View;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.BundleObjectTrackingEDD;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.GroovinAdsManager;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.databasemanager.DBManager;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.FacebookEventsManager;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.models.EventPurchaseModel;
import mx.com.zaltavan.shoppingapp.utils.SendLanvoTro;
import mx.com.zaltavan.shoppingapp.utils.TagObjectSize.ObjectSize;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every request this controller starts comes back through the two overridden response callbacks.
 * The base class's onSuccessResponse runs before any handling here, and its requestGoTo backs
 * goRequestCreditCard.
 */
public class Step4Controller extends BaseController {
    private Step4View view;
    /**
     * Set by the constructor. When true, a confirmation reply of either status also emits purchase
     * tracking, so a screen opened with false only shows the order again.
     */
    private boolean firstTime=false;
    /**
     * Created on first use by prepareToShowInAppReview, which reads and writes the stored review
     * counter and last review date through it.
     */
    private DBManager dbManager;
    /**
     * Main-looper handler, created lazily, so the review request runs on the UI thread one second
     * after it is posted.
     */
    private Handler handler;
    /**
     * Assigned inside the delayed task of showInAppReview and read by launchInAppReview, so
     * launchInAppReview only works after that task has stored it.
     */
    private ReviewManager manager;
    /**
     * Raised when an item of type Air Time is seen, either by the delivery-item scan in
     * onSuccessResponse or by eventPurchase. Both reset it before scanning. It picks between
     * tagSizes and a direct purchase event per group, and it suppresses the events-manager
     * purchase call.
     */
    private boolean isAirTime=false;
    /**
     * Lets tagSizes send the order purchase event only on its first call;
     * sendPurchaseAnalyticsEvent sets it to false.
     */
    private boolean isFirstTrackingPurchase=true;
    /**
     * totalShippingGroups and giftRegistry are summed by countGiftRegistryShippingGroup and never
     * reset here, so they keep growing if shouldShowAddressDetail runs again on this instance.
     * sendEDDIntents counts EDD registration sends and caps the retries in setEDDRegisterService.
     */
    private int totalShippingGroups=0,giftRegistry=0,sendEDDIntents=0;
    /**
     * Set through setOrder_id. onClickDownloadPDF and sendPurchaseAnalyticsEvent read it as it is,
     * while the first-time tracking swaps an empty value for a random number that is never stored
     * back here.
     */
    private String order_id="";
    /**
     * Bag lines handed over by setShoppingBagItemsLocal; tagSizes reads them for its per-product
     * events and then clears the list.
     */
    private List<BagItem> shoppingBagItemsLocal=new ArrayList<>();
    private String ENTITY_ADOBE="entity.id";
    private String MBOX_ADOBE="app-pdp-main";
    /**
     * One DTO reused for every EDD send: sendEDDRegister fills it, and both retry paths in
     * setEDDRegisterService post this same object again.
     */
    private EDDRegisterDto eddRegisterDto=new EDDRegisterDto();
    /**
     * couponApply and couponAmount are filled by setCouponInfo and read only when
     * sendPurchaseAnalyticsEvent builds its model.
     */
    private String couponApply;
    private Double couponAmount;
    /**
     * Holds the last confirmation with status 0. sendPurchaseAnalyticsEvent reads its totals, so
     * that method cannot run before such a reply has been handled.
     */
    private OrderSuccess orderSuccess;
    /**
     * Static, so every instance and every follow-up POST share one Volley queue, created on demand
     * by getRequestQueue.
     */
    private static RequestQueue sharedRequestQueue;

    /**
     * Product ids appended by showItemDetails, each followed by a comma, and never reset.
     * getRecommendationCarousel trims the final comma before sending the list.
     */
    private String productsIDList= "";

    public String getProductsIDList() {
        return productsIDList;
    }

    public Step4Controller(Step4View view,boolean firstTime) {
        this.view = view;
        this.firstTime=firstTime;
    }

    /**
     * The reply arrives in onSuccessResponse or onErrorResponse, and both hide the progress dialog
     * shown here.
     */
    public void loadData(){
        view.showProgressDialog();
        WebServicesManager.getInstance().requestCheckoutConfirmation(Step4Controller.this);
    }
    /**
     * Depends on showItemDetails having filled productsIDList, so it only carries ids once a
     * successful confirmation has been displayed.
     */
    public void getRecommendationCarousel() {
        view.showProgressDialog();
        // removeEnd drops at most one trailing comma, so P1,P2, becomes P1,P2. The trimmed text is
        // stored back, which makes a second call harmless unless more ids were appended in
        // between.
        productsIDList= StringUtils.removeEnd(productsIDList, ",");
        WebServicesManager.getInstance().getRecommendationCarousel(productsIDList,"OCP", Step4Controller.this);
    }

    /**
     * The reply reaches the SaveToLate case of onSuccessResponse, which shows the notification
     * without checking the status code.
     */
    public void saveToLate(SaveToLateProductsParams saveToLateParams) {
        view.showProgressDialog();
        WebServicesManager.getInstance().saveToLate(Step4Controller.this,saveToLateParams);
    }

    /**
     * Builds one purchase event for the analytics publisher from the succeeded shipping groups.
     * Each item becomes an entry in a products string, the parallel price, quantity, id, type and
     * brand lists are comma-joined, and an Order of line items goes to the view. Along the way it
     * reports wallet balances and, once per group that has items, calls tagSizes or
     * sendPurchaseAnalyticsEvent. Nothing is published when itemDetails or its succeeded list is
     * null.
     */
    public void eventPurchase(String transactionId, String paymentMethod, String total_amount, ItemDetails itemDetails, PaymentDetailModel paymentDetailModel,double amount,String kindDelivery) {
        Bundle bundle = new Bundle();
        String categoryABN="",nameABN="";
        List<String> prices=new ArrayList<String>();
        List<String> contentIds=new ArrayList<String>();
        List<String> ids=new ArrayList<String>();
        List<String> types=new ArrayList<String>();
        List<String> quantities=new ArrayList<String>();
        List<String> brands=new ArrayList<String>();
        // Order id and receipt id both receive transactionId, which onSuccessResponse may have
        // generated at random when no order id was set.
        bundle.putString(Utilities.getString(R.string.revenue), total_amount);
        bundle.putString(Utilities.getString(R.string.currency),"MXN");
        bundle.putString(Utilities.getString(R.string.order_id), transactionId);
        bundle.putString(Utilities.getString(R.string.receipt_id), transactionId);
        bundle.putString(Utilities.getString(R.string.shipping),kindDelivery);
        bundle.putString(Utilities.getString(R.string.affiliation),AppContext.getInstance().getPaymentSelected());
        List<LineItem> lineItems=new ArrayList<LineItem>();
        if (itemDetails!=null && itemDetails.getSucceededShippingGroups()!=null){
                List<ShippingGroup> succeededShippingGroups = itemDetails.getSucceededShippingGroups();
                // Size records kept in AppContext, fetched once here and reused for every item of
                // every group in this call.
                ArrayList<ObjectSize> objectSizes=AppContext.getSizes(); //codigo de talla
                // Reset so a flag left over from the address scan in onSuccessResponse does not
                // carry in. Once an Air Time item is met it stays true for every later item and
                // group of this call.
                isAirTime=false; //Bandera de productos de Air Time
                List<String> allProducts= new ArrayList<>();

                // Groups come in two shapes: items listed directly on the group, or items nested
                // under delivery info entries. A group with direct items is never read for
                // delivery info. After a group's items are processed, regular orders go to
                // tagSizes, which sends the purchase event only on its first call, while Air Time
                // orders call sendPurchaseAnalyticsEvent directly, without that guard, once per
                // group.
                for (ShippingGroup shippingGroup:succeededShippingGroups){
                    if (shippingGroup!=null && shippingGroup.getItems()!=null && shippingGroup.getItems().size()>0){
                        for (Item item:shippingGroup.getItems()){
                            List<String> itemEVars= new ArrayList<>();
                            String stringTalla = item.getClothingSize(), sendTagSize = "N";
                            ObjectSize tagSize = null;
                            // Takes the first size record whose product id matches the item's,
                            // ignoring case. A match swaps the clothing size for the record's
                            // display size, or empty text when it has none, and sets the flag to
                            // Y; a record showing M gives M and Y, while no match keeps the item's
                            // own size and N.
                            if (objectSizes.size()>0){
                                for(ObjectSize sizeAux : objectSizes){
                                    if (!TextUtils.isEmpty(sizeAux.getProductId()) &&item.getProductId().equalsIgnoreCase(sizeAux.getProductId())) {
                                        tagSize = sizeAux;
                                        if (!TextUtils.isEmpty(tagSize.getDisplaySize())) {
                                            stringTalla = tagSize.getDisplaySize();
                                        }else stringTalla = "";
                                        sendTagSize = "Y";
                                        break;
                                    }
                                }
                            }
                            //Build the product entry for analytics
                            String name= item.getDisplayName(), color= item.getClothingColor(), size= item.getClothingSize(), material= item.getMaterial();
                            Double listPrice= item.getListPrice(), strPrice= item.getSalePrice();
                            String sku= item.getProductId(), desc= item.getPromoDescription();
                            Integer quantity= item.getQuantity();
                            String strSku2= item.getSku(), strText= item.getTexture(), categoryName= item.getCategoryName(), sellers = item.getSellerName();
                            // An item with a seller name is labelled marketplace- followed by that
                            // name; without one it keeps the fixed store label.
                            String marketplace = "ExampleStore";
                            if (sellers != null) marketplace = "marketplace-" + sellers;
                            // Commas and semicolons are stripped from the name because the
                            // products string uses commas between products and semicolons between
                            // fields.
                            itemEVars.add("eVar13=" + name.replace(",", "").replace(";", ""));
                            itemEVars.add("eVar21=" + sku);
                            itemEVars.add("eVar23=" + item.getCategoryName());
                            itemEVars.add("eVar47=N/A");
                            itemEVars.add("eVar16=" + item.getBrand());
                            itemEVars.add("eVar18=" + strPrice);
                            itemEVars.add("eVar41=" + marketplace);
                            itemEVars.add("eVar17=" + listPrice);
                            itemEVars.add("eVar19=" + 0);
                            itemEVars.add("eVar20=" + size);
                            itemEVars.add("eVar44=" + color);
                            itemEVars.add("eVar22=" + strSku2);
                            itemEVars.add("eVar45=" + material);
                            itemEVars.add("eVar46=" + strText);
                            itemEVars.add("eVar42=" + stringTalla); //codigo-talla
                            itemEVars.add("eVar43=" + sendTagSize); //codigo-talla
                            // Order-level values such as delivery type, payment, transaction id
                            // and total are repeated inside every product entry.
                            String deliveryType=AppContext.getInstance().getDeliverySelected();
                            itemEVars.add("eVar49=" + deliveryType);
                            itemEVars.add("eVar25=" + AppContext.getInstance().getPaymentSelected());
                            itemEVars.add("eVar48=" + desc);
                            itemEVars.add("eVar24=" + transactionId);
                            itemEVars.add("eVar25=" + AppContext.getInstance().getPaymentSelected());
                            itemEVars.add("eVar26=" + total_amount);
                            // Each entry has the form category;name;quantity;line total;;eVars
                            // joined by |, where the line total is quantity times sale price, so
                            // quantity 2 at 149.5 gives 299.0. A null quantity or sale price fails
                            // the unboxing in this multiplication.
                            allProducts.add(categoryName+";"+name.replace(",", "").replace(";", "")+";"+String.valueOf(quantity)+";"+(quantity * strPrice)+";;"+TextUtils.join("|", itemEVars));
                            // Any Air Time item marks the whole order from here on, and the wallet
                            // report below is skipped for it and for all later items.
                            if (!TextUtils.isEmpty(item.getItemType()) && item.getItemType().equalsIgnoreCase("Air Time")) isAirTime = true;
                            if (!isAirTime){
                                // Balances arrive as text such as $1,234.50; removing dollar signs
                                // and commas leaves 1234.50 for parseDouble. The report runs for
                                // each non-Air-Time item whenever either balance is non-zero, so
                                // three such items send it three times.
                                double balanceUsed = Double.parseDouble(paymentDetailModel.getBalanceUsed().replaceAll("[,\\$]", ""));
                                double balanceObtain = Double.parseDouble(paymentDetailModel.getBalanceObtain().replaceAll("[,\\$]", ""));
                                if (balanceUsed != 0 || balanceObtain != 0)
                                    TrackingManager.getInstance().trackingMonederoDigital(transactionId, getTrackingNumber(succeededShippingGroups), AppContext.getInstance().getMonederoAccNumber(), String.valueOf(balanceUsed), String.valueOf(balanceObtain), String.valueOf(paymentDetailModel.getBalanceTotal()));
                            }
                            nameABN=name;
                            categoryABN=item.getCategoryName();
                            Category category = new Category(categoryABN);
                            List<Category> categories=new ArrayList<Category>();
                            categories.add(category);

                            // One LineItem per item, priced at list price rather than the sale
                            // price used in the products string; these make up the Order handed to
                            // the view.
                            Product lineProduct = new Product(item.getProductId());
                            lineProduct.name=nameABN;
                            lineProduct.price=listPrice;
                            lineProduct.categories=categories;
                            LineItem lineItem = new LineItem(lineProduct,quantity);lineItems.add(lineItem);
                        }if (!isAirTime) tagSizes(paymentDetailModel);
                        else sendPurchaseAnalyticsEvent(paymentDetailModel);
                    }else if (shippingGroup!=null && shippingGroup.getDeliveryInfo()!=null){
                        // Unlike the direct-items branch, this one also fills the parallel lists
                        // for the bundle and adds each eVar only when its value is non-empty.
                        for (DeliveryInfo deliveryItem:shippingGroup.getDeliveryInfo()){
                            if(deliveryItem.getItems() != null && deliveryItem.getItems().size() > 0) {
                                for (Item item : deliveryItem.getItems()) {
                                    List<String> itemEVars = new ArrayList<>();
                                    String stringTalla = item.getClothingSize(), sendTagSize = "N";
                                    ObjectSize tagSize = null;
                                    if (objectSizes.size() > 0) {
                                        for (ObjectSize sizeAux : objectSizes) {
                                            // Same first-match lookup as above, but items without
                                            // a product id are skipped instead of compared.
                                            if (!TextUtils.isEmpty(sizeAux.getProductId()) && !TextUtils.isEmpty(item.getProductId()) && item.getProductId().equalsIgnoreCase(sizeAux.getProductId())) {

                                                tagSize = sizeAux;
                                                if (!TextUtils.isEmpty(tagSize.getDisplaySize())) {
                                                    stringTalla = tagSize.getDisplaySize();
                                                } else stringTalla = "";
                                                sendTagSize = "Y";
                                                break;
                                            }
                                        }
                                    }
                                    //Build the product entry for analytics
                                    String name = item.getDisplayName(), color = item.getClothingColor(), size = item.getClothingSize(), material = item.getMaterial();
                                    String sku2= item.getProductId();
                                    Double listPrice = item.getListPrice(), strPrice = item.getSalePrice();
                                    String desc = item.getPromoDescription();
                                    Integer quantity = item.getQuantity();
                                    String strSku2 = item.getSku(), strText = item.getTexture(), categoryName = item.getCategoryName(), sellers = item.getSellerName();
                                    String marketplace = "ExampleStore";
                                    if (sellers != null)
                                        marketplace = "marketplace-" + sellers;
                                    // These six lists stay index-aligned, one entry per nested
                                    // item, and are comma-joined at the end; groups with direct
                                    // items add nothing to them.
                                    prices.add(String.valueOf(item.getSalePrice()));
                                    quantities.add(String.valueOf(item.getQuantity()));
                                    ids.add(item.getSku());
                                    contentIds.add(item.getSku());
                                    types.add(item.getCategoryName());
                                    brands.add(item.getBrand());

                                    if (!TextUtils.isEmpty(name)) {
                                        itemEVars.add("eVar13=" + name.replace(",", "").replace(";", ""));
                                    }
                                    if (!TextUtils.isEmpty(sku2)) {itemEVars.add("eVar21=" + sku2);}
                                    if (!TextUtils.isEmpty(item.getCategoryName())) {itemEVars.add("eVar23=" + item.getCategoryName());}
                                    itemEVars.add("eVar47=N/A");
                                    if (!TextUtils.isEmpty(item.getBrand())) {itemEVars.add("eVar16=" + item.getBrand());}
                                    if (!TextUtils.isEmpty(String.valueOf(strPrice))) {itemEVars.add("eVar18=" + strPrice);}
                                    if (!TextUtils.isEmpty(marketplace)) {itemEVars.add("eVar41=" + marketplace);}
                                    if (!TextUtils.isEmpty(String.valueOf(listPrice))) {itemEVars.add("eVar17=" + listPrice);}
                                    itemEVars.add("eVar19=0");
                                    if (!TextUtils.isEmpty(size)) {itemEVars.add("eVar20=" + size);}
                                    if (!TextUtils.isEmpty(color)) {itemEVars.add("eVar44=" + color);}
                                    if (!TextUtils.isEmpty(strSku2)) {itemEVars.add("eVar22=" + strSku2);}
                                    if (!TextUtils.isEmpty(material)) {itemEVars.add("eVar45=" + material);}
                                    if (!TextUtils.isEmpty(strText)) {itemEVars.add("eVar46=" + strText);}
                                    if (!TextUtils.isEmpty(stringTalla)) {itemEVars.add("eVar42=" + stringTalla);} //codigo-talla
                                    if (!TextUtils.isEmpty(sendTagSize)) {itemEVars.add("eVar43=" + sendTagSize);} //codigo-talla
                                    String deliveryType = AppContext.getInstance().getDeliverySelected();
                                    if (!TextUtils.isEmpty(deliveryType)) {itemEVars.add("eVar49=" + deliveryType);}
                                    if (!TextUtils.isEmpty(AppContext.getInstance().getPaymentSelected())) {itemEVars.add("eVar25=" + AppContext.getInstance().getPaymentSelected());}
                                    if (!TextUtils.isEmpty(desc)) {itemEVars.add("eVar48=" + desc);}
                                    if (!TextUtils.isEmpty(transactionId)) {itemEVars.add("eVar24=" + transactionId);}
                                    if (!TextUtils.isEmpty(total_amount)) {itemEVars.add("eVar26=" + total_amount);}
                                    // Same entry form as the direct branch, except that a null
                                    // name gives an empty name field instead of failing.
                                    allProducts.add(item.getCategoryName() + ";" + (name != null ? name.replace(",", "").replace(";", "") : "") + ";" + quantity + ";" + (quantity * strPrice) + ";;" + TextUtils.join("|", itemEVars));
                                    if (!TextUtils.isEmpty(item.getItemType()) && item.getItemType().equalsIgnoreCase("Air Time"))
                                        isAirTime = true;
                                    if (!isAirTime) {
                                        double balanceUsed = Double.parseDouble(paymentDetailModel.getBalanceUsed().replaceAll("[,\\$]", ""));
                                        double balanceObtain = Double.parseDouble(paymentDetailModel.getBalanceObtain().replaceAll("[,\\$]", ""));
                                        if (balanceUsed != 0 || balanceObtain != 0)
                                            TrackingManager.getInstance().trackingMonederoDigital(transactionId, getTrackingNumber(succeededShippingGroups), AppContext.getInstance().getMonederoAccNumber(), String.valueOf(balanceUsed), String.valueOf(balanceObtain), String.valueOf(paymentDetailModel.getBalanceTotal()));
                                    }
                                    nameABN = name;
                                    categoryABN = item.getCategoryName();
                                    Category category = new Category(categoryABN);
                                    List<Category> categories = new ArrayList<Category>();
                                    categories.add(category);
                                    // An exception while building the line item drops only that
                                    // item's line item; its analytics entry above is already
                                    // recorded.
                                    try {
                                        Product lineProduct = new Product(item.getProductId());
                                        lineProduct.name=nameABN;
                                        lineProduct.price=listPrice;
                                        lineProduct.categories=categories;
                                        LineItem lineItem = new LineItem(lineProduct,quantity);
                                        lineItems.add(lineItem);
                                    }catch (Exception ex){}

                                }
                            }
                        }
                        // Same per-group choice as for groups with direct items: tagSizes for
                        // regular orders, the direct purchase event for Air Time.
                        if (!isAirTime) tagSizes(paymentDetailModel);
                        else sendPurchaseAnalyticsEvent(paymentDetailModel);
                    }
                }
            // The joined products and parallel lists go into the published bundle, while the
            // Order, built from the line items and the amount passed in, goes only to the view.
            bundle.putString("&&products", TextUtils.join(",", allProducts));
            Order order= new Order(transactionId,lineItems,amount);bundle.putString(Utilities.getString(R.string.price),String.join(",",prices));
            bundle.putString(Utilities.getString(R.string.qty_analytics),String.join(",",quantities));
            bundle.putString("content_type",String.join(",",types));
            bundle.putString("content_id",String.join(",",ids));
            bundle.putString("content",String.join(",",contentIds));
            bundle.putString("item_brand",String.join(",",brands));
            view.trackSalesForce(order);
            LiverpoolAnalytics.publish("appsFlyerPurchase", bundle, ShoppingAppApplication.getAppContext());
        }
    }
    /**
     * Joins the groups' tracking numbers with commas, so A1 and B2 give A1,B2. A null list gives
     * empty text, one group gives its number alone, and a null tracking number is appended as the
     * text null.
     */
    private String getTrackingNumber(List<ShippingGroup> succeededShippingGroups){
        if(succeededShippingGroups == null) return "";
        StringBuilder trackingNumbers = new StringBuilder();
        for (int i = 0; i < succeededShippingGroups.size(); i++){
            ShippingGroup shippingGr = succeededShippingGroups.get(i);
            if (i > 0) trackingNumbers.append(",");
            trackingNumbers.append(shippingGr.getTrackingNumber());
        }
        return trackingNumbers.toString();
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
        super.onSuccessResponse(operation, atgAdapterDto);
        operation.getServiceContext();
        view.hideProgressDialog();

        // Status code 0 means the confirmation was produced. Any other code goes to the error
        // branch below, which still tracks items when firstTime is set.
        if (operation == AtgAdapterClient.Operation.GetCheckoutOrderConfirmation) {
            if (atgAdapterDto.getStatus().getStatusCode() == 0) {

                OrderConfirmationDto orderConfirmationDto = (OrderConfirmationDto) atgAdapterDto;
                // Kept in the field because sendPurchaseAnalyticsEvent reads it later, possibly
                // from tagSizes while eventPurchase is running.
                orderSuccess = orderConfirmationDto.getOrderSuccess();

                view.showThanksHeader();
                view.showThanksNote(orderSuccess.getEmail());

                DeliveryAddressDetailModel deliveryAddressDetailModel = new DeliveryAddressDetailModel();
                deliveryAddressDetailModel.mapFrom(orderSuccess.getDeliveryAddressDetail());
                deliveryAddressDetailModel.toString();

                ItemDetails itemDetails= orderSuccess.getItemDetails();
                // shouldShowAddressDetail also updates the gift-registry counters. When it returns
                // true, the scan below looks for at least one item that is delivered physically.
                boolean showAddress = shouldShowAddressDetail(itemDetails);
                Boolean showDeliveryAddressView=false;
                Boolean isDigitalProduct=false;
                // Cleared here so the delivery-item scan below can set it again for this reply
                // only.
                isAirTime=false;
                if (showAddress) {
                    List<ShippingGroup> succeededShippingGroups = itemDetails.getSucceededShippingGroups();
                    if (itemDetails.getSucceededShippingGroups() != null) {
                        for (ShippingGroup shippingGroup : succeededShippingGroups) {
                            // In groups with direct items, items with no item type or type Digital
                            // are skipped, and the first other item turns the address view on and
                            // ends the scan. A Digital product type seen before that point turns
                            // the digital alert on. With items [Digital, Physical] both flags end
                            // up true, but items after the stopping point are never checked for
                            // the alert.
                            if (shippingGroup != null && shippingGroup.getItems() != null && shippingGroup.getItems().size() > 0) {
                                for (Item item : shippingGroup.getItems()) {
                                    if (!TextUtils.isEmpty(item.getProductType()) && item.getProductType().equalsIgnoreCase("Digital")) {
                                        isDigitalProduct = true;
                                    }
                                    if (TextUtils.isEmpty(item.getItemType()) || item.getItemType().equalsIgnoreCase("Digital"))continue;
                                    showDeliveryAddressView = true;
                                    break;
                                }
                            }else{
                                if (shippingGroup!=null && shippingGroup.getDeliveryInfo()!=null){
                                    for (DeliveryInfo deliveryItem: shippingGroup.getDeliveryInfo()){
                                        if (deliveryItem.getItems()!=null && deliveryItem.getItems().size()>0){
                                            for (Item item:deliveryItem.getItems()){
                                                if (!TextUtils.isEmpty(item.getProductType()) && item.getProductType().equalsIgnoreCase("Digital")) {
                                                    isDigitalProduct = true;
                                                }
                                                // In nested items, a missing type or any type other
                                                // than Digital and Air Time turns the address view
                                                // on. Air Time marks the order and scanning goes on,
                                                // and Digital also keeps scanning; items typed Air
                                                // Time then Digital leave the address hidden and set
                                                // isAirTime.
                                                if (item.getItemType() != null && !item.getItemType().equalsIgnoreCase("Digital") && !item.getItemType().equalsIgnoreCase("Air Time"))
                                                { showDeliveryAddressView = true;break;}
                                                else {
                                                    if (!TextUtils.isEmpty(item.getItemType()) && item.getItemType().equalsIgnoreCase("Air Time")) {
                                                        isAirTime = true;continue;
                                                    }else if (item.getItemType() == null){ showDeliveryAddressView = true;break;}
                                                }
                                            }
                                            // The breaks leave the delivery loop and then the
                                            // group loop as soon as the address view is switched
                                            // on.
                                            if (showDeliveryAddressView){break;}
                                        }
                                    }
                                }
                            }
                            if (showDeliveryAddressView)
                                break;
                        }
                    }
                    if (showDeliveryAddressView)
                        showDeliveryAddressDetail(deliveryAddressDetailModel);
                }
                // Driven only by the items scanned above. When shouldShowAddressDetail returned
                // false no scan runs, and this is called with false.
                view.showAlertDigital(isDigitalProduct);

                OrderSuccessTotalModel orderSuccessTotalModel = new OrderSuccessTotalModel();
                orderSuccessTotalModel.mapFrom(orderSuccess.getOrderSuccessTotal());
                orderSuccessTotalModel.toString();
                showOrderSuccessTotal(orderSuccessTotalModel);

                // A night order reference that is non-blank after trimming shows both the
                // reference and its alert; whitespace only counts as blank.
                if(orderSuccessTotalModel.getNightOrderReferenceNumber() != null && !orderSuccessTotalModel.getNightOrderReferenceNumber().trim().isEmpty()){
                    view.showNightboxReferenceNumber(orderSuccessTotalModel.getNightOrderReferenceNumber());
                    view.showNightboxAlert();
                }

                PaymentDetailModel paymentDetailModel = new PaymentDetailModel();
                paymentDetailModel.mapFrom(orderSuccess.getPaymentDetail(), orderSuccess.getOrderSuccessTotal());
                // Payment method names are compared exactly and with case, so only paypal and
                // CIEBancomer get special handling.
                if (paymentDetailModel.getPaymentMethod().equals("paypal")) {
                    if (itemDetails != null) {
                        List<ShippingGroup> succeededShippingGroups = itemDetails.getSucceededShippingGroups();
                        List<ShippingGroup> failedShippingGroups = itemDetails.getFailedShippingGroups();
                        // For PayPal the folio and payment serial come from the first succeeded
                        // group. If none succeeded they come from the first failed group, the
                        // error header is shown, and the totals are redrawn from a copy whose
                        // institutional discount falls back to a formatted zero when the discount
                        // is empty. With neither list filled, the model keeps no folio.
                        if (succeededShippingGroups != null && succeededShippingGroups.size() > 0) {
                            ShippingGroup shippingGroup = succeededShippingGroups.get(0);
                            paymentDetailModel.setPaypalFolio(shippingGroup.getPayPalSerialNumber());
                            paymentDetailModel.setPaymentSerialNumber(shippingGroup.getPaymentSerialNumber());
                            paymentDetailModel.toString();
                        } else if (failedShippingGroups != null && failedShippingGroups.size() > 0) {
                            ShippingGroup shippingGroup = failedShippingGroups.get(0);
                            paymentDetailModel.setPaypalFolio(shippingGroup.getPayPalSerialNumber());
                            paymentDetailModel.setPaymentSerialNumber(shippingGroup.getPaymentSerialNumber());
                            paymentDetailModel.toString();
                            view.showErrorHeader();
                            OrderSuccessTotalModel orderTotal = new OrderSuccessTotalModel();
                            orderTotal.setTotalNumberOfItems(orderSuccessTotalModel.getTotalNumberOfItems());
                            orderTotal.setInstitutionalPromotionDiscount(!TextUtils.isEmpty(orderSuccessTotalModel.getDiscountAmount())?orderSuccessTotalModel.getDiscountAmount():Toolbox.formatToCurrency(0.0));
                            orderTotal.setShippingCost(orderSuccessTotalModel.getShippingCost());
                            orderTotal.setCouponDiscount(orderSuccessTotalModel.getCouponDiscount());
                            orderTotal.setOrderTotal(orderSuccessTotalModel.getOrderTotal());
                            orderTotal.setDiscountAmount(orderSuccessTotalModel.getDiscountAmount());
                            showOrderSuccessTotal(orderTotal);
                        }
                    }
                } else if (paymentDetailModel.getPaymentMethod().equals("CIEBancomer")){
                    view.showCieReferenceNumber(orderSuccessTotalModel.getCieBancomerReference());
                } else{
                    // For other methods the error header appears only when every group failed and
                    // the first failed group has no bank authorization. One failed group with an
                    // empty authorization and no succeeded groups shows it.
                    List<ShippingGroup> succeededShippingGroups = itemDetails.getSucceededShippingGroups();
                    List<ShippingGroup> failedShippingGroups = itemDetails.getFailedShippingGroups();
                    if (failedShippingGroups != null && failedShippingGroups.size()>0 && (succeededShippingGroups==null || succeededShippingGroups.size()==0)){
                        ShippingGroup firstFailedGroup= failedShippingGroups.get(0);
                        if (Toolbox.isNullOrEmpty(firstFailedGroup.getAutorizacionBancaria()))
                            view.showErrorHeader();
                    }
                }
                // Shown for every successful status. showItemDetails also fills productsIDList and
                // may start the in-app review flow.
                showPaymentDetail(paymentDetailModel, orderSuccess);
                showItemDetails(orderSuccessTotalModel.getNightOrderReferenceNumber(),itemDetails);
                // Purchase tracking runs only on the first display of this confirmation, so
                // opening the screen again with firstTime false does not count the sale twice.
                if (firstTime) {
                    // nextInt(900000000) returns 0 to 899999999, so adding 100000000 gives a
                    // nine-digit number from 100000000 to 999999999. It is used only when
                    // setOrder_id left the field empty, and the local name hides the field for the
                    // rest of this block.
                    Random rnd = new Random();int min = 100000000,max=900000000;
                    int n = rnd.nextInt(max) + min;
                    String order_id=!TextUtils.isEmpty(this.order_id) ? this.order_id : String.valueOf(n);
                    // Global param values are read through toString, and an absent or empty value
                    // becomes empty text.
                    String kind_delivery= AppContext.getInstance().getGlobalParams().get("kindDelivery")!=null && !TextUtils.isEmpty(AppContext.getInstance().getGlobalParams().get("kindDelivery").toString())? AppContext.getInstance().getGlobalParams().get("kindDelivery").toString():"";
                    String payment_method= AppContext.getInstance().getGlobalParams().get("paymentMethod")!=null && !TextUtils.isEmpty(AppContext.getInstance().getGlobalParams().get("paymentMethod").toString())? AppContext.getInstance().getGlobalParams().get("paymentMethod").toString():"";
                    String num_products=orderSuccess!=null && orderSuccess.getOrderSuccessTotal()!=null ? String.valueOf(orderSuccess.getOrderSuccessTotal().getTotalNumberOfItems()) : "";
                    String subtotal=orderSuccess!=null && orderSuccess.getOrderSuccessTotal()!=null ?String.valueOf(orderSuccess.getOrderSuccessTotal().getSubTotal()) : "";
                    String couponAmount=orderSuccess!=null && orderSuccess.getOrderSuccessTotal()!=null ?String.valueOf(orderSuccess.getOrderSuccessTotal().getDiscountAmount()):"";
                    String total_delivery=orderSuccess!=null && orderSuccess.getOrderSuccessTotal()!=null ?String.valueOf(orderSuccess.getOrderSuccessTotal().getShippingCost()):"";
                    String total_discount=orderSuccess!=null && orderSuccess.getOrderSuccessTotal()!=null ?String.valueOf(orderSuccess.getOrderSuccessTotal().getDiscountAmount()):"";
                    String total_amount=orderSuccess!=null && orderSuccess.getOrderSuccessTotal()!=null ?String.valueOf(orderSuccess.getOrderSuccessTotal().getOrderTotal()):"";
                    double amount=orderSuccess!=null && orderSuccess.getOrderSuccessTotal()!=null ?orderSuccess.getOrderSuccessTotal().getOrderTotal():0.0;
                    String product_id= TrackingManager.eventViewItemList;
                    // Each EDD selection bundled earlier in checkout is reported with this order
                    // id. The list is then set to null so a later pass cannot report it again.
                    if (AppContext.getInstance().getListBundleTrackingEDD()!=null && AppContext.getInstance().getListBundleTrackingEDD().size()>0){
                        for (BundleObjectTrackingEDD tracking:AppContext.getInstance().getListBundleTrackingEDD()){
                            TrackingManager.getInstance().trackingEDDPurchase(tracking.getAction(),tracking.getPreference(),tracking.getDelivery_estimation(),tracking.getDelivery_destination(),tracking.getSku(),tracking.getSpecificSku(),tracking.getName(),tracking.getGift(),tracking.getPhase(),tracking.getQuantity(),tracking.getPrice(),tracking.getUserID(),order_id);
                        }AppContext.getInstance().setListBundleTrackingEDD(null);
                    }
                    // Runs before the Google Analytics hit below. Through tagSizes it may already
                    // send the order purchase event, clear the bag lines and call
                    // AppContext.deleteSizes.
                    eventPurchase(order_id, payment_method, total_amount, orderSuccess.getItemDetails(),paymentDetailModel,amount,kind_delivery);
                    Tracker tracker = TrackingManager.getInstance().getGoogleAnalyticsTracker();
                    // Revenue is set only when the order total exists, and the coupon code field
                    // receives the coupon discount value as text.
                    ProductAction productAction = new ProductAction(ProductAction.ACTION_PURCHASE)
                            .setCheckoutStep(TrackingManager.gaStep4)
                            .setTransactionId(order_id);
                    if (orderSuccess.getOrderSuccessTotal().getOrderTotal()!=null)productAction.setTransactionRevenue(orderSuccess.getOrderSuccessTotal().getOrderTotal());
                    if (orderSuccess.getOrderSuccessTotal().getCouponDiscount()!=null)productAction.setTransactionCouponCode(String.valueOf(orderSuccess.getOrderSuccessTotal().getCouponDiscount()));
                            productAction.setTransactionAffiliation(TrackingManager.gaAffiliation);
                    HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                            .setProductAction(productAction)
                            .setCategory(TrackingManager.gaEcommerce)
                            .setLabel(TrackingManager.gaCHOStep4);

                    // Items listed directly on failed groups are tracked with cFalse in the
                    // argument position where succeeded items below pass cTrue. Nested
                    // delivery-info items of failed groups are not tracked here.
                    if (orderSuccess.getItemDetails().getFailedShippingGroups() != null) {
                        List<ShippingGroup> shippingGroupFailed = orderSuccess.getItemDetails().getFailedShippingGroups();
                        for (int i = 0; i < shippingGroupFailed.size(); i++) {
                            ShippingGroup shippingGroup = shippingGroupFailed.get(i);
                            // A group with a non-empty event number is a gift-registry purchase.
                            // Its items get cGiftTable, the event number and the item type joined
                            // by |, while other items carry only their item type.
                            boolean gift = (shippingGroup.getEventNbr()!=null && !shippingGroup.getEventNbr().equals("")) ? true : false;
                            if (shippingGroup.getItems() != null) {
                                List<Item> items = shippingGroup.getItems();
                                for (int j = 0; j < items.size(); j++) {
                                    Item item = items.get(j);
                                    String sku = item!=null && item.getSku()!=null ?item.getSku():"";
                                    String name = item!=null && item.getProductDisplayName()!=null ? item.getProductDisplayName() :"";
                                    // Missing quantities and prices are sent as 0 and 0.0 on this
                                    // path.
                                    String quantity = String.valueOf(item.getQuantity()!=null?item.getQuantity():0);
                                    String desc = item.getPromoDescription()!=null?item.getPromoDescription():"";
                                    String price = String.valueOf(item.getListPrice()!=null?item.getListPrice():0.0);
                                    String strPrice = String.valueOf (item.getSalePrice()!=null?item.getSalePrice():0.0);
                                    String giftData = "";
                                    if (gift) { giftData += TrackingManager.cGiftTable + "|" + shippingGroup.getEventNbr() + "|"; }
                                    if (item.getItemType() != null) { giftData += item.getItemType(); }
                                    String stringTalla = "", sendTagSize = "";
                                    ArrayList<ObjectSize> objectSizes = AppContext.getSizes();
                                    ObjectSize tagSize = null;
                                    // Here the size record is matched by sku instead of product
                                    // id, and with no break, so the last matching record wins. The
                                    // flag is Y only when the record's display size equals the
                                    // item's clothing size ignoring case, so M and m give Y and M
                                    // and L give N. Both values stay empty when no record matches.
                                    if (objectSizes.size() > 0) {
                                        for (ObjectSize sizeAux : objectSizes) {
                                            if (!TextUtils.isEmpty(sizeAux.getSku()) && item.getSku().equalsIgnoreCase(sizeAux.getSku())) {
                                                tagSize = sizeAux;
                                            }
                                        }
                                    }
                                    if (tagSize != null) {
                                        stringTalla = !TextUtils.isEmpty(tagSize.getDisplaySize()) ? tagSize.getDisplaySize() : "";
                                        String clothingSize = !TextUtils.isEmpty(item.getClothingSize()) ? item.getClothingSize() : "";
                                        sendTagSize = !TextUtils.isEmpty(stringTalla) && !TextUtils.isEmpty(clothingSize) && stringTalla.equalsIgnoreCase(clothingSize) ? "Y" : "N";
                                    }
                                    // The cart-abandoned flag is read for each product and only
                                    // deleted once all tracking in this block is done.
                                    TrackingManager.getInstance().trackingCheckoutPurchaseProduct(order_id, sku, name, quantity, desc, price, strPrice, giftData, TrackingManager.cFalse, AppContext.getInstance().isInTimeCartAbandoned() ? TrackingManager.cTrue : TrackingManager.cFalse, stringTalla, sendTagSize);
                                }
                            }
                        }
                    }

                    if (orderSuccess.getItemDetails().getSucceededShippingGroups() != null) {
                        List<ShippingGroup> shippingGroupSucceeded = orderSuccess.getItemDetails().getSucceededShippingGroups();
                        // For every nested item of the succeeded groups, itemsFacebook gets a
                        // JSON-like string such as {"id": "S1", "quantity": "2"} for the events
                        // manager's purchase call.
                        ArrayList<String> itemsFacebook = new ArrayList<>();
                        List<String> itemsGroovin = new ArrayList<>();
                        for (int i = 0; i < shippingGroupSucceeded.size(); i++) {
                            ShippingGroup shippingGroup = shippingGroupSucceeded.get(i);
                            boolean gift = (shippingGroup.getEventNbr()!=null && !shippingGroup.getEventNbr().equals("")) ? true : false;
                            for(DeliveryInfo deliveryInfo : shippingGroup.getDeliveryInfo()){
                                for(Item item : deliveryInfo.getItems()){
                                    itemsGroovin.add(item.getProductId());
                                    itemsFacebook.add("{\"id\": \"" + item.getSku() + "\", \"quantity\": \"" + item.getQuantity() + "\"}");
                                }
                            }
                            // Items listed directly on succeeded groups are tracked with cTrue,
                            // and each one becomes a product on the Google Analytics event, priced
                            // at list price, with an empty brand and the sku as variant.
                            if (shippingGroup.getItems() != null) {
                                List<Item> items = shippingGroup.getItems();
                                for (int j = 0; j < items.size(); j++) {
                                    Item item = items.get(j);
                                    int quantity = 0;
                                    if(item.getQuantity() != null) quantity = item.getQuantity();
                                    String sku = item.getSku()!=null ?item.getSku():"";
                                    String name = item.getProductDisplayName()!=null ? item.getProductDisplayName() :"";
                                    String desc = "";
                                    if (item.getPromoDescription()!=null) {
                                    desc = item.getPromoDescription();
                                    }
                                    double price = item.getListPrice()!=null?item.getListPrice():0.0;
                                    double strPrice = item.getSalePrice()!=null?item.getSalePrice():0.0;
                                    String giftData = "";
                                    if (gift) { giftData += TrackingManager.cGiftTable + "|" + shippingGroup.getEventNbr() + "|";}
                                    if (item.getItemType() != null) {giftData += item.getItemType();}
                                    String stringTalla = "", sendTagSize = "";
                                    ArrayList<ObjectSize> objectSizes = AppContext.getSizes();
                                    ObjectSize tagSize = null;
                                    if (objectSizes.size() > 0) {
                                        for (ObjectSize sizeAux : objectSizes) {
                                            if (!TextUtils.isEmpty(sizeAux.getSku()) && item.getSku().equalsIgnoreCase(sizeAux.getSku())) {
                                                tagSize = sizeAux;
                                            }
                                        }
                                    }
                                    if (tagSize != null) {
                                        stringTalla = !TextUtils.isEmpty(tagSize.getDisplaySize()) ? tagSize.getDisplaySize() : "";
                                        String clothingSize = !TextUtils.isEmpty(item.getClothingSize()) ? item.getClothingSize() : "";
                                        sendTagSize = !TextUtils.isEmpty(stringTalla) && !TextUtils.isEmpty(clothingSize) && stringTalla.equalsIgnoreCase(clothingSize) ? "Y" : "N";
                                    }
                                    TrackingManager.getInstance().trackingCheckoutPurchaseProduct(order_id, sku, name, String.valueOf(quantity), desc, String.valueOf(price), String.valueOf(strPrice), giftData, TrackingManager.cTrue, AppContext.getInstance().isInTimeCartAbandoned() ? TrackingManager.cTrue : TrackingManager.cFalse, stringTalla, sendTagSize);
                                    com.google.android.gms.analytics.ecommerce.Product product = new com.google.android.gms.analytics.ecommerce.Product();
                                    eventBuilder.addProduct(product
                                                    .setId(!TextUtils.isEmpty(item.getProductId()) ? item.getProductId() : "")
                                                    .setName(!TextUtils.isEmpty(item.getProductDisplayName()) ? item.getProductDisplayName() : "")
                                                    .setCategory(!TextUtils.isEmpty(item.getItemType()) ? item.getItemType() : "")
                                                    .setBrand("")
                                                    .setPrice(price).setQuantity(quantity)
                                                    .setVariant(!TextUtils.isEmpty(item.getSku()) ? item.getSku() : ""));
                                }

                            }
                        }
                        // The events-manager purchase is skipped for Air Time orders, while
                        // finishPurchase below still receives the order total and this order id.
                        if (!isAirTime)
                        FacebookEventsManager.getInstance().trackingPurchased(orderSuccess.getOrderSuccessTotal().getOrderTotal(), itemsFacebook);
                        Map<String, String> extraParams = new HashMap<String, String>();
                        extraParams.put(GroovinAdsManager.GOAL_VALUE, String.valueOf(orderSuccess.getOrderSuccessTotal().getOrderTotal()));
                        extraParams.put(GroovinAdsManager.ID_TRANSACTION, order_id);
                        GroovinAdsManager.finishPurchase(extraParams);
                    }
                    // The hit carries the purchase action plus any products added from succeeded
                    // groups; it is sent even when none were added.
                    tracker.setScreenName(TrackingManager.gaTransaction);
                    tracker.send(eventBuilder.build());

                    // Cleared only after every product call above has read it, so all products of
                    // this order share the same cart-abandoned value.
                    AppContext.getInstance().deleteTimeCartAbandoned();
                }

                // The follow-up registrations need at least one succeeded group, and each is
                // switched on by its own global param or remote config flag.
                if (itemDetails.getSucceededShippingGroups().size() > 0) {
                    // The param is cast to Boolean, so when present it must hold a Boolean.
                    // setClickCollectByCarConfirmation removes it once every group has been
                    // posted, so later confirmations do not post them again.
                    if (AppContext.getInstance().getGlobalParams().get("collectByCar") != null && (Boolean) AppContext.getInstance().getGlobalParams().get("collectByCar")) {
                        sendShippingGroupsCollectByCarConfirmation(itemDetails.getSucceededShippingGroups());
                    }
                    if (FirebaseManager.getInstance().getBooleanRemoteConfiguration(FirebaseManager.RemoteConfiguration.EDDRegisterActive)){
                        sendEDDRegister(orderConfirmationDto);
                    }
                }

                // Same pattern for the guatemalasAddress flag, which
                // setClickCollectGuatemalaConfirmation removes after its POST succeeds.
                if (itemDetails.getSucceededShippingGroups().size() > 0) {
                    if (AppContext.getInstance().getGlobalParams().get("guatemalasAddress") != null && (Boolean) AppContext.getInstance().getGlobalParams().get("guatemalasAddress")) {
                        sendShippingGroupsCollectGuatemalaConfirmation(orderSuccess);
                    }
                }

                // Only sent when the user customized products earlier; sendDataCustomProducts
                // deletes them from AppContext once the server replies.
                if (AppContext.getInstance().getCustomProducts() != null && AppContext.getInstance().getCustomProducts().size() > 0) {
                    generateObjectCustomProduct(orderSuccess);
                }

            } else {
                // On a non-zero status the error alert is shown. With firstTime set, items listed
                // directly on the succeeded groups are still tracked twice, as checkout products
                // and as failed purchase products, under a fresh nine-digit order id that does not
                // use setOrder_id.
                showError(atgAdapterDto);
                if (firstTime) {
                    OrderConfirmationDto orderConfirmationDto = (OrderConfirmationDto) atgAdapterDto;
                    OrderSuccess orderSuccess = orderConfirmationDto.getOrderSuccess();
                    Random rnd = new Random();int min = 100000000,max=900000000;
                    int n = rnd.nextInt(max) + min;
                    String order_id= String.valueOf(n);
                    String kind_delivery= AppContext.getInstance().getGlobalParams().get("kindDelivery")!=null && !TextUtils.isEmpty(AppContext.getInstance().getGlobalParams().get("kindDelivery").toString())? AppContext.getInstance().getGlobalParams().get("kindDelivery").toString():"";
                    String payment_method= AppContext.getInstance().getGlobalParams().get("paymentMethod")!=null && !TextUtils.isEmpty(AppContext.getInstance().getGlobalParams().get("paymentMethod").toString())? AppContext.getInstance().getGlobalParams().get("paymentMethod").toString():"";
                    String num_products=orderSuccess!=null && orderSuccess.getOrderSuccessTotal()!=null ? String.valueOf(orderSuccess.getOrderSuccessTotal().getTotalNumberOfItems()) : "";
                    String subtotal=orderSuccess!=null && orderSuccess.getOrderSuccessTotal()!=null ?String.valueOf(orderSuccess.getOrderSuccessTotal().getSubTotal()) : "";
                    String couponAmount=orderSuccess!=null && orderSuccess.getOrderSuccessTotal()!=null ?String.valueOf(orderSuccess.getOrderSuccessTotal().getDiscountAmount()):"";
                    String total_delivery=orderSuccess!=null && orderSuccess.getOrderSuccessTotal()!=null ?String.valueOf(orderSuccess.getOrderSuccessTotal().getShippingCost()):"";
                    String total_discount=orderSuccess!=null && orderSuccess.getOrderSuccessTotal()!=null ?String.valueOf(orderSuccess.getOrderSuccessTotal().getDiscountAmount()):"";
                    String total_amount=orderSuccess!=null && orderSuccess.getOrderSuccessTotal()!=null ?String.valueOf(orderSuccess.getOrderSuccessTotal().getOrderTotal()):"";
                    if (orderSuccess != null && orderSuccess.getItemDetails().getSucceededShippingGroups() != null) {
                        List<ShippingGroup> shippingGroupFailed = orderSuccess.getItemDetails().getSucceededShippingGroups();
                        for (int i = 0; i < shippingGroupFailed.size(); i++) {
                            ShippingGroup shippingGroup = shippingGroupFailed.get(i);
                            boolean gift = (shippingGroup.getEventNbr()!=null && !shippingGroup.getEventNbr().equals("")) ? true : false;
                            if (shippingGroup.getItems() != null) {
                                List<Item> items = shippingGroup.getItems();
                                for (int j = 0; j < items.size(); j++) {
                                    Item item = items.get(j);
                                    String sku = item!=null && item.getSku()!=null ?item.getSku():"";
                                    String name = item!=null && item.getProductDisplayName()!=null ? item.getProductDisplayName() :"";
                                    // Unlike the success path, quantity and prices get no defaults
                                    // here, so missing values are sent as the text null.
                                    String quantity = String.valueOf(item.getQuantity());
                                    String desc = item.getPromoDescription()!=null?item.getPromoDescription():"";
                                    String price = String.valueOf(item.getListPrice());
                                    String strPrice = String.valueOf (item.getSalePrice());
                                    String giftData = "";
                                    if (gift) { giftData += TrackingManager.cGiftTable + "|" + shippingGroup.getEventNbr() + "|"; }
                                    if (item.getItemType() != null) { giftData += item.getItemType(); }
                                    String stringTalla = "", sendTagSize = "";
                                    ArrayList<ObjectSize> objectSizes = AppContext.getSizes();
                                    ObjectSize tagSize = null;
                                    if (objectSizes.size() > 0) {
                                        for (ObjectSize sizeAux : objectSizes) {
                                            if (!TextUtils.isEmpty(sizeAux.getSku()) && item.getSku().equalsIgnoreCase(sizeAux.getSku())) {
                                                tagSize = sizeAux;
                                            }
                                        }
                                    }
                                    if (tagSize != null) {
                                        stringTalla = !TextUtils.isEmpty(tagSize.getDisplaySize()) ? tagSize.getDisplaySize() : "";
                                        String clothingSize = !TextUtils.isEmpty(item.getClothingSize()) ? item.getClothingSize() : "";
                                        sendTagSize = !TextUtils.isEmpty(stringTalla) && !TextUtils.isEmpty(clothingSize) && stringTalla.equalsIgnoreCase(clothingSize) ? "Y" : "N";
                                    }
                                    TrackingManager.getInstance().trackingCheckoutPurchaseProduct(order_id, sku, name, quantity, desc, price, strPrice, giftData, TrackingManager.cFalse, AppContext.getInstance().isInTimeCartAbandoned() ? TrackingManager.cTrue : TrackingManager.cFalse, stringTalla, sendTagSize);
                                    TrackingManager.getInstance().trackingFailedPurchaseProduct(order_id, sku, name, quantity, desc, price, strPrice, giftData, TrackingManager.cFalse, AppContext.getInstance().isInTimeCartAbandoned() ? TrackingManager.cTrue : TrackingManager.cFalse, stringTalla, sendTagSize);
                                }
                            }
                        }
                    }
                }
            }
            // Runs after both branches of the confirmation case, so the stored size records serve
            // a single confirmation reply.
            AppContext.deleteSizes();


        } else if (operation == AtgAdapterClient.Operation.GetCheckoutOrderConfirmationPdf) {
            if (atgAdapterDto.getStatus().getStatusCode() == 0) {
                // The PDF arrives as Base64 text together with its file name, and both are passed
                // to the view unchanged.
                OrderConfirmationPDF orderConfirmationPDF = (OrderConfirmationPDF) atgAdapterDto;
                String pdf = orderConfirmationPDF.getBase64Content();
                String fileName = orderConfirmationPDF.getFileName();
                view.goToShowPDF(pdf,fileName);
            } else
                showError(atgAdapterDto);
        }else if (operation == AtgAdapterClient.Operation.GetRecommendationCarousel){
            // A non-zero status leaves the carousel as it is; only onErrorResponse hides the
            // recommendations.
            if (atgAdapterDto.getStatus().getStatusCode() == 0) {
                CarouselContent carouselContentDto = (CarouselContent) atgAdapterDto;
                view.setCarrousel(carouselContentDto);
            }
        } else if (operation == AtgAdapterClient.Operation.SaveToLate) {
            // Shown for any reply status; failures of this request reach onErrorResponse instead.
            view.showSaveToLateNotification();
        }
    }

    /**
     * Decides whether to ask for an in-app review, and only for users with both a default payment
     * method and a default delivery address. The first eligible purchase stores counter 1 with the
     * current time and asks at once. After that it asks again only while the counter is at most
     * the ShowAppReviewLimit remote value and at least AppReviewMinDays whole days have passed
     * since the stored date.
     */
    private void prepareToShowInAppReview() {
        if (view.hasDefaultPaymentMethod() && view.hasDefaultDeliveryAddress()) {

            if (dbManager == null) {
                dbManager = new DBManager(AppContext.getInstance().getContext());
            }

            AppReviewInfo appReviewInfo = dbManager.getAppReviewInfo();
            // Counter 0 with no stored date marks a user who has never been asked, which is the
            // first-time path.
            if (appReviewInfo.getCounter() == 0 && TextUtils.isEmpty(appReviewInfo.getDate())) {
                appReviewInfo.setCounter(1);
                appReviewInfo.setDate(Utilities.convertLongToTime(new Date().getTime()));
                dbManager.updateAppReviewInfo(appReviewInfo);

                showInAppReview();

            } else if (appReviewInfo.getCounter() > 0) {

                Date lastDate = dbManager.stringToDate(appReviewInfo.getDate());
                Date now = new Date();
                long showReviewLimit = FirebaseManager.getInstance().getLongRemoteConfiguration(FirebaseManager.RemoteConfiguration.ShowAppReviewLimit);

                // With limit 3, a minimum of 30 days, counter 2 and a last request 45 days ago,
                // the counter becomes 3 and the review is requested; at 20 days nothing changes.
                // toDays truncates, so 29.9 days counts as 29.
                if (appReviewInfo.getCounter() <= showReviewLimit && TimeUnit.MILLISECONDS.toDays(now.getTime() - lastDate.getTime()) >= FirebaseManager.getInstance().getLongRemoteConfiguration(FirebaseManager.RemoteConfiguration.AppReviewMinDays)) {
                    appReviewInfo.setDate(Utilities.convertLongToTime(now.getTime()));
                    appReviewInfo.setCounter(appReviewInfo.getCounter() + 1);

                    Calendar lastReviewCalendar = Calendar.getInstance();
                    lastReviewCalendar.setTime(lastDate);
                    Calendar nowCalendar = Calendar.getInstance();
                    // If the last request fell in an earlier calendar year, the counter restarts
                    // at 1 instead of being incremented. The reset sits inside the limit check, so
                    // it only applies while the counter is still within the limit.
                    if (nowCalendar.get(Calendar.YEAR) - lastReviewCalendar.get(Calendar.YEAR) > 0) {
                        appReviewInfo.setCounter(1);
                    }

                    dbManager.updateAppReviewInfo(appReviewInfo);
                    showInAppReview();
                }
            }
        }
    }

    /**
     * After a one-second delay on the main thread, it creates the review manager, stores it in the
     * field and requests the review flow. Only a successful request leads to launchInAppReview; a
     * failed one does nothing.
     */
    private void showInAppReview() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(() -> {
            manager = ReviewManagerFactory.create(AppContext.getInstance().getContext());
            Task<ReviewInfo> request = manager.requestReviewFlow();
            request.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = task.getResult();
                    launchInAppReview(reviewInfo);
                }
            });
        }, 1000);
    }

    /**
     * Launches the flow on the activity that AppContext reports as current; the completion
     * listener is empty, so the outcome is not used.
     */
    private void launchInAppReview(ReviewInfo reviewInfo) {
        Task<Void> flow = manager.launchReviewFlow(AppContext.getInstance().getCurrentActivity(), reviewInfo);
        flow.addOnCompleteListener(task -> {

        });
    }


    /**
     * Fills the shared EDD DTO from the confirmation's address, purchase date, payment and total,
     * adds one product per nested item of every succeeded group, and posts it to the endpoint from
     * remote config. Because the DTO is a field, retries in setEDDRegisterService send exactly
     * what was set here.
     */
    private void sendEDDRegister(OrderConfirmationDto orderConfirmationDto){
        eddRegisterDto.setCanal("ANDROID");
        eddRegisterDto.setCiudad(orderConfirmationDto.getOrderSuccess().getDeliveryAddressDetail().getState());
        eddRegisterDto.setCol(orderConfirmationDto.getOrderSuccess().getDeliveryAddressDetail().getNeighborhood());
        eddRegisterDto.setCalle(orderConfirmationDto.getOrderSuccess().getDeliveryAddressDetail().getAddress());
        eddRegisterDto.setCp(orderConfirmationDto.getOrderSuccess().getDeliveryAddressDetail().getPostalCode());
        eddRegisterDto.setDel(orderConfirmationDto.getOrderSuccess().getDeliveryAddressDetail().getDelegation());

        // The payment folio comes from getClabe of the order total, and the total becomes text by
        // string concatenation, so 1299.0 is sent as 1299.0.
        eddRegisterDto.setFecha(orderConfirmationDto.getOrderSuccess().getPurchaseDate());
        eddRegisterDto.setFolioPago(orderConfirmationDto.getOrderSuccess().getOrderSuccessTotal().getClabe());
        eddRegisterDto.setTipoPago(orderConfirmationDto.getOrderSuccess().getPaymentDetail().getPaymentMethod());
        eddRegisterDto.setTotal(""+orderConfirmationDto.getOrderSuccess().getOrderSuccessTotal().getOrderTotal());

        ArrayList<EDDProductDto> products = new ArrayList<>();
        for(ShippingGroup shippingGroup : orderConfirmationDto.getOrderSuccess().getItemDetails().getSucceededShippingGroups()){
            for(DeliveryInfo deliveryInfo : shippingGroup.getDeliveryInfo()){
                for(Item item : deliveryInfo.getItems()){
                    EDDProductDto eddProductDto = new EDDProductDto();
                    eddProductDto.setSku(item.getSku());
                    eddProductDto.setCantidad(""+item.getQuantity());
                    // The estimated date is the item's EDD when present and non-empty, otherwise
                    // its EDD error text. Each product also carries its group's charge number and
                    // tracking number, so items in one group share them.
                    eddProductDto.setFechaEstimada(item.getEdd() != null && !item.getEdd().isEmpty() ? item.getEdd() : item.getEddError());
                    eddProductDto.setNoBoleta(shippingGroup.getLpChargeNbr());
                    eddProductDto.setNoPedido(""+shippingGroup.getTrackingNumber());
                    products.add(eddProductDto);
                }
            }
        }
        eddRegisterDto.setProducts(products);

        String eddEndPoint = FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.UrlEDDRegister);
        try {
            setEDDRegisterService(eddEndPoint,eddRegisterDto);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts only the first group of the list. setClickCollectByCarConfirmation removes that group
     * on success and calls back here with the rest, so groups go out one after another and an
     * error stops the chain.
     */
    private void sendShippingGroupsCollectByCarConfirmation(List<ShippingGroup> shippingGroups){

        ShippingGroup shippingGroup = shippingGroups.get(0);
        // Uses today's device date in day/month/four-digit-year form, not the purchase date.
        String date = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        List<String> skus = new ArrayList<>();
        List<String> qtys = new ArrayList<>();

        // The skus and quantities come from the group's direct items, not from delivery info, and
        // both lists keep the same order.
        for (Item item : shippingGroup.getItems()){
            skus.add(item.getSku());
            qtys.add(item.getQuantity().toString());
        }

        // This builds the JSON body, such as {"bta":"..","s":"S1,S2","q":"1,3"}. The skus and
        // quantities are index-aligned lists joined with commas.
        Map<String, String> body = new HashMap<>();
        body.put("bta", shippingGroup.getLpChargeNbr());
        body.put("tal", shippingGroup.getTerminal());
        body.put("ta", shippingGroup.getStore());
        body.put("po", shippingGroup.getTrackingNumber());
        body.put("bia", shippingGroup.getCCAuthorization());
        body.put("fon", shippingGroup.getInvoicingCode());
        body.put("ne", AppContext.getInstance().getUserFirstName());
        body.put("fa", date);
        body.put("s", TextUtils.join(",", skus));
        body.put("q", TextUtils.join(",", qtys));
        String params = new Gson().toJson(body);

        try {
            setClickCollectByCarConfirmation(params,shippingGroups);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns false when the first item of the first succeeded or failed group is Air Time, or
     * when every counted group has a gift-registry event number; otherwise it returns true. Two
     * groups of which one has an event number give 1 against 2 and return true, and no groups at
     * all give 0 against 0 and return false.
     */
    private boolean shouldShowAddressDetail(ItemDetails itemDetails) {
        List<ShippingGroup> succeededShippingGroups = itemDetails.getSucceededShippingGroups();
        List<ShippingGroup> failedShippingGroups = itemDetails.getFailedShippingGroups();

        if (succeededShippingGroups != null && succeededShippingGroups.size() > 0){
            if(isAirTimeElementInShippingGroup(succeededShippingGroups))
                return false;
            countGiftRegistryShippingGroup(succeededShippingGroups);
        }

        if (failedShippingGroups != null && failedShippingGroups.size() > 0){
            if(isAirTimeElementInShippingGroup(failedShippingGroups))
                return false;
            countGiftRegistryShippingGroup(failedShippingGroups);
        }

        return giftRegistry != totalShippingGroups;
    }

    /**
     * Adds every group to totalShippingGroups and the ones with a non-empty event number to
     * giftRegistry; null or empty lists add nothing.
     */
    private void countGiftRegistryShippingGroup(List<ShippingGroup> shippingGroups){
        if(shippingGroups != null && !shippingGroups.isEmpty()) {
            for(int i = 0, size = shippingGroups.size(); i < size; i++) {
                ShippingGroup shippingGroup = shippingGroups.get(i);
                totalShippingGroups++;
                if(!TextUtils.isEmpty(shippingGroup.getEventNbr())) {
                    giftRegistry++;
                }
            }
        }
    }

    /**
     * Looks only at the first item of the first group, so an Air Time item further on does not
     * count. Callers only pass non-empty lists.
     */
    private boolean isAirTimeElementInShippingGroup(List<ShippingGroup> shippingGroups){
        return shippingGroups.get(0).getItems() != null
                && shippingGroups.get(0).getItems().size() > 0
                && "Air Time".equalsIgnoreCase(shippingGroups.get(0).getItems().get(0).getItemType());
    }

    /**
     * Shows the service's error description in an alert.
     */
    private void showError(AtgAdapterDto atgAdapterDto) {
        int statusCode = atgAdapterDto.getStatus().getStatusCode();
        String errorDescription = atgAdapterDto.getStatus().getErrorDescription();

        view.showErrorAlert(atgAdapterDto.getStatus().getErrorDescription());
    }


    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
        if (operation == AtgAdapterClient.Operation.GetRecommendationCarousel){
            view.hideRecommendations();
        }else {
            view.showErrorAlertBackToHome(atgAdapterDto.getStatus().getErrorDescription());
        }
        view.hideProgressDialog();
    }

    /**
     * Maps each succeeded and failed group to view models carrying the night order reference,
     * shows or hides each section, and appends the product id of every nested item in the
     * succeeded groups to productsIDList. The review flag is copied from hasSucceededOrders, so at
     * least one succeeded group is also required.
     */
    private void showItemDetails(String nightboxReference, ItemDetails itemDetails) {
        boolean hasSucceededOrders = false;
        boolean showAppReview = false;

        List<ShippingGroup> succeededShippingGroups = itemDetails.getSucceededShippingGroups();
        if (succeededShippingGroups != null && succeededShippingGroups.size() > 0) {
            List<ShippingGroupModel> shippingGroupModelList = new ArrayList<>();
            for (ShippingGroup shippingGroup : succeededShippingGroups) {
                shippingGroupModelList.add(MapperUtil.mapFrom(nightboxReference, shippingGroup));

                for(DeliveryInfo deliveryInfo : shippingGroup.getDeliveryInfo()){
                    for(Item item : deliveryInfo.getItems()){
                        productsIDList += item.getProductId() + ",";
                    }
                }

            }
            view.showSuccessShippingGroups(shippingGroupModelList);
            hasSucceededOrders = true;
        } else {
            view.hideSuccessShippingGroups();
        }

        List<ShippingGroup> failedShippingGroups = itemDetails.getFailedShippingGroups();
        if (failedShippingGroups != null && failedShippingGroups.size() > 0) {
            List<ShippingGroupModel> shippingGroupModelList = new ArrayList<>();
            for (ShippingGroup shippingGroup : failedShippingGroups) {
                shippingGroupModelList.add(MapperUtil.mapFrom(nightboxReference, shippingGroup));
            }
            // A missing uncollected message is passed as empty text.
            view.showFailedShippingGroups(shippingGroupModelList,!TextUtils.isEmpty(itemDetails.getUnCollectedMessage())?itemDetails.getUnCollectedMessage():"");
        } else {
            view.hideFailedShippingGroups();
            showAppReview = hasSucceededOrders;
        }

        // The review is only requested when every shipping group succeeded
        if (showAppReview)
            prepareToShowInAppReview();
    }

    private void showPaymentDetail(PaymentDetailModel paymentDetailModel, OrderSuccess orderSuccess){
        view.showPaymentDetail(paymentDetailModel,orderSuccess);
    }


    private void showDeliveryAddressDetail(DeliveryAddressDetailModel deliveryAddressDetailModel) {
        view.showDeliveryAddress(deliveryAddressDetailModel.getType(), deliveryAddressDetailModel.getAddress(), deliveryAddressDetailModel.getNickname(), deliveryAddressDetailModel.getLatitude(), deliveryAddressDetailModel.getLongitude());
    }

    /**
     * When the item count text is exactly 0, the subtotal and total are replaced with $0.00 before
     * display, so a stored total of $150.00 shows as $0.00. The count text must not be null.
     */
    private void showOrderSuccessTotal(OrderSuccessTotalModel orderSuccessTotalModel) {
        orderSuccessTotalModel.getTotalNumberOfItems().equals("0");
        if (orderSuccessTotalModel.getTotalNumberOfItems().equals("0")) {
            orderSuccessTotalModel.setSubTotal("$0.00");
            orderSuccessTotalModel.setOrderTotal("$0.00");
        }

        view.showSubTotal(orderSuccessTotalModel.getTotalNumberOfItems(), orderSuccessTotalModel.getSubTotal());
        view.showDiscount(orderSuccessTotalModel.getDiscountAmount());
        view.showShippingCost(orderSuccessTotalModel.getShippingCost());
        view.showTotal(orderSuccessTotalModel.getOrderTotal());
    }

    /**
     * Requests the confirmation PDF for the stored order_id, with isBill passed through; the
     * result comes back in the PDF branch of onSuccessResponse.
     */
    public void onClickDownloadPDF(Boolean isBill) {
        view.showProgressDialog();
        WebServicesManager.getInstance().requestCheckoutConfirmationPdf(Step4Controller.this,isBill,order_id);
    }


    /**
     * Creates the shared queue on first use from the application context, so the static queue does
     * not keep a screen-level context alive.
     */
    private static RequestQueue getRequestQueue() {
        if (sharedRequestQueue == null) {
            sharedRequestQueue = Volley.newRequestQueue(AppContext.getInstance().getContext().getApplicationContext());
        }
        return sharedRequestQueue;
    }

    /**
     * Every space in the JSON text becomes a plus before parsing, so a first name such as Ana
     * Maria is sent as Ana+Maria. Gson writes compact JSON, so only spaces inside values are
     * affected.
     */
    private void setClickCollectByCarConfirmation(String parameters,List<ShippingGroup> shippingGroups) throws JSONException {

        String params = parameters.replace(" ", "+");
        JSONObject jsonBody = new JSONObject(params);
        RequestQueue requestQueue = getRequestQueue();
        String url = "https://functions.example/addTicket/";

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Success removes the posted group from the list it was given and then
                        // either posts the next group or, when none are left, removes collectByCar
                        // from the global params.
                        shippingGroups.remove(0);
                        if(shippingGroups.size() <= 0)
                            AppContext.getInstance().getGlobalParams().remove("collectByCar");
                        else
                            sendShippingGroupsCollectByCarConfirmation(shippingGroups);
                        String d = String.valueOf(response);
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errorMsg = String.valueOf(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json");

                return params;
            }
        };

        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Serializes the DTO with Gson, counts the send in sendEDDIntents and posts it. A reply whose
     * success flag is false, or any non-null Volley error, posts the field eddRegisterDto again
     * while the counter is at most 3.
     */
    private void setEDDRegisterService(String endpoint,EDDRegisterDto eDDRegisterDto) throws JSONException {

        Gson gson = new Gson();
        String json = gson.toJson(eDDRegisterDto);
        JSONObject jsonBody = new JSONObject(json);
        sendEDDIntents++;

        RequestQueue requestQueue = getRequestQueue();
        String url = endpoint;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        String responseJSON = String.valueOf(response);
                        TypeToken<EDDRegisterResponseDto> typeToken = new TypeToken<EDDRegisterResponseDto>() {
                        };

                        EDDRegisterResponseDto eddRegisterResponseDto = new Gson().fromJson(responseJSON, typeToken.getType());
                        // The counter is already 1 after the first post, so a retry is allowed at
                        // counts 1, 2 and 3, which makes up to four posts in all.
                        // generateObjectCustomProduct also raises this counter, which leaves fewer
                        // retries when custom products are present.
                        eddRegisterResponseDto.isSuccess();
                        // Retry the registration up to three attempts
                        if(!eddRegisterResponseDto.isSuccess() && sendEDDIntents <= 3){
                            try {
                                setEDDRegisterService(endpoint,eddRegisterDto);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errorMsg = String.valueOf(error);
                // A null error ends handling with no retry; any other error is logged and retried
                // under the same counter limit.
                if (error == null)
                    return;
                Log.e("Error Result", error.toString());
                if(sendEDDIntents <= 3){
                    try {
                        setEDDRegisterService(endpoint,eddRegisterDto);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json");

                return params;
            }
        };

        requestQueue.add(jsonObjectRequest);

    }

    /**
     * Builds one entry per nested item of every succeeded group, each with its group's tracking
     * number, store and charge number. It adds the customer name, email, the delivery address
     * without colons and the purchase date split into date and time, then posts the result as
     * JSON.
     */
    private void sendShippingGroupsCollectGuatemalaConfirmation(OrderSuccess orderSuccess){

        ArrayList<ShippingGroupsGuatemala.Item> items = new ArrayList<>();

        for(ShippingGroup shippingGroup : orderSuccess.getItemDetails().getSucceededShippingGroups()){
            for(DeliveryInfo deliveryInfo : shippingGroup.getDeliveryInfo()){
                for(Item item : deliveryInfo.getItems()){
                    ShippingGroupsGuatemala.Item itemGuatemala = new ShippingGroupsGuatemala.Item();
                    itemGuatemala.setOrderNumber(shippingGroup.getTrackingNumber());
                    itemGuatemala.setSku(item.getSku());
                    itemGuatemala.setSkuName(item.getProductDisplayName());
                    itemGuatemala.setQuantity(String.valueOf(item.getQuantity()));
                    itemGuatemala.setStore(shippingGroup.getStore());
                    itemGuatemala.setReference(shippingGroup.getLpChargeNbr());
                    // The billing code is set only when the group has an invoicing code; otherwise
                    // the entry keeps the value it was created with.
                    if(shippingGroup.getInvoicingCode() != null) itemGuatemala.setBillingCode(shippingGroup.getInvoicingCode());
                    items.add(itemGuatemala);
                }
            }
        }

        ShippingGroupsGuatemala shippingGroupsGuatemala = new ShippingGroupsGuatemala();
        shippingGroupsGuatemala.setCustomerName(AppContext.getInstance().getUserCustomerName());
        String date = orderSuccess.getPurchaseDate();
        // The last five characters of the purchase date become the time and the rest the date, so
        // a value ending in 14:30 gives time 14:30 and everything before it, including any
        // separating space, as the date. A value shorter than five characters throws here.
        shippingGroupsGuatemala.setDatePurchase(orderSuccess.getPurchaseDate().substring(0, date.length()-5));
        shippingGroupsGuatemala.setTimePurchase(orderSuccess.getPurchaseDate().substring(date.length()-5, date.length()));
        // Colons are removed from the address text, so Calle: 5 becomes Calle 5.
        shippingGroupsGuatemala.setDeliveryAddress(orderSuccess.getDeliveryAddressDetail().getAddress().replace(":",""));
        shippingGroupsGuatemala.setProduct(items);
        shippingGroupsGuatemala.setEmail(orderSuccess.getEmail());

        Gson gson = new Gson();
        String json = gson.toJson(shippingGroupsGuatemala);

        try {
            setClickCollectGuatemalaConfirmation(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts to the endpoint from remote config and logs the URL and body at error level. Success
     * removes guatemalasAddress from the global params, while an error leaves the flag set.
     */
    private void setClickCollectGuatemalaConfirmation(String parameters) throws JSONException {

        String endpoint = FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.UrlGuatemala);

        Log.e("URL", endpoint + " params:" + parameters);

        JSONObject jsonBody = new JSONObject(parameters);
        RequestQueue requestQueue = getRequestQueue();
        String url = endpoint;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        // The flag is removed only after the server has answered, which stops
                        // later confirmations from sending the same request again.
                        if(AppContext.getInstance().getGlobalParams().get("guatemalasAddress") != null)
                            AppContext.getInstance().getGlobalParams().remove("guatemalasAddress");

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errorMsg = String.valueOf(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json");

                return params;
            }
        };

        requestQueue.add(jsonObjectRequest);

    }

    /**
     * Only takes effect for the first-time tracking if called before the confirmation reply is
     * handled; the PDF request and the purchase event always read whatever value is set here.
     */
    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    /**
     * Pairs each nested item of the succeeded groups with every stored custom product whose sku
     * equals the item's, with case; each pair gives one entry, so two customizations of one sku
     * give two entries. Each entry carries the customization, the item quantity, the group's
     * tracking number as remission, a fixed channel and pending state, and the purchase date
     * without its last five characters. The list is sent as a JSON array.
     */
    private void generateObjectCustomProduct(OrderSuccess orderSuccess){
        ArrayList<CustomProducts> listProducts = new ArrayList<>();
        ArrayList<CustomProductObj> cProductObjs = AppContext.getInstance().getCustomProducts();
        sendEDDIntents++;

        if(cProductObjs != null && cProductObjs.size() > 0) {
            for(ShippingGroup shippingGroup : orderSuccess.getItemDetails().getSucceededShippingGroups()){
                for(DeliveryInfo deliveryInfo : shippingGroup.getDeliveryInfo()){
                    for(Item item : deliveryInfo.getItems()){
                        for(CustomProductObj obj : cProductObjs){

                            if(item.getSku().equals(obj.getSku())) {
                                CustomProducts cProduct = new CustomProducts();
                                cProduct.setSku(item.getSku());

                                cProduct.setFont(obj.getFont());
                                cProduct.setColor(obj.getColor());
                                cProduct.setSize(obj.getSize());
                                cProduct.setText(obj.getText());

                                cProduct.setPiezas(item.getQuantity().toString());
                                cProduct.setRemision(shippingGroup.getTrackingNumber());
                                cProduct.setCanal("android");
                                cProduct.setEstado("pendiente");
                                cProduct.setFecha_compra(orderSuccess.getPurchaseDate().substring(0, orderSuccess.getPurchaseDate().length() - 5));

                                listProducts.add(cProduct);
                            }

                        }
                    }
                }
            }
            Gson gson = new Gson();
            String json = gson.toJson(listProducts);
            try {
                sendDataCustomProducts(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The request is built with a null JSONObject body, and getBody is overridden to return the
     * JSON array text, so the array is posted as it is. After the reply is parsed into
     * ResultCustomProducts, the stored custom products are deleted from AppContext; an error keeps
     * them.
     */
    private void sendDataCustomProducts(String params) throws JSONException {

        String urlGen = FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.customProductMobile);
        JSONObject jsonBody = null;
        RequestQueue requestQueue = getRequestQueue();

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, urlGen, jsonBody,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Gson gson = new Gson();
                        ResultCustomProducts resultCustomProducts = gson.fromJson(String.valueOf(response), ResultCustomProducts.class);
                        AppContext.getInstance().deleteCustomProducts();
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errorMsg = String.valueOf(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json; charset=utf-8");
                return params;
            }

            @Override
            public byte[] getBody() {
                // UTF-8 matches the charset declared in the Content-Type header above.
                return params.getBytes(StandardCharsets.UTF_8);
            }
        };

        requestQueue.add(jsonObjectRequest);

    }

    /**
     * Stores the bag lines for tagSizes and removes the given SKUs from the local shopping bag
     * through ShoppingBagManager.
     */
    public void setShoppingBagItemsLocal(List<BagItem> shoppingBagItemsLocal, List<String> sKUsDeleted) {
        this.shoppingBagItemsLocal = shoppingBagItemsLocal;
        ShoppingBagManager.getInstance().deleteItemsFromLocalShoppingBag(sKUsDeleted);
    }
    /**
     * Keeps the applied coupon text and its amount, turned into a number by priceStringToDouble,
     * for the model built in sendPurchaseAnalyticsEvent.
     */
    public void setCouponInfo(String coupon,String couponApply){
        this.couponApply=couponApply;
        couponAmount=Utilities.priceStringToDouble(coupon);
    }
    /**
     * Delegates to the base class navigation with the request card label and empty text for the
     * other seven arguments.
     */
    public void goRequestCreditCard(){
        super.requestGoTo("","request card","","","","","","");
    }

    /**
     * Publishes three analytics events per bag product, a custom checkout event, a checkout sizes
     * event and a per-product purchase event, each carrying that product's size recommendation. It
     * then deletes the stored sizes and clears the bag list, so later calls publish nothing, and
     * it sends the order purchase event only on its first call.
     */
    private void tagSizes (PaymentDetailModel paymentDetailModel) {
        if (shoppingBagItemsLocal!=null&&shoppingBagItemsLocal.size()>0) {
            ArrayList<ObjectSize> objectSizes=AppContext.getSizes();
            for (BagItem bagItem : shoppingBagItemsLocal) {
                for (BagProduct bagProduct : bagItem.getProducts()) {
                    String deviceSize = !TextUtils.isEmpty(bagProduct.getSelectedVariants().getSize()) ? bagProduct.getSelectedVariants().getSize() : "";
                    // The recommended size starts as the literal text null with flag N. A size
                    // record with the same product id, ignoring case, replaces it with its display
                    // size or empty text and sets Y, and since the loop does not break the last
                    // match wins.
                    String stringTalla = "null";
                    String sendTagSize = "N";
                    if (objectSizes.size()>0) {
                        for(ObjectSize objectSize: objectSizes){
                            if (!TextUtils.isEmpty(objectSize.getProductId()) && bagProduct.getProductId().equalsIgnoreCase(objectSize.getProductId())){
                                if (!TextUtils.isEmpty(objectSize.getDisplaySize())) stringTalla = objectSize.getDisplaySize();
                                else stringTalla="";
                                sendTagSize = "Y";
                            }
                        }
                    }
                    // Site, experiment id and engine values are read from three preference files
                    // for each product, and Site is removed from the DCC value, so SiteA gives A.
                    SharedPreferences site = AppContext.getInstance().getContext().getSharedPreferences("Site", Context.MODE_PRIVATE);
                    SharedPreferences expId = AppContext.getInstance().getContext().getSharedPreferences("experimentId_Search", Context.MODE_PRIVATE);
                    SharedPreferences sfEngine = AppContext.getInstance().getContext().getSharedPreferences("sfEngine", Context.MODE_PRIVATE);
                    String dccSite = site.getString("DCC", "");
                    String experimentId = expId.getString("experimentId","");
                    String sfEngineChange = sfEngine.getString("sfEngine","");
                    if (dccSite!=null && dccSite!="")dccSite=dccSite.replace("Site","");

                    // The i and j loops find this same bagProduct by reference, so the events
                    // below are published once for each place the object appears in the bag.
                    for (int i = 0; i < shoppingBagItemsLocal.size(); i++) {
                        for (int j = 0; j < shoppingBagItemsLocal.get(i).getProducts().size(); j++) {
                            if (shoppingBagItemsLocal.get(i).getProducts().get(j) != bagProduct) continue;
                            Bundle bundle = new Bundle();

                            bundle.putString(Utilities.getString(R.string.qty_analytics),String.valueOf(shoppingBagItemsLocal.get(i).getProducts().get(j).getBasicInformation().getQuantity()));
                            bundle.putString(Utilities.getString(R.string.productName),shoppingBagItemsLocal.get(i).getProducts().get(j).getBasicInformation().getItemDisplayName());
                            bundle.putString(Utilities.getString(R.string.sku_generic),bagProduct.getProductId());
                            bundle.putString(Utilities.getString(R.string.category_analytics),bagProduct.getCategoryId());
                            bundle.putString(Utilities.getString(R.string.brand),"");
                            bundle.putString(Utilities.getString(R.string.recommendedSize),stringTalla);
                            bundle.putString(Utilities.getString(R.string.recommenderAttribution),sendTagSize);
                            bundle.putString(Utilities.getString(R.string.price),String.valueOf(shoppingBagItemsLocal.get(i).getProducts().get(j).getBasicInformation().getListPrice()));
                            bundle.putString(Utilities.getString(R.string.MarketPlace),!TextUtils.isEmpty(shoppingBagItemsLocal.get(i).getProducts().get(j).getBasicInformation().getSellerName()) ? "marketplace - " + shoppingBagItemsLocal.get(i).getProducts().get(j).getBasicInformation().getSellerName() : "ExampleStore");
                            bundle.putString(Utilities.getString(R.string.priceBase),String.valueOf(shoppingBagItemsLocal.get(i).getProducts().get(j).getBasicInformation().getListPrice()));
                            bundle.putString(Utilities.getString(R.string.talla), shoppingBagItemsLocal.get(i).getProducts().get(j).getSelectedVariants().getSize());
                            bundle.putString(Utilities.getString(R.string.color),shoppingBagItemsLocal.get(i).getProducts().get(j).getSelectedVariants().getColor());
                            bundle.putString(Utilities.getString(R.string.sku_specific),shoppingBagItemsLocal.get(i).getProducts().get(j).getSku());
                            bundle.putString(Utilities.getString(R.string.material_analytics),shoppingBagItemsLocal.get(i).getProducts().get(j).getSelectedVariants().getMaterial());
                            bundle.putString(Utilities.getString(R.string.texture),shoppingBagItemsLocal.get(i).getProducts().get(j).getSelectedVariants().getTexture());
                            bundle.putString(Utilities.getString(R.string.step), "3");
                            bundle.putString("site", dccSite);
                            bundle.putString("experimentId", experimentId);
                            bundle.putString("sfEngine", sfEngineChange);
                            bundle.putString("seccion", "Ecommerce");

                            LiverpoolAnalytics.publish(Utilities.getString(R.string.customCheckout), bundle, ShoppingAppApplication.getAppContext());
                            // The bundle is cleared and reused for the next event, so no key from
                            // one event carries into another.
                            bundle.clear();

                            // Reports the size recommendation for step 4 with both the product id
                            // and catalog reference, the recommended size and flag, and the size
                            // the user picked on the device.
                            TrackingManager.getInstance().trackingTallasCheckout(TrackingManager.tallas_evento_checkout, TrackingManager.tallas_categoria_ecommerce, TrackingManager.tallas_evento_action_step4, TrackingManager.tallas_evento_label_step4, bagProduct.getProductId(), bagProduct.getCatalogRefId(), bagProduct.getBasicInformation().getItemDisplayName(), bagProduct.getBasicInformation().getQuantity().toString(),stringTalla,sendTagSize,deviceSize);

                            bundle.putString(Utilities.getString(R.string.eventCategory), TrackingManager.tallas_categoria_ecommerce);
                            bundle.putString(Utilities.getString(R.string.eventAction), TrackingManager.tallas_evento_action_step4);
                            bundle.putString(Utilities.getString(R.string.eventLabel), "Step 4");
                            bundle.putString(Utilities.getString(R.string.talla), deviceSize);
                            bundle.putString(Utilities.getString(R.string.recommendedSize), stringTalla);
                            bundle.putString(Utilities.getString(R.string.recommenderAttribution), sendTagSize);
                            bundle.putString(Utilities.getString(R.string.category_analytics), bagProduct.getCatalogRefId());
                            bundle.putString(Utilities.getString(R.string.sku_specific), shoppingBagItemsLocal.get(i).getProducts().get(j).getSku());
                            bundle.putString(Utilities.getString(R.string.sku_generic), bagProduct.getProductId());
                            bundle.putString(Utilities.getString(R.string.productName), bagProduct.getBasicInformation().getItemDisplayName());
                            bundle.putString(Utilities.getString(R.string.deliveryMethod), null);
                            bundle.putString(Utilities.getString(R.string.paymentMethod), null);
                            bundle.putString(Utilities.getString(R.string.promotions), "");
                            bundle.putString(Utilities.getString(R.string.qty_analytics), bagProduct.getBasicInformation().getQuantity().toString());

                            LiverpoolAnalytics.publish(Utilities.getString(R.string.checkout), bundle, ShoppingAppApplication.getAppContext());
                            bundle.clear();

                            bundle.putString(Utilities.getString(R.string.event), "purchase");
                            bundle.putString(Utilities.getString(R.string.qty_analytics),bagProduct.getBasicInformation().getQuantity().toString());
                            bundle.putString(Utilities.getString(R.string.name_analytics),bagProduct.getBasicInformation().getItemDisplayName());
                            bundle.putString(Utilities.getString(R.string.sku_generic),bagProduct.getProductId());
                            bundle.putString(Utilities.getString(R.string.category_analytics),TrackingManager.tallas_categoria_ecommerce);
                            bundle.putString(Utilities.getString(R.string.brand),bagProduct.getBrandId());
                            bundle.putString(Utilities.getString(R.string.price),String.valueOf(shoppingBagItemsLocal.get(i).getProducts().get(j).getBasicInformation().getListPrice()));
                            bundle.putString(Utilities.getString(R.string.MarketPlace),"");
                            bundle.putString(Utilities.getString(R.string.priceBase),String.valueOf(shoppingBagItemsLocal.get(i).getProducts().get(j).getBasicInformation().getListPrice()));
                            bundle.putString(Utilities.getString(R.string.priceWithTax),String.valueOf(shoppingBagItemsLocal.get(i).getProducts().get(j).getBasicInformation().getSalePrice()));
                            bundle.putString(Utilities.getString(R.string.talla),deviceSize);
                            bundle.putString(Utilities.getString(R.string.color),shoppingBagItemsLocal.get(i).getProducts().get(j).getSelectedVariants().getColor());
                            bundle.putString(Utilities.getString(R.string.sku_specific),shoppingBagItemsLocal.get(i).getProducts().get(j).getSku());
                            bundle.putString(Utilities.getString(R.string.material_analytics),shoppingBagItemsLocal.get(i).getProducts().get(j).getSelectedVariants().getMaterial());
                            bundle.putString(Utilities.getString(R.string.texture),shoppingBagItemsLocal.get(i).getProducts().get(j).getSelectedVariants().getTexture());
                            bundle.putString(Utilities.getString(R.string.step),"");
                            bundle.putString(Utilities.getString(R.string.transactionId),"");
                            bundle.putString(Utilities.getString(R.string.affiliation),"");
                            bundle.putString(Utilities.getString(R.string.revenue),"");
                            bundle.putString(Utilities.getString(R.string.coupon),"null");
                            bundle.putString(Utilities.getString(R.string.recommendedSize), stringTalla);
                            bundle.putString(Utilities.getString(R.string.recommenderAttribution), sendTagSize);
                            bundle.putString(Utilities.getString(R.string.deliveryMethod),"");
                            bundle.putString(Utilities.getString(R.string.promotions),"");
                            // The stored user email is sent only after UiUtils.encryptSHA256, or
                            // as empty text when no email is stored.
                            bundle.putString(Utilities.getString(R.string.userEmail),PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail) != null ? UiUtils.encryptSHA256(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail)):"");

                            LiverpoolAnalytics.publish(Utilities.getString(R.string.purchase), bundle, ShoppingAppApplication.getAppContext());

                        }
                    }




                }
            }
            // Clearing here keeps the per-product events to one run, even though eventPurchase
            // calls tagSizes once for each group.
            AppContext.deleteSizes();
            shoppingBagItemsLocal.clear();
        }
        if (isFirstTrackingPurchase)sendPurchaseAnalyticsEvent(paymentDetailModel);
    }

    /**
     * Builds the order-level purchase model from the stored orderSuccess, the coupon fields, the
     * order_id field and the wallet data, then sends it through TrackingManager and as a direct
     * conversion event. The flag is cleared first so tagSizes will not send it again; direct
     * callers, such as eventPurchase for Air Time groups, are not limited by it.
     */
    public void sendPurchaseAnalyticsEvent(PaymentDetailModel paymentDetailModel){

        isFirstTrackingPurchase= false;
        // orderSuccess must already hold a successful confirmation, or this line throws.
        Double totalAmount=orderSuccess.getOrderSuccessTotal().getOrderTotal();

        // isAirTime is passed with orderSuccess, so the builder sees whatever value the most
        // recent scan left.
        EventPurchaseModel eventPurchaseModel = new EventPurchaseModel.Builder()
                .affiliation(paymentDetailModel)
                .coupon(couponApply)
                .couponAmount(couponAmount)
                .transactionId(order_id)
                .value(totalAmount)
                .wallet(paymentDetailModel.getMonedero())
                .walletAmount(paymentDetailModel.getMontoMonedero())
                .orderSuccess(orderSuccess,isAirTime)
                .trackOrderZaldeNex(orderSuccess)
                .userEmail()
                .build();

        TrackingManager.getInstance().trackingPurchase(eventPurchaseModel);

        SendLanvoTro.sendEventConversionDirect(SendLanvoTro.idEventConversionDirect, eventPurchaseModel, EventType.Conversion);
    }

}

/*
 * Drives a delivery-status screen for one product in one order, feeding an
 * IDeliveryOrderStatusView from a chain of web-service calls. The constructor reads the tracking
 * number, SKU and notification date from the view's arguments and starts an order search. Replies
 * arrive in onSuccessResponse, which dispatches by operation: the search reply picks the matching
 * shipping group and product and requests shipment status, and that reply draws the tracking
 * stages and barcode and requests a recommendation carousel. User clicks then use the stored
 * product and order data to repurchase, open offers, write a review or show order details, so they
 * rely on the search reply having arrived first.
 */
package mx.com.zaltavan.shoppingapp.order_status;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.home.CarouselContent;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.Images;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductDetailDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductInfo;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.VariantsInfo;
import mx.com.zaltavan.atgadapterclient.dto.browse.recomendations.RecommendedItem;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderModel.ProductDto;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderModel.PurchaseDto;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderModel.ShipmentHistoryDto;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderModel.ShippingGroupDto;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newTrackingOrder.TrackingOrderDto;
import mx.com.zaltavan.atgadapterclient.params.browse.ProductDetailsParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.AddCollectionItemsParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.CollectionProduct;
import mx.com.zaltavan.atgadapterclient.params.checkout.express.StartCheckoutExpressParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.EstimatedDeliveryDateModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.MarketPLacePdpModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.view.OffersMarketPlaceFragment;
import mx.com.zaltavan.shoppingapp.browse.pdp.view.PdpFragment;
import mx.com.zaltavan.shoppingapp.browse.ratingandreviews.view.ProductReviewFragment;
import mx.com.zaltavan.shoppingapp.browse.ratingandreviews.view.ReviewContainerActivity;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.CheckoutManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.CarouselProducts;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.CarouselProductsListener;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.model.CarouselModel;
import mx.com.zaltavan.shoppingapp.myaccount.login.view.LoginActivity;
import mx.com.zaltavan.shoppingapp.orders.model.OrderWrapper;
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.BillingShippingGroupModel;
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.ProductDetailModel;
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.ShipmentStatusModel;
import mx.com.zaltavan.shoppingapp.orders.view.ModalBarCodeActivity;
import mx.com.zaltavan.shoppingapp.myshoppings.orderDetail.OrderDetailShoppingFragment;
import mx.com.zaltavan.shoppingapp.orders.view.ProgressBarAnimation;
import mx.com.zaltavan.uicomponents.ViewTooltip;

/**
 * Presenter for the delivery-status screen; responses from BaseController's web-service calls come
 * back through the onSuccessResponse and onErrorResponse overrides below.
 */
public class DeliveryOrderStatusPresenter extends BaseController implements IDeliveryOrderStatusPresenter{

    private IDeliveryOrderStatusView view;
    /**
     * Holds the value passed under the "orderId" argument; it is used both as the search key and
     * as the barcode content.
     */
    private String trackingNumber;
    /**
     * Order id of the purchase that contains the SKU, taken from the search reply rather than from
     * the arguments; it stays null until that reply matches the SKU.
     */
    private String orderId;
    /**
     * Upper-cased SKU from the arguments, compared with equals against product SKUs in the search
     * reply.
     */
    private String skuId;
    private ProductDto productDto;
    private ShippingGroupDto shippingGroupDto;
    /**
     * At most one tooltip is kept open; a new click closes the previous one before showing
     * another.
     */
    private ViewTooltip.TooltipView tooltip;
    private boolean isTrackingStagesOpen = false;
    private Date notificationDate;
    /**
     * Purchase total of the matching order, reused as the offer price when the marketplace-offers
     * screen is opened.
     */
    private Double totalAmount;
    private boolean isSomsOrder;
    /**
     * Cached product detail, so a second "continue purchase" click opens the PDP without a new
     * request.
     */
    private ProductDetailDto productDetailDto;
    private ProductReviewFragment reviews;
    /**
     * True once at least two days have passed since the notification date; onReviewClick does
     * nothing while it is false.
     */
    private boolean canWriteReview;

    public DeliveryOrderStatusPresenter(IDeliveryOrderStatusView deliveryOrderStatusView) {
        this.view = deliveryOrderStatusView;
        // Parsing here means the first request starts as soon as the presenter is built, so the
        // view's getArgs must already be usable in the constructor.
        parseBundle();
    }

    private IDeliveryOrderStatusView getView(){
        return view;
    }

    /**
     * Reads the launch arguments and starts the order search only when both a tracking number and
     * a SKU are present; otherwise the screen stays empty and no request is made.
     */
    private void parseBundle() {
        BaseBundle extras = getView().getArgs();
        if(extras != null){
            trackingNumber = extras.getString("orderId");
            // getString is called twice, once to test for null and once to upper-case, so a
            // missing "sku" leaves skuId null and blocks the search below.
            skuId = extras.getString("sku") != null ? extras.getString("sku").toUpperCase() : null;
            // Bundle.getLong returns 0 when "date" is absent, which gives a notification date at
            // the epoch and therefore a very large day count later.
            long time = extras.getLong("date");
            notificationDate = new Date();
            notificationDate.setTime(time);
            if (!TextUtils.isEmpty(trackingNumber) && !TextUtils.isEmpty(skuId)) {
                getView().showProgressDialog(null);
                getWebServicesManager().requestShipmentSearch(this,trackingNumber);
            }
        }
    }


    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto adapterDto) {
        // The base class handles each reply first, before any screen-specific parsing.
        super.onSuccessResponse(operation, adapterDto);

        if (operation == AtgAdapterClient.Operation.NewSearchOrder) {
            ShipmentHistoryDto response = (ShipmentHistoryDto) adapterDto;
            parseSearchOrderResponse(response);
        } else if (operation == AtgAdapterClient.Operation.NewTrackingOrder) {
            TrackingOrderDto response = (TrackingOrderDto) adapterDto;
            parseShipmentStatusResponse(response);
        } else if (operation == AtgAdapterClient.Operation.GetRecommendationCarousel) {
            parseRecommendationsResponse((CarouselContent) adapterDto);
        } else if (operation == AtgAdapterClient.Operation.ProductDetail) {
            parseProductDetail((ProductDetailDto) adapterDto);
        } else if (operation == AtgAdapterClient.Operation.PostStartExpressCheckout) {
                parseStartExpressCheckoutResponse(adapterDto);
        }
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto adapterDto) {
        super.onErrorResponse(operation, adapterDto);

        if ((operation == AtgAdapterClient.Operation.NewSearchOrder ||
                operation == AtgAdapterClient.Operation.NewTrackingOrder)) {
            getView().goBack();
        }
    }

    /**
     * Moves on to the pay-now flow only when the reply's status has an empty error description;
     * any description means no navigation happens.
     */
    private void parseStartExpressCheckoutResponse(AtgAdapterDto adapterDto) {
        if (TextUtils.isEmpty(adapterDto.getStatus().getErrorDescription())) {
            new CheckoutManager().payNowNavigation(AppContext.getInstance().getCurrentActivity(), new Bundle());
        }
    }

    /**
     * Fills the header from the search reply and then asks for the shipment status of the matched
     * shipping group. If no product matches the SKU, it returns after setting only the order id,
     * and no status request is made.
     */
    private void parseSearchOrderResponse(ShipmentHistoryDto response) {
        getView().setOrderId(trackingNumber);
        // These two calls must run in this order: the first stores shippingGroupDto, and the
        // second searches that group for the product.
        getShippingGroupBySku(response);
        searchProductBySku(shippingGroupDto);

        if (productDto == null) {
            return;
        }

        getView().setProductName(productDto.getDisplayName());
        getView().setQuantity(productDto.getQuantity());
        getView().setProductImage(productDto.getImage());

        // Math.abs makes the order of the two dates irrelevant. For example, a notification three
        // days old gives 3, so reviews are enabled; one day old gives 1, so they are not.
        long days = Math.abs(Utilities.daysBetweenDates(notificationDate, new Date()));
        canWriteReview = days >= 2;
        getView().setRatingsAndReviewDisable(canWriteReview);

        // The button is visible only when buyAgain is 1, 2 or 3, the same values handled by
        // onRepurchaseClick.
        getView().setRepurchaseButtonVisibility(productDto.getBuyAgain() < 4 && productDto.getBuyAgain() > 0);

        // Values 1 and 2 share the "buy again" label and 3 gets "see other options"; any other
        // value leaves textId at 0 while the button is hidden.
        int textId = 0;
        switch (productDto.getBuyAgain()) {
            case 1:
            case 2:
                textId = R.string.text_buy_again;
                break;
            case 3:
                textId = R.string.see_other_options;
                break;
        }

        getView().setRepurchaseTextButton(textId);

        getView().showProgressDialog(null);
        // The status request uses the group id, package number and package flag of the matched
        // group plus the product's bundle id. This presenter is passed as the callback, so the
        // reply comes back to onSuccessResponse.
        getWebServicesManager().requestShipmentStatus(this, shippingGroupDto.getShippingGroupId(), skuId,
                productDto.getBundleId(), shippingGroupDto.getPackageNumber(), false, shippingGroupDto.isPackageApplied());
    }

    /**
     * Walks every purchase and shipping group looking for the SKU. It stores the group, the
     * purchase total and the order id of the match; the loops do not break, so if the SKU appears
     * in several groups, the last one visited wins.
     */
    private void getShippingGroupBySku(ShipmentHistoryDto response) {
        if (response == null) {
            return;
        }

        // The SOMS flag is taken from the reply even when no purchase matches, and it is later
        // passed to the order-detail screen.
        isSomsOrder = response.isSomsOrder();

        if (response.getPurchases() == null || response.getPurchases().isEmpty()) {
            return;
        }

        for (PurchaseDto purchaseDto : response.getPurchases()) {
            if (purchaseDto.getShippingGroups() == null || purchaseDto.getShippingGroups().isEmpty()) {
                continue;
            }

            for (ShippingGroupDto shippingGroupDto : purchaseDto.getShippingGroups()) {

                if (shippingGroupDto.getProducts() == null || shippingGroupDto.getProducts().size() == 0) {
                    return;
                }

                for (ProductDto productDto : shippingGroupDto.getProducts()) {
                    if (productDto.getSku().equals(skuId)) {
                        this.shippingGroupDto = shippingGroupDto;
                        totalAmount = purchaseDto.getPayment().getTotal();
                        orderId = purchaseDto.getOrderId();
                    }
                }
            }
        }
    }

    /**
     * Picks the first product in the given group whose SKU equals skuId and stops there. With a
     * null group or an empty product list, productDto stays null, and parseSearchOrderResponse
     * stops early.
     */
    private void searchProductBySku(ShippingGroupDto shippingGroupDto) {
        if (shippingGroupDto != null) {

            if (shippingGroupDto.getProducts() == null || shippingGroupDto.getProducts().size() == 0) {
                return;
            }

            for (ProductDto productDto : shippingGroupDto.getProducts()) {
                if (productDto.getSku().equals(skuId)) {
                    this.productDto = productDto;
                    break;
                }
            }
        }
    }

    /**
     * Turns the tracking reply into a BillingShippingGroupModel, sets the barcode or delivery date
     * for the current stage, draws the stage list and then requests recommendations for the
     * product.
     */
    private void parseShipmentStatusResponse(TrackingOrderDto response) {
        if (response != null) {
            BillingShippingGroupModel billingShippingGroupModel = OrderWrapper.convertToBillingShippingGroup(response);

            if (billingShippingGroupModel != null) {
                // An empty current-stage id leaves the barcode view as it was; the stage list is
                // still drawn below.
                if (!TextUtils.isEmpty(billingShippingGroupModel.getActualShipmentStatus())) {
                    if (billingShippingGroupModel.getActualShipmentStatus().equals("stage4")) {
                        // At stage4 the delivery date shown is the date of the last entry in the
                        // status list, so that list must not be empty.
                        getView().setDeliveryDate(((ShipmentStatusModel) billingShippingGroupModel.getStatus().get(billingShippingGroupModel.getStatus().size() - 1)).getDate());
                        getView().showBarCodeView(false);
                    } else if (billingShippingGroupModel.getActualShipmentStatus().equals("stage3")) {
                        getView().showBarCodeView(true);
                        // Barcode generation runs off the UI thread; the view shows the barcode
                        // area at once and the image appears when the task finishes.
                        new AsyncLoadBarcode().execute(trackingNumber);
                    } else {
                        getView().showBarCodeView(false);
                    }
                }

                showTracking(billingShippingGroupModel);
                getView().showProgressDialog(null);
                // The recommendation request uses productDto's product id, which
                // parseSearchOrderResponse guarantees before any status request is sent.
                getWebServicesManager().getRecommendationCarousel(productDto.getProductId(), "OCP",
                        DeliveryOrderStatusPresenter.this);
            }
        }
    }

    /**
     * Renders the tracking number as a CODE_128 barcode in the background and gives the bitmap to
     * the view on the UI thread.
     */
    private class AsyncLoadBarcode extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... params) {
            // Any exception from barcode creation is swallowed and turned into a null result, so a
            // failure just leaves the barcode image unset.
            try {
                if (params.length != 0) {
                    if (!TextUtils.isEmpty(params[0])) {
                        return Utilities.createBarcode(params[0], BarcodeFormat.CODE_128);
                    }
                }
            } catch (Exception ignore) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A null bitmap comes from empty input or a failed render; in that case the view keeps
            // whatever image it had.
            if (bitmap != null) {
                getView().setBarCodeImage(bitmap);
            }
        }
    }

    /**
     * Builds one row per status entry and adds it to the view's tracking bar. Rows before the
     * current stage and the current stage itself are green, and rows after it are gray and black.
     * The current stage also sets the progress-bar target.
     */
    private void showTracking(BillingShippingGroupModel billingShippingGroupModel) {
        Context context = AppContext.getInstance().getContext();

        // Stays true until the current stage is reached, which marks every earlier row as
        // completed. If no status id equals the current stage, every row is green and no progress
        // value is sent to the view.
        boolean isIncomplete = true;

        for (int i = 0; i < billingShippingGroupModel.getStatus().size(); i++) {

            final ShipmentStatusModel shipmentStatusModel = (ShipmentStatusModel) billingShippingGroupModel.getStatus().get(i);
            // Each row is inflated with no parent and handed to the view, which owns where it is
            // attached.
            View trackingItemView = LayoutInflater.from(context).inflate(R.layout.item_stage_tracking, null);
            RelativeLayout rlTxtStep = (RelativeLayout) trackingItemView.findViewById(R.id.rl_txt_step);
            TextView stepTextView = (TextView) trackingItemView.findViewById(R.id.stage_tracking_textview_step);
            TextView dateTextView = (TextView) trackingItemView.findViewById(R.id.stage_tracking_textview_date);
            ImageView stepImage = (ImageView) trackingItemView.findViewById(R.id.imageview_step);
            ImageView tooltipImage = (ImageView) trackingItemView.findViewById(R.id.imageview_tooltip);
            tooltipImage.setVisibility(View.VISIBLE);
            dateTextView.setText(shipmentStatusModel.getDate());
            stepTextView.setText(shipmentStatusModel.getName());

            int progressValue;
            int timeAnimation;

            if (shipmentStatusModel.getId().equals(billingShippingGroupModel.getActualShipmentStatus())) {
                stepTextView.setTextColor(ContextCompat.getColor(context, R.color.fine));
                stepImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.circle_progress));
                tooltipImage.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.triangle_green));
                // Integer division gives the share per stage before multiplying. For example, with
                // 4 stages and the current one at index 1: 100/4 = 25, then 25 × 2 = 50, with a
                // 600 ms animation. With 3 stages the last one gives 33 × 3 = 99.
                progressValue = (100 / (billingShippingGroupModel.getStatus().size())) * (i + 1);
                timeAnimation = (i + 1) * 300;
                ProgressBarAnimation progressBarAnimation = new ProgressBarAnimation(getView().getProgressBarView(), (float) 0, (float) progressValue);
                progressBarAnimation.setDuration(timeAnimation);
                // The view receives the progress value and duration and runs the bar animation
                // with them.
                getView().setAnimationParams(progressValue, timeAnimation);
                isIncomplete = false;
            } else {
                if (isIncomplete) {
                    stepTextView.setTextColor(ContextCompat.getColor(context, R.color.fine));
                    stepImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.circle_progress));
                    tooltipImage.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.triangle_green));
                } else {
                    stepTextView.setTextColor(ContextCompat.getColor(context, R.color.black));
                    stepImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.circle_gray));
                    tooltipImage.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.triangle_black));
                }
            }

            // Tapping a row's text shows a tooltip under it with the text for that stage, built
            // from a fresh custom view on each tap.
            rlTxtStep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout childFrameLayout = new FrameLayout(context);
                    childFrameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    LayoutInflater.from(context).inflate(R.layout.item_blp_dropdown_child, childFrameLayout, true);
                    TextView childTextView = (TextView) childFrameLayout.findViewById(R.id.item_dropdown_child_textview);
                    childTextView.setTextColor(context.getResources().getColor(R.color.black));
                    // The stage name is trimmed here and lower-cased in getMessageTooltip before
                    // the lookup.
                    childTextView.setText(getMessageTooltip(shipmentStatusModel.getName().trim()));
                    childTextView.setWidth(700);

                    // Closing the previous tooltip first keeps only one on screen; the new one
                    // replaces it in the field so closeTooltip can dismiss it later.
                    if (tooltip != null) {
                        tooltip.close();
                    }

                    // The tooltip hides itself after 5000 ms or on tap, whichever comes first.
                    tooltip = ViewTooltip.on(v)
                            .align(ViewTooltip.ALIGN.CENTER)
                            .position(ViewTooltip.Position.BOTTOM)
                            .withShadow(true)
                            .corner(5)
                            .border(R.color.gray6, 0.5f)
                            .shadowColor(ContextCompat.getColor(context,R.color.gray1))
                            .textTypeFace(Typeface.DEFAULT_BOLD)
                            .color(ContextCompat.getColor(context, R.color.white))
                            .duration(5000L)
                            .clickToHide(true)
                            .customView(childFrameLayout, null)
                            .show();
                }
            });

            getView().addStageToTrackingBar(trackingItemView);
        }
    }

    /**
     * Looks up the tooltip text for a stage in the order-history map held by FirebaseManager,
     * keyed by the lower-cased name; an unknown stage gets an empty string, so the tooltip opens
     * with no text.
     */
    private String getMessageTooltip(String statusName) {
        Map<String, String> history = FirebaseManager.getInstance().getMapOrderHistory();
        if (history.containsKey(statusName.toLowerCase())) {
            return history.get(statusName.toLowerCase());
        } else {
            return "";
        }
    }

    /**
     * A null reply is ignored; otherwise the detail is cached for later repurchase clicks and the
     * PDP opens right away.
     */
    private void parseProductDetail(ProductDetailDto productDetailDto) {
        if (productDetailDto == null) {
            return;
        }
        this.productDetailDto = productDetailDto;
        launchPdpFragment();
    }

    /**
     * Passes the product id and the cached detail, serialized to JSON with Gson, so the PDP can
     * show the product without fetching it again.
     */
    private void launchPdpFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("productId", productDto.getProductId());
        bundle.putString("productData", new Gson().toJson(productDetailDto));
        PdpFragment pdpFragment = new PdpFragment();
        ScreenManager.getInstance().showFragmentAnimation(pdpFragment, "PdpFragment", true, bundle);
    }

    /**
     * Each click flips the stored state, so the stage list and the arrow icon always change
     * together: open shows the up arrow, closed shows the down arrow.
     */
    @Override
    public void onSeeTrackingStagesClick() {
        isTrackingStagesOpen = !isTrackingStagesOpen;
        getView().changeTrackingStagesVisibility(isTrackingStagesOpen);
        getView().changeSeeTrackingStagesDrawable(isTrackingStagesOpen ? R.drawable.ic_arrow_up_cat : R.drawable.ic_arrow_down_cat);
    }

    /**
     * Acts on the product's buyAgain value, the same value that set the button's visibility and
     * label. 1 opens the PDP, 2 starts express checkout with this item, and 3 opens the
     * marketplace offers for it; any other value does nothing.
     */
    @Override
    public void onRepurchaseClick() {
        switch (productDto.getBuyAgain()) {
            case 1:
                //continuar compra
                if (productDetailDto == null) {
                    ProductDetailsParams params = new ProductDetailsParams();
                    params.setProductId(productDto.getProductId());
                    getView().showProgressDialog(null);
                    getWebServicesManager().requestProductDetail(this, params);
                } else {
                    launchPdpFragment();
                }

                break;
            case 2:
                // Buy Now

                AddCollectionItemsParams params = new AddCollectionItemsParams();
                List<CollectionProduct> collectionProducts = new ArrayList<>();
                CollectionProduct collectionProduct = new CollectionProduct();
                // Text fields start as empty strings; the lines below overwrite them where the
                // order has a value.
                collectionProduct.setProductType("");
                collectionProduct.setPromotionalGiftMessage("");
                collectionProduct.setSize("");
                collectionProduct.setGiftSku("");
                collectionProduct.setGiftProductId("");
                collectionProduct.setGiftProductType("");
                collectionProduct.setColor("");
                collectionProduct.setEstimatedDeliveryDate("");
                collectionProduct.setEddZipCode("");

                // settear variables
                if (productDto.isHybrid()) {
                    collectionProduct.setHybrid(true);
                } else {
                    if (productDto.getProductSize() != null) {
                        collectionProduct.setSize(productDto.getProductSize());
                    }
                    if (productDto.getProductColor() != null) {
                        collectionProduct.setColor(productDto.getProductColor());
                    }
                }
                collectionProduct.setDisplayName(productDto.getDisplayName());
                collectionProduct.setImageURL(productDto.getImage());
                collectionProduct.setQuantity(productDto.getQuantity());
                collectionProduct.setSpecialSale(false);
                collectionProduct.setSku(productDto.getSku());
                collectionProduct.setProductId(productDto.getProductId());

                String productType = productDto.getProductType();

                // An ordered "Physical" type, matched without regard to case, is sent as "Soft
                // Line"; other types, including null, pass through unchanged.
                if(productType != null && productType.equalsIgnoreCase("Physical")) {
                    productType = "Soft Line";
                }

                collectionProduct.setProductType(productType);

                // Seller and offer fields are set only when the order has non-empty values, so
                // empty ones are left unset instead of being sent as empty strings.
                if (!TextUtils.isEmpty(productDto.getSellerId())) {
                    collectionProduct.setSellerId(productDto.getSellerId());
                }

                if (!TextUtils.isEmpty(productDto.getProductId())) {
                    collectionProduct.setSellerOperatorId(productDto.getProductId());
                }

                if (!TextUtils.isEmpty(productDto.getSellerSkuId())) {
                    collectionProduct.setSellerSkuId(productDto.getSellerSkuId());
                }

                if (!TextUtils.isEmpty(productDto.getSellerName())) {
                    collectionProduct.setSellerName(productDto.getSellerName());
                }

                if (!TextUtils.isEmpty(productDto.getOfferId())) {
                    collectionProduct.setOfferId(productDto.getOfferId());
                }

                collectionProducts.add(collectionProduct);

                params.setCollectionProducts(collectionProducts);
                String originalType = collectionProduct.getProductType();
                collectionProduct.setCatalogRefIds(productDto.getSku());
                collectionProduct.setProductType(originalType);
                // The global flag is set before the request, and the reply is handled in
                // parseStartExpressCheckoutResponse.
                AppContext.getInstance().getGlobalParams().put("expressCheckout", true);
                getView().showProgressDialog(null);
                getWebServicesManager().requestStartCheckoutExpress(StartCheckoutExpressParams.fromCollectionParams(params), this);
                break;
            case 3:
                // The offers screen gets its seller model, variant, product detail and add-to-bag
                // params from the ordered product, using the purchase total as the price.
                ProductDetailModel model = Utilities.convertProductDtoToProductDetail(productDto);
                OffersMarketPlaceFragment offersMarketPlaceFragment = new OffersMarketPlaceFragment();
                if(!TextUtils.isEmpty(model.getImageUrl())) {
                    offersMarketPlaceFragment.setUrlImage(model.getImageUrl());
                }

                // totalAmount is unboxed here to the double parameter, so it must have been set by
                // a matching search reply.
                offersMarketPlaceFragment.setMkModel(getMpModel(model, totalAmount));
                offersMarketPlaceFragment.setCurrentVariant(getCurrentVariant(model));
                offersMarketPlaceFragment.setProductDetailDto(getProductModel(model, totalAmount));
                offersMarketPlaceFragment.setEddModel(new EstimatedDeliveryDateModel());
                offersMarketPlaceFragment.setParams(getParams(model, totalAmount));

                Bundle bundle = new Bundle();
                bundle.putString("sku", model.getSku());
                // The "buyAgain" flag and the SKU travel in the fragment's arguments, while the
                // models are set directly on the instance.
                bundle.putBoolean("buyAgain", true);
                offersMarketPlaceFragment.setArguments(bundle);
                ScreenManager.getInstance().showFragmentAnimation(offersMarketPlaceFragment, "OffersMarketPlaceFragment");
                break;
        }
    }

    /**
     * Builds a one-item add-to-bag request for the offers screen, using the given price as the
     * list price and the product id as the catalog ref id.
     */
    private AddCollectionItemsParams getParams(ProductDetailModel model, double newPrice) {
        AddCollectionItemsParams params = new AddCollectionItemsParams();
        List<CollectionProduct> collectionProducts = new ArrayList<>();
        CollectionProduct collectionProduct = new CollectionProduct();

        collectionProduct.setColor(model.getColor());
        collectionProduct.setDisplayName(model.getName());
        collectionProduct.setEddZipCode("");
        collectionProduct.setImageURL(model.getImageUrl());
        collectionProduct.setListPrice(newPrice);
        collectionProduct.setCatalogRefIds(model.getId());
        collectionProduct.setProductId(model.getId());

        // Without a seller, every seller and offer field is sent as an empty string rather than
        // left unset.
        if(model.getSeller() != null) {
            collectionProduct.setSellerId(model.getSeller().getSellerId());
            collectionProduct.setSellerOperatorId(model.getSeller().getSellerOperatorId());
            collectionProduct.setSellerSkuId(model.getSeller().getSellerSkuId());
            collectionProduct.setSellerName(model.getSeller().getName());
            collectionProduct.setOfferId(model.getSeller().getOfferId());
        } else {
            collectionProduct.setSellerId("");
            collectionProduct.setSellerOperatorId("");
            collectionProduct.setSellerSkuId("");
            collectionProduct.setSellerName("");
            collectionProduct.setOfferId("");

        }
        collectionProduct.setEstimatedDeliveryDate("");
        collectionProduct.setEddZipCode("");
        collectionProduct.setProductType(model.getProductType());
        collectionProduct.setQuantity(model.getQuantity());
        collectionProduct.setSalePrice(newPrice < newPrice ? newPrice : newPrice);
        collectionProduct.setListPrice(newPrice);
        collectionProduct.setSku(model.getSku());
        collectionProduct.setSize(model.getSize());
        collectionProduct.setColor(model.getColor());

        collectionProducts.add(collectionProduct);
        params.setCollectionProducts(collectionProducts);
        return params;
    }

    /**
     * Only the SKU is filled in, which is all this variant carries to the offers screen.
     */
    private VariantsInfo getCurrentVariant(ProductDetailModel model) {
        VariantsInfo variantsInfo = new VariantsInfo();
        variantsInfo.setSku(model.getSku());
        return variantsInfo;
    }

    /**
     * Builds the marketplace header model: seller name and id when a seller exists, empty strings
     * otherwise, with the given price and the ordered quantity.
     */
    private MarketPLacePdpModel getMpModel(ProductDetailModel model, double newPrice) {
        MarketPLacePdpModel mpModel = new MarketPLacePdpModel();
        mpModel.setActualProvider(model.getSeller() != null ? model.getSeller().getName() : "");
        mpModel.setActualProviderId(model.getSeller() != null ? model.getSeller().getId() : "");
        mpModel.setMarket(true);
        mpModel.setOffersPrice(newPrice);
        mpModel.setOffersQuantity(model.getQuantity());
        mpModel.setStrSend("");
        return mpModel;
    }

    /**
     * Builds a minimal product detail marked as marketplace, with one large image and the same
     * price used for sale, list and product price.
     */
    private ProductDetailDto getProductModel(ProductDetailModel model, double newPrice) {
        ProductDetailDto productDetailDto = new ProductDetailDto();
        ProductInfo productInfo = new ProductInfo();
        Images images = new Images();
        images.setLg(model.getImageUrl());

        productInfo.setProductId(model.getId());
        productInfo.setImages(images);
        productInfo.setAvgRating(model.getRating());
        productInfo.setDefaultSkuId(model.getSku());
        productInfo.setDisplayName(model.getName());
        productInfo.setSalePrice(newPrice);
        productInfo.setListPrice(newPrice);
        productInfo.setProductPrice(newPrice);
        productInfo.setMarketPlace(true);
        productDetailDto.setProductInfo(productInfo);
        return productDetailDto;
    }


    @Override
    public void onSeePurchaseDetailClick() {
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_ID", orderId);
        bundle.putBoolean("IS_SOMS_ORDER", isSomsOrder);
        OrderDetailShoppingFragment orderDetailFragment = new OrderDetailShoppingFragment();
        ScreenManager.getInstance().showFragmentAnimation(orderDetailFragment, "OrderDetailFragment", true, bundle);
    }

    /**
     * Replaces the carousel contents: it clears first, so a repeated reply does not stack
     * carousels, and hides the section when there are no recommended items.
     */
    public void parseRecommendationsResponse(final CarouselContent carouselContent) {
        getView().clearRecommendations();

        if (carouselContent.getRecommendedItems() == null || carouselContent.getRecommendedItems() == null) {
            getView().setRecommendationsVisible(false);
            return;
        }

        getView().setRecommendationsVisible(true);
        // The carousel title is overwritten with a local string resource, whatever name the reply
        // carried.
        carouselContent.setName(Utilities.getString(R.string.OtherPeopleTYP));
        CarouselProducts carouselProducts = new CarouselProducts(AppContext.getInstance().getCurrentActivity(), carouselContent, new CarouselProductsListener() {
            @Override
            public void listenerClickCarousel(RecommendedItem product, String role) {
                String category = AppContext.getInstance().getContext().getString(R.string.category_txt) + "|"
                        + AppContext.getInstance().getContext().getString(R.string.secondary);

                if (!TextUtils.isEmpty(product.getGroupType())) {
                    if (product.getGroupType().toLowerCase().equalsIgnoreCase("collection") ||
                            product.getGroupType().toLowerCase().equalsIgnoreCase("mac collection")) {

                        requestGoTo(product.getProductId(), "collection", "", "pdp", "", "", "", "");
                    } else {
                        requestGoTo(product.getProductId(), "pdp", product.getHybrid() != null ? product.getHybrid().toString() : "", category, "", "", "", "");
                    }
                } else {
                    requestGoTo(product.getProductId(), "pdp", product.getHybrid() != null ? product.getHybrid().toString() : "", category, "", "", "", "");
                }
            }

            // Content clicks are ignored; only product clicks navigate.
            @Override
            public void listenerClickCarouselContent(CarouselModel product) {
            }
        }, false, true, true, 3.0, "pdp");

        getView().addRecommendations(carouselProducts);
    }

    @Override
    public void onReviewClick() {

        if (!canWriteReview) {
            return;
        }

        Bundle extras = new Bundle();
        // The "sku" extra carries the product id, and that is the value the review screen receives
        // under this key.
        extras.putString("sku", productDto.getProductId());
        extras.putString("name", productDto.getProductDisplayName());
        ArrayList<String> urlImages = new ArrayList<>();
        urlImages.add(productDto.getImage());
        extras.putStringArrayList("urlImages", urlImages);
        // The fragment is given this presenter as its already-reviewed listener, so
        // onReviewAlreadySended is its callback.
        reviews = new ProductReviewFragment();
        reviews.setReviewAlreadySendedListener(this);
        reviews.setArguments(extras);

        if (AppContext.getInstance().isLoggedIn()) {
            Intent i = new Intent(AppContext.getInstance().getCurrentActivity(), ReviewContainerActivity.class);
            i.putExtras(extras);
            AppContext.getInstance().getCurrentActivity().startActivity(i);
            // The push-up transition is applied to the current activity right after it starts the
            // review screen.
            AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.push_up_in, R.anim.hold);
        } else {
            Intent i = new Intent(AppContext.getInstance().getContext(), LoginActivity.class);
            AppContext.getInstance().getCurrentActivity().startActivity(i);
        }
    }

    @Override
    public void onStop() {
        closeTooltip();
    }

    @Override
    public void onTouch() {
        closeTooltip();
    }

    private void closeTooltip() {
        if (tooltip != null) {
            tooltip.close();
        }
    }

    @Override
    public void onDetach() {
        trackingNumber = null;
        skuId = null;
        productDto = null;
        shippingGroupDto = null;
        orderId = null;
        view = null;
        totalAmount = null;
        productDetailDto = null;
        tooltip = null;
        notificationDate = null;
        if (reviews != null) {
            reviews = null;
        }
    }

    @Override
    public void onBarCodeClicked() {
        if (TextUtils.isEmpty(trackingNumber)) {
            return;
        }

        Intent i = new Intent(AppContext.getInstance().getCurrentActivity(), ModalBarCodeActivity.class);
        i.putExtra("barCode", trackingNumber);
        // The format is passed as the enum ordinal, so the receiving activity must map it back
        // with the same BarcodeFormat order.
        i.putExtra("barCodeFormat", BarcodeFormat.CODE_128.ordinal());
        i.putExtra("layoutType", 1);
        AppContext.getInstance().getCurrentActivity().startActivity(i);
    }

    @Override
    public void onReviewAlreadySended() {
        AppContext.getInstance().getCurrentActivity().showAlert(true, Utilities.getString(R.string.aviso),
                Utilities.getString(R.string.alert_product_already_reviewed));
    }


}

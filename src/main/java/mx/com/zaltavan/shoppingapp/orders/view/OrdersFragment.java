/*
 * Shows the signed-in user's order history as a paged list, lets the user search one order by
 * number, and turns the list's row actions into OrderController requests or local screens.
 * onCreateView inflates the layout only once and keeps it in view, so later calls reuse the same
 * bound widgets. onViewCreated wires the adapter callbacks and the controller's
 * OrdersLoadListener, requests the first page, and, when the arguments ask for it, puts an order
 * number in the search field and fires a search. The page and isLastPage fields are shared by the
 * load-more callback, the history listener and the search text watcher. Buy-again actions build
 * checkout or marketplace-offer parameters from a ProductDetailModel, and a login needed for
 * checkout resumes in onActivityResult.
 */
package mx.com.zaltavan.shoppingapp.orders.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvotro.instrument.LanvoTro;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.Images;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductDetailDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductInfo;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.VariantsInfo;
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.AddCollectionItemsParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.CollectionProduct;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.EstimatedDeliveryDateModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.MarketPLacePdpModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.view.OffersMarketPlaceFragment;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.ModalWebViewNavigationActivity;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.CheckoutManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.widgets.alerts.ConfirmationAlertDialog;
import mx.com.zaltavan.shoppingapp.myaccount.login.view.LoginActivity;
import mx.com.zaltavan.shoppingapp.orders.controller.OrderController;
import mx.com.zaltavan.shoppingapp.orders.model.RVOrderMoreAdapter;
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.BillingShippingGroupModel;
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.OrderGroupModel;
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.PaymentDetails;
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.ProductCancelModel;
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.ProductDetailModel;

import org.jetbrains.annotations.NotNull;

/**
 * Implements TabStacker.TabStackInterface so the tab stack can keep this fragment's root view
 * through onSaveTabFragmentInstance; the other tab callbacks are empty.
 */
public class OrdersFragment extends BaseFragment implements TabStacker.TabStackInterface {

    /**
     * Tracking tag passed to setTAG the first time the view is built.
     */
    private static String TagTracking = Constants.TagsTracking.ORDERS.tag();

    /**
     * Cached root view. While it is non-null, onCreateView skips inflation and the widget fields
     * below keep their first bindings; onDestroy clears it.
     */
    private View view;

    private EditText editTextSearch;
    private ImageView imageSearch;
    private TextView tvNoOrders;
    private RecyclerView rvOrders;
    /**
     * Created together with the view. It receives every load, search and navigation request and
     * reports results back through the OrdersLoadListener set in onViewCreated.
     */
    private OrderController orderController;
    private RVOrderMoreAdapter adapter;
    /**
     * Next history page to request. It is reset to 1 when the view is created, when the search is
     * cleared and before opening delivery tracking, and it advances only after a non-empty history
     * page arrives. showProgress uses page == 1 to decide whether to show the full-screen loading
     * dialog.
     */
    private int page = 1;
    /**
     * Page size sent with every history request.
     */
    private int orderPerPage = 5;
    /**
     * Recomputed from each non-empty history response as numItems == totalNumItems; once true,
     * onLoadMore stops requesting. Example: numItems 10 and totalNumItems 12 give false, so the
     * next scroll to the end asks for another page.
     */
    private boolean isLastPage = false;
    /**
     * Product picked for buy-again checkout. The startCheckout callback stores it so
     * validateOnePageCheckout can read it, either right away or after the login round trip.
     */
    private ProductDetailModel productModel;
    private CardView cardTerms;
    /**
     * Set only by the GO_TRACKING argument. It makes the next non-empty search result open
     * delivery tracking for the order's first billing group, and it is cleared after that so later
     * searches only show the order.
     */
    private boolean goTracking = false;
    /**
     * SKU taken from the tracking arguments and forwarded to delivery tracking as ORDER_SKU.
     */
    private String skuCatchNotification = "";
    private TextView tvTermsAndConditions;

    /**
     * Alert box that is hidden on every resume and shown by onCancelOpenPay, which also attaches
     * its close button.
     */
    private ConstraintLayout alertView;

    /**
     * onViewCreated calls getArguments() with no null check, so callers pass a bundle here; the
     * keys read are IS_DEEPLINK, GO_TRACKING, ORDER_ID and sku.
     */
    public static OrdersFragment newInstance(Bundle bundle) {
        OrdersFragment ordersFragment = new OrdersFragment();
        ordersFragment.setArguments(bundle);
        return ordersFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs on every call, including when the cached view is returned, so the header title and
        // the disabled mega menu are applied again each time the view is handed out.
        setToolbar();
        // The widgets are looked up only on the first call; later calls return the same tree with
        // the fields still pointing into it.
        if (view == null) {
            setTAG(TagTracking);
            view = inflater.inflate(R.layout.fragment_orders, container, false);

            cardTerms = view.findViewById(R.id.card_therms);
            tvNoOrders = view.findViewById(R.id.orders_textview_no_orders);
            rvOrders = view.findViewById(R.id.orders_recycler_list);
            imageSearch = view.findViewById(R.id.orders_image_search);
            editTextSearch = view.findViewById(R.id.orders_editext_search);
            orderController = new OrderController(this);

            tvTermsAndConditions = view.findViewById(R.id.tv_terms_and_conditions);
            // The ClickableSpan in the terms text receives taps only when the TextView uses
            // LinkMovementMethod.
            tvTermsAndConditions.setMovementMethod(LinkMovementMethod.getInstance());
            tvTermsAndConditions.setText(buildTermsAndCondsText());

            alertView = view.findViewById(R.id.linear_content_alert);
        }
        // The bottom navigation is hidden whether the view is new or reused.
        showBottomNavigation(false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setSearchAction();

        // Each new view start restarts paging, so the first request shows the loading dialog and
        // fills the adapter from page 1.
        page = 1;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrders.setLayoutManager(linearLayoutManager);
        rvOrders.setHasFixedSize(true);
        rvOrders.setNestedScrollingEnabled(true);

        NestedScrollView scrollViewOrder = view.findViewById(R.id.nested_scroll);
        // The adapter gets the NestedScrollView and the RecyclerView so it can detect the end of
        // the list and call onLoadMore; its other callbacks come from taps on order rows.
        adapter = new RVOrderMoreAdapter(scrollViewOrder, rvOrders, new RVOrderMoreAdapter.OnOrderAdapterListener() {
            @Override
            public void onLoadMore() {
                // Once isLastPage is true, reaching the end of the list does nothing.
                if (!isLastPage) {
                    // The adapter change is posted to the RecyclerView's message queue instead of
                    // running inside the callback. addNull appends a placeholder row, which is
                    // announced at index getItemCount() - 1. The current page number is then
                    // requested; page itself advances only in onOrderHistoryLoaded.
                    rvOrders.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.addNull();
                            adapter.notifyItemInserted(adapter.getItemCount() - 1);
                            showProgress();
                            orderController.showHistoryPerPage(orderPerPage, page);
                        }
                    });
                }
            }

            @Override
            public void goToPdp(ProductDetailModel product, boolean buyAgain) {
                // A null product is ignored. Otherwise the product page opens through the
                // controller with the product id and the hybrid flag as text; the remaining
                // arguments are empty strings.
                if (product != null) {
                    orderController.requestGoTo(product.getProductId(),
                            "pdp",
                            product.getHybrid().toString(),
                            "",
                            "",
                            "",
                            "",
                            "");
                }
            }

            @Override
            public void goToOfferList(ProductDetailModel product, double offersPrice) {
                openOfferList(product, offersPrice);
            }

            @Override
            public void redirectTo(BillingShippingGroupModel group, PaymentDetails details, String orderId, boolean isSomsOrder) {
                // The tracking screen receives the tapped billing group, the order id and the SOMS
                // flag. page is reset first, then one tracking event is sent per product in the
                // group.
                Bundle bundle = new Bundle();
                bundle.putParcelable("BILLING_GROUP", group);
                bundle.putString("ORDER_ID", orderId);
                bundle.putBoolean("IS_SOMS_ORDER", isSomsOrder);
                page = 1;
                orderController.goToDeliveryTracking(bundle);
                doTrackDelivery(group, details, orderId);
            }

            @Override
            public void startCheckout(ProductDetailModel product) {
                // The product is stored before any branch, so both the direct path and the path
                // resumed after login work on it.
                productModel = product;
                if (AppContext.getInstance().isLoggedIn()) {
                    // A "Big Ticket" product type (ignoring case) goes to a stock check first; any
                    // other type goes straight to express checkout.
                    if ("Big Ticket".equalsIgnoreCase(product.getProductType()))
                        orderController.getStockAvailable(product, null);
                    else
                        validateOnePageCheckout();
                } else {
                    // Request code 78 is the one onActivityResult matches to continue checkout
                    // after a successful login.
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 78);
                }
            }

            @Override
            public void cancelOrder(String orderId, String id, boolean isSomsOrders, boolean isHybrid) {
                orderController.goToCancel(orderId, id, isSomsOrders, isHybrid);
            }

            @Override
            public void cancelAlert() {
                // Shows a confirmation dialog with the not-cancel title and message; its confirm
                // callback does nothing.
                ConfirmationAlertDialog.createConfirmAlertDialog(
                        getActivity(),
                        "QuantityMoreSelectorDialog",
                        getString(R.string.alert_not_cancel_title),
                        getString(R.string.alert_not_cancel_confirmation),
                        false,
                        new ConfirmationAlertDialog.onClickListenerConfirm() {
                            @Override
                            public void onConfirm() {
                                //DO_NOTHING
                            }
                        });
            }

            @Override
            public void viewStatusCancel(String orderId, boolean isSomsOrders, ArrayList<String> dateArray, ArrayList<ProductCancelModel> productCancelModelArray) {
                // The loading dialog appears only while page is 1, as checked in showProgress.
                showProgress();
                orderController.goToCancelDetail(orderId, isSomsOrders, dateArray, productCancelModelArray);
            }
        });
        rvOrders.setAdapter(adapter);

        // Results from the controller arrive here; onDestroy removes this listener before
        // releasing the controller.
        orderController.setOrdersLoadListener(new OrderController.OrdersLoadListener() {
            @Override
            public void onSearchOrdersLoaded(List<OrderGroupModel> orderGroupModels, AtgAdapterClient.Operation operation) {
                // A null list is ignored. A non-empty list puts only its first order in the
                // adapter and switches the adapter into search mode, which also makes
                // onOrderHistoryLoaded drop history pages that arrive later.
                if (orderGroupModels != null) {
                    if (orderGroupModels.size() > 0) {
                        adapter.setOrderSearch(orderGroupModels.get(0));
                        adapter.setSearch(true);
                        tvNoOrders.setText(R.string.orders_filter_date_hint);
                        ScreenManager.getInstance().deleteProgressDialog();
                        // Tracking opens only when the tracking flag is set and the order has at
                        // least one billing group; that check guards the get(0) on the groups.
                        if (goTracking && orderGroupModels.get(0).getGroups() != null &&
                                !orderGroupModels.get(0).getGroups().isEmpty()) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("BILLING_GROUP", orderGroupModels.get(0).getGroups().get(0));
                            bundle.putString("ORDER_ID", orderGroupModels.get(0).getOrderId());
                            bundle.putBoolean("IS_SOMS_ORDER", orderGroupModels.get(0).isSomsOrder());
                            bundle.putString("ORDER_SKU", skuCatchNotification);
                            page = 1;
                            orderController.goToDeliveryTracking(bundle);
                            goTracking = false;
                        }

                    } else {

                        // An empty search result shows the no-orders text, hides the terms card
                        // and empties the list, while the adapter's search flag stays as it was.
                        tvNoOrders.setText(Utilities.getString(R.string.order_no_orders));
                        cardTerms.setVisibility(View.GONE);
                        adapter.clearItems();
                    }
                }
            }

            @Override
            public void onOrderHistoryLoaded(List<OrderGroupModel> orderModels, AtgAdapterClient.Operation operation, int numItems, int totalNumItems) {
                // A search's order on screen (a link's or a notification's) stays: the first page,
                // requested with it, may answer after it. Clearing the search reloads the history.
                if (adapter.isSearch()) return;
                // A non-empty page goes to setOrderModelList after setLoaded, isLastPage is
                // recomputed and page advances for the next onLoadMore. Example: page 2 comes back
                // with numItems 10 and totalNumItems 12, so page becomes 3 and loading continues.
                if (orderModels.size() > 0) {
                    tvNoOrders.setText(R.string.orders_filter_date_hint);
                    adapter.setLoaded();
                    adapter.setOrderModelList(orderModels);
                    isLastPage = totalNumItems == numItems;
                    page++;
                    ScreenManager.getInstance().deleteProgressDialog();
                } else {
                    // An empty page shows the no-orders state only when it is the first page. An
                    // empty later page leaves the list and the page counter unchanged.
                    if (page == 1) {
                        tvNoOrders.setVisibility(View.VISIBLE);
                        tvNoOrders.setText(Utilities.getString(R.string.order_no_orders));
                        cardTerms.setVisibility(View.GONE);
                        adapter.clearItems();
                    }
                }
            }

            @Override
            public void onErrorLoaded() {
                // A paging failure goes to the adapter. page does not advance, so the next
                // onLoadMore asks for the same page again.
                if (adapter != null)
                    adapter.onErrorPagination();
            }

            @Override
            public void onCancelOpenPay() {

                // Shows the alert with the linked message from buildWhatsApp; the close icon only
                // hides it again, and onResume hides it too.
                alertView.setVisibility(View.VISIBLE);
                TextView textAdvertisement = alertView.findViewById(R.id.text_advertisement);
                textAdvertisement.setMovementMethod(LinkMovementMethod.getInstance());
                textAdvertisement.setText(buildWhatsApp());
                AppCompatImageView closeAlert = alertView.findViewById(R.id.image_close_advertisement);
                closeAlert.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        alertView.setVisibility(View.GONE);
                    }
                });

            }
        });

        // The first page is requested before any argument-driven search, so a search can be issued
        // while that request is still pending; the adapter's search flag keeps a late history page
        // from replacing the searched order.
        showProgress();

        orderController.showHistoryPerPage(orderPerPage, page);

        // A deep link fills the search field with ORDER_ID and fires the IME search action, which
        // runs the editor listener set in setSearchAction. With an empty id, that listener does
        // nothing.
        if (getArguments().getBoolean("IS_DEEPLINK", false)) {

            editTextSearch.setText(getArguments().getString("ORDER_ID"));
            editTextSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        } else if (getArguments().getBoolean("GO_TRACKING", false)) {
            // GO_TRACKING is cleared in the arguments before it is used, so a later onViewCreated
            // with the same arguments loads plain history instead of reopening tracking.
            getArguments().putBoolean("GO_TRACKING", false);
            skuCatchNotification = getArguments().getString("sku");
            goTracking = true;
            editTextSearch.setText(getArguments().getString("ORDER_ID"));
            editTextSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        interactionListener.bagAnimationUpdate();
        cardTerms.setVisibility(View.GONE);

    }

    /**
     * Builds "textBefore textAfter " with textAfter underlined and coloured colorPrimary. The span
     * starts after textBefore and one space. Example: a 20-character textBefore and an 8-character
     * textAfter give the range [21, 29). The offsets count characters of the raw strings, so they
     * line up with the parsed text as long as the strings hold no markup or entities that fromHtml
     * would change.
     */
    private SpannableString buildWhatsApp() {


        String textBefore = getString(R.string.cancelacion_message_1);
        String textAfter = getString(R.string.cancelacion_message_3);

        Spanned html = Html.fromHtml(textBefore + " " + "<u>" + textAfter + "</u>" + " ");
        SpannableString whatsApp = new SpannableString(html);
        whatsApp.setSpan(whatsApp, textBefore.length() + 1, textBefore.length() + 1 + textAfter.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        whatsApp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorPrimary)), textBefore.length() + 1, textBefore.length() + 1 + textAfter.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return whatsApp;
    }

    /**
     * Sends one trackOrder event per product in the group, and nothing when the group or its
     * product list is null. Without payment details, the method, reference and amount stay null. A
     * total of exactly 0 is sent as an empty string, and any other total as its String.valueOf
     * text; for example, 1299.5 becomes "1299.5".
     */
    private void doTrackDelivery(BillingShippingGroupModel group, PaymentDetails details, String orderId) {
        if (group != null && group.getProducts() != null) {
            String modePayment = null;
            String reference = null;
            String gAmount = null;
            if (details != null) {
                modePayment = details.getPaymentMethod();
                reference = details.getCieReference();
                if (details.getTotalAmount() != 0) {
                    gAmount = String.valueOf(details.getTotalAmount());
                } else {
                    gAmount = "";
                }
            }
            for (ProductDetailModel product : group.getProducts()) {
                TrackingManager.getInstance().trackingTrackOrder(product, group.getOrderStatus(), group.getEstimatedDeliveryDate(), modePayment, reference, group.getEventNumber(), orderId, gAmount, AppContext.getInstance().getName());
            }
        }
    }

    /**
     * Shows the message through the base fragment's error notification.
     */
    public void showAlert(String message) {
        showErrorAlertNotification(message);
    }

    /**
     * Builds the marketplace offers screen only from the ordered product and the offer price. The
     * image URL is passed only when it is non-empty, and the arguments carry the SKU with buyAgain
     * set to true.
     */
    private void openOfferList(ProductDetailModel product, double offersPrice) {
        OffersMarketPlaceFragment offersMarketPlaceFragment = new OffersMarketPlaceFragment();
        if (!TextUtils.isEmpty(product.getImageUrl())) {
            offersMarketPlaceFragment.setUrlImage(product.getImageUrl());
        }
        offersMarketPlaceFragment.setMkModel(getMpModel(product, offersPrice));
        offersMarketPlaceFragment.setCurrentVariant(getCurrentVariant(product));
        offersMarketPlaceFragment.setProductDetailDto(getProductModel(product, offersPrice));
        offersMarketPlaceFragment.setEddModel(new EstimatedDeliveryDateModel());
        offersMarketPlaceFragment.setParams(getParams(product, offersPrice));
        Bundle bundle = new Bundle();
        bundle.putString("sku", product.getSku());
        bundle.putBoolean("buyAgain", true);
        offersMarketPlaceFragment.setArguments(bundle);
        ScreenManager.getInstance().showFragmentAnimation(offersMarketPlaceFragment, "OffersMarketPlaceFragment");
    }

    /**
     * Builds a single-item collection. The product's id is used for both the catalog ref and the
     * product id, the offer price is used as list and sale price, and the seller fields are filled
     * from the seller or set to empty strings when there is none.
     */
    private AddCollectionItemsParams getParams(ProductDetailModel product, double offersPrice) {
        AddCollectionItemsParams params = new AddCollectionItemsParams();
        List<CollectionProduct> collectionProducts = new ArrayList<>();
        CollectionProduct collectionProduct = new CollectionProduct();
        collectionProduct.setColor(product.getColor());
        collectionProduct.setDisplayName(product.getName());
        collectionProduct.setEddZipCode("");
        collectionProduct.setImageURL(product.getImageUrl());
        collectionProduct.setListPrice(offersPrice);
        collectionProduct.setCatalogRefIds(product.getId());
        collectionProduct.setProductId(product.getId());
        if (product.getSeller() != null) {
            collectionProduct.setSellerId(product.getSeller().getSellerId());
            collectionProduct.setSellerOperatorId(product.getSeller().getSellerOperatorId());
            collectionProduct.setSellerSkuId(product.getSeller().getSellerSkuId());
            collectionProduct.setSellerName(product.getSeller().getName());
            collectionProduct.setOfferId(product.getSeller().getOfferId());
        } else {
            collectionProduct.setSellerId("");
            collectionProduct.setSellerOperatorId("");
            collectionProduct.setSellerSkuId("");
            collectionProduct.setSellerName("");
            collectionProduct.setOfferId("");
        }
        collectionProduct.setEstimatedDeliveryDate("");
        collectionProduct.setEddZipCode("");
        collectionProduct.setProductType(product.getProductType());
        collectionProduct.setQuantity(product.getQuantity());
        collectionProduct.setSalePrice((offersPrice < offersPrice) ? offersPrice : offersPrice);
        collectionProduct.setListPrice(offersPrice);
        collectionProduct.setSku(product.getSku());
        collectionProduct.setSize(product.getSize());
        collectionProduct.setColor(product.getColor());
        collectionProducts.add(collectionProduct);
        params.setCollectionProducts(collectionProducts);
        return params;
    }


    /**
     * The current variant carries only the ordered SKU.
     */
    private VariantsInfo getCurrentVariant(ProductDetailModel product) {
        VariantsInfo variantsInfo = new VariantsInfo();
        variantsInfo.setSku(product.getSku());
        return variantsInfo;
    }

    /**
     * Marks the model as marketplace. The provider name and id come from the seller, or are empty
     * strings when there is no seller, and the offer quantity is the ordered quantity.
     */
    private MarketPLacePdpModel getMpModel(ProductDetailModel product, double offersPrice) {
        MarketPLacePdpModel model = new MarketPLacePdpModel();
        model.setActualProvider((product.getSeller() != null) ? product.getSeller().getName() : "");
        model.setActualProviderId((product.getSeller() != null) ? product.getSeller().getId() : "");
        model.setMarket(true);
        model.setOffersPrice(offersPrice);
        model.setOffersQuantity(product.getQuantity());
        model.setStrSend("");
        return model;
    }

    /**
     * Minimal product detail whose sale, list and product prices all equal the offer price; the
     * product image is set only as the large image.
     */
    private ProductDetailDto getProductModel(ProductDetailModel product, double offersPrice) {
        ProductDetailDto detailDto = new ProductDetailDto();
        ProductInfo productInfo = new ProductInfo();
        Images images = new Images();
        images.setLg(product.getImageUrl());
        productInfo.setProductId(product.getId());
        productInfo.setImages(images);
        productInfo.setAvgRating(product.getRating());
        productInfo.setDefaultSkuId(product.getSku());
        productInfo.setDisplayName(product.getName());
        productInfo.setSalePrice(offersPrice);
        productInfo.setListPrice(offersPrice);
        productInfo.setProductPrice(offersPrice);
        productInfo.setMarketPlace(true);
        detailDto.setProductInfo(productInfo);
        return detailDto;
    }

    /**
     * Reads productModel, which the startCheckout callback stores before calling this method or
     * before launching login. appendParamsOnePage then resets the product id and sets the catalog
     * ref to the SKU on the single collection item, and the result goes to express checkout.
     */
    public void validateOnePageCheckout() {
        showProgressDialog(null);
        AddCollectionItemsParams params = getCollectionItemParams(productModel);
        appendParamsOnePage(params.getCollectionProducts().get(0), productModel);
        orderController.startCheckoutExpress(params);
    }

    /**
     * Limited to the first page; later pages rely on the placeholder row that onLoadMore adds to
     * the list.
     */
    private void showProgress() {
        if (page == 1)
            ScreenManager.getInstance().showProgressDialog(AppContext.getInstance().getContext().getString(R.string.loading), R.id.fragment_container);
    }

    /**
     * Applies the custom header with the orders title and turns the mega menu off.
     */
    private void setToolbar() {
        interactionListener.initCustomHeader(false, false, false, false, false, getContext().getResources().getString(R.string.orders_toolbar_title), false);
        interactionListener.enableMegaMenu(false);
    }

    /**
     * The listeners below all act on the same search field and on the shared page and adapter
     * state.
     */
    private void setSearchAction() {
        imageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden only when the field has text, but the search is sent with
                // the trimmed text in every case.
                if (!editTextSearch.getText().toString().equals(""))
                    hideKeyboard();
                orderController.searchOrderByNumber(editTextSearch.getText().toString().trim());
            }
        });

        editTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard closes for any editor action. The event counts as handled only for
                // the search action with a non-empty field, and returning false lets the system
                // handle other actions.
                closeKeyboard();
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !editTextSearch.getText().toString().equals("")) {
                    orderController.searchOrderByNumber(v.getText().toString().trim());
                    handled = true;
                }
                return handled;
            }
        });

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field while the adapter is in search mode leaves search mode,
                // clears the list and restarts at page 1, reloading history only when the user is
                // logged in. Typing text does nothing here; a search starts only from the button
                // or the IME action.
                if (s.toString().trim().length() == 0 && adapter.isSearch()) {
                    adapter.setSearch(false);
                    page = 1;
                    adapter.clearItems();
                    if (AppContext.getInstance().isLoggedIn()) {

                        showProgress();
                        orderController.showHistoryPerPage(orderPerPage, page);

                    }
                    closeKeyboard();
                }
            }
        };
        editTextSearch.addTextChangedListener(textWatcher);
    }

    /**
     * Uses the application context's input method service with the search field's window token; a
     * null manager is skipped.
     */
    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) AppContext.getInstance().getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editTextSearch.getWindowToken(), 0);
        }
    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {
    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {
    }

    /**
     * Hands TabStacker the cached root view so the same tree can be shown again.
     */
    @Override
    public View onSaveTabFragmentInstance(Bundle args) {
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle args) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The current activity is registered again before the request code is checked, whatever
        // the request was.
        AppContext.getInstance().setCurrentActivity((BaseActivity) getActivity());
        // Only a successful return from the login started by startCheckout continues to express
        // checkout with the stored product.
        if (requestCode == 78 && resultCode == Activity.RESULT_OK) {
            validateOnePageCheckout();
        }
    }

    /**
     * The load listener is detached from the controller before the controller and the cached view
     * are released.
     */
    @Override
    public void onDestroy() {
        view = null;
        orderController.setOrdersLoadListener(null);
        orderController = null;
        view = null;
        super.onDestroy();
    }

    /**
     * Each resume hides the alert and the terms card and reports the "MY_ORDERS" page name to
     * LanvoTro.
     */
    @Override
    public void onResume() {
        super.onResume();
        alertView.setVisibility(View.GONE);
        FirebaseManager.getInstance().getBooleanRemoteConfiguration(FirebaseManager.RemoteConfiguration.ShowInfoCancellationsOrders);
        cardTerms.setVisibility(View.GONE);
        LanvoTro.sendNewPageNamed("MY_ORDERS");
    }

    /**
     * Replaces the item's product id with the product's id and its catalog ref with the SKU, and
     * writes back the product type it read.
     */
    private void appendParamsOnePage(CollectionProduct collectionProduct, ProductDetailModel product) {
        String productType = collectionProduct.getProductType();
        collectionProduct.setProductId(product.getProductId());
        collectionProduct.setCatalogRefIds(product.getSku());
        collectionProduct.setProductType(productType);
    }

    /**
     * Starts the single item with empty strings, quantity 1 and no special sale, then fills it
     * from the product. Hybrid products get only the hybrid flag and keep empty size and colour;
     * other products copy size and colour when these are non-null. Seller fields are set only when
     * a seller exists.
     */
    private AddCollectionItemsParams getCollectionItemParams(ProductDetailModel product) {
        AddCollectionItemsParams params = new AddCollectionItemsParams();
        List<CollectionProduct> collectionProducts = new ArrayList<>();
        CollectionProduct collectionProduct = new CollectionProduct();
        collectionProduct.setProductId("");
        collectionProduct.setProductType("");
        collectionProduct.setPromotionalGiftMessage("");
        collectionProduct.setSpecialSale(false);
        collectionProduct.setSize("");
        collectionProduct.setQuantity(1);
        collectionProduct.setGiftSku("");
        collectionProduct.setGiftProductId("");
        collectionProduct.setGiftProductType("");
        collectionProduct.setColor("");
        collectionProduct.setImageURL("");
        product.getSeller();
        collectionProduct.setSku("");
        collectionProduct.setEstimatedDeliveryDate("");
        collectionProduct.setDisplayName("");
        collectionProduct.setEddZipCode("");
        if (product.getHybrid()) {
            collectionProduct.setHybrid(product.getHybrid());
        } else {
            if (product.getSize() != null) {
                collectionProduct.setSize(product.getSize());
            }
            if (product.getColor() != null) {
                collectionProduct.setColor(product.getColor());
            }
        }
        collectionProduct.setDisplayName(product.getName());
        collectionProduct.setImageURL(product.getImageUrl());
        collectionProduct.setQuantity(product.getQuantity());
        collectionProduct.setSpecialSale(false);
        collectionProduct.setSku(product.getSku());
        collectionProduct.setProductId(product.getProductId());

        // A "Physical" product type (ignoring case) is sent as "Soft Line"; any other type, or
        // null, is sent as it is.
        String productType = product.getProductType();
        if (productType != null && productType.equalsIgnoreCase("Physical")) {
            productType = "Soft Line";
        }
        collectionProduct.setProductType(productType);

        if (product.getSeller() != null) {
            collectionProduct.setSellerId(product.getSeller().getSellerId());
            collectionProduct.setSellerOperatorId(product.getSeller().getId());
            collectionProduct.setSellerSkuId(product.getSeller().getSkuId());
            collectionProduct.setSellerName(product.getSeller().getName());
            collectionProduct.setOfferId(product.getSeller().getOfferId());
        }
        collectionProducts.add(collectionProduct);
        params.setCollectionProducts(collectionProducts);
        return params;
    }

    /**
     * Opens pay-now navigation for the current activity with an empty bundle.
     */
    public void startCheckout() {
        new CheckoutManager().payNowNavigation(getActivity(), new Bundle());
    }

    /**
     * Same layout as buildWhatsApp without the trailing space. The underlined, colored part also
     * carries a ClickableSpan that opens goTerms. Example: a 30-character textBefore and a
     * 12-character textAfter put both spans on [31, 43).
     */
    private SpannableString buildTermsAndCondsText() {
        String textBefore = getString(R.string.cancellations_terms_and_conditions);
        String textAfter = getString(R.string.cancellations_terms_and_conditions_2);

        Spanned html = Html.fromHtml(textBefore + " " + "<u>" + textAfter + "</u>");
        SpannableString termsAndCondsText = new SpannableString(html);

        termsAndCondsText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NotNull View widget) {
                goTerms();
            }
        }, textBefore.length() + 1, textBefore.length() + textAfter.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        termsAndCondsText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorPrimary)),
                textBefore.length() + 1,
                textBefore.length() + textAfter.length() + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return termsAndCondsText;
    }

    /**
     * Opens the terms URL in the modal web view, with the link's title and the navigation bar
     * turned on.
     */
    private void goTerms() {
        Bundle bundle = new Bundle();
        bundle.putString("url", getUrlTerms());
        bundle.putString("title", getString(R.string.click_term_condition_second_text));
        bundle.putBoolean("navigationBar", true);
        ModalWebViewNavigationActivity.startChromeWebView(getActivity(), bundle);
    }

    /**
     * The URL is read from the UrlTermsWallet remote configuration each time the link is tapped.
     */
    private String getUrlTerms() {
        return FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.UrlTermsWallet);
    }

}

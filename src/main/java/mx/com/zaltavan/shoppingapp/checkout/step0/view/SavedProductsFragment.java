/*
 * Shows the user's saved-for-later products as a list, a no-products panel or a login prompt, with
 * the choice made by callbacks from SavedProductsController. The products arrive as the
 * "SAVE_LATER" argument or later through setSavedProducts, and both paths hand them to the
 * controller, which answers through showRecyclerSavedProducts, showViewNoSavedProduct or
 * showViewGoToLogin. Each list row's menu actions (delete, move to bag, view detail, buy now) go
 * to the controller and then to analytics helpers. Those helpers all compute the same offer flag
 * from the item's flags before calling TrackingManager. An optional SummaryProductsController is
 * shared with the controller and told to skip content analytics whenever one of these helpers
 * runs.
 */
package mx.com.zaltavan.shoppingapp.checkout.step0.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductDetailDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.SaveForLaterProductDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.pdp.view.PdpFragment;
import mx.com.zaltavan.shoppingapp.checkout.step0.controller.SavedProductsController;
import mx.com.zaltavan.shoppingapp.checkout.step0.controller.SummaryProductsController;
import mx.com.zaltavan.shoppingapp.checkout.step0.model.ProductsShipmentAdapter;
import mx.com.zaltavan.shoppingapp.checkout.step0.model.SavedProductModel;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.CheckoutManager;
import mx.com.zaltavan.shoppingapp.common.managers.FacebookEventsManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.uicomponents.ViewTooltip;

public class SavedProductsFragment extends BaseFragment implements SavedProductsController.SavedProductsListener,
        TabStacker.TabStackInterface {
    private LinearLayout llWithoutProducts, llLogin;
    private Button btnKeepBuying, btnGoToLogin;
    /**
     * Created in onCreate, so it is null before then; setSavedProducts checks for that.
     */
    private SavedProductsController controller;
    /**
     * Injected from outside through setSummaryController and may stay null, so every use is
     * null-checked.
     */
    private SummaryProductsController summaryController;
    private RecyclerView recyclerSavedProducts;
    /**
     * Replaced with a new instance on each non-empty list render; the tracking helpers skip their
     * work while it is still null.
     */
    private RVSavedProductsAdapter adapter;
    /**
     * Read from the fragment arguments under the "SAVE_LATER" key; it stays null when there are no
     * arguments.
     */
    private List<SaveForLaterProductDto> savedProductsList;
    /**
     * view is the inflated root and is also handed back to TabStacker; viewAlert is the error
     * banner shown by showAlertMessage.
     */
    private View view, viewAlert;

    @Override
    public void onResume() {
        super.onResume();
        showSelectStore();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = new SavedProductsController(this);
        if(getArguments() != null) {
            savedProductsList = getArguments().getParcelableArrayList("SAVE_LATER");
        }
    }

    /**
     * Reports every item still in the adapter except the one just acted on, which is matched with
     * equals. An item counts as an offer when any of its flags matches EXCLUSIVEPROMOTION or
     * GIFTWITHPURCHASE, ignoring case. For example, with items A, B and C and A deleted, only B
     * and C are sent to trackingSaveds.
     */
    public void doTrackSavedsContent(SavedProductModel savedProductDto){
        if(adapter != null){
            List<SavedProductModel> data = adapter.getSavedProductsList();

            if(data != null && !data.isEmpty()) {
                for (SavedProductModel itemViewModel : data) {
                    if (!itemViewModel.equals(savedProductDto)) {
                        boolean isOferta = false;
                        try{
                            if(itemViewModel.getFlags() != null && !itemViewModel.getFlags().isEmpty()) {
                                for (String itemFlag : itemViewModel.getFlags()) {
                                    if (itemFlag.equalsIgnoreCase(Utilities.Flags.EXCLUSIVEPROMOTION.toString()) ||
                                            itemFlag.equalsIgnoreCase(Utilities.Flags.GIFTWITHPURCHASE.toString())) {
                                        isOferta = true;
                                        break;
                                    }
                                }
                            }
                        }catch (Exception e){

                        }

                        TrackingManager.getInstance().trackingSaveds(itemViewModel,
                                isOferta, AppContext.getInstance().getName());
                    }
                }
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_saved_products, container, false);
        // The alert starts hidden and becomes visible only when showAlertMessage gets a non-null
        // message.
        viewAlert = view.findViewById(R.id.lnErrorMessageSafe);
        btnKeepBuying = view.findViewById(R.id.btnKeepBuying);
        btnGoToLogin = view.findViewById(R.id.btnGoToLogin);
        recyclerSavedProducts = view.findViewById(R.id.recycler_saved_products);
        llWithoutProducts = view.findViewById(R.id.llWithoutProducts);
        llLogin = view.findViewById(R.id.llLogin);
        viewAlert.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The controller is asked to render only when arguments exist. If the "SAVE_LATER" key was
        // absent, savedProductsList is null here and the controller receives null.
        if(getArguments() != null) {
            controller.showSavedProducts(savedProductsList);
        }

        // This hands over whatever summaryController holds at this moment, so setSummaryController
        // must run before the view is created for the controller to receive it. A later call
        // updates only this fragment's field.
        controller.setSummaryController(summaryController);
        btnKeepBuying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.goToHome();
            }
        });
        btnGoToLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's own label is passed on, so the controller gets the text exactly as
                // shown on screen.
                controller.goToLogin(btnGoToLogin.getText().toString());
            }
        });
    }

    /**
     * Builds a fresh adapter for the given items and wires every row callback to the controller
     * before attaching it. This means the listeners always point at the current adapter after each
     * re-render.
     */
    private void populateRecycler(List<SavedProductModel> shopItems) {
        adapter = new RVSavedProductsAdapter(shopItems);
        adapter.setDetailListener(productId -> {
            // The PDP opens only after the detail request succeeds. The product id, the detail
            // serialized to JSON with Gson, and the origin tag "order_other_options" travel to
            // PdpFragment in a Bundle.
            controller.getProductDetail(productId, new ShoppingBagFragment.GetDetailProduct() {
                @Override
                public void successResponse(ProductDetailDto productDetailDto) {
                    Bundle arguments = new Bundle();
                    arguments.putString("productId", productId);
                    arguments.putString("productData", new Gson().toJson(productDetailDto));
                    arguments.putString("fromPdp", "order_other_options");
                    ScreenManager.getInstance().showFragmentAnimation(new PdpFragment(), "PdpFragment", true, arguments);
                }
            });

        });
        ProductsShipmentAdapter.WalletInterfaceTooltip wallet = new ProductsShipmentAdapter.WalletInterfaceTooltip() {
            @Override
            public void showTooltipWallet(String message, View view) {
                // The tooltip is drawn centred above the view that the adapter passes in.
                showTooltip(view, message, ViewTooltip.ALIGN.CENTER, ViewTooltip.Position.TOP);
            }
        };
        adapter.setWalletListener(wallet);
        adapter.setMenuOptionsListener(new MenuOptionsListener() {
            @Override
            public void onDeleteSavedProduct(SavedProductModel savedProductDto) {
                // The controller deletes the item first; both tracking calls then read the
                // adapter's list as it stands at that point.
                controller.deleteSavedProduct(savedProductDto);
                doTrackRemoveFromSaveds(savedProductDto);
                doTrackSavedsContent(savedProductDto);
            }

            @Override
            public void onMoveSavedProduct(SavedProductModel savedProductDto) {
                // Items whose product type is "Big Ticket" (ignoring case) go through a stock
                // check in the controller instead of moving at once. Every other item moves
                // straight to the bag. A null product type would throw here.
                if ((savedProductDto.getProductType().equalsIgnoreCase("Big Ticket"))) {
                    controller.getStockAvailable(savedProductDto);
                } else {
                    moveToPurchase(savedProductDto);
                }
            }

            @Override
            public void onShowSavedProduct(SavedProductModel savedProductDto) {
                controller.showProductDetail(savedProductDto);
                doTrackingSavedDetails(savedProductDto);
            }

            @Override
            public void onBuyNowProduct(SavedProductModel savedProductDto) {
                // When no user is logged in, the buy-now tap does nothing.
                if(AppContext.getInstance().isLoggedIn()){
                    perfomExpressCheckout(savedProductDto);
                }
            }
        });
        adapter.setGoToPdpListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row view's tag must hold the SavedProductModel for the row; the cast fails
                // otherwise.
                SavedProductModel savedProductDto = (SavedProductModel) v.getTag();
                controller.showProductDetail(savedProductDto);
            }
        });
        recyclerSavedProducts.setLayoutManager(new LinearLayoutManager
                (getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerSavedProducts.setAdapter(adapter);
        recyclerSavedProducts.setHasFixedSize(true);
    }

    /**
     * Tracks the buy-now event, then shows a progress dialog that stays up until CheckoutManager
     * signals through onRequestCheckoutFinish. The host activity must be a BaseActivity because of
     * the cast.
     */
    private void perfomExpressCheckout(SavedProductModel savedProductDto){
        doTrackingBuyNow(savedProductDto);
        CheckoutManager checkoutManager = new CheckoutManager();
        showProgressDialog(null);
        checkoutManager.canCheckoutFromSavedProducts((BaseActivity)getActivity(), savedProductDto, new CheckoutManager.Callback() {
            @Override
            public void onRequestCheckoutFinish() {
                hideProgressDialog();
            }
        });
    }

    private void doTrackingBuyNow(SavedProductModel model){
        if(summaryController != null){
            summaryController.donotExecuteContentAnalytics();
        }
        // The event is sent only for items with a non-empty SKU; seller stays null if reading it
        // throws.
        if(model.getSku() != null && !model.getSku().isEmpty()){
            String seller = null;
            try{
                seller = model.getSellerName();
            }catch (Exception e){

            }
            TrackingManager.getInstance().trackingBuyNow(model, seller, AppContext.getInstance().getName());
        }
    }

    /**
     * Tracks the opening of a saved item's detail with the same offer-flag rule as
     * doTrackSavedsContent. Nothing is sent before an adapter exists or when the SKU is null or
     * empty.
     */
    private void doTrackingSavedDetails(SavedProductModel model){
        if(summaryController != null){
            summaryController.donotExecuteContentAnalytics();
        }
        if(adapter != null){
            if(model.getSku() != null && !model.getSku().isEmpty()){
                boolean isOferta = false;
                try{
                    if(model.getFlags() != null && !model.getFlags().isEmpty()){
                        for (String itemFlag : model.getFlags()) {
                            if (itemFlag.equalsIgnoreCase(Utilities.Flags.EXCLUSIVEPROMOTION.toString()) ||
                                    itemFlag.equalsIgnoreCase(Utilities.Flags.GIFTWITHPURCHASE.toString())) {
                                isOferta = true;
                                break;
                            }
                        }
                    } else{
                        isOferta = false;
                    }
                }catch (Exception e){

                }
                TrackingManager.getInstance().trackingSavedDetails(model,
                        isOferta, AppContext.getInstance().getName());
            }
        }
    }

    /**
     * Tracks a removal from saved items, with the same SKU guard and offer-flag computation as the
     * detail tracking.
     */
    private void doTrackRemoveFromSaveds(SavedProductModel model){
        if(summaryController != null){
            summaryController.donotExecuteContentAnalytics();
        }
        if(adapter != null){
            if(model.getSku() != null && !model.getSku().isEmpty()){
                boolean isOferta = false;
                try{
                    if(model.getFlags() != null && !model.getFlags().isEmpty()){
                        for (String itemFlag : model.getFlags()) {
                            if (itemFlag.equalsIgnoreCase(Utilities.Flags.EXCLUSIVEPROMOTION.toString()) ||
                                    itemFlag.equalsIgnoreCase(Utilities.Flags.GIFTWITHPURCHASE.toString())) {
                                isOferta = true;
                                break;
                            }
                        }
                    } else{
                        isOferta = false;
                    }
                }catch (Exception e){

                }
                TrackingManager.getInstance().trackingRemoveFromSaveds(model,
                        isOferta, AppContext.getInstance().getName());
            }
        }
    }

    /**
     * Tracks a move to the bag with TrackingManager and also logs an add-to-cart event with
     * FacebookEventsManager.
     */
    private void doTrackMoveToBag(SavedProductModel model){
        if(summaryController != null){
            summaryController.donotExecuteContentAnalytics();
        }
        if(adapter != null){
            if(model.getSku() != null && !model.getSku().isEmpty()){
                boolean isOferta = false;
                try{
                    if(model.getFlags() != null && !model.getFlags().isEmpty()){
                        for (String itemFlag : model.getFlags()) {
                            if (itemFlag.equalsIgnoreCase(Utilities.Flags.EXCLUSIVEPROMOTION.toString()) ||
                                    itemFlag.equalsIgnoreCase(Utilities.Flags.GIFTWITHPURCHASE.toString())) {
                                isOferta = true;
                                break;
                            }
                        }
                    } else{
                        isOferta = false;
                    }
                }catch (Exception e){

                }
                TrackingManager.getInstance().trackingMoveToBag(model,
                        isOferta, AppContext.getInstance().getName());
                // The price string is stripped of "$" and "," before parsing; "$1,299.00" becomes
                // 1299.0, and a null price becomes 0.0. Quantity is sent as its decimal string.
                FacebookEventsManager.getInstance().trackingAddToCart(model.getProductId(),
                        String.valueOf(model.getQuantity()), Double.parseDouble(model.getSalesPrice() != null ? model.getSalesPrice().replace("$", "").replace(",", "") : "0"));
            }
        }
    }

    /**
     * The three panels are mutually exclusive, and each show method makes exactly one of them
     * visible.
     */
    @Override
    public void showViewNoSavedProduct() {
        llWithoutProducts.setVisibility(View.VISIBLE);
        recyclerSavedProducts.setVisibility(View.GONE);
        llLogin.setVisibility(View.GONE);
    }

    @Override
    public void showRecyclerSavedProducts(List<SavedProductModel> listSavedProducts) {
        // An empty list falls back to the no-products panel, so a rendered recycler always holds
        // at least one item.
        if (listSavedProducts.size() > 0) {
            llWithoutProducts.setVisibility(View.GONE);
            recyclerSavedProducts.setVisibility(View.VISIBLE);
            llLogin.setVisibility(View.GONE);
            populateRecycler(listSavedProducts);
        } else {
            showViewNoSavedProduct();
        }
    }

    /**
     * This also implements the listener interface, so the controller can call it as well as
     * onMoveSavedProduct. The move is requested first and then tracked, and the remaining items
     * are reported without the moved one.
     */
    @Override
    public void moveToPurchase(SavedProductModel savedProductDto) {
        controller.moveToPurchase(savedProductDto);
        doTrackMoveToBag(savedProductDto);
        doTrackSavedsContent(savedProductDto);
    }

    @Override
    public void showViewGoToLogin() {
        llLogin.setVisibility(View.VISIBLE);
        recyclerSavedProducts.setVisibility(View.GONE);
        llWithoutProducts.setVisibility(View.GONE);
    }

    /**
     * Stores the controller for analytics suppression; see onViewCreated for when the page
     * controller receives it.
     */
    public void setSummaryController(SummaryProductsController controller){
        summaryController = controller;
    }

    /**
     * Implemented in populateRecycler and given to the adapter; each method receives the row's
     * model.
     */
    public interface MenuOptionsListener {
        void onDeleteSavedProduct(SavedProductModel savedProductDto);
        void onMoveSavedProduct(SavedProductModel savedProductDto);
        void onShowSavedProduct(SavedProductModel savedProductDto);
        void onBuyNowProduct(SavedProductModel savedProductDto);
    }

    /**
     * Re-renders through the controller. It is ignored for a null list or before onCreate has
     * created the controller.
     */
    public void setSavedProducts(List<SaveForLaterProductDto> savedProducts){
        if(savedProducts != null && controller != null){
            controller.showSavedProducts(savedProducts);
        }
    }

    /**
     * A null message hides the banner. This must run after onCreateView, because viewAlert is set
     * there.
     */
    public void showAlertMessage(String message){
        if(message != null){
            viewAlert.setVisibility(View.VISIBLE);
            ((TextView)viewAlert.findViewById(R.id.txtErrorMessage)).setText(message);
        }else{
            viewAlert.setVisibility(View.GONE);
        }
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle args) {
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle args) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }
}

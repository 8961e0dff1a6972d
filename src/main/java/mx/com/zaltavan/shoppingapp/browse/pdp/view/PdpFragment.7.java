package mx.com.zaltavan.shoppingapp.browse.pdp.view;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import com.androidnetworking.AndroidNetworking;
import com.bumptech.glide.Glide;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.fitanalytics.webwidget.FITAWebWidgetHandler;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.arnaudguyon.tabstacker.TabStacker;
import java.util.HashMap;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductDetailDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetUserEventsDto;
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.AddCollectionItemsParams;
import mx.com.zaltavan.shoppingapp.MainActivity;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.interfaces.ChangeStoreSelectedInterface;
import mx.com.zaltavan.shoppingapp.browse.interfaces.CustomPdpInterface;
import mx.com.zaltavan.shoppingapp.browse.interfaces.DeliveryDateInterface;
import mx.com.zaltavan.shoppingapp.browse.pdp.carousel.CarouselSectionView;
import mx.com.zaltavan.shoppingapp.browse.pdp.controller.ProductDetailController;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.DataCustomProduct;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.EstimatedDeliveryDateModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.pdp_prices.PdpPricesSectionView;
import mx.com.zaltavan.shoppingapp.browse.pdp.size_recommendation.SizeRecommendationView;
import mx.com.zaltavan.shoppingapp.browse.ratingandreviews.view.ProductReviewFragment;
import mx.com.zaltavan.shoppingapp.browse.ratingandreviews.view.RatingsAndReviewsSectionView;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.firebase.RatingsAndReviewsParam;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;

/**
 * Product detail screen. It implements the controller, click, pager, review, gift, tab stack,
 * fit-widget and delivery-date callbacks, so this one fragment is the target for all of them.
 */
public class PdpFragment extends BaseFragment
        implements ProductDetailController.DataLoadListener, View.OnClickListener,
        ViewPagerEx.OnPageChangeListener, RatingsAndReviewsParam, ProductReviewFragment.ReviewAlreadySendedListener,
        DataCustomProduct, TabStacker.TabStackInterface, FITAWebWidgetHandler,CustomPdpInterface.View, DeliveryDateInterface, ChangeStoreSelectedInterface {

    private NestedScrollView scrollView;

    private TextView tvMinimumPurchase;
    private TextInputLayout itemQuantity;
    private TextInputEditText txtQuantity;
    private ImageButton btn_quantity_less;
    private ImageButton btn_quantity_plus;
    public  Button btnAddBag;
    public  Button btnAddBagDigital;
    public Button btnPayNow;
    private Button btnAddMyBagGiftRegistry;
    public  TextView viewItr;
    private int quantityTemp;
    public TextView txtDisponibility;
    public LinearLayout optEdd;
    private LinearLayout btnCustomProduct;
    private LinearLayout lnGWP;

    private TextInputEditText.OnEditorActionListener onEditorActionListener;

    private boolean reloadImage;
    public String compraroagregar;
    private String idCollection;
    private ImageView ImageShareProduct;
    private AddCollectionItemsParams addCollectionItemsParams;
    private GetUserEventsDto events;

    private  CarouselSectionView carouselSectionView;
    private SizeRecommendationView sizeRecommendationView;
    private ProductDetailController controller;

    private RatingsAndReviewsSectionView ratingAndReviewsSectionView;

    private PdpPricesSectionView pdpPricesSectionView;

    public ProductDetailDto data;

    private TextView lnTxtinfoadicional;
    private RelativeLayout RelativewebInfoadicional;
    private View viewMenuinfoadicional;
    private Boolean showViewInfoAdicional;

    private Button btnAcept;
    private Button btnCancel;

    RelativeLayout viewR;

    /**
     * Views and listeners must already be bound. When hasMinPieces is true, data must also be set,
     * because its product info supplies the minimum count.
     */
    private void configureListeners() {
        btn_quantity_less.setOnClickListener(this);
        btn_quantity_plus.setOnClickListener(this);
        txtQuantity.setOnEditorActionListener(onEditorActionListener);

        if(hasMinPieces()){
            tvMinimumPurchase.setVisibility(View.VISIBLE);
            tvMinimumPurchase.setText(String.format(Utilities.getString(R.string.min_pieces), data.getProductInfo().getSystemMinPieces()));
        }else{
            tvMinimumPurchase.setVisibility(View.GONE);
        }

        // The field shows "1" after 500 ms, while the buttons are configured for 1 right away so
        // both agree once the text appears.
        new Handler().postDelayed(() -> {
            txtQuantity.setText(String.valueOf(1));
        }, 500);
        configureButtonsByQuantity(1);

        optEdd.setOnClickListener(this);
        txtDisponibility.setOnClickListener(this);
        ImageShareProduct.setOnClickListener(this);
        btnAddBag.setOnClickListener(this);
        btnAddBagDigital.setOnClickListener(this);
        btnAddMyBagGiftRegistry.setOnClickListener(this);
        btnPayNow.setOnClickListener(this);
        lnGWP.setOnClickListener(this);
        btnAcept.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnCustomProduct.setOnClickListener(this);

        // getLocalVisibleRect writes into this rect. After the first scroll event it no longer
        // holds the scroll view's hit rect and serves only as an output buffer.
        Rect scrollBounds = new Rect();
        scrollView.getHitRect(scrollBounds);
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (btnAddBag != null) {
                btnAddBag.getLocationOnScreen(new int[]{0, 0});
            }
            if (pdpPricesSectionView != null) {
                int[] location = {0, 0};
                pdpPricesSectionView.getLocationOnScreen(location);
                // The price section counts as scrolled away when it has no visible part and its
                // top is above the screen (y < 0).
                if (!pdpPricesSectionView.getLocalVisibleRect(scrollBounds) && location[1] < 0) {
                    if(AppContext.getInstance().getCurrentActivity() instanceof MainActivity){
                        ((MainActivity)AppContext.getInstance().getCurrentActivity()).changeSelectorStoreVisibility(false);
                    }
                } else if (AppContext.getInstance().getCurrentActivity() instanceof MainActivity) {
                    ((MainActivity)AppContext.getInstance().getCurrentActivity()).changeSelectorStoreVisibility(false);
                }
            }
            //Tooltip true fit
            if (sizeRecommendationView != null && sizeRecommendationView.isZaldeNexLoaded() && !AppContext.hasShownZaldeNexTooltip()) {
                // The fit tooltip is considered only after the fit widget has loaded and only
                // while AppContext reports it has not been shown. It appears when the pay-now
                // button is visible and below the top of the screen.
                int[] locationButton = {0, 0};
                btnPayNow.getLocationOnScreen(locationButton);

                if (btnPayNow.getLocalVisibleRect(scrollBounds) && locationButton[1] > 0) {
                    sizeRecommendationView.showToolTipTF();
                }
            }
        });

        itemQuantity.getEditText().addTextChangedListener(new TextWatcher() {
                                                              @Override
                                                              public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                              }

                                                              @Override
                                                              public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                              }

                                                              @Override
                                                              public void afterTextChanged(Editable s) {
                                                                  // Only user typing is checked. Text set by code
                                                                  // while the field has no focus, such as the delayed
                                                                  // "1" or the plus/minus buttons, returns here
                                                                  // unchanged.
                                                                  if (!itemQuantity.getEditText().hasFocus()) {
                                                                      return;
                                                                  }
                                                                  // An empty field is left empty; the accept button
                                                                  // later fills in "1". Any value that parses to 0,
                                                                  // such as "0" or "00", is replaced by "1". That
                                                                  // setText re-enters this method with a non-zero
                                                                  // value, so it stops there.
                                                                  if (s.toString().length() > 0) {
                                                                      quantityTemp = Integer.parseInt(s.toString());
                                                                      if (quantityTemp == 0) {
                                                                          itemQuantity.getEditText().setText("1");
                                                                      }
                                                                  }
                                                              }
                                                          }
        );

    }
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Low-memory events are passed on to Glide so that it can trim its caches.
        Glide.get(getContext()).onLowMemory();
    }


    @Override
    public void onDestroy() {
        // The gallery listener is static, so it is cleared here to stop it holding this fragment.
        GalleryActivity.setOnGalleryActivityListener(null);
        if (viewR != null){
            if (viewR.getParent() != null){
                ((ViewGroup) viewR.getParent()).removeView(viewR);
                viewR = null;
            }
        }
        carouselSectionView.detach();
        Glide.get(getContext()).clearMemory();
        if (controller != null) {
            // onDestroy runs on the main thread, so Activity.runOnUiThread executes this runnable
            // at once, before controller is set to null a few lines below.
            AppContext.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AndroidNetworking.forceCancelAll();
                    controller.client.dispatcher().cancelAll();
                }
            });
            controller.client.dispatcher().cancelAll();
            // Listeners are detached so that responses still in flight do not call back into a
            // destroyed fragment.
            controller.setDataLoadListener(null);
            controller.setControllerUpdatesListener(null);
            controller.clearData();
            controller = null;
        }
        ratingAndReviewsSectionView.detach();
        super.onDestroy();
    }

    /**
     * The annotation restricts callers of onClick to API 23 and above.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onClick(View v) {
        String promotionalGiftMessage ="";
        switch (v.getId()) {
            case R.id.btnPayNow:
                AppContext.getInstance().setEventLabel("Comprar ahora");
                if(validateCustomProduct()){
                    validateToContinueToAddProductToBag(false,true);
                    compraroagregar = "comprar";
                    trackingAddToCar(false, false, false);
                }
                break;
            case R.id.btnAddMyBagDigital:
                if(validateCustomProduct()){
                    validateToContinueToAddProductToBag(false,true);
                }
                break;
            case R.id.btnAddMyBag:
                // Clicks on add-to-bag are blocked for 500 ms to absorb double taps. The button is
                // re-enabled whether or not validation passed.
                btnAddBag.setClickable(false);

                if(validateCustomProduct()){
                    AppContext.getInstance().setEventLabel(AppContext.getInstance().getContext().getString(R.string.aceptotalla));
                    compraroagregar = "agregar";
                    validateToContinueToAddProductToBag(false,false);
                    trackingAddToCar(false, false, false);
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The null check covers the delayed runnable running after the view
                        // reference has been cleared.
                        if(btnAddBag != null)
                            btnAddBag.setClickable(true);
                    }
                },500);

                break;
            case R.id.btnAddMyBagGiftRegistry:
                // A non-empty name means a variant is still unselected. The alert names it and
                // nothing is added to the event.
                String variantName = controller.verifyVariants();
                if (!variantName.isEmpty()) {
                    AppContext.getInstance().getCurrentActivity().showAlert(true, AppContext.getInstance().getContext().getString(R.string.aviso), AppContext.getInstance().getContext().getString(R.string.message_variants) + " " + variantName(variantName));
                } else {
                    addCollectionItemsParams = getCollectionItemParams();
                    requestAddItemToEvent(events, addCollectionItemsParams);
                }
                break;
            case R.id.btn_quantity_plus:
                // The quantity is clamped to 1..999. Plus at 999 stays 999, and minus at 1 stays
                // 1.
                txtQuantity.setText(String.valueOf(Math.min(Integer.parseInt(txtQuantity.getText().toString()) + 1, 999)));
                validateQuantityValue();
                configureButtonsByQuantity(Integer.parseInt(txtQuantity.getText().toString()));
                break;
            case R.id.btn_quantity_less:
                txtQuantity.setText(String.valueOf(Math.max(Integer.parseInt(txtQuantity.getText().toString()) - 1, 1)));
                validateQuantityValue();
                configureButtonsByQuantity(Integer.parseInt(txtQuantity.getText().toString()));
                break;
            // Here a null result from verifyVariants is handled the same as an empty one and
            // continues to the delivery-date flow.
            case R.id.optEdd:
                String varianName = controller.verifyVariants();
                 if(varianName != null){
                     if(!varianName.equals("")){
                         AppContext.getInstance().getCurrentActivity().showAlert(true, Utilities.getString(R.string.aviso), Utilities.getString(R.string.message_variants) + " " + variantName(varianName));
                     }else {
                         // reloadImage is raised before control leaves for another screen.
                         reloadImage = true;
                         controller.onEddClick();
                     }
                 }else {
                     reloadImage = true;
                     controller.onEddClick();
                 }
                break;
            case R.id.ImageShareProduct:
                reloadImage = true;
                controller.onShareActionClicked();
                break;
            case R.id.viewItr:
                // When the remote flag blocks in-store availability, only the remote message is
                // shown and the availability screen is not opened.
                if( FirebaseManager.getInstance().getBlockPDPItr()){
                    AppContext.getInstance().getCurrentActivity().showAlert(true, "", FirebaseManager.getInstance().getMessageCnCBlocked());
                }else{
                    String variName = controller.verifyVariants();
                    if(!variName.equals("")){
                        AppContext.getInstance().getCurrentActivity().showAlert(true, Utilities.getString(R.string.aviso) ,Utilities.getString(R.string.message_variants) + " " + variantName(variName));
                    }else {
                        reloadImage = true;
                        // Product details reach ItrActivity through its static fields, so they
                        // must be assigned before startActivityForResult. Request code 2223
                        // identifies this result; 2222 is used for the gift screen.
                        ItrActivity.variantsInfo = controller.getCurrentVariant();
                        ItrActivity.sku = controller.getCurrentSKU();
                        ItrActivity.type = data.getProductInfo().getType();
                        ItrActivity.imageUrl = data.getProductInfo().getImages().getLg();
                        ItrActivity.productName = data.getProductInfo().getDisplayName();
                        ItrActivity.productBasicDetailModels = controller.getProductBasicDetailsModel();
                        Bundle bundleItr = new Bundle();
                        bundleItr.putString("CATID", data.getProductInfo().getCategoryId());
                        // Only this entry point sets FromMoreStores; the availability text below
                        // opens the same screen without it.
                        bundleItr.putBoolean("FromMoreStores",true);
                        Intent itrActivity = new Intent(getContext(), ItrActivity.class);
                        itrActivity.putExtras(bundleItr);
                        startActivityForResult(itrActivity, 2223);
                    }
                }

                break;
            case R.id.txtDisponibility:
                if(FirebaseManager.getInstance().getBlockPDPItr()){
                    AppContext.getInstance().getCurrentActivity().showAlert(true, "", FirebaseManager.getInstance().getMessageCnCBlocked());
                }else{
                    String variName = controller.verifyVariants();
                    if(!variName.equals("")){
                        AppContext.getInstance().getCurrentActivity().showAlert(true, Utilities.getString(R.string.aviso),Utilities.getString(R.string.message_variants) + " " + variantName(variName));
                    }else {
                        reloadImage = true;
                        ItrActivity.variantsInfo = controller.getCurrentVariant();
                        ItrActivity.sku = controller.getCurrentSKU();
                        ItrActivity.type = data.getProductInfo().getType();
                        ItrActivity.imageUrl = data.getProductInfo().getImages().getLg();
                        ItrActivity.productName = data.getProductInfo().getDisplayName();
                        ItrActivity.productBasicDetailModels = controller.getProductBasicDetailsModel();
                        Bundle bundle = new Bundle();
                        bundle.putString("CATID", data.getProductInfo().getCategoryId());
                        Intent activity = new Intent(getContext(), ItrActivity.class);
                        activity.putExtras(bundle);
                        startActivityForResult(activity, 2223);
                    }

                }
                break;
            case R.id.btnCancel:
                // In the modal collection activity, cancel closes the whole activity. Otherwise it
                // only pops this fragment.
                if(ScreenManager.getInstance().getCurrentFragment().getActivity() instanceof ModalCollectionPdpActivity){
                    ScreenManager.getInstance().finishActivity();
                }else
                    ScreenManager.getInstance().popFragment();
                break;
            case R.id.gwp_pdp:
                    // The gift screen opens only when a gift has already been selected.
                    if(controller.getGiftSelected() != null){
                        reloadImage = true;
                        GwpActivity.setProductDetailDto(controller.getProductDetailDto());
                        Intent intentG = new Intent(getContext(), GwpActivity.class);
                        intentG.putExtra("giftSeleted",controller.getGiftSelected());
                        startActivityForResult(intentG, 2222);

                    }
                break;
            case R.id.btnAcept:
                    String variantName1 = controller.verifyVariants();
                    if(!variantName1.equals("")){
                        showErrorAlertNotification(AppContext.getInstance().getContext().getString(R.string.message_variants) + " " + variantName(variantName1));
                    }else {

                        // Delivery dates for a collection are stored in the global params under
                        // "arrayEdd" plus the collection id. This product's entry is replaced with
                        // its latest model.
                        if(idCollection!=null && !idCollection.equalsIgnoreCase("")){
                            HashMap<String, EstimatedDeliveryDateModel> listEddPrint = (HashMap<String, EstimatedDeliveryDateModel>) AppContext.getInstance().getGlobalParams().get("arrayEdd"+idCollection);
                            int ed = 0;
                            EstimatedDeliveryDateModel dateModel = listEddPrint.get(data.getProductInfo().getProductId());
                            EstimatedDeliveryDateModel estimatedDeliveryDateModel = controller.getProductBasicDetailsModel().getEddModel();
                            // This put replaces the value for a key, which may or may not already
                            // be present, before the loops start. Inside the loops below, put only
                            // touches keys that already exist, so it does not structurally change
                            // the map and iteration stays valid.
                            listEddPrint.put(data.getProductInfo().getProductId(),estimatedDeliveryDateModel);

                            for (Map.Entry<String, EstimatedDeliveryDateModel> entry : listEddPrint.entrySet()) {
                                String key = entry.getKey();
                                EstimatedDeliveryDateModel value = entry.getValue();
                                if(value!=null){
                                    ed++;
                                }
                            }
                            // If exactly one entry is non-null, that model is copied to every
                            // entry. For example, {A:null, B:null, C:x} becomes {A:x, B:x, C:x}.
                            if(ed == 1){
                                for (Map.Entry<String, EstimatedDeliveryDateModel> entry : listEddPrint.entrySet()) {
                                    String key = entry.getKey();
                                    listEddPrint.put(key, estimatedDeliveryDateModel);
                                }
                            }
                            AppContext.getInstance().getGlobalParams().put("arrayEdd"+idCollection, listEddPrint);
                        }
                        AppContext.getInstance().getGlobalParams().put("objCollection", data);
                        // An empty quantity becomes 1 before it is stored, and the buttons are
                        // updated to match.
                        if(txtQuantity.getText().toString().equalsIgnoreCase("")){
                            txtQuantity.setText(String.valueOf(1));
                            configureButtonsByQuantity(1);
                        }

                        String type;
                        // The type comes from the dynamic-attributes model when that model has a
                        // non-empty type, and otherwise from the product info. "Physical" is then
                        // reported as "Soft Line".
                        if (controller.getDynamicAttributesLogic() != null) {
                            if(!controller.getDynamicAttributesLogic().getModel().getType().equalsIgnoreCase(""))
                                type = controller.getDynamicAttributesLogic().getModel().getType();
                            else
                                type = data.getProductInfo().getType();
                        }else
                            type =  data.getProductInfo().getType();
                        if(type.equalsIgnoreCase("Physical"))
                            type = "Soft Line";
                        // The selection goes back through the global params map rather than
                        // through an Intent result, and then the current activity finishes.
                        AppContext.getInstance().getGlobalParams().put("objCollectionAcept", true);
                        AppContext.getInstance().getGlobalParams().put("objCollectionQuantity", txtQuantity.getText().toString());
                        AppContext.getInstance().getGlobalParams().put("objCollectionSKU", controller.getCurrentSKU());
                        AppContext.getInstance().getGlobalParams().put("objCollectionVARIANT", controller.getCurrentVariant());
                        AppContext.getInstance().getGlobalParams().put("objCollectionATTRIBUTESDYNAMIC", (controller.getDynamicAttributesLogic() != null) ? controller.getDynamicAttributesLogic().getModel(): null);
                        AppContext.getInstance().getGlobalParams().put("objCollectionDATA", controller.getProductDetailDto().getProductInfo());
                        AppContext.getInstance().getGlobalParams().put("objCollectionGIFT", controller.getGiftSelected());
                        AppContext.getInstance().getGlobalParams().put("objCollectionEDD", data.getProductInfo().getEddInfo());
                        AppContext.getInstance().getGlobalParams().put("objCollectionTYPE", type);
                        // Without a gift-with-purchase message, the empty string from the start of
                        // onClick is stored.
                        AppContext.getInstance().getGlobalParams().put("objCollectionPGMESSAGE", (data.getProductInfo().getGwp()!= null && data.getProductInfo().getGwp().getPromotionalGiftMessage() != null) ? data.getProductInfo().getGwp().getPromotionalGiftMessage() : promotionalGiftMessage);
                        AppContext.getInstance().getCurrentActivity().finish();
                    }

                break;
            case R.id.lnTxtinfoadicional:
                // showViewInfoAdicional must be non-null here, because the if unboxes it. Each
                // time it opens, a new WebView replaces any previous child. Each time it closes,
                // only the view with that id is removed.
                if(showViewInfoAdicional){
                    WebView wv = new WebView(getContext());
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    lp.addRule(RelativeLayout.BELOW, R.id.viewMenuinfoadicional);
                    // LayoutParams margins are in pixels, not dp.
                    lp.setMargins(0, 16, 0, 16);
                    // A string resource id is reused as the view id so that findViewById can
                    // locate the WebView when it closes.
                    wv.setId(R.string.IdWebViewInfoAdicional);
                    RelativewebInfoadicional.removeAllViews();
                    RelativewebInfoadicional.addView(wv, lp);
                    showViewInfoAdicional = false;
                }else{
                    RelativewebInfoadicional.removeView(RelativewebInfoadicional.findViewById(R.string.IdWebViewInfoAdicional));
                    showViewInfoAdicional = true;
                }
                break;
            case R.id.btn_custom_product:
                goToModalCustomProduct();
                break;

        }
    }

}

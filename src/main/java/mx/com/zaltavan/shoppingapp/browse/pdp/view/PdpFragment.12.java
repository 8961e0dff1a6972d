package mx.com.zaltavan.shoppingapp.browse.pdp.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.fitanalytics.webwidget.FITAWebWidget;
import com.fitanalytics.webwidget.FITAWebWidgetHandler;
import com.fitanalytics.webwidget.ManufacturedSize;
import com.fitanalytics.webwidget.WidgetOptions;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import fr.arnaudguyon.tabstacker.TabStacker;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductDetailDto;
import mx.com.zaltavan.atgadapterclient.dto.common.MinPiecesObject;
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.AddCollectionItemsParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.CollectionProduct;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.browse.interfaces.ChangeStoreSelectedInterface;
import mx.com.zaltavan.shoppingapp.browse.interfaces.CustomPdpInterface;
import mx.com.zaltavan.shoppingapp.browse.interfaces.DeliveryDateInterface;
import mx.com.zaltavan.shoppingapp.browse.pdp.controller.ProductDetailController;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.CustomProductObj;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.DataCustomProduct;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.ProductBasicDetailsModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.VariantsObjDetail;
import mx.com.zaltavan.shoppingapp.browse.pdp.pdp_prices.PdpPricesSectionView;
import mx.com.zaltavan.shoppingapp.browse.ratingandreviews.view.ProductReviewFragment;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.firebase.RatingsAndReviewsParam;
import mx.com.zaltavan.shoppingapp.common.managers.CheckoutManager;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.myaccount.login.view.LoginActivity;
import mx.com.zaltavan.shoppingapp.utils.TagObjectSize.ObjectSize;

import org.apache.commons.lang3.BooleanUtils;
import org.json.JSONObject;

/**
 * Product detail screen. It handles variant checks, add to bag, buy now with login, product
 * customization and the size recommendation widget.
 */
public class PdpFragment extends BaseFragment implements ProductDetailController.DataLoadListener, View.OnClickListener,
        ViewPagerEx.OnPageChangeListener, RatingsAndReviewsParam,
        ProductReviewFragment.ReviewAlreadySendedListener,
        DataCustomProduct, TabStacker.TabStackInterface, FITAWebWidgetHandler, CustomPdpInterface.View,
        DeliveryDateInterface, ChangeStoreSelectedInterface  {

    private NestedScrollView scrollView;
    private View rootView;
    public String productId;
    private LinearLayout btnCustomProduct;
    private TextView tvCustomProduct;

	private WebView mWebViewFitAnalytics;
    private FITAWebWidget mWidgetFitAnalytics;
	private TextView txtFitAnalytics;
	private LinearLayout fitAnalyticsLayout;

    private CustomProductObj objCustomProduct;
    private Boolean isExpressDelivery;
    private String deliveryPriority;
    private String zipCode;
    private String shipToAddressName;
    private Integer fromBuyNow;

    private void setStyleTextView(TextView tvNameCustomProduct, CustomProductObj objCustomProduct) {
        String strlabel = "" + getString(R.string.pdp_custom_product) + "\n" + objCustomProduct.getText() + ", "
                + "Color:" + objCustomProduct.getColor() + ", " + objCustomProduct.getFont() + "";

        SpannableString s = new SpannableString(strlabel);
        // The span starts after the label, so only the text, color and font lines get the 45 px
        // size. The label keeps the view's own size.
        s.setSpan(new AbsoluteSizeSpan(45), getString(R.string.pdp_custom_product).length(), s.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvNameCustomProduct.setText(s);
    }



    public void updatePrices(ProductBasicDetailsModel productDetailDataModel) {
        // The price section may not exist yet, so updates before then are skipped.
        if (pdpPricesSectionView != null) {
            pdpPricesSectionView.updatePrices(productDetailDataModel, controller.verifyVariants());
        }
    }

    @Override
    public void onReviewAlreadySended() {
        AppContext.getInstance().getCurrentActivity().showAlert(true, getString(R.string.aviso), getString(R.string.alert_product_already_reviewed));
    }

    @Override
    public void updateDataCustomProduct(CustomProductObj objCp) {
        setStyleTextView(tvCustomProduct, objCp);
        // This must be assigned before validateCustomProduct, which reads it to decide whether to
        // save.
        objCustomProduct = objCp;
        validateCustomProduct();
        // The alert comes last, after the selection is shown, stored and validated.
        AppContext.getInstance().getCurrentActivity().showAlert(false, getString(R.string.aviso), getString(R.string.alert_pdp_custom_product_ok));
    }

    /**
     * Returns true when the product needs no customization. When it does and one is chosen, it is
     * saved app-wide as a side effect. Otherwise an alert opens the customization screen on OK.
     */
    private boolean validateCustomProduct() {
        boolean isOk = true;
        if (minPiecesObject != null && minPiecesObject.getCustom()) {
            if (btnCustomProduct.getVisibility() == View.VISIBLE && objCustomProduct != null) {
                saveCustomProduct();
            } else {
                isOk = false;
                AppContext.getInstance().getCurrentActivity().showAlert(false, getString(R.string.aviso), getString(R.string.alert_pdp_custom_product_error), getString(R.string.alert_default_ok_text),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                goToModalCustomProduct();
                            }
                        });
            }
        }

        return isOk;
    }

    private CustomProductObj saveCustomProduct() {
        boolean isReplace = false;
        ArrayList<CustomProductObj> list = AppContext.getInstance().getCustomProducts();
        if (list != null && list.size() > 0) {
            for (CustomProductObj objsaved : list) {
                if (objsaved.getSku().equals(objCustomProduct.getSku())) {
                    // Keep the break right after the remove. Continuing a for-each over an
                    // ArrayList after a structural change throws ConcurrentModificationException.
                    // The replaced entry moves to the end of the list.
                    list.remove(objsaved);
                    list.add(objCustomProduct);
                    isReplace = true;
                    break;
                }
            }
        } else {
            // A null or empty stored list is replaced by a new one. isReplace is set here so the
            // object is not added twice below.
            list = new ArrayList<>();
            list.add(objCustomProduct);
            isReplace = true;
        }

        // A SKU that is not found is appended, so the list keeps at most one entry per SKU.
        if (!isReplace) {
            list.add(objCustomProduct);
        }

        AppContext.getInstance().setCustomProducts(list);
        return objCustomProduct;
    }

    private void goToModalCustomProduct() {
        ModalCustomProductViewActivity activity = new ModalCustomProductViewActivity();
        activity.dataCustomProduct = this;
        Intent intent = new Intent(AppContext.getInstance().getCurrentActivity(), ModalCustomProductViewActivity.class);
        // The SKU is trimmed before it is passed to the customization screen.
        String sku = controller.getProductId().trim();
        intent.putExtra("sku", sku);
        AppContext.getInstance().getCurrentActivity().startActivity(intent);
    }

    private void setCustomProduct() {
        ArrayList<CustomProductObj> customProduct = AppContext.getInstance().getCustomProducts();
        if (customProduct != null) {
            for (CustomProductObj obj : customProduct) {
                if (obj.getSku().equals(controller.getProductId())) {
                    setStyleTextView(tvCustomProduct, obj);
                    objCustomProduct = obj;
                    break;
                }
            }
        }
    }

    /**
     * The order matters. Missing variants block everything, buy now branches next, and only the
     * add-to-bag path stores gotoStep0.
     */
    private void validateToContinueToAddProductToBag(boolean gotoStep0, boolean isBuyNow) {
        String missingVariant = controller.verifyVariants();
        // verifyVariants returns "" when all variants are chosen, or else the name of the missing
        // one. It must not return null here.
        if (!missingVariant.equals("")) {
            showErrorAlertNotification(Utilities.getString(R.string.message_variants) + " " + variantName(missingVariant));
            scrollView.smoothScrollTo(0, pdpPricesSectionView.getTop());
            return;
        }
        if (isBuyNow) {
            validateExpressCheckout();
            return;
        }
        this.gotoStep0 = gotoStep0;
        // Big Ticket items are matched case-insensitively and go through a stock check instead of
        // being added directly. The second argument is 0 here and 1 on the buy-now path.
        if (controller.getProductDetailDto().getProductInfo().getType().equalsIgnoreCase("Big Ticket")) {
            controller.getStockAvailable(txtQuantity.getText().toString(), 0);
            return;
        }
        addProductBag();
    }

    private void validateExpressCheckout() {
        if (AppContext.getInstance().isLoggedIn()) {
            if (controller.getProductDetailDto().getProductInfo().getType().equalsIgnoreCase("Big Ticket")) {
                controller.getStockAvailable(txtQuantity.getText().toString(), 1);
                return;
            }
            goToCheckout();
            return;
        }
        // Not logged in: go to login and come back to buy now
        Intent intent = new Intent(getContext(), LoginActivity.class);
        // This branch is reached only when the user is not logged in, so this extra is always
        // true.
        intent.putExtra("fromBuyNow", !AppContext.getInstance().isLoggedIn());
        intent.putExtra("SCREEN_NAME", "PDP");
        intent.putExtra(Constants._ACTION_NAME_, "Comprar ahora");
        // Request code 33 marks this login in the activity result.
        startActivityForResult(intent, 33);
    }

    public void goToCheckout() {
        addCollectionItemsParams = getCollectionItemParams();
        appendParamsOnePage();
        // isExpressDelivery is a Boolean and is unboxed here, so it must be set before the first
        // call or this throws NullPointerException. Delivery data goes only onto the first
        // collection product, and only when at least one of the three values is non-empty.
        if (isExpressDelivery && (!TextUtils.isEmpty(deliveryPriority) || !TextUtils.isEmpty(zipCode)
                || !TextUtils.isEmpty(shipToAddressName))) {
            CollectionProduct product = (CollectionProduct) addCollectionItemsParams.getCollectionProducts().get(0);
            product.setDeliveryPriority(deliveryPriority);
            product.setZipCode(zipCode);
            product.setShipToAddressName(shipToAddressName);
            product.setFromBuyNow(fromBuyNow);
        }
        controller.startCheckoutExpress(addCollectionItemsParams);
        // Reset after starting checkout so a later checkout does not reuse these delivery choices.
        // FALSE, not null, keeps the unboxing above safe on the next call.
        isExpressDelivery = Boolean.FALSE;
        deliveryPriority = null;
        shipToAddressName = null;
        zipCode = null;
    }

    /**
     * The precondition is that addCollectionItemsParams holds at least one product and data is
     * loaded. With a gift, each field joins product and gift with ", ". For example, product "P1"
     * and gift "P2" give productId "P1, P2", and SKUs "S1" and "G1" give catalogRefIds "S1, G1".
     */
    private void appendParamsOnePage() {
        CollectionProduct product = (CollectionProduct) addCollectionItemsParams.getCollectionProducts().get(0);
        String productType = product.getProductType();
        if (controller.getGiftSelected() != null
                && !TextUtils.isEmpty(controller.getGiftSelected().getAssociatedSkuId())) {
            // Gift with purchase: append the gift's data to the product's
            product.setGiftProductType(controller.getGiftSelected().getProductType());
            product.setGiftSku(controller.getGiftSelected().getAssociatedSkuId());
            product.setPromotionalGiftMessage(data.getProductInfo().getGwp().getPromotionalGiftMessage());
            product.setProductId(data.getProductInfo().getProductId() + ", "
                    + controller.getGiftSelected().getProductId());
            product.setProductType(productType + ", " + controller.getGiftSelected().getProductType());
            product.setCatalogRefIds(controller.getCurrentSKU() + ", "
                    + controller.getGiftSelected().getAssociatedSkuId());
            return;
        }
        // Without a gift, the ids are set from the product and current SKU alone, and the type
        // read above is written back unchanged.
        product.setProductId(data.getProductInfo().getProductId());
        product.setCatalogRefIds(controller.getCurrentSKU());
        product.setProductType(productType);
    }

    public void perfomExpressCheckout() {
        startCheckout();
    }

    private void startCheckout() {
        new CheckoutManager().payNowNavigation(getActivity(), new Bundle());
    }

	// region FitAnalytics
	private void setFitAnalytics() {
		// The availability flag is a Boolean, so it is checked for null before unboxing. Null
		// counts as unavailable.
		if (FirebaseManager.getInstance().isFitAnalyticsAvailable() != null && FirebaseManager.getInstance().isFitAnalyticsAvailable()) {
			mWidgetFitAnalytics = new FITAWebWidget(mWebViewFitAnalytics, this);
			mWidgetFitAnalytics.load();
		}else {
			fitAnalyticsLayout.setVisibility(View.GONE);
		}
	}

    private List<ManufacturedSize> getManufacturedSizes() {
        List<ManufacturedSize> manufacturedSizes = new ArrayList<>();
        // If the controller or size list is missing, the widget gets an empty size list.
        List<VariantsObjDetail> sizeList = controller != null && controller.getVariantsController()
                != null && controller.getVariantsController().getListVariantSize() != null ?
                controller.getVariantsController().getListVariantSize() : new ArrayList<>();

        for (VariantsObjDetail objDetail : sizeList) {
            // getEnable() is unboxed, so a null enable flag would throw here.
            manufacturedSizes.add(new ManufacturedSize(objDetail.getSize(), objDetail.getEnable().booleanValue()));
        }
        return manufacturedSizes;
    }

	@Override
	public void onWebWidgetReady(FITAWebWidget webWidget) {
        // These options are repeated in configFitAnalytics, so keep the two in step.
        WidgetOptions options = new WidgetOptions()
                .setLanguage("es")
                .setShopCountry("MX")
                .setMetric(WidgetOptions.UNITS_METRIC)
                .setCartEnabled(Boolean.TRUE);
        String thumb;
        if (controller != null && controller.getCurrentVariant() != null &&
                controller.getCurrentVariant().getImages() != null &&
                controller.getCurrentVariant().getImages().getXl() != null) {
            thumb = controller.getCurrentVariant().getImages().getXl();
        } else {
            thumb = "";
        }

        if (!thumb.isEmpty()) {
            options.setThumb(thumb);
        }

        String sessionId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId);

        // Without a stored session, no user id is sent.
        if (sessionId != null) {
            options.setUserId(sessionId);
        }

        options.setManufacturedSizes(getManufacturedSizes());

        // The widget is created without a product. The product is set later by reconfigure or
        // recommend in configFitAnalytics, starting from onWebWidgetInit.
        webWidget.create(null, options);
	}


	@Override
	public void onWebWidgetInit(FITAWebWidget webWidget) {
		configFitAnalytics(true);
	}

	@Override
	public void onWebWidgetLoadError(FITAWebWidget webWidget, String message) {
		fitAnalyticsLayout.setVisibility(View.GONE);
	}


	@Override
	public void onWebWidgetProductLoad(FITAWebWidget webWidget, String shopProductId, JSONObject additionalParams) {
		fitAnalyticsLayout.setVisibility(View.VISIBLE);
		// Once the product is loaded, a size recommendation is requested.
		configFitAnalytics(false);

	}


	@Override
	public void onWebWidgetProductLoadError(FITAWebWidget webWidget, String message, JSONObject additionalParams) {

		if (isAdded()) { // Analytics only while the fragment is added
			tagFitFinderAvailability("Recomendador no disponible", "");
			fitAnalyticsLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onWebWidgetRecommend(FITAWebWidget webWidget, String shopProductId, String recommendation, JSONObject additionalParams) {
		// A "new user" result carries no size, so the widget is reconfigured instead.
		if (recommendation.equalsIgnoreCase("new user")){
			tagFitFinderAvailability("Recomendador disponible", "");
            configFitAnalytics(true);
        } else {
            if (additionalParams != null) {
                // The JSON params are mapped onto ObjectSize by Gson field names.
                ObjectSize sizeTag = new Gson().fromJson(additionalParams.toString(), ObjectSize.class);
                settingSizeSelected(sizeTag);
            }
        }
    }


	public void configFitAnalytics(boolean isNewUser){
        // The widget key is "liverpool-" + productId + "-" + color, with the color upper-cased and
        // its spaces removed. For example, id "1234" with "Azul marino" gives
        // "liverpool-1234-AZULMARINO". Nothing is sent when either part is empty.
        String color = "";

        if (controller != null && controller.getCurrentVariant() != null &&
                controller.getCurrentVariant().getColor() != null) {
            color = controller.getCurrentVariant().getColor().toUpperCase();
        }

        WidgetOptions options = new WidgetOptions()
                .setLanguage("es")
                .setShopCountry("MX")
                .setMetric(WidgetOptions.UNITS_METRIC)
                .setCartEnabled(Boolean.TRUE);

        String thumb;
        if (controller != null && controller.getCurrentVariant() != null &&
                controller.getCurrentVariant().getImages() != null &&
                controller.getCurrentVariant().getImages().getXl() != null) {
            thumb = controller.getCurrentVariant().getImages().getXl();
        } else {
            thumb = "";
        }

        if (!thumb.isEmpty()) {
            options.setThumb(thumb);
        }

        if (mWidgetFitAnalytics != null) {
            if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(color)) {
                color = color.replace(" ", "");
                if (isNewUser){
                    mWidgetFitAnalytics.reconfigure("liverpool-" + productId + "-" + color, options);
                }
                else{
                    mWidgetFitAnalytics.recommend("liverpool-" + productId + "-" + color, options);
                }
            }
        }else {
            setFitAnalytics();
        }
    }


	private void settingSizeSelected(ObjectSize sizeTag) {
        this.sizeTag = sizeTag;
        if (sizeTag != null && controller != null) {
            // The SKU falls back to "" when none is selected.
            sizeTag.setSku(!TextUtils.isEmpty(controller.getCurrentSKU()) ? controller.getCurrentSKU() : "");
            // isAdded guards getString and view updates after the fragment is detached.
            if (isAdded() && sizeTag.getDisplaySize() != null) {
                fitAnalyticsLayout.setVisibility(View.VISIBLE);
                String size = sizeTag.getDisplaySize().replace(" ", "");
                txtFitAnalytics.setText(setTextUnderline(0, getString(R.string.size_selected_fit_analytics) + size));
                // compraroagregar becomes "talla" only when a non-empty size was recommended.
                compraroagregar = size.isEmpty() ? "" : "talla";

                tagFitFinderAvailability("Recomendacion automatica", size);

                VariantsObjDetail variantsObjDetailSelected = null;
                for (VariantsObjDetail v : controller.getVariantsController().getListVariantSize()) {
                    if (!TextUtils.isEmpty(sizeTag.getDisplaySize())) {
                        // The size shown to the user has its spaces removed, but this match uses
                        // the raw display size against the trimmed variant size, ignoring case.
                        // The first match wins.
                        if (sizeTag.getDisplaySize().equalsIgnoreCase(v.getSize().trim())) {
                            variantsObjDetailSelected = v;
                            break;
                        }
                    }
                }

                if (variantsObjDetailSelected != null) {

                    // This selects the recommended size as if the user had picked it.
                    controller.getVariantsController().setVariantSize("size", variantsObjDetailSelected);
                }
            }
        }
    }

	private void tagFitFinderAvailability(String action, String measureSelected) {

        // The event is published at most once per fragment instance. The flag is set before
        // publishing, so the first of "no disponible", "disponible" or "automatica" wins and later
        // ones are dropped.
        if (!isFitFinderAvailabilityEventPublished) {

            String size = "";

            if (sizeTag != null && !TextUtils.isEmpty(sizeTag.getDisplaySize())) {
                size = sizeTag.getDisplaySize();
            }
            // Every shown call passes a literal action, so this check passes for them.
            if (action != null || data.getProductInfo().getCategoryName() != null
                    || data.getProductInfo().getBrand() != null
                    || data.getProductInfo().getDefaultSkuId() != null
                    || data.getProductInfo().isMarketPlace() != null) {
                // getString needs an attached fragment. The flag stays unset when detached, so a
                // later call can still publish.
                if (getContext() != null) {
                    Bundle params = new Bundle();
                    params.putString(getString(R.string.event), TrackingManager.tallas_evento_recomendador);
                    params.putString(getString(R.string.event_category), TrackingManager.tallas_categoria_recomendar);
                    params.putString(getString(R.string.event_action), action);
                    params.putString(getString(R.string.event_label), TrackingManager.tallas_label_disponibilidad_recomendador);
                    params.putString(getString(R.string.category_analytics), data.getProductInfo().getCategoryName());
                    params.putString(getString(R.string.brand), data.getProductInfo().getBrand());
                    params.putString(getString(R.string.sku_generic), data.getProductInfo().getDefaultSkuId());
                    // BooleanUtils.isTrue treats a null marketplace flag as false.
                    params.putString(getString(R.string.dimension36), BooleanUtils.isTrue(data.getProductInfo().isMarketPlace())?"Marketplace":"Liverpool");
                    if(action.equals("Recomendacion automatica")) {
                        params.putString(getString(R.string.event_action), action);
                        // The size dimension is sent only for automatic recommendations.
                        params.putString(getString(R.string.dimension44), size);
                    }
                    isFitFinderAvailabilityEventPublished = true;
                    params.putString("seccion", "Ecommerce");
                    LiverpoolAnalytics.publish(getString(R.string.recomendador), params, ShoppingAppApplication.getAppContext());
                }
            }
        }
    }

    private SpannableString setTextUnderline(int resId, String text) {
        // A non-zero resId wins and the text is ignored. Pass 0 to underline the given text.
        if (resId != 0) {
            SpannableString s = new SpannableString(getString(resId));
            s.setSpan(new UnderlineSpan(), 0, s.length(), 0);
            return s;
        }
        SpannableString s = new SpannableString(text);
        s.setSpan(new UnderlineSpan(), 0, s.length(), 0);
        return s;
    }
	//endregion

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        // TabStacker gets the same root view back when it restores the tab.
        return rootView;
    }


	@Override
	public void paramHasChanged(boolean isExpressCheckout) {
        // Opinions are hidden only when the change is not an express checkout.
        if(!isExpressCheckout) {
            hideOpinions();
        }
	}

    private boolean isDigitalProduct;
    private AddCollectionItemsParams addCollectionItemsParams;

    public void setDigitalProduct(boolean digitalProduct) {
        this.isDigitalProduct = digitalProduct;
    }
    private ProductDetailController controller;
    private boolean isCollections;
    private TextInputEditText txtQuantity;
    public String compraroagregar;
    private boolean isFitFinderAvailabilityEventPublished;
    private ObjectSize sizeTag;
    private boolean gotoStep0;

    public boolean isCollections() {
        return isCollections;
    }

    private PdpPricesSectionView pdpPricesSectionView;
public ProductDetailDto data;
private MinPiecesObject minPiecesObject;
}

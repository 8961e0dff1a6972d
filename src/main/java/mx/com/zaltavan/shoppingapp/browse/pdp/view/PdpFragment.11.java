package mx.com.zaltavan.shoppingapp.browse.pdp.view;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.fitanalytics.webwidget.FITAWebWidgetHandler;
import com.google.android.material.textfield.TextInputEditText;

import fr.arnaudguyon.tabstacker.TabStacker;
import java.util.ArrayList;
import java.util.List;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.Gift;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductDetailDto;
import mx.com.zaltavan.atgadapterclient.dto.common.MinPiecesObject;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetUserEventsDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.additem.AddItemToEventDto;
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.AddCollectionItemsParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.browse.interfaces.ChangeStoreSelectedInterface;
import mx.com.zaltavan.shoppingapp.browse.interfaces.CustomPdpInterface;
import mx.com.zaltavan.shoppingapp.browse.interfaces.DeliveryDateInterface;
import mx.com.zaltavan.shoppingapp.browse.pdp.controller.DynamicAttributesLogic;
import mx.com.zaltavan.shoppingapp.browse.pdp.controller.ProductDetailController;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.AttributeDynamicObj;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.AttributeDynamicObjDetail;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.DataCustomProduct;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.GiftWithPurchaseModel;
import mx.com.zaltavan.shoppingapp.browse.ratingandreviews.view.ProductReviewFragment;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.ModalAddProductToGiftTableController;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.RatingsAndReviewsParam;
import mx.com.zaltavan.shoppingapp.common.managers.FacebookEventsManager;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.models.AddToCartEventModel;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.EventStatus;
import mx.com.zaltavan.shoppingapp.utils.TagObjectSize.ObjectSize;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;

/**
 * Several request codes share onActivityResult: 44, 999, 2222, REQUEST_EXPRESS_CHECKOUT and the
 * ScreenManager.Screens ordinals. A new code must not equal any of them, or its result is routed
 * to the wrong branch.
 */
public class PdpFragment extends BaseFragment implements ProductDetailController.DataLoadListener, View.OnClickListener, ViewPagerEx.OnPageChangeListener, RatingsAndReviewsParam, ProductReviewFragment.ReviewAlreadySendedListener, DataCustomProduct, TabStacker.TabStackInterface, FITAWebWidgetHandler, CustomPdpInterface.View, DeliveryDateInterface, ChangeStoreSelectedInterface {
    /**
     * This flag is static, so it is shared by every PdpFragment instance and survives leaving this
     * screen. It is set from the fit-analytics result and read by later add-to-cart tracking.
     */
    private static Boolean recomendadorSZ = false;
    private static final int REQUEST_EXPRESS_CHECKOUT = 33;


    public ProductDetailDto data;
    public String compraroagregar;
    private ProductDetailController controller;
    private TextInputEditText txtQuantity;
    private ObjectSize sizeTag;
    private boolean isCollections;
    private AddCollectionItemsParams addCollectionItemsParams;
    private boolean isDigitalProduct;
    private String actualColorTag;
    private String actualMaterial;
    private String actualTexture;
    private boolean openwidgetrecomendador;
    private String determinateAddress;

    private TextView titleCC;
    private TextView msgAddressEdd;
    private TextView msgCCEdd;

    String stimationTextDelivery;
    private MinPiecesObject minPiecesObject;


    /**
     * Publishes the add-to-cart event to the analytics bundle, TrackingManager and
     * FacebookEventsManager. compraroagregar and data must be set before this runs, because both
     * are dereferenced without null checks.
     */
    private void trackingAddToCar(boolean isStore, boolean isMethodPayment, boolean isCreditCard) {
        // The base price is the list price, lowered to the sale price when that is valid and
        // cheaper. The promo price wins only when it is valid and below that base. Example: list
        // 1000, sale 800, promo 700 gives priceBase 800 and finalPrice 700. With no valid promo,
        // finalPrice stays 800.
        Double priceBase = data.getProductInfo().getListPrice();

        if (Toolbox.isPriceValid(data.getProductInfo().getSalePrice())) {
            if (data.getProductInfo().getSalePrice() < priceBase)
                priceBase = data.getProductInfo().getSalePrice();
        }

        Double priceWithTax = null;

        if (Toolbox.isPriceValid(data.getProductInfo().getPromoPrice())) {
            if (data.getProductInfo().getPromoPrice() < priceBase)
                priceWithTax = data.getProductInfo().getPromoPrice();
        }

        // Null prices become 0 so that the comparison against 0 and the string building below do
        // not unbox null.
        if (null == priceBase) priceBase = Double.valueOf(0);
        if (null == priceWithTax) priceWithTax = Double.valueOf(0);

        Double finalPrice = priceBase;

        if (priceWithTax > 0) {
            finalPrice = priceWithTax;
        }

        // Defaults to "1" when the field is absent or empty. The text is passed to
        // Integer.parseInt three times below, so anything that is not a whole number throws there.
        String quantity = "1";
        if (null != txtQuantity && !txtQuantity.getText().toString().isEmpty()) {
            quantity = txtQuantity.getText().toString();
        }

        controller.checkGwp();

        // Empty when there is no variants controller.
        String tallaSelected = (null == controller.getVariantsController()) ? "" : controller.getVariantsController().getVariantBySku(controller.getCurrentSKU()).getSize();

        // The literal "null" means no size tag. An empty string means a tag with no display size.
        // eVar42 treats these two cases differently below.
        String sizeSZ = "null";

        String recomenderAttribution = "N";
        if (sizeTag != null) {
            sizeSZ = "";
            if (!TextUtils.isEmpty(sizeTag.getDisplaySize())) {
                sizeSZ = sizeTag.getDisplaySize();
            }

            // Attribution is "Y" only when a size tag exists and the recommender was used, either
            // from the static flag or by opening the widget.
            if (recomendadorSZ || openwidgetrecomendador) {
                recomenderAttribution = "Y";
            }

            sizeTag.setProductId(controller.getProductId());
            AppContext.setSizes(sizeTag);
        }

        // Marketplace items are labelled "marketplace - " plus the seller name; everything else
        // gets the fixed label.
        String isMarketPlace = (!TextUtils.isEmpty(data.getProductInfo().getSellerName())) ? "marketplace - " + data.getProductInfo().getSellerName() : "Acme";
        String eVar40SfEngineId = AppContext.getInstance().getContext().getSharedPreferences("sfEngine", Context.MODE_PRIVATE).getString("sfEngine", "");

        List<String> eVars = new ArrayList<>();
        Bundle bundle = new Bundle();

        bundle.putString(getString(R.string.eventCategory), "ecommerce");
        bundle.putString(getString(R.string.eventAction), "addToCart");

        if (controller.getVariantsController() != null && controller.getVariantsController().getVariansObjectDetail() != null) {
            controller.getVariantsController().getVariansObjectDetail().getTallaNoWidget();
        }
        // "agregar" yields "add" whatever recomendadorSZ is. A value other than the four handled
        // leaves eventLabel unset.
        if (!recomendadorSZ && compraroagregar.equalsIgnoreCase("agregar")) {
            bundle.putString(getString(R.string.eventLabel), "add");
        } else if (recomendadorSZ && compraroagregar.equalsIgnoreCase("agregar")) {
            bundle.putString(getString(R.string.eventLabel), "add");
        } else if (compraroagregar.equalsIgnoreCase("comprar")) {
            bundle.putString(getString(R.string.eventLabel), "Comprar ahora");
        } else if (compraroagregar.equalsIgnoreCase("talla")) {
            bundle.putString(getString(R.string.eventLabel), getString(R.string.aceptotalla));//Aplica talla
        }


        bundle.putString(getString(R.string.qty_analytics), quantity);
        bundle.putString(getString(R.string.name_analytics), data.getProductInfo().getDisplayName());
        bundle.putString(getString(R.string.sku_generic), data.getProductInfo().getProductId());
        bundle.putString(getString(R.string.category_analytics), data.getProductInfo().getCategoryName());
        bundle.putString(getString(R.string.brand), data.getProductInfo().getBrand());
        bundle.putString(getString(R.string.price), String.valueOf(finalPrice));
        bundle.putString(getString(R.string.MarketPlace), isMarketPlace);
        bundle.putString(getString(R.string.priceBase), String.valueOf(priceBase));
        // priceWithTax is always reported as "0" here and in eVar19, not as the computed promo
        // value.
        bundle.putString(getString(R.string.priceWithTax), "0");
        bundle.putString(getString(R.string.talla), tallaSelected);
        bundle.putString(getString(R.string.color), actualColorTag);
        bundle.putString(getString(R.string.sku_specific), controller.getCurrentSKU());
        bundle.putString(getString(R.string.material_analytics), actualMaterial);
        bundle.putString(getString(R.string.texture), actualTexture);
        bundle.putString(getString(R.string.recommendedSize), sizeSZ);
        bundle.putString(getString(R.string.recommenderAttribution), recomenderAttribution);
        bundle.putString(getString(R.string.phase), "PDP");

        // stimationTextDelivery is read here before it may be overwritten further down, so the
        // store bundle carries the estimate from the previous call.
        if(isStore){
            bundle.putString("selected_store",SelectedStore.getInstance().storeName);
            bundle.putString("delivery_destination",SelectedStore.getInstance().storeName);
            bundle.putString("delivery_estimation",stimationTextDelivery);
            bundle.putString("shipping_cost","");
        }

        bundle.putString("addToCart", "1");
        bundle.putString("sfEngine", eVar40SfEngineId);

        // Commas and semicolons are stripped because ";" separates the fields of the products
        // string built below.
        if (!TextUtils.isEmpty(data.getProductInfo().getDisplayName()))
            eVars.add("eVar13=" + data.getProductInfo().getDisplayName().replace(",", "").replace(";", ""));
        if (!TextUtils.isEmpty(data.getProductInfo().getProductId()))
            eVars.add("eVar21=" + data.getProductInfo().getProductId());
        if (!TextUtils.isEmpty(data.getProductInfo().getCategoryName()))
            eVars.add("eVar23=" + data.getProductInfo().getCategoryName());
        eVars.add("eVar47=N/A");
        if (!TextUtils.isEmpty(data.getProductInfo().getBrand()))
            eVars.add("eVar16=" + data.getProductInfo().getBrand());
        // String.valueOf never returns an empty string, so eVar18 and eVar17 are always added.
        if (!TextUtils.isEmpty(String.valueOf(finalPrice)))
            eVars.add("eVar18=" + finalPrice);
        if (!TextUtils.isEmpty(isMarketPlace))
            eVars.add("eVar41=" + isMarketPlace);
        if (!TextUtils.isEmpty(String.valueOf(priceBase)))
            eVars.add("eVar17=" + priceBase);
        eVars.add("eVar19=" + 0);
        if (!TextUtils.isEmpty(tallaSelected))
            eVars.add("eVar20=" + tallaSelected);
        if (!TextUtils.isEmpty(actualColorTag))
            eVars.add("eVar44=" + actualColorTag);
        if (!TextUtils.isEmpty(controller.getCurrentSKU()))
            eVars.add("eVar22=" + controller.getCurrentSKU());
        if (!TextUtils.isEmpty(actualMaterial))
            eVars.add("eVar45=" + actualMaterial);
        if (!TextUtils.isEmpty(actualTexture))
            eVars.add("eVar46=" + actualTexture);


        // An empty sizeSZ is sent as " null", with a leading space. The no-tag case sends "null".
        String var42= " null";
        if (!TextUtils.isEmpty(sizeSZ))
            var42= sizeSZ;
        eVars.add("eVar42="+var42);


        if (!TextUtils.isEmpty(recomenderAttribution))
            eVars.add("eVar43=" + recomenderAttribution);

        // Format: category;name;quantity;line total;;eVars joined by "|". Example: finalPrice
        // 700.0 and quantity "2" give a line total of 1400.0.
        String strProducts = data.getProductInfo().getCategoryName() + ";" +
                data.getProductInfo().getDisplayName().replace(",", "").replace(";", "")+ ";" +
                quantity + ";" +
                (finalPrice * Integer.parseInt(quantity))+ ";;" +
                TextUtils.join("|", eVars);
        bundle.putString("&&products", strProducts);

        bundle.putString("seccion", "Ecommerce");

        LiverpoolAnalytics.publish(getString(R.string.addToCart), bundle, ShoppingAppApplication.getAppContext());

        tagSalesForceAddToCart();

        // The delivery fields are filled only for the payment-method flow. Otherwise address stays
        // "" and the estimate keeps its earlier value.
        Double lowestPrice = Utilities.getLowestPrice(finalPrice,priceBase);
        String address="";
        if (isMethodPayment) {

            // The credit-card path takes both texts from the CC views. The other path takes the
            // address in this order: determinateAddress, the store's addressName, then cpSelect
            // only if numeric.
            if(isCreditCard) {
                stimationTextDelivery = msgCCEdd.getText().toString();
                address = titleCC.getText().toString();
            }
            else {
                stimationTextDelivery = msgAddressEdd.getText().toString();
                if (!TextUtils.isEmpty(determinateAddress)){
                    address = determinateAddress;
                }else{
                    if (!TextUtils.isEmpty(SelectedStore.getInstance().addressName)) {
                        address = SelectedStore.getInstance().addressName;
                    }else if (!TextUtils.isEmpty(SelectedStore.getInstance().cpSelect) && isNumeric(SelectedStore.getInstance().cpSelect)) {
                        address = SelectedStore.getInstance().cpSelect;
                    }
                }
            }
        }

        AddToCartEventModel addToCartEventModel = new AddToCartEventModel(
                "Ecommerce",
                finalPrice,
                null,
                lowestPrice,
                address,
                stimationTextDelivery,
                SelectedStore.getInstance().storeName,
                tallaSelected,
                actualColorTag,
                isMarketPlace,
                actualMaterial,
                "PDP",
                actualTexture,
                Utilities.convertFrom(null, null, Integer.parseInt(quantity), false, false, "", data.getProductInfo()));
        addToCartEventModel.setSku(controller.getCurrentSKU());
        addToCartEventModel.setItemCategory(data.getProductInfo().getCategoryName());
        // Unlike strProducts, this line total uses the first variant's sale price, not finalPrice,
        // so the two products strings can differ. An empty variants list throws here.
        addToCartEventModel.setProducts(data.getProductInfo().getCategoryName() + ";" +
                data.getProductInfo().getDisplayName().replace(",", "").replace(";", "")+ ";" +
                quantity + ";" +
                (data.getVariantsInfo().get(0).getSalePrice() * Integer.parseInt(quantity))+ ";;" +
                TextUtils.join("|", eVars));
        // The stored email is sent only as a SHA-256 hash, and as "" when none is stored.
        addToCartEventModel.setUserEmail(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail) != null ? UiUtils.encryptSHA256(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail)) : "");
        TrackingManager.getInstance().trackingAddToCart(addToCartEventModel);

        FacebookEventsManager.getInstance().trackingAddToCart(data.getProductInfo().getDefaultSkuId(), quantity,lowestPrice);
    }

    /**
     * An empty or null alert is treated as success and shows the bag-added message.
     */
    @Override
    public void showAlert(String alert) {
        if (!TextUtils.isEmpty(alert)) {
            showErrorAlertNotification(alert);
        } else {
            showDoneAlertNotification(getString(R.string.pdp_add_bag_message), 0);
        }

    }

    @Override
    public void trackingStockAvailability(String messageDisplay) {
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.error_tracking), "Inventario insuficiente por " + messageDisplay + " de BT");
        bundle.putString(getString(R.string.phase), "PDP");
        bundle.putString(getString(R.string.user_ID), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId));
        LiverpoolAnalytics.publish(getString(R.string.eventError), bundle, ShoppingAppApplication.getAppContext());
    }


    private void showSnackBarGiftAdded() {
        showDoneAlertNotification(getString(R.string.pdp_add_product_gift_table), 0);
    }


    /**
     * The progress dialog is removed before any check, so it is dismissed even when the response
     * is null.
     */
    private void handleEventsResult(GetUserEventsDto response) {
        ScreenManager.getInstance().deleteProgressDialog();
        if (null == response)
            return;
        if (response.isSuccessful()) {
            if (null == response.getEventList()) {
                AppContext.getInstance().getCurrentActivity().showAlert(false, "", response.getStatus().getErrorDescription());
                return;
            }

            // The first event is forced to Active before filtering so it survives the status
            // exclusion. An empty list throws here and is ignored.
            try {
                response.getEventList().get(0).setEventStatus(EventStatus.Active.getStatus());
            } catch (Exception ex) {

            }
            //Filtros d estatus de eventos
            EventInfoDto.excludeEventsByStatus(response.getEventList(),
                    EventStatus.ValidityOffActive.getStatus(),
                    EventStatus.Suspended.getStatus(),
                    EventStatus.Closed.getStatus(),
                    EventStatus.AdminProcess.getStatus(),
                    EventStatus.SuspendedForTime.getStatus(),
                    EventStatus.Deleted.getStatus(),
                    EventStatus.DeletedByFraud.getStatus(),
                    EventStatus.TemporaryClosed.getStatus());
            if (minPiecesObject != null && minPiecesObject.getCustom()) {
                //Deshabilitado
                showGiftButton(false);
            } else {
                showGiftButton(false);
            }
        } else {
            AppContext.getInstance().getCurrentActivity().showAlert(false, "", response.getStatus().getErrorDescription());
        }
    }



    /**
     * Keys other than the five listed are returned unchanged. A null key throws, because a switch
     * on a String dereferences it.
     */
    private String variantName(String variant) {
        String result = variant;
        switch (variant) {
            case "size":
                result = Utilities.getString(R.string.str_variants_size);
                break;
            case "color":
                result = Utilities.getString(R.string.str_variants_color);
                break;
            case "texture":
                result
                        = Utilities.getString(R.string.str_variants_texture);
                break;
            case "material":
                result = Utilities.getString(R.string.str_variants_material);
                break;
            case "dimension":
                result = Utilities.getString(R.string.str_variants_dimension);
                break;
        }
        return result;
    }

    /**
     * The request code MODAL.ordinal() is what routes the chosen value back to the
     * dynamic-attribute branch of onActivityResult.
     */
    public void showAttribute(AttributeDynamicObj obj) {
        Intent i = new Intent(AppContext.getInstance().getCurrentActivity(), DynamicAttributeSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ATTRIBUTES_DYNAMIC", obj);
        i.putExtras(bundle);
        startActivityForResult(i, ScreenManager.Screens.MODAL.ordinal());
        AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.push_up_in, R.anim.hold);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other code reads the current activity from AppContext, so it is restored to this
        // fragment's activity whenever a launched screen returns.
        AppContext.getInstance().setCurrentActivity((BaseActivity) getActivity());
        // This check is separate from the else-if chain that starts at MODAL below. On RESULT_OK
        // the extras are assumed present.
        if (requestCode == 44) {
            if (resultCode == Activity.RESULT_OK) {
                final String currentEvent = data.getExtras().getString("gitf_info_event");
                final String currentMode = data.getExtras().getString("MODE_GIFT");
                controller.requestAddItemGift(currentEvent, buildAddItemToEvent(addCollectionItemsParams), new AtgAdapterClientController.AtgAdapterClientListener() {
                    @Override
                    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
                        // Inside this callback, controller means this new modal controller and
                        // shadows the fragment's field.
                        ModalAddProductToGiftTableController controller = new ModalAddProductToGiftTableController();
                        showSnackBarGiftAdded();
                        // The gift mode is switched only for "electronic" mode and a successful
                        // AddItemToEventDto, since the item id comes from that response.
                        if (currentMode != null && currentMode.equals("electronic") && response.isSuccessful() && response instanceof AddItemToEventDto) {
                            String giftItem = ((AddItemToEventDto) response).getItemInfo().getGiftitemid();
                            controller.changeModeGift(currentEvent, currentMode, giftItem);
                        }
                    }

                    @Override
                    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {

                    }
                });


            }
        }
        if (requestCode == ScreenManager.Screens.MODAL.ordinal()) {
            // Both serialized extras are required. A missing one ends handling without selecting
            // anything.
            if (data == null) return;
            Bundle bundle = data.getExtras();
            if (bundle.getSerializable("ATTRIBUTES_DYNAMIC_DETAIL") == null) return;
            if (bundle.getSerializable("ATTRIBUTES_DYNAMIC") == null) return;
            AttributeDynamicObj attributeDynamicObj = (AttributeDynamicObj) bundle.getSerializable("ATTRIBUTES_DYNAMIC");
            AttributeDynamicObjDetail attributesDynamicObjDetails = (AttributeDynamicObjDetail) bundle.getSerializable("ATTRIBUTES_DYNAMIC_DETAIL");
            DynamicAttributesLogic logic = controller.getDynamicAttributesLogic();
            if (null != logic)
                logic.selectAttribute(attributeDynamicObj, attributesDynamicObjDetails);
        } else if (requestCode == 999) {
            if (resultCode == Activity.RESULT_OK) {
                if (isCollections) {
                    ((ModalCollectionPdpActivity) AppContext.getInstance().getCurrentActivity()).getToolbarModal().setVisibility(View.GONE);

                }
            }

        } else if (requestCode == REQUEST_EXPRESS_CHECKOUT) {
            // Express Checkout response
            if (resultCode == Activity.RESULT_OK) {
                validateExpressCheckout();
            }
        } else if (requestCode == ScreenManager.Screens.MODAL_FIT_ANALYTICS.ordinal()) {
            if (data != null) {
                Bundle b = data.getExtras();

                // The size_selected key marks a fit-analytics result. setting_size defaults to
                // false, which also resets the static recommender flag.
                if (b != null && b.containsKey("size_selected")) {
                    boolean settingSize = b.getBoolean("setting_size", false);
                    recomendadorSZ = settingSize;
                    settingSizeSelected(b.getParcelable("size_selected"));

                    // The product is added to the bag automatically only when the recommended size
                    // was applied and validateCustomProduct passes.
                    if (validateCustomProduct() && settingSize) {
                        validateToContinueToAddProductToBag(false, false);
                    }
                }
            }
        } else if (requestCode == 2222) {
            // On RESULT_OK the extras are assumed present. The chosen gift, its model and the
            // static product DTO from GwpActivity are all replaced together.
            if (resultCode == Activity.RESULT_OK) {
                controller.setGiftSelected((Gift) data.getExtras().getParcelable("giftSeleted"));
                controller.setGiftWithPurchaseModel((GiftWithPurchaseModel) data.getExtras().getParcelable("GiftWithPurchaseModel"));
                ProductDetailController.setProductDetailDto(GwpActivity.getProductDetailDto());
            }
        }
    }

    private boolean isDigitalProduct() {
        return isDigitalProduct;
    }

}

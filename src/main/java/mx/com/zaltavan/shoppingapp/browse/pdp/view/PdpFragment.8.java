package mx.com.zaltavan.shoppingapp.browse.pdp.view;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.fitanalytics.webwidget.FITAWebWidgetHandler;

import fr.arnaudguyon.tabstacker.TabStacker;
import java.util.ArrayList;
import java.util.List;
import mx.com.zaltavan.atgadapterclient.dto.browse.itr.ItrStatusDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductDetailDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetUserEventsDto;
import mx.com.zaltavan.atgadapterclient.dto.shipments.EstimatedDeliveryDateDto;
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.AddCollectionItemsParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.browse.interfaces.ChangeStoreSelectedInterface;
import mx.com.zaltavan.shoppingapp.browse.interfaces.CustomPdpInterface;
import mx.com.zaltavan.shoppingapp.browse.interfaces.DeliveryDateInterface;
import mx.com.zaltavan.shoppingapp.browse.pdp.basic.ProductFlagsView;
import mx.com.zaltavan.shoppingapp.browse.pdp.controller.ProductDetailController;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.AddItemToEventModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.DataCustomProduct;
import mx.com.zaltavan.shoppingapp.browse.ratingandreviews.view.ProductReviewFragment;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.ModalAddProductToGiftTableActivity;
import mx.com.zaltavan.shoppingapp.common.ModalWebViewNavigationActivity;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.firebase.RatingsAndReviewsParam;
import mx.com.zaltavan.shoppingapp.utils.PdpUtils;
import mx.com.zaltavan.uicomponents.ViewTooltip;

public class PdpFragment extends BaseFragment implements ProductDetailController.DataLoadListener, View.OnClickListener, ViewPagerEx.OnPageChangeListener, RatingsAndReviewsParam, ProductReviewFragment.ReviewAlreadySendedListener, DataCustomProduct, TabStacker.TabStackInterface, FITAWebWidgetHandler, CustomPdpInterface.View, DeliveryDateInterface, ChangeStoreSelectedInterface {
    private View rootView;
    private TextView lnTxtinfoadicional;
    private ProductFlagsView productFlagsView;
    private TextView txtStock;
    private boolean isDigitalProduct;
    private ItrStatusDto itrStatusinfo;
    private TextView msgAddressEdd;
    private TextView tvWallet;
    public ProductDetailDto data;
    public boolean isStockSend;
    private ProductDetailController controller;


    /**
     * Publishes the "estimacion_entrega" event with the fixed action "Llegada" and phase "PDP".
     * The SKU is sent under two keys, and the store name comes from the SelectedStore singleton.
     */
    private void saveTaggeo(String deliveryOption, String deliveryLapse, String action, String nameProduct, String sku) {
        Bundle params = new Bundle();
        params.putString(Utilities.getString(R.string.action_taggeo), "Llegada");
        params.putString(Utilities.getString(R.string.phase_taggeo), "PDP");
        params.putString(Utilities.getString(R.string.delivery_options), deliveryOption);
        params.putString(Utilities.getString(R.string.delivery_estimation), deliveryLapse);
        params.putString(Utilities.getString(R.string.delivery_destination), action);
        params.putString(Utilities.getString(R.string.selected_store), SelectedStore.getInstance().storeName);
        params.putString(Utilities.getString(R.string.name_taggeo),nameProduct);
        params.putString(Utilities.getString(R.string.sku_taggeo),sku);
        params.putString(Utilities.getString(R.string.sku_especifico),sku);
        params.putString("seccion", "Ecommerce");
        LiverpoolAnalytics.publish("estimacion_entrega", params, ShoppingAppApplication.getAppContext());
    }


    private void requestAddItemToEvent(GetUserEventsDto eventModel, AddCollectionItemsParams params) {
        // Opens the gift-table modal only when the user has events; otherwise nothing happens.
        if (PdpUtils.haveEvents(eventModel)) {
            Intent mIntent = new Intent(getActivity(), ModalAddProductToGiftTableActivity.class);
            Bundle bundleEvents = new Bundle();
            mIntent.putExtra("KEY_PRODUCT", buildAddItemToEvent(params));
            // The cast requires the event list to be an ArrayList, or it throws
            // ClassCastException.
            bundleEvents.putParcelableArrayList("KEY_EVENTS", (ArrayList<? extends Parcelable>) eventModel.getEventList());
            bundleEvents.putInt("keyTo", 1);
            // The product goes both as an intent extra and inside the bundle, each a separately
            // built model.
            bundleEvents.putParcelable("KEY_PRODUCT", buildAddItemToEvent(params));
            mIntent.putExtra("BUNDLE", bundleEvents);
            startActivityForResult(mIntent, 44);
        }
    }


    private AddItemToEventModel buildAddItemToEvent(AddCollectionItemsParams addCollectionItemsParams) {
        AddItemToEventModel addItemToEventModel = new AddItemToEventModel();
        addItemToEventModel.setAddCollectionItemsParams(addCollectionItemsParams);
        // Material and texture are set only when a variant is selected, and the department only
        // when product info exists.
        if (controller.getCurrentVariant() != null) {
            addItemToEventModel.setMaterial(controller.getCurrentVariant().getMaterial());
            addItemToEventModel.setTexture(controller.getCurrentVariant().getTexture());
        }
        if (controller.getProductDetailDto() != null && controller.getProductDetailDto().getProductInfo() != null) {
            addItemToEventModel.setDepartmentId(controller.getProductDetailDto().getProductInfo().getDepartment());
        }
        return addItemToEventModel;
    }


    private void itrStock(String skus, String offerId){
        // Digital products skip the ITR stock request and hide the stock label.
        if (!isDigitalProduct()) {
            controller.getItr(skus,offerId);
        }else{
            hideItr();
        }
    }

    public void hideItr(){
        txtStock.setText("");
        txtStock.setVisibility(View.GONE);
    }

    private void setStock(int quantity, boolean display, String stockStatus){
        if(display){
            // Big Ticket products do not set the label here. The controller is asked instead, and
            // the text arrives through setStockBTLabel.
            if (data.getProductInfo().getType().equalsIgnoreCase("Big Ticket")) {
                controller.getStockAvailable(String.valueOf(quantity),2);
            }else {
                txtStock.setVisibility(View.VISIBLE);
                // Statuses other than these two make the label visible without changing its text.
                if (stockStatus.equalsIgnoreCase("IN_STOCK_THRESHOLD")) {
                    txtStock.setText(getResources().getString(R.string.latestParts));
                } else if (stockStatus.equalsIgnoreCase("OUT_OF_STOCK")) {
                    txtStock.setText(getResources().getString(R.string.pdp_stock_text_out_message));
                }
            }
        }else{
            txtStock.setText("");
            txtStock.setVisibility(View.GONE);
        }
    }


    public void setStockBTLabel(String string){
        // May be called before the view fields are bound, so a null label is ignored.
        if(txtStock != null) {
            txtStock.setText(string);
            txtStock.setVisibility(View.VISIBLE);
        }
    }


    private void showPromoWallet() {
        if (controller.getProductBasicDetailsModel()!= null ){
            String usaPuntosWallet = controller.getProductBasicDetailsModel().getElectronicWallet();
            // The wallet promo is hidden when the value is null or "NA", or when wallet V2 is
            // disabled remotely. If the basic details model is null, the view is left unchanged.
            if(usaPuntosWallet != null &&
                    !controller.getProductBasicDetailsModel().getElectronicWallet().equals("NA") &&
                    FirebaseManager.getInstance().getIsEnabledWalletV2()){
                // An empty value hides the promo and skips the block below.
                tvWallet.setVisibility(TextUtils.isEmpty(controller.getProductBasicDetailsModel().getElectronicWallet()) ? View.GONE : View.VISIBLE);
                if(!TextUtils.isEmpty(controller.getProductBasicDetailsModel().getElectronicWallet())) {
                    // The tooltip click handler is attached only when tooltip text exists.
                    if (!TextUtils.isEmpty(controller.getProductBasicDetailsModel().getElectronicWalletToolTip())) {
                        tvWallet.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showTooltip(tvWallet,controller.getProductBasicDetailsModel().getElectronicWalletToolTip(), ViewTooltip.ALIGN.CENTER, ViewTooltip.Position.TOP);
                            }
                        });
                    }
                    tvWallet.setVisibility(View.VISIBLE);
                    // The wallet value is rendered as HTML.
                    tvWallet.setText(Html.fromHtml(controller.getProductBasicDetailsModel().getElectronicWallet(), Html.FROM_HTML_MODE_COMPACT));
                }
            }else{
                tvWallet.setVisibility(View.GONE);
            }
        }
    }


    private void loadFlags(@NonNull View view, boolean isZipOk, EstimatedDeliveryDateDto estimatedDeliveryManagerDto) {
        // Flags are always updated from the EDD result, whether or not the zip code is valid.
        productFlagsView.updateWithEddService(estimatedDeliveryManagerDto);

        TextView msgAsaLinkBtStore = (TextView) rootView.findViewById(R.id.msgAddressEddBTAsaLink);
        if(isZipOk) {
            // The estimated date is shown only when the ASA flag parses as "true"
            // (case-insensitive) and a date is present. Any other case shows the remotely
            // configured message and the help link.
            if (estimatedDeliveryManagerDto != null
                    && estimatedDeliveryManagerDto.getBtAsaFlag()!=null
                    && Boolean.parseBoolean(estimatedDeliveryManagerDto.getBtAsaFlag())
                    && !TextUtils.isEmpty(estimatedDeliveryManagerDto.getEstimatedDeliveryDate())) {
                String estimatedDeliveryDate = "";
                if (!TextUtils.isEmpty(estimatedDeliveryManagerDto.getEstimatedDeliveryDate())) {
                    estimatedDeliveryDate = String.valueOf(AppContext.getInstance().getContext().getString(R.string.recibe_entre)+" "+estimatedDeliveryManagerDto.getEstimatedDeliveryDate());
                }
                msgAddressEdd.setText(estimatedDeliveryDate);
            } else {
                msgAsaLinkBtStore.setVisibility(View.VISIBLE);
                msgAddressEdd.setText(FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.EddASAMessage));
                msgAsaLinkBtStore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ModalWebViewNavigationActivity activity = new ModalWebViewNavigationActivity();
                        Intent intent= new Intent(AppContext.getInstance().getCurrentActivity(), ModalWebViewNavigationActivity.class);
                        Bundle bundle= new Bundle();
                        bundle.putString("url", FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.UrlHelp));
                        bundle.putString("title", getString(R.string.help));
                        bundle.putBoolean("ARG_IS_HELP", true);
                        intent.putExtras(bundle);
                        AppContext.getInstance().getCurrentActivity().startActivity(intent);
                    }
                });
            }
        }else{
            // With an invalid zip code the link is hidden and its listener removed, so a handler
            // from an earlier result cannot fire.
            msgAsaLinkBtStore.setVisibility(View.GONE);
            msgAsaLinkBtStore.setOnClickListener(null);
        }
    }

    private void LoadDataAdapter() {
        lnTxtinfoadicional.setText(R.string.infoadicional);
        lnTxtinfoadicional.setOnClickListener(this);
    }

    @Override
    public void onControllerUpdateNotification(@NonNull String command, @Nullable Object id) {
        super.onControllerUpdateNotification(command, id);
        if (command.equalsIgnoreCase("updateGallery")) {
            // The image list is passed as null; the boolean flag alone decides between requesting
            // stock and rendering it.
            updateGalleryImages(null, true);
        }
    }

    private synchronized void updateGalleryImages(List<String> uriImage, boolean internetAvailable) {
        // With a connection and no ITR result yet, request one. Otherwise render the label from
        // the stored result.
        if (internetAvailable && itrStatusinfo == null) {
            try {
                // Comma-separated list of "sku" or "sku:offerId" for every variant
                String[] skuAGregar = {""};
                data.getVariantsInfo().stream().forEach(variant ->
                    skuAGregar[0] = skuAGregar[0] + "," + variant.getSku() + ((variant.getOfferId() == null || variant.getOfferId().isEmpty()) ? "" : ":" + variant.getOfferId()));
                // Each variant prepends a comma, so the first character is always a leading comma
                // and is dropped here. Example: variant A with no offer and B with offer 7 give
                // ",A,B:7", which becomes "A,B:7". An empty variant list leaves "" and substring
                // throws, which lands in the catch below.
                skuAGregar[0] = skuAGregar[0].substring(1);
                itrStock(skuAGregar[0],controller.currentVariant.getOfferId());
            } catch (Exception e) {
                // Any failure while building the list (null variants or current variant, empty
                // list) falls back to an ITR request for the current SKU alone with an empty offer
                // id.
                itrStock(controller.getCurrentSKU(),"");
            }
        }else{
            try {
                // The match is the first status whose SKU id contains the current SKU, not one
                // that equals it. If nothing matches, get() throws and the catch leaves the label
                // as it was.
                if (itrStatusinfo.getItrStatuses().stream().filter(s -> s.getSkuId() != null && s.getSkuId().contains(controller.getCurrentSKU())).findFirst().get().getStockStatus().equalsIgnoreCase("IN_STOCK_THRESHOLD")) {
                    setStock(itrStatusinfo.getItrStatuses().stream().filter(s -> s.getSkuId() != null && s.getSkuId().contains(controller.getCurrentSKU())).findFirst().get().getQuantity(), true, "IN_STOCK_THRESHOLD");
                    // isStockSend makes the product-detail event fire only for the first status
                    // handled here. Later calls only refresh the label.
                    if(!isStockSend){
                        isStockSend = true;
                        trackEventProductDetail();
                    }
                } else if (itrStatusinfo.getItrStatuses().stream().filter(s -> s.getSkuId() != null && s.getSkuId().contains(controller.getCurrentSKU())).findFirst().get().getStockStatus().equalsIgnoreCase("OUT_OF_STOCK")) {
                    setStock(itrStatusinfo.getItrStatuses().stream().filter(s -> s.getSkuId() != null && s.getSkuId().contains(controller.getCurrentSKU())).findFirst().get().getQuantity(), true, "OUT_OF_STOCK");
                    if(!isStockSend){
                        isStockSend = true;
                        trackEventProductDetail();
                    }
                }else if (itrStatusinfo.getItrStatuses().stream().filter(s -> s.getSkuId() != null && s.getSkuId().contains(controller.getCurrentSKU())).findFirst().get().getStockStatus().equalsIgnoreCase("IN_STOCK")) {
                    // IN_STOCK passes display=false, so the stock label is hidden rather than
                    // filled.
                    setStock(itrStatusinfo.getItrStatuses().stream().filter(s -> s.getSkuId() != null && s.getSkuId().contains(controller.getCurrentSKU())).findFirst().get().getQuantity(), false, "IN_STOCK");
                    if(!isStockSend){
                        isStockSend = true;
                        trackEventProductDetail();
                    }
                }
            }catch (Exception ex){
                ex.getMessage();
            }
        }
    }

}

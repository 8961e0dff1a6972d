package mx.com.zaltavan.shoppingapp.browse.pdp.view;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import androidx.annotation.RequiresApi;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.fitanalytics.webwidget.FITAWebWidgetHandler;
import com.google.android.material.textfield.TextInputEditText;

import fr.arnaudguyon.tabstacker.TabStacker;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.Gift;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductDetailDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductInfo;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.VariantsInfo;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagDetailsV2Dto;
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.AddCollectionItemsParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.CollectionProduct;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.interfaces.ChangeStoreSelectedInterface;
import mx.com.zaltavan.shoppingapp.browse.interfaces.CustomPdpInterface$View;
import mx.com.zaltavan.shoppingapp.browse.interfaces.DeliveryDateInterface;
import mx.com.zaltavan.shoppingapp.browse.pdp.controller.ProductDetailController;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.DataCustomProduct;
import mx.com.zaltavan.shoppingapp.browse.ratingandreviews.view.ProductReviewFragment;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.GroovinAdsManager;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.RatingsAndReviewsParam;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.utils.AlertUtil;

import org.apache.commons.lang3.BooleanUtils;

public class PdpFragment extends BaseFragment implements ProductDetailController.DataLoadListener, View.OnClickListener,
        ViewPagerEx.OnPageChangeListener , RatingsAndReviewsParam, ProductReviewFragment.ReviewAlreadySendedListener,
        DataCustomProduct, TabStacker.TabStackInterface, FITAWebWidgetHandler, CustomPdpInterface$View,
        DeliveryDateInterface, ChangeStoreSelectedInterface  {

    private ProductDetailController controller;

    public ProductDetailDto data;

    private TextInputEditText txtQuantity;

    private String commerceId;
    private int newQuantity;
    private AddCollectionItemsParams addCollectionItemsParams;

    private String zipCode;

    /**
     * Builds a request holding exactly one product. Every field starts as an empty string, false
     * or quantity 1, so when the controller has no current product info the request still carries
     * one placeholder item with those defaults.
     */
    private AddCollectionItemsParams getCollectionItemParams() {

        AddCollectionItemsParams addCollectionItemsParams = new AddCollectionItemsParams();
        List<CollectionProduct> productCollection = new ArrayList<>();
        CollectionProduct productCollectionObject = new CollectionProduct();

        productCollectionObject.setProductId("");
        productCollectionObject.setProductType("");
        productCollectionObject.setPromotionalGiftMessage("");
        productCollectionObject.setSpecialSale(false);
        productCollectionObject.setSize("");
        productCollectionObject.setQuantity(1);
        productCollectionObject.setGiftSku("");
        productCollectionObject.setGiftProductId("");
        productCollectionObject.setGiftProductType("");
        productCollectionObject.setColor("");
        productCollectionObject.setImageURL("");

        VariantsInfo actualVariant = controller.getActualVariant();
        ProductInfo productInfoAux = controller.getCurrentProductInfo();

        if (productInfoAux != null) {
            Boolean marketplace = controller.isMarketPlaceProduct();
            if (marketplace) {
                // For marketplace variants the price sent is the lowest of list, valid sale and
                // valid promo. For example, list 500, sale 400 and promo 350 give 350, while an
                // invalid promo leaves 400.
                Double priceFinal = actualVariant.getListPrice();
                if(Toolbox.isPriceValid(actualVariant.getSalePrice()) && actualVariant.getSalePrice() < priceFinal) {
                    priceFinal =  actualVariant.getSalePrice();
                }

                Double promoPriceAux = null;
                if(Toolbox.isPriceValid(actualVariant.getPromoPrice()) && actualVariant.getPromoPrice() < priceFinal) {
                    promoPriceAux = actualVariant.getPromoPrice();
                }

                //Validacion para Promo Precio
                if (promoPriceAux != null && promoPriceAux < priceFinal) {
                    priceFinal = promoPriceAux;
                }

                productCollectionObject.setSalePrice(priceFinal);
                // Sends the lower of the variant's sale and list prices as the list price. Sale
                // 600 with list 500 gives 500; sale 400 with list 500 gives 400.
                productCollectionObject.setListPrice(actualVariant.getSalePrice() != null && actualVariant.getSalePrice() > actualVariant.getListPrice()
                        ? actualVariant.getListPrice() : actualVariant.getSalePrice());
            }else {
                // Non-marketplace products use product-level prices, and a null price is sent as
                // 0.
                productCollectionObject.setListPrice(productInfoAux.getListPrice() != null ? productInfoAux.getListPrice() : 0D);
                productCollectionObject.setSalePrice(productInfoAux.getSalePrice() != null ? productInfoAux.getSalePrice() : 0D);
            }

            // The delivery location follows a fixed precedence, and only one branch is applied. A
            // named store address sends its postal code even when it is empty. Otherwise a valid
            // selected postal code is used, then this fragment's zipCode, then a numeric favourite
            // store id. The store number may be replaced further down by the controller's store
            // id.
            if (!TextUtils.isEmpty(SelectedStore.getInstance().addressName)) {
                productCollectionObject.setZipCode(!TextUtils.isEmpty(SelectedStore.getInstance().cpSelect) ? SelectedStore.getInstance().cpSelect : "");
            } else if (Utilities.isValidPostalCode(SelectedStore.getInstance().cpSelect)) {
                productCollectionObject.setZipCode(SelectedStore.getInstance().cpSelect);
            } else if (Utilities.isValidPostalCode(zipCode)) {
                productCollectionObject.setZipCode(zipCode);
            } else if (Utilities.isNumeric(SelectedStore.getInstance().idFavoriteStore)) {
                productCollectionObject.setStoreNumber(SelectedStore.getInstance().idFavoriteStore);
            }
            productCollectionObject.setEstimatedDeliveryDate("");
            productCollectionObject.setEddZipCode("");

            // Hybrid products carry the selected dynamic attributes instead of size and colour, so
            // their size and colour stay as the empty defaults.
            if (BooleanUtils.isTrue(productInfoAux.getHybrid())) {

                productCollectionObject.setHybrid(BooleanUtils.isTrue(productInfoAux.getHybrid()));

                if (!TextUtils.isEmpty(controller.getDynamicAttributesLogic().getAttributeSelected(Utilities.getString(R.string.attribute_dynamic_plataform)))) {
                    productCollectionObject.setPlatform(controller.getDynamicAttributesLogic().getAttributeSelected(Utilities.getString(R.string.attribute_dynamic_plataform)));
                }

                if (!TextUtils.isEmpty(controller.getDynamicAttributesLogic().getAttributeSelected(Utilities.getString(R.string.attribute_dynamic_edition)))) {
                    productCollectionObject.setEdition(controller.getDynamicAttributesLogic().getAttributeSelected(Utilities.getString(R.string.attribute_dynamic_edition)));
                }

                if(!TextUtils.isEmpty(controller.getDynamicAttributesLogic().getAttributeSelected(Utilities.getString(R.string.attribute_dynamic_format)))) {
                    productCollectionObject.setFormat( controller.getDynamicAttributesLogic().getAttributeSelected(Utilities.getString(R.string.attribute_dynamic_format)));
                }

                if(!TextUtils.isEmpty(controller.getDynamicAttributesLogic().getAttributeSelected(Utilities.getString(R.string.attribute_dynamic_license)))) {
                    productCollectionObject.setLicense( controller.getDynamicAttributesLogic().getAttributeSelected(Utilities.getString(R.string.attribute_dynamic_license)));
                }

                if(!TextUtils.isEmpty(controller.getDynamicAttributesLogic().getAttributeSelected(Utilities.getString(R.string.attribute_dynamic_validity)))) {
                    productCollectionObject.setValidity( controller.getDynamicAttributesLogic().getAttributeSelected(Utilities.getString(R.string.attribute_dynamic_validity)));
                }

                if(!TextUtils.isEmpty(controller.getDynamicAttributesLogic().getAttributeSelected(Utilities.getString(R.string.attribute_dynamic_language)))) {
                    productCollectionObject.setLanguage( controller.getDynamicAttributesLogic().getAttributeSelected(Utilities.getString(R.string.attribute_dynamic_language)));
                }
            }else{
                productCollectionObject.setSize(actualVariant != null && !TextUtils.isEmpty(actualVariant.getSize()) ? actualVariant.getSize() : "");
                productCollectionObject.setColor(actualVariant != null && !TextUtils.isEmpty(actualVariant.getColorHex()) ? actualVariant.getColorHex() : "");
            }
            productCollectionObject.setDisplayName(productInfoAux.getDisplayName());
            productCollectionObject.setImageURL(productInfoAux.getImages().getXl());

            // An empty field or a digital product forces quantity 1, and the buttons are
            // reconfigured to match. Any other text goes to Integer.parseInt, which throws
            // NumberFormatException on non-digit text.
            if (txtQuantity.getText().toString().equalsIgnoreCase("")  || controller.digital) {

                txtQuantity.setText("1");
                configureButtonsByQuantity( 1);
            }

            productCollectionObject.setQuantity(Integer.parseInt(txtQuantity.getText().toString()));
            productCollectionObject.setSpecialSale(productInfoAux.getEddInfo() != null && productInfoAux.getEddInfo().getSpecialSale());
            // A presale sends the "not available" delivery text and forces special sale on. In
            // that case the controller's postal code and store id are not applied.
            if(controller.getFlagPresale()) {
                productCollectionObject.setEstimatedDeliveryDate(getString(R.string.pdp_delivery_date_not_available));
                productCollectionObject.setSpecialSale(true);
            }else
            {
                if (productInfoAux.getEddInfo() != null) {
                    if (BooleanUtils.isTrue(productInfoAux.getEddInfo().getEddEnabled())) {
                        productCollectionObject.setEstimatedDeliveryDate(productInfoAux.getEddInfo().getEdd());
                    }
                }

                productCollectionObject.setEddZipCode((Utilities.isValidPostalCode(controller.getCP())) ? controller.getCP() : (Utilities.isValidPostalCode(SelectedStore.getInstance().cpSelect) ? SelectedStore.getInstance().cpSelect
                        : ""));
                if(Utilities.isNumeric(controller.getStoreId())){
                    productCollectionObject.setStoreNumber(controller.getStoreId());
                }
            }

            // An available delivery date range replaces whatever delivery date was set above,
            // including the presale text.
            if(controller.getProductBasicDetailsModel().getEddModel().getDeliveryDateRangeAvailable())
            {
                productCollectionObject.setEstimatedDeliveryDate(controller.getProductBasicDetailsModel().getEddModel().getEstimatedDateRange());
            }

            productCollectionObject.setProductId(productInfoAux.getProductId());
            if (controller.getGiftSelected() != null) {
                productCollectionObject.setGiftProductId(controller.getGiftSelected().getProductId());
                productCollectionObject.setGiftProductType(controller.getGiftSelected().getProductType());
                productCollectionObject.setGiftSku(controller.getGiftSelected().getAssociatedSkuId());
                productCollectionObject.setPromotionalGiftMessage(productInfoAux.getGwp() != null ? productInfoAux.getGwp().getPromotionalGiftMessage() : "");
            }

            // The type from the dynamic attributes model wins when it is non-empty; otherwise the
            // product's own type is used.
            String typeProduct = controller.getDynamicAttributesLogic() != null && !controller.getDynamicAttributesLogic().getModel().getType().equalsIgnoreCase("") ? controller.getDynamicAttributesLogic().getModel().getType()
                    : productInfoAux.getType();
            // "Physical", matched case-insensitively, is sent as "Soft Line"; every other type
            // passes through unchanged.
            productCollectionObject.setProductType(typeProduct.equalsIgnoreCase("Physical") ? "Soft Line" : typeProduct);

            // The SKU falls back in order: variant SKU, then the product's default SKU, then the
            // product id. If all are empty, the empty string is sent.
            String sku = "";
            if(actualVariant != null && !TextUtils.isEmpty(actualVariant.getSku())) {
                sku = actualVariant.getSku();
            } else if(!TextUtils.isEmpty(productInfoAux.getDefaultSkuId())) {
                sku = productInfoAux.getDefaultSkuId();
            } else if(!TextUtils.isEmpty(productInfoAux.getProductId())) {
                sku = productInfoAux.getProductId();
            }
            productCollectionObject.setSku(sku);

            // A special sale without a date range sends a null delivery date, not an empty string.
            if (productInfoAux.getEddInfo() != null
                    && BooleanUtils.isTrue(productInfoAux.getEddInfo().getSpecialSale())
                    && BooleanUtils.isFalse(controller.getProductBasicDetailsModel().getEddModel().getDeliveryDateRangeAvailable())) {
                productCollectionObject.setEstimatedDeliveryDate(null);
            }

            if (controller.isMarketPlaceProduct() && actualVariant != null) {
                productCollectionObject.setSellerId(actualVariant.getSellerId());
                productCollectionObject.setSellerOperatorId(actualVariant.getSellerOperatorId());
                productCollectionObject.setSellerSkuId(actualVariant.getSellerSkuId());
                productCollectionObject.setSellerName(actualVariant.getBestSeller());
                productCollectionObject.setOfferId(actualVariant.getOfferId());
            }

            // This runs last, so for marketplace products it overrides every delivery date set
            // above. The global key only has to be present; its Boolean value then picks the CC or
            // the non-CC message, and a missing value counts as false.
            Map<String, Object> mapGlobalParams = null;
            if(AppContext.getInstance() != null)
                mapGlobalParams = AppContext.getInstance().getGlobalParams();
            if (mapGlobalParams != null && mapGlobalParams.containsKey("EDD_DUMMY_MARKETPLACE_IS_CC")
                    && BooleanUtils.isTrue(productInfoAux.isMarketPlace())) {
                Boolean isMarketplaceCC = (Boolean) mapGlobalParams.getOrDefault("EDD_DUMMY_MARKETPLACE_IS_CC", false);
                if (BooleanUtils.isTrue(isMarketplaceCC)) {
                    productCollectionObject.setEstimatedDeliveryDate(controller.getEddMarketPlaceMessageCC());
                } else {
                    productCollectionObject.setEstimatedDeliveryDate(controller.getEddMarketPlaceMessage());
                }
            }
        }

        productCollection.add(productCollectionObject);
        addCollectionItemsParams.setCollectionProducts(productCollection);
        return addCollectionItemsParams;
    }

    /**
     * Without a selected gift and without a piece limit, the product is added directly. Otherwise
     * the bag is fetched first, so that gifts and the piece limit can be checked against its
     * contents.
     */
    public void addProductBag() {
        // Reset on every call, so a commerce id from a previous add is never reused.
        commerceId = "";
        addCollectionItemsParams = getCollectionItemParams();
        if(controller.getGiftSelected()== null && !hasMinPieces()){
            controller.addProduct(addCollectionItemsParams);
        }else{
            ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.dialog_msg_load), R.id.fragment_container);
            WebServicesManager.getInstance().requestBagDetailsv2(new AtgAdapterClientController.AtgAdapterClientListener() {
                // Collection.forEach, stream and Map.getOrDefault need API 24.
                @RequiresApi(api = Build.VERSION_CODES.N)
                @Override
                public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto responseObject) {
                    boolean isGift = false;
                    boolean isMaxPieces = false;
                    BagDetailsV2Dto bagDetailsV2Dto = (BagDetailsV2Dto)responseObject;
                    if(bagDetailsV2Dto.getShoppingBagItems()!=null){
                        for (String item : ((BagDetailsV2Dto)responseObject).getShoppingBagItems()) {

                            // When a gift is selected, a bag entry that matches the current SKU
                            // and one of the gift product ids marks the gift as already in the bag
                            // and sets the quantity to add to 1. An entry equal to the product id
                            // supplies the commerce id used to update that line.
                            if(controller.getGiftSelected() != null){
                                if(item != null && item.equalsIgnoreCase(controller.getCurrentSKU())) {
                                    for (Gift gift : data.getProductInfo().getGwp().getGifts()) {
                                        if (item.equalsIgnoreCase(gift.getProductId())) {
                                            isGift = true;
                                            newQuantity = 1;
                                        }
                                    }
                                } if(item.equalsIgnoreCase(data.getProductInfo().getProductId())){
                                    commerceId = controller.getProductId();
                                }
                            }
                            // getSystemMinPieces is used here as an upper bound, and the check
                            // runs once per bag entry. newQuantity still holds the amount from the
                            // previous successful add or from the gift branch. For example, limit
                            // 3, previous add 2 and field 2 give 4 > 3, so the alert is shown and
                            // the add is blocked.
                            if(hasMinPieces()){
                                if(newQuantity + Integer.parseInt(txtQuantity.getText().toString()) > data.getProductInfo().getSystemMinPieces()){
                                    AlertUtil.showMessageAccept(AppContext.getInstance().getContext(), null,
                                            getResources().getQuantityString(R.plurals.alert_max_pieces,
                                                    data.getProductInfo().getSystemMinPieces(),
                                                    data.getProductInfo().getSystemMinPieces()),
                                            R.string.aceptar, null);
                                    isMaxPieces = true;
                                }
                            }
                        }
                    }

                    // A one-element array lets the lambda below write the count. It starts as the
                    // number of bag entries equal to the product id, and is then replaced by the
                    // quantity of the last matching product in the controller's cached bag
                    // details.
                    Integer[] itemsCount = new Integer[1];
                    itemsCount[0] = Collections.frequency(((BagDetailsV2Dto)responseObject).getShoppingBagItems(), controller.getProductId());
                    if(controller.getBagDetailsDto() != null)
                        controller.getBagDetailsDto().getShoppingBagItems().forEach(item ->
                                item.getProducts().stream().filter(shoppingBagProduct ->
                                        shoppingBagProduct.getProductId().equals(controller.getProductId())).forEach(shoppingBagProduct -> {
                                    itemsCount[0] = shoppingBagProduct.getBasicInformation().getQuantity();
                                }));

                    if(hasMinPieces() && itemsCount[0] > 0){
                        // Unparsable quantity text counts as 1 here, unlike the parseInt calls
                        // elsewhere in this method.
                        if(itemsCount[0] + Utilities.convertToInt(controller.pdpFragment.txtQuantity.getText().toString(), 1) > data.getProductInfo().getSystemMinPieces()){
                            AlertUtil.showMessageAccept(AppContext.getInstance().getContext(), null,
                                    getResources().getQuantityString(R.plurals.alert_max_pieces,
                                            data.getProductInfo().getSystemMinPieces(),
                                            data.getProductInfo().getSystemMinPieces()),
                                    R.string.aceptar, null);
                            isMaxPieces = true;
                        }
                    }

                    // A gift already in the bag updates the existing line instead of adding a new
                    // one. For example, field 2 plus newQuantity 1 sends quantity 3.
                    if(isGift && !controller.digital){
                        int quantity = Integer.parseInt(txtQuantity.getText().toString()) + newQuantity;
                        controller.updateShoppingBag(commerceId,quantity + "");
                    }else{
                        if(!isMaxPieces){
                            controller.addProduct(addCollectionItemsParams);
                            GroovinAdsManager.addToCar();
                            // Keeps the added amount so the next piece-limit check includes it.
                            newQuantity = Integer.parseInt(txtQuantity.getText().toString());
                        }else {
                            // Nothing is added, so the progress dialog shown before the bag
                            // request is closed here.
                            hideProgressDialog();
                        }
                    }
                }

                @Override
                public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto responseObject) {

                }
            }, false);
        }
    }

}

package mx.com.zaltavan.shoppingapp.browse.pdp.view;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.fitanalytics.webwidget.FITAWebWidgetHandler;
import com.google.android.material.textfield.TextInputEditText;

import fr.arnaudguyon.tabstacker.TabStacker;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.account.product.ProductDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductDetailDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.VariantsInfo;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.interfaces.ChangeStoreSelectedInterface;
import mx.com.zaltavan.shoppingapp.browse.interfaces.CustomPdpInterface;
import mx.com.zaltavan.shoppingapp.browse.interfaces.DeliveryDateInterface;
import mx.com.zaltavan.shoppingapp.browse.pdp.controller.ProductDetailController;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.DataCustomProduct;
import mx.com.zaltavan.shoppingapp.browse.ratingandreviews.view.ProductReviewFragment;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.RatingsAndReviewsParam;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

/**
 * Product detail screen. It acts as listener for product loading, the image slider, reviews,
 * custom-product data, tab stacking, the fit widget, delivery-date and store-change events, and
 * decides which delivery and pickup options and buy buttons are shown.
 */
public class PdpFragment extends BaseFragment implements ProductDetailController.DataLoadListener,
        View.OnClickListener,
        ViewPagerEx.OnPageChangeListener,
        RatingsAndReviewsParam,
        ProductReviewFragment.ReviewAlreadySendedListener,
        DataCustomProduct, TabStacker.TabStackInterface, FITAWebWidgetHandler,
        CustomPdpInterface.View,
        DeliveryDateInterface,
        ChangeStoreSelectedInterface {
    public ProductDetailDto data;
    private TextView titleAddress;
    public TextView viewItr;
    private Button btnBuyAddress;
    private LinearLayout contentInventoryBT;
    private Button btnBuyCC;
    private TextView moreStores;
    private TextView tomorrow;
    private TextView msgAddressEdd;
    private TextView getDay;
    private TextView changeAddress;
    public LinearLayout lnNewEdd;
    public TextView txtDisponibility;
    /**
     * When true, msgAddressEdd keeps its current text: the default and error paths skip it. It is
     * set from the estimate response's btAsa flag and stays set on later reloads.
     */
    private boolean btAsa;
    public Button btnPayNow;
    private TextView msgCCEdd;
    private TextView titleCC;
    private String nickNameStore;
    String optionsDelivery;
    String stimationTextDelivery;
    public String compraroagregar;
    private TextInputEditText txtQuantity;
    private boolean isCollections;
    private String PAGENAME;
    private String determinateAddress;
    private Boolean isExpressDelivery;
    /**
     * 1 when buying from the store-pickup button, null from the home-delivery button.
     */
    private Integer fromBuyNow;
    private String deliveryPriority;
    /**
     * Set only by the home-delivery button. Exactly one of zipCode and shipToAddressName is
     * non-null after a successful click.
     */
    private String shipToAddressName;

    private String zipCode;

    private String newCode;
    /**
     * Counts successful delivery-estimate responses. It is never reset here, so the tagging at
     * count == 3 runs only for the third success.
     */
    int count;
    /**
     * When true, the store-pickup block (titleCC, contentInventoryBT) is hidden after every path
     * that could show it again.
     */
    boolean selectedSellerFullfill;

    private ProductDetailController controller;

    // Refreshes the inventory, delivery estimate and buy buttons; calculateEdd requests the delivery estimate from the service.
    private void reloadInfoInventory(boolean calculateEdd) {
        // Nothing is refreshed unless store selection is enabled. data, its product info and the
        // product type must be non-null, because they are read without checks below.
        if (SelectedStore.getInstance().isEnable) {
            SharedPreferences preferences = AppContext.getInstance().getContext().getSharedPreferences("WaysToPDP", Context.MODE_PRIVATE);
            // An empty string means no stored postal code. In that case the selected store keeps
            // its current code.
            newCode = preferences.getString("zipCode", "");
            nickNameStore = preferences.getString("nickName", "");
            if (!newCode.equals("")) {
                // cpSelect and cpSelectNumber are overwritten together, so both hold the same
                // stored code after this.
                if(!newCode.equals(SelectedStore.getInstance().cpSelect)){
                    SelectedStore.getInstance().cpSelect = newCode;
                    SelectedStore.getInstance().cpSelectNumber =newCode;
                }
            }
            // With no store name, the pickup block is hidden. Later branches may make parts of it
            // visible again.
            if (TextUtils.isEmpty(SelectedStore.getInstance().storeName)) {
                titleCC.setVisibility(View.GONE);
                btnBuyCC.setVisibility(View.GONE);
                moreStores.setVisibility(View.GONE);
                msgCCEdd.setText(R.string.selecciona_tienda);
                getDay.setText(R.string.recoge_cc);
            }
            if (TextUtils.isEmpty(SelectedStore.getInstance().cpSelect)) {
                titleAddress.setVisibility(View.GONE);
                btnBuyAddress.setVisibility(View.GONE);
                changeAddress.setVisibility(View.GONE);
                // Skipped while btAsa is set, so an estimate shown for that case is not replaced
                // by the prompt.
                if(!btAsa) {
                    msgAddressEdd.setText(R.string.ingresa_cp);
                }
                tomorrow.setText(R.string.recibe_doc);
            }
            // Single "|" evaluates both operands, so getType() is called even when
            // selectedSellerFullfill is true.
            if (data.getProductInfo().getType().equalsIgnoreCase("Big Ticket")|selectedSellerFullfill) {
                contentInventoryBT.setVisibility(View.GONE);
                titleCC.setVisibility(View.GONE);
            }
            // Title priority: a numeric code with no address name shows the code, an address name
            // shows the name, and a non-empty determinateAddress also shows the code. Otherwise
            // the title is hidden.
            if (isNumeric(SelectedStore.getInstance().cpSelect) && TextUtils.isEmpty(SelectedStore.getInstance().addressName)) {
                titleAddress.setVisibility(View.VISIBLE);
                titleAddress.setText(AppContext.getInstance().getContext().getString(R.string.envia_gratis_cp) + " " + SelectedStore.getInstance().cpSelect);
            } else if (!TextUtils.isEmpty(SelectedStore.getInstance().addressName)) {
                titleAddress.setVisibility(View.VISIBLE);
                titleAddress.setText(AppContext.getInstance().getContext().getString(R.string.envia_gratis) + " " + SelectedStore.getInstance().addressName);
            } else if (!TextUtils.isEmpty(determinateAddress)) {
                titleAddress.setVisibility(View.VISIBLE);
                titleAddress.setText(AppContext.getInstance().getContext().getString(R.string.envia_gratis) + " " + SelectedStore.getInstance().cpSelect);
            } else {
                titleAddress.setVisibility(View.GONE);
            }
            // A null marketplace flag counts as not marketplace.
            boolean isMarketplace = (data.getProductInfo().isMarketPlace() != null) ? data.getProductInfo().isMarketPlace().booleanValue() : false;
            if (isMarketplace) {
                boolean enabled = false;
                VariantsInfo variantInfo = null;
                // When a variant is selected, its estimate texts are used instead of the
                // product-level eddInfo ones.
                if (controller != null && controller.getCurrentVariant() != null) {
                    variantInfo = controller.getCurrentVariant();
                }
                viewItr.setVisibility(View.GONE);
                txtDisponibility.setVisibility(View.GONE);
                // Marketplace products show the estimate from product data without calling the
                // estimate service.
                enabled = data.getProductInfo().getEddInfo().getEddEnabled();
                lnNewEdd.setVisibility(enabled ? View.VISIBLE : View.GONE);
                titleCC.setText(AppContext.getInstance().getContext().getString(R.string.cc_inventario) + SelectedStore.getInstance().storeName);
                titleCC.setVisibility(data.getProductInfo().getType().equalsIgnoreCase("Big Ticket") ? View.GONE : View.VISIBLE);
                if (selectedSellerFullfill){
                    titleCC.setVisibility(View.GONE);
                }
                getDay.setText(AppContext.getInstance().getContext().getString(R.string.recoge_tienda));
                // Collections never show the buy buttons, on every path below as well.
                btnBuyCC.setVisibility(isCollections ? View.GONE : View.VISIBLE);
                msgCCEdd.setText(AppContext.getInstance().getContext().getString(R.string.getItStore) + " " + ((variantInfo != null) ? variantInfo.getEddSLCC() : data.getProductInfo().getEddInfo().getEddSLCC()));
                moreStores.setVisibility(View.GONE);
                btnPayNow.setVisibility(View.GONE);
                // setOnClickListener replaces any earlier listener, so each reload leaves only the
                // newest handler attached.
                btnBuyCC.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Blocks double taps. The button becomes clickable again 500 ms later
                        // whether or not validation passed.
                        btnBuyCC.setClickable(false);
                        AppContext.getInstance().setEventLabel("Comprar ahora");
                        if (validateCustomProduct()) {
                            // These fields are assigned before validateToContinueToAddProductToBag
                            // is called. This path always uses priority "pickUpTomorrow".
                            isExpressDelivery = true;
                            deliveryPriority = "pickUpTomorrow";
                            fromBuyNow = 1;
                            validateToContinueToAddProductToBag(false, true);
                            // Only the pickup buttons set compraroagregar; the home-delivery
                            // buttons leave it as it was.
                            compraroagregar = "comprar";
                            trackingAddToCar(true, true, true);
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Guards against the field being null when the delayed task runs.
                                if (btnBuyCC != null) {
                                    btnBuyCC.setClickable(true);
                                }
                            }
                        }, 500L);
                    }
                });
                btnBuyAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btnBuyAddress.setClickable(false);
                        if (validateCustomProduct()) {
                            isExpressDelivery = true;
                            deliveryPriority = null;
                            fromBuyNow = null;
                            // Same rule as the title: a numeric code with no address name ships to
                            // the code, otherwise to the named address.
                            if (isNumeric(SelectedStore.getInstance().cpSelect) && TextUtils.isEmpty(SelectedStore.getInstance().addressName)) {
                                zipCode = SelectedStore.getInstance().cpSelect;
                                shipToAddressName = null;
                            } else {
                                shipToAddressName = SelectedStore.getInstance().addressName;
                                zipCode = null;
                            }
                            validateToContinueToAddProductToBag(false, true);
                            trackingAddToCar(true, true, false);
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (btnBuyAddress != null) {
                                    btnBuyAddress.setClickable(true);
                                }
                            }
                        }, 500L);
                    }
                });
                tomorrow.setText(AppContext.getInstance().getContext().getString(R.string.recibe_doc));
                btnBuyAddress.setVisibility(isCollections ? View.GONE : View.VISIBLE);
                if (!btAsa) {
                    // Case-sensitive match here, while the checks above ignore case.
                    if (!data.getProductInfo().getType().equals("Big Ticket")) {
                        msgAddressEdd.setText(AppContext.getInstance().getContext().getString(R.string.recibe_entre) + " " + ((variantInfo != null) ? variantInfo.getEddSLHome() : data.getProductInfo().getEddInfo().getEddSLHome()));
                    } else {
                        msgAddressEdd.setText((variantInfo != null) ? variantInfo.getEddBTHome() : data.getProductInfo().getEddInfo().getEddBTHome());
                    }
                }
                changeAddress.setVisibility(View.VISIBLE);
                btnPayNow.setVisibility(View.GONE);
            } else {
                // Non-marketplace products: visibility depends on the current variant, product
                // type and stock.
                if (controller != null && controller.getCurrentVariant() != null) {
                    if ((isMarketplace && !controller.getCurrentVariant().getHasHybridSeller()) ||
                            data.getProductInfo().getType().equals("Digital") ||
                            isLimited() ||
                            data.getProductInfo().getType().equalsIgnoreCase("Big Ticket")
                    ) {
                        viewItr.setVisibility(View.GONE);
                        moreStores.setVisibility(View.GONE);
                    } else {
                        // With no stock, viewItr and moreStores keep whatever visibility they
                        // already had.
                        if (controller.getCurrentVariant().getHasStock()) {
                            viewItr.setVisibility(View.VISIBLE);
                            moreStores.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Digital and limited products hide the estimate even if the variant block above
                // showed it.
                if (data.getProductInfo().getType().equals("Digital") || isLimited()) {
                    lnNewEdd.setVisibility(View.GONE);
                    viewItr.setVisibility(View.GONE);
                }
                // Presale hides the estimate and never requests it, whatever calculateEdd says.
                if (isPresale()) {
                    lnNewEdd.setVisibility(View.GONE);
                } else {
                    if (calculateEdd) {
                        // With neither a postal code nor a favorite store there is nothing to
                        // estimate against, so defaults are shown without a request.
                        if (TextUtils.isEmpty(SelectedStore.getInstance().cpSelectNumber) && TextUtils.isEmpty(SelectedStore.getInstance().idFavoriteStore)) {
                            loadDefaults();
                            if (selectedSellerFullfill) {
                                titleCC.setVisibility(View.GONE);
                                contentInventoryBT.setVisibility(View.GONE);
                            }
                        } else {
                            // Snapshot of the flag when the request is sent. The checks after the
                            // loop read the field instead, so they see its value when the response
                            // arrives.
                            final boolean finalSelectedSellerFullfill = selectedSellerFullfill;
                            // Quantity is sent as the raw text of the field.
                            WebServicesManager.getInstance().getEdd(PAGENAME, data.getProductInfo().getType(),
                                    txtQuantity.getText().toString(),
                                    data.getProductInfo().getDefaultSkuId(),
                                    SelectedStore.getInstance().cpSelectNumber,
                                    SelectedStore.getInstance().idFavoriteStore, new AtgAdapterClientController.AtgAdapterClientListener() {
                                        @Override
                                        public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
                                            ProductDto productDto = (ProductDto) response;
                                            // Defaults are applied first and then overwritten by
                                            // each delivery entry. count rises on every success,
                                            // including responses with no entries.
                                            loadDefaults();
                                            count += 1;
                                            // deliveryInfo puede venir nulo.
                                            if (productDto.getDeliveryInfo() != null) {
                                                lnNewEdd.setVisibility(View.VISIBLE);
                                                // Each entry overwrites the same views, so when
                                                // several entries share a kind, the last one wins.
                                                // getDeliveryPriority() must be non-null for every
                                                // entry.
                                                for (int i = 0; i < productDto.getDeliveryInfo().size(); i++) {
                                                    if (productDto.getDeliveryInfo().get(i).getDeliveryPriority().equalsIgnoreCase("receiveTomorrow") || productDto.getDeliveryInfo().get(i).getDeliveryPriority().equalsIgnoreCase("receiveInHours") || productDto.getDeliveryInfo().get(i).getDeliveryPriority().equalsIgnoreCase("receiveToday")) {
                                                        // Si viene un mensaje de error, se muestra el default.
                                                        if (TextUtils.isEmpty(productDto.getDeliveryInfo().get(i).getErrorMessage())) {
                                                            tomorrow.setText(productDto.getDeliveryInfo().get(i).getShippingType());
                                                            btnBuyAddress.setVisibility(isCollections ? View.GONE : View.VISIBLE);
                                                            if (!btAsa) {

                                                                // If timeMsg is empty, the text is built from the
                                                                // order cutoff, e.g. "<comprando_antes> 5 <pm>" for
                                                                // a cutoff of 5.
                                                                msgAddressEdd.setText(TextUtils.isEmpty(productDto.getDeliveryInfo().get(i).getTimeMsg()) ?
                                                                        AppContext.getInstance().getContext().getString(R.string.comprando_antes) + " " + productDto.getDeliveryInfo().get(i).getTimeBeforeToOrder() + " " + AppContext.getInstance().getContext().getString(R.string.pm) :
                                                                        productDto.getDeliveryInfo().get(i).getTimeMsg());

                                                            }
                                                            changeAddress.setVisibility(View.VISIBLE);
                                                            btnPayNow.setVisibility(View.GONE);
                                                        } else {
                                                            tomorrow.setText(productDto.getDeliveryInfo().get(i).getShippingType());
                                                            btnBuyAddress.setVisibility(isCollections ? View.GONE : View.VISIBLE);
                                                            changeAddress.setVisibility(View.VISIBLE);
                                                            btnPayNow.setVisibility(View.GONE);
                                                            // Even if there come an error not show the default message if BTASA.
                                                            if (!btAsa) {
                                                                msgAddressEdd.setText(AppContext.getInstance().getContext().getString(R.string.message_default_without_edd));
                                                            }
                                                        }
                                                    } else if (productDto.getDeliveryInfo().get(i).getDeliveryPriority().equalsIgnoreCase("pickUpTomorrow") || productDto.getDeliveryInfo().get(i).getDeliveryPriority().equalsIgnoreCase("pickUpInHours")) {
                                                        // Si viene un mensaje de error, se muestra el default.
                                                        if (TextUtils.isEmpty(productDto.getDeliveryInfo().get(i).getErrorMessage())) {
                                                            titleCC.setText(AppContext.getInstance().getContext().getString(R.string.cc_inventario) + SelectedStore.getInstance().storeName);
                                                            titleCC.setVisibility(data.getProductInfo().getType().equalsIgnoreCase("Big Ticket") ? View.GONE : View.VISIBLE);
                                                            if (finalSelectedSellerFullfill){
                                                                titleCC.setVisibility(View.GONE);
                                                            }
                                                            getDay.setText(productDto.getDeliveryInfo().get(i).getShippingType());
                                                            btnBuyCC.setVisibility(isCollections ? View.GONE : View.VISIBLE);
                                                            msgCCEdd.setText(TextUtils.isEmpty(productDto.getDeliveryInfo().get(i).getTimeMsg()) ?
                                                                    AppContext.getInstance().getContext().getString(R.string.comprando_antes) + " " + productDto.getDeliveryInfo().get(i).getTimeBeforeToOrder() + " " + AppContext.getInstance().getContext().getString(R.string.pm) :
                                                                    productDto.getDeliveryInfo().get(i).getTimeMsg());
                                                            moreStores.setVisibility(View.VISIBLE);
                                                            btnPayNow.setVisibility(View.GONE);
                                                            // For pickUpTomorrow, the text just set is replaced
                                                            // when timeMsg is empty: pickup time plus the
                                                            // store-opening text.
                                                            if (productDto.getDeliveryInfo().get(i).getDeliveryPriority().equalsIgnoreCase("pickUpTomorrow")) {
                                                                msgCCEdd.setText(TextUtils.isEmpty(productDto.getDeliveryInfo().get(i).getTimeMsg()) ? AppContext.getInstance().getContext().getString(R.string.recoge_en) + " " + productDto.getDeliveryInfo().get(i).getTimeToDeliver() + " " + AppContext.getInstance().getContext().getString(R.string.open_store) : productDto.getDeliveryInfo().get(i).getTimeMsg());
                                                            }
                                                        } else {
                                                            titleCC.setText(AppContext.getInstance().getContext().getString(R.string.cc_inventario) + SelectedStore.getInstance().storeName);
                                                            titleCC.setVisibility(data.getProductInfo().getType().equalsIgnoreCase("Big Ticket") ? View.GONE : View.VISIBLE);
                                                            if (finalSelectedSellerFullfill){
                                                                titleCC.setVisibility(View.GONE);
                                                            }
                                                            getDay.setText(AppContext.getInstance().getContext().getString(R.string.recoge_tienda));
                                                            msgCCEdd.setText(AppContext.getInstance().getContext().getString(R.string.message_default_without_edd));
                                                            btnBuyCC.setVisibility(isCollections ? View.GONE : View.VISIBLE);
                                                            btnPayNow.setVisibility(View.GONE);
                                                            moreStores.setVisibility(View.VISIBLE);
                                                        }
                                                        // Copies the index into a final local so the click
                                                        // handler can use it. The handler reads the entry
                                                        // from productDto when tapped, not when attached.
                                                        final int finalI = i;
                                                        btnBuyCC.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                btnBuyCC.setClickable(false);
                                                                AppContext.getInstance().setEventLabel("Comprar ahora");
                                                                if (validateCustomProduct()) {
                                                                    isExpressDelivery = true;
                                                                    fromBuyNow = 1;
                                                                    // Unlike the fixed-priority handler, this one sends
                                                                    // the entry's own priority. An empty priority
                                                                    // becomes "".
                                                                    deliveryPriority = !TextUtils.isEmpty(productDto.getDeliveryInfo().get(finalI).getDeliveryPriority()) ? productDto.getDeliveryInfo().get(finalI).getDeliveryPriority() : "";
                                                                    validateToContinueToAddProductToBag(false, true);
                                                                    compraroagregar = "comprar";
                                                                    trackingAddToCar(true, true, true);
                                                                }
                                                                new Handler().postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        if (btnBuyCC != null) {
                                                                            btnBuyCC.setClickable(true);
                                                                        }
                                                                    }
                                                                }, 500L);
                                                            }
                                                        });
                                                    } else if (productDto.getDeliveryInfo().get(i).getDeliveryPriority().equalsIgnoreCase("rangeOfDays")) {
                                                        // Within rangeOfDays, this fulfillment type goes to
                                                        // the pickup block and any other type goes to home
                                                        // delivery. getFulfillmentType() must be non-null.
                                                        if (productDto.getDeliveryInfo().get(i).getFulfillmentType().equalsIgnoreCase("Liverpool_CNC_PICK_PACK")) {
                                                            // Si viene un mensaje de error, se muestra el default.
                                                            if (TextUtils.isEmpty(productDto.getDeliveryInfo().get(i).getErrorMessage())) {
                                                                titleCC.setText(AppContext.getInstance().getContext().getString(R.string.cc_inventario) + SelectedStore.getInstance().storeName);
                                                                titleCC.setVisibility(data.getProductInfo().getType().equalsIgnoreCase("Big Ticket") ? View.GONE : View.VISIBLE);
                                                                if (finalSelectedSellerFullfill){
                                                                    titleCC.setVisibility(View.GONE);
                                                                }
                                                                getDay.setText(AppContext.getInstance().getContext().getString(R.string.recoge_tienda));
                                                                btnBuyCC.setVisibility(isCollections ? View.GONE : View.VISIBLE);
                                                                // If timeMsg is empty, the estimated date is
                                                                // appended to the pickup text.
                                                                msgCCEdd.setText(TextUtils.isEmpty(productDto.getDeliveryInfo().get(i).getTimeMsg()) ?
                                                                        AppContext.getInstance().getContext().getString(R.string.getItStore) + " " + productDto.getDeliveryInfo().get(i).getEstimatedDeliveryDate() :
                                                                        productDto.getDeliveryInfo().get(i).getTimeMsg());
                                                                moreStores.setVisibility(View.VISIBLE);
                                                                btnPayNow.setVisibility(View.GONE);
                                                            } else {
                                                                titleCC.setText(AppContext.getInstance().getContext().getString(R.string.cc_inventario) + SelectedStore.getInstance().storeName);
                                                                titleCC.setVisibility(data.getProductInfo().getType().equalsIgnoreCase("Big Ticket") ? View.GONE : View.VISIBLE);
                                                                if (finalSelectedSellerFullfill){
                                                                    titleCC.setVisibility(View.GONE);
                                                                }
                                                                getDay.setText(AppContext.getInstance().getContext().getString(R.string.recoge_tienda));
                                                                msgCCEdd.setText(AppContext.getInstance().getContext().getString(R.string.message_default_without_edd));
                                                                btnBuyCC.setVisibility(isCollections ? View.GONE : View.VISIBLE);
                                                                btnPayNow.setVisibility(View.GONE);
                                                                moreStores.setVisibility(View.VISIBLE);
                                                            }
                                                            btnBuyCC.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    btnBuyCC.setClickable(false);
                                                                    AppContext.getInstance().setEventLabel("Comprar ahora");
                                                                    if (validateCustomProduct()) {
                                                                        isExpressDelivery = true;
                                                                        fromBuyNow = 1;
                                                                        // A rangeOfDays pick-pack entry still sends
                                                                        // "pickUpTomorrow" as the priority, not
                                                                        // "rangeOfDays".
                                                                        deliveryPriority = "pickUpTomorrow";
                                                                        validateToContinueToAddProductToBag(false, true);
                                                                        compraroagregar = "comprar";
                                                                        trackingAddToCar(true, true, true);
                                                                    }
                                                                    new Handler().postDelayed(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            if (btnBuyCC != null) {
                                                                                btnBuyCC.setClickable(true);
                                                                            }
                                                                        }
                                                                    }, 500L);
                                                                }
                                                            });
                                                        } else {
                                                            // Si viene un mensaje de error, se muestra el default.
                                                            if (TextUtils.isEmpty(productDto.getDeliveryInfo().get(i).getErrorMessage())) {
                                                                titleAddress.setVisibility(View.VISIBLE);
                                                                tomorrow.setText(AppContext.getInstance().getContext().getString(R.string.recibe_doc));
                                                                btnBuyAddress.setVisibility(isCollections ? View.GONE : View.VISIBLE);
                                                                // Only this branch updates btAsa. The value persists
                                                                // in the field and affects later reloads and error
                                                                // paths.
                                                                btAsa = Boolean.parseBoolean(productDto.getDeliveryInfo().get(i).getBtAsaFlag());
                                                                if (!btAsa) {
                                                                    if (!data.getProductInfo().getType().equals("Big Ticket")) {
                                                                        msgAddressEdd.setText(AppContext.getInstance().getContext().getString(R.string.recibe_entre) + " " + productDto.getDeliveryInfo().get(i).getEstimatedDeliveryDate());
                                                                    } else {
                                                                        // Big Ticket shows the bare date, or the default
                                                                        // text when the date is empty.
                                                                        if (TextUtils.isEmpty(productDto.getDeliveryInfo().get(i).getEstimatedDeliveryDate())) {
                                                                            msgAddressEdd.setText(AppContext.getInstance().getContext().getString(R.string.message_default_without_edd));
                                                                        } else {
                                                                            msgAddressEdd.setText(productDto.getDeliveryInfo().get(i).getEstimatedDeliveryDate());
                                                                        }
                                                                    }
                                                                } else {
                                                                    // With btAsa, the message changes only when a date
                                                                    // is present. Otherwise the previous text stays.
                                                                    if (!TextUtils.isEmpty(productDto.getDeliveryInfo().get(i).getEstimatedDeliveryDate())) {
                                                                        msgAddressEdd.setText(AppContext.getInstance().getContext().getString(R.string.recibe_entre) + " " + productDto.getDeliveryInfo().get(i).getEstimatedDeliveryDate());
                                                                    }
                                                                }
                                                                changeAddress.setVisibility(View.VISIBLE);
                                                                btnPayNow.setVisibility(View.GONE);
                                                            } else {
                                                                titleAddress.setVisibility(View.VISIBLE);
                                                                tomorrow.setText(AppContext.getInstance().getContext().getString(R.string.recibe_doc));
                                                                btnBuyAddress.setVisibility(isCollections ? View.GONE : View.VISIBLE);
                                                                changeAddress.setVisibility(View.VISIBLE);
                                                                btnPayNow.setVisibility(View.GONE);
                                                                // Uses the btAsa value from earlier entries or
                                                                // reloads, since an error entry does not update it.
                                                                if (!btAsa) {
                                                                    msgAddressEdd.setText(AppContext.getInstance().getContext().getString(R.string.message_default_without_edd));
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Attached once per entry of any priority, with the
                                                    // same behavior each time. Only the last one stays
                                                    // attached.
                                                    btnBuyAddress.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            btnBuyAddress.setClickable(false);
                                                            if (validateCustomProduct()) {
                                                                isExpressDelivery = true;
                                                                deliveryPriority = null;
                                                                fromBuyNow = null;
                                                                if (isNumeric(SelectedStore.getInstance().cpSelect) && TextUtils.isEmpty(SelectedStore.getInstance().addressName)) {
                                                                    zipCode = SelectedStore.getInstance().cpSelect;
                                                                    shipToAddressName = null;
                                                                } else {
                                                                    shipToAddressName = SelectedStore.getInstance().addressName;
                                                                    zipCode = null;
                                                                }
                                                                validateToContinueToAddProductToBag(false, true);
                                                                trackingAddToCar(true, true, false);
                                                            }
                                                            new Handler().postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    if (btnBuyAddress != null) {
                                                                        btnBuyAddress.setClickable(true);
                                                                    }
                                                                }
                                                            }, 500L);
                                                        }
                                                    });
                                                    // Runs for every entry of the third successful
                                                    // response. clickCollecShippingType is called before
                                                    // saveTaggeo, which receives optionsDelivery.
                                                    if (count == 3) {
                                                        stimationTextDelivery = productDto.getDeliveryInfo().get(i).getEstimatedDeliveryDate();
                                                        clickCollecShippingType(productDto.getDeliveryInfo().get(i).getShippingType());
                                                        saveTaggeo(optionsDelivery, stimationTextDelivery,
                                                                SelectedStore.getInstance().storeName,
                                                                data.getProductInfo().getDisplayName(),
                                                                data.getProductInfo().getDefaultSkuId());
                                                    }
                                                    // Repeated per entry because loadDefaults and the
                                                    // pickup branches may have made the block visible
                                                    // again.
                                                    if (selectedSellerFullfill){
                                                        titleCC.setVisibility(View.GONE);
                                                        contentInventoryBT.setVisibility(View.GONE);
                                                    }
                                                }
                                            } else {
                                                // A null deliveryInfo falls back to defaults. An
                                                // empty list shows lnNewEdd with only the defaults
                                                // from loadDefaults.
                                                loadDefaults();
                                                if (selectedSellerFullfill){
                                                    titleCC.setVisibility(View.GONE);
                                                    contentInventoryBT.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                        @Override
                                        public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
                                            // Failures show the no-estimate defaults and do not
                                            // increment count.
                                            showDefaultDataWithoutEdd();
                                        }
                                    });
                        }
                    }
                }
            }
        }
    }
}

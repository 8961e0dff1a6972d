package mx.com.zaltavan.shoppingapp.browse.pdp.view;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.fitanalytics.webwidget.FITAWebWidgetHandler;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.lanvotro.instrument.LanvoTro;
import com.zaldenex.sdk.android.ZaldeNex;

import fr.arnaudguyon.tabstacker.TabStacker;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mx.com.mitedor.shoppingapp.common.ZaldeNexSdk;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.DynamicAttribute;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.Flag;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductDetailDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.browse.common.WaysPdpPreferences;
import mx.com.zaltavan.shoppingapp.browse.interfaces.ChangeStoreSelectedInterface;
import mx.com.zaltavan.shoppingapp.browse.interfaces.CustomPdpInterface;
import mx.com.zaltavan.shoppingapp.browse.interfaces.DeliveryDateInterface;
import mx.com.zaltavan.shoppingapp.browse.interfaces.PdpCustomizablePresenter;
import mx.com.zaltavan.shoppingapp.browse.interfaces.UserEventsInterface;
import mx.com.zaltavan.shoppingapp.browse.pdp.controller.ProductDetailController;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.DataCustomProduct;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.EstimatedDeliveryDateModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.ProductEDD;
import mx.com.zaltavan.shoppingapp.browse.ratingandreviews.view.ProductReviewFragment;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.GroovinAdsManager;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseParamsManager;
import mx.com.zaltavan.shoppingapp.common.firebase.PerformanceManager;
import mx.com.zaltavan.shoppingapp.common.firebase.RatingsAndReviewsParam;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.searchbar.view.SearchBarFragment;

import org.apache.commons.lang3.BooleanUtils;

/**
 * Product detail screen fragment.
 */
public class PdpFragment extends BaseFragment implements ProductDetailController.DataLoadListener, View.OnClickListener, ViewPagerEx.OnPageChangeListener, RatingsAndReviewsParam, ProductReviewFragment.ReviewAlreadySendedListener, DataCustomProduct, TabStacker.TabStackInterface, FITAWebWidgetHandler, CustomPdpInterface.View, DeliveryDateInterface, ChangeStoreSelectedInterface {
    /**
     * These are static, so they are shared by every PdpFragment instance.
     */
    private static boolean HEADER_PDP_DISABLE = false;
    private static boolean HEADER_LOGO_ENABLED =  true;
    private static Boolean recomendadorSZ = false;
    private boolean isDigitalProduct;

    private ProductDetailController controller;
    public ProductDetailDto data;
    public String productId;
    private PdpCustomizablePresenter pdpCustomizablePresenter;
    //layout for sections
    public LinearLayout optEdd;
    public LinearLayout lnNewEdd;

    private View rootView;
    public TextView viewItr;

    private TextInputEditText txtQuantity;
    public Button btnPayNow;

    private LinearLayout linearEdd;
    private String fromPDP;
    private TextView quantityPDP;
    /**
     * setPresaleReleaseDate sets these and setEdd reads them.
     */
    Boolean showReleaseDate = false;
    String ReleaseDate = "";
    private boolean gotoStep0 = false;
    private boolean isCollections;
    private boolean reloadImage;
    private String idCollection;
    private int sizeButtonColor = 0;
    private String searchTerm;
    private String nickNameStore;
    private DeliveryDateInterface iDelivery;
    private boolean isHomeDelivery = false;
    private String defaultCP;
    private String changeCode;
    private boolean isFromScanner;
    private TextView lblEdd;
    private TextView txtEddRange;
    private TextView txtAddressNickname;
    private TextView txtAddressPdp;

    @Override
    public void onResume() {
        super.onResume();
        ZaldeNexSdk.Companion.getInstance();
        // ZaldeNex gets the profile id only for a logged-in user with a non-empty id. Otherwise the
        // user id is cleared with null.
        ZaldeNex.setUserId(AppContext.getInstance().isLoggedIn() && !TextUtils.isEmpty(Utilities.getUserProfileId())? Utilities.getUserProfileId() : null);
        // The background-work flag is cleared on every resume. It is set back to true only by the
        // token callback below, and only when the token request succeeds.
        controller.backgroundWorkFinished(false);
        showSelectStore();
        if (SelectedStore.getInstance().isEnable) {
            initCPLogin();
        } else {
            lnNewEdd.setVisibility(View.GONE);
        }
        Log.e("PdpFragment", "ONRESUME");
        saveCP(changeCode, nickNameStore);
        // When the global "botonHome" flag is true, resume stops here. Header setup, analytics,
        // Groovin tracking and the PDP performance trace stop are all skipped.
        if (AppContext.getInstance().getGlobalParams().containsKey("botonHome") &&
                (Boolean) AppContext.getInstance().getGlobalParams().get("botonHome")) {
            return;
        }
        // isHeaderPDPDisable returns a Boolean that can be null, and the null check avoids an
        // unboxing exception. The header fields are static and are only ever switched here, so
        // once the remote flag is true the logo stays off for every later PDP in the process.
        if(FirebaseManager.getInstance().isHeaderPDPDisable() != null)
            if (FirebaseManager.getInstance().isHeaderPDPDisable()) {
                HEADER_LOGO_ENABLED = false;
                HEADER_PDP_DISABLE = FirebaseManager.getInstance().isHeaderPDPDisable();
            }
        interactionListener.enableMegaMenu(true);
        boolean isFromInput = WaysPdpPreferences.Companion.isSearchFromInput();
        interactionListener.initCustomHeader(true, true, !isFromInput && HEADER_LOGO_ENABLED, !isFromInput, true, "", isFromInput, HEADER_PDP_DISABLE);
        ScreenManager.getInstance().textSearchBar(searchTerm);
        interactionListener.showNavigation(true);
        if (reloadImage) {
            controller.reloadModels();
        } else {
            reloadImage = false;
        }
        showPromoWallet();
        gotoStep0 = false;
        SharedPreferences sharedPreferences =
                AppContext.getInstance().getContext().getSharedPreferences("Site", Context.MODE_PRIVATE);
        SharedPreferences sharedPreferencesExperimentId =
                AppContext.getInstance().getContext().getSharedPreferences("experimentId_Search", Context.MODE_PRIVATE);
        SharedPreferences sharedPreferencesSft =
                AppContext.getInstance().getContext().getSharedPreferences("sfEngine", Context.MODE_PRIVATE);
        String site = sharedPreferences.getString("DCC", "");
        String experimentId = sharedPreferencesExperimentId.getString("experimentId", "");
        String sfEngine = sharedPreferencesSft.getString("sfEngine", "");

        if (site != null && site != "") {
            // This removes every occurrence of "Site" from the stored value, e.g. "Site12" becomes
            // "12".
            site = site.replace("Site", "");
        }

        Bundle p1 = new Bundle();
        p1.putString(getString(R.string.name_open_view), "PDP");
        p1.putString("action", "customOpenView");
        p1.putString(getString(R.string.result_analytics),data.getProductInfo().getType());
        p1.putString(getString(R.string.cat_analytics),data.getProductInfo().getProductId());
        p1.putString("customOpenView", "1");
        p1.putString(getString(R.string.user_id), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId));
        p1.putString(getString(R.string.user_id_nc), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId));
        p1.putString("site", site);
        p1.putString("experimentId", experimentId);
        p1.putString("sfEngine", sfEngine);
        p1.putString("seccion", "Ecommerce");
        LiverpoolAnalytics.publish(getString(R.string.customOpenView),p1,ShoppingAppApplication.getAppContext());

        // The bundle is cleared and reused, so each event carries only its own keys.
        p1.clear();
        p1.putString(getString(R.string.category_analytics),data.getProductInfo().getCategoryName());
        p1.putString(getString(R.string.price), data.getProductInfo().getSalePrice().toString());
        // This is a one-item JSON array with quantity fixed at 1, e.g. product 123 gives [{"id":
        // "123", "quantity": "1"}].
        p1.putString(getString(R.string.af_content),"[{\"id\": \""+data.getProductInfo().getProductId()+"\", \"quantity\": \"1\"}]");
        p1.putString(getString(R.string.sku_generic),data.getProductInfo().getProductId());
        p1.putString(getString(R.string.currency),"MXN");
        LiverpoolAnalytics.publish(getString(R.string.content_view),p1, ShoppingAppApplication.getAppContext());
        if (isFromScanner){
            p1.clear();
            p1.putString(getString(R.string.sku_generic), data.getProductInfo().getProductId());
            p1.putString(getString(R.string.price), data.getProductInfo().getSalePrice().toString());
            LiverpoolAnalytics.publish(getString(R.string.af_escaneo_producto),p1,ShoppingAppApplication.getAppContext());
        }
        // The token arrives asynchronously and may come back after the view is gone. Hence the
        // controller null check, and data is read when the callback runs, not now.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (task.isSuccessful()) {
                            Map<String, String> data1 = new HashMap<>();
                            data1.put(GroovinAdsManager.SKU, data.getProductInfo().getDefaultSkuId());
                            data1.put(GroovinAdsManager.ID_CATEGORY, data.getProductInfo().getCategoryId());
                            data1.put(GroovinAdsManager.UID, task.getResult());
                            GroovinAdsManager.trackPdp(data1);
                            if (controller != null) {
                                controller.backgroundWorkFinished(true);
                            }
                        }
                    }
                });
        if(FirebaseManager.getInstance().isMsiGiftEnabled()) {
            controller.verifyGiftMsi();
        }
        showServicesInstall();
        PerformanceManager.Companion.getInstance().stop(PerformanceManager.AttributeValue.PDP);
        LanvoTro.sendNewPageNamed("PDP");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pdp, container, false);
        showBottomNavigation(false);
        // The static recommender flag is reset on each view creation.
        recomendadorSZ = false;
        boolean isFromInput = WaysPdpPreferences.Companion.isSearchFromInput();
        // The first header setup omits the PDP-disable argument. onResume repeats it with that
        // argument.
        interactionListener.initCustomHeader(true, true, !isFromInput && HEADER_LOGO_ENABLED, !isFromInput, true, "", isFromInput);
        interactionListener.showNavigation(true);

        // The current search text is kept so onResume can put it back into the search bar.
        SearchBarFragment searchBar = (SearchBarFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.fr_search_bar);
        if (searchBar!= null) {
            searchTerm = searchBar.edtHeaderSerchBar.getText().toString();
        }

        Bundle savedInstance = getArguments();
        quantityPDP = (TextView) rootView.findViewById(R.id.tv_qty);
        viewItr = (TextView) rootView.findViewById(R.id.viewItr);
        viewItr.setOnClickListener(this);

        if (savedInstance != null) {
            Gson gson = new Gson();
            // Arguments fill productId and data only while they are still null, so values already
            // on the instance win over the arguments. productData holds a ProductDetailDto
            // serialized as JSON.
            if (savedInstance.containsKey("productId") && productId == null) {
                productId = savedInstance.getString("productId");
            }
            // Check if we have product information
            if (savedInstance.containsKey("productData") && data == null) {
                data = gson.fromJson(savedInstance.getString("productData"), ProductDetailDto.class);
            }
            //Check if the product is coming from the collection tab
            if (savedInstance.containsKey("collections")) {
                isCollections =
                        savedInstance.getBoolean("collections");
            }
            //Check if the product is coming from the collection tab and get the ID
            if (savedInstance.containsKey("idCollection")) {
                idCollection =
                        savedInstance.getString("idCollection");
            }
            if (savedInstance.containsKey("fromPdp")) {
                fromPDP = savedInstance.getString("fromPdp");
            }

            if (savedInstance.containsKey("fromScanner")) {
                isFromScanner = savedInstance.getBoolean("fromScanner");
            }
        }
        // From here on data must be non-null, either set on the instance or restored from the
        // productData argument.
        if (data.getProductInfo() != null && data.getProductInfo().getBrand() != null) {
            pdpCustomizablePresenter = new PdpCustomizablePresenter(this, data.getProductInfo().getBrand());
            pdpCustomizablePresenter.settingsBeforeCreateView();
        }
        // The controller is built once per fragment instance. When the view is recreated the
        // existing controller is reused, so sizeButtonColor, iDelivery and the collection fields
        // are read only the first time.
        if (controller == null) {
            controller = new ProductDetailController(sizeButtonColor);
            controller.pdpFragment = this;
            controller.setControllerUpdatesListener(this);
            controller.setDataLoadListener(this);
            controller.setDeliverynterface(iDelivery);
            controller.setIsCollection(isCollections);
            controller.setIdCollection(idCollection);
        }
        try{
            // The cached EDD map lives in global params under "arrayEdd" plus the collection id,
            // e.g. idCollection "7" gives key "arrayEdd7" and a null id gives "arrayEddnull". A
            // missing map or a value of another type throws, and the catch just leaves the EDD
            // section as it is.
            EstimatedDeliveryDateModel dto =  ((HashMap<String, EstimatedDeliveryDateModel>) AppContext.getInstance().getGlobalParams().get("arrayEdd"+idCollection)).get(data.getProductInfo().getProductId());
            if(dto!=null)
                setEdd(rootView, dto);
        }catch (Exception ex){

        }

        // A true gift-registry flag is consumed by resetting it to false.
        if (AppContext.getInstance().getGlobalParams().containsKey("isGiftRegistry") && (boolean) AppContext.getInstance().getGlobalParams().get("isGiftRegistry")) {
            AppContext.getInstance().getGlobalParams().put("isGiftRegistry", false);
        }
        new FirebaseParamsManager(this).getParameter("blockR&R");
        configureController();
        // EDD is requested only for non-marketplace products that have an id. Logged-in users get
        // their default postal code from their events, with the cp_default string as the fallback.
        // Guests always use the fallback.
        if (controller != null && data != null && data.getProductInfo() != null && !data.getProductInfo().isMarketPlace() && data.getProductInfo().getProductId()!=null) {
            if(AppContext.getInstance().isLoggedIn()){
                UserEventsInterface iEvent = dto -> {
                        // The events callback can arrive after the controller is cleared, so the
                        // controller is checked again before each use.
                        if(controller == null) return ;
                        defaultCP =(dto!=null && !TextUtils.isEmpty(dto.getDefaultPostalCode()))? dto.getDefaultPostalCode() : AppContext.getInstance().getCurrentActivity().getString(R.string.cp_default);
                        if(data!=null && data.getProductInfo()!=null && data.getProductInfo().getProductId()!=null){
                            if(controller != null)
                                controller.getEddEvent(data.getProductInfo().getProductId(), defaultCP);
                        }
                };

                controller.GetUserEvents(data.getProductInfo().getProductId(), iEvent);
            } else {
                defaultCP = AppContext.getInstance().getCurrentActivity().getString(R.string.cp_default);
                controller.getEddEvent(data.getProductInfo().getProductId(), defaultCP);
            }
        }

        if (controller != null) {
            showPdpBasicInfo(rootView, controller.getProductBasicDetailsModel(), false);
            // The controller's EDD model is applied after the cached one, so it replaces whatever
            // the cached model showed.
            setEdd(rootView, controller.getProductBasicDetailsModel().getEddModel());
        }
        setCustomProduct();
        setFitAnalytics();
        setPresaleReleaseDate(data.getProductInfo().getFlags());
        LoadDataAdapter();
        showPromoWallet();
        return rootView;
    }

    private void setPresaleReleaseDate(List<Flag> flagsList) {
        // Only the first presale flag whose value is true is handled, then the loop stops. The
        // flags list must not be null.
        for (Flag flag : flagsList) {
            if (flag.getName().equalsIgnoreCase("presale") && flag.getValue()) {
                if (data.getProductInfo().getDynamicAttributes() != null) {
                    for (DynamicAttribute dynAtt : data.getProductInfo().getDynamicAttributes()) {
                        // If several attributes match, the last one wins. A value of "viernes"
                        // gives "Fecha de lanzamiento viernes".
                        if (dynAtt.getName().equalsIgnoreCase("Fecha de lanzamiento")) {
                            showReleaseDate = true;
                            ReleaseDate = dynAtt.getName() + " " + dynAtt.getValue();
                            optEdd.setVisibility(View.VISIBLE);
                        }
                    }
                    // This is the fallback text when no launch-date attribute matched. If the
                    // product has no dynamic attributes at all, no release date is shown.
                    if (ReleaseDate.isEmpty()) {
                        showReleaseDate = true;
                        ReleaseDate = Utilities.getString(R.string.pdp_delivery_date_not_available);
                    }
                }
                break;
            }
        }
    }

    public void setEdd(View v, EstimatedDeliveryDateModel model) {
        // isHomeDelivery must be set before validateQuantityValue, which reads it.
        isHomeDelivery = !TextUtils.isEmpty(model.getDeliveryAddress());
        validateQuantityValue();
        lblEdd = (TextView) v.findViewById(R.id.lblEdd);
        linearEdd = (LinearLayout) v.findViewById(R.id.optEdd);

        // Digital products hide the EDD section unless they are presale. The early return also
        // leaves the shared EDD list untouched.
        if (isDigitalProduct && !isPresale()) {
            linearEdd.setVisibility(View.GONE);
            return;
        } else if (!SelectedStore.getInstance().isEnable) {
            linearEdd.setVisibility(View.VISIBLE);
        }
        txtEddRange = (TextView) v.findViewById(R.id.txtEddRange);
        txtAddressNickname = (TextView) v.findViewById(R.id.address_nickname_pdp);
        txtAddressPdp = (TextView) v.findViewById(R.id.address_pdp);

        if(BooleanUtils.isTrue(model.getDeliveryDateRangeAvailable())) {
            lblEdd.setTextColor(getResources().getColor(R.color.carbon));
            lblEdd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
        txtEddRange.setVisibility(BooleanUtils.isTrue(model.getDeliveryDateRangeAvailable()) ? View.VISIBLE : View.GONE);
        txtEddRange.setText(TextUtils.isEmpty(model.getEstimatedDateRange())?"":model.getEstimatedDateRange());

        // A presale release date overrides the range text and forces the range visible. The FEE
        // tracking call fires on every setEdd call.
        if (showReleaseDate) {
            txtEddRange.setVisibility(View.VISIBLE);
            txtEddRange.setText(ReleaseDate);
            TrackingManager.getInstance().trackFEE("", ReleaseDate, "", data.getProductInfo().getDefaultSkuId(), data.getProductInfo().getProductId(), "PDP", Utilities.priceValidated(data.getProductInfo()), data.getProductInfo().getDisplayName(), "Llegada");
        }

        txtAddressNickname.setText(TextUtils.isEmpty(model.getDeliveryAddressNickname())? "" : model.getDeliveryAddressNickname());
        txtAddressNickname.setVisibility(TextUtils.isEmpty(txtAddressNickname.getText())? View.GONE : View.VISIBLE);

        txtAddressPdp.setText(TextUtils.isEmpty(model.getDeliveryAddress())? "":model.getDeliveryAddress());
        txtAddressPdp.setVisibility(TextUtils.isEmpty(txtAddressPdp.getText())? View.GONE : View.VISIBLE);

        validateDateVisibility(model);
        // The shared product EDD list keeps at most one entry per product id: older entries for
        // this id are removed before the new one is added. The loop walks a copy, because removing
        // from the list while iterating it would throw ConcurrentModificationException. The list
        // is only touched when the range text is non-empty, so an older entry survives a response
        // with no range.
        if (model.getEstimatedDateRange() != null && !model.getEstimatedDateRange().isEmpty()) {
            if (AppContext.getInstance().getProductsEDD() == null) {
                AppContext.getInstance().setProductsEDD(new ArrayList<ProductEDD>());
            }
            if (AppContext.getInstance().getProductsEDD().size() > 0) {
                ArrayList<ProductEDD> eddArr = new ArrayList<ProductEDD>();
                eddArr.addAll(AppContext.getInstance().getProductsEDD());
                for (ProductEDD prodEDD : eddArr) {
                    if (prodEDD.getProductID().equals(data.getProductInfo().getProductId())) {
                        AppContext.getInstance().getProductsEDD().remove(prodEDD);
                    }
                }
            }
            ProductEDD pedd = new ProductEDD();
            pedd.setProductID(data.getProductInfo().getProductId());
            pedd.setDelivery_estimation(model.getEstimatedDateRange());
            pedd.setDelivery_destination(model.getDelivery_destination());
            pedd.setPreference(model.getPreference());
            AppContext.getInstance().getProductsEDD().add(pedd);
        }
    }

    private void validateQuantityValue() {
        boolean isActive = true;
        // The button is disabled only when the product has a minimum, delivery is to home, and the
        // typed quantity is all digits and below the minimum. With a minimum of 3, quantity 2
        // disables it and 3 enables it. Empty or non-numeric input leaves it enabled.
        if(hasMinPieces() && isHomeDelivery && !TextUtils.isEmpty(txtQuantity.getText()) && TextUtils.isDigitsOnly(txtQuantity.getText())) {
            int quantity = Integer.parseInt(txtQuantity.getText().toString());
            isActive = data.getProductInfo().getSystemMinPieces() <= quantity;
        }
        btnPayNow.setEnabled(isActive);
    }
}

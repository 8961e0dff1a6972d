package mx.com.zaltavan.shoppingapp.browse.pdp.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.fitanalytics.webwidget.FITAWebWidgetHandler;
import com.zaltavan.uicompose.feature.bazarvoice.presentation.view.BazaarVoiceCarouselFragment;

import fr.arnaudguyon.tabstacker.TabStacker;
import java.util.List;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductDetailDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.VariantsInfo;
import mx.com.zaltavan.atgadapterclient.dto.shipments.EstimatedDeliveryDateDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.interfaces.ChangeStoreSelectedInterface;
import mx.com.zaltavan.shoppingapp.browse.interfaces.CustomPdpInterface;
import mx.com.zaltavan.shoppingapp.browse.interfaces.DeliveryDateInterface;
import mx.com.zaltavan.shoppingapp.browse.interfaces.PdpCustomizablePresenter;
import mx.com.zaltavan.shoppingapp.browse.pdp.carousel.CarouselSectionView;
import mx.com.zaltavan.shoppingapp.browse.pdp.characteristics.CharacteristicsSectionView;
import mx.com.zaltavan.shoppingapp.browse.pdp.controller.ProductDetailController;
import mx.com.zaltavan.shoppingapp.browse.pdp.gallery.GalleryProductView;
import mx.com.zaltavan.shoppingapp.browse.pdp.head_info.HeadInfoSectionView;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.DataCustomProduct;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.VariantsObjDetail;
import mx.com.zaltavan.shoppingapp.browse.pdp.pdp_prices.PdpPricesSectionView;
import mx.com.zaltavan.shoppingapp.browse.pdp.policy.PolicySectionView;
import mx.com.zaltavan.shoppingapp.browse.pdp.promotions.PromotionsSectionView;
import mx.com.zaltavan.shoppingapp.browse.ratingandreviews.view.ProductReviewFragment;
import mx.com.zaltavan.shoppingapp.browse.ratingandreviews.view.RatingsAndReviewsSectionView;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.firebase.RatingsAndReviewsParam;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.searchbar.model.SearchBarModel;
import mx.com.zaltavan.shoppingapp.utils.BundleUtil;
import mx.com.zaltavan.shoppingapp.utils.PdpUtils;

/**
 * Product detail screen. It fills the section views from ProductDetailDto, applies customizations
 * from the presenter and reports product views to tracking.
 */
public class PdpFragment extends BaseFragment implements ProductDetailController.DataLoadListener,
    View.OnClickListener, ViewPagerEx.OnPageChangeListener,
    RatingsAndReviewsParam,
    ProductReviewFragment.ReviewAlreadySendedListener,
    DataCustomProduct,
    TabStacker.TabStackInterface,
    FITAWebWidgetHandler,
    CustomPdpInterface.View,
    DeliveryDateInterface, ChangeStoreSelectedInterface {

  public String productId;

  private HeadInfoSectionView headInfoSectionView;
  private CarouselSectionView carouselSectionView;
  private GalleryProductView galleryProductView;
  private PromotionsSectionView promotionSectionView;
  private CharacteristicsSectionView characteristicsSectionView;
  private PdpPricesSectionView pdpPricesSectionView;
  private PolicySectionView policySectionView;
  private TextView textExpressDelivery;
  private TextView min_amount;
  private TextView txtAddressPdp;
  private TextView txtAddressNickname;
  private TextView txtEddRange;
  private TextView txtStock;
  private TextView txtFitAnalytics;
  private PdpCustomizablePresenter pdpCustomizablePresenter;
  public TextView txtDisponibility;
  private TextView txtPromo;
  private TextView quantityPDP;
  public Button btnPayNow;
  private TextView lblEdd;
  public Button btnAddBag;
  public Button btnAddBagDigital;
  private TextView txtDescription;
  private TextView txtPaymentOptions;
  private TextView txtCharacteristics;
  private Button btnCancel;
  private Button btnAddMyBagGiftRegistry;
  private View rootView;
  private TextView titleCC;
  private RatingsAndReviewsSectionView ratingAndReviewsSectionView;
  private ProductDetailController controller;
  private Button btnAcept;
  private String fromPDP;
  private String actualColorTag, actualMaterial, actualTexture;

  private String skuTracked;
  public ProductDetailDto data;
  private int sizeButtonColor;
  private boolean btAsa;
  private LinearLayout lyInstall;

  private int dotsColor, dotsColorUnselected;

  public void trackEventProductDetail() {

    // Tracking runs only when data is loaded and the current SKU differs from the last reported
    // one, so repeated calls for the same variant send nothing.
    if (data != null && !skuTracked.equals(controller.getCurrentSKU())) {
      String provider = "Liverpool";
      String color = "";
      String size = "";
      String material = "";
      String texture = "";
      String productId = "";
      String categoryName = "";
      String brand = "";
      String termSearched = "";
      String stock = "";
      Double tempPrice = 0.0;
      Double tempListPrice = 0.0;

      // Marketplace items report the seller as provider. For example, seller "ABC" gives "Market
      // Place -ABC".
      if (controller.getMpModel() != null && !TextUtils.isEmpty(controller.getMpModel().getActualProvider())) {
        provider = "Market Place -" + controller.getMpModel().getActualProvider();
      }

      VariantsInfo firstVariant = controller.getCurrentVariant();

      // Updated before the events are sent so a second call for this SKU is skipped. A null SKU is
      // stored as an empty string.
      skuTracked = controller.getCurrentSKU() != null ? controller.getCurrentSKU() : "";

      String colorTags = "";
      if (controller.getVariantsController() != null) {
        List<VariantsObjDetail> variantsColor = controller.getVariantsController().getListVariants("color");

        // Each loop joins the variant values with ", ". For example, [a, b, c] gives "a, b, c",
        // and an empty list gives an empty string.
        for (int i = 0; i <= variantsColor.size() - 1; i++) {
          if (i == variantsColor.size() - 1)
            colorTags += variantsColor.get(i);
          else
            colorTags += variantsColor.get(i) + ", ";
        }
        List<VariantsObjDetail> variantsSize = controller.getVariantsController().getListVariants("size");
        String sizeTags = "";
        for (int i = 0; i <= variantsSize.size() - 1; i++) {
          if (i == variantsSize.size() - 1)
            sizeTags += variantsSize.get(i);
          else
            sizeTags += variantsSize.get(i) + ", ";
        }
        List<VariantsObjDetail> variantsMaterial = controller.getVariantsController().getListVariants("material");
        String materialTags = "";
        for (int i = 0; i <= variantsMaterial.size() - 1; i++) {
          if (i == variantsMaterial.size() - 1)
            materialTags += variantsMaterial.get(i);
          else
            materialTags += variantsMaterial.get(i) + ", ";
        }
        List<VariantsObjDetail> variantsTextures = controller.getVariantsController().getListVariants("texture");
        String textureTags = "";
        for (int i = 0; i <= variantsTextures.size() - 1; i++) {

          if (i == variantsTextures.size() - 1)
            textureTags += variantsTextures.get(i);
          else
            textureTags += variantsTextures.get(i) + ", ";
        }

      }

      color = controller.getVariantsController() != null &&
          !TextUtils.isEmpty(firstVariant.getColor()) ? firstVariant.getColor() : "";
      size = (firstVariant != null && !TextUtils.isEmpty(firstVariant.getSize())) ?
          firstVariant.getSize() : "";
      material = firstVariant != null && !TextUtils.isEmpty(firstVariant.getMaterial()) ?
          firstVariant.getMaterial() : "";
      texture = firstVariant != null && !TextUtils.isEmpty(firstVariant.getTexture()) ?
          firstVariant.getTexture() : "";

      brand = controller.getProductDetailDto().getProductInfo() != null &&
          !TextUtils.isEmpty(controller.getProductDetailDto().getProductInfo().getBrand()) ?
          controller.getProductDetailDto().getProductInfo().getBrand() : "";
      categoryName = controller.getProductDetailDto().getProductInfo() != null &&
          !TextUtils.isEmpty(controller.getProductDetailDto().getProductInfo().getCategoryName()) ?
          controller.getProductDetailDto().getProductInfo().getCategoryName() : "";


      // Kept in fields so they match the variant that was last tracked.
      actualColorTag = color;
      actualMaterial = material;
      actualTexture = texture;

      String productName = data.getProductInfo().getDisplayName() != null &&
          !TextUtils.isEmpty(data.getProductInfo().getDisplayName()) ?
          data.getProductInfo().getDisplayName() : "";

      String gifiFlag = "N";

      // The gift flag is "Y" only when a gift is selected and it has a non-empty associated SKU.
      String giftId = "";
      if (controller.getGiftSelected() != null) {
        giftId = controller.getGiftSelected().getAssociatedSkuId() != null &&
            !TextUtils.isEmpty(controller.getGiftSelected().getAssociatedSkuId()) ?
            controller.getGiftSelected().getAssociatedSkuId() : "";
        gifiFlag = giftId.isEmpty() ? "N" : "Y";
      }
      // Resolved price is the promo price if above 0, else the list price if above 0, else the
      // product price. The reported list price is the product price if above 0, else the list
      // price. For example, product 500, list 600 and promo 450 send 450 and 500, while an empty
      // product price with list 600 and no promo sends 600 and 600.
      if (data.getProductInfo().getProductPrice() != null && data.getProductInfo().getProductPrice() > 0) {
        tempPrice = data.getProductInfo().getProductPrice();
        tempListPrice = data.getProductInfo().getProductPrice();

      }

      if (data.getProductInfo().getListPrice() != null && data.getProductInfo().getListPrice() > 0) {
        tempPrice = data.getProductInfo().getListPrice();
        if (tempListPrice == 0)
          tempListPrice = data.getProductInfo().getListPrice();

      }


      if (data.getProductInfo().getPromoPrice() != null && data.getProductInfo().getPromoPrice() > 0) {

        tempPrice = data.getProductInfo().getPromoPrice();
      }

      // This rewrites the fromPDP field itself, so later calls compare the readable label instead
      // of the original origin code. For example, "clp" with category "Shoes" becomes
      // "Shoes|principal". Every check ignores case except "order_other_options".
      if (fromPDP.equalsIgnoreCase("clp")) {
        fromPDP = categoryName + "|principal";
      } else if (fromPDP.equalsIgnoreCase("shopping bag")) {
        fromPDP = getString(R.string.my_bag_tag);
      } else if (fromPDP.equalsIgnoreCase(getString(R.string.save_for_later))) {
        fromPDP = getString(R.string.save_products_tag);
      } else if (fromPDP.equalsIgnoreCase("order_detail")) {
        fromPDP = getString(R.string.Track_pdp_from_myorders);
      } else if (fromPDP.equals("order_other_options")) {
        fromPDP = getString(R.string.Track_pdp_from_other_options);
      }
      // Stock is reported as the text currently shown, or empty if nothing is shown.
      if (!TextUtils.isEmpty(txtStock.getText().toString())) {
        stock = txtStock.getText().toString();
      }

      // The sponsored flag is read before it is cleared below, so only this tracked view is sent
      // with "RM".
      SharedPreferences preference = AppContext.getInstance().getContext().getSharedPreferences("PDPViewed", Context.MODE_PRIVATE);
      boolean isSponsored = preference.getBoolean("sponsored", false);
      String sponsoredType = isSponsored ? "RM" : "";
      productId = controller.getProductDetailDto().getProductInfo().getProductId();
      // The search suggestion and landing category are sent only when the origin label contains
      // "Search", matched case-sensitively. Otherwise the term is empty.
      TrackingManager.getInstance().trackProductDetail(fromPDP, provider, categoryName, productId, brand, controller.getCurrentSKU(), color, size,
          material, texture, giftId, String.valueOf(tempPrice), String.valueOf(tempListPrice), productName, gifiFlag,
          controller.getProductDetailDto() != null && controller.getProductDetailDto().getProductInfo() != null ?
              controller.getProductDetailDto().getProductInfo().getBreadCrumb() : "",
          fromPDP.contains("Search") ? SearchBarModel.getInstance().getSearchSuggestion() : termSearched,
          fromPDP.contains("Search") ? SearchBarModel.getInstance().getLandingCatPdp() : "",
          stock,
          sponsoredType);
      // The view-item event uses the same resolved origin and stock as the product detail event.
      controller.sendViewItemEvent(fromPDP, stock, fromPDP.contains("Search") ? SearchBarModel.getInstance().getSearchSuggestion() : "", controller.getProductDetailDto().getProductInfo().hasZaldeNexData(), false, "");

      // the sponsored flag only applies to the first tracked view
      SharedPreferences sharedPreferences = AppContext.getInstance().getContext().getSharedPreferences("PDPViewed", Context.MODE_PRIVATE);
      sharedPreferences.edit();
      SharedPreferences.Editor editorShared = sharedPreferences.edit();
      editorShared.putBoolean("sponsored", false);
      editorShared.apply();
    }

  }


  @Override
  public void setBanner(Integer resourceId) {
    // A null resource leaves the current header as it is. Inflating without attaching keeps the
    // parent's layout params, and the old header is cleared before the new one is added.
    if (resourceId != null) {
      LayoutInflater inflater = LayoutInflater.from(getActivityContext());

      FrameLayout parent = rootView.findViewById(R.id.custom_header_pdp);
      View header = inflater.inflate(resourceId, parent, false);
      parent.removeAllViews();
      parent.addView(header);
    }
  }

  @Override
  public void setPriceColor(Integer colorRes) {
    // Calls made before the price section exists are ignored.
    if (pdpPricesSectionView == null) return;
    pdpPricesSectionView.setPriceColor(colorRes);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Presenter customization runs before the carousel is attached.
    if (pdpCustomizablePresenter != null) {
      pdpCustomizablePresenter.customizeView();
    }
    // The review carousel needs both remote flags to be on, and it reads data, so data must be set
    // before the view is created. replace keeps a recreated view from stacking carousels.
    if (FirebaseManager.getInstance().getBooleanRemoteConfiguration(
        FirebaseManager.RemoteConfiguration.enableUGC)
        && FirebaseManager.getInstance().getBooleanRemoteConfiguration(
        FirebaseManager.RemoteConfiguration.enableUGCPdp)) {
      Bundle args = new Bundle();
      args.putBoolean("showUploadContent", false);
      args.putString("productIdKey", data.getProductInfo().getProductId());
      BazaarVoiceCarouselFragment bazaarVoiceCarouselFragment
          = new BazaarVoiceCarouselFragment();
      bazaarVoiceCarouselFragment.setArguments(args);
      getChildFragmentManager()
          .beginTransaction()
          .replace(R.id.child_fragment_container,
              bazaarVoiceCarouselFragment)
          .commit();
    }
  }

  @Override
  public void hideRecommendations () {
    carouselSectionView.setVisibility(View.GONE);
  }

  @Override
  public void setAllCaps() {

    characteristicsSectionView.setAllCaps();
    promotionSectionView.setAllCaps();
    headInfoSectionView.setAllCaps();
    TextView views = (TextView) rootView.findViewById(R.id.tvFreeShipping);
    PdpUtils.setValidatedCaps(views);
    PdpUtils.setValidatedCaps(txtPromo);
    PdpUtils.setValidatedCaps(txtDisponibility);
    PdpUtils.setValidatedCaps(quantityPDP);
    PdpUtils.setValidatedCaps(btnPayNow);
    PdpUtils.setValidatedCaps(btnAddBag);
    PdpUtils.setValidatedCaps(lblEdd);
    PdpUtils.setValidatedCaps(txtDescription);
    PdpUtils.setValidatedCaps(txtPaymentOptions);
    policySectionView.setAllCaps();
    PdpUtils.setValidatedCaps(txtCharacteristics);
    PdpUtils.setValidatedCaps(btnCancel);
    PdpUtils.setValidatedCaps(btnAddMyBagGiftRegistry);
    PdpUtils.setValidatedCaps(textExpressDelivery);
    PdpUtils.setValidatedCaps(min_amount);
    PdpUtils.setValidatedCaps(txtAddressPdp);
    PdpUtils.setValidatedCaps(txtAddressNickname);
    PdpUtils.setValidatedCaps(txtEddRange);
    PdpUtils.setValidatedCaps(txtStock);
    PdpUtils.setValidatedCaps(txtFitAnalytics);
  }

  @Override
  public void hideRank() {
    rootView.findViewById(R.id.lnRaiting).setVisibility(View.GONE);
  }

  @Override
  public void colorButtons(int mainColor, int btnPayNowColor, int btnAddIntoBagColor) {

    // Default backgrounds are applied first. A non-zero drawable id then overrides them, and 0
    // keeps the default.
    ColorStateList blackColor = getActivityContext().getColorStateList(R.color.black);
    // This holds a drawable resource id, not a color value.
    int grayColor = R.drawable.button_white_border_gray;

    btnPayNow.setBackgroundTintList(blackColor);
    btnAddBag.setBackgroundResource(grayColor);
    btnAddMyBagGiftRegistry.setBackgroundResource(grayColor);
    btnAcept.setBackgroundTintList(blackColor);

    btnAddBagDigital.setBackgroundTintList(blackColor);

    if (btnPayNowColor != 0) {
      btnPayNow.setBackground(getResources().getDrawable(btnPayNowColor));
    }

    if (btnAddIntoBagColor != 0) {
      btnAddBag.setBackground(getResources().getDrawable(btnAddIntoBagColor));
      btnAddMyBagGiftRegistry.setBackground(getResources().getDrawable(btnAddIntoBagColor));
    }
  }

  @Override
  public void setTextButtonColor(int textColor) {
    // The text appearance is applied first because it resets the text color from the style.
    // textColor is a color resource id.
    btnAddBag.setTextAppearance(R.style.ButtonTextBlack);
    btnAddBag.setTextColor(getResources().getColor(textColor));
  }

  @Override
  public void setDotsColor(int dotsColorSelected, int dotsColorUnselected) {
    // The colors are stored even when the gallery does not exist yet. The gallery is only updated
    // if it is present.
    this.dotsColor = dotsColorSelected;
    this.dotsColorUnselected = dotsColorUnselected;
    if (galleryProductView != null)
      galleryProductView.updateDotColors(dotsColorSelected, dotsColorUnselected);
  }

  @Override
  public void setVariantSizeColor(int resourceId) {
    // This only stores the resource. No view is updated here.
    this.sizeButtonColor = resourceId;
  }

  @Override
  public void hideOpinions() {
    ratingAndReviewsSectionView.changeVisibility(false);
  }

  @Override
  public void addFinalMargin() {
    ViewGroup.MarginLayoutParams layoutParams =
        (ViewGroup.MarginLayoutParams) promotionSectionView.getLayoutParams();
    // These margins are raw pixels, not dp.
    layoutParams.setMargins(0, 32, 0, 40);
    promotionSectionView.requestLayout();
  }

  @Override
  public void GetObject(EstimatedDeliveryDateDto eddDto, String origin) {
    // ASA handling needs a flag, an attached fragment and the value "true" in any case. Any other
    // value leaves btAsa unchanged.
    if (eddDto != null && eddDto.getBtAsaFlag() != null) {
      if (getContext() != null) {
        if (eddDto.getBtAsaFlag().toLowerCase().equals("true")) {
          btAsa = true;
          loadFlags(rootView, true, eddDto);

          // The analytics event is published only after the flags are loaded for the ASA case.
          Bundle bundleASA = BundleUtil.getInstance().getASA_FLAG(eddDto, origin);
          TrackingManager.setSectionG4Param(bundleASA, "Ecommerce");
          LiverpoolAnalytics.publish(getContext().getString(R.string.event_name), bundleASA, getContext());

        }
      }
    }

  }

  /**
   * Zip code and nickname are written together to "WaysToPDP". apply writes asynchronously.
   */
  public void saveCP(String cp, String labelCp) {
    SharedPreferences localStorage = AppContext.getInstance().getContext().getSharedPreferences("WaysToPDP", Context.MODE_PRIVATE);
    SharedPreferences.Editor editorLocal = localStorage.edit();
    editorLocal.putString("zipCode", cp);
    editorLocal.putString("nickName", labelCp);
    editorLocal.apply();
  }

  @Override
  public void onChangeStore(String nameStore) {
    // The store name is appended right after the label text, then inventory is reloaded for the
    // new store.
    titleCC.setText(AppContext.getInstance().getContext().getString(R.string.cc_inventario) + nameStore);
    reloadInfoInventory(true);
  }

  public void showServicesInstall() {
    boolean hasWaranty = false;
    boolean hasComfort = false;
    boolean hasDeliv = false;
    boolean btnServicesVisible = false;

    // Warranty counts for "si", "yes" or "true" in any case. Comfort and delivery count for any
    // non-empty value except "no aplica". The install row is shown only if one of them counts and
    // appointments are enabled.
    if (!TextUtils.isEmpty(data.getProductInfo().getWarrantyService()))
      hasWaranty = (data.getProductInfo().getWarrantyService().toLowerCase().equals("si")
          || data.getProductInfo().getWarrantyService().toLowerCase().equals("yes")
          || data.getProductInfo().getWarrantyService().toLowerCase().equals("true")) ? true : false;

    if (!TextUtils.isEmpty(data.getProductInfo().getComfortService()))
      hasComfort = data.getProductInfo().getComfortService().toLowerCase().equals("no aplica") ? false : true;

    if (!TextUtils.isEmpty(data.getProductInfo().getDeliveryPolicy()))
      hasDeliv = data.getProductInfo().getDeliveryPolicy().toLowerCase().equals("no aplica") ? false : true;

    if (hasWaranty || hasComfort || hasDeliv) {
      if (isCitasEnabled())
        btnServicesVisible = true;
    }

    lyInstall = rootView.findViewById(R.id.ly_install);
    lyInstall.setVisibility(btnServicesVisible ? View.VISIBLE : View.GONE);

    TextView txtGoToInstall = lyInstall.findViewById(R.id.txt_services_install_go_services);
    // The listener is removed while the row is hidden, so a hidden row never opens install
    // services.
    txtGoToInstall.setOnClickListener(btnServicesVisible ? view -> goToInstallServices() : null);
  }
}

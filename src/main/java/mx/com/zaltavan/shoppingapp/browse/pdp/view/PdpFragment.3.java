package mx.com.zaltavan.shoppingapp.browse.pdp.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.fitanalytics.webwidget.FITAWebWidgetHandler;

import fr.arnaudguyon.tabstacker.TabStacker;
import java.util.List;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.Flag;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductDetailDto;
import mx.com.zaltavan.atgadapterclient.dto.common.MinPiecesObject;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.interfaces.ChangeAddressSelectedInterface;
import mx.com.zaltavan.shoppingapp.browse.interfaces.ChangeStoreSelectedInterface;
import mx.com.zaltavan.shoppingapp.browse.interfaces.CustomPdpInterface;
import mx.com.zaltavan.shoppingapp.browse.interfaces.DeliveryDateInterface;
import mx.com.zaltavan.shoppingapp.browse.pdp.basic.ProductFlagsView;
import mx.com.zaltavan.shoppingapp.browse.pdp.characteristics.CharacteristicsSectionModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.characteristics.CharacteristicsSectionView;
import mx.com.zaltavan.shoppingapp.browse.pdp.controller.ProductDetailController;
import mx.com.zaltavan.shoppingapp.browse.pdp.gallery.GalleryProductModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.gallery.GalleryProductView;
import mx.com.zaltavan.shoppingapp.browse.pdp.gift_by_amount.GiftByAmountModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.gift_by_amount.GiftByAmountSectionView;
import mx.com.zaltavan.shoppingapp.browse.pdp.gift_incuded.GiftWithPurchaseSectionView;
import mx.com.zaltavan.shoppingapp.browse.pdp.head_info.HeadInfoModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.head_info.HeadInfoSectionView;
import mx.com.zaltavan.shoppingapp.browse.pdp.marketplace.MarketPlaceSectionModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.marketplace.MarketPlaceSectionView;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.DataCustomProduct;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.EstimatedDeliveryDateModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.GiftWithPurchaseModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.ProductBasicDetailsModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.nimi.NimiSectionModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.nimi.NimiSectionView;
import mx.com.zaltavan.shoppingapp.browse.pdp.pdp_prices.PdpPricesSectionView;
import mx.com.zaltavan.shoppingapp.browse.pdp.pdp_prices.PricesSectionModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.policy.PolicySectionModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.policy.PolicySectionView;
import mx.com.zaltavan.shoppingapp.browse.pdp.promotions.PromotionsSectionModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.promotions.PromotionsSectionView;
import mx.com.zaltavan.shoppingapp.browse.pdp.size_recommendation.SizeRecommendationSectionModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.size_recommendation.SizeRecommendationView;
import mx.com.zaltavan.shoppingapp.browse.ratingandreviews.model.RatingsAndReviewSectionModel;
import mx.com.zaltavan.shoppingapp.browse.ratingandreviews.view.ProductReviewFragment;
import mx.com.zaltavan.shoppingapp.browse.ratingandreviews.view.RatingsAndReviewsSectionView;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.firebase.RatingsAndReviewsParam;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.floatingselectstore.SelectMyAddressWithCPFragment;
import mx.com.zaltavan.shoppingapp.floatingselectstore.SelectMyStoreWithCPFragment;

import org.apache.commons.lang3.BooleanUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product detail screen. It receives section models from ProductDetailController through the
 * set*Info callbacks and passes each one to its section view. It also owns the delivery-date,
 * free-shipping and store/address inventory block.
 */
public class PdpFragment extends BaseFragment implements ProductDetailController.DataLoadListener,
        View.OnClickListener,
        ViewPagerEx.OnPageChangeListener, RatingsAndReviewsParam,
        ProductReviewFragment.ReviewAlreadySendedListener, DataCustomProduct, TabStacker.TabStackInterface,
        FITAWebWidgetHandler, CustomPdpInterface.View, DeliveryDateInterface,
        ChangeStoreSelectedInterface {
    private View viewMenuinfoadicional;
    private ProductDetailController controller;
    public ProductDetailDto data;
    private boolean isDigitalProduct;
    private CardView hemCardView;
    private TextView hemTextView;
    String ReleaseDate;
    private MinPiecesObject minPiecesObject;

    private LinearLayout linearEdd;
    private TextView txtEddRange;

    public LinearLayout linearFreeShipping;

    private TextView txtPromo;
    private TextView titleAddress;
    private TextView titleCC;
    private Button btnBuyAddress,btnBuyCC;
    private LinearLayout contentInventoryBT;
    private TextView moreStores;
    private TextView msgCCEdd;
    private TextView changeAddress;
    private TextView msgAddressEdd;

    private MarketPlaceSectionView marketPlaceSectionView;
    private CharacteristicsSectionView characteristicsSectionView;
    private RatingsAndReviewsSectionView ratingAndReviewsSectionView;
    private HeadInfoSectionView headInfoSectionView;
    private ProductFlagsView productFlagsView;
    private GiftByAmountSectionView giftByAmountSectionView;
    private GiftWithPurchaseSectionView giftWithPurchaseSectionView;
    private GalleryProductView galleryProductView;
    private NimiSectionView nimiSectionView;
    private PdpPricesSectionView pdpPricesSectionView;
    private PromotionsSectionView promotionSectionView;
    private PolicySectionView policySectionView;
    private SizeRecommendationView sizeRecommendationView;

    private TextView tomorrow,getDay;
    private TextView lnTxtinfoadicional;
    private TextView tvWallet;

    /**
     * Shows the estimated-delivery row only when a model and its date range are both present. The
     * special-order check runs after the presale branch, so for a special order its text always
     * replaces any presale text set just before.
     */
    public void validateDateVisibility(EstimatedDeliveryDateModel data) {
        if(data != null){
            if(data.getEstimatedDateRange()!= null){
                // For presale items ReleaseDate is read with no null check, so it must be set
                // before this runs.
                if (isPresale()) {
                    if (ReleaseDate.equalsIgnoreCase("El envío se realizará cuando el artículo este disponible")) {
                        updateViewForPresale("El envío se realizará cuando el artículo este disponible");
                    } else {
                        // The minimum-pieces EDD replaces the generic "available" message only
                        // when the range is exactly that message and the EDD is non-empty.
                        if (data.getEstimatedDateRange().equalsIgnoreCase("El envío se realizará cuando el artículo este disponible") && minPiecesObject != null && !TextUtils.isEmpty(minPiecesObject.getEdd()) && !minPiecesObject.getEdd().isEmpty()) {
                            updateViewForPresale(minPiecesObject.getEdd());
                        } else if (ReleaseDate.contains("Fecha de Lanzamiento ")){
                            updateViewForPresale(ReleaseDate);
                        }
                    }
                }
                if (controller.isSpecialOrder) {
                    updateViewForPresale("El envío se realizará cuando el artículo este disponible");
                }
            }
        }
    }

    /**
     * Shows the row with a fixed text and removes its click listener, so a presale or
     * special-order date cannot be tapped. A null text leaves the row unchanged. The tracking call
     * reads data.getProductInfo(), so data must already be loaded.
     */
    private void updateViewForPresale(String text) {
        if (text != null) {
            txtEddRange.setVisibility(View.VISIBLE);
            linearEdd.setVisibility(View.VISIBLE);
            txtEddRange.setText(text);
            linearEdd.setOnClickListener(null);
            // Tracks the text actually displayed, read back from the view, with "PDP" as the
            // screen and "Llegada" as the label.
            TrackingManager.getInstance().trackFEE("", txtEddRange.getText().toString(), "", data.getProductInfo().getDefaultSkuId(), data.getProductInfo().getProductId(), "PDP", Utilities.priceValidated(data.getProductInfo()), data.getProductInfo().getDisplayName(), "Llegada");

        }
    }

    /**
     * The remote flag is a nullable Boolean. It is null-checked before it is returned so that
     * unboxing cannot throw, and a missing value means free shipping is off.
     */
    public boolean isEnableFreeShipping() {
        if (FirebaseManager.getInstance().isFreeShippingAvailableListener() != null) {
            return FirebaseManager.getInstance().isFreeShippingAvailableListener();
        }
        return false;
    }
    /**
     * Only the first flag named "presale" (case-insensitive) decides. Later duplicates are
     * ignored, and no such flag means false. getFlags() must not be null.
     */
    private boolean isPresale() {
        for (Flag flag : data.getProductInfo().getFlags()) {
            if (flag.getName().equalsIgnoreCase("presale")) {
                return flag.getValue() ? true : false;
            }
        }
        return false;
    }

    /**
     * Same rule as isPresale, using the "limitedPieces" flag.
     */
    private boolean isLimited() {
        for (Flag flag : data.getProductInfo().getFlags()) {
            if (flag.getName().equalsIgnoreCase("limitedPieces")) {
                return flag.getValue() ? true : false;
            }
        }
        return false;
    }



    /**
     * Binds the inventory, EDD, hem and free-shipping views of the given content. It runs again
     * from the address-change callbacks with onlyInventory set to true, which is why every lookup
     * and listener is set again on each call. setOnClickListener replaces the old listener instead
     * of stacking it.
     */
    public void showPdpBasicInfo(View content, final ProductBasicDetailsModel basicDetailsModel, boolean onlyInventory) {

        getDay = content.findViewById(R.id.txt_get_today);
        tomorrow = content.findViewById(R.id.txt_tomorrow);
        moreStores = content.findViewById(R.id.moreStores);
        msgCCEdd = content.findViewById(R.id.msgCCEdd);
        changeAddress = content.findViewById(R.id.changeAddress);
        msgAddressEdd = content.findViewById(R.id.msgAddressEdd);
        btnBuyCC = content.findViewById(R.id.btnBuyCC);
        btnBuyAddress = content.findViewById(R.id.btnBuyAddress);
        titleAddress = content.findViewById(R.id.titleAddress);
        titleCC = content.findViewById(R.id.titleCC);
        contentInventoryBT = content.findViewById(R.id.contentInventoryBT);

        // Opens store selection in inventory mode for the current product and variant. isItr is
        // true only when a favorite store id is set. The dialog cannot be dismissed by tapping
        // outside or pressing back.
        moreStores.setOnClickListener(v -> {
            SelectMyStoreWithCPFragment frag = new SelectMyStoreWithCPFragment();

            frag.isItr = !TextUtils.isEmpty(SelectedStore.getInstance().idFavoriteStore);
            frag.type = "inventory";
            frag.productId = data.getProductInfo().getProductId();
            frag.sku = controller.getCurrentVariant().getSku();
            frag.isAvailabityStore = true;
            frag.show(AppContext.getInstance().getCurrentActivity()
                    .getSupportFragmentManager(), "SelectMyStoreWithCPFragment");
            frag.setCancelable(false);
        });
        msgCCEdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectMyStoreWithCPFragment frag = new SelectMyStoreWithCPFragment();
                frag.show(AppContext.getInstance().getCurrentActivity().getSupportFragmentManager(), "SelectMyStoreWithCPFragment");
            }
        });
        changeAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After the user picks a new address, the same content is rendered again in
                // inventory-only mode so that availability reflects that address.
                SelectMyAddressWithCPFragment frag = new SelectMyAddressWithCPFragment(new ChangeAddressSelectedInterface() {
                    public void onChangeAddress() {
                        showPdpBasicInfo(content, basicDetailsModel, true);
                    }
                });

                frag.show(AppContext.getInstance().getCurrentActivity().getSupportFragmentManager(), "SelectMyAddressWithCPFragment");
            }
        });
        msgAddressEdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectMyAddressWithCPFragment frag = new SelectMyAddressWithCPFragment(new ChangeAddressSelectedInterface() {
                    public void onChangeAddress() {
                        // Marked before the re-render so that the refreshed block sees the flag
                        // already set.
                        SelectedStore.getInstance().requiredComplete = true;
                        showPdpBasicInfo(content, basicDetailsModel, true);
                    }
                });
                frag.show(AppContext.getInstance().getCurrentActivity().getSupportFragmentManager(), "SelectMyAddressWithCPFragment");
            }
        });
        reloadInfoInventory(onlyInventory);
        lnTxtinfoadicional = content.findViewById(R.id.lnTxtinfoadicional);
        viewMenuinfoadicional = content.findViewById(R.id.viewMenuinfoadicional);
        hemCardView = content.findViewById(R.id.hem_cardview);
        hemTextView = content.findViewById(R.id.hem_textview);
        linearFreeShipping = content.findViewById(R.id.ln_shipping_free);
        txtPromo = (TextView)content.findViewById(R.id.tv_promo);

        JSONObject jsonObject = null;
        if (FirebaseManager.getInstance().getJsonRemoteConfiguration(FirebaseManager.RemoteConfiguration.highlightedBrand) != null){
            jsonObject = FirebaseManager.getInstance().getJsonRemoteConfiguration(FirebaseManager.RemoteConfiguration.highlightedBrand);
        }
        if (jsonObject != null) {
            // A malformed remote-config node is logged and skipped, so the rest of this setup
            // still runs.
            try {
                Utilities.jsonArrayToStringList(jsonObject.getJSONArray(getContext().getString(R.string.plp_highlighted_brands_node)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The hem card is only ever made visible here. With no hem service text it keeps its
        // layout visibility.
        if (data.getProductInfo().getHemService() != null && !TextUtils.isEmpty(data.getProductInfo().getHemService())) {
            hemCardView.setVisibility(View.VISIBLE);
            hemTextView.setText(data.getProductInfo().getHemService());


        }

        // Free shipping needs the remote flag enabled, a non-digital product, and a product not
        // marked as imported. A null importation value counts as not imported.
        boolean isFreeShipping = isEnableFreeShipping() && !isDigitalProduct && !BooleanUtils.isTrue(controller.getProductDetailDto().getProductInfo().getImportationProduct());
        linearFreeShipping.setVisibility(isFreeShipping ? View.VISIBLE : View.GONE);
        tvWallet = content.findViewById(R.id.txt_wallet_pdp);

        showPromo();
        loadFlags(content, false, null);
        LoadDataAdapter();
    }

    @Override
    public void setPolicyInfo(PolicySectionModel model) {
        policySectionView.updateContent(model);

    }

    @Override
    public void setPromotionsInfo(PromotionsSectionModel model) {
        promotionSectionView.updateContent(model);
    }

    @Override
    public void setCharacteristicInfo(CharacteristicsSectionModel model) {
        characteristicsSectionView.updateContent(model);
    }


    @Override
    public void setRatingsAndReviewsInfo(RatingsAndReviewSectionModel model) {
        ratingAndReviewsSectionView.updateContent(model);
    }

    @Override
    public void setHeadInfo(HeadInfoModel model) {
        // Only the head section tolerates a missing view. The other setters assume their section
        // views already exist when the controller calls back.
        if (headInfoSectionView != null)
            headInfoSectionView.updateContent(model);
    }

    @Override
    public void setFlagsInfo(List<Flag> flags) {
        productFlagsView.updateModel(flags);
    }

    @Override
    public void setGiftByAmountInfo(GiftByAmountModel model) {
        giftByAmountSectionView.updateModel(model);
    }

    @Override
    public void setGiftWithPurchaseInfo(GiftWithPurchaseModel model) {
        giftWithPurchaseSectionView.updateContent(model);
    }

    @Override
    public void setPricesInfo(PricesSectionModel model) {
        pdpPricesSectionView.updateModel(model);
    }

    @Override
    public void setGalleryProductInfo(GalleryProductModel model) {
        galleryProductView.updateModel(model);
    }


    @Override
    public void setNimiInfo(NimiSectionModel model) {
        nimiSectionView.updateModel(model);
    }

    @Override
    public void setMarketPlaceInfo(MarketPlaceSectionModel model) {
        marketPlaceSectionView.updateModel(model);
    }

    @Override
    public DetailSellerFragment.DetailSellerModel getSellerData() {
        return marketPlaceSectionView.getSellerData();
    }

    @Override
    public void setSizeRecommendationInfo(SizeRecommendationSectionModel model) {
        sizeRecommendationView.update(model);
    }

}

/*
 * Shows a product collection screen: it fetches the collection named by the productId argument
 * through PdpGIDController and fills a deduplicated image gallery, price range, digital-wallet
 * note, one row per member product and a related or recommended carousel. Member rows live in
 * productsInfoCustoms, which fillData builds once, updateModel can replace and itemAcept patches
 * when onResume finds a product configured elsewhere and left in AppContext global params under
 * the objCollection keys. Adding to bag tracks each selected row, then adds the collection or
 * first requests stock for Big Ticket rows. Sharing saves the share image to the external cache,
 * falling back to a text-only share.
 */
package mx.com.zaltavan.shoppingapp.groupid.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.DeliveryDateInfo;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.Gift;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductDetailDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductInfo;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.SharingDataDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.VariantsInfo;
import mx.com.zaltavan.atgadapterclient.dto.browse.recomendations.RecommendedItem;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.AddedCollectionDto;
import mx.com.zaltavan.atgadapterclient.dto.collection.CollectionDto;
import mx.com.zaltavan.atgadapterclient.dto.collection.Prices;
import mx.com.zaltavan.atgadapterclient.dto.collection.ProductInfoImages;
import mx.com.zaltavan.atgadapterclient.dto.collection.ProductsInfo;
import mx.com.zaltavan.atgadapterclient.params.browse.SharingDataParams;
import mx.com.zaltavan.atgadapterclient.params.browse.SkuListStockAvailabilityParams;
import mx.com.zaltavan.atgadapterclient.params.collection.CollectionParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.pdp.controller.GalleryPageWidget;
import mx.com.zaltavan.shoppingapp.browse.pdp.controller.ListenerGallery;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.DynamicAttributesModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.GalleryPdpObject;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.MultimediaObjectModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.view.DescriptionFragmentPDP;
import mx.com.zaltavan.shoppingapp.browse.pdp.view.GalleryActivity;
import mx.com.zaltavan.shoppingapp.browse.pdp.view.RaitingActivity;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.Loading;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.FacebookEventsManager;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.models.AddToCartEventModel;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.CarouselProducts;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.CarouselProductsListener;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.model.CarouselModel;
import mx.com.zaltavan.shoppingapp.common.widgets.gridproducts.GridProductsView;
import mx.com.zaltavan.shoppingapp.common.widgets.gridproducts.GridProductsViewBuilder;
import mx.com.zaltavan.shoppingapp.groupid.controller.PdpGIDController;
import mx.com.zaltavan.shoppingapp.groupid.model.ProductsInfoCustom;
import mx.com.zaltavan.shoppingapp.searchbar.model.SearchBarModel;
import mx.com.zaltavan.shoppingapp.utils.GroupByTagger;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;
import mx.com.zaltavan.uicomponents.ViewTooltip;

/**
 * Fragment shown inside a TabStacker tab. Its fields keep the loaded collection and the member
 * rows, so when only the view is rebuilt, onCreateView can refill from them without another
 * request.
 */
public class PdpGIDFragment extends BaseFragment implements TabStacker.TabStackInterface {

    /**
     * Tracking tag shared by every instance and registered with the base class in the constructor.
     */
    private static String TagTracking = Constants.TagsTracking.COLLECTION.tag();

    /**
     * Starts from the isMac argument, but loadData and fillData overwrite it from the collection
     * group type, so after loading it is true only for a "MAC Collection" group, in any letter
     * case.
     */
    Boolean isMac = false;
    String productId = "";
    public View view = null;
    PdpGIDController pdpGIDController = null;
    /**
     * Null until the loadData callback stores a response, and reset to null at the start of every
     * loadData. onCreateView checks it to choose between fetching and refilling from memory.
     */
    CollectionDto collectionDto = null;
    /**
     * Gallery slides: an optional video slide first, then one slide per image. urlImages holds
     * only the image URLs, so the two lists differ in length by one when a video is present and by
     * zero otherwise.
     */
    private List<GalleryPdpObject> list = new ArrayList<GalleryPdpObject>();
    private ArrayList<String> urlImages = new ArrayList<String>();

    TextView txtProductIdGID = null;
    TextView txtDisplayNameGID = null;
    TextView txtDescription = null;
    ImageView btnShare = null;
    Button btnAddMyBag = null;
    LinearLayout lnDescription = null;
    private LinearLayout lnPrincipal = null;
    private LinearLayout carrouselMoreViews = null;

    private GalleryPageWidget sliderLayout = null;
    private LinearLayout bannerSlider;
    private RecyclerView recyclerView = null;
    /**
     * One row per collection product, in server order. fillData builds it only while empty,
     * updateModel swaps in the controller's list, and itemAcept replaces the row whose product id
     * matches a product configured on another screen.
     */
    private List<ProductsInfoCustom> productsInfoCustoms = new ArrayList<>();
    private PagerIndicator customIndicator = null;
    /**
     * Becomes true once a product configured elsewhere has been applied. onCreateView reads it to
     * treat the collection as having an accepted item even when no row reports itself selected.
     */
    private boolean onceCheckProduct = false;
    // Scroll principal
    NestedScrollView nestedScrollView = null;
    /**
     * Origin passed as the first argument of the product detail tracking call; empty when the
     * arguments lack "fromPdp".
     */
    private String fromPDP = "";


    GridProductsView gridProductsView;

    /**
     * Product detail taken from global param "objCollection". itemAcept reads its min and max
     * prices, and trackEventProductDetail reads its breadcrumb when it is non-null.
     */
    private ProductDetailDto productDetailDtoCollection;

    // Held here so the share image target stays reachable while it loads.
    private Target shareTarget = null;

    // constructor
    public PdpGIDFragment() {
        super();
        setTAG(TagTracking);
    }

    /**
     * Inflates the layout, reads the arguments, binds views and the controller, then either
     * fetches the collection or rebuilds the screen from the DTO kept in this instance.
     * getArguments() is dereferenced without a null check, so the fragment must be created with an
     * arguments bundle.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        interactionListener.initCustomHeader(false, true, true, true, true,"", false);
        interactionListener.showNavigation(true);
        view = inflater.inflate(R.layout.fragment_pdp_gid, container, false);
        // read arguments
        Bundle args = getArguments();
        showBottomNavigation(false);
        // An absent "fromPdp" key yields an empty string, so tracking never receives null for the
        // origin from this path.
        if(args.containsKey("fromPdp")){
            fromPDP = args.getString("fromPdp");
        }else {
            fromPDP = "";
        }
        // Bundle.getBoolean returns false when the key is missing, and getString returns null,
        // which loadData would then send as the collection id.
        isMac = args.getBoolean("isMac");
        productId = args.getString("productId");

        pdpGIDController = new PdpGIDController(AppContext.getInstance().getContext());
        // The controller gets a back-reference to this fragment and, a few lines below, the
        // recycler. Both are assigned before loadData or fillData hand work to the controller.
        pdpGIDController.pdpGIDFragment = this;


        //initialization of the views
       customIndicator = (PagerIndicator) view.findViewById(R.id.custom_indicator);
        txtProductIdGID = (TextView) view.findViewById(R.id.txtProductIdGID);
        txtDisplayNameGID = (TextView) view.findViewById(R.id.txtDisplayNameGID);
        txtDescription = (TextView) view.findViewById(R.id.txtDescription);
        btnShare = (ImageView) view.findViewById(R.id.btnShare);
        btnAddMyBag = (Button) view.findViewById(R.id.btnAddMyBag);
        lnDescription = (LinearLayout) view.findViewById(R.id.lnDescription);
        lnPrincipal = (LinearLayout) view.findViewById(R.id.lnPrincipal);
        carrouselMoreViews = view.findViewById(R.id.carrouselMoreViews);
        nestedScrollView = (NestedScrollView) view.findViewById(R.id.scrollView);

        //event for views
        btnShare.setOnClickListener(showShare);
        btnAddMyBag.setOnClickListener(addMyBag);
        lnDescription.setOnClickListener(showDescription);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerCollections);
        // Nested scrolling is off so the product list scrolls as part of the outer
        // NestedScrollView instead of inside its own scroll area.
        recyclerView.setNestedScrollingEnabled(false);
        pdpGIDController.recyclerView = this.recyclerView;
        bannerSlider = (LinearLayout) view.findViewById(R.id.gallery_slider);

        // A DTO already present means the view is being rebuilt for an instance that loaded
        // before, so the screen is filled from memory and no request is sent.
        if (collectionDto == null) {
            // Load collection detail
            loadData();
        } else {
            // With no pending "objCollection" the flag comes from the existing rows: it becomes
            // true when any row is selected or when onceCheckProduct is already set. Example: rows
            // [unselected, selected] give true at index 1; an empty list gives false regardless of
            // onceCheckProduct, because the loop body never runs.
            productDetailDtoCollection = (ProductDetailDto) AppContext.getInstance().getGlobalParams().get("objCollection");
            boolean itemAcept = false;
            if(productDetailDtoCollection == null){
                for (int i =0 ;i < productsInfoCustoms.size();i++){
                    if(productsInfoCustoms.get(i).isSelected()){
                        onceCheckProduct = true;
                        itemAcept = true;
                    }
                    if(onceCheckProduct){
                        itemAcept = true;
                    }
                }
            }else {
                // A pending configured product is applied to its matching row before filling.
                // itemAcept also clears the global params it reads, including "objCollection".
                itemAcept = itemAcept(false);
            }
            fillData(itemAcept, false);
        }
        return view;
    }

    // Adding the collection to bag
    public void addCollectionToBag() {
        pdpGIDController.addProductsBagGID(new PdpGIDController.DataLoadListener() {
            @Override
            public void onDataLoadFinished(AtgAdapterDto data, AtgAdapterClient.Operation operation) {

                if (data != null) {
                    interactionListener.bagAnimationUpdate();
                    AddedCollectionDto addedCollectionDto = (AddedCollectionDto) data;


                    showDoneAlertNotification(getString(R.string.pdp_gid_add_bag_message), 0);
                }

            }
        }, isMac, collectionDto.getProductId());
    }

    /**
     * Shows an error notification through the base fragment, so code outside this class can report
     * a failure on this screen.
     */
    public void showErrorAlert(String description) {
        showErrorAlertNotification(description);
    }

    // View action for share the actual collection
    public void ShareAction() {

        ScreenManager.getInstance().showProgressDialog(getString(R.string.share_prepare_string), R.id.fragment_container);
        SharingDataParams params = new SharingDataParams();
        params.setProductId(collectionDto.getProductId());
        params.setIsPdp("false");
        pdpGIDController.getLinkShare(new PdpGIDController.DataLoadListener() {
            @Override
            public void onDataLoadFinished(AtgAdapterDto data, AtgAdapterClient.Operation operation) {

                if (data != null) {
                    SharingDataDto response = (SharingDataDto) data;
                    // Picasso receives the Target assigned into shareTarget in the same
                    // expression, so the field refers to it for as long as the load runs.
                    Picasso.get().load(response.getSkuLargeImage()).into(shareTarget = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            // The image is written into the app's external cache directory as
                            // "<productId>.png", so sharing the same collection again overwrites
                            // the previous file.
                            File path = new File(getContext().getExternalCacheDir(), ".");
                            if (!path.exists()) {
                                path.mkdirs();
                            }
                            File png = new File(path, collectionDto.getProductId() + ".png");
                            FileOutputStream fos = null;
                            try {
                                fos = new FileOutputStream(png);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                // When the file cannot be opened, the share still proceeds as text
                                // only by reusing the failure callback, and the method returns
                                // before compress would be handed a null stream.
                                onBitmapFailed(e, null);
                                return;
                            }
                            // PNG is lossless, so Android ignores the quality value of 100 for
                            // this format.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);


                            try {
                                fos.flush();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            // Dialog removal is wrapped in try so an exception there cannot stop
                            // the share intent from being sent.
                            try {
                                ScreenManager.getInstance().deleteProgressDialog();
                            } catch (Exception e) {

                            }

                            // Share text is the share URL, a newline, then the product display
                            // name; the same text is sent in the fallback share.
                            String shareText = response.getShareUrl() + "\n" + response.getProductDisplayName();
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("image/*");

                            // The authority is the package name plus ".provider". It must match a
                            // FileProvider declared in the manifest, or getUriForFile throws
                            // IllegalArgumentException and no chooser opens.
                            Uri contentUri = FileProvider.getUriForFile(AppContext.getInstance().getContext(), AppContext.getInstance().getContext().getApplicationContext().getPackageName() + ".provider", png);
                            intent.putExtra(Intent.EXTRA_STREAM, contentUri);
                            intent.putExtra(Intent.EXTRA_TEXT, shareText);
                            startActivity(Intent.createChooser(intent, getString(R.string.pdp_title_share)));
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                            // Text-only fallback with a null chooser title, used when Picasso
                            // fails or the cache file cannot be opened.
                            Intent shareIntent = new Intent();
                            String shareString = response.getShareUrl() + "\n" + response.getProductDisplayName();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            shareIntent.putExtra(Intent.EXTRA_TEXT, shareString);
                            shareIntent.setType("text/plain");
                            startActivity(Intent.createChooser(shareIntent, null));
                            ScreenManager.getInstance().deleteProgressDialog();
                        }

                        // Picasso calls this before a load that is not served from memory, so the
                        // dialog is removed as soon as the download starts.
                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                            ScreenManager.getInstance().deleteProgressDialog();
                        }
                    });

                }
            }
        }, params);
    }


    /**
     * Requests the collection by productId and handles the response in the callback. A null
     * response does nothing. A missing or empty product list shows an alert whose OK button
     * navigates back. Otherwise the EDD map is stored, isMac is derived from the group type, the
     * screen is filled and a product view is tracked.
     */
    public void loadData() {

        // Clearing the DTO first means a later onCreateView, run before the response arrives,
        // fetches again instead of filling from stale data.
        if (collectionDto != null) {
            collectionDto = null;
        }
        CollectionParams params = new CollectionParams();
        params.setCollectionID(productId);

        ScreenManager.getInstance().showProgressDialog("", R.id.fragment_container);

        pdpGIDController.loadDataOnBackground(new PdpGIDController.DataLoadListener() {
            @Override
            public void onDataLoadFinished(AtgAdapterDto data, AtgAdapterClient.Operation operation) {

                collectionDto = (CollectionDto) data;


                if (collectionDto != null) {

                    // Both a null list and an empty list end here, with the same alert, before the
                    // per-product loops below can run.
                    if (collectionDto.getProductsInfo() == null) {
                        AppContext.getInstance().getCurrentActivity().showAlert(true, getString(R.string.aviso), getString(R.string.register_msg_error), getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                AppContext.getInstance().getCurrentActivity().onBackPressed();

                            }
                        });
                        return;
                    }

                    if (collectionDto.getProductsInfo().size() == 0) {
                        AppContext.getInstance().getCurrentActivity().showAlert(true, getString(R.string.aviso), getString(R.string.register_msg_error), getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                AppContext.getInstance().getCurrentActivity().onBackPressed();

                            }
                        });
                        return;

                    }


                    // Map keyed by each member product id with null values, stored as "arrayEdd"
                    // plus the collection id. A product id repeated in the list becomes a single
                    // key.
                    java.util.Map<String, String> arrayEdd = new java.util.HashMap<String, String>();
                    for (int i = 0; i < collectionDto.getProductsInfo().size(); i++) {
                        arrayEdd.put(collectionDto.getProductsInfo().get(i).getProductId(), null);

                    }
                    AppContext.getInstance().getGlobalParams().put("arrayEdd" + collectionDto.getProductId(), arrayEdd);


                    // The MAC flag compares the group type text with "MAC Collection" ignoring
                    // case; a null group type counts as not MAC.
                    if (collectionDto.getGroupType() != null) {
                        if (collectionDto.getGroupType().toString().equalsIgnoreCase("MAC Collection")) {
                            isMac = true;
                        } else {
                            isMac = false;
                        }
                    } else {
                        isMac = false;
                    }

                    fillData(isMac, false);
                    trackEventProductDetail();
                }
            }
        }, params);
    }

    /**
     * Fills the header with the selected count and the total number of products, e.g. 2 and 5 for
     * two chosen out of five. It reads collectionDto, so it is only valid after loading.
     */
    public void changeNumArticlesSelected(int numArticlesSelected) {
        ((TextView) view.findViewById(R.id.txtTitleProductsGID)).setText(String.format(getString(R.string.group_id_txt_select_products), numArticlesSelected, collectionDto.getProductsInfo().size()));
    }

    /**
     * Paints the whole screen from collectionDto. The isMac parameter shadows the field: rows are
     * built with this.isMac, recomputed below, while the controller receives the parameter.
     * onceLoaded is forwarded to the controller unchanged; addMyBag passes true when it refills
     * after nothing was selected.
     */
    private void fillData(boolean isMac, boolean onceLoaded) {

        if (collectionDto.getGroupType() != null) {
            if (collectionDto.getGroupType().toString().equalsIgnoreCase("MAC Collection")) {
                this.isMac = true;
            } else {
                this.isMac = false;
            }
        } else {
            this.isMac = false;
        }
        // The XL image comes first, then the gallery images; createGallery then drops duplicates,
        // including ones that differ only by http or https.
        List<String> listIMages = new ArrayList<>();

        if (collectionDto.getImages().getXlImage() != null) {
            listIMages.add(collectionDto.getImages().getXlImage());
        }
        if (collectionDto.getImages().getGalleryImages() != null) {

            for (int i = 0; i < collectionDto.getImages().getGalleryImages().size(); i++) {
                listIMages.add(collectionDto.getImages().getGalleryImages().get(i));
            }
        }
        createGallery(listIMages);


        // The product code line is set visible only when an id exists; otherwise it keeps whatever
        // visibility the layout gives it.
        if (!TextUtils.isEmpty(collectionDto.getProductId())) {
            txtProductIdGID.setText(String.format(getString(R.string.pdp_product_code), collectionDto.getProductId()));
            txtProductIdGID.setVisibility(View.VISIBLE);
        }

        txtDisplayNameGID.setText(collectionDto.getDisplayName());
        // The description row is hidden on every fill.
        lnDescription.setVisibility(View.GONE);


        //Set price
        Prices prices =  collectionDto.getPrices();
        pdpGIDController.loadRangedPrices(prices,view);
        pdpGIDController.loadFlags(collectionDto.getFlagsDefinition(),view);

        TextView tvPriceDigitalWallet = view.findViewById(R.id.tv_digital_wallet_bag);

        // The wallet line appears only when a promo description exists and is not "NA" in any
        // letter case; otherwise it is hidden, so a refill can hide a line shown earlier.
        if (collectionDto.getDwPromotionInfo() != null
                && !TextUtils.isEmpty(collectionDto.getDwPromotionInfo().getdWPromoDescription())
                && !collectionDto.getDwPromotionInfo().getdWPromoDescription().equalsIgnoreCase("NA")){
            tvPriceDigitalWallet.setVisibility(View.VISIBLE);
            tvPriceDigitalWallet.setText(collectionDto.getDwPromotionInfo().getdWPromoDescription());
        }else{
            tvPriceDigitalWallet.setVisibility(View.GONE);
        }


        // Rows are built only from an empty list, so a refill keeps the selections, quantities and
        // patched rows already present. Each new row starts with quantity 1 for a MAC collection
        // and 0 otherwise.
        if (productsInfoCustoms.size() == 0) {
            for (int i = 0; i < collectionDto.getProductsInfo().size(); i++) {

                ProductsInfo productsInfo = collectionDto.getProductsInfo().get(i);

                ProductsInfoCustom productsInfoCustom = new ProductsInfoCustom(this.isMac ? 1 : 0,
                        this.isMac,
                        productsInfo.getProductId(),
                        productsInfo.getDisplayName(),
                        productsInfo.getAverageRating(),
                        productsInfo.getListPrice(),
                        productsInfo.getPromoPrice(),
                        productsInfo.getSalePrice(),
                        productsInfo.getAvailable(),
                        productsInfo.getImages(),
                        productsInfo.getDefaultSku(),
                        productsInfo.getDefaultColorName(),
                        productsInfo.getDefaultColorURL(),
                        productsInfo.getMinimumListPrice(),
                        productsInfo.getMinimumPromoPrice(),
                        productsInfo.getMaximumListPrice(),
                        productsInfo.getMaximumPromoPrice(),
                        productsInfo.getColorHex());

                // A missing hybrid flag is treated as false.
                boolean isHybrid = productsInfo.getHybrid() != null ? productsInfo.getHybrid() : false;
                productsInfoCustom.setHybrid(isHybrid);

                // The wallet description and tooltip fall back to empty strings when the product
                // has no promotion info or the text is empty.
                String dwData = productsInfo.getDwPromotionInfo() != null
                        && !TextUtils.isEmpty(productsInfo.getDwPromotionInfo().getdWPromoDescription())
                        ? productsInfo.getDwPromotionInfo().getdWPromoDescription()
                        : "";

                productsInfoCustom.setDigitalWallet(dwData);

                String tooltip = productsInfo.getDwPromotionInfo() != null && !TextUtils.isEmpty(productsInfo.getDwPromotionInfo().getDwToolTipInfo())
                        ? productsInfo.getDwPromotionInfo().getDwToolTipInfo() : "";

                productsInfoCustom.setDigitalWalletToolTip(tooltip);


                productsInfoCustoms.add(productsInfoCustom);
            }


        }
        // The controller renders the rows into the recycler and receives this fragment for the
        // calls it makes back.
        pdpGIDController.fillProductsCollection(productsInfoCustoms, isMac, onceLoaded, collectionDto.getProductId(), this);
        // With the remote grid flag on, only the related items are shown, in a grid. In the
        // carousel branch each carousel clears the container before adding itself, so when both
        // recommendations and related items exist only the related carousel remains.
        if (FirebaseManager.getInstance().isGridCarousellsViewEnabled()) {
            gridProductsView = new GridProductsViewBuilder()
                    .setCarouselContent(collectionDto.getRelated())
                    .setViewParent(carrouselMoreViews)
                    .setListener(relatedCarouselProductslistener)
                    .build();
        } else {
            //Load recommendations / related carousels
            if (collectionDto.getRecommendations() != null) {
                CarouselProducts carouselRecomendations = new CarouselProducts(AppContext.getInstance().getCurrentActivity(), collectionDto.getRecommendations(), new CarouselProductsListener() {
                    @Override
                    public void listenerClickCarousel(RecommendedItem item, String source) {
                        String nameGoTo = "";

                        // Items whose group type is "collection" or "mac collection" open as
                        // another collection screen; every other item, including one with an empty
                        // group type, opens a product page.
                        if (!TextUtils.isEmpty(item.getGroupType()) && (item.getGroupType().toString().toLowerCase().equalsIgnoreCase("collection")
                                || item.getGroupType().toString().toLowerCase().equalsIgnoreCase("mac collection"))) {
                            nameGoTo = "collection";
                        } else {
                            nameGoTo = "pdp";
                        }

                        pdpGIDController.requestGoTo(item.getProductId(), nameGoTo, "", "collection", "", "", "", "");
                    }

                    @Override
                    public void listenerClickCarouselContent(CarouselModel itemCarouselUrl) {

                    }
                }, false, true, true, 2.5, "pdp");

                carrouselMoreViews.removeAllViews();
                carrouselMoreViews.addView(carouselRecomendations);
            }

            if (collectionDto.getRelated() != null) {
                CarouselProducts carouselRelated = new CarouselProducts(AppContext.getInstance().getCurrentActivity(), collectionDto.getRelated(), relatedCarouselProductslistener, false, true, true, 2.5, "");

                carrouselMoreViews.removeAllViews();
                carrouselMoreViews.addView(carouselRelated);

            }
        }





        // The bag animation is refreshed and the main layout is made visible only after every
        // section above has been filled.
        interactionListener.bagAnimationUpdate();

        lnPrincipal.setVisibility(View.VISIBLE);

    }

    // Set products loaded
    public void updateModel(List<ProductsInfoCustom> productsInfoCustoms) {
        this.productsInfoCustoms = productsInfoCustoms;
    }

    /**
     * Rebuilds the gallery from a URL list. A null or empty list leaves the current gallery in
     * place. Otherwise the old widget is removed and URLs that differ only by letter case or
     * scheme are dropped. The optional video and the images then become slides, and the new widget
     * is added and told to load.
     */
    public void createGallery(List<String> url_maps) {
        if (url_maps != null && !url_maps.isEmpty()) {


            if (sliderLayout != null) {
                //reset images gallery
                bannerSlider.removeView((View) sliderLayout);
                sliderLayout = null;
            }
            if (url_maps.size() > 1) {
                if (url_maps.get(0).equalsIgnoreCase(url_maps.get(1))) {
                    url_maps.remove(1);
                } else if (url_maps.get(0).replace("https", "http").equalsIgnoreCase(url_maps.get(1))) {
                    url_maps.remove(1);
                }
            }
            ArrayList<String> auxList = new ArrayList<>();
            auxList.addAll(url_maps);
            ArrayList<String> nuevoList = new ArrayList<>();
            // Each pass compares the head of auxList, with its scheme stripped, to the later
            // entries, removes matches, then moves the head to nuevoList. Example: [A, B, a],
            // where a is A with the other scheme, loses a in the first pass, emits A, and leaves
            // [B].
            if (url_maps.size() > 1) {
                do {
                    for (int i = 1; i < auxList.size(); i++) {
                        if (auxList.get(0).replace("http://", "").replace("https://", "").equalsIgnoreCase(auxList.get(i).replace("http://", "").replace("https://", ""))) {
                            auxList.remove(i);
                        }
                    }

                    nuevoList.add(auxList.get(0));
                    auxList.remove(0);
                } while (auxList.size() > 1);
                // The do-while stops once one entry is left, so that last entry is appended here;
                // with input [A, B, a] the result is [A, B].
                if (!auxList.isEmpty()) {
                    nuevoList.add(auxList.get(0));
                    auxList.remove(0);
                }
            } else {
                nuevoList.addAll(url_maps);
            }
            list.clear();
            urlImages.clear();
            // A non-empty video URL becomes slide 0, which is why the gallery callback subtracts
            // the difference between the two list sizes from a slide position.
            if ((collectionDto.getVideo() != null) && (!collectionDto.getVideo().toString().equalsIgnoreCase(""))) {
                GalleryPdpObject gallery = new GalleryPdpObject(collectionDto.getVideo(), true);
                list.add(gallery);
            }
            for (String url1 : nuevoList) {
                GalleryPdpObject pdp = new GalleryPdpObject(url1, false);
                list.add(pdp);
                urlImages.add(url1);
            }
            sliderLayout = new GalleryPageWidget(getContext(), list, new ListenerGallery() {
                @Override
                public void positionGallery(int position) {
                    // The full-screen gallery receives only images, each with the same URL as
                    // thumbnail and content and an empty video URL.
                    ArrayList<MultimediaObjectModel> contentList = new ArrayList<>();

                    for (int i = 0; i < urlImages.size(); i++) {
                        MultimediaObjectModel multimediaObjectModel = new MultimediaObjectModel();
                        multimediaObjectModel.setType("image");
                        multimediaObjectModel.setVideoURL("");
                        multimediaObjectModel.setThumbURL(urlImages.get(i));
                        multimediaObjectModel.setContentURL(urlImages.get(i));
                        contentList.add(multimediaObjectModel);
                    }

                    // Example: with a video and three images, tapping slide 0, the video, opens
                    // image 0, and tapping slide 3 opens image 2.
                    Bundle bundle = new Bundle();
                    bundle.putString("title", collectionDto.getDisplayName());
                    // Gallery positions count the video slide, which urlImages does not hold.
                    position = Math.max(0, position - (list.size() - urlImages.size()));
                    // Positions past the last image are clamped to the last image index.
                    bundle.putInt(GalleryActivity.IMAGESELECT, position >= urlImages.size() ? urlImages.size() - 1 : position);
                    bundle.putSerializable("content", contentList);

                    Intent intent = new Intent(AppContext.getInstance().getCurrentActivity(), GalleryActivity.class);
                    intent.putExtras(bundle);
                    AppContext.getInstance().getCurrentActivity().startActivity(intent);
                    AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.push_up_in, R.anim.hold);
                }

                @Override
                public void onImageStartSliding() {

                }

                @Override
                public void onVideoStartPlaying(String videoId) {

                }
            }, 0, 0, () -> {
                ScreenManager.getInstance().deleteProgressDialog();
                return null;
            });
            // The widget is attached to its container before reloadImages starts loading.
            bannerSlider.addView(sliderLayout);
            sliderLayout.reloadImages();

        }
    }

    /**
     * Shows a tooltip through the base fragment for a view and text chosen by the caller, so code
     * outside this class can place tooltips on this screen.
     */
    public void showTooltipFragment(View view, String wallettooltip, ViewTooltip.ALIGN align, ViewTooltip.Position position) {
        showTooltip(view,wallettooltip,align,position);
    }

    /**
     * Removes any progress dialog and ignores failures, empties the first CarouselProducts found
     * directly under lnPrincipal, clears Glide's memory cache, then detaches the controller's
     * listener and the gallery so neither refers to this screen afterwards.
     */
    @Override
    public void onDestroy() {
        try {
            ScreenManager.getInstance().deleteProgressDialog();
        } catch (Exception e) {
            e.getMessage();
        }
        for (int i = 0; i < lnPrincipal.getChildCount(); i++) {
            if (lnPrincipal.getChildAt(i) instanceof CarouselProducts) {
                ((CarouselProducts) lnPrincipal.getChildAt(i)).removeAllViews();
                // Setting the index past the child count ends the loop after the first carousel
                // found.
                i = lnPrincipal.getChildCount() + 1;
            }
        }


        Glide.get(getContext()).clearMemory();
        // release the controller listener and the gallery
        if (pdpGIDController != null) {
            pdpGIDController.setControllerUpdatesListener(null);
            pdpGIDController = null;
            bannerSlider.removeAllViews();
            sliderLayout = null;
        }
        super.onDestroy();
    }

    /**
     * When the current fragment is a Loading fragment it is removed. commitAllowingStateLoss
     * avoids the IllegalStateException a plain commit throws after the activity has saved its
     * state. Glide's memory cache is then cleared.
     */
    @Override
    public void onPause() {
        Objects.toString(AppContext.getInstance().getCurrentFragment());
        Objects.toString(AppContext.getInstance().getCurrentActivity());
        if (AppContext.getInstance().getCurrentFragment() instanceof Loading)
            AppContext.getInstance().getCurrentActivity().getSupportFragmentManager().beginTransaction().remove(AppContext.getInstance().getCurrentFragment()).commitAllowingStateLoss();
        Glide.get(getContext()).clearMemory();
        super.onPause();
    }

    /**
     * Removes a progress dialog, ignoring failures, then lets Glide trim its memory.
     */
    @Override
    public void onLowMemory() {
        try {
            ScreenManager.getInstance().deleteProgressDialog();
        } catch (Exception e) {
            e.getMessage();
        }
        super.onLowMemory();
        Glide.get(getContext()).onLowMemory();

    }

    //ADD MY BAG
    View.OnClickListener addMyBag = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            List<SkuListStockAvailabilityParams> listStocks = new ArrayList<SkuListStockAvailabilityParams>();
            boolean oneSelected = false;

            if (productsInfoCustoms != null && productsInfoCustoms.size() > 0) {
                for (int i = 0; i < productsInfoCustoms.size(); i++) {
                    if (productsInfoCustoms.get(i).isSelected()) {

                        oneSelected = true;
                        ProductsInfoCustom mProductsInfoCustom = productsInfoCustoms.get(i);

                        if (productsInfoCustoms.get(i).getProductType().equalsIgnoreCase("Big Ticket")) {
                            SkuListStockAvailabilityParams productsInfoDto = new SkuListStockAvailabilityParams();
                            productsInfoDto.setProductName(productsInfoCustoms.get(i).getDisplayName());
                            productsInfoDto.setQuantity(String.valueOf((productsInfoCustoms.get(i).getQuantity())));
                            productsInfoDto.setSkuId(productsInfoCustoms.get(i).getDefaultSku());
                            listStocks.add(productsInfoDto);
                        }

                        // The same price, from Utilities.getLowestPrice over the promo, list and
                        // sale prices, is used in both tracking events for this row.
                        Double price = Utilities.getLowestPrice(productsInfoCustoms.get(i).getPromoPrice(), productsInfoCustoms.get(i).getListPrice(),
                                productsInfoCustoms.get(i).getSalePrice());

                        // Location sent is the store address name, else the selected postal code,
                        // else an empty string; the delivery date is sent only when the row has
                        // delivery info.
                        AddToCartEventModel cartOrBagEventModel = new AddToCartEventModel("Ecommerce", mProductsInfoCustom.getSalePrice(),
                                null, price, !TextUtils.isEmpty(SelectedStore.getInstance().addressName) ? SelectedStore.getInstance().addressName : !TextUtils.isEmpty(SelectedStore.getInstance().cpSelect) ? SelectedStore.getInstance().cpSelect : "",
                                productsInfoCustoms.get(i).getDeliveryDateInfo() != null ? productsInfoCustoms.get(i).getDeliveryDateInfo().getEdd() : null, SelectedStore.getInstance().storeName,
                                mProductsInfoCustom.getSize(), mProductsInfoCustom.getColorHex(), null, null, "PDP-GID", null, Utilities.convertFrom(new ProductsInfoCustom[]{mProductsInfoCustom}));
                        cartOrBagEventModel.setSku(mProductsInfoCustom.getDefaultSku());
                        cartOrBagEventModel.setItemCategory(mProductsInfoCustom.getProductType());
                        // The stored user email is sent only as its SHA-256 value from UiUtils,
                        // and as an empty string when none is stored.
                        cartOrBagEventModel.setUserEmail(
                                PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail) != null ?
                                        UiUtils.encryptSHA256(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail)) : "");
                        TrackingManager.getInstance().trackingAddToCart(cartOrBagEventModel);
                        FacebookEventsManager.getInstance().trackingAddToCart(productsInfoCustoms.get(i).getProductId(), String.valueOf((productsInfoCustoms.get(i).getQuantity())), price);
                    }
                }

            }
            if (oneSelected) {
                if (listStocks.isEmpty()) {
                    addCollectionToBag();
                } else {
                    pdpGIDController.getStockAvailable(listStocks, false);
                }
            } else {
                showErrorAlertNotification(getString(R.string.add_message_collection_empty));
                fillData(false, true);
            }
        }
    };

    //DESCRIPTION
    View.OnClickListener showDescription = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            DescriptionFragmentPDP descriptionFragment = new DescriptionFragmentPDP();
            descriptionFragment.longDescription = collectionDto.getLongDescription();
            descriptionFragment.titleProduct = collectionDto.getDisplayName();
            ScreenManager.getInstance().showFragmentAnimation(descriptionFragment, "DescriptionFragmentPDP");
        }
    };


    //RATING
    View.OnClickListener showRating = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("productId", collectionDto.getProductId());
            bundle.putDouble("avgRate", collectionDto.getRatingDetails().getAverageRating());
            bundle.putInt("rateTotal", collectionDto.getRatingDetails().getRatingCount());
            bundle.putInt("rate5", collectionDto.getRatingDetails().getFiveStarRatingCount());
            bundle.putInt("rate4", collectionDto.getRatingDetails().getFourStarRatingCount());
            bundle.putInt("rate3", collectionDto.getRatingDetails().getThreeStarRatingCount());
            bundle.putInt("rate2", collectionDto.getRatingDetails().getTwoStarRatingCount());
            bundle.putInt("rate1", collectionDto.getRatingDetails().getOneStarRatingCount());
            Intent intent = new Intent(AppContext.getInstance().getCurrentActivity(), RaitingActivity.class);
            intent.putExtras(bundle);
            AppContext.getInstance().getCurrentActivity().startActivity(intent);
            AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.push_up_in, R.anim.hold);
        }
    };

    //SHARED
    View.OnClickListener showShare = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ShareAction();
        }
    };


    /**
     * Shared by the grid view and the related carousel, routing items with the same
     * collection-or-product rule as the recommendations carousel.
     */
    CarouselProductsListener relatedCarouselProductslistener = new CarouselProductsListener() {
        @Override
        public void listenerClickCarousel(RecommendedItem item, String source) {
            String nameGoTo = "";

            if (!TextUtils.isEmpty(item.getGroupType()) && (item.getGroupType().equalsIgnoreCase("collection")
                    || item.getGroupType().equalsIgnoreCase("mac collection"))) {
                nameGoTo = "collection";
            } else {
                nameGoTo = "pdp";
            }

            pdpGIDController.requestGoTo(item.getProductId(), nameGoTo, "", "collection", "", "", "", "");


        }

        @Override
        public void listenerClickCarouselContent(CarouselModel itemCarouselUrl) {

        }
    };

    /**
     * Hands TabStacker the view already built, so the tab can show it again; the restore, present
     * and dismiss hooks below do nothing.
     */
    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }

    /**
     * After showSelectStore, a non-null "objCollectionAcept" global param means a product was
     * configured on another screen. Its row is patched and the screen refilled, which needs a
     * loaded collectionDto. isAdded keeps this from running when the fragment is not attached.
     */
    @Override
    public void onResume() {
        super.onResume();

        showSelectStore();

        if (isAdded() && AppContext.getInstance().getGlobalParams().get("objCollectionAcept") != null) {
            onceCheckProduct = true;
            productDetailDtoCollection = (ProductDetailDto) AppContext.getInstance().getGlobalParams().get("objCollection");
            itemAcept(false);
            fillData(false, false);
        }
    }

    /**
     * Applies a product configured elsewhere to its row. All pending values are read first, then
     * all eleven global keys are set to null so the same selection is not applied twice. Quantity,
     * SKU, type and PG message must be non-null, quantity must parse as an int, and
     * objCollectionDATA and productDetailDtoCollection must be non-null, as each is dereferenced.
     */
    private boolean itemAcept(boolean itemAcept) {
        onceCheckProduct = true;
        String qnt = AppContext.getInstance().getGlobalParams().get("objCollectionQuantity").toString();
        String skuId = AppContext.getInstance().getGlobalParams().get("objCollectionSKU").toString();
        Gift objCollectionGIFT = (Gift) AppContext.getInstance().getGlobalParams().get("objCollectionGIFT");
        DeliveryDateInfo objCollectionEDD = (DeliveryDateInfo) AppContext.getInstance().getGlobalParams().get("objCollectionEDD");
        VariantsInfo objCollectionVARIANT = (VariantsInfo) AppContext.getInstance().getGlobalParams().get("objCollectionVARIANT");
        DynamicAttributesModel objCollectionATTRIBUTESDYNAMIC = (DynamicAttributesModel) AppContext.getInstance().getGlobalParams().get("objCollectionATTRIBUTESDYNAMIC");
        ProductInfo objCollectionDATA = (ProductInfo) AppContext.getInstance().getGlobalParams().get("objCollectionDATA");
        String objCollectionType = AppContext.getInstance().getGlobalParams().get("objCollectionTYPE").toString();
        String objCollectionPGMESSAGE = AppContext.getInstance().getGlobalParams().get("objCollectionPGMESSAGE").toString();

        AppContext.getInstance().getGlobalParams().put("objCollectionAcept", null);
        AppContext.getInstance().getGlobalParams().put("objCollection", null);
        AppContext.getInstance().getGlobalParams().put("objCollectionQuantity", null);
        AppContext.getInstance().getGlobalParams().put("objCollectionSKU", null);
        AppContext.getInstance().getGlobalParams().put("objCollectionGIFT", null);
        AppContext.getInstance().getGlobalParams().put("objCollectionVARIANT", null);
        AppContext.getInstance().getGlobalParams().put("objCollectionEDD", null);
        AppContext.getInstance().getGlobalParams().put("objCollectionTYPE", null);
        AppContext.getInstance().getGlobalParams().put("objCollectionPGMESSAGE", null);
        AppContext.getInstance().getGlobalParams().put("objCollectionDATA", null);
        AppContext.getInstance().getGlobalParams().put("objCollectionATTRIBUTESDYNAMIC", null);

        ProductInfoImages images = new ProductInfoImages();

        // With a variant, prices, images, color, size and dimension come from the variant; without
        // one, they come from the product data plus its selected dynamic attributes such as
        // platform, edition and license.
        if (objCollectionVARIANT != null) {
            images.setLg(objCollectionVARIANT.getImages().getLg());
            images.setSm(objCollectionVARIANT.getImages().getSm());
            images.setXl(objCollectionVARIANT.getImages().getXl());

            ProductsInfoCustom productsInfoCustom = new ProductsInfoCustom(Integer.parseInt(qnt),
                    true,
                    productDetailDtoCollection.getProductInfo().getProductId(),
                    productDetailDtoCollection.getProductInfo().getDisplayName(),
                    productDetailDtoCollection.getProductInfo().getAvgRating(),
                    objCollectionVARIANT.getListPrice(),
                    objCollectionVARIANT.getPromoPrice(),
                    objCollectionVARIANT.getSalePrice(),
                    true,
                    images,
                    skuId,
                    objCollectionVARIANT.getColor(),
                    objCollectionVARIANT.getColorImage(),
                    productDetailDtoCollection.getProductInfo().getMinimumListPrice(),
                    productDetailDtoCollection.getProductInfo().getMinimumPromoPrice(),
                    productDetailDtoCollection.getProductInfo().getMaximumListPrice(),
                    productDetailDtoCollection.getProductInfo().getMaximumPromoPrice(),
                    objCollectionVARIANT.getColorHex());
            productsInfoCustom.setGift(objCollectionGIFT);
            productsInfoCustom.setDeliveryDateInfo(objCollectionEDD);
            productsInfoCustom.setProductType(objCollectionType);
            productsInfoCustom.setPgMessage(objCollectionPGMESSAGE);
            productsInfoCustom.setDimenssion(objCollectionVARIANT.getDimension());
            productsInfoCustom.setSize(objCollectionVARIANT.getSize());
            boolean isHybrid = objCollectionDATA.getHybrid() != null ? objCollectionDATA.getHybrid() : false;
            productsInfoCustom.setHybrid(isHybrid);
            // The matching row is found by product id ignoring case; rows "A1" and "B2" with
            // pending "b2" replace index 1. The flag is set inside the loop, so an empty row list
            // returns the argument unchanged.
            for (int i = 0; i < productsInfoCustoms.size(); i++) {
                if (productsInfoCustom.getProductId().toString().equalsIgnoreCase(productsInfoCustoms.get(i).getProductId())) {
                    productsInfoCustoms.set(i, productsInfoCustom);
                }
                if (productsInfoCustom.isSelected()) {
                    itemAcept = true;
                }
            }
        } else {
            images.setLg(objCollectionDATA.getImages().getLg());
            images.setSm(objCollectionDATA.getImages().getSm());
            images.setXl(objCollectionDATA.getImages().getXl());

            // This row is marked selected explicitly, so whenever the row list is non-empty the
            // method returns true.
            ProductsInfoCustom productsInfoCustom = new ProductsInfoCustom();
            productsInfoCustom.setQuantity(Integer.parseInt(qnt));
            productsInfoCustom.setSelected(true);
            productsInfoCustom.setProductId(objCollectionDATA.getProductId());
            productsInfoCustom.setDisplayName(objCollectionDATA.getDisplayName());
            productsInfoCustom.setAverageRating(objCollectionDATA.getAvgRating());
            productsInfoCustom.setListPrice(objCollectionDATA.getListPrice());
            productsInfoCustom.setPromoPrice(objCollectionDATA.getPromoPrice());
            productsInfoCustom.setSalePrice(objCollectionDATA.getSalePrice());
            productsInfoCustom.setAvailable(true);
            boolean isHybrid = objCollectionDATA.getHybrid() != null ? objCollectionDATA.getHybrid() : false;
            productsInfoCustom.setHybrid(isHybrid);
            productsInfoCustom.setImages(images);
            productsInfoCustom.setDefaultSku(skuId);
            productsInfoCustom.setMinimumListPrice(productDetailDtoCollection.getProductInfo().getMinimumListPrice());
            productsInfoCustom.setMinimumPromoPrice(productDetailDtoCollection.getProductInfo().getMinimumPromoPrice());
            productsInfoCustom.setMaximumListPrice(productDetailDtoCollection.getProductInfo().getMaximumListPrice());
            productsInfoCustom.setMaximumPromoPrice(productDetailDtoCollection.getProductInfo().getMaximumPromoPrice());
            productsInfoCustom.setGift(objCollectionGIFT);
            productsInfoCustom.setDeliveryDateInfo(objCollectionEDD);
            productsInfoCustom.setProductType(objCollectionType);
            productsInfoCustom.setPgMessage(objCollectionPGMESSAGE);
            productsInfoCustom.setPlatform(objCollectionATTRIBUTESDYNAMIC.getSelectedAttribute(Utilities.getString(R.string.attribute_dynamic_plataform)));
            productsInfoCustom.setEdition(objCollectionATTRIBUTESDYNAMIC.getSelectedAttribute(Utilities.getString(R.string.attribute_dynamic_edition)));
            productsInfoCustom.setFormat(objCollectionATTRIBUTESDYNAMIC.getSelectedAttribute(Utilities.getString(R.string.attribute_dynamic_format)));
            productsInfoCustom.setValidity(objCollectionATTRIBUTESDYNAMIC.getSelectedAttribute(Utilities.getString(R.string.attribute_dynamic_validity)));
            productsInfoCustom.setLanguage(objCollectionATTRIBUTESDYNAMIC.getSelectedAttribute(Utilities.getString(R.string.attribute_dynamic_language)));
            productsInfoCustom.setLicense(objCollectionATTRIBUTESDYNAMIC.getSelectedAttribute(Utilities.getString(R.string.attribute_dynamic_license)));

            for (int i = 0; i < productsInfoCustoms.size(); i++) {
                if (productsInfoCustom.getProductId().toString().equalsIgnoreCase(productsInfoCustoms.get(i).getProductId())) {
                    productsInfoCustoms.set(i, productsInfoCustom);
                }
                if (productsInfoCustom.isSelected()) {
                    itemAcept = true;
                }
            }
        }
        return itemAcept;
    }

    /**
     * Reports a product view for the collection. Returns at once when nothing is loaded. Prices go
     * in as strings, the higher end preferred, with an empty string when a range is missing. Stock
     * status is always "N", and the breadcrumb comes from the stored product detail when
     * available.
     */
    public void trackEventProductDetail() {
        if (collectionDto == null) {
            return;
        }

        String mProdName = "";

        if (collectionDto.getDisplayName() != null && !TextUtils.isEmpty(collectionDto.getDisplayName())) {
            mProdName = collectionDto.getDisplayName();
        }

        Prices collectionProdPrices = collectionDto.getPrices();

        Double minPromoPrice = null;
        Double maxPromoPrice = null;
        // A promo or list range counts only when both its minimum and maximum pass
        // Toolbox.isPriceValid; otherwise that range stays null.
        if (Toolbox.isPriceValid(collectionProdPrices.getMinimumPromoPrice()) && Toolbox.isPriceValid(collectionProdPrices.getMaximumPromoPrice())) {
            minPromoPrice = collectionProdPrices.getMinimumPromoPrice();
            maxPromoPrice = collectionProdPrices.getMaximumPromoPrice();

        }
        Double minListPrice = null;
        Double maxListPrice = null;
        if (Toolbox.isPriceValid(collectionProdPrices.getMinimumListPrice()) && Toolbox.isPriceValid(collectionProdPrices.getMaximumListPrice())) {
            minListPrice = collectionProdPrices.getMinimumListPrice();
            maxListPrice = collectionProdPrices.getMaximumListPrice();

        }

        // without a valid promo range the list range is reported as the promo price
        if (minPromoPrice == null) {
            // Example: promo range invalid, list range 199.0 to 349.0, gives finalPromoPrice
            // "349.0" and finalListPrice "".
            minPromoPrice = minListPrice;
            maxPromoPrice = maxListPrice;
            minListPrice = null;
            maxListPrice = null;
        }

        String finalPromoPrice = maxPromoPrice != null ? String.valueOf(maxPromoPrice)
                : minPromoPrice != null ? String.valueOf(minPromoPrice) : "";
        String finalListPrice = maxListPrice != null ? String.valueOf(maxListPrice)
                : minListPrice != null ? String.valueOf(minListPrice) : "";

        String pdpStockSatus = "N";
        String pdpBreadcrumb = "";

        if (productDetailDtoCollection != null && productDetailDtoCollection.getProductInfo() != null) {
            pdpBreadcrumb = productDetailDtoCollection.getProductInfo().getBreadCrumb();
        }


        // analytics for the viewed product
        GroupByTagger.getInstance().trackViewProduct(collectionDto);

        // Search suggestion and landing category come from the shared search bar model, so they
        // reflect the last search rather than this screen.
        String pdpSearchKey = SearchBarModel.getInstance().getSearchSuggestion();
        String pdpSearchPos = SearchBarModel.getInstance().getLandingCatPdp();

        TrackingManager.getInstance().trackProductDetail(fromPDP, "ExampleRetail", "",
                collectionDto.getProductId(), "", "", "", "", "", "", "",
                finalPromoPrice, finalListPrice, mProdName, pdpStockSatus, pdpBreadcrumb, pdpSearchKey, pdpSearchPos, null, "");


    }
}

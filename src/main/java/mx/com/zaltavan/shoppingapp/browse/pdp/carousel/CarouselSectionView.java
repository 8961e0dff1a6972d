/*
 * Builds the related-products and recommendations carousels of a product detail page and sends
 * analytics for their display and for taps on their items. loadContent() clears earlier children
 * through detach() and then rebuilds from the listener's ProductDetailDto, so setListener must be
 * called first. A remote switch picks between two layouts: a grid for the related items only, or
 * horizontal CarouselProducts for both the related and the recommended items. A tap goes back to
 * the host through requestGoTo and then fires select-item, product-click and Google Analytics
 * impression hits.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.carousel;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import mx.com.zaltavan.atgadapterclient.dto.browse.home.CarouselContent;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductDetailDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.VariantsInfo;
import mx.com.zaltavan.atgadapterclient.dto.browse.recomendations.RecommendedItem;
import mx.com.zaltavan.atgadapterclient.params.browse.SearchParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.taggingDto.SelectItemEventDto;
import mx.com.zaltavan.shoppingapp.common.taggingDto.ViewItemListEventDto;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.CarouselProducts;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.CarouselProductsListener;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.model.CarouselModel;
import mx.com.zaltavan.shoppingapp.common.widgets.gridproducts.GridProductsView;
import mx.com.zaltavan.shoppingapp.common.widgets.gridproducts.GridProductsViewBuilder;
import mx.com.zaltavan.shoppingapp.searchbar.model.SearchBarModel;

public class CarouselSectionView extends LinearLayout {

    /**
     * Host contract that supplies the product data and the current variant and performs
     * navigation; every data read and navigation here goes through it.
     */
    public interface CarouselSectionViewListener{

        void requestGoTo(String experience, String componentName, String hybrid, String origin, String originDetail, String originPosition, String queryParameters, String canonicalUrl);
        ProductDetailDto getData();
        VariantsInfo getCurrentVariant();
    }

    private CarouselSectionViewListener listener;
    private LinearLayout llContent;
    /**
     * Kept so removePreviewsContent can clear the grid; it is not set back to null after clearing.
     */
    private GridProductsView gridProductsView;

    public CarouselSectionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        // Inflates with attachToRoot true, so the layout's views become children of this
        // LinearLayout and llContent can be found right after.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_carousel_section_view,this, true);
        llContent = findViewById(R.id.linearLayout_carouselSectionView_content);
    }

    public void setListener(CarouselSectionViewListener listener){
        this.listener = listener;
    }

    private void loadUi(){

        // Fails if setListener has not been called; data and its product info are dereferenced
        // without null checks.
        ProductDetailDto data = listener.getData();

        boolean isGridCarousellsViewEnabled = FirebaseManager.getInstance().isGridCarousellsViewEnabled();


        // Grid mode shows only the related carousel; recommendations are rendered only in the
        // CarouselProducts branch.
        if (isGridCarousellsViewEnabled) {

            // Without related data, grid mode adds nothing and sends no tracking.
            if (data.getRelated() != null){


                gridProductsView = new GridProductsViewBuilder()
                        .setCarouselContent(data.getRelated())
                        .setViewParent(llContent)
                        .setListener(relatedCarouselProductslistener)
                        .build();

                // The item count is sent as a string, and as "0" when the related carousel has no
                // item list.
                TrackingManager.getInstance().trackingCarousel(data.getProductInfo().getDisplayName(), data.getRelated().getName(),
                        "PDP", data.getRelated().getRecommendedItems()!=null?String.valueOf(data.getRelated().getRecommendedItems().size()):"0","");

                trackViewItemList(data.getRelated(), data.getProductInfo().getDefaultSkuId());

            }

        } else {

            if (data.getRelated() != null) {

                // Built with the current activity rather than this view's context; the boolean and
                // 3.0 arguments are the same fixed values used for the recommendations carousel.
                CarouselProducts carouselProducts = new CarouselProducts(
                        AppContext.getInstance().getCurrentActivity(),
                        data.getRelated(),
                        relatedCarouselProductslistener,
                        Boolean.FALSE,
                        Boolean.TRUE,
                        Boolean.TRUE,
                        3.0,
                        "pdp"
                );

                carouselProducts.hideDots();
                llContent.addView(carouselProducts);

                TrackingManager.getInstance().trackingCarousel(data.getProductInfo().getDisplayName(), data.getRelated().getName(),
                        "PDP", data.getRelated().getRecommendedItems()!=null?String.valueOf(data.getRelated().getRecommendedItems().size()):"0","");

                trackViewItemList(data.getRelated(), data.getProductInfo().getDefaultSkuId());
            }

            if (data.getRecommendations() != null) {

                // This anonymous listener captures the data fetched at load time, so its clicks
                // use that snapshot, whereas the related listener re-reads listener.getData() on
                // each click.
                CarouselProductsListener carouselProductsListener = new CarouselProductsListener() {
                    @Override
                    public void listenerClickCarousel(RecommendedItem product, String seller) {

                        // Origin sent for items that are not collections: the category and
                        // secondary strings joined by "|".
                        String context = AppContext.getInstance().getContext().getString(R.string.category) + "|"+ AppContext.getInstance().getContext().getString(R.string.secondary);
                        if( !TextUtils.isEmpty(product.getGroupType()) ){
                            // Collection group types, compared case-insensitively, open the
                            // collection experience with origin "pdp"; everything else opens a
                            // PDP, passing the hybrid value as text or "".
                            if( product.getGroupType().equalsIgnoreCase("collection") || product.getGroupType().equalsIgnoreCase("mac collection") ){
                                listener.requestGoTo(product.getProductId(),"collection","", "pdp","","","","");
                            }else{
                                listener.requestGoTo(product.getProductId(),"pdp",(product.getHybrid() != null) ? product.getHybrid().toString():"", context,"","","","");
                            }
                        }else{
                            listener.requestGoTo(product.getProductId(),"pdp",(product.getHybrid()!=null)?product.getHybrid().toString():"", context,"","","","");
                        }
                        // Index in the recommendations: 0 when not found, -1 when there are none
                        int position = -1;
                        // Matches by productId equality and skips items with a null id.
                        if (data.getRecommendations() != null && data.getRecommendations().getRecommendedItems() != null) {
                            position = 0;
                            for (int i = 0; i < data.getRecommendations().getRecommendedItems().size(); i++) {
                                if (data.getRecommendations().getRecommendedItems().get(i).getProductId() != null && data.getRecommendations().getRecommendedItems().get(i).getProductId().equals(product.getProductId())) {
                                    position = i;
                                    break;
                                }
                            }
                        }
                        // A null marketplace flag counts as false.
                        boolean isMarket = product.getMarketPlace() != null ? product.getMarketPlace() : false;
                        String breadcrumbValue = "";
                        // Keeps the last ">"-separated segment, e.g. "Home>Men>Shoes" gives
                        // "Shoes"; spaces around the separators are kept.
                        if(!TextUtils.isEmpty(data.getProductInfo().getBreadCrumb())) {
                            String [] breadcrumb = data.getProductInfo().getBreadCrumb().split(">");
                            breadcrumbValue = breadcrumb[breadcrumb.length-1];
                        }

                        SearchBarModel.getInstance().setLandingCatPdp(data.getProductInfo().getCategoryName());

                        // Position is sent 1-based: index 2 gives "3", a not-found item (0) gives
                        // "1", and -1 stays "-1". The seller is the marketplace label with the
                        // current variant's best seller only when the item is marketplace and a
                        // variant exists; otherwise it is the fixed store label.
                        TrackingManager.getInstance().trackSelectItem(new SelectItemEventDto.Builder()
                                .setOriginalPrice(Utilities.originalPriceValidated(product))
                                .setCurrency("MXN")
                                .setValue(Utilities.priceValidated(product))
                                .setBreadcrumb(breadcrumbValue)
                                .setPhase("pdp".toUpperCase())
                                .setPosition(String.valueOf(position != -1 ? position + 1 : position))
                                .setSearchSuggestion(SearchBarModel.getInstance().getSearchSuggestion())
                                .setSkuSugerencia(product.getProductId())
                                .setLandCatSearch(SearchBarModel.getInstance().getLandingCatPdp())
                                .setList(data.getProductInfo().getCategoryName() + "|secondary")
                                .setSeller(isMarket && listener.getCurrentVariant() != null ? "MarketPlace - " + listener.getCurrentVariant().getBestSeller() : "Tienda Ejemplo")
                                .setItems(Utilities.convertFrom("", data.getProductInfo().getCategoryName() + "|secondary", 0, false, false, "", data.getProductInfo()))
                                .build());

                        TrackingManager.getInstance().trackProductClick(data.getProductInfo().getProductId(),
                            data.getRecommendations() != null ? data.getRecommendations().getName() : "",
                            data.getProductInfo().getCategoryName() + "|secondary",
                            isMarket && listener.getCurrentVariant() != null ? "MarketPlace - " + listener.getCurrentVariant().getBestSeller() : "Tienda Ejemplo",
                            product.getCategory(), String.valueOf(position != -1 ? position + 1 : position),
                            product.getBrand(), product.getProductId(), String.valueOf(Utilities.originalPriceValidated(product)), 
                            String.valueOf(Utilities.priceValidated(product)), product.getDisplayName(), "", "", "PDP");

                        ProductAction productAction = new ProductAction("click");
                        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
                        builder.setProductAction(productAction);
                        // The GA product carries the raw 0-based index, not the 1-based value sent
                        // above, and uses the page's first-level parent as its category.
                        Product item = new Product()
                                .setId(!TextUtils.isEmpty(product.getProductId()) ? product.getProductId() : "")
                                .setName(!TextUtils.isEmpty(product.getDisplayName()) ? product.getDisplayName() : "")
                                .setCategory(!TextUtils.isEmpty(data.getProductInfo().getFirstLevelParent()) ? data.getProductInfo().getFirstLevelParent(): "")
                                .setBrand("")
                                .setPosition(position);
                        // Sent as a screen-view hit under the product detail screen name, carrying
                        // a click product action.
                        builder.addImpression(item, TrackingManager.gaProductRecommendation);
                        Tracker tracker = TrackingManager.getInstance().getGoogleAnalyticsTracker();
                        tracker.setScreenName(TrackingManager.gaProductDetailScreen);
                        tracker.send(builder.build());

                    }

                    @Override
                    public void listenerClickCarouselContent(CarouselModel contentBanner) {

                    }
                };

                CarouselProducts carouselProducts2 = new CarouselProducts(AppContext.getInstance().getCurrentActivity(),
                        data.getRecommendations(),
                        carouselProductsListener,

                        Boolean.FALSE,
                        Boolean.TRUE,
                        Boolean.TRUE,
                        3.0,
                        "pdp"
                );

                carouselProducts2.hideDots();
                llContent.addView(carouselProducts2);

                // Uses the same rule as the related carousel: the count is "0" when the item list
                // is null.
                String count = "0";
                if(data.getRecommendations() != null && data.getRecommendations().getRecommendedItems() != null)
                    count = String.valueOf(data.getRecommendations().getRecommendedItems() .size());

                TrackingManager.getInstance().trackingCarousel(data.getProductInfo().getDisplayName(), data.getRecommendations().getName(),
                        "PDP", count,"");

            }
        }
    }

    /**
     * Field initialiser, so it is set before the constructor body runs init() and is ready when
     * loadUi hands it to either view type.
     */
    CarouselProductsListener relatedCarouselProductslistener = new CarouselProductsListener() {

        @Override
        public void listenerClickCarousel(RecommendedItem product, String seller) {

            ProductDetailDto data = listener.getData();
            // A new SearchParams; its encrypted URL is passed as the queryParameters argument of
            // requestGoTo.
            SearchParams searchParams = new SearchParams();

            if( !TextUtils.isEmpty(product.getGroupType()) ){
                if( product.getGroupType().equalsIgnoreCase("collection") || product.getGroupType().equalsIgnoreCase("mac collection") ){
                    listener.requestGoTo(product.getProductId(),"collection", "", "pdp", "", "", searchParams.getEncryptedFullUrl(), "");
                }else{
                    listener.requestGoTo(product.getProductId(),"pdp", product.getHybrid() !=null ? product.getHybrid().toString() : "", "pdp", "", "", searchParams.getEncryptedFullUrl(), "");
                }
            }else{
                listener.requestGoTo(product.getProductId(),"pdp", product.getHybrid() !=null ? product.getHybrid().toString() : "", "pdp", "", "", searchParams.getEncryptedFullUrl(), "");
            }

            // Index in the related items: 0 when not found, -1 when there are none
            int position = -1;
            boolean isMarket;
            // The index is looked up in the related list, the list this carousel shows.
            if (data.getRelated() != null && data.getRelated().getRecommendedItems() != null) {
                position = 0;
                for (int i = 0; i < data.getRelated().getRecommendedItems().size(); i++) {
                    if (data.getRelated().getRecommendedItems().get(i).getProductId() != null && data.getRelated().getRecommendedItems().get(i).getProductId().equals(product.getProductId())) {
                        position = i;
                        break;
                    }
                }
            }
            String categoryPPR = "Categoria";
            // The product-click category comes from the "WaysToPDP" preferences under "Categoria"
            // when that is non-empty, else from the item's category, else the literal "Categoria".
            SharedPreferences sharedPreferences = AppContext.getInstance().getContext().getSharedPreferences("WaysToPDP", Context.MODE_PRIVATE);
            if (!sharedPreferences.getString("Categoria", "").equals("")) {
                categoryPPR = sharedPreferences.getString("Categoria", "");
            } else if (!TextUtils.isEmpty(product.getCategory())){
                categoryPPR = product.getCategory();
            }
            isMarket = product.getMarketPlace() != null ? product.getMarketPlace() : false;
            String breadcrumbValue = "";
            if(!TextUtils.isEmpty(data.getProductInfo().getBreadCrumb())) {
                String [] breadcrumb = data.getProductInfo().getBreadCrumb().split(">");
                breadcrumbValue = breadcrumb[breadcrumb.length-1];
            }
            SearchBarModel.getInstance().setLandingCatPdp(data.getProductInfo().getCategoryName());
            
            // Read once, so the null check and getBestSeller use the same variant.
            VariantsInfo currentVariant = listener.getCurrentVariant();

            // Items are built from the related carousel's more-link category and the tapped item,
            // unlike the recommendations handler, which builds them from the page's product info.
            TrackingManager.getInstance().trackSelectItem(new SelectItemEventDto.Builder()
                        .setOriginalPrice(Utilities.originalPriceValidated(product))
                        .setCurrency("MXN")
                        .setValue(Utilities.priceValidated(product))
                        .setBreadcrumb(breadcrumbValue)
                        .setPhase("pdp".toUpperCase())
                        .setPosition(String.valueOf(position != -1 ? position + 1 : position))
                        .setSearchSuggestion(SearchBarModel.getInstance().getSearchSuggestion())
                        .setSkuSugerencia(product.getProductId())
                        .setLandCatSearch(SearchBarModel.getInstance().getLandingCatPdp())
                        .setList(data.getProductInfo().getCategoryName() + "|secondary")
                        .setSeller(isMarket && currentVariant != null ? "MarketPlace - " + currentVariant.getBestSeller() : "Tienda Ejemplo")
                    .setItems(Utilities.convertFrom(data.getRelated().getMoreLinkCategory(), product)).build());

            // Here the seller comes from the tapped item, and the position is the stored
            // "Position" preference (0 if absent), not the index computed above.
            TrackingManager.getInstance().trackProductClick(data.getProductInfo().getProductId(),
                data.getRelated().getName(), categoryPPR + "|secondary", isMarket ? "MarketPlace - " + product.getSeller() : "Tienda Ejemplo",
                product.getCategory(), String.valueOf(sharedPreferences.getInt("Position", 0)),
                product.getBrand(), product.getProductId(), String.valueOf(Utilities.originalPriceValidated(product)),
                String.valueOf(Utilities.priceValidated(product)), product.getDisplayName(), "", "", "PDP");

            ProductAction productAction = new ProductAction("click");
            HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
            builder.setProductAction(productAction);
            Product item = new Product()
                    .setId(!TextUtils.isEmpty(product.getProductId()) ? product.getProductId() : "")
                    .setName(!TextUtils.isEmpty(product.getDisplayName()) ? product.getDisplayName() : "")
                    .setCategory(!TextUtils.isEmpty(data.getProductInfo().getFirstLevelParent()) ? data.getProductInfo().getFirstLevelParent() : "")
                    .setBrand("")
                    .setPosition(position);
            builder.addImpression(item, TrackingManager.gaProductRecommendation);

            Tracker tracker = TrackingManager.getInstance().getGoogleAnalyticsTracker();
            tracker.setScreenName(TrackingManager.gaProductDetailScreen);
            tracker.send(builder.build());
        }

        @Override
        public void listenerClickCarouselContent(CarouselModel contentBanner) {
        }
    };


    /**
     * Sends one view-item-list event for the given carousel, listed under its more-link category
     * plus "|secondary", with numberSku as the generator value; nothing is sent when the item list
     * is null.
     */
    private void trackViewItemList(CarouselContent carousel,String numberSku){
        if (carousel.getRecommendedItems()!=null){
            TrackingManager.getInstance().trackingViewItemList(new ViewItemListEventDto.Builder()
                    .setItems(Utilities.convertFrom(carousel.getName(), carousel.getRecommendedItems().toArray(new RecommendedItem[0])))
                    .setPhase("pdp")
                    .setPhaseDetail("Carrusel grid")
                    .setSpecificGenerator("Y")
                    .setGeneratorType("sku")
                    .setGeneratorValue(numberSku)
                    .setList(carousel.getMoreLinkCategory() + "|secondary")
                    .setSelectedStore(SelectedStore.getInstance().storeName)
                    .setSelectedStoreCode(SelectedStore.getInstance().idFavoriteStore)
                    .setItemListName(carousel.getName())
                    .build());
        }
    }

    /**
     * Public entry for clearing the section; loadContent also calls it before each rebuild.
     */
    public void detach(){
        removePreviewsContent();
    }

    private void removePreviewsContent(){
        // Does nothing when there are no children. Only the first child is checked for
        // CarouselProducts, so a second carousel goes away only through llContent.removeAllViews.
        if (llContent!=null && llContent.getChildCount() > 0){

            if (llContent.getChildAt(0) instanceof CarouselProducts){
                ((CarouselProducts)llContent.getChildAt(0)).removeAllViews();
            }

            if (gridProductsView!= null)
                gridProductsView.removeAllViews();

            llContent.removeAllViews();
        }
    }

    /**
     * Clearing first keeps repeated calls from stacking duplicate carousels in llContent; each
     * rebuild also sends the carousel view tracking again.
     */
    public void loadContent(){
        detach();
        loadUi();
    }

}

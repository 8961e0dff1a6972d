/*
 * Builds the category landing grid from data. createCLPView adds one section for each child
 * category and, when data has recommendations, a carousel section, then places them in a
 * two-column grid where some view types fill a whole row. A category tap records the entry path in
 * the "WaysToPDP" preferences and navigates through requestGoTo, either to a web URL or to a
 * listing. A product tap navigates to a collection or product page and sends select-item,
 * product-click and Google Analytics click events. Callers set data, searchString, isGiftRegistry
 * and the fragment before building, and cleanViews empties and detaches the grid.
 */
package mx.com.zaltavan.shoppingapp.browse.clp.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.recomendations.RecommendedItem;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.ProductsCategoryData;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.clp.model.ClpCarouselSection;
import mx.com.zaltavan.shoppingapp.browse.clp.model.ClpSection;
import mx.com.zaltavan.shoppingapp.browse.clp.view.ClpFragment;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.firebase.PerformanceManager;
import mx.com.zaltavan.shoppingapp.common.gridHeader.SectionedRecyclerViewAdapter;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.taggingDto.SelectItemEventDto;
import mx.com.zaltavan.shoppingapp.searchbar.model.SearchBarModel;

public class ClpController extends BaseController {

    private Context contexto;
    /**
     * Read only inside the carousel tap handler for the original search string, so setFragment
     * must run before a recommended product can be tapped.
     */
    private ClpFragment fragment;
    private FragmentManager fragmentManager;
    private RecyclerView recyclerView;
    /**
     * Holds every section shown in the grid; it is emptied both at the start of each build and in
     * cleanViews.
     */
    private SectionedRecyclerViewAdapter sectionAdapter;

    /**
     * A non-empty value means the page was reached from a search, which changes ancestor paths and
     * tracking breadcrumbs.
     */
    public String searchString = "";
    /**
     * When true, each navigation to a listing or product page first sets the isGiftRegistry global
     * parameter.
     */
    public Boolean isGiftRegistry = false;
    public String categoryId;
    /**
     * Category tree used for the page; a null value sends the user home instead of building.
     */
    public ProductsCategoryData data;

    /**
     * rootView must contain the clp_grid RecyclerView, because it is looked up once here and
     * reused for every build.
     */
    public ClpController(Context contexto, View rootView, FragmentManager fragmentManager) {
        this.contexto = contexto;
        this.recyclerView = rootView.findViewById(R.id.clp_grid);
        this.sectionAdapter = new SectionedRecyclerViewAdapter();
        this.fragmentManager = fragmentManager;
    }

    public void createCLPView(){
        // Without category data nothing can be shown, so the screen falls back to home and the
        // build stops.
        if (data == null) {
            ScreenManager.getInstance().forceGoToHome();
            return;
        }

        // Clears earlier sections so that calling this method again does not add the same
        // categories twice.
        sectionAdapter.removeAllSections();

        // getChildrenCategories must return a list, because its size is read right away.
        List<ProductsCategoryData> children = data.getChildrenCategories();

        for (int i = 0 ; i < children.size() ; i++ ) {
            ProductsCategoryData productsCategoryData = children.get(i);
            // Each child gets an ancestor path before its section is built. For example, parent
            // path "Home" and child "Kitchen" give "Home/Kitchen" outside search, while in a
            // search the child takes the parent's name. With no parent path, the child's own name
            // is used and also stored as the landing category.
            if (data.getCatAncester() != null && !data.getCatAncester().isEmpty()) {
                if(TextUtils.isEmpty(searchString)) {
                    productsCategoryData.setCatAncester(data.getCatAncester() + "/" + children.get(i).getCategoryName());
                }
                else{
                   productsCategoryData.setCatAncester(data.getCategoryName());
                }
            } else {
                productsCategoryData.setCatAncester(children.get(i).getCategoryName());
                SearchBarModel.getInstance().setLandingCatPdp(productsCategoryData.getCatAncester());
            }
            // Category tap handler: it stores "clp" as the way the user reached the product page,
            // then chooses a web or in-app destination.
            ClpSection section = new ClpSection(productsCategoryData, contexto, fragmentManager, (aLabel, aUrl, category, applyCLPRedirect) -> {
                SharedPreferences settings = contexto.getSharedPreferences("WaysToPDP", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("Categoria", "clp");
                editor.apply();
                // Goes to the web only when both the redirect flag and the URL are present and the
                // flag is true; otherwise it stays in the app.
                if (category.getRedirectsToWeb() != null &&
                        category.getRedirectionUrl() != null &&
                        category.getRedirectsToWeb()) {
                    String url = category.getRedirectionUrl();
                    requestGoTo(url, "web", null, "clp", null, "", null, null);
                } else {
                    if (isGiftRegistry) {
                        AppContext.getInstance().getGlobalParams().put("isGiftRegistry", true);
                    }
                    String from = "clp";
                    // A section that reports a CLP redirect opens as a product listing ("plp")
                    // instead of another category landing page.
                    if(applyCLPRedirect){
                        from = "plp";
                    }
                    PerformanceManager.Companion.getInstance().start(PerformanceManager.TraceName.CLP, PerformanceManager.AttributeValue.CLP, "", false);
                    requestGoTo(aUrl, from, null, "clp", null,"",null,null, category.getApplyCLPRedirect().booleanValue(), category.getCategoryName());
                }

            });
            sectionAdapter.addSection(section);
        }

        // The carousel section, the click hit and the impression hit are all skipped when there
        // are no recommendations.
        if (data.getRecomendations() != null) {
            sectionAdapter.addSection(new ClpCarouselSection(data.getRecomendations(), contexto,
                    (aLabel, product, positionSessionToDto) -> {
                        SharedPreferences settings = contexto.getSharedPreferences("WaysToPDP", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putString("Categoria", "clp");
                        editor.apply();

                        // Breadcrumb for navigation: "Search-<original term>|secondary" when the
                        // fragment has a search term, otherwise "<category name>|secondary".
                        String breadCrumb = "";
                        if (!TextUtils.isEmpty(fragment.getOriginalSearchString())) {
                            breadCrumb = "Search-" + fragment.getOriginalSearchString() + "|secondary";
                        } else {
                            breadCrumb = data.getCategoryName() + "|secondary";
                        }

                        // A group type of "collection" or "mac collection", in any letter case,
                        // opens a collection. Any other group type, or an empty one, opens a
                        // product page with the same breadcrumb.
                        if (!TextUtils.isEmpty(product.getGroupType())) {
                            if (product.getGroupType().toLowerCase().equalsIgnoreCase("collection") || product.getGroupType().toLowerCase().equalsIgnoreCase("mac collection")) {
                                requestGoTo(product.getProductId(), "collection", "", breadCrumb, "", "", null, null);
                            } else {
                                if (isGiftRegistry) {
                                    AppContext.getInstance().getGlobalParams().put("isGiftRegistry", true);
                                }
                                PerformanceManager.Companion.getInstance().start(PerformanceManager.TraceName.CLP, PerformanceManager.AttributeValue.CLP, "", false);
                                requestGoTo(product.getProductId(), "pdp", "", breadCrumb, "", "", null, null);
                            }
                        } else {
                            if (isGiftRegistry) {
                                AppContext.getInstance().getGlobalParams().put("isGiftRegistry", true);
                            }
                            PerformanceManager.Companion.getInstance().start(PerformanceManager.TraceName.CLP, PerformanceManager.AttributeValue.CLP, "", false);
                            requestGoTo(product.getProductId(), "pdp", "", breadCrumb, "", "", null, null);
                        }

                        // Marketplace items with a known seller are tracked as "MarketPlace -
                        // <seller>"; all others keep the store's own name.
                        String seller = "Example Store";
                        if (product.getMarketPlace() != null && product.getMarketPlace() && product.getSeller() != null) {
                            String sellerName = product.getSeller();
                            seller = "MarketPlace - " + sellerName;

                        }

                        String listNameBreadCrumb = String.format("%s%s|%s",
                                !TextUtils.isEmpty(searchString) ? "Search-" : "",
                                !TextUtils.isEmpty(searchString) ? data.getCategoryName().toLowerCase() :
                                        !TextUtils.isEmpty(data.getCatAncester()) ? data.getCatAncester() : data.getCategoryName()

                                , "secondary");


                        // List name used for tracking. For example, search "sofa" in category
                        // "Salas" gives "Search-salas|secondary", an existing ancestor path is
                        // used unchanged, and otherwise it is "Salas|secondary".
                        String categoriesBreadCrum = "";
                        if (!TextUtils.isEmpty(searchString)) {
                            categoriesBreadCrum = String.format("%s%s|%s", "Search-", data.getCategoryName().toLowerCase(),
                                    "secondary");
                        } else if (!TextUtils.isEmpty(data.getCatAncester())) {
                            categoriesBreadCrum =
                                    data.getCatAncester();
                        } else {
                            categoriesBreadCrum = String.format("%s|%s", data.getCategoryName(),
                                    "secondary");
                        }

                        // Set before the tracking calls because both read the landing category
                        // back from SearchBarModel.
                        SearchBarModel.getInstance().setLandingCatPdp(data.getCategoryName());

                        // positionSessionToDto is zero-based, so adding 1 reports the first
                        // carousel item as position 1.
                        TrackingManager.getInstance().trackSelectItem(new SelectItemEventDto.Builder()
                                .setOriginalPrice(Utilities.priceStringToDouble(product.getSalePrice()))
                                .setCurrency("MXN")
                                .setValue(Utilities.priceValidated(product))
                                .setBreadcrumb(data.getRecomendations().getName())
                                .setPhase("clp".toUpperCase())
                                .setPosition(String.valueOf(positionSessionToDto + 1))
                                .setSearchSuggestion(SearchBarModel.getInstance().getSearchSuggestion())
                                .setSkuSugerencia(product.getProductId())
                                .setLandCatSearch(SearchBarModel.getInstance().getLandingCatPdp())
                                .setList(categoriesBreadCrum)
                                .setSeller(seller)
                                .setItems(Utilities.convertFrom(categoriesBreadCrum, product))
                                .build()
                        );

                        TrackingManager.getInstance().trackProductClick(
                                "", data.getRecomendations().getName(),
                                categoriesBreadCrum, seller,
                                product.getCategory(), String.valueOf(positionSessionToDto + 1),
                                product.getBrand(), product.getProductId(),
                                String.valueOf(product.getListPrice()), Utilities.priceValidated(product).toString(),
                                product.getDisplayName(), SearchBarModel.getInstance().getSearchSuggestion(),
                                SearchBarModel.getInstance().getLandingCatPdp(), "CLP");

                        // Sends a Google Analytics click hit that carries a single impression for
                        // the tapped product, with the brand left empty.
                        ProductAction productAction = new ProductAction("click");


                        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder().setProductAction(productAction);

                        Product clickedProduct = new Product()
                                .setId(!TextUtils.isEmpty(product.getProductId()) ? product.getProductId() : "")
                                .setName(!TextUtils.isEmpty(product.getDisplayName()) ? product.getDisplayName() : "")
                                .setBrand("");
                        builder.addImpression(clickedProduct, TrackingManager.gaProductRecommendation);

                        Tracker googleTracker = TrackingManager.getInstance().getGoogleAnalyticsTracker();
                        googleTracker.setScreenName(TrackingManager.gaCategoryListingPage);
                        googleTracker.send(builder.build());

                    }));

            // Built once per page build and not per tap: it records a detail hit with an
            // impression for every recommended item.
            ProductAction productAction = new ProductAction("detail");
            HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder().setProductAction(productAction);

            if (data.getRecomendations().getRecommendedItems() != null) {
                int cont = 0;
                // cont starts at 0 and is incremented before use, so the impressions are numbered
                // 1, 2, 3 and so on in list order.
                for (RecommendedItem product : data.getRecomendations().getRecommendedItems()) {
                    cont++;
                    Product recommendedProduct = new Product()
                            .setId(!TextUtils.isEmpty(product.getProductId()) ? product.getProductId() : "")
                            .setName(!TextUtils.isEmpty(product.getDisplayName()) ? product.getDisplayName() : "")
                            .setCategory(!TextUtils.isEmpty(data.getCategoryId()) ? data.getCategoryId() : "")
                            .setBrand("")
                            .setPosition(cont);
                    builder.addImpression(recommendedProduct, TrackingManager.gaProductRecommendation);
                }

                Tracker googleTracker = TrackingManager.getInstance().getGoogleAnalyticsTracker();
                googleTracker.setScreenName(TrackingManager.gaCategoryListingPage);
                googleTracker.send(builder.build());
            }


        }

        // Two columns: ordinary items take one cell, and the span lookup below widens some view
        // types to the full row.
        GridLayoutManager layoutManager = new GridLayoutManager(contexto, 2);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type;
                // A position the adapter cannot resolve gets a span size of 0, so no exception
                // escapes the lookup.
                try {
                    type = sectionAdapter.getSectionItemViewType(position);
                } catch (IndexOutOfBoundsException e) {
                    e.getMessage();
                    return 0;
                }
                // View types 0 and 6 span both columns
                if (type == 0 || type == 6)
                    return 2;
                return 1;
            }
        });
        // The grid layout is attached before the adapter, so the span rules are in place when rows
        // are first bound.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(sectionAdapter);
    }

    public void setFragment(ClpFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Releases the grid: it removes all sections, cached row views and child views, detaches the
     * adapter and drops attach listeners. A later createCLPView sets the adapter again.
     */
    public void cleanViews() {
        sectionAdapter.removeAllSections();
        recyclerView.getRecycledViewPool().clear();
        recyclerView.removeAllViews();
        recyclerView.setAdapter(null);
        recyclerView.clearOnChildAttachStateChangeListeners();
        try {
            this.finalize();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

}

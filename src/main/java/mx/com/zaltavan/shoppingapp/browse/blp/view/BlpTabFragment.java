/*
 * Builds a brand landing tab from a parcelable BlpTabsModel passed in the fragment arguments.
 * onViewCreated reads the row list, picks a title, and addViews then walks the rows in order,
 * appending one view per row type to a single vertical LinearLayout. Taps on these views send the
 * user, through a BlpController, to collection, CLP or PLP screens, an in-app web view or an
 * external browser, and also fire tracking events. The static categoryName and blpSearch fields
 * are shared by all instances, so each tab keeps its own copy and writes it back in onResume. A
 * presenter, created anew for each row, sends styling back through the customize methods around
 * the moment the drop-down is built.
 */
package mx.com.zaltavan.shoppingapp.browse.blp.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.zaltavan.uicompose.feature.bazarvoice.presentation.view.BazaarVoiceCarouselFragment;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.Objects;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.home.BannerItem;
import mx.com.zaltavan.atgadapterclient.dto.browse.recomendations.RecommendedItem;
import mx.com.zaltavan.atgadapterclient.dto.common.ContebioDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.blp.CustomBlpTabInterface;
import mx.com.zaltavan.shoppingapp.browse.blp.controller.BlpController;
import mx.com.zaltavan.shoppingapp.browse.blp.controller.CustomBlpTabFragmentPresenter;
import mx.com.zaltavan.shoppingapp.browse.blp.model.BlpTabsModel;
import mx.com.zaltavan.shoppingapp.browse.blp.model.BlpWrapper;
import mx.com.zaltavan.shoppingapp.browse.blp.model.CategoryModel;
import mx.com.zaltavan.shoppingapp.browse.blp.model.ChildModel;
import mx.com.zaltavan.shoppingapp.browse.blp.model.CustomDropDown;
import mx.com.zaltavan.shoppingapp.browse.blp.model.RowModel;
import mx.com.zaltavan.shoppingapp.browse.blp.model.adapter.BlpNewDropDownAdapter;
import mx.com.zaltavan.shoppingapp.browse.blp.model.adapter.GBlpGridAdapter;
import mx.com.zaltavan.shoppingapp.browse.blp.view.widget.ExpandableHeightGridView;
import mx.com.zaltavan.shoppingapp.browse.common.WaysPdpPreferences;
import mx.com.zaltavan.shoppingapp.carousel.CustomCarouselImageHorizontal;
import mx.com.zaltavan.shoppingapp.carousel.adapter.CustomAdapterCarouselImageHorizontal;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.BindCommon;
import mx.com.zaltavan.shoppingapp.common.HomeListener;
import mx.com.zaltavan.shoppingapp.common.ModalWebViewNavigationActivity;
import mx.com.zaltavan.shoppingapp.common.ModalWebViewNavigationFragment;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.TaggingUtilities;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.common.taggingDto.SelectItemEventDto;
import mx.com.zaltavan.shoppingapp.common.taggingDto.ViewItemListEventDto;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.CarouselProducts;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.CarouselProductsListener;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.model.CarouselModel;
import mx.com.zaltavan.shoppingapp.home.controller.HomeBannerCarouselUltraViewPager;
import mx.com.zaltavan.shoppingapp.searchbar.model.SearchBarModel;

/**
 * Serves as a TabStacker tab, whose save hook returns the inflated root, and as the view side of
 * CustomBlpTabInterface, which receives styling calls for the drop-down header, circle and child
 * rows.
 */
public class BlpTabFragment extends BaseFragment implements TabStacker.TabStackInterface, CustomBlpTabInterface.View {

    private ImageView circleMainCategory;
    private TextView textMainCategory;
    /**
     * Written only in gotoNextStep, where it is opened on the "WaysToPDP" preferences file and
     * applied in the same call.
     */
    SharedPreferences.Editor editor;

    private BlpController controller;

    private BlpTabsModel blpTabsModel;

    /**
     * Title shown on main banner rows; stays empty unless onViewCreated finds a "categoryName" row
     * or a "mainBanner" row with a non-empty name.
     */
    private String titleBLP = "";

    /**
     * Static, so every instance and any class reading BlpTabFragment.categoryName shares one
     * value; whichever tab was set up or resumed last wins.
     */
    public static String categoryName = "";
    /**
     * Shared search term; when non-empty, carousel view events are tagged with generator type
     * "Search" instead of "Navegacion".
     */
    public static String blpSearch = "";

    /**
     * Per-instance copies of the two statics, taken after addViews, so that resuming this tab
     * restores its own category and search.
     */
    private String tabCategoryName = "";
    private String tabBlpSearch = "";

    /**
     * Kept from onCreateView so rows can be inflated later, including the contebio row, which is
     * inflated inside a network callback.
     */
    private LayoutInflater layoutInflater;
    /**
     * Root view, also handed back by onSaveTabFragmentInstance.
     */
    private View view;
    /**
     * Every row view is appended here with addView, so screen order follows the order in which the
     * views are added.
     */
    private LinearLayout linearContent;

    /**
     * Set by customizeChildCategories; when it is present, the drop-down adapter is built with
     * this styling.
     */
    CustomDropDown customDropDown;
    RecyclerView recycler;


    public BlpTabFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater=inflater;
        view = inflater.inflate(R.layout.fragment_blp_tab, container, false);
        linearContent=view.findViewById(R.id.blp_tab_linear);
        showBottomNavigation(true);
        return view;
    }

    private HomeBannerCarouselUltraViewPager homeBannerCarousel;
    private ExpandableHeightGridView gridView;
    private CustomBlpTabFragmentPresenter presenter;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        blpTabsModel = new BlpTabsModel();
        controller = new BlpController();

        // With no arguments there is nothing to render, so the fragment backs out at once; row
        // building, the presenter and the snapshots of the statics are all skipped.
        if (getArguments() == null) {
            getTag();
            getActivity().onBackPressed();
        } else {
            // The expected arguments are the "BLP_TAB" parcelable and the "BLP_NAME" and
            // "BLP_SEARCH" strings. The names go into the statics before the rows are built
            // because addViews, the click handlers and the trackers read them from there.
            blpTabsModel = getArguments().getParcelable("BLP_TAB");
            categoryName = getArguments().getString("BLP_NAME");
            blpSearch= getArguments().getString("BLP_SEARCH");
            // Only the first matching row sets the title. A row with category name content is
            // checked only for type "categoryName", and the else branch runs only when that
            // content is null. For example, rows [mainBanner named "Shoes", categoryName "Sport"]
            // give the title "Shoes".
            for (RowModel rowModel : blpTabsModel.getRowModels()) {
                if (rowModel.getCategoryNameContent() != null && rowModel.getTypeRow() != null) {
                    if (rowModel.getTypeRow().equals("categoryName")) {
                        titleBLP = rowModel.getCategoryNameContent().getCategoryName();
                        break;
                    }
                } else if (rowModel.getMainCategoryModel() != null && rowModel.getTypeRow() != null) {
                    if (rowModel.getTypeRow().equals("mainBanner") && rowModel.getMainCategoryModel().getName() != null && !rowModel.getMainCategoryModel().getName().isEmpty()) {
                        titleBLP = rowModel.getMainCategoryModel().getName();
                        break;
                    }
                }
            }
            // The snapshot follows addViews because addMainBanner may fill an empty categoryName
            // from the banner's name, and the tab should keep that value.
            addViews();
            tabCategoryName = categoryName;
            tabBlpSearch = blpSearch;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the statics only for a tab that was set up from arguments, so values written by
        // another tab while this one was hidden do not reach this tab's clicks and tracking.
        if (getArguments() != null) {
            categoryName = tabCategoryName;
            blpSearch = tabBlpSearch;
        }
        showSelectStore();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Static hook on the carousel adapter; stops any playing video when the tab leaves the
        // foreground, and is skipped while no carousel has set it.
        if (CustomAdapterCarouselImageHorizontal.stopVideoInterface != null) {
            CustomAdapterCarouselImageHorizontal.stopVideoInterface.onStop();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void addViews() {
        // Rows render in list order, and a row with a null type is skipped. Any type not listed,
        // such as "mainBanner" or "textBanner", falls through to addMainBanner.
        for (RowModel rowModel : blpTabsModel.getRowModels()) {
            // A new presenter is created with the upper-cased category for each row, and only the
            // last one stays in the field for onDestroy. categoryName must be non-null here: a
            // null "BLP_NAME" argument makes toUpperCase throw.
            presenter = new CustomBlpTabFragmentPresenter(this,categoryName.toUpperCase());
            if (rowModel.getTypeRow() != null) {
                switch (rowModel.getTypeRow()) {
                    case "carousel":
                        addRelatedItems(rowModel);
                        break;
                    case "relatedItems":
                        addRelatedItems(rowModel);
                        break;
                    case "grid":
                        addGrid(rowModel);
                        presenter.customizeBlpGrid();
                        break;
                    case "dropDown":
                        // customDropDown is read only when addNewDropDown builds its adapter, and
                        // customizeMainCategory and changeCircleIndicatorColor do nothing until
                        // the drop-down views are found. So child styling must arrive before the
                        // call below, and header styling only takes effect after it.
                        presenter.customizeAdapter();
                        addNewDropDown(rowModel, categoryName);
                        presenter.customizeBLPDropDown();
                        break;
                    case "banners":
                        addBanner(rowModel);
                        break;
                    case "video":
                        addBannerVideo(rowModel);
                        break;
                    case "bannerGrid":
                        addBannerGrid(rowModel);
                        break;
                    case "bannerCarousel":
                        addBannerCarousel(rowModel);
                        break;
                    case "texto":
                        addCustomText(rowModel);
                        break;
                    case "contebio":
                        addContebioBanner(rowModel);
                        break;
                    case "UGC":
                        // The UGC row is added only when both remote-config flags are true. It
                        // goes in as a child fragment rather than a view appended in order.
                        if(FirebaseManager.getInstance().getBooleanRemoteConfiguration(FirebaseManager.RemoteConfiguration.enableUGC) && FirebaseManager.getInstance().getBooleanRemoteConfiguration(FirebaseManager.RemoteConfiguration.enableUGCBlp)) {
                            addBazaarVoice();
                        }
                        break;
                    default:
                        addMainBanner(rowModel);
                        break;
                }
            }
        }
    }

    private void addRelatedItems(RowModel rowModel) {
        // Builds the product carousel for both "carousel" and "relatedItems" rows. The click
        // listener below captures rowModel, so tracking uses this row's recommendation list.
        CarouselProducts carouselProducts = new CarouselProducts(
                getContext(),
                rowModel.getRecomendation(),
                new CarouselProductsListener() {
                    @Override
                    public void listenerClickCarousel(RecommendedItem item, String typeCarousel) {
                        // Opens the product page by product id and group type, then logs the click
                        // and a select-item event.
                        controller.goToPdp(item.getProductId(), item.getGroupType());
                        TrackingManager.getInstance().trackingClickCarouselBlp(item.getProductId(), item.getDisplayName(), item.getProductId());

                        // The select event carries the carousel's full item list, converted with
                        // its more-link category, not only the tapped item. It reads categoryName
                        // when the tap happens, so it reflects whichever tab last wrote the
                        // static.
                        TrackingManager.getInstance().trackSelectItem(
                                new SelectItemEventDto.Builder()
                                        .setPhase("BLP")
                                        .setPhaseDetail("Carrusel")
                                        .setSpecificGenerator("Y")
                                        .setGeneratorType("Navegacion")
                                        .setGeneratorValue(categoryName)
                                        .setItemListName(typeCarousel)
                                        .setList(categoryName+"|secondary")
                                        .setSearchSuggestion(SearchBarModel.getInstance().getSearchSuggestion())
                                        .setSelectedStore(SelectedStore.getInstance().storeName)
                                        .setSelectedStoreCode(SelectedStore.getInstance().idFavoriteStore)
                                        .setItems(Utilities.convertFrom(rowModel.getRecomendation().getMoreLinkCategory(),rowModel.getRecomendation().getRecommendedItems().toArray(new RecommendedItem[0])))
                                        .build()
                        );

                    }
                    @Override
                    public void listenerClickCarouselContent(CarouselModel model) {

                    }
                },
                false,
                false,
                true,
                3.0,
                "");
        // A view-list event is sent only for "carousel" rows, not for "relatedItems", even though
        // both build the same widget.
        if(!TextUtils.isEmpty(rowModel.getTypeRow()) && rowModel.getTypeRow().equals("carousel")){
            TrackingManager.getInstance().trackingViewItemListWithTM(
                    new ViewItemListEventDto.Builder()
                            .setPhase("blp".toUpperCase())
                            .setPhaseDetail("Carrusel")
                            .setSpecificGenerator("Y")
                            .setGeneratorType(!TextUtils.isEmpty(BlpTabFragment.blpSearch) ? "Search" : "Navegacion")
                            .setGeneratorValue(categoryName)
                            .setItemListName(rowModel.getRecomendation().getName())
                            .setList(categoryName+"|secondary")
                            .setSearchSuggestion(BlpTabFragment.blpSearch)
                            .setSelectedStore(SelectedStore.getInstance().storeName)
                            .setSelectedStoreCode(SelectedStore.getInstance().idFavoriteStore)
                            .setItems(TaggingUtilities.Companion.convertFrom(rowModel.getRecomendation().getRecommendedItems(), ""))
                            .build()
            );

        }
        linearContent.addView(carouselProducts);
    }

    private void addBannerVideo(RowModel rowModel) {
        // "video", "bannerGrid" and "bannerCarousel" rows all build the same widget; the row type
        // passed in is what sets them apart.
        CustomCarouselImageHorizontal customCarouselImageHorizontal = new CustomCarouselImageHorizontal(this.getActivityContext(), rowModel.getBannerContent(), rowModel.getTypeRow(), controller, rowModel.getMainCategoryModel());
        linearContent.addView(customCarouselImageHorizontal);
    }

    private void addBannerGrid(RowModel rowModel) {
        CustomCarouselImageHorizontal customCarouselImageHorizontal = new CustomCarouselImageHorizontal(this.getActivityContext(), rowModel.getBannerContent(), rowModel.getTypeRow(), controller, rowModel.getMainCategoryModel());
        linearContent.addView(customCarouselImageHorizontal);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void addCustomText(RowModel rowModel) {
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        Typeface oscine = ResourcesCompat.getFont(getContext(), R.font.oscine);

        // Margins and padding here are raw pixel values passed straight to the layout APIs, not
        // scaled from dp.
        ll.setMargins(0, 14, 0, 16);

        TextView textView = new TextView(this.getActivityContext());
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // A "texto" row must carry texto content, since it is read without a null check; its
        // colors are applied through BindCommon.
        textView.setText(rowModel.getTextoContent().getTextDescription());
        textView.setTextSize(16);
        textView.setLayoutParams(ll);
        textView.setTypeface(oscine);
        textView.setPadding(16, 16, 16, 16);
        BindCommon.bindtextcolor(textView, rowModel.getTextoContent().getTextColor());
        BindCommon.bindBackgroundColor(textView, rowModel.getTextoContent().getBackgroundColor());
        linearContent.addView(textView);
    }

    private void addBannerCarousel(RowModel rowModel) {
        CustomCarouselImageHorizontal customCarouselImageHorizontal = new CustomCarouselImageHorizontal(this.getActivityContext(), rowModel.getBannerContent(), rowModel.getTypeRow(), controller, rowModel.getMainCategoryModel());
        linearContent.addView(customCarouselImageHorizontal);
    }

    private void addGrid(RowModel rowModel) {
        // Inflated against linearContent with attachToRoot false, so it gets the parent's layout
        // params and is then added explicitly at the end.
        View vw = LayoutInflater.from(getContext()).inflate(R.layout.item_blp_gridview, linearContent, false);
        gridView = vw.findViewById(R.id.item_blp_gridview);
        GBlpGridAdapter gblpGridAdapter = new GBlpGridAdapter();

        gblpGridAdapter.addModelList(rowModel.getCategoryModelList());
        gblpGridAdapter.setListener(new GBlpGridAdapter.GridClickListener() {
            @Override
            public void onClick(CategoryModel model) {
                // Collections open the collection screen; every other category opens a CLP with
                // the "clp" type.
                if (model.isCollection()) {
                    controller.goToCollection(model.getId());
                } else {
                    if (model.isForcePlp()) {
                        controller.goToClp(model.getId(),"clp");
                    } else {
                        controller.goToClp(model.getId(),"clp");
                    }
                }
            }
        });
        gridView.setExpanded(true);
        gridView.setAdapter(gblpGridAdapter);
        linearContent.addView(vw);
    }


    private void addNewDropDown(RowModel rowModel, String categoryName) {
        // A row with no child list adds nothing, and textMainCategory and circleMainCategory then
        // keep whatever an earlier drop-down set, or null.
        if(rowModel.getChildModelList()!=null){
            View vw = LayoutInflater.from(getContext()).inflate(R.layout.item_blp_new_dropdown, linearContent, false);
            recycler = vw.findViewById(R.id.recycler_drop_blp);
            textMainCategory = vw.findViewById(R.id.item_dropdown_child_textview);
            circleMainCategory = vw.findViewById(R.id.imageview_circle);
            // Called once circleMainCategory has been found, so the changeCircleIndicatorColor
            // callback has an image to tint.
            presenter.changeCircleColor();

            // An empty category name leaves the label text from the layout as it is.
            if (categoryName != null && !TextUtils.isEmpty(categoryName)) {
                textMainCategory.setText(categoryName);
            }
            BlpNewDropDownAdapter areaDropTypeAdapter;
            if(customDropDown!=null){
                 areaDropTypeAdapter = new BlpNewDropDownAdapter(rowModel,getContext(),customDropDown);
            }else{
                areaDropTypeAdapter = new BlpNewDropDownAdapter(rowModel,getContext());
            }

            // Child taps pass an empty parentName, so the tracked path is always "category/child"
            // from this listener.
            areaDropTypeAdapter.setListener(model -> gotoNextStep(model, model.getId(),"",model.getName()));
            recycler.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            recycler.setLayoutManager(layoutManager);
            recycler.setAdapter(areaDropTypeAdapter);
            linearContent.addView(vw);
        }
    }


    /**
     * Logs a navigation event with a category path, then picks one destination in this order: a
     * web redirect, a collection, a forced PLP, or else a PLP or CLP chosen by id. For example,
     * categoryName "Zapatos", an empty parentName and name "Tenis" give the path "Zapatos/Tenis".
     */
    private void gotoNextStep(ChildModel model, String id, String parentName,String name) {
        String ga_category_hot_brands="";
        String tag = "goToNextStep";
        if(!TextUtils.isEmpty(parentName)){
            ga_category_hot_brands = categoryName + "/"+parentName +"/"+name;

        }else{
            ga_category_hot_brands = BlpTabFragment.categoryName + "/"+name ;

        }
        TrackingManager.getInstance().trackingLeftMenuLiverpoolAnalytics(
                ga_category_hot_brands, getString(R.string.navegacion), tag,
                TrackingManager.gaEcommerce);

        // A non-empty redirect takes priority over the collection and forced PLP flags. It opens
        // something only when urlRedirection is "external", ignoring case; any other value leaves
        // the tap with just the tracking event.
        if (model != null && !TextUtils.isEmpty(model.getRedirectsToWeb())) {
            if (! TextUtils.isEmpty(model.getUrlRedirection()) && model.getUrlRedirection().equalsIgnoreCase("external")){
                String strInternalUrls = FirebaseManager.getInstance()
                        .getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.CatViajesWebInternal);

                // The remote-config string is searched with contains, a substring match. For
                // example, id "12" also matches a list holding "123". A match opens the URL in the
                // in-app modal web view activity with a navigation bar; otherwise the URL goes to
                // the system as an ACTION_VIEW intent.
                if (strInternalUrls.contains(model.getId())
                        || strInternalUrls.contains(model.getId())) {
                    new ModalWebViewNavigationActivity();
                    Intent modalmodalWebViewNavigationIntent = new Intent(AppContext.getInstance().getCurrentActivity(), ModalWebViewNavigationActivity.class);
                    Bundle bundelModal = new Bundle();
                    bundelModal.putString("url", model.getRedirectsToWeb());
                    bundelModal.putString("title", "");
                    bundelModal.putBoolean("navigationBar", true);
                    modalmodalWebViewNavigationIntent.putExtras(bundelModal);
                    AppContext.getInstance().getCurrentActivity().startActivity(modalmodalWebViewNavigationIntent);
                } else {
                    // Any failure while parsing or launching, such as no app able to handle the
                    // URI, is caught and shown as a generic error alert.
                    try {
                        Uri uri = Uri.parse(model.getRedirectsToWeb().trim());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        showErrorAlertNotification(getString(R.string.register_msg_error));
                    }
                }
            }

        }else if(model != null && model.isCollection()){
            controller.goToCollection(model.getId());
        }else if(model != null && model.isForcePlp()){
            // Besides opening the CLP, stores the clicked name under "Categoria". When the name
            // equals the "view all" string, parentName is stored instead, and from the drop-down
            // listener that is always empty.
            controller.goToClp(model.getId(),"clp");
            String grupo = getString(R.string.view_all);
            editor = AppContext.getInstance().getCurrentActivity().getSharedPreferences("WaysToPDP", Context.MODE_PRIVATE).edit();
            editor.putString("Categoria", !name.equals(grupo) ? name :  parentName );
            editor.apply();
        }else{
            // Records the category for tracking first, then opens a PLP for ids that
            // Utilities.checkCustomCategories accepts and a CLP otherwise.
            WaysPdpPreferences.Companion.setCategoryTracking(name);
            if(Utilities.checkCustomCategories(id))
                controller.goToPlp(id);
            else
                controller.goToClp(id,"clp");
        }

    }

    private void addBanner(RowModel rowModel) {
        // Items are converted from the row by BlpWrapper. Taps on inactive items are ignored;
        // active ones open a collection or a CLP with the "search" type.
        homeBannerCarousel = new HomeBannerCarouselUltraViewPager(getContext(), BlpWrapper.convertToBannerContent(rowModel), new HomeListener() {
            @Override
            public void listenerClickBanner(BannerItem bannerItem, String trackingLabel) {

                if (bannerItem.isActive()) {
                    if (bannerItem.isCollection()) {
                        controller.goToCollection(bannerItem.getId());
                    } else {
                        controller.goToClp(bannerItem.getId(),"search");
                    }
                }
            }
        });

        linearContent.addView(homeBannerCarousel);
    }

    private void addContebioBanner(RowModel rowModel) {
        // Content is requested by the main category id, and the row is added only on success.
        // Because addView appends, the row's place depends on when the callback runs. Error
        // responses are ignored, so the row is then left out.
        if (rowModel.getMainCategoryModel() != null && rowModel.getTypeRow().equals("contebio")) {
            WebServicesManager.getInstance().getContebioContent(rowModel.getMainCategoryModel().getId(),
                    new AtgAdapterClientController.AtgAdapterClientListener() {
                        @Override
                        public void onSuccessResponse(AtgAdapterClient.Operation caller, AtgAdapterDto response) {
                            View view = layoutInflater.inflate(R.layout.item_blp_contebio_banner, linearContent, false);
                            final ImageView imageBanner = view.findViewById(R.id.item_contebio_banner_imageview);
                            TextView txtTitle = view.findViewById(R.id.txt_title_contebio_banner);
                            TextView txtDescription = view.findViewById(R.id.txt_description_contebio_banner);
                            // Casts the response, which assumes this request always answers with a
                            // ContebioDto.
                            final ContebioDto contebioDto = (ContebioDto) response;

                            // A null or empty title or description is hidden with GONE, so it
                            // takes no space, instead of showing as blank text.
                            txtTitle.setText(contebioDto.getTitle() != null && !contebioDto.getTitle().isEmpty() ? contebioDto.getTitle() : "");
                            txtTitle.setVisibility(contebioDto.getTitle() != null && !contebioDto.getTitle().isEmpty() ? View.VISIBLE : View.GONE);
                            txtDescription.setText(contebioDto.getDescription() != null && !contebioDto.getDescription().isEmpty() ? contebioDto.getDescription() : "");
                            txtDescription.setVisibility(contebioDto.getDescription() != null && !contebioDto.getDescription().isEmpty() ? View.VISIBLE : View.GONE);

                            if (contebioDto.getImage() != null && !contebioDto.getImage().isEmpty()) {

                                // The banner becomes tappable only after its image loads. On a
                                // load error the placeholder stays and no click handler is set,
                                // and with no image URL nothing is loaded at all.
                                Picasso.get().load(contebioDto.getImage()).placeholder(Objects.requireNonNull(ContextCompat.getDrawable(linearContent.getContext(), R.drawable.placeholder))).into(imageBanner, new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        imageBanner.setClickable(true);
                                        imageBanner.setOnClickListener(v -> {
                                            Bundle args = new Bundle();
                                            args.putString("title", contebioDto.getTitle());
                                            args.putString("url", contebioDto.getUrl());
                                            args.putBoolean("navigationBar", true);
                                            args.putBoolean("NEW_HEADER", true);
                                            // Opens the modal web view fragment with the content's
                                            // title and URL, with the navigation bar and new
                                            // header flags set.
                                            ScreenManager.getInstance().showFragmentAnimation(ModalWebViewNavigationFragment.newInstance(), "ModalWebViewNavigationFragment", true, args);
                                        });
                                    }

                                    @Override
                                    public void onError(Exception e) {

                                    }
                                });
                            }

                            linearContent.addView(view);

                        }

                        @Override
                        public void onErrorResponse(AtgAdapterClient.Operation caller, AtgAdapterDto response) {

                        }
                    });
        }
    }

    private void addMainBanner(final RowModel rowModel) {
        if (rowModel.getMainCategoryModel() != null) {
            // A non-empty categoryName is kept. Only an empty one is replaced by the banner's
            // name, or stays "" if that is blank. For example, "" with banner "Hogar" becomes
            // "Hogar", which later rows, the tab snapshot and the trackers then use.
            categoryName = !categoryName.equalsIgnoreCase("") ? categoryName : (rowModel.getMainCategoryModel()!=null && !TextUtils.isEmpty(rowModel.getMainCategoryModel().getName())) ?  rowModel.getMainCategoryModel().getName()  : "";
            View view = layoutInflater.inflate(R.layout.item_blp_main_banner, linearContent, false);
            ImageView imageBanner = view.findViewById(R.id.item_main_banner_imageview);
            TextView txtTitle = view.findViewById(R.id.item_main_banner_textview);
            txtTitle.setText(titleBLP);
            // The title is shown only for "textBanner" rows; other row types that fall through
            // here show only the image.
            txtTitle.setVisibility(rowModel.getTypeRow().equals("textBanner") ? View.VISIBLE : View.GONE);
            BindCommon.bindtextcolor(txtTitle, rowModel.getMainCategoryModel().getTextColor());
            BindCommon.bindBackgroundColor(txtTitle, rowModel.getMainCategoryModel().getBackgroundColor());
            // With Picasso's fit, loading waits until the ImageView has been measured. The
            // placeholder shows while loading and the error drawable shows if the load fails.
            Picasso.get().load(rowModel.getMainCategoryModel().getImage()).fit().centerInside().placeholder(ContextCompat.getDrawable(linearContent.getContext(), R.drawable.placeholder)).error(R.drawable.error_placeholder).into(imageBanner);
            // An inactive banner is made non-clickable and its listener cleared, so taps do
            // nothing.
            imageBanner.setClickable(rowModel.getMainCategoryModel().getIsActive());
            imageBanner.setOnClickListener(rowModel.getMainCategoryModel().getIsActive() ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mainBannerOnClick(rowModel);
                }
            } : null);

            linearContent.addView(view);

        }
    }

    /**
     * The "showUploadContent" flag is passed as true. commit only schedules the transaction, so
     * the fragment is attached to blp_tab_linear later, not during addViews.
     */
    private void addBazaarVoice() {

        Bundle bundle = new Bundle();
        bundle.putBoolean("showUploadContent",true);
        Fragment fragment = new BazaarVoiceCarouselFragment();

        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.blp_tab_linear, fragment);
        fragmentTransaction.commit();

    }

    private void mainBannerOnClick(RowModel rowModel) {
        if (rowModel.getMainCategoryModel().isCollection()) {
            controller.goToCollection(rowModel.getMainCategoryModel().getId());
        } else {
            controller.goToClp(rowModel.getMainCategoryModel().getId(),"search");
        }
    }

    @Override
    public void onDestroy() {
        // Only the last grid row's adapter is cleared here, because gridView is overwritten for
        // each grid row.
        if (gridView != null) {
            GBlpGridAdapter gBlpGridAdapter = (GBlpGridAdapter) gridView.getAdapter();
            gBlpGridAdapter.removeAll();
        }

        super.onDestroy();
        // No presenter exists when the fragment closed without arguments or rows
        if (presenter != null) {
            presenter.destroy();
        }
    }

    ///Implements TabStacker.TabStackInterface

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }

    /**
     * TabStacker keeps the returned root view; nothing is written into the bundle.
     */
    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }

    /**
     * upper only ever turns all caps on; false leaves the current setting. size goes to
     * setTextSize in its default sp unit, and color is a color resource id resolved against the
     * activity context.
     */
    @Override
    public void customizeMainCategory(boolean upper, int size, int color) {
        if(textMainCategory!=null){
            if(upper)
                textMainCategory.setAllCaps(true);
            textMainCategory.setTextSize(size);
            textMainCategory.setTextColor(ContextCompat.getColor(getActivityContext(),color));
        }
    }

    @Override
    public void customizeChildCategories(int size, int color) {
        // Only stores the values, so they take effect for drop-down adapters built after this
        // call.
        customDropDown = new CustomDropDown(size,color);
    }

    @Override
    public void changeCircleIndicatorColor(int colorDot) {
        // Does nothing until a drop-down has been inflated. colorDot is a color resource id,
        // resolved and applied as a tint to the circle's drawable.
        if(circleMainCategory!=null){
            Drawable wrappedDrawable = DrawableCompat.wrap(circleMainCategory.getDrawable());
            DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(getActivityContext(),colorDot));
        }
    }
}

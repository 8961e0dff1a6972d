/*
 * Shows one level of the category menu as a two-column grid. The category id, title and level
 * arrive as arguments. The root view is cached in vw, so inflation and the data request happen
 * only on the first onCreateView. The controller's callback fills the grid when the status code is
 * 0, shows the server's error description for any other status, and shows a connection error when
 * the DTO is null. onResume publishes an open-view analytics event named after the level and sets
 * the header. Tapping an item goes to a PLP, BLP or CLP page through the controller, or pushes a
 * new MenuLevelFragment one level deeper.
 */
package mx.com.zaltavan.shoppingapp.menulevel.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.lanvotro.instrument.LanvoTro;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.mitedor.shoppingapp.adapters.MenuLevelAdapter;
import mx.com.mitedor.shoppingapp.tagging.domain.models.HeaderAnalytics;
import mx.com.zaltavan.atgadapterclient.dto.menulevel.MenuLevelDto;
import mx.com.zaltavan.atgadapterclient.params.browse.MenuLevelParams;
import mx.com.zaltavan.shoppingapp.MainActivity;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.menulevel.controller.MenuLevelController;
import mx.com.zaltavan.shoppingapp.menulevel.model.MenuLevelModel;
import mx.com.zaltavan.shoppingapp.tagging.utils.TaggingComponent;

public class MenuLevelFragment extends BaseFragment implements TabStacker.TabStackInterface {
    /**
     * Passed to setTAG in the constructor as this fragment's tag.
     */
    private static String TagTracking = Constants.TagsTracking.MENU_LEVEL.tag();

    private String mCategoryId, mTitle;
    /**
     * Drives behaviour: levels 2–4 pick distinct analytics view names, 1 picks a different header,
     * and at 3 unrouted items go straight to a PLP.
     */
    private int mLevel;
    private RecyclerView menuListView = null;
    /**
     * Holds the last DTO whose status code was 0.
     */
    MenuLevelDto datos = null;
    MenuLevelModel model = null;
    /**
     * Once set, later onCreateView calls return this view without re-inflating or reloading.
     */
    View vw = null;
    private MenuLevelController controller;

    public MenuLevelFragment() {
        setTAG(TagTracking);
        // Replaced by a new controller on the first onCreateView.
        controller = new MenuLevelController();
    }

    /**
     * Stores the values under the keys onCreate reads back; also used to push the next menu level.
     */
    public static MenuLevelFragment newInstance(String idCategoria, String title, int level) {
        MenuLevelFragment f = new MenuLevelFragment();
        Bundle args = new Bundle();
        args.putString("categoryid", idCategoria);
        args.putString("title", title);
        args.putInt("level", level);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the id and title stay null and the level stays 0, which takes the
        // default analytics branch and the non-level-1 header.
        if (getArguments() != null) {
            mCategoryId = getArguments().getString("categoryid");
            mTitle = getArguments().getString("title");
            mLevel = getArguments().getInt("level");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (vw == null) {
            vw = inflater.inflate(R.layout.fragment_menu_level, container, false);
            model = new MenuLevelModel();
            // A new controller per first inflation means the listener and retry counter start
            // fresh for this load.
            controller = new MenuLevelController();
            MenuLevelParams params = new MenuLevelParams();
            params.setCategory_id(mCategoryId);
            // Receives null for a failed request, a DTO with status 0 to fill the grid, or another
            // status whose description is shown.
            controller.loadDataOnBackground(dto -> {
                if (dto != null) {
                    if (dto.getStatus().getStatusCode() == 0) {
                        datos = dto;
                        llenarMenu(dto);
                    } else {
                        AppContext.getInstance().getCurrentActivity().showAlert(false, "", dto.getStatus().getErrorDescription());
                    }

                } else {
                    try {
                        // getResources throws when the fragment is no longer attached; the
                        // exception is caught and ignored so the callback does not crash.
                        AppContext.getInstance().getCurrentActivity().showAlert(false, "", getResources().getString(R.string.msg_error_connection));
                    } catch (Exception ex) {
                        ex.getMessage();
                    }
                }

            }, params);


            // llenarMenu writes into this reference, so it must be set for the grid to fill.
            menuListView = vw.findViewById(R.id.lst_menu_items);
            model.setTxtMenuLevelTitle(mTitle);

            // Hides the search bar only on the first creation; later creations leave it as it is.
            interactionListener.showSearchBar(false);

        }

        // Runs on every view creation, including when the cached view is returned.
        showBottomNavigation(true);
        return vw;


    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).restoreView(this, view);
    }

    @Override
    public void onResume() {
        super.onResume();  // Always call the superclass method first

        // Site, experiment id and engine come from three separate preference files and default to
        // the empty string.
        SharedPreferences shd = AppContext.getInstance().getContext().getSharedPreferences("Site", Context.MODE_PRIVATE);
        SharedPreferences shdexperimentId_Search = AppContext.getInstance().getContext().getSharedPreferences("experimentId_Search", Context.MODE_PRIVATE);
        SharedPreferences shdSfEngine = AppContext.getInstance().getContext().getSharedPreferences("sfEngine", Context.MODE_PRIVATE);
        String site = shd.getString("DCC", "");
        String experimentId = shdexperimentId_Search.getString("experimentId", "");
        String SfEngine = shdSfEngine.getString("sfEngine", "");
        // Removes every occurrence of "Site" from the stored value, so "SiteMX" becomes "MX".
        if (!TextUtils.isEmpty(site))
            site = site.replace("Site", "") ;


        // Level 2 → lvl-one view name, 3 → lvl-two, 4 → lvl-three, anything else → the top
        // departments name; only level 2 also sends experimentId and sfEngine.
        if (mLevel == 2) {
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.name_open_view), TrackingManager.vMDepartamentsLvlOne);
            bundle.putString(getString(R.string.result_analytics), null);
            bundle.putString(getString(R.string.cat_analytics), null);
            bundle.putString("action", "customOpenView");
            bundle.putString(getString(R.string.user_id), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId));
            bundle.putString(getString(R.string.user_id_nc), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId));
            bundle.putString("customOpenView", "1");
            bundle.putString("site", site);
            bundle.putString("experimentId", experimentId);
            bundle.putString("sfEngine", SfEngine);
            bundle.putString("seccion", "Ecommerce");
            LiverpoolAnalytics.publish(getString(R.string.customOpenView), bundle, ShoppingAppApplication.getAppContext());
        } else if (mLevel == 3) {
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.name_open_view), TrackingManager.vMDepartamentsLvlTwo);
            bundle.putString(getString(R.string.result_analytics), null);
            bundle.putString(getString(R.string.cat_analytics), null);
            bundle.putString(getString(R.string.user_id), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId));
            bundle.putString("action", "customOpenView");
            bundle.putString(getString(R.string.user_id_nc), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId));
            bundle.putString("customOpenView", "1");
            bundle.putString("site", site);
            bundle.putString("seccion", "Ecommerce");
            LiverpoolAnalytics.publish(getString(R.string.customOpenView), bundle, ShoppingAppApplication.getAppContext());
        } else if (mLevel == 4) {
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.name_open_view), TrackingManager.vMDepartamentsLvlThree);
            bundle.putString(getString(R.string.result_analytics), null);
            bundle.putString(getString(R.string.cat_analytics), null);
            bundle.putString(getString(R.string.user_id), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId));
            bundle.putString("action", "customOpenView");
            bundle.putString(getString(R.string.user_id_nc), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId));
            bundle.putString("customOpenView", "1");
            bundle.putString("site", site);
            bundle.putString("seccion", "Ecommerce");
            LiverpoolAnalytics.publish(getString(R.string.customOpenView), bundle, ShoppingAppApplication.getAppContext());
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.name_open_view), TrackingManager.vMDepartaments);
            bundle.putString(getString(R.string.result_analytics), null);
            bundle.putString(getString(R.string.cat_analytics), null);
            bundle.putString(getString(R.string.user_id), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId));
            bundle.putString("action", "customOpenView");
            bundle.putString(getString(R.string.user_id_nc), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId));
            bundle.putString("customOpenView", "1");
            bundle.putString("site", site);
            bundle.putString("seccion", "Ecommerce");
            LiverpoolAnalytics.publish(getString(R.string.customOpenView), bundle, ShoppingAppApplication.getAppContext());
        }

        // Level 1 uses the longer initCustomHeader overload; every other level uses the shorter
        // one.
        if (mLevel == 1) {
            interactionListener.initCustomHeader(false, false, false, false, true, false, "", true, "");
        } else {
            interactionListener.initCustomHeader(false, false, false, false, true, "", true);
        }
        // Clears the search text and shows the store selector each time the screen resumes.
        ScreenManager.getInstance().textSearchBar("");
        showSelectStore();
        LanvoTro.sendNewPageNamed("EXPLORE_TAB");
    }

    public void llenarMenu(MenuLevelDto dto) {

        // The adapter is built from this DTO, and the click handler below indexes the same DTO's
        // category list by position.
        MenuLevelAdapter menuLevelAdapter = new MenuLevelAdapter(dto);
        menuListView.setHasFixedSize(true);
        menuListView.setNestedScrollingEnabled(false);
        // Two columns per row; fixed size and disabled nested scrolling assume the grid does not
        // resize with its contents.
        menuListView.setLayoutManager(new GridLayoutManager(ShoppingAppApplication.getAppContext(), 2));
        menuListView.setAdapter(menuLevelAdapter);

        menuLevelAdapter.setOnItemClickListener((item, pos) -> {

            MainActivity mActivity = (MainActivity) getActivity();
            // The activity is null when the fragment is detached, in which case this step is
            // skipped.
            if (mActivity != null) {
                mActivity.disableDoubleSearchDepartment();
            }

            // A null item yields an empty name in the header event.
            HeaderAnalytics headerAnalytics = new HeaderAnalytics("Ecommerce", "Arbol de navegacion", item != null ? item.getName() : "");
            TaggingComponent.INSTANCE.eventHeader(headerAnalytics);

            // Records the tapped category name under "Categoria" in the "WaysToPDP" preferences;
            // apply writes asynchronously.
            SharedPreferences shd = getActivityContext().getSharedPreferences("WaysToPDP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = shd.edit();
            editor.putString("Categoria", item.getName());
            editor.apply();
            boolean applyCLPRedirect = false;
            // A null redirect flag leaves applyCLPRedirect false instead of unboxing null.
            if (dto.getCategoryInfo().get(pos).getApplyCLPRedirect() != null)
                applyCLPRedirect = dto.getCategoryInfo().get(pos).getApplyCLPRedirect();
            // Checked in order: content type "plp" (any case) → PLP; brand landing → BLP; level 3
            // → PLP; id in the CLP list → CLP; otherwise open level+1. For example, at level 2 a
            // non-PLP, non-brand id that is not in the list pushes a level-3 fragment.
            if (dto.getCategoryInfo().get(pos).getContentType() != null
                    && dto.getCategoryInfo().get(pos).getContentType().equalsIgnoreCase("plp")) {
                controller.goTo(dto.getCategoryInfo().get(pos).getCategoryId(), "plp", null, applyCLPRedirect, dto.getCategoryInfo().get(pos).getName());
            } else {
                if (dto.getCategoryInfo().get(pos).getIsBrandLanding())
                    controller.goTo(dto.getCategoryInfo().get(pos).getCategoryId(), "blp", null, applyCLPRedirect, dto.getCategoryInfo().get(pos).getName());
                else {
                    if (mLevel == 3)
                        controller.goTo(dto.getCategoryInfo().get(pos).getCategoryId(), "plp", null, applyCLPRedirect, dto.getCategoryInfo().get(pos).getName());
                    else {

                        // -99 marks that no CLP id matched; a match stores its index instead.
                        int foundCLP = -99;

                        if (interactionListener.categoriesCLP() != null) {
                            // Compares ids ignoring case; the first match navigates and the loop
                            // stops.
                            for (int i = 0; i < interactionListener.categoriesCLP().size(); i++) {
                                if (dto.getCategoryInfo().get(pos).getCategoryId().equalsIgnoreCase(interactionListener.categoriesCLP().get(i))) {
                                    foundCLP = i;
                                    controller.goTo(dto.getCategoryInfo().get(pos).getCategoryId(), "clp", null, applyCLPRedirect, dto.getCategoryInfo().get(pos).getName());
                                    break;
                                }
                            }
                        }

                        // Reached when the CLP list is null or contains no matching id; pushes a
                        // deeper menu for this category.
                        if (foundCLP == -99)
                            ScreenManager.getInstance().showFragmentAnimation(MenuLevelFragment.newInstance(dto.getCategoryInfo().get(pos).getCategoryId(), dto.getCategoryInfo().get(pos).getName(), mLevel + 1), "MenuLevel");
                    }
                }
            }
        });
    }

    @Nullable
    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        // Returns the cached root so TabStacker keeps the already filled view.
        return vw;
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
}

/*
 * Shows a category listing screen inside a tab stack. onCreateView inflates the layout, hands
 * searchString, data, catAncester and categoryId to a ClpController that builds the view, and
 * switches on gift-registry mode when the current fragment or a global flag asks for it. onResume
 * then sets the header and navigation for that mode and publishes an open-view analytics event
 * when data is set. It also closes the progress dialog and stops the CLP performance trace. data
 * must be set before the view is created, because the controller receives it and its ancestor is
 * set on it at once.
 */
package mx.com.zaltavan.shoppingapp.browse.clp.view;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.melvalor.android.Context;
import com.melvalor.android.Melvalor;
import com.melvalor.android.promote.Category;
import com.lanvotro.instrument.LanvoTro;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.atgadapterclient.dto.browse.search.ProductsCategoryData;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.browse.clp.controller.ClpController;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.PerformanceManager;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.searchbar.model.SearchBarModel;

public class ClpFragment extends BaseFragment implements TabStacker.TabStackInterface {

    /**
     * Assigned from interactionListener in onCreateView; onResume and onPause call it with no null
     * check, so both rely on the view having been created first.
     */
    public BaseFragment.FragmentInteractionListener listener;
    private ClpController controller;
    private View view;
    public ProductsCategoryData data;
    /**
     * searchString starts empty in the constructor and is copied to the controller; it is also
     * compared with originalSearchString to decide whether a suggestion search gets tracked.
     */
    public String selection, searchString, categoryId;
    public String catAncester = "";
    private static String TagTracking = Constants.TagsTracking.CLP.tag();
    /**
     * Set to true in onCreateView when gift-registry mode is detected, and then passed on to the
     * controller.
     */
    private Boolean isGiftRegistry = false;
    /**
     * When true, onCreateView makes download_suggest visible and gives it an empty click listener.
     */
    public boolean isCLPGT = false;
    public String originalSearchString = "";
    public String searchSuggestion = "";
    /**
     * Overwritten on every getSuggestPosition call with the value read from shared preferences.
     */
    public int suggestPosition = 0;

    public ClpFragment() {
        searchString = "";
        setTAG(TagTracking);
    }

    private void tagSalesForce(){
        // SF TAG
        Context context = Melvalor.getInstance().getScreenForActivity(getActivity());
        // Tagging is skipped when Melvalor has no screen context for this activity.
        if(context != null) {
            // The category name is "SF_CLP_" plus the category id, so id "123" gives "SF_CLP_123";
            // with no data or an empty id it is just "SF_CLP_".
            String categoryViewed = "SF_CLP_" + ((data != null && !TextUtils.isEmpty(data.getCategoryId())) ? data.getCategoryId() : "");
            context.viewCategory(new Category(categoryViewed));
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        showSelectStore();
        // Gift-registry mode shows a header with a fixed title and skips category tagging and the
        // navigation changes.
        if(isGiftRegistry()){

            listener.initCustomHeader(true,false,
                    true,true,true,"",false,
                    true,"Lista de sugerencias");

        } else {
            tagSalesForce();
            listener.enableMegaMenu(true);
            listener.showNavigation(true);
            listener.moveNavigation(0, true);

            if(data!=null){
                String name = data.getCategoryName();
                listener.initCustomHeader(true,true,false, true, true, name,false);
            }
        }
        // The analytics event is published only when data is set; the site, experiment and engine
        // values are read from three separate preference files, and each defaults to an empty
        // string.
        if (data != null) {
            SharedPreferences siteDCC = AppContext.getInstance().getContext().getSharedPreferences("Site", android.content.Context.MODE_PRIVATE);
            String experimentIdSD = AppContext.getInstance().getContext().getSharedPreferences("experimentId_Search", android.content.Context.MODE_PRIVATE).getString("experimentId", "");
            String sfEngineSD = AppContext.getInstance().getContext().getSharedPreferences("sfEngine", android.content.Context.MODE_PRIVATE).getString("sfEngine", "");
            // Every "Site" substring is removed from the stored DCC value, so "SiteA" is sent as
            // "A".
            String siteDCCToPut = siteDCC.getString("DCC", "");
            if (siteDCCToPut != null && siteDCCToPut != "")
                siteDCCToPut = siteDCCToPut.replace("Site", "");
            else siteDCCToPut = siteDCC.getString("DCC", "");

            Bundle params = new Bundle();
            params.putString(getString(R.string.name_open_view), "CLP");
            // The result count sent is the category's number of children, not a product count.
            params.putString(getString(R.string.result_analytics), String.valueOf(data.getChildrenCount()));
            params.putString(getString(R.string.cat_analytics), data.getCategoryName());
            params.putString("action", "customOpenView");
            params.putString("customOpenView","1");
            params.putString(getString(R.string.user_id), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId));
            params.putString(getString(R.string.user_id_nc), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId));
            params.putString("site", siteDCCToPut);
            params.putString("experimentId", experimentIdSD);
            params.putString("sfEngine", sfEngineSD);
            params.putString("seccion","Ecommerce");
            LiverpoolAnalytics.publish((getString(R.string.customOpenView)), params, ShoppingAppApplication.getAppContext());
        }

        // These last steps run in both modes and even when data is null.
        ScreenManager.getInstance().deleteProgressDialog();
        PerformanceManager.Companion.getInstance().stop(PerformanceManager.AttributeValue.CLP);
        LanvoTro.sendNewPageNamed("CLP");
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle savedInstanceState) {
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {
        // Return the tab fragment root view
        return view;
    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {

    }

    @Override
    public void onPause(){
        // Puts the mega menu and navigation back into their normal state whatever the mode,
        // undoing the gift-registry header setup done in onResume.
        super.onPause();
        listener.enableMegaMenu(true);
        listener.showNavigation(true);
        listener.moveNavigation(0, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // listener must be assigned first, because the default header is set from it right away.
        listener = interactionListener;
        listener.initCustomHeader(true, true, false, true, true, "",false);

        // Any failure while reading or casting the current fragment is swallowed, which leaves
        // gift-registry mode unchanged.
        try{
            if (ScreenManager.getInstance().getCurrentFragment() != null){
                BaseFragment fragmentActual = (BaseFragment) (ScreenManager.getInstance().getCurrentFragment());
                if (fragmentActual.isGiftRegistry())
                    setGiftRegistry(true);
            }
        }catch (Exception e){

        }

        // Kept in a field so onSaveTabFragmentInstance can return the same root view.
        view = inflater.inflate(R.layout.fragment_clp, container, false);
        if (isCLPGT) {
            view.findViewById(R.id.download_suggest).setVisibility(View.VISIBLE);
            view.findViewById(R.id.download_suggest).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        // The controller's fields are filled in before createCLPView runs. data must be non-null
        // here, because its ancestor is set on it directly.
        controller = new ClpController(getActivity(), view, getChildFragmentManager());
        controller.searchString = searchString;
        controller.data = data;
        controller.data.setCatAncester(catAncester);
        controller.categoryId = categoryId;
        controller.createCLPView();
        controller.setFragment(this);

        // Gift-registry mode applies when either the global flag or the field is true. Resetting
        // the global flag to false limits it to this one screen. setHasOptionsMenu lets
        // onCreateOptionsMenu add the gift-registry menu.
        if ((AppContext.getInstance().getGlobalParams().containsKey("isGiftRegistry") || isGiftRegistry)
                && ((boolean) AppContext.getInstance().getGlobalParams().get("isGiftRegistry") || isGiftRegistry)) {

            String title = String.format(Utilities.getString(R.string.suggestions_list_title),"boda");
            isGiftRegistry = true;
            setGiftRegistry(true);
            AppContext.getInstance().getGlobalParams().put("isGiftRegistry", false);
            listener.initCustomHeader(true,false,false,false,false,title, false);
            setHasOptionsMenu(true);
            controller.isGiftRegistry = isGiftRegistry;
        }

        showBottomNavigation(true);

        // When the original query equals the current one, no correction took place, so the
        // original is cleared and only a non-empty searchSuggestion can trigger tracking.
        if(getOriginalSearchString().equals(getSearchString())) {  originalSearchString = ""; }
        if(!TextUtils.isEmpty(originalSearchString) || !TextUtils.isEmpty(searchSuggestion)) {
            TrackingManager.getInstance().trackSiteSearch(originalSearchString, "0", searchSuggestion, String.valueOf(getSuggestPosition()), "", "", "", TrackingManager.cParamSuccesSearchClp);
            SearchBarModel.getInstance().setSearchSuggestion(searchSuggestion);
        }

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.gift_registry_defult_list_menu , menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    public String getSearchString() {
        return searchString;
    }

    public String getOriginalSearchString() {
        return originalSearchString;
    }

    /**
     * Reads "Position" from the "WaysToPDP" preferences, defaulting to 1 when nothing is stored,
     * and caches it in suggestPosition.
     */
    public int getSuggestPosition(){
        SharedPreferences waysToPDP =  getActivityContext().getSharedPreferences("WaysToPDP", android.content.Context.MODE_PRIVATE);
        suggestPosition = waysToPDP.getInt("Position",1);
        return suggestPosition;
    }

    @Override
    public void onDestroyView() {
        // The controller's views are cleaned up and its update listener is detached before the
        // reference is dropped and the base view is destroyed.
        controller.cleanViews();
        controller.setControllerUpdatesListener(null);
        controller = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the suggestion state so that a recreated fragment does not track the same search
        // again.
        searchSuggestion = "";
        originalSearchString = "";
    }
}

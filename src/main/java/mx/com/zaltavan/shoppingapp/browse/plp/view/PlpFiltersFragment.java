/*
 * Filter and sort screen for a product listing, hosted in a TabStacker tab. onCreateView sets the
 * header, inflates the layout, and prepares two RecyclerViews inside a NestedScrollView, one for
 * sort options and one for refinements; no adapter is attached to either here. Callers store the
 * sort options, refinement groups, selections and PlpController through the setters. The clean
 * button closes the screen and asks the controller to reset the search.
 */
package mx.com.zaltavan.shoppingapp.browse.plp.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.search.RefinementGroup;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.SortOption;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.plp.controller.PlpController;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;

public class PlpFiltersFragment extends BaseFragment implements View.OnClickListener, TabStacker.TabStackInterface {

    /**
     * Static tag handed to setTAG in the constructor, so every instance shares it.
     */
    private static String TagTracking = Constants.TagsTracking.PLP_FILTERS.tag();
    private View rootView;
    private List<SortOption> sortOptions;
    private List<RefinementGroup> refinementGroups;
    private List<String> selectedsRefinements = new ArrayList<>();
    private List<String> selectedsCategories = new ArrayList<>();
    private SortOption sortOption;
    private PlpController plpController;
    private Button clean;

    public PlpFiltersFragment(){
        setTAG(TagTracking);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, the filter view is tracked again, including on return
        // from another screen.
        TrackingManager.getInstance().trackingViewFilterPlp ();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The host header is configured before inflation, through the listener supplied by
        // BaseFragment.
        interactionListener.initCustomHeader (false, true, true, false, true, "", false);
        rootView = inflater.inflate(R.layout.fragment_plp_filters, container, false);
        NestedScrollView nestedScrollView = rootView.findViewById(R.id.nscv);

        ViewCompat.setNestedScrollingEnabled(nestedScrollView, false);


        RecyclerView recyclerView = rootView.findViewById(R.id.sort_options);
        recyclerView.setHasFixedSize(true);
        // use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }


        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled (false);

        // Refinements
        RecyclerView sortRecyclerView = rootView.findViewById(R.id.sort_refinement);
        sortRecyclerView.setHasFixedSize(true);
        // use a linear layout manager
        LinearLayoutManager sortLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        sortRecyclerView.setLayoutManager(sortLayoutManager);

        clean = rootView.findViewById(R.id.clean_filters);

        clean.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View v) {

        // The screen is dismissed before the controller call. plpController must have been set
        // through setPlpController, or the click ends in a NullPointerException.
        if(v.getId() == R.id.clean_filters){
            AppContext.getInstance().getCurrentActivity().onBackPressed();
            plpController.cleanSearchWithSortOption();
        }
    }

    public void setSortOptions(List<SortOption> sortOptions) {
        this.sortOptions = sortOptions;
    }

    public void setRefinementGroups(List<RefinementGroup> refinementGroups) {
        this.refinementGroups = refinementGroups;
    }

    public void setPlpController(PlpController plpController) {
        this.plpController = plpController;
    }

    /**
     * The given list replaces the initial empty list rather than being copied into it.
     */
    public void setSelectedsRefinements(List<String> selectedsRefinements) {
        this.selectedsRefinements = selectedsRefinements;
    }

    public void setSortOption(SortOption sortOption) {
        this.sortOption = sortOption;
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {
        return this.rootView;
    }

    /**
     * Nothing is restored, and tab presentation and dismissal need no handling here.
     */
    @Override
    public void onRestoreTabFragmentInstance(Bundle savedInstanceState) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {

    }
}

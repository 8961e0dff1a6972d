/*
 * Shows paginated gift-registry event search results. Arguments supply the search parameters and
 * whether the search is exact, and onViewCreated either reuses results the controller already
 * holds or asks the controller to query the web service. The controller owns the adapter and the
 * result list and reports back through onDataLoadFinished. RecyclerviewPaginate loads more pages
 * on scroll and reports through onLoadPage and onLoadSuccess. Search parameters are shared with
 * the filter screen through AppContext global params under "eventSearchParams", and a true
 * "updateSearchGiftRegistry" flag there forces a fresh first-page query when the view is rebuilt.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.view.eventsearch.view;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dynatrace.android.callback.Callback;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetEventsBySearchableAdvanceDto;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.EventSearchParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.RecyclerviewPaginate;
import mx.com.zaltavan.shoppingapp.giftregistryv2.view.eventsearch.controller.ResultsSearchGiftRegistryController;

public class ResultsSearchGiftRegistryFragment extends BaseFragment
        implements ResultsSearchGiftRegistryController.DataLoadListener, RecyclerviewPaginate.OnPaginatelistener, TabStacker.TabStackInterface {

    /**
     * Created once in onCreateView and kept for the fragment's lifetime, so results it holds
     * survive a rebuilt view and can be shown without a new query.
     */
    private ResultsSearchGiftRegistryController controller;
    private View rootView;
    private TextView txtResults;
    private RecyclerView recyclerView;
    private LinearLayout lnFilter;
    /**
     * Filled from the "keyParamsToSearch" argument in onCreate and replaced by the global
     * "eventSearchParams" value when updateSearch is true.
     */
    private EventSearchParams params = null;
    private View progressPage;
    private boolean exactlySearch;
    /**
     * Mirrors the global "updateSearchGiftRegistry" flag. It is read on each onViewCreated and
     * cleared in global params once a new query starts.
     */
    private boolean updateSearch = false;

    /**
     * Inherits gift-registry mode from whatever fragment the ScreenManager reports as current when
     * this one is constructed.
     */
    public ResultsSearchGiftRegistryFragment() {
        if(ScreenManager.getInstance().getCurrentFragment() != null
                && ((BaseFragment)ScreenManager.getInstance().getCurrentFragment()).isGiftRegistry())
            setGiftRegistry(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().containsKey("keyParamsToSearch"))
                params = (EventSearchParams) getArguments().getSerializable("keyParamsToSearch");

            if (getArguments().containsKey("keyExactlySearch"))
                exactlySearch = getArguments().getBoolean("keyExactlySearch");
        }
    }

    private void loadGlobalParams() {
        // The value is cast straight to Boolean, so the key must hold a Boolean whenever it is
        // present.
        if (AppContext.getInstance().getGlobalParams().containsKey("updateSearchGiftRegistry"))
            updateSearch = (Boolean) AppContext.getInstance().getGlobalParams().get("updateSearchGiftRegistry");

        // Only a pending update swaps in the shared params; otherwise the params from the
        // arguments stay in use.
        if (updateSearch)
            params = (EventSearchParams) AppContext.getInstance().getGlobalParams().get("eventSearchParams");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if(!isAdded())
            return null;

        // The null check keeps an existing controller, and with it the adapter's data, when the
        // view is recreated.
        if (this.controller == null)
            this.controller = new ResultsSearchGiftRegistryController( this);

        this.interactionListener.initCustomHeader(true, false, false, false,false, "Búsqueda de festejado", false);
        this.interactionListener.enableMegaMenu(false);

        this.rootView = inflater.inflate(R.layout.fragment_results_search_gift_registry, container, false);
        // Order matters: views must be found before customizeFindViews attaches the controller's
        // adapter, and before listeners wires the filter row.
        this.findViews();
        this.customizeFindViews();
        this.listeners();
        return this.rootView;
    }

    private void loadInfoFilters() {
        if (this.getView() != null) {
            TextView tvFilters = this.getView().findViewById(R.id.textView8);
            if (tvFilters != null) {
                // The label is formatted with the count of active filters, which is 0 to 2.
                String text = getString(R.string.filtrar_label, getTotalFilters());
                Spannable spannable = new SpannableString(text);
                // Colors the text from character index 8 to the end and leaves the first eight
                // characters in the default color. A label shorter than eight characters would
                // make setSpan throw.
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.colorPrimary)), 8, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tvFilters.setText(spannable);
            }

        }
    }

    /**
     * Counts event type and event date as one filter each when non-empty. For example, a type with
     * no date gives 1.
     */
    private int getTotalFilters(){
         int totalFilters = 0;
         if(!TextUtils.isEmpty(params.getEventType()))
             totalFilters += 1;
         if(!TextUtils.isEmpty(params.getEventDate()))
             totalFilters += 1;

         return totalFilters;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Global params are read before anything else so the filter label and the query both use
        // the possibly updated params.
        loadGlobalParams();
        loadInfoFilters();
        if (!exactlySearch) {
            // Cached results are shown only when no update is pending. An empty list or a pending
            // update goes to the query branch.
            if (!controller.getResults().isEmpty() && !updateSearch){
                txtResults.setText(getString(R.string.invoice_results_number, controller.getResults().size()));
            } else {
                // Clears the flag first, so coming back to this screen later reuses the results
                // instead of querying again.
                AppContext.getInstance().getGlobalParams().put("updateSearchGiftRegistry", false);
                ScreenManager.getInstance().showProgressDialog("Buscando", R.id.fragment_container);
                // A fresh search always restarts at page 1 with 30 results per page. Later pages
                // are requested by the scroll paginator.
                params.setPageNum(String.valueOf(1));
                params.setResultsPerPage(String.valueOf(30));
                controller.queryEventInWebService(params);
            }
        } else {
            ScreenManager.getInstance().showProgressDialog("Buscando", R.id.fragment_container);
            controller.querySearchExactlyInWebservice(params);
            // Exact searches hide the results-count area, since the count shown by the paginated
            // path is not set up here.
            View linearContentResults = view.findViewById(R.id.linear_content_results);
            if (linearContentResults != null) {
                linearContentResults.setVisibility(View.GONE);
            }
        }

    }

    public void findViews() {
        this.recyclerView = this.rootView.findViewById(R.id.recycler_view);
        this.txtResults = this.rootView.findViewById(R.id.txtResults);
        this.lnFilter = this.rootView.findViewById(R.id.lnFilter);
        this.progressPage = this.rootView.findViewById(R.id.progress_page);
    }

    public void customizeFindViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        this.recyclerView.setLayoutManager(linearLayoutManager);
        RecyclerView.ItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL);
        this.recyclerView.addItemDecoration(dividerItemDecoration);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(this.controller.getAdapter());
        // Scroll-driven paging for the advanced-search operation. Page callbacks return to
        // onLoadPage and onLoadSuccess on this fragment.
        this.recyclerView.addOnScrollListener(new RecyclerviewPaginate<>(getActivity(), linearLayoutManager, this,
                AtgAdapterClient.Operation.GetEventsBySearchableAdvance, params));

        // The page-loading footer starts hidden and is shown only while onLoadPage reports
        // loading.
        this.progressPage.setVisibility(View.GONE);
    }


    public void listeners() {
        this.lnFilter.setOnClickListener(showFilters);
    }

    View.OnClickListener showFilters = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Callback.onClick_enter(view);
            try {
                // Publishes the current params under the key that loadGlobalParams reads back, so
                // the filter screen works on the same search object.
                AppContext.getInstance().getGlobalParams().put("eventSearchParams", params);
                EventSearchFilterFragment registryGiftDialogFragment = new EventSearchFilterFragment();
                ScreenManager.getInstance().showFragmentAnimation( registryGiftDialogFragment, "EventSearchFilterFragment");
            } finally {
                Callback.onClick_exit();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // In gift-registry mode the header is set up again on each resume with the alternate
        // layout and title.
        if (isGiftRegistry())
            interactionListener.initCustomHeader(true, false, true, true, true, "", false, true, "Búsqueda de festejado");
    }

    @Override
    public void onDataLoadFinished( AtgAdapterDto results, AtgAdapterClient.Operation operation) {
        // Ignores empty or foreign result types, so only advanced-search responses update the
        // count.
        if(results == null || !(results instanceof GetEventsBySearchableAdvanceDto))
            return;
        showTotal((GetEventsBySearchableAdvanceDto) results);
    }

    private void showTotal(GetEventsBySearchableAdvanceDto results) {
        // Prefers the server's matched total and falls back to the number of results held locally.
        // For example, a null total with 12 loaded items shows 12.
        int total = results.getTotalResultsMatchedCount() != null ?
                results.getTotalResultsMatchedCount() :
                controller.getResults().size();

        // getString needs an attached fragment, and a response can arrive after the fragment has
        // been detached.
        if(isAdded()) {
            this.txtResults.setText(getString(R.string.invoice_results_number, total));
        }
    }

    @Override
    public void onLoadPage(boolean isLoading) {
        if(this.progressPage != null) {
            if (isLoading)
                this.progressPage.setVisibility(View.VISIBLE);
            else
                this.progressPage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadSuccess(AtgAdapterClient.Operation operation, AtgAdapterDto results) {
        if(operation!=null){
            switch(operation){
                // Pages from the scroll paginator are handed to the controller, and then the total
                // is refreshed from the same response.
                case GetEventsBySearchableAdvance:
                    if(results != null && results instanceof GetEventsBySearchableAdvanceDto) {
                        this.controller.updateEvents((GetEventsBySearchableAdvanceDto) results);
                        showTotal((GetEventsBySearchableAdvanceDto) results);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onLoadFailed(String error) {
    }

    @Nullable
    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {

        // Returns the existing root view to the tab stack. Nothing is written into the bundle.
        return rootView;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {

    }
}

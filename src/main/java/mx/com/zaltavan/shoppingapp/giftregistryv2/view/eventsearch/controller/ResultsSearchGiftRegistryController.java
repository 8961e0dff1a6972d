/*
 * Drives the search results list of gift registry events, with this controller acting as the
 * callback for both the advanced and the exact search requests. Both search operations share one
 * success path: a successful, non-empty response replaces the contents of mResults, and the
 * adapter is built over that same list, so each change is followed by a notify call. Filter data
 * from the response goes into the app-wide global params, and the fragment passed to the
 * constructor is told about every successful response. Later pages are appended through
 * updateEvents. A tap on an item's button either forwards to the gift table options screen or
 * opens the registry detail fragment, depending on the fragment's arguments.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.view.eventsearch.controller;

import android.os.Bundle;
import android.view.View;

import com.dynatrace.android.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetEventsBySearchableAdvanceDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.ResultSearchGiftRegistryDto;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.EventSearchParams;
import mx.com.zaltavan.shoppingapp.adapters.ResultSearchGiftRegistryAdapter;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.view.eventsearch.view.MyGiftRegistryFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.view.eventsearch.view.ResultsSearchGiftRegistryFragment;

/**
 * Controller class {@see ResultsSearchGiftRegistryFragment}
 *
 * @see BaseController
 */
public class ResultsSearchGiftRegistryController extends BaseController {

    /**
     * Adapter of {@link ResultsSearchGiftRegistryFragment }
     **/
    private ResultSearchGiftRegistryAdapter mAdapter = null;

    /**
     * Fragment
     **/
    private ResultsSearchGiftRegistryFragment mView = null;

    /**
     * List of ResultSearchGiftRegistryDto
     **/
    private List<ResultSearchGiftRegistryDto> mResults = new ArrayList<>();

    /**
     * Implement of DataLoadListener
     **/
    private DataLoadListener mListener = null;

    /**
     * Get events Service
     *
     * @param params {@link EventSearchParams}
     */
    public void queryEventInWebService(EventSearchParams params) {
        // The response arrives later through onSuccessResponse or onErrorResponse of this
        // controller.
        getWebServicesManager().requestEventsBySearchableAdvance(params, this);
    }

    /**
     * Get events Service
     *
     * @param params {@link EventSearchParams}
     */
    public void querySearchExactlyInWebservice(EventSearchParams params) {
        getWebServicesManager().requestEventsBySearchExactly(params, this);
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
        // The base handling runs before any list change or listener call.
        super.onSuccessResponse(operation, atgAdapterDto);
        GetEventsBySearchableAdvanceDto result = null;
        switch (operation) {
            case GetEventsBySearchableExact:
            case GetEventsBySearchableAdvance:
                // The advanced and exact searches are both read as the same DTO type.
                result = (GetEventsBySearchableAdvanceDto) atgAdapterDto;
                // A failed or empty search leaves the previous results on screen. For example, a
                // new search that finds zero events keeps the old rows visible.
                if (result.isSuccessful() && !result.getEvents().isEmpty()) {
                    mResults.clear();
                    mResults.addAll(result.getEvents());
                    mAdapter.notifyDataSetChanged();
                }
                // This runs even for an unsuccessful result, so the progress dialog is still
                // removed.
                updateFilters(result);
                break;
            default:
                break;
        }
        // The listener runs for every successful operation, including ones that fall to the
        // default branch.
        if (mListener != null) mListener.onDataLoadFinished(atgAdapterDto, operation);
    }

    /***
     * Update filters
     */
    public void updateFilters(GetEventsBySearchableAdvanceDto result) {
        ScreenManager.getInstance().deleteProgressDialog();
        // The global entry is written only when the response has event types, so an empty or
        // missing list keeps the earlier value.
        if (result != null && result.getEventTypes() != null && !result.getEventTypes().isEmpty()) {
            AppContext.getInstance().getGlobalParams().put("sortGiftRegistry", result.getEventTypes());
        }
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
        // Errors only remove the progress dialog: the base error handling is not called and the
        // listener is not notified.
        ScreenManager.getInstance().deleteProgressDialog();
    }

    /**
     * Return adapter
     *
     * @return adapter
     */
    public ResultSearchGiftRegistryAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * @param result GetEventsDto {@link GetEventsBySearchableAdvanceDto}
     */
    public void updateEvents(GetEventsBySearchableAdvanceDto result) {
        // A null page is ignored.
        if (result != null) {
            mResults.addAll(result.getEvents());
            // The inserted range starts where the old list ended. For example, with 10 rows and a
            // page of 5, the size becomes 15 and the start is 15 - 5 = 10, with a count of 5.
            mAdapter.notifyItemRangeInserted(mResults.size() - result.getEvents().size(), result.getEvents().size());
        }
    }

    /**
     * Default Constructor
     *
     * @param fragment {@link ResultsSearchGiftRegistryFragment}
     */
    public ResultsSearchGiftRegistryController(ResultsSearchGiftRegistryFragment fragment) {
        super();
        this.mView = fragment;
        // The fragment is both the view and the listener, so it must implement DataLoadListener.
        mListener = fragment;
        // The flag is true only when the fragment arguments hold a non-null string under FROM (the
        // fragments' key, not the manager's FROM field this controller inherits).
        mAdapter = new ResultSearchGiftRegistryAdapter(mResults, mView.getArguments() != null && mView.getArguments().getString(BaseFragment.FROM, null) != null);
        mAdapter.setClicKListenerShowButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pairing this with onClick_exit in finally ensures the exit call runs even if
                // navigation throws.
                Callback.onClick_enter(view);
                try {
                    // This is the same check that set the adapter flag. The arguments are copied
                    // into a new Bundle, so the fragment's own arguments are not modified when the
                    // tagged event is added under "EVENT".
                    if (mView.getArguments() != null && mView.getArguments().getString(BaseFragment.FROM, null) != null) {
                        Bundle args = new Bundle();
                        args.putAll(mView.getArguments());
                        args.putParcelable("EVENT", (ResultSearchGiftRegistryDto) view.getTag());
                        requestGoTo(args, "gift_table_options", "result_search_gift_registry");
                    } else if (view.getTag() != null) {
                        // Without a FROM argument, the view's tag is passed as a String to build
                        // the detail fragment. A null tag does nothing.
                        ScreenManager.getInstance().showFragmentAnimation(MyGiftRegistryFragment.newInstance((String) view.getTag()), "MyGiftRegistryFragment");
                    }
                } finally {
                    Callback.onClick_exit();
                }
            }
        });
    }

    /**
     * Contract between {@link ResultsSearchGiftRegistryFragment} (implementor)
     * and {@link ResultsSearchGiftRegistryController} (caller)
     */
    public interface DataLoadListener {
        /**
         * Notification when data load is complete
         *
         * @param atgAdapterDto dto with  response
         * @param operation     operation like : GetEvents
         */
        void onDataLoadFinished(AtgAdapterDto atgAdapterDto, AtgAdapterClient.Operation operation);
    }

    /**
     * @return List of {@link ResultSearchGiftRegistryDto}
     */
    public List<ResultSearchGiftRegistryDto> getResults() {
        return mResults;
    }
}

package mx.com.zaltavan.shoppingapp.giftregistryv2.view.eventsearch.controller;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.EventSearchParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingError;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingPhase;

/**
 * {@see EventSearchGiftRegistryFragment}
 *
 * @see BaseController
 */
public class EventSearchGiftRegistryController extends BaseController {

    /**
     * Set by every success or error response and never cleared, so once any response has arrived
     * the listener always receives the real dto.
     */
    private boolean backgroundWorkFinished = false;
    /**
     * Implement of DataLoadListener
     */
    public DataLoadListener dataLoadListener;

    /*List to storage the types of events*/
    private List<String> eventTypes;

    /**
     * Default Constructor
     */
    public EventSearchGiftRegistryController() {
        super();
        eventTypes = new ArrayList<>();
    }

    /**
     * Method that notifies whether the work has finished or not.
     */
    private void onDataLoadWorkFinished(AtgAdapterDto atgAdapterDto, AtgAdapterClient.Operation operation) {
        if (dataLoadListener != null && backgroundWorkFinished) {
            dataLoadListener.onDataLoadFinished(atgAdapterDto, operation);
        } else if (dataLoadListener != null) {
            dataLoadListener.onDataLoadFinished(null, operation);
        }

    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
        super.onSuccessResponse(operation, atgAdapterDto);
        // Must be set before notifying; otherwise the listener would receive null instead of this
        // response.
        backgroundWorkFinished = true;
        onDataLoadWorkFinished(atgAdapterDto, operation);
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
        // Errors never reach the listener. Only the two search operations get the base error
        // handling; errors from any other operation are dropped here.
        backgroundWorkFinished = true;
        if (operation == AtgAdapterClient.Operation.GetEventsBySearchableExact
                || operation == AtgAdapterClient.Operation.GetEventsBySearchableAdvance) {
            super.onErrorResponse(operation, atgAdapterDto);
            // Requires a dto whose status carries a description. The match is exact, so any change
            // in wording or case skips the tracking.
            if (atgAdapterDto.getStatus().getDetailedErrorDescription().equals("No se encontraron eventos")) {
                // Tracks only in the OPC/traditional flow; isMyBag picks which phase is reported.
                if (TrackingManager.isOPCorTraditional) {
                    if (!TrackingManager.isMyBag) {
                        TrackingManager.getInstance().trackingError(TrackingPhase.OPC.toString(), TrackingError.GiftTableWrongData.toString(), AppContext.getInstance().getUserID());
                    } else {
                        TrackingManager.getInstance().trackingError(TrackingPhase.MyBag.toString(), TrackingError.GiftTableWrongData.toString(), AppContext.getInstance().getUserID());
                    }
                }
            }
        }
    }

    /**
     * Returns the types of events
     * @return eventTypes list with the labels of categories
     */
    public List<String> getEventTypes() {
        return eventTypes;
    }

    /**
     * Update labels of categories giftRegistry
     * @param categoriesRanking1 with categories of list ranking one
     * @param categoriesRanking2 with categories of list ranking two
     */
    public void updateCategories(String categoriesRanking1, String categoriesRanking2) {
        // Fills only once; later calls are ignored even with different text, so the first pair of
        // strings wins.
        if (eventTypes.isEmpty()) {
            eventTypes.addAll(getTypesFromString(categoriesRanking1));
            eventTypes.addAll(getTypesFromString(categoriesRanking2));
        }
    }

    /**
     * Method for get the types of events
     * @param categories String with types of events
     * @return list of type of events
     */
    private List<String> getTypesFromString(String categories) {
        List<String> typesFromCategories = new ArrayList<>();
        // Splits on LF only and drops empty pieces, e.g. "A\n\nB\n" gives [A, B]. With "A\r\nB"
        // the first item keeps its trailing CR. A null string throws.
        for (String categorie : categories.split("\\n")) {
            if (!TextUtils.isEmpty(categorie)) {
                typesFromCategories.add(categorie);
            }
        }
        return typesFromCategories;
    }

    /**
     * Method for displaying the list of categories
     */
    public void showEvents() {
        Utilities utilities = new Utilities();
        utilities.setOnClickListener(new Utilities.OnClickListener() {
            @Override
            public void onLoadFinished(String text, int position) {
                // dataLoadListener must be set before the user picks; the position is ignored.
                dataLoadListener.onEventTypeSelected(text);
            }
        });

        // Snapshot of the current list; an empty list opens a picker with no options.
        String[] dataEvents = eventTypes.toArray(new String[eventTypes.size()]);
        utilities.makeDialogPicker(AppContext.getInstance().getContext(), "", 0, dataEvents, AppContext.getInstance().getContext().getResources().getString(R.string.gift_registry_select));
    }

    /**
     * Method to get the categories from service
     */
    public void getEventCategories() {
        ScreenManager.getInstance().showProgressDialog(AppContext.getInstance().getContext().getString(R.string.loading), R.id.fragment_container);
        WebServicesManager.getInstance().getEventCategories("", this);
    }

    /**
     * Does an asynchronous request to search events with the advanced criteria
     */
    public void queryEventInWebService(EventSearchParams service) {
        // Both search requests report back to this controller, so their "no events" errors are
        // tracked in onErrorResponse.
        getWebServicesManager().requestEventsBySearchableAdvance(service, this);
    }

    /**
     * Does an asynchronous request to search events with the exact criteria
     */
    public void querySearchExactlyInWebservice(EventSearchParams service) {
        getWebServicesManager().requestEventsBySearchExactly(service, this);
    }

    /**
     * Contract between {@link EventSearchGiftRegistryFragment} (implementor)
     * and {@link EventSearchGiftRegistryController} (caller)
     */
    public interface DataLoadListener {
        /**
         * Notification when data load is complete
         *
         * @param atgAdapterDto dto with  response
         * @param operation     operation like : GetEvents
         */
        void onDataLoadFinished(AtgAdapterDto atgAdapterDto, AtgAdapterClient.Operation operation);

        /**
         * Gets the type of event selected
         *
         * @param text selected from the string
         */
        void onEventTypeSelected(String text);
    }
}

package mx.com.zaltavan.shoppingapp.giftregistryv2.view.eventsearch.controller;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.AddressInfoGiftRegistryDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.Category;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.CategoryItemsInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.CelebratedGiftRegistryDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.GrListGuestViewParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.adapters.CategoryGiftSectionAdapter;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;

/**
 * Controller class {@see MyGiftRegistryFragment}
 *
 * @see BaseController
 */
public class MyGiftRegistryController extends BaseController {
    /**
     * Set by success and error and never cleared; it only decides whether the listener gets the
     * dto or null.
     */
    private boolean backgroundWorkFinished = false;

    /** Implement of {@link DataLoadListener} **/
    public DataLoadListener dataLoadListener;

    /**
     * Data of array of celebratedEvents
     **/
    private String[] arrayCelebration = null;

    /**
     * Adapter of {@link MyGiftRegistryFragment}
     **/
    private CategoryGiftSectionAdapter mAdapter = null;
    /**
     * Persisted list of CategoryItemsInfo
     **/
    private List<CategoryItemsInfo> mList = new ArrayList<>();

    /** Celebrated persons of the event **/
    private List<CelebratedGiftRegistryDto> celebrateds = new ArrayList<>();
    /** Categories of the gift registry **/
    private List<Category> categories = new ArrayList<>();
    /**
     * Context
     **/
    private Context mContext = null;

    private List<AddressInfoGiftRegistryDto> address = new ArrayList<>();

    /**
     * Event
     **/
    private EventInfoDto eventInfo;

    /**
     * Starts true and changes only through setFisrtTime; this class never reads it itself.
     */
    private boolean isFisrtTime = true;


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
        // Set before notifying so the listener receives this response rather than null.
        backgroundWorkFinished = true;
        onDataLoadWorkFinished(atgAdapterDto, operation);
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
        super.onErrorResponse(operation, atgAdapterDto);
        // Errors are not forwarded to dataLoadListener.
        backgroundWorkFinished = true;
    }

    /**
     * @param categories List of {@link Category}
     */
    public void setCategories(List<Category> categories) {
        // Keeps only the first non-empty list. An empty argument leaves the list empty, so a later
        // call can still fill it.
        if (this.categories.isEmpty()) this.categories.addAll(categories);
    }

    /**
     * @return List of {@link Category} general and individuals
     */
    public List<Category> getCategories() {
        return categories;
    }

    /**
     * @param address list of {@link AddressInfoGiftRegistryDto}
     */
    public void setAddress(List<AddressInfoGiftRegistryDto> address) {
        // The local copy is replaced, but the adapter is handed the caller's list itself. mAdapter
        // is created in the constructor, so it is never null here.
        this.address.clear();
        this.address.addAll(address);
        mAdapter.setAddress(address);
    }

    /**
     * @param eventInfo {@link EventInfoDto}
     */
    public void setEventInfo(EventInfoDto eventInfo) {
        this.eventInfo = eventInfo;
        mAdapter.setEventInfo(eventInfo);
    }

    /**
     * Method to display the list of events
     */
    public void showCelebrated() {
        // No picker until setArrayCelebration supplies an array; an empty array still opens an
        // empty picker.
        if (arrayCelebration == null) return;
        Utilities utilities = new Utilities();
        utilities.setOnClickListener(new Utilities.OnClickListener() {
            @Override
            public void onLoadFinished(String text, int position) {
                // dataLoadListener must be set before an option is picked.
                dataLoadListener.onEventTypeSelected(text);
            }
        });
        utilities.makeDialogPicker(AppContext.getInstance().getContext(), "", 0, this.arrayCelebration, AppContext.getInstance().getContext().getResources().getString(R.string.gift_registry_select_option));
    }

    /**
     * @param arrayCelebration options shown in the celebrated picker
     */
    public void setArrayCelebration(String[] arrayCelebration) {
        this.arrayCelebration = arrayCelebration;
    }

    /**
     * Clears the current list and requests the gift list of the event
     */
    public void requestDataEventDetails(GrListGuestViewParams params) {
        // mList is the list given to the adapter at construction, so it is emptied in place rather
        // than replaced, and the adapter is told so the old rows go away before the new request.
        if (mList != null && !mList.isEmpty()) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }
        // Uses the Context passed to the constructor.
        ScreenManager.getInstance().showProgressDialog(mContext.getString(R.string.progress_text_loading_info), R.id.fragment_container);
        getWebServicesManager().requestGetGiftListGuestView(params, this);
    }

    public List<CategoryItemsInfo> getList() {
        return mList;
    }

    /**
     * Appends only; null or empty input is ignored. To replace the contents, clear first through
     * requestDataEventDetails.
     */
    public void setList(List<CategoryItemsInfo> mList) {
        if (mList != null && !mList.isEmpty()) {
            // Each entry is a section of several adapter rows (header, items, footer), so the
            // range is counted in adapter rows: from the old row count to the new one.
            int rowsBefore = mAdapter.getItemCount();
            this.mList.addAll(mList);
            mAdapter.notifyItemRangeInserted(rowsBefore, mAdapter.getItemCount() - rowsBefore);
        }
    }

    public CategoryGiftSectionAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Default Constructor
     * @param context Context
     */
    public MyGiftRegistryController(@NonNull Context context) {
        super();
        this.mContext = context;
        // Built from the field list already initialised, so setters and getAdapter can use
        // mAdapter without a null check.
        this.mAdapter = new CategoryGiftSectionAdapter(context, mList);
    }

    /**
     * @param celebrateds list of {@link CelebratedGiftRegistryDto}
     */
    public void setCelebrateds(List<CelebratedGiftRegistryDto> celebrateds) {
        // Replaces the local copy; the adapter receives the caller's list.
        this.celebrateds.clear();
        this.celebrateds.addAll(celebrateds);
        mAdapter.setCelebrateds(celebrateds);
    }

    public boolean isFisrtTime() {
        return isFisrtTime;
    }

    public void setFisrtTime(boolean fisrtTime) {
        isFisrtTime = fisrtTime;
    }

    /**
     * Contract between the listening view (implementor)
     * and {@link MyGiftRegistryController} (caller)
     */
    public interface DataLoadListener {
        /**
         * Notification when data load is complete
         *
         * @param atgAdapterDto dto with  response
         * @param operation     operation like : GetEvents
         */
        void onDataLoadFinished(AtgAdapterDto atgAdapterDto, AtgAdapterClient.Operation operation);


        void onEventTypeSelected(String text);
    }
}

/*
 * Loads further pages of a list as a RecyclerView is scrolled down to its last item. onScrolled
 * calls loadMoreItems when the scroll was downward, the last item is in view, no request is
 * pending and no final page has been seen. loadMoreItems advances the page counter inside the
 * shared params object for the configured operation and sends the request through
 * WebServicesManager with itself as listener. Responses clear loading, close the onLoadPage
 * bracket and forward data or an error message. An unsuccessful or error-bearing response sets
 * lastPage, while a null error response restores the counter so the page is retried.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2._base;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.EventSearchParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.GrListGuestViewParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.PredeterminateListProductParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

import org.jetbrains.annotations.NotNull;

public class RecyclerviewPaginate<Params extends BaseParams> extends RecyclerView.OnScrollListener implements AtgAdapterClientController.AtgAdapterClientListener{
    private Context mContext;
    private AtgAdapterClient.Operation operation;
    private Params params;
    /**
     * Guards against overlapping requests: set before sending, cleared by either response.
     */
    private boolean loading = false;
    /**
     * Never reset here, so once true no more pages load.
     */
    private boolean lastPage = false;
    private final LinearLayoutManager layoutManager;
    private RecyclerviewPaginate.OnPaginatelistener mPaginateListener;

    public RecyclerviewPaginate(Context context, LinearLayoutManager layoutManager, OnPaginatelistener listener, AtgAdapterClient.Operation operation, Params params) {
        this.mContext = context;
        this.operation = operation;
        this.params = params;
        this.layoutManager = layoutManager;
        this.mPaginateListener = listener;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

        // Only downward scrolls load; for other scrolls dy is 0 or negative.
        if (dy > 0) {
            // Example: first visible 15, 5 children and 20 items give 20 >= 20, so the next page
            // is requested.
            if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                if(!loading && !lastPage) {
                    loadMoreItems();
                }
            }

        }
    }

    private void loadMoreItems() {

        // Operations without a case send nothing and leave loading false.
        switch (operation) {
            case GetEventsBySearchableAdvance:
                // Returns before loading is set, so the next downward scroll tries again.
                if (!(params instanceof EventSearchParams)) {
                    return;
                }
                EventSearchParams eventParams = (EventSearchParams) params;
                loading = true;
                if (mPaginateListener != null) mPaginateListener.onLoadPage(true);
                // String counter: "4" becomes "5", and null or empty starts at "1".
                if(eventParams.getPageNum() != null && !eventParams.getPageNum().isEmpty()){
                    int current = Integer.parseInt(eventParams.getPageNum());
                    eventParams.setPageNum(String.valueOf(current+1));
                }else{
                    eventParams.setPageNum("1");
                }
                WebServicesManager.getInstance().requestEventsBySearchableAdvance((EventSearchParams) params, this);
                break;
            case GetPredeterminedProductList:
                PredeterminateListProductParams predeterminateListProductParams = (PredeterminateListProductParams)this.params;
                loading = true;
                if (mPaginateListener != null) mPaginateListener.onLoadPage(true);
                // Null counts as "1", so the first load here requests "2".
                String currentpage = "1";
                if(predeterminateListProductParams.getCurrentPage() != null ){
                    currentpage = predeterminateListProductParams.getCurrentPage();
                }
                int currentPage = Integer.parseInt((currentpage));
                predeterminateListProductParams.setCurrentPage(String.valueOf(currentPage+1));
                WebServicesManager.getInstance().requestPredeterminedProductList(predeterminateListProductParams,this);
                break;
            case GetGiftListGuestView:
                GrListGuestViewParams grListGuestViewParams = (GrListGuestViewParams) this.params;
                loading = true;
                if (mPaginateListener != null) mPaginateListener.onLoadPage(true);
                if(grListGuestViewParams.getCurrentPage() != null && !grListGuestViewParams.getCurrentPage().isEmpty()){
                    int current = Integer.parseInt(grListGuestViewParams.getCurrentPage());
                    grListGuestViewParams.setCurrentPage(String.valueOf(current+1));
                }else{
                    grListGuestViewParams.setCurrentPage("1");
                }
                WebServicesManager.getInstance().requestGetGiftListGuestView(grListGuestViewParams, this);
                break;
        }
    }

    /**
     * Unlike NestedScrollViewPaginator, an empty successful guest-view page is still forwarded to
     * onLoadSuccess, so paging ends only on an unsuccessful dto or an error.
     */
    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation op, AtgAdapterDto dto) {
        loading = false;
        // With no listener only loading is cleared, and lastPage stays unchanged.
        if (mPaginateListener != null) {
            mPaginateListener.onLoadPage(false);
            if (dto.isSuccessful()) {
                mPaginateListener.onLoadSuccess(op, dto);
            } else {
                lastPage = true;
            }
        }
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation op, AtgAdapterDto dto) {
        loading = false;
        if (mPaginateListener != null) {
            mPaginateListener.onLoadPage(false);
            // A non-null dto reports its status's error description and stops paging.
            if(dto!=null){
                mPaginateListener.onLoadFailed(dto.getStatus().getErrorDescription());
                lastPage = true;
            }else{
                // The counter is restored before the listener hears of the failure, so a retry
                // started from onLoadFailed requests the same page again.
                restorePage();
                mPaginateListener.onLoadFailed(getContext().getString(R.string.generic_error));
            }
        }
    }

    /**
     * Subtracts one from the counter loadMoreItems raised, e.g. "5" back to "4".
     */
    private void restorePage() {
        switch (operation) {
            case GetEventsBySearchableAdvance:
                EventSearchParams eventParams = (EventSearchParams) params;
                eventParams.setPageNum(String.valueOf(Integer.parseInt(eventParams.getPageNum()) - 1));
                break;
            case GetPredeterminedProductList:
                PredeterminateListProductParams productParams = (PredeterminateListProductParams) params;
                productParams.setCurrentPage(String.valueOf(Integer.parseInt(productParams.getCurrentPage()) - 1));
                break;
            case GetGiftListGuestView:
                GrListGuestViewParams guestParams = (GrListGuestViewParams) params;
                guestParams.setCurrentPage(String.valueOf(Integer.parseInt(guestParams.getCurrentPage()) - 1));
                break;
        }
    }


    /**
     * onLoadPage(true) and onLoadPage(false) bracket each request; onLoadSuccess gets the response
     * dto and onLoadFailed gets a displayable message.
     */
    public interface OnPaginatelistener {
        void onLoadSuccess(AtgAdapterClient.Operation op, AtgAdapterDto dto);
        void onLoadPage(boolean active);
        void onLoadFailed(String description);
    }
}

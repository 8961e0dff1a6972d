/*
 * Loads further pages of a list as a NestedScrollView is scrolled to its bottom. onScrollChange
 * checks for a downward scroll that reaches the end with the last item in view, then loadMoreItems
 * advances the page counter inside the shared params object for the configured operation and sends
 * the request through WebServicesManager with itself as listener. Responses clear the loading
 * flag, bracket the request with onLoadPage and forward data or an error message to
 * OnPaginatelistener. Unsuccessful, empty guest-view and error-bearing responses set lastPage,
 * which stops further loads, while a null error response rolls the counter back so the next scroll
 * retries that page.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2._base;

import android.content.Context;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetGiftListGuestViewDto;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.EventSearchParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.GrListGuestViewParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.PredeterminateListProductParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

public class NestedScrollViewPaginator<Params extends BaseParams>  implements NestedScrollView.OnScrollChangeListener, AtgAdapterClientController.AtgAdapterClientListener {

    private OnPaginatelistener mPaginateListener;
    private Context mContext;
    private Params params;
    private LinearLayoutManager layoutManager;
    private AtgAdapterClient.Operation operation;
    /**
     * Set before each request and cleared by either response, so scrolling cannot start a second
     * request while one is pending.
     */
    private boolean loading = false;
    /**
     * Nothing in this class resets it, so once set the paginator stops loading for good.
     */
    private boolean lastPage = false;


    public NestedScrollViewPaginator(Context context, LinearLayoutManager layoutManager, OnPaginatelistener listener, AtgAdapterClient.Operation operation, Params params) {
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
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
        // Last child of the scroll view; when it is null nothing loads.
        if (v.getChildAt(v.getChildCount() - 1) != null) {
            // Bottom is reached when scrollY is at least content height minus viewport height:
            // content 2000 and viewport 800 trigger at 1200 or more. The second test limits this
            // to downward scrolls.
            if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) &&
                    scrollY > oldScrollY) {

                // The last item must be in view: first visible position 0 with 10 children and 10
                // items gives 10 >= 10, so a page loads.
                if ( (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                    if(!loading && !lastPage) {
                        loadMoreItems();
                    }
                }
            }
        }
    }

    private void loadMoreItems() {

        // Operations without a case here send nothing and leave loading false.
        switch (operation) {
            case GetEventsBySearchableAdvance:
                // Returns before loading is set, so later scrolls try again.
                if (!(params instanceof EventSearchParams)) {
                    return;
                }
                EventSearchParams eventParams = (EventSearchParams) params;
                loading = true;
                if (mPaginateListener != null) mPaginateListener.onLoadPage(true);
                // The page counter is a string: "2" becomes "3", and null or empty starts at "1".
                if(eventParams.getPageNum() != null && !eventParams.getPageNum().isEmpty()){
                    int current = Integer.parseInt(eventParams.getPageNum());
                    eventParams.setPageNum(String.valueOf(current+1));
                }else{
                    eventParams.setPageNum("1");
                }
                WebServicesManager.getInstance().requestEventsBySearchableAdvance((EventSearchParams) params, this);
                break;
            case GetPredeterminedProductList:
                // Params must be PredeterminateListProductParams for this operation, as the cast
                // is unchecked.
                PredeterminateListProductParams predeterminateListProductParams = (PredeterminateListProductParams)this.params;
                loading = true;
                if (mPaginateListener != null) mPaginateListener.onLoadPage(true);
                // A null counter counts as "1", so the first load of this list asks for "2",
                // unlike the other cases, which start at "1".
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
                if (mPaginateListener != null) {
                    mPaginateListener.onLoadPage(true);
                }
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

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation op, AtgAdapterDto dto) {
        // Guest-view responses get an extra test: a successful page with no category items marks
        // the last page instead of reaching onLoadSuccess.
        if (op == AtgAdapterClient.Operation.GetGiftListGuestView) {
            GetGiftListGuestViewDto giftListGuestViewDto;
            loading = false;
            // Without a listener only loading is cleared; lastPage is never updated here.
            if (mPaginateListener != null) {
                mPaginateListener.onLoadPage(false);
                if (dto.isSuccessful()) {
                    giftListGuestViewDto = (GetGiftListGuestViewDto) dto;
                    if (giftListGuestViewDto.getCategoryItemsInfo() != null && !giftListGuestViewDto.getCategoryItemsInfo().isEmpty()) {
                        mPaginateListener.onLoadSuccess(op, dto);
                    } else {
                        lastPage = true;
                    }
                } else {
                    lastPage = true;
                }
            }
        } else {
            loading = false;
            if (mPaginateListener != null) {
                mPaginateListener.onLoadPage(false);
                // Any unsuccessful dto ends paging; a successful one is forwarded as is.
                if (dto.isSuccessful()) {
                    mPaginateListener.onLoadSuccess(op, dto);
                } else {
                    lastPage = true;
                }
            }
        }
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation op, AtgAdapterDto dto) {
        // A non-null dto ends paging and reports its status's error text; a null dto reports the
        // generic message and undoes the page increment, so the next scroll asks for the same
        // page.
        loading = false;
        if (mPaginateListener != null) {
            mPaginateListener.onLoadPage(false);
            if(dto!=null){
                mPaginateListener.onLoadFailed(dto.getStatus().getErrorDescription());
                lastPage = true;
            }else{
                mPaginateListener.onLoadFailed(getContext().getString(R.string.generic_error));
                rollBackPage();
            }
        }
    }

    /**
     * Reverses the increment loadMoreItems made, e.g. "3" back to "2", for the configured
     * operation.
     */
    private void rollBackPage() {
        switch (operation) {
            case GetEventsBySearchableAdvance:
                if (params instanceof EventSearchParams) {
                    EventSearchParams eventParams = (EventSearchParams) params;
                    eventParams.setPageNum(String.valueOf(Integer.parseInt(eventParams.getPageNum()) - 1));
                }
                break;
            case GetPredeterminedProductList:
                PredeterminateListProductParams productParams = (PredeterminateListProductParams) this.params;
                productParams.setCurrentPage(String.valueOf(Integer.parseInt(productParams.getCurrentPage()) - 1));
                break;
            case GetGiftListGuestView:
                GrListGuestViewParams guestParams = (GrListGuestViewParams) this.params;
                guestParams.setCurrentPage(String.valueOf(Integer.parseInt(guestParams.getCurrentPage()) - 1));
                break;
        }
    }


    /**
     * onLoadPage(true) precedes each request and onLoadPage(false) follows each response, which
     * can drive a progress indicator.
     */
    public interface OnPaginatelistener {
        void onLoadSuccess(AtgAdapterClient.Operation op, AtgAdapterDto dto);
        void onLoadPage(boolean active);
        void onLoadFailed(String description);
    }
}

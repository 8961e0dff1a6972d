/*
 * Searches an event's articles by name in one of three lists (registered gifts, personal purchases
 * or received gifts) and forwards the result to a DataLoadListener. The request is chosen by the
 * typeArticle string. Both response callbacks go through onDataLoadWorkFinished, which passes the
 * response on success and null on error. The constructor does not set the listener:
 * dataLoadListener is a public field and must be assigned before a response arrives.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.SearchArticleFragment;

public class SearchArticleController extends BaseController {

    public SearchArticleFragment searchArticleFragment;
    public DataLoadListener dataLoadListener;
    /**
     * Starts false and is set to true in both callbacks before onDataLoadWorkFinished reads it. It
     * is never reset afterwards.
     */
    private boolean backgroundWorkFinished = false;

    public SearchArticleController(SearchArticleFragment searchArticleFragment) {
        this.searchArticleFragment = searchArticleFragment;
    }

    private void onDataLoadWorkFinished(AtgAdapterDto response, AtgAdapterClient
            .Operation operation) {
        // With a listener set, the flag is already true by this point, so the response given by
        // the callback is what the listener receives.
        if (dataLoadListener != null && backgroundWorkFinished) {
            dataLoadListener.onDataLoadFinished(response, operation);
        } else {
            dataLoadListener.onDataLoadFinished(null, operation);
        }
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        super.onSuccessResponse(operation, response);
        backgroundWorkFinished = true;
        onDataLoadWorkFinished(response, operation);
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        super.onErrorResponse(operation, response);
        backgroundWorkFinished = true;
        onDataLoadWorkFinished(null, operation);
    }

    public void searchArticle(String typeArticle, String article, String eventNumber) {

        ScreenManager.getInstance().showProgressDialog(AppContext.getInstance().getContext().getString(R.string.loading), R.id.fragment_container);

        // Matching is exact and case-sensitive, so "GIFTS_RECIVED" must be spelled as written here
        // to reach the received-gifts search. Any other value sends no request.
        switch (typeArticle) {
            case "GIFTS_REGISTER":
                WebServicesManager.getInstance().getRegisterArticleByName(article,eventNumber,this);
                break;
            case "PERSONAL_PURCHASE":
                WebServicesManager.getInstance().getPurchaseArticleByName(article,eventNumber,this);
                break;
            case "GIFTS_RECIVED":
                WebServicesManager.getInstance().getRecievedArticleByName(article,eventNumber,this);
                break;
        }
    }

    public interface DataLoadListener {
        void onDataLoadFinished(AtgAdapterDto response, AtgAdapterClient
                .Operation operation);
    }
}

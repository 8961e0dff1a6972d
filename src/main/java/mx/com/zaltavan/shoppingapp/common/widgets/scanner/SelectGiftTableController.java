/*
 * Drives requests for the gift table selection fragment: it sends an add-item-to-event call with
 * itself as the response callback and passes the result to the listener registered through
 * loadDataOnBackground. A success response marks the work as finished and then forwards the body,
 * while an error response only marks it as finished and does not notify the listener. The listener
 * has to be registered before the request for a success to reach it.
 */
package mx.com.zaltavan.shoppingapp.common.widgets.scanner;

import android.content.Context;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.CollectionProduct;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.AddItemToEventModel;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.utils.PdpUtils;

public class SelectGiftTableController extends BaseController {
    private SelectGiftTableFragment mView;
    private Context mContext;
    /**
     * Reset to false by loadDataOnBackground and set to true by both response callbacks.
     */
    private boolean backgroundWorkFinished = false;
    public DataLoadListener dataLoadListener;

    /**
     * A null view leaves mContext null, and requestAddItemGift then fails on getString.
     */
    public SelectGiftTableController(SelectGiftTableFragment view) {
        mView = view;
        if (mView != null) {
            mContext = view.getActivity();
        }
    }

    /**
     * Only stores the listener and resets the finished flag; it starts no request itself.
     */
    public void loadDataOnBackground(DataLoadListener dataLoadListener) {
        this.dataLoadListener = dataLoadListener;
        this.backgroundWorkFinished = false;
    }


    private void onDataLoadWorkFinished(AtgAdapterDto body, AtgAdapterClient.Operation operation) {
        // Passes the body only after a response has set the flag; called with the flag still
        // false, it forwards null, and with no listener it does nothing.
        if (dataLoadListener != null && backgroundWorkFinished) {
            dataLoadListener.onDataLoadFinished(body, operation);
        } else if (dataLoadListener != null) {
            dataLoadListener.onDataLoadFinished(null, operation);
        }
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto body) {
        super.onSuccessResponse(operation, body);
        // The flag is set before forwarding, so a success always delivers its body.
        backgroundWorkFinished = true;
        onDataLoadWorkFinished(body, operation);
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto body) {
        super.onErrorResponse(operation, body);
        backgroundWorkFinished = true;
    }

    public void requestAddItemGift(String evedId, AddItemToEventModel addItemToEventModel) {
        // Returns without a progress dialog or request when there is no model or its collection
        // parameters are empty.
        if (addItemToEventModel == null || PdpUtils.isEmptyCollectionParams(addItemToEventModel.getAddCollectionItemsParams()))
            return;

        ScreenManager.getInstance().showProgressDialog(mContext.getString(R.string.progress_text_updating_info), R.id.fragment_container);

        // Only the first collection product is sent, even if the model holds more than one.
        CollectionProduct collectionProduct = (CollectionProduct) addItemToEventModel.getAddCollectionItemsParams().getCollectionProducts().get(0);

        getWebServicesManager().
                requestAddItemToEvent(
                        evedId,
                        collectionProduct.getSku(),
                        collectionProduct.getDisplayName(),
                        addItemToEventModel.getDepartmentId(),
                        String.valueOf(collectionProduct.getQuantity()),
                        collectionProduct.getImageURL(),
                        addItemToEventModel.getMaterial(),
                        collectionProduct.getColor(),
                        collectionProduct.getSize(),
                        addItemToEventModel.getTexture(),
                        collectionProduct.getProductId(),
                        this
                );
    }

    public interface DataLoadListener {
        void onDataLoadFinished(AtgAdapterDto body, AtgAdapterClient.Operation operation);
    }
}

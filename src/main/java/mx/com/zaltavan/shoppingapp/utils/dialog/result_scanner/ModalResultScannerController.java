/*
 * Sends a request that adds one scanned SKU to an event's gift list and forwards the reply to the
 * dialog that owns this controller. The dialog supplies the context for strings and the progress
 * dialog and registers a listener through loadDataOnBackground. requestAddItemGift posts the SKU
 * as JSON with this controller as callback, and onSuccessResponse marks the work finished before
 * handing the reply to the listener.
 */
package mx.com.zaltavan.shoppingapp.utils.dialog.result_scanner;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;

public class ModalResultScannerController extends BaseController {

    //region Attributes
    private ModalResultScannerDialog mView;
    private Context mContext;
    /**
     * Reset by loadDataOnBackground and set by both response callbacks; onDataLoadWorkFinished
     * passes data on only while it is true.
     */
    private boolean backgroundWorkFinished = false;
    //endregion

    // region InterfaceListenerDataLoadListener
    public interface DataLoadListener {
        void onDataLoadFinished(AtgAdapterDto data, AtgAdapterClient.Operation operation);
    }
    /**
     * Stays null until loadDataOnBackground is called, and while null no result is forwarded.
     */
    public DataLoadListener dataLoadListener;
    // endregion

    //region Constructor
    public ModalResultScannerController(ModalResultScannerDialog view) {
        mView = view;
        if (mView != null) {
            mContext = mView.getActivity();
        }
    }
    //endregion

    //region Methods
    public void loadDataOnBackground(DataLoadListener listener) {
        dataLoadListener = listener;

        // Clears finished state so only a response arriving after this registration counts as
        // finished.
        backgroundWorkFinished = false;
    }

    //region DataLoadListener Methods
    private void onDataLoadWorkFinished(AtgAdapterDto data, AtgAdapterClient.Operation operation) {
        // With a listener set, the data goes through only when a response has marked the work
        // finished; otherwise the listener still gets the operation but with null data.
        if (dataLoadListener != null && backgroundWorkFinished) {
            dataLoadListener.onDataLoadFinished(data, operation);
        } else if (dataLoadListener != null) {
            dataLoadListener.onDataLoadFinished(null, operation);
        }
    }
    //endregion

    //region Override Composite Methods ++Listener

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto data) {
        super.onSuccessResponse(operation, data);
        // Must be set before onDataLoadWorkFinished runs, or the listener would receive null
        // instead of the reply.
        backgroundWorkFinished = true;

        onDataLoadWorkFinished(data, operation);
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto data) {
        super.onErrorResponse(operation, data);
        backgroundWorkFinished = true;
    }
    //endregion

    //region Services
    public void requestAddItemGift(String eventId, String skuId, int quantity, String delivery) {
        ScreenManager.getInstance().showProgressDialog(mContext.getString(R.string.progress_text_updating_info),
                R.id.fragment_container);
        // This controller is the callback, so the reply arrives in onSuccessResponse or
        // onErrorResponse.
        getWebServicesManager().postAddMultipleItemsGift(eventId, getSkuInfo(skuId, quantity, delivery), this);

    }

    private String getSkuInfo(String skuId, int quantity, String delivery) {

       List<ModalResultScannerController.SkuInfo> skuInfo = new ArrayList<>();
        // Quantity is sent as a string, so a count of 2 with delivery "physical" serializes to a
        // one-element array like [{"skuId":…,"quantity":"2","deliveryMode":"physical"}].
        skuInfo.add(new SkuInfo(skuId, String.valueOf(quantity), delivery));
        Gson gson = new Gson();
        return gson.toJson(skuInfo);
    }

    //endregion



    private class SkuInfo{

        @SerializedName("skuId")
        String skuId;
        @SerializedName("quantity")
        String quantity;
        @SerializedName("deliveryMode")
        String deliveryMode;

        public SkuInfo(String skuId, String quantity, String deliveryMode) {
            this.skuId = skuId;
            this.quantity = quantity;
            this.deliveryMode = deliveryMode;
        }
    }

    //endregion
}

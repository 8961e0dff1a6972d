package mx.com.zaltavan.shoppingapp.orders.controller;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

/**
 * Controller to make request to webservices
 */

public class QualifySellerController extends BaseController {

    private DataLoad dataLoad;

    /**
     * Controller Constructor
     *
     * @param dataLoad - callback to notify web service requests status
     */
    public QualifySellerController(DataLoad dataLoad) {
        this.dataLoad = dataLoad;
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
        // The base class handles the response first, and only then is the caller's callback told
        // that the rating was sent.
        super.onSuccessResponse(operation, atgAdapterDto);
        dataLoad.onSuccess();
    }

    /**
     * Only the server's error description reaches the callback. The status object must be present
     * in the DTO, or this line throws.
     */
    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
        dataLoad.onError(atgAdapterDto.getStatus().getErrorDescription());
    }

    /**
     * Shows a progress dialog and sends the seller rating request to the server
     *
     * @param orderId  - order Id
     * @param stageId  - stage id
     * @param quantity - rating value sent with the request
     */
    public void sendQualifySeller(String orderId, String stageId, int quantity) {
        // The dialog is shown before the request goes out, so it covers the whole wait. This class
        // does not hide it.
        ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.loading), R.id.fragment_container);
        // Passing this makes the result come back through onSuccessResponse or onErrorResponse.
        WebServicesManager.getInstance().requestSendRatingSeller(this, orderId, stageId, quantity);

    }

    public interface DataLoad {

        void onSuccess();

        void onError(String errorMessage);

    }
}

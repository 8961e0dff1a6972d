/*
 * Receives web service responses and only records that a response has arrived; it forwards nothing
 * to any listener.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.controller;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;

public class GiftRegistryFiltersController extends BaseController {


    private boolean backgroundWorkFinished = false;

    public GiftRegistryFiltersController() {
    }

    private void onDataLoadWorkFinished(AtgAdapterDto dto, AtgAdapterClient.Operation operation){
        // No listener is attached to this controller, so there is nothing to notify.
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
        super.onSuccessResponse(operation, dto);

        backgroundWorkFinished = true;

        onDataLoadWorkFinished(dto, operation);
    }

    /**
     * Errors skip the base class handling and only set the flag.
     */
    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
        backgroundWorkFinished = true;

        onDataLoadWorkFinished(null, operation);
    }
}

/*
 * Keeps a copy of the signed-in user's event list, taken when the controller is created, and hands
 * that list to OwnGiftRegistryFragment when fillData is called.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.OwnGiftRegistryFragment;

public class OwnGiftRegistryController extends BaseController{

    public OwnGiftRegistryFragment ownGiftRegistryFragment;
    private boolean backgroundWorkFinished = false;
    /**
     * Filled once in the constructor. Events added to or removed from AppContext's list afterwards
     * are not seen here.
     */
    private List<EventInfoDto> events = new ArrayList<>();

    public OwnGiftRegistryController(OwnGiftRegistryFragment ownGiftRegistryFragment) {
        // AppContext.getUserEvents() must be non-null when the controller is created. Its entries
        // are copied into this controller's own list, which is then what the fragment receives.
        events.addAll(AppContext.getUserEvents().getEventList());
        this.ownGiftRegistryFragment = ownGiftRegistryFragment;
    }

    private void onDataLoadWorkFinished(AtgAdapterDto response, AtgAdapterClient
            .Operation operation) {
        throw new NullPointerException();
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        super.onSuccessResponse(operation, response);
        this.backgroundWorkFinished = true;
        onDataLoadWorkFinished(response, operation);
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        this.backgroundWorkFinished = true;
        onDataLoadWorkFinished(null, operation);
    }

    /**
     * Uses the list captured at construction; no request is made.
     */
    public void fillData() {
        ownGiftRegistryFragment.fillAdapter(events);

    }
}

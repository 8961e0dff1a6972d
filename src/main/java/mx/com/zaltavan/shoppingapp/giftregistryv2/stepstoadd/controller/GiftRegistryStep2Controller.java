/*
 * Backs the second step of adding a gift registry: it requests states, stores for a state and
 * event-name validation, and shows pickers for states and stores. Each request shows a loading
 * dialog and registers this controller as the callback, so results come back through
 * onSuccessResponse or onErrorResponse and reach the listener set by setOnClickListener, with null
 * meaning an error. Picker choices go to the same listener's state or store callbacks, so the
 * listener must be set before a selection is made.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.controller;

import android.content.Context;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

public class GiftRegistryStep2Controller extends BaseController {

    /**
     * Used only to build the picker dialogs and read their titles; progress dialogs read their
     * text through AppContext instead.
     */
    Context context;
    private boolean backgroundWorkFinished = false;

    /**
     * Listener to notify subscribed components the data has been loaded
     */
    public DataLoadListener onClickListener;

    /**
     * GiftRegistryStep2Controller constructor
     */
    public GiftRegistryStep2Controller(Context context) {
        this.context = context;
    }



    /**
     * Event triggered when both background work and main thread work has finished
     */
    private void onDataLoadWorkFinished(AtgAdapterDto response, AtgAdapterClient.Operation operation) {
        // With no listener the result is dropped. Both callbacks set the flag first, so the
        // response here is what they passed in: the DTO on success, null on error.
        if (onClickListener == null) {
            return;
        }
        if (!backgroundWorkFinished) {
            onClickListener.onDataLoadFinished(null, operation);
        } else {
            onClickListener.onDataLoadFinished(response, operation);
        }
    }

    /**
     * Send request to web services to obtain states
     */
    public void getStates(){
        ScreenManager
                .getInstance()
                .showProgressDialog(AppContext.getInstance().getContext().getString(R.string.loading), R.id.fragment_container);

        WebServicesManager.getInstance().getStates(this);
    }

    /**
     * Declare the method to return response
     */
    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto  response) {
        super.onSuccessResponse(operation, response);
        // The flag is set before notifying so the listener receives the DTO rather than null.
        backgroundWorkFinished = true;
        this.onDataLoadWorkFinished(response, operation);
    }

    /**
     * Declare the method to return response in error cases
     */
    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        super.onErrorResponse(operation, response);
        backgroundWorkFinished = true;
        this.onDataLoadWorkFinished(null, operation);
    }

    /**
     * Send request to web services
     */
    public void getStores(String state) {
        ScreenManager
                .getInstance()
                .showProgressDialog(AppContext.getInstance().getContext().getString(R.string.loading), R.id.fragment_container);

        WebServicesManager.getInstance().getStore(state, this);
    }

    public void validateData(String zaltavanMail, String eventName, String codeRegistry) {
        ScreenManager
                .getInstance()
                .showProgressDialog(AppContext.getInstance().getContext().getString(R.string.loading), R.id.fragment_container);

        // The operation passed back with the result lets the listener tell this reply apart from
        // the states and stores replies, since all three arrive through the same callback.
        WebServicesManager.getInstance().validateEventName(zaltavanMail, eventName, codeRegistry, this);
    }

    public void showStates(final String[] states) {
        Utilities utilities = new Utilities();
        utilities.setOnClickListener(new Utilities.OnClickListener() {
            @Override
            public void onLoadFinished(String value, int index) {
                // Forwards only the chosen state string; the index of the choice is not used.
                onClickListener.onStateTypeSelected(value);
            }
        });
        utilities.makeDialogPicker(context, "", 0, states, context.getResources().getString(R.string.store_locator_select_state_title));
    }

    public void showStore(final String[] store) {
        Utilities utilities = new Utilities();
        utilities.setOnClickListener(new Utilities.OnClickListener() {
            @Override
            public void onLoadFinished(String value, int index) {
                onClickListener.onStoreTypeSelected(value);
            }
        });
        utilities.makeDialogPicker(context, "", 0, store, context.getResources().getString(R.string.store_locator_select_store_title));
    }

    /**
     * Replaces any earlier listener; this single listener receives both network results and picker
     * choices.
     */
    public void setOnClickListener(DataLoadListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface DataLoadListener {
        void onDataLoadFinished(AtgAdapterDto  response, AtgAdapterClient.Operation operation);
        void onStateTypeSelected(String state);
        void onStoreTypeSelected(String store);
    }

}

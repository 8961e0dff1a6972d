/*
 * Backs the event-type selection step. It fetches the available event categories, shows the user a
 * picker of event names and checks whether the user may create an event. Success responses go to
 * dataLoadListener with their dto. Errors split by operation: a CreationEligibility failure closes
 * the progress dialog and goes to the ResultWantToDo callback, while every other error gets base
 * handling and a null dto on dataLoadListener. Picker choices go to onClickListener, a separate
 * instance of the same interface set through setOnClickListener.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.controller;

import android.content.Context;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.view.WantToDoFragment;

public class GiftRegistrySelectEventController extends BaseController {

    public interface DataLoadListener {
        void onDataLoadFinished(AtgAdapterDto dto, AtgAdapterClient.Operation operation);
        void onEventTypeSelected(String status);
    }

    /**
     * Set directly by callers. It receives load results, while onClickListener receives picker
     * choices.
     */
    public DataLoadListener dataLoadListener;
    public DataLoadListener onClickListener;
    /**
     * Used only for CreationEligibility errors, so set it with setResult before calling
     * validationCreationEvent.
     */
    private WantToDoFragment.ResultWantToDo result;
    /**
     * Used to build the picker dialog and to read its title string.
     */
    Context context;

    private boolean backgroundWorkFinished = false;

    public GiftRegistrySelectEventController(Context context) {
        this.context = context;
    }

    private void onDataLoadWorkFinished(AtgAdapterDto dto, AtgAdapterClient.Operation operation) {

        if (dataLoadListener != null && backgroundWorkFinished) {
            dataLoadListener.onDataLoadFinished(dto, operation);
        } else if (dataLoadListener != null) {
            dataLoadListener.onDataLoadFinished(null, operation);
        }
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
        super.onSuccessResponse(operation, dto);

        backgroundWorkFinished = true;

        onDataLoadWorkFinished(dto, operation);
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
        // CreationEligibility errors bypass both the base handling and the listener, and leave the
        // flag unchanged.
        switch (operation) {
            case CreationEligibility:
                ScreenManager.getInstance().deleteProgressDialog();
                // A null dto or status still gives result a failure callback, with the generic
                // error message.
                try {
                    // Without a result callback the error is dropped silently. Any exception
                    // thrown from the callback is caught and ignored below.
                    if (result != null) {
                        if (dto != null && dto.getStatus() != null)
                            result.onFailWantToDo(dto.getStatus().getErrorDescription());
                        else
                            result.onFailWantToDo(AppContext.getInstance().getContext().getString(R.string.generic_error));
                    }
                } catch (Exception ignore) {

                }
                break;
            default:
                // For example, an error on the categories request reaches this branch and sets the
                // flag, and the listener gets null with that operation.
                super.onErrorResponse(operation, dto);
                backgroundWorkFinished = true;

                onDataLoadWorkFinished(null, operation);
                break;
        }
    }

    /**
     * Shows a loading dialog, which the CreationEligibility error path removes.
     */
    public void validationCreationEvent(String idEvent, String userId) {
        ScreenManager.getInstance().showProgressDialog(
                AppContext.getInstance().getContext().getString(R.string.loading), R.id.fragment_container);
        WebServicesManager.getInstance().validateCreationEvent(idEvent, userId, this);
    }

    /**
     * No loading dialog is shown for this request.
     */
    public void showEventsAvailable(String idCategoria) {
        WebServicesManager.getInstance().getEventCategories(idCategoria, this);
    }

    /**
     * The list is copied into an array for the picker. onClickListener must be set before the user
     * picks, because the callback calls it without a null check.
     */
    public void showEvents(List<String> events) {
        Utilities utilities = new Utilities();
        utilities.setOnClickListener(new Utilities.OnClickListener() {
            @Override
            public void onLoadFinished(String index, int position) {
                // The string the picker reports is passed on as the selected status, and the
                // position is not used.
                GiftRegistrySelectEventController.this.onClickListener.onEventTypeSelected(index);
            }
        });

        utilities.makeDialogPicker(
                context, "",
                0, events.toArray(new String[0]),
                context.getResources().getString(R.string.gift_registry_select_option));
    }

    public void setOnClickListener(DataLoadListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setResult(WantToDoFragment.ResultWantToDo result) {
        this.result = result;
    }
}

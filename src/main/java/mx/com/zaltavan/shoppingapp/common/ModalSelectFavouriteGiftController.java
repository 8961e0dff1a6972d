/*
 * Drives the gift-detail modal for a registry item. updateGiftItem sends the edited fields through
 * WebServicesManager with this controller as the response callback, and the success callback
 * forwards the returned DTO and operation to the registered DataLoadListener. showGiftMode and
 * showGiftAddress open picker dialogs through Utilities and report the chosen text back through
 * that same listener. The listener must be set with setOnClickListener before any of these calls
 * for results to reach the caller.
 */
package mx.com.zaltavan.shoppingapp.common;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.DeliveryAddressInfo;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

import okhttp3.MediaType;

public class ModalSelectFavouriteGiftController extends BaseController {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Set to true in both response callbacks; onDataLoadWorkFinished passes the response on only
     * when it is true.
     */
    private boolean backgroundWorkFinished = false;
    public DataLoadListener dataLoadListener;
    /**
     * Holds the list last passed to showGiftAddress; the picker shows only owner names, so this
     * keeps the matching address objects.
     */
    private List<DeliveryAddressInfo> address;

    public ModalSelectFavouriteGiftController(){
    }

    /**
     * Passes the fields straight to WebServicesManager; the answer comes back asynchronously
     * through onSuccessResponse or onErrorResponse on this controller.
     */
    public void updateGiftItem(String eventId, String itemId, String address, String  idAddress, String modeGift, String message){
        WebServicesManager.getInstance().updatedGiftDetails(eventId, itemId, address, idAddress, modeGift, message,this);
    }

    /**
     * With a listener set, forwards the response only when backgroundWorkFinished is true and
     * otherwise sends null, so the listener is called once either way; with no listener nothing
     * happens.
     */
    private void onDataLoadWorkFinished(AtgAdapterDto itrStatesListDto, AtgAdapterClient.Operation operation) {
        if (dataLoadListener != null && backgroundWorkFinished) {
            dataLoadListener.onDataLoadFinished(itrStatesListDto, operation);
        } else if (dataLoadListener != null) {
            dataLoadListener.onDataLoadFinished(null, operation);
        }
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto responseObject) {
        super.onSuccessResponse(operation, responseObject);
        // The flag is raised before forwarding so onDataLoadWorkFinished hands the listener the
        // real response rather than null.
        backgroundWorkFinished = true;
        onDataLoadWorkFinished(responseObject, operation);
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto responseObject) {
        super.onErrorResponse(operation, responseObject);
        backgroundWorkFinished = true;
    }

    public void showGiftMode(){
        Utilities utilities = new Utilities();
        utilities.setOnClickListener(new Utilities.OnClickListener() {
            @Override
            public void onLoadFinished(String selected, int position) {
                    // Only the selected label is reported; the position from the picker is not
                    // used.
                    dataLoadListener.onGiftModeSelected(selected);
            }
        });
        String[] modeGift = Constants.GiftMode.getGiftModeStringArray();
        utilities.makeDialogPicker(AppContext.getInstance().getContext(),"",0, modeGift,AppContext.getInstance().getContext().getResources().getString(R.string.gift_registry_mode));
    }

    public void showGiftAddress(List<DeliveryAddressInfo> address) {
        this.address = address;
        // Builds one label per address in list order, so picker position i matches address.get(i);
        // an empty list gives an empty picker.
        String[] names = new String[address.size()];
        for(int i = 0; i< address.size(); i++)
            names[i] = address.get(i).getDeliveryOwnerName();

        Utilities utilities = new Utilities();
        utilities.setOnClickListener(new Utilities.OnClickListener() {
            @Override
            public void onLoadFinished(String selected, int position) {
                // Reports the chosen owner name, not the address object or its index.
                dataLoadListener.onGiftAddressSelected(selected);
            }
        });
        utilities.makeDialogPicker(AppContext.getInstance().getContext(),"",0, names,AppContext.getInstance().getContext().getResources().getString(R.string.gift_registry_address));

    }

    public void setOnClickListener(DataLoadListener onClickListener){
        this.dataLoadListener = onClickListener;
    }

    public interface DataLoadListener {
        void onDataLoadFinished(AtgAdapterDto atgAdapterDto, AtgAdapterClient.Operation operation);
        void onGiftAddressSelected(String location);
        void onGiftModeSelected(String mode);
    }
}

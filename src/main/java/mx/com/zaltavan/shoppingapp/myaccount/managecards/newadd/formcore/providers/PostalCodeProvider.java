/*
 * Runs two kinds of address lookups through the web services singleton and passes the answers to
 * one Callback. findPostalCode asks for the data behind a single postal code. loadAddressOrZC
 * shows a loading dialog and runs an address search by action, state, municipality and
 * neighbourhood. Both replies reach this object's listener methods, which hide the dialog. They
 * keep the first non-empty list from an address search for later reads through the getters, and
 * call the Callback overload that matches the reply type.
 */
package mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.providers;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.common.AddressAndPCSearchDto;
import mx.com.zaltavan.atgadapterclient.dto.common.PostalCodeDto;
import mx.com.zaltavan.atgadapterclient.params.common.AddressAndPCSearchParams;
import mx.com.zaltavan.atgadapterclient.params.common.PostalCodeParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.model.PostalCodeModel;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.providers.model.PostalCodeResult;

public class PostalCodeProvider implements AtgAdapterClientController.AtgAdapterClientListener {

    /**
     * May be null; every reply is then dropped once the dialog is hidden.
     */
    private Callback callback;
    /**
     * The three lists are filled only from address-search replies; each stays null until a reply
     * carries it, and keeps its last value when later replies do not.
     */
    private List<String> municipality;
    private List<String> neighbourhood;
    private List<String> cpCodes;


    public PostalCodeProvider(Callback callback) {
        this.callback = callback;
    }

    public void findPostalCode(String postalCode) {
        PostalCodeParams postalCodeParams = new PostalCodeParams();
        postalCodeParams.setPostalCode(postalCode);
        // No dialog is shown here, yet the reply handlers still delete any open progress dialog.
        WebServicesManager.getInstance().requestPostalCodeData(this, postalCodeParams);
    }

    public void loadAddressOrZC(String action, String stateId, String muncipalityId, String neighbourhood) {
        ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.msg_loader_loading), R.id.fragment_container);

        AddressAndPCSearchParams params = new AddressAndPCSearchParams();
        params.setAction(action);
        params.setStateId(stateId);
        params.setMuncipalityId(muncipalityId);
        params.setNeighbourhood(neighbourhood);
        WebServicesManager.getInstance().requestAddressAndPCSearch(this, params);
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto responseObject) {
        ScreenManager.getInstance().deleteProgressDialog();
        // Any operation other than the address search is treated as a postal code reply and cast
        // to PostalCodeDto.
        if (operation == AtgAdapterClient.Operation.GetAddressAndPCSearch) {

            AddressAndPCSearchDto addressAndPCSearchDto = (AddressAndPCSearchDto) responseObject;

            // Only one list is stored per reply, checked in the order municipality, neighbourhood,
            // postal codes; a reply holding both municipalities and neighbourhoods updates only
            // the municipality list.
            if (addressAndPCSearchDto.getMunicipality() != null && addressAndPCSearchDto.getMunicipality().size() > 0) {
                this.setMunicipality(addressAndPCSearchDto.getMunicipality());
            } else if (addressAndPCSearchDto.getNeighbourhood() != null && addressAndPCSearchDto.getNeighbourhood().size() > 0) {
                this.setNeighbourhood(addressAndPCSearchDto.getNeighbourhood());
            } else if (addressAndPCSearchDto.getCpCodes() != null && addressAndPCSearchDto.getCpCodes().size() > 0) {
                this.setCpCodes(addressAndPCSearchDto.getCpCodes());
            }

            // The overload is chosen by static type, so the Callback receives the raw search DTO,
            // not a PostalCodeResult.
            handlePostalCodeResponse(addressAndPCSearchDto);
        } else {
            handlePostalCodeResponse((PostalCodeDto) responseObject);
        }
    }

    private void handlePostalCodeResponse(PostalCodeDto postalCodeDto) {
        if (callback != null) {
            // Converts the DTO into a PostalCodeModel and marks the result as successful.
            callback.onResultPostalCode(new PostalCodeResult(true, PostalCodeModel.create(postalCodeDto)));
        }
    }

    private void handlePostalCodeResponse(AddressAndPCSearchDto addressAndPCSearchDto) {
        if (callback != null) {
            callback.onResultPostalCode(addressAndPCSearchDto);
        }
    }


    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto responseObject) {
        ScreenManager.getInstance().deleteProgressDialog();
        if (callback != null) {
            // Errors from either lookup reach the same PostalCodeResult overload, with success
            // false and the server's description as the message.
            callback.onResultPostalCode(new PostalCodeResult(false, responseObject.getStatus().getErrorDescription()));
        }
    }

    public List<String> getMunicipality() {
        return municipality;
    }

    public void setMunicipality(List<String> municipality) {
        this.municipality = municipality;
    }

    public List<String> getNeighbourhood() {
        return neighbourhood;
    }

    public void setNeighbourhood(List<String> neighbourhood) {
        this.neighbourhood = neighbourhood;
    }


    public List<String> getCpCodes() {
        return cpCodes;
    }

    public void setCpCodes(List<String> cpCodes) {
        this.cpCodes = cpCodes;
    }

    /**
     * Implementers get a PostalCodeResult for postal code lookups and for all errors, and the raw
     * AddressAndPCSearchDto for successful address searches.
     */
    public interface Callback {
        void onResultPostalCode(PostalCodeResult result);

        void onResultPostalCode(AddressAndPCSearchDto model);
    }
}

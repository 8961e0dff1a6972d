/*
 * Drives the edit-card screen: it loads the update-card form, then the state list, and sends the
 * edited card to the server. Form, edit and zip code validation replies come back to this
 * presenter. State and address lookups go through a StatesProvider and a PostalCodeProvider whose
 * Callback methods it implements and which push results into the view. It keeps the last states
 * and postal code results, the chosen state and two flags: calculateZipCode makes a state choice
 * start a municipality search, and zipCodeCalculated makes isValidPC check the zip code with the
 * server before running its action.
 */
package mx.com.zaltavan.shoppingapp.myaccount.managecards.newedit;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.itr.ItrState;
import mx.com.zaltavan.atgadapterclient.dto.common.AddressAndPCSearchDto;
import mx.com.zaltavan.atgadapterclient.dto.common.PostalCodeDto;
import mx.com.zaltavan.atgadapterclient.dto.forms.Forms;
import mx.com.zaltavan.atgadapterclient.params.FormParams;
import mx.com.zaltavan.atgadapterclient.params.common.PostalCodeParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.clean.modules.ruc.models.SourceLiverpool;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.model.NeighborhoodModel;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.model.PostalCodeModel;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.common.CardCheckoutModel;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.providers.PostalCodeProvider;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.providers.StatesProvider;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.providers.model.PostalCodeResult;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.providers.model.StatesResult;

public class EditCardCheckoutPresenter extends BasePresenter<EditCardCheckoutView> implements PostalCodeProvider.Callback, StatesProvider.Callback {


    /**
     * The providers' requests use the providers themselves as listeners, so their replies reach
     * this class only through the Callback methods.
     */
    private PostalCodeProvider postalCodeProvider;
    /**
     * Last postal code result; null until the first lookup answers, and later read by
     * getPostalCodeModel and updateCurrentNeighborhood.
     */
    private PostalCodeResult postalCodeModel;
    private StatesProvider statesProvider;
    /**
     * Null until the states request answers; setOptionSelected depends on it.
     */
    private StatesResult statesResult;
    private ItrState state;
    private boolean zipCodeCalculated = false;
    private boolean calculateZipCode = false;
    private String muncipalityId = null;
    private String neighborhoodId = null;


    /**
     * Set by validateZC and left in place, so it is called again for every later successful postal
     * code reply that reaches this presenter.
     */
    public ZCLoadListener dataLoadListener;


    public EditCardCheckoutPresenter(EditCardCheckoutView iView) {
        super(iView);
        postalCodeProvider = new PostalCodeProvider(this);
        statesProvider = new StatesProvider(this);

    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto responseObject) {
        ScreenManager.getInstance().deleteProgressDialog();
        switch (operation) {
            case RetrieveFormV4:
                // States are requested on every successful form load; their answer arrives through
                // onResultStates.
                statesProvider.getStates();
                handleFormResponse((Forms) responseObject);
                break;
            case EditPaymentCard:
                handleEditFormResponse(responseObject);
                break;
            // Zip code checks sent by validateZC land here; with no listener set the reply is
            // dropped. Other operations fall through the switch and are ignored.
            case GetPostalCodeData:
                if (null != dataLoadListener) {
                    dataLoadListener.onDataLoadFinished(responseObject, operation);
                }
                break;
        }
    }


    private void handleEditFormResponse(AtgAdapterDto responseObject) {
        view.onCardUpdated();
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto responseObject) {
        // Error handling is left to BasePresenter, so a failed zip code check never calls the
        // listener and never runs the isValidPC action.
        super.onErrorResponse(operation, responseObject);
    }


    public void getForm() {
        view.showProgressDialog(null);
        getWebServiceManager().requestFormV3(this, new FormParams(FormParams.SupportedForm.UpdateCreditCards));
    }

    private void handleFormResponse(Forms responseObject) {

        if (responseObject.getFormData() != null && responseObject.getFormData().getFormulario() != null) {
            view.fillForm(responseObject.getFormData().getFormulario());
        }
    }

    @Override
    public void onResultPostalCode(PostalCodeResult cardCheckoutPCResult) {

        this.postalCodeModel = cardCheckoutPCResult;

        // The result is stored even on failure, so isPostalCodeRequestSuccess reports false
        // afterwards.
        if (cardCheckoutPCResult.isSuccess()) {
            view.setAndConfigFieldsOfPostalCode(cardCheckoutPCResult.getModel());
        } else {
            view.setErrorPostalCode(cardCheckoutPCResult.getMessage());
        }
    }


    @Override
    public void onResultPostalCode(AddressAndPCSearchDto model) {
        view.setAndConfigFieldsOfPostalCode(model);
    }

    @Override
    public void onResultStates(StatesResult statesResult) {
        this.statesResult = statesResult;
        if (statesResult.isSuccess()) {
            view.setStateFieldConfig(statesResult.getStatesArray());
        } else {
            view.showStatesError(statesResult.getMessage());
        }
    }

    public StatesResult getStatesResult() {
        return statesResult;
    }


    public void findPostalCode(String postalCode) {
        postalCodeProvider.findPostalCode(postalCode);
    }


    public void loadAddressOrZC(String action, String stateId, String muncipalityId, String neighbourhood) {
        postalCodeProvider.loadAddressOrZC(action, stateId, muncipalityId, neighbourhood);
    }

    public void setOptionSelected(String idState) {

        // Requires an earlier states result, or this throws NullPointerException; a name with no
        // match yields a state with id "0".
        this.state = statesResult.findItrById(idState);

        // Si estado cambiado y se requiere obtener munipios
        if (calculateZipCode) {
            // Only the state id is passed; the search reply reaches
            // onResultPostalCode(AddressAndPCSearchDto) through the provider.
            loadAddressOrZC("munipos", state.getStateId(), null, null);
        }

    }

    public boolean isPostalCodeRequestSuccess() {
        return postalCodeModel != null && postalCodeModel.isSuccess();
    }

    public PostalCodeModel getPostalCodeModel() {
        // Throws if no postal code lookup has answered yet; check isPostalCodeRequestSuccess
        // first.
        return postalCodeModel.getModel();
    }

    public ItrState getStateSelected() {
        return state;
    }

    public void doUpdateCard(CardCheckoutModel model) {
        view.showProgressDialog(null);
        // Stamps the request source and the device id onto the model before converting it into
        // edit parameters.
        model.setSource(SourceLiverpool.Shapp.getSource());
        model.setEnrolled(Utilities.getRucAndroidDeviceID());
        getWebServiceManager().requestEditPaymentCard(this, model.toEditParams());
    }

    public void updateCurrentNeighborhood(NeighborhoodModel neighborhoodModel) {
        // Ignored unless the last postal code lookup succeeded; the chosen neighborhood's name and
        // id then overwrite those in the stored model.
        if (neighborhoodModel != null && postalCodeModel != null && postalCodeModel.isSuccess()) {
            this.postalCodeModel.getModel().setNeighborhoodName(neighborhoodModel.getNeighborhoodName());
            this.postalCodeModel.getModel().setNeighborhoodId(neighborhoodModel.getNeighborhoodId());
        }
    }

    public void unsetNeighborhood() {

        if (postalCodeModel != null) {
            // Only flips the success flag: the stored model remains, but
            // isPostalCodeRequestSuccess and updateCurrentNeighborhood now treat it as missing.
            postalCodeModel.setSuccess(false);
        }
    }


    public boolean isZipCodeCalculated() {
        return zipCodeCalculated;
    }

    public void setZipCodeCalculated(boolean zipCodeCalculated) {
        this.zipCodeCalculated = zipCodeCalculated;
    }

    public void setCalculateZipCode(boolean calculateZipCode) {
        this.calculateZipCode = calculateZipCode;
    }

    public PostalCodeProvider getPostalCodeProvider() {
        return this.postalCodeProvider;
    }

    public String getMuncipalityId() {
        return muncipalityId;
    }

    public void setMuncipalityId(String muncipalityId) {
        this.muncipalityId = muncipalityId;
    }

    public String getNeighborhoodId() {
        return neighborhoodId;
    }

    public void setNeighborhoodId(String neighborhoodId) {
        this.neighborhoodId = neighborhoodId;
    }

    public interface ZCLoadListener {
        void onDataLoadFinished(AtgAdapterDto response, AtgAdapterClient.Operation operation);
    }



    public void isValidPC(String code_ZIP, final Runnable onValidPC) {
        // onValidPC runs at once when no zip code lookup applies, else when the lookup answers
        // with a valid code.
        if (isZipCodeCalculated()) {
            validateZC(new ZCLoadListener() {
                @Override
                public void onDataLoadFinished(AtgAdapterDto response, AtgAdapterClient.Operation operation) {
                    // Exact class match, so a reply of any other class, subclasses included,
                    // leaves onValidPC unrun.
                    if (response.getClass() == PostalCodeDto.class) {
                        onValidPC.run();
                    }
                }
            }, code_ZIP);
        } else {
            onValidPC.run();
        }
    }

    public void validateZC(ZCLoadListener zcLoadListener, String code_ZIP) {
        ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.msg_loader_loading), R.id.fragment_container);
        // Replaces any earlier listener; the request uses this presenter as listener, so its reply
        // arrives in onSuccessResponse under GetPostalCodeData.
        this.dataLoadListener = zcLoadListener;
        PostalCodeParams postalCodeParams = new PostalCodeParams();
        postalCodeParams.setPostalCode(code_ZIP);
        WebServicesManager.getInstance().requestPostalCodeData(this, postalCodeParams);
    }
}

/*
 * Sends the profile load and profile update requests for an UpdateProfileView and routes each
 * response back to it. A progress dialog is shown before each request and hidden at the start of
 * both response callbacks. Successful responses are told apart by operation. A status code of 0
 * counts as success, and any other code shows the server's error description.
 */
package mx.com.zaltavan.shoppingapp.myaccount.updateprofile;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.account.profilesummary.ProfileDto;
import mx.com.zaltavan.atgadapterclient.params.account.UpdateProfileParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.myaccount.updateprofile.model.UserModel;

public class UpdateProfilePresenter extends BasePresenter<UpdateProfileView> {

    public UpdateProfilePresenter(UpdateProfileView updateProfileView) {
        super(updateProfileView);
    }

    public void loadProfileDataOnBackground (){
        getView().showProgressDialog(null);
        WebServicesManager.getInstance().requestGetProfile(this);
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
        super.onSuccessResponse(operation, dto);
        getView().hideProgressDialog();
        if (operation == AtgAdapterClient.Operation.UpdateProfile) {
            if (dto.getStatus().getStatusCode() == 0) {
                getView().setUserFirstNameInContext();
                // When the server sends no description, the local success text is written into the
                // status so the alert has a message.
                if(dto.getStatus().getErrorDescription() == null) {
                    dto.getStatus().setErrorDescription(Utilities.getString(R.string.update_profile_msg_ok));
                }
                getView().showAlertAndBack(dto.getStatus().getErrorDescription());
            } else {
                getView().showErrorAlert(dto.getStatus().getErrorDescription());
            }
        } else if(operation == AtgAdapterClient.Operation.GetProfile){
            if (dto.getStatus().getStatusCode() == 0) {
                ProfileDto profileDto = (ProfileDto) dto;
                // The UserModel built from the profile reply goes straight to the form; it does
                // not become the fragment's userModel field.
                UserModel userModel = new UserModel(profileDto);
                getView().populateForm(userModel);
            } else {
                getView().showErrorAlert(dto.getStatus().getErrorDescription());
            }
        }


    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
        super.onErrorResponse(operation, dto);
        // Only the dialog is hidden here, for both operations.
        getView().hideProgressDialog();
    }

    public void updateProfile(UserModel model) {
        getView().showProgressDialog(null);
        UpdateProfileParams updateProfileParams = new UpdateProfileParams();
        updateProfileParams.setFirstName(model.getFirstName());
        updateProfileParams.setLastName(model.getPaternalLastName());
        updateProfileParams.setMaternalName(model.getMaternalLastName());
        updateProfileParams.setEmail(model.getEmail());
        updateProfileParams.setGender(model.getGender());
        // Splits a slash-separated birth date, day first: "07/03/1990" gives day "07", month "03"
        // and year "1990". With fewer than three parts the birth fields stay unset, and the
        // request is still sent.
        String[] birthdateArray = model.getBirthdate().split("/");
        if (birthdateArray != null && birthdateArray.length >= 3) {
            updateProfileParams.setBirthDay(birthdateArray[0]);
            updateProfileParams.setBirthMonth(birthdateArray[1]);
            updateProfileParams.setBirthYear(birthdateArray[2]);
        }
        WebServicesManager.getInstance().requestUpdateProfile(this, updateProfileParams);
    }
}

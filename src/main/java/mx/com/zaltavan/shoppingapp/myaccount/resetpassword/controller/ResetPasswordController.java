/*
 * Validates the e-mail in a shared ResetPasswordModel, sends the password reset request and, on a
 * successful reply, moves to the confirmation screen. resetPassword runs first: it either shows a
 * progress dialog and starts the request, returning 0, or returns a string resource id for the
 * validation error. The reply comes back through onSuccessResponse or onErrorResponse, and both
 * remove the dialog. A successful PasswordReset reply stores the server message in the same model
 * and hands that model to PasswordReestablishedFragment.
 */
package mx.com.zaltavan.shoppingapp.myaccount.resetpassword.controller;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.account.resetpassword.ResetPasswordDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.ModalConfirmPasswordActivity;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.myaccount.resetpassword.model.ResetPasswordModel;
import mx.com.zaltavan.shoppingapp.myaccount.resetpassword.view.PasswordReestablishedFragment;

public class ResetPasswordController extends BaseController {

    //MARK: Properties
    private ResetPasswordModel model;

    public ResetPasswordController(){}

    public ResetPasswordModel getModel() {
        return model;
    }

    public void setModel(ResetPasswordModel model) {
        this.model = model;
    }

    /**
     * Returns 0 when the request was sent, otherwise the error string id, so the caller can show
     * the message and no request is made.
     */
    public int resetPassword(){

        int errorStringResourceId = this.validateCredentials();
        if(errorStringResourceId == 0){
            ScreenManager.getInstance().showProgressDialog("", R.id.fragment_container);
            WebServicesManager.getInstance().requestResetPassword(this, this.model);
        }
        return errorStringResourceId;
    }

    /**
     * The emptiness check comes first, so a blank or whitespace-only e-mail gets the empty message
     * rather than the invalid-format one.
     */
    private int validateCredentials(){
        String email = this.model.getEmail();

        if(Toolbox.isNullOrEmptyOrWhiteSpace(email)){
            return R.string.password_reset_error_empty_email;

        } else if(!Toolbox.validateEmailFormat(email)){
            return R.string.password_reset_error_invalid_email;

        }

        return 0;
    }

    private void onPasswordResetSuccess(AtgAdapterDto dto){
        ResetPasswordDto atgDto = (ResetPasswordDto)dto;

        this.model.setPasswordReestablishedMessage(atgDto.getUserMessage());

        PasswordReestablishedFragment fragment = new PasswordReestablishedFragment();
        fragment.setModel(this.model);
        // Both branches open the confirmation fragment with the same arguments; only when the
        // current fragment belongs to ModalConfirmPasswordActivity is a back press sent to that
        // activity first.
        if(!(ScreenManager.getInstance().getCurrentFragment().getActivity() instanceof ModalConfirmPasswordActivity)){
            AppContext.getInstance().getCurrentActivity().goToOtherFragment(fragment, null, "PasswordReestablishedFragment", true);
        } else {
            ScreenManager.getInstance().getCurrentFragment().getActivity().onBackPressed();
            AppContext.getInstance().getCurrentActivity().goToOtherFragment(fragment, null, "PasswordReestablishedFragment", true);
        }



    }

    //MARK: Callbacks
    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto){
        super.onSuccessResponse(operation, dto);
        // Removed before dispatching, so the dialog goes away for every operation, not only
        // PasswordReset.
        ScreenManager.getInstance().deleteProgressDialog();

        if(AtgAdapterClient.Operation.PasswordReset.equals(operation)){

            onPasswordResetSuccess(dto);

        }
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
        super.onErrorResponse(operation, dto);
        ScreenManager.getInstance().deleteProgressDialog();
    }
}

/*
 * Runs the gift-registry security-check flow: authentication, user search, OTP creation, user and
 * device creation, and transfer submission. Each request shows a loading dialog and then asks the
 * web services manager, with this controller as the callback. Every success goes to the listener
 * with its dto. Every error gets base handling and sets the flag, so the listener must tell
 * outcomes apart by operation and dto.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.controller;

import android.content.Context;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GiftOTP.GifRegistryOTPDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.VerificateSecurityCheckFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.earlywithdraw.earlyselecttype.model.SubmitTransferenceModel;

public class VerificateSecurityCheckController extends BaseController {

    public DataLoadListener dataLoadListener;

    private boolean backgroundWorkFinished = false;
    /**
     * Taken from the fragment's activity at construction, so the fragment passed in must be
     * non-null.
     */
    private Context mContext;

    public interface DataLoadListener{
        void onDataLoadFinished(AtgAdapterDto dto, AtgAdapterClient.Operation operation);
    }

    public VerificateSecurityCheckController(VerificateSecurityCheckFragment view) {

        this.mContext=view.getActivity();
    }

    /**
     * Only stores the listener and clears the flag. It sends no request, so call it before any
     * request method.
     */
    public void loadDataOnBackground(DataLoadListener dataLoadListener){
        this.dataLoadListener = dataLoadListener;
        backgroundWorkFinished = false;
    }

    /**
     * Both callers set the flag first, so the listener always receives the dto passed in,
     * including the error dto for the 404 case.
     */
    private void onDataLoadWorkFinished(AtgAdapterDto dto, AtgAdapterClient.Operation operation){
        if(dataLoadListener != null && backgroundWorkFinished){
            dataLoadListener.onDataLoadFinished(dto, operation);
        }else if(dataLoadListener != null){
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
        super.onErrorResponse(operation, dto);
        backgroundWorkFinished = true;
        // On every error dto and its status must not be null here. Only a 404 whose description
        // starts with "User not found" reaches the listener, and the error dto is passed as is because
        // the flag is already set. All other errors get only the base handling.
        if (dto.getStatus().getErrorDescription().startsWith("User not found") && dto.getStatus().getStatusCode()== 404) {
            onDataLoadWorkFinished(dto,operation);
        }
    }


    public void requestAuthenticateGiftRegistry(){
        ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.loading), R.id.fragment_container);
        getWebServicesManager().requestPostAuthenticateGiftRegistry(this);
    }

    /**
     * Only the dto's token is sent, and the dto itself must be non-null.
     */
    public void requestSearchUserGifttable(GifRegistryOTPDto gifRegistryOTPDto){
        ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.loading), R.id.fragment_container);
        getWebServicesManager().requestPostSearchUserGifttable(this, gifRegistryOTPDto.getToken());
    }

    public void requestCreateOtpGifttable(String token, String phone){
        ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.loading), R.id.fragment_container);
        getWebServicesManager().requestCreateOtpGifttable(this, token, phone);
    }

    public void requestCreateUserGiftable(String token){
        ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.loading), R.id.fragment_container);
        getWebServicesManager().requestPostCreateUserGifttable(this, token);
    }

    public void requestCreateDeviceGifttable(String token){
        ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.loading), R.id.fragment_container);
        getWebServicesManager().requestPostCreateDeviceGifttable(this, token);
    }

    /**
     * The model builds the request parameters, and isAllGifts is passed to it when generating
     * them.
     */
    public void requestSubmitTransference(SubmitTransferenceModel submitTransferenceModel, boolean isAllGifts){
        ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.loading), R.id.fragment_container);
        getWebServicesManager().requestPostSubmitTransference(submitTransferenceModel.generateParams(isAllGifts), this);
    }

}

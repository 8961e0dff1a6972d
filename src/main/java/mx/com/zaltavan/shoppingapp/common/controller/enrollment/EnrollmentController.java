/*
 * Drives card enrollment and removal for the current user profile. prepareEnrollmentV4 stores the
 * enrollment data and sends the V4 enroll request with this controller as listener. The response
 * comes back through onSuccessResponse or onErrorResponse, which forward it to the view.
 * handlePrepareEnrollResponse clears any earlier enrollment of the same card, provisions an OATH
 * token from the registration codes and saves the card record, reporting back on the UI thread.
 * The delete methods remove local records and tokens either for one card or, for a set, after
 * remote removal on a background thread.
 */
package mx.com.zaltavan.shoppingapp.common.controller.enrollment;

import android.content.Context;

import com.welrotec.idp.mobile.core.util.SecureString;
import com.google.common.base.Strings;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.credit.EnrollmentDto;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.clean.modules.ruc.models.SourceLiverpool;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter;
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.CoreEzioSingleton;
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.MyWallet;
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.model.EnrolledCardModel;
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.enrollment.filldata.AsyncProvisioningTask;
import mx.com.zaltavan.shoppingapp.creditv2.selv2.pif.UtilsPif;

public class EnrollmentController extends BasePresenter<EnrollmentView> {

    /**
     * Same object as view when built with the two-argument constructor. The no-argument
     * constructor leaves both null, so the callbacks and the enrollment steps need the
     * two-argument one.
     */
    private EnrollmentView enrollmentView;
    private EnrollmentModel enrollmentModel;
    private Context mContext;

    /**
     * Wallet store used for the local card lookups and deletions.
     */
    private final MyWallet handler;

    public EnrollmentController(EnrollmentView view, Context context) {
        super(view);

        this.enrollmentView = view;
        this.mContext = context;
        this.handler = new MyWallet();
    }

    public EnrollmentController() {
        this.handler = new MyWallet();
    }

    /**
     * Replaces the base handling entirely, so the base null check and dialog hiding do not apply.
     * For PostEnrollment both view methods receive the same response and the progress dialog is
     * left showing. For PostEnrollmentV4 the dialog is hidden first. Other operations are ignored.
     */
    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        if (operation == AtgAdapterClient.Operation.PostEnrollment) {
            enrollmentView.postEnrollment((EnrollmentDto) response);
            enrollmentView.postEnrollmentSMS((EnrollmentDto) response);
        }else if(operation == AtgAdapterClient.Operation.PostEnrollmentV4){
            view.hideProgressDialog();
            enrollmentView.postEnrollment((EnrollmentDto) response);
        }
    }

    /**
     * A 412 status on PostEnrollment, and any error on PostEnrollmentV4, is shown as a
     * wrong-number error. Everything else goes to onShowError.
     */
    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {

        if (AtgAdapterClient.Operation.PostEnrollment.equals(operation)) {
            if (response.getStatus().getStatusCode() == 412) {
                enrollmentView.wrongNumberError();
            } else {
                enrollmentView.onShowError(operation, response);
            }
        } else if(operation == AtgAdapterClient.Operation.PostEnrollmentV4){
            view.hideProgressDialog();
            enrollmentView.wrongNumberError();
        }else {
            enrollmentView.onShowError(operation, response);
        }

    }

    /**
     * The model must be set before the request, because the request reads its encrypted card
     * number, device id and source, and handlePrepareEnrollResponse reads it again later.
     */
    public void prepareEnrollmentV4(EnrollmentModel enrollmentModel) {
        setEnrollmentModel(enrollmentModel);
        finalizeEnrollmentV3();
    }

    private void finalizeEnrollmentV3(){
        view.showProgressDialog(null);
        getWebServiceManager().requestEnrollCardV4(Utilities.getUserProfileId(), enrollmentModel.getEncryptedCardNumber(), enrollmentModel.getDeviceId(), enrollmentModel.getSource(), this);
    }

    /**
     * Requires enrollmentModel to have been set by prepareEnrollmentV4. Any earlier enrollment of
     * the same card is cleared before provisioning. If a local record exists, both it and its
     * token are removed; otherwise only the token is removed.
     */
    public void handlePrepareEnrollResponse(EnrollmentDto responseDto, String activityId) {
        // Check for local records and authentication with Ezio o SDK
        EnrolledCardModel enrolledCardModel = checkLocalEnrolledCard(this.enrollmentModel.getEncryptedCardNumber());
        // Remove card
        if (enrolledCardModel != null) {
            removeCardFromSecureStorage(enrolledCardModel.getEncryptedCardNumber(), enrolledCardModel.getProfileId());
        } else {
            removeCardFromEzio(this.enrollmentModel.getEncryptedCardNumber(), Utilities.getUserProfileId());
        }

        CoreEzioSingleton ezioSingleton = ShoppingAppApplication.getEzioInstance();
        // The full registration code is the response's registration code followed by its partial
        // code.
        SecureString secureString = ezioSingleton.secureStringFromString(composeRegistrationCode(responseDto.getPartialRegistrationCode(), responseDto.getRegistrationCode()));
        String id = ezioSingleton.getStorageHandler().getEnrolledMask(this.enrollmentModel.getEncryptedCardNumber(), Utilities.getUserProfileId());

        // Provisioning runs asynchronously. Both outcomes are posted to the current activity's UI
        // thread before the view is touched.
        new AsyncProvisioningTask(
                ezioSingleton.getOathService(), id, secureString,
                new AsyncProvisioningTask.Callback() {
                    @Override
                    public void onProvisioningSuccess(final String mask) {
                        // The record combines the card data from enrollmentModel, the token and
                        // PIN from the response, the current profile and device ids, and the given
                        // activity id.
                        EnrolledCardModel enrolledCardModel = new EnrolledCardModel();
                        enrolledCardModel.setCardId(enrollmentModel.getEncryptedCardNumber());
                        enrolledCardModel.setToken(responseDto.getToken());
                        enrolledCardModel.setCardNumber(enrollmentModel.getCardNumber());
                        enrolledCardModel.setCardType(enrollmentModel.getCardType());
                        enrolledCardModel.setProfileId(Utilities.getUserProfileId());
                        enrolledCardModel.setPinNumber(responseDto.getPin());
                        enrolledCardModel.setEncryptedCardNumber(enrollmentModel.getEncryptedCardNumber());
                        enrolledCardModel.setDeviceId(Utilities.getRucAndroidDeviceID());
                        enrolledCardModel.setSource(enrollmentModel.getSource());
                        enrolledCardModel.setActivityId(activityId);

                        MyWallet myWallet = new MyWallet();
                        myWallet.saveCardV3(enrolledCardModel, new MyWallet.OnSaveListener() {
                            @Override
                            public void onSavedSuccess() {
                                AppContext.getInstance().getCurrentActivity().runOnUiThread(() -> {
                                    enrollmentView.enrollmentSuccess();
                                });
                            }

                            @Override
                            public void onSavedError(String message) {
                                AppContext.getInstance().getCurrentActivity().runOnUiThread(() -> {
                                    enrollmentView.showError(message);
                                });
                            }
                        });
                    }

                    @Override
                    public void onProvisioningFailed(final String errorMessage, int errorMessageResource) {
                        AppContext.getInstance().getCurrentActivity().runOnUiThread(() -> {
                            String message = mContext.getResources().getString(errorMessageResource);
                            enrollmentView.showError(errorMessage);
                        });
                    }
                }
        ).execute();
    }


    public void deleteLocalEnrolledCard(String encryptedCardNumber, String profileId) {
        EnrolledCardModel enrolledCardModel = checkLocalEnrolledCard(encryptedCardNumber);
        // Check for local records and authentication with Ezio o SDK
        if (enrolledCardModel != null) {
            removeCardFromSecureStorage(encryptedCardNumber, profileId);
        } else {
            removeCardFromEzio(encryptedCardNumber, profileId);
        }
    }

    /**
     * Runs on a single-thread executor so the lookups and remote calls leave the caller's thread.
     * Only cards with a local record are sent for remote removal. A card's token is removed only
     * after its remote removal succeeds, and failures are ignored. Calling shutdown right after
     * execute still lets the queued task run, after which the thread ends.
     */
    public void handleDeleteEnrolledCards(Set<String> encryptedCardNumbers) {
        if (encryptedCardNumbers.isEmpty()) return;

        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            Set<EnrolledCardModel> localCards = new HashSet<>();

            for (String encryptedCard : encryptedCardNumbers) {
                EnrolledCardModel localCard = checkLocalEnrolledCard(encryptedCard);
                if (localCard != null) localCards.add(localCard);
            }

            if (localCards.isEmpty()) return;

            for (EnrolledCardModel encryptedCard : localCards) {
                new MyWallet().removeRemoteEnroll(encryptedCard, SourceLiverpool.Shapp, new MyWallet.OnRemoveListener() {
                    @Override
                    public void onRemoved(String cardId, String profile) {
                        removeCardFromEzio(encryptedCard.getEncryptedCardNumber(), encryptedCard.getProfileId());
                    }

                    @Override
                    public void onRemoveFailed() {

                    }
                });
            }
        });
        executor.shutdown();
    }

    /**
     * Looks the card up in the wallet under the current profile id.
     */
    public boolean isCardEnrolled(String encryptedCardNumber) {
        return new MyWallet().getCardById(encryptedCardNumber, Utilities.getUserProfileId()) != null;
    }

    // Static Methods
    public static String composeRegistrationCode(String partialCode, String registrationCode) {
        return registrationCode + partialCode;
    }

    // Class Methods
    public String encryptCardNumber(String cardNumber) {
        if (!Strings.isNullOrEmpty(cardNumber)) {
            try {
                return UtilsPif.encoderfun(UtilsPif.encrypt(cardNumber.getBytes(StandardCharsets.UTF_8), Constants.getKeyAsc256())).replace("\n", "");
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    private void setEnrollmentModel(EnrollmentModel enrollmentModel) {
        this.enrollmentModel = enrollmentModel;
    }

    /**
     * The token name is the mask that the storage handler returns for this card and profile.
     */
    private void removeCardFromEzio(String encryptedCardNumber, String profileId) {
        CoreEzioSingleton ezioSingleton = ShoppingAppApplication.getEzioInstance();
        String id = ezioSingleton.getStorageHandler().getEnrolledMask(encryptedCardNumber, profileId);
        DeleteProvisioningController deleteProvisioningController = new DeleteProvisioningController(ezioSingleton.getOathService());
        deleteProvisioningController.delete(id);
    }

    /**
     * Deletes the wallet record first, then the OATH token.
     */
    private void removeCardFromSecureStorage(String encryptedCardNumber, String profileId){
        handler.deleteCardById(encryptedCardNumber, profileId);
        removeCardFromEzio(encryptedCardNumber, profileId);
    }

    /**
     * Queries the wallet with the current profile id as the last argument and empty strings for
     * the other two.
     */
    private EnrolledCardModel checkLocalEnrolledCard(String encryptedCardNumber) {
        String userId = "";
        String phoneNumber = Utilities.getUserProfileId();
        return handler.getCardByIdV2(userId, encryptedCardNumber, "", phoneNumber);
    }

}

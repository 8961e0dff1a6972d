/*
 * Drives the confirmation screen of the gift-registry withdrawal or closing flow. onCreate builds
 * the controller, registers the response listener and reads the model and two flags that
 * newInstance put in the arguments. onViewCreated then fills the header and summary from that
 * model. Confirming opens the password modal, and onActivityResult either moves on to the security
 * check with the same data or shows a re-authentication error. Submit responses that reach the
 * listener become the confirmation screen or an alert.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.earlywithdraw.verificate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.PostSubmitTransferenceDto;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.TransferenceOptionsParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.ModalConfirmPasswordActivity;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.VerificateSecurityCheckFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.earlywithdraw.earlyconfirm.ConfirmWithdrawFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.earlywithdraw.earlyselecttype.model.SubmitTransferenceModel;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;

/**
 * Second and last step of an early withdrawal or closing. It shows the transfer summary, asks for
 * the password again (ModalConfirmPasswordActivity) and, once it is confirmed, opens the security check.
 */
public class VerificateWithDrawalFragment extends BaseFragment implements TabStacker.TabStackInterface {

    /**
     * Inflated once and kept across onCreateView calls, and also handed to TabStacker in
     * onSaveTabFragmentInstance, so returning to this tab reuses the same filled layout.
     */
    private View view;
    private SubmitTransferenceModel mSubmitTransferenceModel = null;
    private VerificateWithDrawalController mController = null;
    /**
     * Both flags keep these defaults when their argument keys are absent: no gift section, and the
     * transfer summary shown.
     */
    private boolean haveGift = false;
    private boolean canWithDraw = true;

    public static VerificateWithDrawalFragment newInstance(SubmitTransferenceModel submitTransferenceModel, boolean haveGift, boolean canWithDraw) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("keyBankAccountModel", submitTransferenceModel);
        bundle.putBoolean("keyHaveGift", haveGift);
        // canWithDraw is stored under keyCantWithDraw and read back under the same key in
        // onCreate, so the two keys must change together.
        bundle.putBoolean("keyCantWithDraw", canWithDraw);
        VerificateWithDrawalFragment verificateWithDrawalFragment = new VerificateWithDrawalFragment();
        verificateWithDrawalFragment.setArguments(bundle);
        return verificateWithDrawalFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGiftRegistry(true);
        // The controller keeps the hosting activity for string lookups, so it is built here in
        // onCreate.
        mController = new VerificateWithDrawalController(this);
        // The listener is a field initializer, so it already exists when it is registered here,
        // before any request can be sent.
        mController.loadDataOnBackground(dataLoadListener);
        // Each value is read only when its key is present. A missing model leaves
        // mSubmitTransferenceModel null, which skips the header title and everything initViews
        // binds.
        if (getArguments() != null) {
            if (getArguments().containsKey("keyBankAccountModel")) {
                mSubmitTransferenceModel = getArguments().getParcelable("keyBankAccountModel");
            }
            if (getArguments().containsKey("keyHaveGift")) {
                haveGift = getArguments().getBoolean("keyHaveGift");
            }
            if(getArguments().containsKey("keyCantWithDraw")) {
                canWithDraw = getArguments().getBoolean("keyCantWithDraw");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // With a kept view, onViewCreated runs again on an already filled layout, and each setter
        // simply writes the same values again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_verificate_withdrawal, container, false);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String text = "";
        // A PARTIAL submit is titled as an early withdrawal and any other type as a closing.
        // Without a model no title is built and the custom header is not initialized.
        if (mSubmitTransferenceModel != null) {
            text = getString(R.string.gift_text_title_verificate_early,
                    ((mSubmitTransferenceModel.getSubmitType() == TransferenceOptionsParams.TransferenceType.PARTIAL) ?
                            "retiro anticipado" : "cierre"));


            // Initialize Custom header

            interactionListener.initCustomHeader(true, false, true, true, true, "", false, true, text);
        }

        initViews(view);
        setHasOptionsMenu(true);
        getController().setCurrentStep(view, "2", "2");
    }

    private void initViews(View view) {
        // With no model nothing is bound, so the two buttons also get no click listener.
        if (view != null && mSubmitTransferenceModel != null) {


            View btnCancelVerificateWithDrawal = view.findViewById(R.id.btn_cancel_verificate_withdrawal);
            Button btnConfirmEarlyWithdraw = view.findViewById(R.id.btn_confirm_early_withdrawal);
            LinearLayout linearContentBonus = view.findViewById(R.id.linear_content_bonus);
            if (btnCancelVerificateWithDrawal != null) {
                btnCancelVerificateWithDrawal.setOnClickListener(this);
            }
            if (btnConfirmEarlyWithdraw != null) {
                // The label takes one format argument: "retiro" for a PARTIAL submit and "cierre"
                // for any other type.
                btnConfirmEarlyWithdraw.setText(getString(R.string.gift_btn_text_confirm,
                        (mSubmitTransferenceModel.getSubmitType() == TransferenceOptionsParams.TransferenceType.PARTIAL) ?
                                "retiro" : "cierre"));
                btnConfirmEarlyWithdraw.setOnClickListener(this);
            }


            // When canWithDraw is false, the whole step-two block is hidden and none of the wallet
            // or amount fields are filled.
            if (canWithDraw) {
                TextView textWalletType = view.findViewById(R.id.text_wallet_type);
                TextView textVerificateTitle = view.findViewById(R.id.text_verificate_title);
                TextView textBeneficiarioName = view.findViewById(R.id.text_beneficiario_name);
                TextView textCardNumber = view.findViewById(R.id.text_card_number);
                TextView textDate = view.findViewById(R.id.text_date);
                TextView textAmount = view.findViewById(R.id.text_amount);
                TextView textTotal = view.findViewById(R.id.text_total);
                TextView textBonus = view.findViewById(R.id.text_bonus);
                // Without wallet info the label is still formatted, with an empty account name.
                UiUtils.setText(textWalletType, (mSubmitTransferenceModel.getAvailableWalletsInfo() != null) ?
                        getString(R.string.gift_text_withdrawal_wallet, mSubmitTransferenceModel.getAvailableWalletsInfo().getAccountName()) :
                        getString(R.string.gift_text_withdrawal_wallet, ""));
                UiUtils.setText(textVerificateTitle, getString(R.string.gift_text_title_verificate_early,
                        (mSubmitTransferenceModel.getSubmitType() == TransferenceOptionsParams.TransferenceType.PARTIAL) ?
                                "retiro anticipado" : "cierre de mesa"));
                UiUtils.setText(textBeneficiarioName, mSubmitTransferenceModel.getOwnerName());
                UiUtils.setText(textCardNumber, mSubmitTransferenceModel.getWalletNumber());
                UiUtils.setText(textDate, getString(R.string.gift_text_timestamp, mSubmitTransferenceModel.getTransactionDate()));
                UiUtils.setText(textAmount, UiUtils.cashFormat(mSubmitTransferenceModel.getWalletOrEmployeeCardAmount()));
                UiUtils.setText(textTotal, UiUtils.cashFormat(mSubmitTransferenceModel.getTotalAmount()));


                // The bonus row is shown only for a positive bonus; with a bonus of 0 it keeps
                // whatever visibility the layout gives it.
                if (mSubmitTransferenceModel.getBonusAmount() > 0) {
                    UiUtils.showView(linearContentBonus, true);
                    UiUtils.setText(textBonus, UiUtils.cashFormat(mSubmitTransferenceModel.getBonusAmount()));
                }
            } else {
                View linearStepTwo = view.findViewById(R.id.linear_step_two_withdraw);
                UiUtils.showView(linearStepTwo, false);

            }
            View linearContentGiftClosing = view.findViewById(R.id.linear_content_gift_closing);
            // The gift block is independent of canWithDraw, so a closing can show the gift even
            // when the transfer summary is hidden.
            if (haveGift) {
                UiUtils.showView(linearContentGiftClosing, true);
                //llenar campos de los regalos
                TextView textGiftClosingVerificate = view.findViewById(R.id.text_gift_closing_verificate);
                // With no gift on the model, the gift name field keeps its layout text.
                if (mSubmitTransferenceModel.getGift() != null) {
                    UiUtils.setText(textGiftClosingVerificate, mSubmitTransferenceModel.getGift().getSkuName());
                }
                String adress = null;
                // The store-delivery choice takes precedence over any saved address. With neither,
                // adress stays null and is passed to UiUtils.setText as it is.
                if (mSubmitTransferenceModel.isSelectedStoreOption()){
                    adress = "Entrega en Tienda";
                }else {
                    if (mSubmitTransferenceModel.getAddressGift() != null) {
                        adress = getString(R.string.gift_closing_adress_verificate, mSubmitTransferenceModel.getAddressGift().getAddressName());
                    }
                }

                TextView textAddressGiftVerificate = view.findViewById(R.id.text_adress_gift_verificate);
                UiUtils.setText(textAddressGiftVerificate, adress);


            } else {
                UiUtils.showView(linearContentGiftClosing, false);

            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // super.onClick runs first; this switch reacts only to the two buttons wired in initViews.
        switch (v.getId()) {

            case R.id.btn_cancel_verificate_withdrawal:
                // Cancel returns to the previous screen without sending anything.
                ScreenManager.getInstance().popFragment();
                break;

            case R.id.btn_confirm_early_withdrawal:
                // The password is asked again first; its result comes back through onActivityResult.
                AppContext.getInstance().getCurrentActivity().startActivityForResult(new Intent(getActivity(), ModalConfirmPasswordActivity.class),
                        ScreenManager.Screens.MODAL_CONFIRM_PASS.ordinal());
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only resultCode is checked: the password confirmed, the security check (the code sent to
        // the owner) follows, with the same model and flags this screen was built with, and submits the transfer.
        switch (resultCode) {
            case Activity.RESULT_OK:
                ScreenManager.getInstance().showFragmentAnimation(
                        VerificateSecurityCheckFragment.newInstance(mSubmitTransferenceModel, haveGift,canWithDraw),
                        VerificateSecurityCheckFragment.class.getSimpleName());
                break;
            default:
                // Any result code other than RESULT_OK, a cancelled modal included, shows the
                // re-authentication error and leaves the user on this screen.
                AppContext.getInstance().getCurrentActivity().showAlert(false,
                        getString(R.string.aviso), getString(R.string.msg_error_reauth));
                break;
        }
    }

    /**
     * Only the PostSubmitTransference operation is handled; any other operation, or a null one, is
     * ignored. The cast expects the controller to deliver a PostSubmitTransferenceDto for that
     * operation.
     */
    VerificateWithDrawalController.DataLoadListener dataLoadListener = (result, operation) -> {
        if (operation != null) {
            switch (operation) {
                case PostSubmitTransference:
                    PostSubmitTransferenceDto postSubmitTransferenceDto = (PostSubmitTransferenceDto) result;
                    handleSubmitTransferenceResponse(postSubmitTransferenceDto);
                    break;
            }
        }
    };



    /**
     * Getters de clase
     *
     * @return a {@link VerificateWithDrawalController} object
     */
    public VerificateWithDrawalController getController() {
        return mController;
    }

    /**
     * Handle Service call
     */
    private void handleSubmitTransferenceResponse(PostSubmitTransferenceDto postSubmitTransferenceDto) {
        // A null response shows the generic error. A non-null response moves on when it is
        // successful, or otherwise shows the error description from its status.
        if (postSubmitTransferenceDto != null) {
            if (postSubmitTransferenceDto.isSuccessful()) {
                // The confirmation screen receives both flags, the same model this screen showed
                // and the response itself.
                ScreenManager.getInstance().showFragmentAnimation(ConfirmWithdrawFragment.newInstance(canWithDraw, haveGift, getSubmitTransferenceModel(), postSubmitTransferenceDto), ConfirmWithdrawFragment.class.getSimpleName());
            } else {
                AppContext.getInstance().getCurrentActivity().showAlert(false, "", postSubmitTransferenceDto.getStatus().getErrorDescription());
            }
        } else {
            AppContext.getInstance().getCurrentActivity().showAlert(false, "", getString(R.string.generic_error));
        }
    }

    /**
     * Getters de clase
     *
     * @return a {@link SubmitTransferenceModel} object
     */
    public SubmitTransferenceModel getSubmitTransferenceModel() {
        return mSubmitTransferenceModel;
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {

        // Returning the kept view lets TabStacker present it again unchanged. The remaining tab
        // callbacks have nothing to restore or react to.
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }
}

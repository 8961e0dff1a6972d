/*
 * Screen that collects data for the card that funds a wallet balance transfer, shows the balance
 * that can be moved, and sends the user's taps to a presenter that runs the transfer and
 * enrollment. onCreateView builds the views, creates the presenter and gives it the card model
 * from the arguments, then fills the expiry pickers. The presenter keeps that model and calls back
 * through the view interface to switch between four panels: method selection, wallet data, bank
 * card data and balance only. Text watchers write each keystroke into the presenter's model and
 * ask it to re-check the form. Successful transfers finish the host activity with the result.
 */
package mx.com.zaltavan.shoppingapp.digitalwallet.transfer.Step3;

import android.Manifest;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.google.android.material.textfield.TextInputLayout;
import com.zaltavan.card_scanner.LiverpoolMemberCard;
import com.zaltavan.card_scanner.MemberCardScannerActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.credit.EnrollmentDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.clean.base.models.RucFlowType;
import mx.com.zaltavan.shoppingapp.clean.modules.otp.modules.OtpATCModule;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.ruc.RucActivities;
import mx.com.zaltavan.shoppingapp.common.widgets.selector.generic.OnClickOptionSelected;
import mx.com.zaltavan.shoppingapp.common.widgets.selector.generic.SelectorDialog;
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.LiverpoolCard;
import mx.com.zaltavan.shoppingapp.digitalwallet.transfer.utils.TransferWalletCardModel;
import mx.com.zaltavan.uicomponents.ViewTooltip;

/**
 * Panels are cardSelection, cardDataWallet, cardDataCard and cardBalance, and each show method
 * sets exactly one of them VISIBLE and the other three GONE. Both CVV inputs write the same model
 * field and the same masked text on the card's back face.
 */
public class Step3TransferWalletFragment extends BaseFragment implements Step3TransferWalletView {

    /**
     * Filled by loadValues and read by the month picker when it is tapped. The picker's position
     * indexes this list, so its order sets which value is stored.
     */
    private final List<String> monthCreditCard = new ArrayList<>();
    /**
     * Ten consecutive years starting at the current one, built in loadValues.
     */
    private final List<String> yearCreditCard = new ArrayList<>();
    /**
     * Created on the first initViews call and kept if the view is rebuilt. Every listener and
     * callback in this class goes through it, and it also owns the shared card model.
     */
    private Step3TransferWalletPresenter presenter;
    private View rootView;
    private TextInputLayout etWallet, etCardWalletSerial, etCVV , etCVVCard;
    private TextView textFooter, textTitleCard, textCardFront, textCardBack, textCardName, textSerial;
    private View frontView, backView;
    private CardView cardSelection, cardDataCard, cardDataWallet,cardBalance;
    private Button  btnContinueWallet, btnFinalize, btnAccept;
    private AppCompatImageView imageCardBack, imageCardFront;
    private TextInputLayout tvCardMonth, tvCardYear;
    private AnimatorSet mSetRightOut;
    private AnimatorSet mSetLeftOut;
    private AnimatorSet mSetRightCardIn;
    private AnimatorSet mSetLeftCardIn;
    private TextView   textBalance, textBalanceCard,  textBalanceWallet;
    private TextView txtLegendSerial;
    private TextView textLabelCvv, textLabelCvvCard;
    private ConstraintLayout cvvConstraintSection, expiryDateConstraintSection;
    private LinearLayout viewBalanceWallet;
    /**
     * Stays false until either CVV field first gets focus. From then on, any CVV length other than
     * 3 shows the field error. Nothing in this class sets it back to false.
     */
    private boolean activeError = false;
    /**
     * Records which face of the card preview is showing so that rotate only animates when the face
     * actually changes.
     */
    private boolean isBackVisible = false;
    /**
     * Set by setFlowType and read by postEnrollment. A null value selects the friction free
     * enrollment activity.
     */
    private String rucFlowType;

    public Step3TransferWalletFragment() {
    }

    /**
     * @param cardModel         TransferWalletCardModel
     * @return A new instance of fragment Step3TransferWalletFragment.
     */
    public static Step3TransferWalletFragment newInstance(TransferWalletCardModel cardModel, boolean isFromCredit) {
        // With a non-null cardModel the model is stored as given, and isFromCredit is applied only
        // to the placeholder built in the else branch.
        Step3TransferWalletFragment fragment = new Step3TransferWalletFragment();
        Bundle args = new Bundle();
        if (cardModel != null) {
            args.putParcelable("ARG_CARD_WALLET_TRANSFER", cardModel);
        } else {
            //Mock when not has a wallet
            TransferWalletCardModel walletCard = new TransferWalletCardModel();
            // The "WALLET" id is one of the ids positionCvv handles with the wallet margins.
            walletCard.setCard(LiverpoolCard.fromType("WALLET"));
            walletCard.setFromCredit(isFromCredit);
            args.putParcelable("ARG_CARD_WALLET_TRANSFER", walletCard);
        }
        // getArgumentsModel reads this same "ARG_CARD_WALLET_TRANSFER" key when initViews runs.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must run before loadValues returns the view because it inflates nothing itself
        // and looks up every child of this root. The pickers read the lists filled by loadValues
        // only when they are tapped, so this order is enough.
        rootView = inflater.inflate(R.layout.fragment_step3_transfer_wallet, container, false);
        initViews();
        loadValues();

        return rootView;
    }

    /**
     * Returns false and goes back to the selection panel when the wallet form is open for a card
     * that the model does not mark as selected, which keeps the user on this screen. In every
     * other case it returns true.
     */
    public boolean validateBack() {
        if (cardDataWallet.getVisibility() == View.VISIBLE && !presenter.getCardModel().isCardSelected()) {
            showSelection();
            return false;
        }
        return true;
    }

    @Override
    public void isBlackHawkWallet(boolean isException, String newSerial) {
        txtLegendSerial.setVisibility(isException ? View.GONE : View.VISIBLE);
        etCardWalletSerial.setVisibility(isException ? View.GONE : View.VISIBLE);

        if (isException) {
            etCardWalletSerial.getEditText().setText(newSerial);
        }
    }

    @Override
    public void enableBtnContinue(boolean isActive) {
        btnContinueWallet.setEnabled(isActive);
    }


    @Override
    public void showSelection() {

        cardSelection.setVisibility(View.VISIBLE);
        cardDataWallet.setVisibility(View.GONE);
        cardDataCard.setVisibility(View.GONE);
        cardBalance.setVisibility(View.GONE);
    }

    /**
     * Opens the blank wallet form, used for manual entry and after a scan. Values already in the
     * model are written back into the inputs. Because setText fires the watchers, those values
     * pass through the same model updates and checks as typed input, and the card face is
     * refreshed too.
     */
    public void showEmptyWalletCard(TransferWalletCardModel model) {

        setImagesCard(model);

        textTitleCard.setText(getText(R.string.transfer_balance_digital_wallet_description));
        cardSelection.setVisibility(View.GONE);
        cardDataWallet.setVisibility(View.VISIBLE);
        cardDataCard.setVisibility(View.GONE);
        cardBalance.setVisibility(View.GONE);
        etWallet.setVisibility(View.VISIBLE);
        etCardWalletSerial.setVisibility(View.VISIBLE);
        etCVV.setVisibility(View.VISIBLE);
        viewBalanceWallet.setVisibility(View.GONE);

        textCardFront.setTextColor(Utilities.getColor(R.color.black));
        textCardFront.setGravity(Gravity.END);
        // The name line is cleared here because the number and serial typed into this form replace
        // it on the card face.
        textCardName.setText("");
        textCardName.setTextColor(Utilities.getColor(R.color.black));
        // positionCvv must run after setImagesCard so the CVV overlay matches the artwork for this
        // card id.
        positionCvv(model.getCard());
        textSerial.setVisibility(View.VISIBLE);

        // Null or empty model values become "" so the inputs are cleared rather than keeping text
        // left from an earlier panel.
        etWallet.getEditText().setText(!TextUtils.isEmpty(model.getCardNumber()) ? model.getCardNumber() : "");
        etCardWalletSerial.getEditText().setText(!TextUtils.isEmpty(model.getCardSerial()) ? model.getCardSerial() : "");
        etCVV.getEditText().setText(!TextUtils.isEmpty(model.getCardCvv()) ? model.getCardCvv() : "");

        //TAGGING
        Bundle data = new Bundle();
        data.putString(getString(R.string.value_category), getString(R.string.value_category_wallet));
        data.putString(getString(R.string.value_action), presenter.getCardModel().isFromCredit() ? "transferir desde credito" : getString(R.string.value_action_transfer_wallet));
        data.putString(getString(R.string.value_label), getString(R.string.value_label_transfer_since_digital_wallet));
        LiverpoolAnalytics.publish(getString(R.string.event_digital_wallet), data, ShoppingAppApplication.getAppContext());

    }

    @Override
    public void showWalletCard(TransferWalletCardModel model) {

        setImagesCard(model);

        textTitleCard.setText(getText(R.string.transfer_balance_digital_wallet_description));
        cardSelection.setVisibility(View.GONE);
        cardDataWallet.setVisibility(View.VISIBLE);
        cardDataCard.setVisibility(View.GONE);
        cardBalance.setVisibility(View.GONE);
        etWallet.setVisibility(View.GONE);
        etCVV.setVisibility(View.VISIBLE);
        viewBalanceWallet.setVisibility(View.VISIBLE);

        textBalanceWallet.setText(Toolbox.formatToCurrency(Double.parseDouble(model.getCardBalance())));
        textCardName.setText(model.getCardName());
        textCardName.setTextColor(Utilities.getColor(R.color.black));
        textCardFront.setText(model.getCardNumber());
        textCardFront.setTextColor(Utilities.getColor(R.color.black));

        // Ids that contain "DIL-GARANTIZADA" hide the serial input and its legend and switch the
        // preview text to white. Other wallet ids keep the serial input at whatever visibility it
        // had before, for example from isBlackHawkWallet.
        if (model.getCard().getId().contains("DIL-GARANTIZADA")){
            etCardWalletSerial.setVisibility(View.GONE);
            txtLegendSerial.setVisibility(View.GONE);
            textCardName.setTextColor(Utilities.getColor(R.color.white));
            textCardFront.setTextColor(Utilities.getColor(R.color.white));
        }
        textCardFront.setGravity(Gravity.START);
        positionCvv(model.getCard());
        textSerial.setVisibility(View.GONE);

        //TAGGING
        Bundle data = new Bundle();
        data.putString(getString(R.string.value_category), getString(R.string.value_category_wallet));
        data.putString(getString(R.string.value_action), presenter.getCardModel().isFromCredit() ? "transferir desde credito" : getString(R.string.value_action_transfer_wallet));
        data.putString(getString(R.string.value_label), getString(R.string.value_label_transfer_since_digital_wallet));
        LiverpoolAnalytics.publish(getString(R.string.event_digital_wallet), data, ShoppingAppApplication.getAppContext());

    }

    @Override
    public void showCardAllData(TransferWalletCardModel model) {

        setImagesCard(model);

        textTitleCard.setText(getText(R.string.transfer_balance_digital_wallet_description_2));
        cardSelection.setVisibility(View.GONE);
        cardDataWallet.setVisibility(View.GONE);
        cardDataCard.setVisibility(View.VISIBLE);
        cardBalance.setVisibility(View.GONE);

        textCardName.setText(model.getCardName());
        textCardName.setTextColor(Utilities.getColor(R.color.white));
        textBalanceCard.setText(Toolbox.formatToCurrency(Double.parseDouble(model.getCardBalance())));

        textCardFront.setTextColor(Utilities.getColor(R.color.white));
        textCardFront.setGravity(Gravity.START);
        positionCvv(model.getCard());
        textSerial.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(model.getCardNumber())) {
            // A 15-digit number gets the pattern with a three-character first group, and every
            // other length gets four groups of four. An empty or null number leaves the face text
            // as it was.
            if(model.getCardNumber().length() == 15){
                textCardFront.setText(Toolbox.maskCardNumber(model.getCardNumber(), "XXX XXXX XXXX ####"));
            }else{
                textCardFront.setText(Toolbox.maskCardNumber(model.getCardNumber(), "XXXX XXXX XXXX ####"));
            }
        }

        textFooter.setVisibility(View.VISIBLE);
        textFooter.setText(getString(R.string.transfer_footer_3));

        //TAGGING
        Bundle data = new Bundle();
        data.putString(getString(R.string.value_category), getString(R.string.value_category_wallet));
        data.putString(getString(R.string.value_action), presenter.getCardModel().isFromCredit() ? "transferir desde credito" : getString(R.string.value_action_transfer_wallet));
        data.putString(getString(R.string.value_label), getString(R.string.value_label_transfer_since_digital_wallet));
        LiverpoolAnalytics.publish(getString(R.string.event_digital_wallet), data, ShoppingAppApplication.getAppContext());

        // When both presenter checks are true, the CVV and expiry sections are hidden and the
        // finalize button is shown already enabled. This lets the transfer go ahead without those
        // inputs.
        if (presenter.isRucEnabled() && presenter.isCardSecurityDataNeeded()) {
            hideSecurityCardDataSections();
        }
    }

    @Override
    public void showCardOnlyCvv(TransferWalletCardModel model) {

        setImagesCard(model);

        textTitleCard.setText(getText(R.string.transfer_balance_digital_wallet_description_2));
        cardSelection.setVisibility(View.GONE);
        cardDataWallet.setVisibility(View.GONE);
        cardDataCard.setVisibility(View.VISIBLE);
        cardBalance.setVisibility(View.GONE);

        textCardName.setText(model.getCardName());
        textCardName.setTextColor(Utilities.getColor(R.color.white));
        positionCvv(model.getCard());
        textSerial.setVisibility(View.GONE);

        textBalanceCard.setText(Toolbox.formatToCurrency(Double.parseDouble(model.getCardBalance())));

        textCardFront.setTextColor(Utilities.getColor(R.color.white));
        // A null number falls through to the four-group pattern, so Toolbox.maskCardNumber
        // receives null in that case.
        if(model.getCardNumber() != null && model.getCardNumber().length() == 15){
            textCardFront.setText(Toolbox.maskCardNumber(model.getCardNumber(), "XXX XXXX XXXX ####"));
        } else {
            textCardFront.setText(Toolbox.maskCardNumber(model.getCardNumber(), "XXXX XXXX XXXX ####"));
        }

        // Only the two expiry inputs are hidden here. The enclosing expiry section is hidden only
        // through hideSecurityCardDataSections.
        tvCardMonth.setVisibility(View.GONE);
        tvCardYear.setVisibility(View.GONE);

        textFooter.setVisibility(View.VISIBLE);
        textFooter.setText(getString(R.string.transfer_footer_3));

        if (presenter.isRucEnabled() && presenter.isCardSecurityDataNeeded()) {
            hideSecurityCardDataSections();
        }
    }

    @Override
    public void showContinueWalletEmpty(boolean isVisible) {
        btnContinueWallet.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showContinueWallet(boolean isVisible) {
        // The footer visibility follows the finalize button so the footer note only appears when a
        // transfer can be started.
        btnFinalize.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        textFooter.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        btnFinalize.setText(getString(R.string.transfer_finalize_1));
    }

    @Override
    public void showOnlyBalance(TransferWalletCardModel model) {
        cardSelection.setVisibility(View.GONE);
        cardDataWallet.setVisibility(View.GONE);
        cardDataCard.setVisibility(View.GONE);
        cardBalance.setVisibility(View.VISIBLE);

        Double valueExtra = Double.parseDouble(model.getCardBalance());
        textBalance.setText(Toolbox.formatToCurrency(valueExtra));
        final boolean isEnable = valueExtra > 0;

        btnFinalize.setText(getString(R.string.transfer_finalize_1));
        btnFinalize.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        // The finalize and accept buttons are shown as opposites, so the user gets exactly one way
        // forward: transfer, or close the screen.
        btnAccept.setVisibility(isEnable ? View.GONE : View.VISIBLE);
        textFooter.setVisibility(View.VISIBLE);
        textFooter.setText(getString(isEnable ? R.string.transfer_footer_1 : R.string.transfer_footer_2));
        if (!isEnable) {
            showWarningAlertNotification(getString(R.string.transfer_alert_no_balance));
        }
    }

    @Override
    public void successTransfer(String monto, String balanceWallet,boolean fromCredit) {
        // monto must parse as a double. For example, "250" is formatted as currency and inserted
        // into the success text, which is then sent in the analytics event and passed back as
        // ARG_BALANCE.
        final String description = String.format(getContext().getString(R.string.transfer_success), Toolbox.formatToCurrency(Double.parseDouble(monto)));

        //TAGGING SUCCESS
        Bundle data = new Bundle();
        data.putString(getString(R.string.value_category), getString(R.string.value_category_wallet));
        data.putString(getString(R.string.value_action), getString(R.string.value_action_transfer));
        // In this event the credit literal goes in the label slot, while the action slot holds the
        // generic transfer action.
        data.putString(getString(R.string.value_label), presenter.getCardModel().isFromCredit() ? "transferir desde credito" : getString(R.string.value_label_success));
        data.putString(getString(R.string.value_status), description);
        data.putString(getString(R.string.value_wallet), AppContext.getInstance().getMonederoAccNumber());
        data.putString(getString(R.string.value_quantity_transfered),monto );
        data.putString(getString(R.string.value_balance_wallet), balanceWallet );
        LiverpoolAnalytics.publish(getString(R.string.event_digital_wallet), data, ShoppingAppApplication.getAppContext());

        //END TAGGING

        Bundle bundleNotification = new Bundle();
        bundleNotification.putString("ARG_BALANCE", description);
        Intent intent = new Intent();
        intent.putExtras(bundleNotification);
        // The result is set on this fragment's activity, but finish and the pop-down transition
        // are called on whatever activity AppContext holds as current.
        getActivity().setResult(Activity.RESULT_OK, intent);
        AppContext.getInstance().getCurrentActivity().finish();
        AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
    }


    @Override
    public void startTransfer(String monto, boolean fromCredit) {

        //TAGGING
        Bundle data = new Bundle();
        data.putString(getString(R.string.value_category), getString(R.string.value_category_wallet));
        // A credit-flow model always gets the credit literal. Otherwise fromCredit picks the
        // wallet action when true and the wallet-card action when false.
        data.putString(getString(R.string.value_action), presenter.getCardModel().isFromCredit() ? "transferir desde credito" :
                getString( (fromCredit) ? R.string.value_action_transfer_wallet : R.string.value_action_transfer_wallet_card));
        data.putString(getString(R.string.value_label), getString(R.string.value_label_confirm_transfer));
        data.putString(getString(R.string.value_quantity_transfer), monto);
        data.putString(getString(R.string.value_wallet), AppContext.getInstance().getMonederoAccNumber());
        LiverpoolAnalytics.publish(getString(R.string.event_digital_wallet), data, ShoppingAppApplication.getAppContext());

        //END TAGGING

    }



    /**
     * Flips the preview with two animator sets, one turning a face out and one turning the other
     * in. rotate(false) shows the back only when the front is showing, and rotate(true) shows the
     * front only when the back is showing. Repeated calls toward the face already showing do
     * nothing, so focus events do not replay the flip.
     */
    private void rotate(boolean frontOff) {
        if (!isBackVisible && !frontOff) {
            mSetRightCardIn.setTarget(backView);
            mSetLeftOut.setTarget(frontView);
            mSetRightCardIn.start();
            mSetLeftOut.start();
            isBackVisible = true;
        } else if (isBackVisible && frontOff) {
            mSetLeftCardIn.setTarget(frontView);
            mSetRightOut.setTarget(backView);
            mSetLeftCardIn.start();
            mSetRightOut.start();
            isBackVisible = false;
        }
    }

    @Override
    public void setOtpModule(OtpATCModule otpATCModule) {
        // The OTP module is given this fragment's host activity so it can drive its own screens
        // from there.
        otpATCModule.setActivity(getActivity());
    }

    @Override
    public void setFlowType(String flowType) {
        rucFlowType = flowType;
    }

    @Override
    public void postEnrollment(EnrollmentDto response){
        // A null flow type picks the friction free first-touch activity. "HARD", compared ignoring
        // case, picks the hard first-touch activity, and any other value picks the soft one. The
        // chosen value goes to the presenter together with the enrollment response.
        String rucActivity = rucFlowType == null ? RucActivities.FRICTION_FREE_FIRST_TOUCH.getValue() : rucFlowType.equalsIgnoreCase(RucFlowType.HARD.getValue()) ?
                RucActivities.HARD_FIRST_TOUCH.getValue() : RucActivities.SOFT_FIRST_TOUCH.getValue();
        presenter.handlePrepareEnrollResponse(response,rucActivity);
    }

    @Override
    public void enrollmentSuccess() {
        // On success and on each error callback below, the progress dialog is hidden and the
        // transfer resumes. A failed enrollment therefore does not stop the transfer.
        hideProgressDialog();
        presenter.handleWalletTransferAfterEnroll();
    }

    @Override
    public void showError(String message) {
        // message is not shown. The transfer simply continues as in enrollmentSuccess.
        hideProgressDialog();
        presenter.handleWalletTransferAfterEnroll();
    }

    @Override
    public void postEnrollmentSMS(EnrollmentDto response) {
        /* Not implemented */
    }

    @Override
    public void wrongNumberError() {
        hideProgressDialog();
        presenter.handleWalletTransferAfterEnroll();
    }

    @Override
    public void onShowError(AtgAdapterClient.Operation o, AtgAdapterDto atgAdapterDto) {
        hideProgressDialog();
        presenter.handleWalletTransferAfterEnroll();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 666 is the request code that openCardScanner uses when it starts the scanner.
        if (requestCode == 666) {
            // A result is used only when it is OK and has the "member_card" extra. The scanned
            // number and serial go into the model, and the wallet form is opened with them filled
            // in.
            if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("member_card")) {
                final LiverpoolMemberCard memberCard = data.getParcelableExtra("member_card");
                presenter.getCardModel().setCardNumber(memberCard.getCardNumber());
                presenter.getCardModel().setCardSerial(memberCard.getSerialNumber());
                showEmptyWalletCard(presenter.getCardModel());
            } else if (resultCode == 1002) {
                new AlertDialog.Builder(getContext()).setMessage(R.string.camera_rationale_permissions_message).setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Intent permissionsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    permissionsIntent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                    startActivity(permissionsIntent);
                }).setNegativeButton(android.R.string.cancel, null).create().show();
            }
        }
    }

    @Override
    public void showErrorAlertType(String message, int type, boolean isWalletTarget, String monto) {
        if (!TextUtils.isEmpty(message)) {

            //TAGGING ERROR
            Bundle data = new Bundle();
            data.putString(getString(R.string.value_category), getString(R.string.value_category_wallet));
            data.putString(getString(R.string.value_action), presenter.getCardModel().isFromCredit() ? "transferir desde credito" :
                    (isWalletTarget)? getString(R.string.value_action_transfer_wallet): getString(R.string.value_action_transfer_wallet_card));
            data.putString(getString(R.string.value_label), getString(R.string.value_label_error));
            data.putString(getString(R.string.value_status), message);
            data.putString(getString(R.string.value_quantity_transfer), monto );
            data.putString(getString(R.string.value_wallet), AppContext.getInstance().getMonederoAccNumber());
            LiverpoolAnalytics.publish(getString(R.string.event_digital_wallet), data, ShoppingAppApplication.getAppContext());

            showErrorAlertNotification(message);
            return;
        }

        switch (type) {
            case 0:
                showErrorAlertNotification(getString(R.string.error_med_transfer_1));
                break;
            case 1:
                showErrorAlertNotification(getString(R.string.error_med_transfer_2));
                break;
            case 2:
                showErrorAlertNotification(getString(R.string.error_med_transfer_3));
                break;
            case 3:
                showErrorAlertNotification(getString(R.string.error_med_transfer_4));
                break;
            // Type 4 shows the same text as type 2 but records the type 3 text as the analytics
            // status. It is the only stock case that sends an event.
            case 4:

                showErrorAlertNotification(getString(R.string.error_med_transfer_3));

                //TAGGING ERROR 4
                Bundle data = new Bundle();
                data.putString(getString(R.string.value_category), getString(R.string.value_category_wallet));
                data.putString(getString(R.string.value_action), presenter.getCardModel().isFromCredit() ? "transferir desde credito" :
                        (isWalletTarget)? getString(R.string.value_action_transfer_wallet): getString(R.string.value_action_transfer_wallet_card));
                data.putString(getString(R.string.value_label), getString(R.string.value_label_error));
                data.putString(getString(R.string.value_status), getString(R.string.error_med_transfer_4));
                data.putString(getString(R.string.value_quantity_transfer), monto );
                data.putString(getString(R.string.value_wallet), AppContext.getInstance().getMonederoAccNumber());
                LiverpoolAnalytics.publish(getString(R.string.event_digital_wallet), data, ShoppingAppApplication.getAppContext());

                break;
            default:
                break;
        }
    }

    private void initViews() {

        // The presenter is created once, before any listener is attached, because the listeners
        // and getArgumentsModel below all call into it.
        if (presenter == null) {
            presenter = new Step3TransferWalletPresenter(this, getContext());
        }

        frontView = rootView.findViewById(R.id.view_front);
        backView = rootView.findViewById(R.id.view_back);

        // The image and text views are looked up inside the front and back containers, which are
        // the views rotate animates.
        imageCardFront = frontView.findViewById(R.id.image_card_front);
        imageCardBack = backView.findViewById(R.id.image_card_back);

        textCardFront = frontView.findViewById(R.id.text_card_front);
        textSerial = frontView.findViewById(R.id.text_card_serial);

        textCardBack = backView.findViewById(R.id.text_card_back);
        textCardName = frontView.findViewById(R.id.text_card_name);

        textTitleCard = rootView.findViewById(R.id.txt_card);

        //CardSelection
        cardSelection = rootView.findViewById(R.id.card_selection);
        Button btnCamera = cardSelection.findViewById(R.id.button_camera);
        TextView btnManual = cardSelection.findViewById(R.id.button_manual);
        btnCamera.setOnClickListener(cameraMode());
        btnManual.setOnClickListener(manualMode());

        //CardDataWallet
        cardDataWallet = rootView.findViewById(R.id.card_data_wallet);

        etWallet = cardDataWallet.findViewById(R.id.layoutWallet);
        // hasFocus is ignored, so rotate(true) runs both when focus is gained and when it is lost.
        // Because rotate does nothing once the front is showing, the front face stays shown.
        etWallet.getEditText().setOnFocusChangeListener((view, hasFocus) -> {
            rotate(true);
        });
        etWallet.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change goes through the same sequence: the trimmed text is checked as a
                // possible serial exception, which may call back into isBlackHawkWallet, then the
                // untrimmed text is stored, the continue state is re-checked, and the text is
                // copied onto the card face.
                presenter.validateBlackHawkWallet(s.toString().trim());
                presenter.getCardModel().setCardNumber(s.toString());
                presenter.validateWalletEmpty();
                textCardFront.setText(s.toString());
            }
        });

        cvvConstraintSection = rootView.findViewById(R.id.view_card_item_cvv_card);
        expiryDateConstraintSection = rootView.findViewById(R.id.view_date_card);

        etCVV = cardDataWallet.findViewById(R.id.edt_cvv);
        textLabelCvv = cardDataWallet.findViewById(R.id.txt_mobile_recharge_label_secure_code);


        // Focus on the CVV input flips to the back face and turns on length checking for both CVV
        // inputs.
        etCVV.getEditText().setOnFocusChangeListener((view, hasFocus) -> {
            rotate(false);
            activeError = true;
        });
        etCVV.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.getCardModel().setCardCvv(s.toString());
                presenter.validateWalletEmpty();
                // One asterisk is built per typed character, so "123" shows as "***" on the back
                // face. Its length is also what is compared with 3.
                String secret = "";
                for (int i = 0; i < s.toString().length(); i++) {
                    secret += "*";
                }
                textCardBack.setText(secret);
                // Before any CVV field has had focus, a wrong length shows no error, so values
                // filled in by code stay silent.
                if(activeError && secret.length() != 3) {
                    etCVV.setError(getString(R.string.transfer_alert_error_cvv));
                    textLabelCvv.setVisibility(View.GONE);
                } else {
                    etCVV.setError(null);
                    textLabelCvv.setVisibility(View.VISIBLE);
                }
            }
        });

        etCardWalletSerial = cardDataWallet.findViewById(R.id.layoutWalletSerial);
        etCardWalletSerial.getEditText().setOnFocusChangeListener((view, hasFocus) -> {
            rotate(true);
        });
        etCardWalletSerial.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.getCardModel().setCardSerial(s.toString());
                presenter.validateWalletEmpty();
                // Exactly four characters are padded with nine X characters: "1234" is shown as
                // "1234XXXXXXXXX". Any other length is shown as typed.
                textSerial.setText((s.toString().length() == 4) ? s + "XXXXXXXXX" : s.toString());
            }
        });

        txtLegendSerial = cardDataWallet.findViewById(R.id.txt_legend);

        viewBalanceWallet = cardDataWallet.findViewById(R.id.view_balance_wallet);
        textBalanceWallet = cardDataWallet.findViewById(R.id.text_balance_wallet);

        final TextView txtStp2CvvHelp = cardDataWallet.findViewById(R.id.txt_stp2_cvv_help);
        final ImageView imgStp2CvvHelp = cardDataWallet.findViewById(R.id.img_stp2_cvv_help);
        // MULTIPLY tints the help icon with gray1. Both the icon and its text open the same
        // tooltip, placed above the view that was tapped.
        imgStp2CvvHelp.setColorFilter(ContextCompat.getColor(getContext(), R.color.gray1), android.graphics.PorterDuff.Mode.MULTIPLY);
        txtStp2CvvHelp.setOnClickListener(cvvHelp(txtStp2CvvHelp));
        imgStp2CvvHelp.setOnClickListener(cvvHelp(imgStp2CvvHelp));

        btnContinueWallet = cardDataWallet.findViewById(R.id.button_continue_wallet);
        // Continue in the wallet form only asks the presenter to validate the number. That method
        // decides what happens next.
        btnContinueWallet.setOnClickListener(v -> presenter.validateCardNumber());

        //CardDataCard
        cardDataCard = rootView.findViewById(R.id.card_data_card);
        tvCardMonth = cardDataCard.findViewById(R.id.edt_card_expiration_month);
        tvCardYear = cardDataCard.findViewById(R.id.edt_card_expiration_year);
        textBalanceCard = cardDataCard.findViewById(R.id.text_balance_card);

        final TextView txtStp2CvvHelpCard = cardDataCard.findViewById(R.id.txt_stp2_cvv_help_card);
        final ImageView imgStp2CvvHelpCard = cardDataCard.findViewById(R.id.img_stp2_cvv_help_card);
        imgStp2CvvHelpCard.setColorFilter(ContextCompat.getColor(getContext(), R.color.gray1), android.graphics.PorterDuff.Mode.MULTIPLY);
        txtStp2CvvHelpCard.setOnClickListener(cvvHelp(txtStp2CvvHelpCard));
        imgStp2CvvHelpCard.setOnClickListener(cvvHelp(imgStp2CvvHelpCard));

        etCVVCard = cardDataCard.findViewById(R.id.edt_cvv_card);
        textLabelCvvCard = cardDataCard.findViewById(R.id.txt_mobile_recharge_label_secure_code_card);

        etCVVCard.getEditText().setOnFocusChangeListener((view, hasFocus) -> {
            rotate(false);
            activeError = true;
        });
        // Same as the wallet CVV watcher, but the form is re-checked with validateCardEmpty, so
        // this rule applies to the bank card panel.
        etCVVCard.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.getCardModel().setCardCvv(s.toString());
                presenter.validateCardEmpty();
                String secret = "";
                for (int i = 0; i < s.toString().length(); i++) {
                    secret += "*";
                }
                textCardBack.setText(secret);
                if(activeError && secret.length() != 3) {
                    etCVVCard.setError(getString(R.string.transfer_alert_error_cvv));
                    textLabelCvvCard.setVisibility(View.GONE);
                } else {
                    etCVVCard.setError(null);
                    textLabelCvvCard.setVisibility(View.VISIBLE);
                }
            }
        });

        // The expiry pickers are shown on click rather than on focus. Each pick stores the value
        // in the model first and then shows the model's value in the input.
        tvCardMonth.getEditText().setOnClickListener(v -> {
            rotate(true);
            // The selector dialog lists monthCreditCard, and the chosen position indexes the same
            // list. For example, position 0 gives "01".
            SelectorDialog.createSelectDialog(getActivity(), "EventSelector", null, monthCreditCard, true, new OnClickOptionSelected() {
                @Override
                public void onClickOption(int position) {
                    presenter.getCardModel().setCardMonth(monthCreditCard.get(position));
                    tvCardMonth.getEditText().setText(presenter.getCardModel().getCardMonth());
                    presenter.validateCardEmpty();
                }
            });
        });
        tvCardYear.getEditText().setOnClickListener(v -> {
            rotate(true);
            SelectorDialog.createSelectDialog(getActivity(), "EventSelector", null, yearCreditCard, true, new OnClickOptionSelected() {
                @Override
                public void onClickOption(int position) {
                    presenter.getCardModel().setCardYear(yearCreditCard.get(position));
                    tvCardYear.getEditText().setText(presenter.getCardModel().getCardYear());
                    presenter.validateCardEmpty();
                }
            });
        });

        //CardBalance
        cardBalance = rootView.findViewById(R.id.card_balance);
        textBalance = cardBalance.findViewById(R.id.text_balance);

        //Buttons validation
        btnFinalize = rootView.findViewById(R.id.button_finalize);
        // Both buttons start hidden. Only showContinueWallet, showOnlyBalance and
        // hideSecurityCardDataSections make them visible.
        btnFinalize.setVisibility(View.GONE);
        btnFinalize.setOnClickListener(v -> presenter.makeTransfer());
        btnAccept = rootView.findViewById(R.id.button_accept);
        btnAccept.setVisibility(View.GONE);
        // Accept closes the current activity without setting a result, unlike successTransfer.
        btnAccept.setOnClickListener(v -> {
            AppContext.getInstance().getCurrentActivity().finish();
            AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
        });

        textFooter = rootView.findViewById(R.id.tv_footer);
        textFooter.setVisibility(View.GONE);

        // The four flip animators are loaded once here. rotate only changes their targets before
        // starting them.
        mSetRightOut = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.card_flip_right_out);
        mSetLeftOut = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.card_flip_left_out);
        mSetRightCardIn = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.card_flip_right_in);
        mSetLeftCardIn = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.card_flip_left_in);

        // This runs last because setCardModel needs the presenter, which was created at the top of
        // initViews.
        getArgumentsModel();

    }

    private void loadValues() {
        // The lists are cleared first so that rebuilding the view does not append a second set of
        // values.
        monthCreditCard.clear();
        yearCreditCard.clear();
        // The year list starts at the current calendar year Y and runs through Y+9 as plain
        // strings. It is rebuilt on every onCreateView.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < 10; i++) {
            yearCreditCard.add((year + i) + "");
        }
        // Months are two-digit strings, so the selection can be stored as is without formatting.
        monthCreditCard.add("01");
        monthCreditCard.add("02");
        monthCreditCard.add("03");
        monthCreditCard.add("04");
        monthCreditCard.add("05");
        monthCreditCard.add("06");
        monthCreditCard.add("07");
        monthCreditCard.add("08");
        monthCreditCard.add("09");
        monthCreditCard.add("10");
        monthCreditCard.add("11");
        monthCreditCard.add("12");
    }

    private void getArgumentsModel() {
        // With no arguments at all, a "digitalWallet" model is used. positionCvv treats that id
        // like "WALLET".
        Bundle extras = getArguments();
        if (extras != null) {
            presenter.setCardModel(extras.getParcelable("ARG_CARD_WALLET_TRANSFER"));
        } else {
            final TransferWalletCardModel model = new TransferWalletCardModel();
            model.setCard(LiverpoolCard.fromType("digitalWallet"));
            presenter.setCardModel(model);
        }
    }

    private View.OnClickListener cvvHelp(View viewSelected) {
        // A new listener is returned for each view so the tooltip is anchored to the view that was
        // tapped.
        return v -> showTooltip(viewSelected, getString(R.string.step_1_air_time_cvv_help),
                ViewTooltip.ALIGN.CENTER, ViewTooltip.Position.TOP);
    }

    private View.OnClickListener cameraMode() {
        return v -> {
            openCardScanner();
        };
    }

    private View.OnClickListener manualMode() {
        return v -> {
            // Manual entry opens the wallet form with any values already in the model, as after a
            // scan.
            showEmptyWalletCard(presenter.getCardModel());
        };
    }

    private void setImagesCard(TransferWalletCardModel model) {
        // Both faces take their artwork from the card's own drawables, so every show method that
        // changes the card calls this before changing the text colors.
        imageCardFront.setImageDrawable(Utilities.getDrawable(model.getCard().getDrawableFront()));
        imageCardBack.setImageDrawable(Utilities.getDrawable(model.getCard().getDrawableBack()));
    }


    private void positionCvv(LiverpoolCard card) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) textCardBack.getLayoutParams();
        // Ids in the first group get large right and bottom margins plus bottom padding. The two
        // wallet ids get smaller margins. Any other id keeps the current params. The params are
        // always applied again after the switch.
        switch (card.getId()) {
            case "DIL-LIV":
            case "DIL-LIV-GRIS":
            case "LPC-NEGRA":
            case "DIL-FABRIC":
            case "LPC-ROSA":
            case "DIL-LIVERT":
            case "LPC":
            case "NONE":
            case "fabricasDeFrancia":
            case "liverpool":
            case "DIL-FF":
                params.setMargins(0, 0, 200, 200);
                textCardBack.setLayoutParams(params);
                textCardBack.setPadding(0, 0, 0, 20);
                break;
            case "WALLET":
            case "digitalWallet":
                params.setMargins(0, 0, 50, 20);
                break;
        }
        textCardBack.setLayoutParams(params);
    }

    private void openCardScanner(){
        // When the permission rationale should be shown, the user is sent to the app's system
        // settings page and no scan starts. Otherwise the scanner is started, and its result
        // arrives in onActivityResult under code 666.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
            new AlertDialog.Builder(getContext()).setMessage(R.string.camera_rationale_permissions_message).setPositiveButton(android.R.string.ok, (dialog, which) -> {
                Intent permissionsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                permissionsIntent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                startActivity(permissionsIntent);
            }).setNegativeButton(android.R.string.cancel, null).create().show();
        } else {
            startActivityForResult(new Intent(getActivity(), MemberCardScannerActivity.class), 666);
        }
    }

    private void hideSecurityCardDataSections() {
        cvvConstraintSection.setVisibility(View.GONE);
        expiryDateConstraintSection.setVisibility(View.GONE);
        // The button is enabled here as well as shown, because with the CVV and expiry sections
        // hidden no input change will re-enable it.
        btnFinalize.setEnabled(true);
        btnFinalize.setVisibility(View.VISIBLE);
    }

    @Override
    public void manageFrictionFreeResponse(boolean isFrictionFreeCard) {

    }

    @Override
    public void reportRucAnalyticsEvent() {

    }
}

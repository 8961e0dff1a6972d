/*
 * Shows the outcome of an early gift-registry withdrawal or closure, using the model and response
 * passed in through newInstance, and offers PDF download, email sending and two ways back.
 * onCreate reads the arguments and creates the controller with this fragment's listener.
 * onViewCreated sets the header and fills the withdrawal and gift sections according to the two
 * flags. Clicks on the download and email icons go to the controller, whose responses return
 * through dataLoadListener to the PDF viewer or an alert. The root view is inflated once and kept,
 * and it is also what the tab stack saves.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.earlywithdraw.earlyconfirm;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.ClosingGiftDetail;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.PDFGiftRegistryDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.PostSubmitTransferenceDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.TransactionStatusObject;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.TransactionStatusPdfObject;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.TransferenceOptionsParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.EventStatus;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.earlywithdraw.earlyselecttype.model.SubmitTransferenceModel;
import mx.com.zaltavan.shoppingapp.showPDF.view.ShowPdfFragment;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;

public class ConfirmWithdrawFragment extends BaseFragment implements TabStacker.TabStackInterface {

    private View rootView;
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String KEY_MODEL = "keyModel";
    private static final String KEY_RESPONSE = "keyResponse";
    private static final String KEY_ERROR_FLAG = "keyCantWithDraw";
    private static final String KEY_CLOSING_GIFT = "keyHaveGift";
    private PostSubmitTransferenceDto mResponse;
    private SubmitTransferenceModel mSubmitTransferenceModel = null;
    private ConfirmEarlyController mController = null;

    /**
     * Defaults used when the matching argument is absent; wasWithdrew controls the withdrawal
     * details section and wasClosingGift controls the gift section.
     */
    private boolean wasWithdrew = true;
    private boolean wasClosingGift = false;

    /**
     * The cantWithdraw value is stored under KEY_ERROR_FLAG, which onCreate reads into
     * wasWithdrew, so passing true shows the withdrawal details. The model must be non-null, since
     * onViewCreated and initViews use it without a check.
     */
    public static ConfirmWithdrawFragment newInstance(boolean cantWithdraw, boolean haveGift, SubmitTransferenceModel transferenceModel,
                                                      PostSubmitTransferenceDto response) {
        final Bundle args = new Bundle();
        args.putParcelable(KEY_MODEL, transferenceModel);
        args.putParcelable(KEY_RESPONSE, response);
        args.putBoolean(KEY_ERROR_FLAG, cantWithdraw);
        args.putBoolean(KEY_CLOSING_GIFT, haveGift);
        final ConfirmWithdrawFragment fragment = new ConfirmWithdrawFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Receives the controller's success responses. A null operation is ignored, and any operation
     * other than the two handled ones falls through to default.
     */
    ConfirmEarlyController.DataLoadListener dataLoadListener = (result, operation) -> {
        if (operation == null) {
            return;
        }
        switch(operation) {
            case PartialTraneference:
                // The cast assumes the partial-transference request yields a PDFGiftRegistryDto; a
                // null result passes through and is turned away by the handler.
                PDFGiftRegistryDto pdf = ((PDFGiftRegistryDto) result);
                handlePartialTransferenceResponse(pdf);
                break;
            case PostSendMail:
                handleSendMailResponse(result);
                break;
            default:
                break;
        }
    };

    /** update status **/
    public static void updateEventStatus(EventStatus eventStatus) {
        // Changes the status on the current event object and stores it back as the selected event;
        // with no current event nothing changes.
        EventInfoDto myEvent = AppContext.getCurrentEvent();
        if(myEvent != null) {
            myEvent.setEventStatus(eventStatus.getStatus());
            AppContext.setSelectedEvent(myEvent);
        }
    }


    /** create **/
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate, so the flag is already set when the base class runs its
        // own creation.
        setGiftRegistry(true);

        super.onCreate(savedInstanceState);
        // The listener is registered here, before any click can trigger a request, so every
        // success response has a receiver.
        mController = new ConfirmEarlyController(this);
        mController.loadDataOnBackground(dataLoadListener);

        // Each value is read only if its key is present; otherwise the field defaults stay.
        if (getArguments() != null) {
            if(getArguments().containsKey(KEY_MODEL)) {
                mSubmitTransferenceModel = getArguments().getParcelable(KEY_MODEL);
            }
            if(getArguments().containsKey(KEY_RESPONSE)) {
                mResponse = getArguments().getParcelable(KEY_RESPONSE);
            }
            if(getArguments().containsKey(KEY_CLOSING_GIFT)) {
                wasClosingGift = getArguments().getBoolean(KEY_CLOSING_GIFT, false);
            }
            if(getArguments().containsKey(KEY_ERROR_FLAG)) {
                wasWithdrew = getArguments().getBoolean(KEY_ERROR_FLAG, true);
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated only once; when the fragment is shown again, the same view is returned with its
        // texts and listeners already set.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_confirm_early_withdrawal, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header title is chosen from the submit type: partial shows the withdrawal title, and
        // any other type shows the closure title.
        getInteractionListener().initCustomHeader(true, false, true, true, true, "", false, true,
                mSubmitTransferenceModel.getSubmitType() == TransferenceOptionsParams.TransferenceType.PARTIAL ?
                        "Confirmación de retiro" : "Confirmación de cierre");
        initViews(view);
        setHasOptionsMenu(true);

    }

    /** views **/
    private void initViews(View view) {
        if(view == null) {
            return;
        }

        // set click buttons
        View gotoGiftRegistryButton = view.findViewById(R.id.btn_goto_giftregistry);
        View gotoAccountStatusButton = view.findViewById(R.id.btn_goto_account_status);
        final View downloadPdf = view.findViewById(R.id.image_download_confirm_early);
        final View issueEmail = view.findViewById(R.id.image_share_email_early);


        if(gotoGiftRegistryButton != null) {
            gotoGiftRegistryButton.setOnClickListener(this);
        }
        if(gotoAccountStatusButton != null) {
            gotoAccountStatusButton.setOnClickListener(this);
        }
        if(downloadPdf != null) {
            downloadPdf.setOnClickListener(this);
        }
        if(issueEmail != null) {
            issueEmail.setOnClickListener(this);
        }


        // set text view
        TextView eventNameTextView = view.findViewById(R.id.text_confirm_title);
        // eventName gives null when there is no current event.
        UiUtils.setText(eventNameTextView, eventName());

        // show closing content unless the withdrawal is partial
        UiUtils.showView(getView(), R.id.linear_content_closing, mSubmitTransferenceModel.getSubmitType() != TransferenceOptionsParams.TransferenceType.PARTIAL);

        if(wasWithdrew) {
            UiUtils.showView(getView(), R.id.linear_container_withdrew, true);
            LinearLayout contentBonusLayout = view.findViewById(R.id.linear_content_bonus);
            TextView walletWithdrewTextViewView = view.findViewById(R.id.text_wallet_withdrew);
            TextView textConfirmWithdrawView = view.findViewById(R.id.text_confirm_withdraw);
            TextView beneficiarioTextView = view.findViewById(R.id.text_beneficiario_name);
            TextView cardNumberTextView = view.findViewById(R.id.text_card_number);
            TextView confirmDateTextView = view.findViewById(R.id.text_confirm_date);
            TextView amountTextView = view.findViewById(R.id.text_amount);
            TextView totalTextView = view.findViewById(R.id.text_total);
            TextView bonusTextView = view.findViewById(R.id.text_bonus);
            TextView emailIdTextView = view.findViewById(R.id.text_email_withdrew);
            UiUtils.setText(walletWithdrewTextViewView, getString(R.string.gift_text_withdrawal_wallet,
                    mSubmitTransferenceModel.getAvailableWalletsInfo() != null ?
                            mSubmitTransferenceModel.getAvailableWalletsInfo().getAccountName() : ""));
            UiUtils.setText(textConfirmWithdrawView, mSubmitTransferenceModel.getSubmitType() == TransferenceOptionsParams.TransferenceType.PARTIAL ?
                    getString(R.string.text_confirm_partial) : getString(R.string.text_confirm_clousure));
            UiUtils.setText(beneficiarioTextView, mSubmitTransferenceModel.getOwnerName());
            // Unlike the gift section below, this read has no null checks, so the response and its
            // transaction status object must be present whenever wasWithdrew is true.
            UiUtils.setText(cardNumberTextView, mResponse.getTransactionStatusObject().getMonederoAccountInfo().getNumber());
            UiUtils.setText(confirmDateTextView, getString(R.string.gift_text_timestamp, mSubmitTransferenceModel.getTransactionDate()));
            // Amount and total both show the model's total amount.
            UiUtils.setText(amountTextView, UiUtils.cashFormat(mSubmitTransferenceModel.getTotalAmount()));
            UiUtils.setText(totalTextView, UiUtils.cashFormat(mSubmitTransferenceModel.getTotalAmount()));
            UiUtils.setText(emailIdTextView, getMessageEmail(getEmailAddress()));
            // The bonus row is made visible only for a positive bonus; otherwise it keeps the
            // visibility set in the layout.
            if(mSubmitTransferenceModel.getBonusAmount() > 0) {
                UiUtils.showView(contentBonusLayout, true);
                UiUtils.setText(bonusTextView, UiUtils.cashFormat(mSubmitTransferenceModel.getBonusAmount()));
            }
        }
        else {
            UiUtils.showView(getView(), R.id.linear_container_withdrew, false);
        }

        if(wasClosingGift) {

            UiUtils.showView(getView(), R.id.linear_gift_content_confirm, true);
                // Only the first closing gift detail is displayed. A missing response, missing
                // status object or empty list leaves the section visible with the layout's own
                // texts.
                if(mResponse != null && mResponse.getTransactionStatusObject() != null ) {
                    List<ClosingGiftDetail> gifts = mResponse.getTransactionStatusObject().getClosingGiftDetails();
                    if(gifts != null && !gifts.isEmpty()) {
                        ClosingGiftDetail giftDetail = gifts.get(0);
                        if(giftDetail != null) {
                            // get views
                            TextView nameGift = view.findViewById(R.id.text_gift_confirm);
                            TextView trackingDelivery = view.findViewById(R.id.text_delivery_track);
                            TextView address = view.findViewById(R.id.text_adress_gift_confirm);
                            // set values
                            UiUtils.setText(nameGift, giftDetail.getSkuName());
                            UiUtils.setText(trackingDelivery, getString(R.string.gift_text_id_tracking_delivery,
                                    giftDetail.getRemisionNumber()));
                            UiUtils.setText(address, getString(R.string.gift_closing_adress_verificate,
                                    giftDetail.getAddressName()));
                        }
                    }
                }

        }
        else {
            UiUtils.showView(getView(), R.id.linear_gift_content_confirm, false);
        }
    }

    /**
     * Prefers the address returned in the transaction status, and falls back to the stored EmailId
     * property when the response or its status object is missing.
     */
    private String getEmailAddress() {
        if(mResponse != null && mResponse.getTransactionStatusObject() != null) {
            return mResponse.getTransactionStatusObject().getEmailAddress();
        }
        return PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.EmailId);
    }

    private String eventName() {
        EventInfoDto event = AppContext.getCurrentEvent();
        if(event != null) {
            return event.getEventName();
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_goto_account_status:
                // For a closure, the current event is marked Closed in AppContext before the back
                // stack is popped; a partial withdrawal leaves the status unchanged. This button
                // pops three fragments and the registry button below pops four.
                if(mSubmitTransferenceModel != null && mSubmitTransferenceModel.getSubmitType() == TransferenceOptionsParams.TransferenceType.CLOSURE) {
                    updateEventStatus(EventStatus.Closed);
                }
                ScreenManager.getInstance().popFragment(3);
                break;
            case R.id.btn_goto_giftregistry:
                if(mSubmitTransferenceModel != null && mSubmitTransferenceModel.getSubmitType() == TransferenceOptionsParams.TransferenceType.CLOSURE) {
                    updateEventStatus(EventStatus.Closed);
                }
                ScreenManager.getInstance().popFragment(4);
                break;
            case R.id.image_share_email_early:
                // The controller reads the recipient from the stored UserEmail property, which may
                // differ from the address shown by getEmailAddress.
                getController().requestSendEmail(mSubmitTransferenceModel.getEventId());
                break;
            case R.id.image_download_confirm_early:
                requestPDF();
                break;
            default:
                break;
        }
    }

    private void requestPDF() {
        EventInfoDto event = AppContext.getCurrentEvent();
        // Without a current event or its summary, no request is sent and no progress dialog
        // appears. The transference type id comes from the submit type's getType.
        if(event != null && event.getEventSummaryDto() != null) {
            getController().requestPDFDownload(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId),
                    event.getEventId(),
                    mSubmitTransferenceModel.getSubmitType().getType(),
                    event.getEventType(),
                    event.getEventSummaryDto().getEventdate(),
                    getTransactionPdfObject());
        }
    }

    private TransactionStatusPdfObject getTransactionPdfObject() {
        // Needs mResponse to be non-null; the conversion runs again on each request.
        return TransactionStatusObject.convertToPdfObject(mResponse.getTransactionStatusObject());
    }

    private ConfirmEarlyController getController() {
        return mController;
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        return rootView;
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

    private void handlePartialTransferenceResponse(PDFGiftRegistryDto response) {
        // The viewer opens only for a successful response with non-empty PDF data; otherwise
        // nothing is shown. The base64 data is passed under the viewer's argument key, with an
        // empty file name.
        if(response != null && response.isSuccessful() && !TextUtils.isEmpty(response.getPdfData())) {
            Fragment fragment = new ShowPdfFragment();
            Bundle args = new Bundle();
            args.putString("base64_pdf", response.getPdfData());
            args.putString("base64_pdf_file_name", "");
            fragment.setArguments(args);
            ScreenManager.getInstance().showFragmentAnimation(fragment, "ShowPdfFragment");
        }
    }

    private void handleSendMailResponse(AtgAdapterDto response) {
        if(response != null) {
            // For any non-null response the alert shows the error description from its status,
            // even on success. A null response shows the generic error string.
            AppContext.getInstance().getCurrentActivity().showAlert(false, "" , response.getStatus().getErrorDescription());
        }
        else {
            AppContext.getInstance().getCurrentActivity().showAlert(false, "" , getString(R.string.generic_error));
        }
    }
    /**
     * Builds the confirmation sentence with the address inserted by the string resource, then
     * colours the address and makes it bold.
     */
    private SpannableString getMessageEmail(String mail) {
        String fullMsg = getString(R.string.text_send_email_confirm_withdrew, mail);

        SpannableString fullName = new SpannableString(fullMsg);
        // styles mail
        if(mail != null) {
            // The span starts at the fixed offset 58, so it covers the address only while the
            // formatted text before the placeholder is exactly 58 characters long. For a
            // 12-character address the span covers 58 to 70, and setSpan throws if the formatted
            // string ends before that. A null address is formatted into the text but left
            // unstyled.
            fullName.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.moradoZaltavan)),
                    58, 58 + mail.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            fullName.setSpan(new StyleSpan(Typeface.BOLD), 58, 58 + mail.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        }

        return fullName;
    }
}

/*
 * Shows an event's account statement and starts the follow-up flows: early withdrawal, closing,
 * bonus, in-transit gifts, purchase breakdown, PDF and email. The statement DTO passed in the
 * arguments fills the totals, amounts and button states. The current event read from AppContext
 * supplies the name, date, image, category and owner data. Most actions show a progress dialog and
 * call AccountStatusGiftController, whose replies all arrive through dataLoadListener; it
 * dismisses the dialog and hands each operation to a handle method that navigates or alerts.
 * Closing is a chain of requests: price range (open events only), then account closure, then
 * transference options. The type field and submitTransferenceModel carry state from each request
 * to its reply.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.text.DecimalFormat;
import java.util.ArrayList;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.AmountInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.ElectronicItemInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventSummaryDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetAccountPartialTransferDetailsDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetBonusDetailsDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetEventAccountStatementInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetPurchasedItemSummaryInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetTransferenceOptionsDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetUserEventsDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetinTransitDetailsDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.ItemDetail;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.Owner;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.PDFGiftRegistryDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.PersonalItemInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.PhysicalItemInfo;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.RangePriceDto;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.TransferenceOptionsParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.ModalTransitGiftsActivity;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.controller.DynamicKeyController;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.widgets.alerts.ConfirmationAlertDialog;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.EventStatus;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.enums.EventCategory;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller.AccountStatusGiftController;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.closing.controller.ClosingF1Controller;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.closing.view.ClosingF1Fragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.earlywithdraw.earlyselecttype.model.SubmitTransferenceModel;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.earlywithdraw.withdrawalwallet.EarlyWithdrawWalletFragment;
import mx.com.zaltavan.shoppingapp.showPDF.view.ShowPdfFragment;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;

public class AccountStatusFragment extends BaseFragment implements DynamicKeyController.DynamicKeyListener, TabStacker.TabStackInterface {
    /**
     * Stores the statement under "keyAccountStatus", the same key onCreate reads back into mModel.
     */
    public static AccountStatusFragment newInstance(GetEventAccountStatementInfoDto model) {
        Bundle args = new Bundle();
        args.putParcelable("keyAccountStatus", model);
        AccountStatusFragment fragment = new AccountStatusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflated layout, also handed back to TabStacker by onSaveTabFragmentInstance.
     */
    private View rootView;
    private RelativeLayout rlDetailEvent;
    private CardView creditToWallet;
    private TextView txtDisclaimerClose, txtDisclaimer, txtDisclaimer2, txtName, txtDate, txtDaysTo, textCountGiftTotal, textMountGiftTotal, textCountPersonal;
    private TextView textMountPersonal, textCountPhysical, textMountPhysical, textCountElectronic, textMountElectronic, textMountWithdraw, textMountAvalible, textMountInTransit, txtBonoWithDrawal;
    private ImageView imgSave, imgMail, imgCircle;
    private LinearLayout lnGiftsPhisic, lnPersonalBuys, lnGiftsElectronics, lnContainerInTransit;
    private Button btnCloseGiftRegistry, btnEarlyWithdrawal;
    /**
     * Created only once, in onCreateView, so a recreated view keeps the same controller and does
     * not register or start the background load a second time.
     */
    private AccountStatusGiftController controller;
    /**
     * Set to PARTIAL or CLOSURE just before requestTransferenceOptions;
     * handleTransferenceOptionsResponse switches on it to pick the next screen.
     */
    private TransferenceOptionsParams.TransferenceType type;
    private TextView textDisclaimer3;
    private CardView cvEarlyWithdrawals;

    /**
     * Opens DetailsEventFragment with an empty ItemDetail under "selectEvent".
     */
    View.OnClickListener showDetailEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("selectEvent", new ItemDetail());
            Fragment fragment = new DetailsEventFragment();
            fragment.setArguments(bundle);
            ScreenManager.getInstance().showFragmentAnimation(fragment, DetailsEventFragment.class.getSimpleName(), true, null);
        }
    };

    /**
     * Set only by handleClosingPriceRangeResponse, so for non-open events it keeps its current
     * value (false unless set earlier); passed on to ClosingF1Fragment.
     */
    private boolean hasGiftForClousure = false;
    /**
     * Recomputed from mModel each time handleAccountStatusResponse succeeds; read by the closure
     * flow.
     */
    private boolean canWithDraw = false;

    /**
     * Null when the arguments lack "keyAccountStatus"; then handleAccountStatusResponse returns at
     * once, and the amount fallbacks in the breakdown and bonus handlers give 0.
     */
    private GetEventAccountStatementInfoDto mModel = null;

    /**
     * Read once in onCreate; the click listeners dereference it without a null check, so they need
     * a current event to be set. updateEventStatus writes through AppContext.getCurrentEvent(),
     * not through this field.
     */
    private EventInfoDto mEvent = null;

    /**
     * The progress dialog shown here is removed by dataLoadListener; the reply goes to
     * handlePartitialTransferDetailsResponse.
     */
    View.OnClickListener goWithdrawals = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ScreenManager.getInstance().showProgressDialog(getString(R.string.progress_text_loading_info), R.id.fragment_container);
            controller.requestAccountPartialTransferDetails(mEvent.getEventId());
        }
    };

    /**
     * Requests the statement PDF with the stored profile id and the event's id, date and type; the
     * reply arrives as the AccountStatement operation and opens ShowPdfFragment.
     */
    View.OnClickListener share = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final String profileId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId);
            controller.postAccountStatementPdf(profileId, mEvent.getEventId(), mEvent.getEventSummaryDto().getEventdate(),
                    mEvent.getEventType());
        }
    };

    /**
     * The reply arrives as PostSendMail and is shown by handleSendEventEmailResponse.
     */
    View.OnClickListener sendMail = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            controller.requestSendEmail(mEvent.getEventId());
        }
    };

    /**
     * Shared by the physical, personal and electronic containers. The clicked view's tag is sent
     * as the summary type and passed on to the next screen. The call uses its own listener instead
     * of dataLoadListener, so it removes the progress dialog itself in both branches.
     */
    View.OnClickListener goBreakdown = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ScreenManager.getInstance().showProgressDialog(getString(R.string.progress_text_loading_info), R.id.fragment_container);
            controller.requestPurchasedItemSummaryInfo(mEvent.getEventId(), v.getTag().toString(), new AtgAdapterClientController.AtgAdapterClientListener() {
                @Override
                public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
                    ScreenManager.getInstance().deleteProgressDialog();
                    // The response is typed as AtgAdapterDto, so the check guards the cast; any
                    // other type is ignored after the dialog is already removed.
                    if (response instanceof GetPurchasedItemSummaryInfoDto) {
                        handlePurchasedItemInfoResponse((GetPurchasedItemSummaryInfoDto) response, v.getTag().toString());
                    }
                }

                @Override
                public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
                    // Shows the server's error description before removing the dialog.
                    AppContext.getInstance().getCurrentActivity().showAlert(false, "", response.getStatus().getErrorDescription());
                    ScreenManager.getInstance().deleteProgressDialog();
                }
            });
        }
    };
    /**
     * The reply arrives as GetBonusDetails and is handled by handleBonusDetailsResponse.
     */
    View.OnClickListener goCreditToWallet = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ScreenManager.getInstance().showProgressDialog(getString(R.string.progress_text_loading_info), R.id.fragment_container);
            controller.requestBonusDetails(mEvent.getEventId());
        }
    };

    /**
     * Replaced with a fresh instance by every fillTransferenceModel call, then handed to the
     * withdrawal or closing screen.
     */
    private SubmitTransferenceModel submitTransferenceModel = new SubmitTransferenceModel();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGiftRegistry(true);
        // The event is captured here for the fragment's lifetime; the statement model comes only
        // from the arguments.
        mEvent = AppContext.getCurrentEvent();
        if (getArguments() != null && getArguments().containsKey("keyAccountStatus")) {
            mModel = getArguments().getParcelable("keyAccountStatus");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.fragment_account_status2, container, false);
        // Skipped when the fragment's view is recreated, so only one controller and one background
        // load exist per fragment instance.
        if (controller == null) {
            controller = new AccountStatusGiftController(this);
            controller.loadDataOnBackground(dataLoadListener);
        }
        // Order matters: customizeFindViews and listeners both use the fields that findViews
        // assigns.
        findViews();
        customizeFindViews();
        listeners();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Passes this as the listener; showDynamicKeys is the callback that fills txtDisclaimer.
        DynamicKeyController.getInstance(getContext()).validateVersionAndKeys("gift_table_accountStatement", this);
        // The statement runs before the status check, so for closed, suspended or blocked statuses
        // the disabling in onValidateEventStatus overrides the enabling done from the statement
        // flags.
        handleAccountStatusResponse(mModel);
        // onValidateEventStatus returns without change on a null status.
        onValidateEventStatus(view, EventStatus.fromString(mEvent.getEventStatus()));
    }

    public void findViews() {
        rlDetailEvent = rootView.findViewById(R.id.rlDetailEvent);
        creditToWallet = rootView.findViewById(R.id.creditToWallet);
        txtDisclaimerClose = rootView.findViewById(R.id.txtDisclaimerClose);
        txtDisclaimer = rootView.findViewById(R.id.txtDisclaimer);
        txtDisclaimer2 = rootView.findViewById(R.id.txtDisclaimer2);
        txtName = rootView.findViewById(R.id.txtName);
        txtDate = rootView.findViewById(R.id.txtDate);
        txtDaysTo = rootView.findViewById(R.id.txtDaysTo);
        textCountGiftTotal = rootView.findViewById(R.id.text_total_gift_count);
        textMountGiftTotal = rootView.findViewById(R.id.text_total_gift_amount);
        textCountPersonal = rootView.findViewById(R.id.text_gift_personal_count);
        textMountPersonal = rootView.findViewById(R.id.text_gift_personal_mount);
        textCountPhysical = rootView.findViewById(R.id.text_gift_physical_count);
        textMountPhysical = rootView.findViewById(R.id.text_gift_physical_mount);
        textCountElectronic = rootView.findViewById(R.id.text_gift_electronic_count);
        textMountElectronic = rootView.findViewById(R.id.text_gift_electronic_mount);
        textMountWithdraw = rootView.findViewById(R.id.text_withdraw_mount);
        textMountAvalible = rootView.findViewById(R.id.txtQuantityWithDrawal);
        textMountInTransit = rootView.findViewById(R.id.text_mount_intransit);
        txtBonoWithDrawal=rootView.findViewById(R.id.txtBonoWithDrawal);
        textDisclaimer3 = rootView.findViewById(R.id.txtDisclaimer3);
        btnCloseGiftRegistry = rootView.findViewById(R.id.btnCloseGiftRegistry);
        imgSave = rootView.findViewById(R.id.imgSave);
        imgMail = rootView.findViewById(R.id.imgMail);
        imgCircle = rootView.findViewById(R.id.imgCircle);
        lnGiftsPhisic = rootView.findViewById(R.id.lnGiftsPhisic);
        lnPersonalBuys = rootView.findViewById(R.id.lnPersonalBuys);
        lnGiftsElectronics = rootView.findViewById(R.id.lnGiftsElectronics);
        lnContainerInTransit = rootView.findViewById(R.id.linear_container_intransit);
        cvEarlyWithdrawals = rootView.findViewById(R.id.cvEarlyWithdrawals);
        btnEarlyWithdrawal = rootView.findViewById(R.id.btnWithDrawal);
        // Routes the early-withdrawal button to this fragment's onClick, case R.id.btnWithDrawal.
        if (btnEarlyWithdrawal != null) btnEarlyWithdrawal.setOnClickListener(this);
    }

    public void customizeFindViews() {
        if (mEvent != null) {
            txtName.setText(mEvent.getEventName());
            // Uses an empty date when the event has no summary.
            txtDate.setText(getString(R.string.gift_registry_date_event, mEvent.getEventSummaryDto() != null ? mEvent.getEventSummaryDto().getEventdate() : ""));
            txtDaysTo.setText(getString(R.string.gift_text_event_number, mEvent.getEventId()));
            // Any exception thrown while building the request falls back to the placeholder
            // directly; a load that fails later shows the error drawable, which is the same
            // placeholder.
            try {
                Picasso.get()
                        .load(mEvent.getEventSummaryDto().getEventprofileimage())
                        .placeholder(ContextCompat.getDrawable(getActivity(), R.drawable.placeholderboy))
                        .error(ContextCompat.getDrawable(getActivity(), R.drawable.placeholderboy))
                        .into(imgCircle);
            } catch (Exception ex) {
                imgCircle.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.placeholderboy));
            }
        }
        // The credit-to-wallet card is hidden for open events and shown for celebrations; other
        // categories keep the layout's visibility.
        if (mEvent != null && mEvent.getEventSummaryDto() != null)
            switch (EventCategory.fromString(mEvent.getEventSummaryDto().getEventCategory())) {
                case OPENEVENT:
                    creditToWallet.setVisibility(View.GONE);
                    break;
                case CELEBRACIONES:
                    creditToWallet.setVisibility(View.VISIBLE);
                    break;
            }
    }

    @Override
    public void onClick(View view) {
        // BaseFragment's handling runs before the cases below.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btnCloseGiftRegistry:
                // Closing and early withdrawal both need the confirmed-account flag; without it,
                // both show the same informational dialog whose confirm action does nothing.
                if (AppContext.getInstance().isConfirmAccountEnableGift()) {
                    showAlertClosing();
                } else {
                    ConfirmationAlertDialog.createConfirmAlertDialog(getActivity(), "QuantityMoreSelectorDialog", getString(R.string.atencion), getString(R.string.alert_call_service_close_gift_registry),
                            true, () -> {
                            });
                }
                break;
            case R.id.btnWithDrawal:
                if (AppContext.getInstance().isConfirmAccountEnableGift()) {
                    loadEarlyWithdrawal();
                } else {
                    ConfirmationAlertDialog.createConfirmAlertDialog(getActivity(), "QuantityMoreSelectorDialog", getString(R.string.atencion), getString(R.string.alert_call_service_close_gift_registry),
                            true, () -> {
                            });
                }
                break;
            // The in-transit container uses this fragment as its listener, set in listeners(); the
            // reply goes to handleInTransitDetailsResponse.
            case R.id.linear_container_intransit:
                ScreenManager.getInstance().showProgressDialog(getString(R.string.progress_text_loading_info), R.id.fragment_container);
                controller.requestGetInTransitDetails(mEvent.getEventId());
                break;
        }
    }

    /**
     * Sets type before the request so the reply opens EarlyWithdrawWalletFragment. The owner id
     * sent is null when no owner matches the stored profile.
     */
    private void loadEarlyWithdrawal() {
        type = TransferenceOptionsParams.TransferenceType.PARTIAL;
        fillTransferenceModel(type);
        controller.requestTransferenceOptions(mEvent.getEventId(), submitTransferenceModel.getEventOwnerId(), false, type);
    }

    /**
     * Shows the confirmation text from the dynamic key table; Accept starts loadClosing and Cancel
     * does nothing.
     */
    private void showAlertClosing() {
        AppContext.getInstance().getCurrentActivity().showAlert(false, "",
                DynamicKeyController.getInstance(getActivity()).getString("gift_table_eventClosure", "eventClosure.popup.message"),
                getString(R.string.aceptar), (dialog, which) -> loadClosing(), getString(R.string.dialog_btn_cancel), (dialog, which) -> {
                });
    }

    /**
     * Open events fetch the price range first; handleClosingPriceRangeResponse then requests the
     * closure. Other categories request the closure directly and skip the range check.
     */
    private void loadClosing() {
        if (getEventCategory() == EventCategory.OPENEVENT) {
            controller.getRequestRange(mEvent.getEventId());
        } else {
            controller.requestEventAccountClosure(mEvent.getEventId());
        }
    }

    /**
     * Falls back to NON_TYPE when there is no event or no summary.
     */
    public EventCategory getEventCategory() {
        if (mEvent != null && mEvent.getEventSummaryDto() != null)
            return EventCategory.fromString(mEvent.getEventSummaryDto().getEventCategory());
        return EventCategory.NON_TYPE;
    }

    /**
     * A new model each time, so fields from an earlier partial or closure attempt do not carry
     * over; the date comes from ClosingF1Controller.getDate().
     */
    private void fillTransferenceModel(TransferenceOptionsParams.TransferenceType type) {
        submitTransferenceModel = new SubmitTransferenceModel();
        submitTransferenceModel.setEventId(mEvent.getEventId());
        submitTransferenceModel.setTransactionDate(ClosingF1Controller.getDate());
        submitTransferenceModel.setEventOwnerId(getOwnerId());
        submitTransferenceModel.setOwnerName(getOwnerName());
        submitTransferenceModel.setSubmitType(type);
    }

    /**
     * Returns the owner id of the owner whose profile id equals the stored profile id, ignoring
     * case. Returns null when there are no owners or none match.
     */
    private String getOwnerId() {
        if (mEvent != null && mEvent.getEventSummaryDto() != null && mEvent.getEventSummaryDto().getOwners() != null) {
            String profileId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId);
            for (Owner owner : mEvent.getEventSummaryDto().getOwners()) {
                if (owner.getProfileid().equalsIgnoreCase(profileId))
                    return owner.getOwnerid();
            }
        }
        return null;
    }

    /**
     * Uses the same profile match as getOwnerId and builds first name plus a space plus last name;
     * null when nothing matches.
     */
    private String getOwnerName() {
        if (mEvent != null && mEvent.getEventSummaryDto() != null && mEvent.getEventSummaryDto().getOwners() != null) {
            String profileId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId);
            for (Owner owner : mEvent.getEventSummaryDto().getOwners()) {
                if (owner.getProfileid().equalsIgnoreCase(profileId))
                    return owner.getFirstname() + " " + owner.getLastname();
            }
        }
        return null;
    }

    /**
     * The three breakdown containers share goBreakdown and differ only by the tag on each view.
     */
    public void listeners() {
        rlDetailEvent.setOnClickListener(showDetailEvent);
        imgSave.setOnClickListener(share);
        imgMail.setOnClickListener(sendMail);
        btnCloseGiftRegistry.setOnClickListener(this);
        lnGiftsPhisic.setOnClickListener(goBreakdown);
        lnPersonalBuys.setOnClickListener(goBreakdown);
        lnGiftsElectronics.setOnClickListener(goBreakdown);
        lnContainerInTransit.setOnClickListener(this);
        cvEarlyWithdrawals.setOnClickListener(goWithdrawals);
        creditToWallet.setOnClickListener(goCreditToWallet);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header and menu state are reapplied on every resume.
        interactionListener.initCustomHeader(true, false, true, true, true, "", false, true, "Estado de cuenta");
        interactionListener.enableMegaMenu(false);
    }

    @Override
    public void showDynamicKeys() {
        // Callback from validateVersionAndKeys; fills the first disclaimer from the
        // "gift_table_accountStatement" table.
        txtDisclaimer.setText(DynamicKeyController.getInstance(getContext()).getString("gift_table_accountStatement", "accountStatement.statement.message"));
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        return rootView;
    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }

    /**
     * Disables closing and early withdrawal for Closed, Suspended, TemporaryClosed and
     * AdminProcess; other statuses keep the states set from the statement.
     */
    public void onValidateEventStatus(View view, EventStatus eventStatus) {
        if (view == null || eventStatus == null) return;
        switch (eventStatus) {
            case Closed:
            case Suspended:
            case TemporaryClosed:
            case AdminProcess:
                setEnableView(btnCloseGiftRegistry, false);
                setEnableView(btnEarlyWithdrawal, false);
                break;
        }
    }


    /**
     * Compares the gift amount bought so far with the amount required, then always continues to
     * the closure request. Example: current 1500 against required 2000 gives false; 2000 against
     * 2000 gives true.
     */
    private void handleClosingPriceRangeResponse(RangePriceDto rangePriceDto) {
        if (rangePriceDto == null) return;
        hasGiftForClousure = rangePriceDto.getCurrentGiftAmountTotal() >= rangePriceDto.getRequiredGiftAmountTotal();
        controller.requestEventAccountClosure(mEvent.getEventId());
    }

    /**
     * With a non-empty list, opens the in-transit modal with the items under
     * AccountStatementOptionsFragment.SELECT_PRODUCTS and MODALADD's ordinal as the request code.
     * A failed reply, or a missing or empty list, shows the text_product_transit alert instead.
     */
    private void handleInTransitDetailsResponse(GetinTransitDetailsDto response) {
        if (response == null) return;
        if (response.isSuccessful() && response.getInTransitInfo() != null && !response.getInTransitInfo().isEmpty()) {
            Intent intent = new Intent(AppContext.getInstance().getCurrentActivity(), ModalTransitGiftsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(AccountStatementOptionsFragment.SELECT_PRODUCTS, (ArrayList<? extends Parcelable>) response.getInTransitInfo());
            intent.putExtras(bundle);
            AppContext.getInstance().getCurrentActivity().startActivityForResult(intent, ScreenManager.Screens.MODALADD.ordinal());
            AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.push_up_in, R.anim.hold);
        } else {
            AppContext.getInstance().getCurrentActivity().showAlert(false, "", getString(R.string.text_product_transit));
        }
    }

    /**
     * A null reply is ignored; otherwise the alert shows either the success text or the server's
     * error description.
     */
    private void handleSendEventEmailResponse(AtgAdapterDto response) {
        if (response == null) return;
        if (response.isSuccessful()) {
            AppContext.getInstance().getCurrentActivity().showAlert(true, "", getString(R.string.account_status_send_mail_success));
        } else {
            AppContext.getInstance().getCurrentActivity().showAlert(true, "", response.getStatus().getErrorDescription());
        }
    }

    /**
     * A null or failed reply stops the chain silently. With nothing to withdraw and the gift
     * threshold not met, the event is marked Closed and the screen is popped once the notice is
     * accepted. Example: transferable 0, bonus 0 and hasGiftForClousure false closes directly. Any
     * other case continues to the CLOSURE transference options.
     */
    private void handleEventAccountClosureResponse(AtgAdapterDto response) {
        if (response == null || !response.isSuccessful()) return;
        if (!canWithDraw && !hasGiftForClousure) {
            DialogInterface.OnClickListener listener = (dialog, which) -> {
                updateEventStatus(EventStatus.Closed);
                ScreenManager.getInstance().popFragment();
            };
            AppContext.getInstance().getCurrentActivity().showAlert(false,
                    getString(R.string.aviso),
                    getString(R.string.msg_closing_nothing),
                    getString(R.string.aceptar), listener);
            return;
        }
        type = TransferenceOptionsParams.TransferenceType.CLOSURE;
        fillTransferenceModel(type);
        controller.requestTransferenceOptions(mEvent.getEventId(), submitTransferenceModel.getEventOwnerId(), false, type);

    }

    /**
     * Updates the current event and then the matching entry in the stored user-events list, and
     * writes both back to AppContext. An exception in the list step is swallowed, leaving only the
     * current event updated.
     */
    private void updateEventStatus(EventStatus status) {
        EventInfoDto event = AppContext.getCurrentEvent();
        if (event != null) {
            event.setEventStatus(status.getStatus());
            AppContext.setSelectedEvent(event);
        }

        try {
            GetUserEventsDto getUserEventsDto = AppContext.getUserEvents();
            for (EventInfoDto info : getUserEventsDto.getEventList()) {
                if (info.getEventId().equalsIgnoreCase(event.getEventId()))
                    info.setEventStatus(status.getStatus());
            }
            AppContext.setUserEvents(getUserEventsDto);
        } catch (Exception e) {
        }
    }

    /**
     * A null reply shows the generic error. On success, PARTIAL opens the wallet withdrawal
     * screen. CLOSURE first marks the event TemporaryClosed and then opens ClosingF1Fragment with
     * both closure flags.
     */
    private void handleTransferenceOptionsResponse(GetTransferenceOptionsDto response) {
        if (response == null) {
            AppContext.getInstance().getCurrentActivity().showAlert(false, "", getString(R.string.generic_error));
            return;
        }
        if (response.isSuccessful()) {
            switch (type) {
                case PARTIAL: {
                    ScreenManager.getInstance().showFragmentAnimation(EarlyWithdrawWalletFragment.newInstance(response, submitTransferenceModel), "EarlyWithdrawWalletFragment");
                    break;
                }
                case CLOSURE: {
                    updateEventStatus(EventStatus.TemporaryClosed);
                    ScreenManager.getInstance().showFragmentAnimation(ClosingF1Fragment.newInstance(response, submitTransferenceModel, hasGiftForClousure, canWithDraw), "ClosingF1Fragment");
                    break;
                }
            }
        } else {
            AppContext.getInstance().getCurrentActivity().showAlert(false, "", response.getStatus().getErrorDescription());
        }
    }

    /**
     * A null or failed reply, or one without transference info, is ignored without an alert.
     */
    private void handlePartitialTransferDetailsResponse(GetAccountPartialTransferDetailsDto response) {
        if (response == null || !response.isSuccessful() || response.getTransferenceInfo() == null) return;
        ScreenManager.getInstance().showFragmentAnimation(AccountEarlyWithdrawalsFragment.newInstance(mEvent, response.getTransferenceInfo()), "AccountEarlyWithdrawalsFragment", true, null);
    }

    /**
     * The amounts stay 0 when any part of the mModel chain is missing, because the exception is
     * swallowed. type is the tag of the clicked breakdown container.
     */
    private void handlePurchasedItemInfoResponse(GetPurchasedItemSummaryInfoDto response, String type) {
        if (response == null || !response.isSuccessful() || response.getItemSummary() == null) return;
        double transferAmount = 0.0D;
        double electronicAttend = 0.0D;
        try {
            transferAmount = mModel.getAmountInfo().getTransferableAmount();
            electronicAttend = mModel.getItemsInfo().getElectronicItemInfo().getAmountTransferred();
        } catch (Exception e) {
        }
        ScreenManager.getInstance().showFragmentAnimation(AccountStatementOptionsFragment.newInstance(type,
                response.getItemSummary(), getIntransitMount(), transferAmount, electronicAttend), "", true, null);
    }


    /**
     * Uses the same fallback to 0 as the breakdown handler; the employee flag comes from the
     * current event in AppContext.
     */
    private void handleBonusDetailsResponse(GetBonusDetailsDto response) {
        if (response == null || !response.isSuccessful() || response.getBonusDetails() == null) return;
        double transferAmount = 0.0D;
        double electronicAttend = 0.0D;
        try {
            transferAmount = mModel.getAmountInfo().getTransferableAmount();
            electronicAttend = mModel.getItemsInfo().getElectronicItemInfo().getAmountTransferred();
        } catch (Exception e) {
        }
        ScreenManager.getInstance().showFragmentAnimation(ApproximateBonusFragment.newInstance(response.getBonusDetails(), getIntransitMount(),
                transferAmount,
                electronicAttend,
                isEmployeeEvent()), "ApproximateBonusFragment", true, null);
    }

    /**
     * Returns 0 when there is no statement or no amount block.
     */
    private double getIntransitMount() {
        if (mModel != null && mModel.getAmountInfo() != null)
            return mModel.getAmountInfo().getInTransitAmount();
        return 0D;
    }

    /**
     * Reads AppContext's current event again rather than mEvent; false when the event or its
     * summary is missing.
     */
    public boolean isEmployeeEvent() {
        EventSummaryDto eventSummaryDto = AppContext.getCurrentEvent() != null ? AppContext.getCurrentEvent().getEventSummaryDto() : null;
        return eventSummaryDto != null && eventSummaryDto.getIsemployeeevent();
    }


    /**
     * Called with mModel from onViewCreated; a null or failed statement leaves the layout's
     * default texts and button states.
     */
    private void handleAccountStatusResponse(GetEventAccountStatementInfoDto response) {
        if (response == null || !response.isSuccessful()) return;

        canWithDraw = canWithDraw();
        AmountInfo amountInfo = response.getAmountInfo();
        txtDisclaimer2.setText(response.getTransferenceMessage());
        // The bonus percentage keeps at most one decimal and has no trailing zero. Example: 12.34
        // becomes "12.3%" and 5.0 becomes "5%".
        textDisclaimer3.setText(getString(R.string.percent_message_account_status,
                new DecimalFormat("##.#").format(response.
                getBonusPercentage())
                + "%"));
        txtDisclaimerClose.setText(getString(R.string.txt_dummy_account_status));
        if (response.getItemsInfo() != null) {
            PersonalItemInfo personalItemInfo = response.getItemsInfo().getPersonalItemInfo();
            PhysicalItemInfo physicalItemInfo = response.getItemsInfo().getPhysicalItemInfo();
            ElectronicItemInfo electronicItemInfo = response.getItemsInfo().getElectronicItemInfo();

            // The total count and the three categories are filled only when the items block
            // exists, and each category only when present.
            textCountGiftTotal.setText(getString(R.string.total_gift, response.getItemsInfo().getTotalPurchasedItemsCount()));
            if (personalItemInfo != null) {
                textCountPersonal.setText(getString(R.string.gift_personal, personalItemInfo.getTotalPurchasedItems()));
                textMountPersonal.setText(UiUtils.cashFormat(personalItemInfo.getTotalPurchasedAmount()));
            }
            if (physicalItemInfo != null) {
                textCountPhysical.setText(getString(R.string.gift_phisic, physicalItemInfo.getTotalPurchasedItems()));
                textMountPhysical.setText(UiUtils.cashFormat(physicalItemInfo.getTotalPurchasedAmount()));
            }
            if (electronicItemInfo != null) {
                // The withdrawn amount uses the text_formatted_withdraw wording only when it is
                // above 0; zero or less is shown as a plain amount.
                final String mountWithdraw = electronicItemInfo.getAmountTransferred() > 0D
                        ? getString(R.string.text_formatted_withdraw, UiUtils.cashFormat(electronicItemInfo.getAmountTransferred()))
                        : UiUtils.cashFormat(electronicItemInfo.getAmountTransferred());
                textMountWithdraw.setText(mountWithdraw);
                textCountElectronic.setText(getString(R.string.gift_electronic, electronicItemInfo.getTotalPurchasedItems()));
                textMountElectronic.setText(UiUtils.cashFormat(electronicItemInfo.getTotalPurchasedAmount()));
            }
        }
        if (amountInfo != null) {
            // The in-transit row is hidden only when the amount is exactly 0; it is never made
            // visible again here.
            if (amountInfo.getInTransitAmount() == 0D)
                lnContainerInTransit.setVisibility(View.GONE);
            textMountGiftTotal.setText(UiUtils.cashFormat(amountInfo.getTotalPurchasedAmount()));
            textMountAvalible.setText(UiUtils.cashFormat(amountInfo.getTransferableAmount()));
            textMountInTransit.setText(UiUtils.cashFormat(amountInfo.getInTransitAmount()));
            txtBonoWithDrawal.setText(UiUtils.cashFormat(amountInfo.getTotalBonusAmount()));
            // Button states come from the server flags. Early withdrawal also needs a transferable
            // amount above 0, so with 0 transferable it stays disabled even if partial transfer is
            // allowed.
            setEnableView(btnCloseGiftRegistry, response.getEnableEventClosure());
            setEnableView(btnEarlyWithdrawal, response.getEnablePartialTransfer() && amountInfo.getTransferableAmount() > 0D);
        }
    }

    /**
     * True when either the transferable or the bonus amount is above 0. Example: transferable 0
     * and bonus 150 gives true. False when there is no statement.
     */
    private boolean canWithDraw() {
        if (mModel != null && mModel.getAmountInfo() != null)
            return mModel.getAmountInfo().getTransferableAmount() > 0.0D ||
                    mModel.getAmountInfo().getTotalBonusAmount() > 0.0D;
        return false;
    }


    /**
     * The single callback for controller replies. It removes the progress dialog first, even for
     * operations that did not show one, then casts dto to the type expected for each operation;
     * operations not listed are ignored.
     */
    private AccountStatusGiftController.DataLoadListener dataLoadListener = (dto, operation) -> {
        ScreenManager.getInstance().deleteProgressDialog();
        switch (operation) {
            case GetAccountPartialTransferDetails: {
                handlePartitialTransferDetailsResponse((GetAccountPartialTransferDetailsDto) dto);
                break;
            }
            case AccountStatement: {
                // The PDF data is sent as a base64 string with an empty file name; missing or
                // empty data opens nothing.
                if (dto instanceof PDFGiftRegistryDto) {
                    PDFGiftRegistryDto response = (PDFGiftRegistryDto) dto;
                    if (!TextUtils.isEmpty(response.getPdfData())) {
                        final Fragment fragment = new ShowPdfFragment();
                        final Bundle bundle = new Bundle();
                        bundle.putString("base64_pdf", response.getPdfData());
                        bundle.putString("base64_pdf_file_name", "");
                        fragment.setArguments(bundle);

                        ScreenManager.getInstance().showFragmentAnimation(fragment, "ShowPdfFragment");
                    }
                }
                break;
            }
            case GetInTransitDetails: {
                handleInTransitDetailsResponse((GetinTransitDetailsDto) dto);
                break;
            }
            case PostSendMail: {
                handleSendEventEmailResponse(dto);
                break;
            }
            case PutEventAccountClosureService: {
                handleEventAccountClosureResponse(dto);
                break;
            }
            case GetTransferenceOptions: {
                handleTransferenceOptionsResponse((GetTransferenceOptionsDto) dto);
                break;
            }

            case GetBonusDetails: {
                handleBonusDetailsResponse((GetBonusDetailsDto) dto);
                break;
            }
            // The range reply sets hasGiftForClousure and continues the closing chain.
            case GetClosingPriceRange:
                handleClosingPriceRangeResponse((RangePriceDto) dto);
                break;
        }
    };
}

/*
 * This fragment is the first of two steps for closing a gift registry. It reads the transference
 * options and a shared submit model from its arguments and maps the available wallets by account
 * name. It then shows either the wallet picker and card-number entry, or the employee card views,
 * depending on the employee flag in the options. When a closing gift applies, it asks the
 * controller for gift data, and setClousureGiftData fills the address map used by the address
 * picker. The user's choices are kept in fields that onGetData copies into the submit model inside
 * onValidateForm, and a valid form passes that same model to VerificateWithDrawalFragment.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.closing.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dynatrace.android.callback.Callback;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.AvailableWalletsInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EmployeeCardInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetTransferenceOptionsDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.OpenAddressInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.SkuInfoOpening;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.TransferenceOptions;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.OnClickItemListener;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.enums.EventCategory;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.closing.controller.ClosingF1Controller;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.earlywithdraw.earlyselecttype.model.SubmitTransferenceModel;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.earlywithdraw.verificate.VerificateWithDrawalFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.earlywithdraw.withdrawalwallet.WithdrawType;
import mx.com.zaltavan.shoppingapp.utils.PopupUtils;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;
import mx.com.zaltavan.shoppingapp.utils.dialog.DialogFactory;
import mx.com.zaltavan.shoppingapp.utils.dialog._base.IDialogBasicActions;
import mx.com.zaltavan.shoppingapp.utils.dialog.basic.model.DialogBasicModel;
import mx.com.zaltavan.uicomponents.ValidationEditText;

/**
 * Class with the logic to user select your account to closing mesa de regalos
 * <p>
 */
public class ClosingF1Fragment extends BaseFragment implements OnClickItemListener, TabStacker.TabStackInterface {

    /**
     * Inflated once and cached, so every onCreateView returns the same hierarchy;
     * onSaveTabFragmentInstance also hands this instance back to the tab stacker.
     */
    private View view;
    /**
     * Filled only by initViewOrdinary; in the employee flow it stays empty, so the validation loop
     * in onValidateForm checks nothing there.
     */
    List<ValidationEditText> mEditToValidate = new ArrayList<>();
    private LinearLayout mLinearContentDetails = null;
    private LinearLayout mLinearContentPickWallet = null;
    private LinearLayout mLinearContentInfoCard = null;
    private LinearLayout mLinearContentPickAdress = null;
    private ValidationEditText mEditSelectWallet = null, mEditCardNumber = null, mEdtSelectAddress = null;
    private View btnNextStep = null;
    /**
     * mFlagToShowDialog is cleared once the initial dialog is accepted or cancelled.
     * addressSelected and storeSelected are set as a pair by the address picker and the store
     * radio, so only one of them is true at a time. haveGift and canWithDraw come from the
     * arguments or the model.
     */
    private boolean mFlagToShowDialog = true,
            haveGift = false,
            canWithDraw = true,
            addressSelected = false,
            storeSelected = false;

    /**
     * Stays null until setDataModelInView runs with a non-null model.
     */
    private WithdrawType mType = null;
    private ClosingF1Controller mController = null;
    private GetTransferenceOptionsDto mModelTransferenceOptions = null;
    /**
     * Keyed by account name; LinkedHashMap keeps the order of the options list, so the picker
     * lists wallets in that order. Two wallets with the same name collapse to the last one. It
     * stays null when no wallets were offered.
     */
    private LinkedHashMap<String, AvailableWalletsInfo> avalibleWalletHashMap = null;
    private AvailableWalletsInfo selectedWallet = null;
    private SubmitTransferenceModel mSubmitTransferenceModel = null;
    /**
     * Null until setClousureGiftData runs; while it is null, the address picker shows a not-found
     * alert instead of opening.
     */
    private LinkedHashMap<String, OpenAddressInfo> addressList = null;
    private OpenAddressInfo selectedAdress = null;

    /**
     * @param modelWallet model used in this fragment
     * @return new instance of ClosingF1Fragment
     */

    public static ClosingF1Fragment newInstance(GetTransferenceOptionsDto modelWallet, SubmitTransferenceModel submitTransferenceModel,
                                                boolean haveGift, boolean canWithDraw) {
        // These keys must match the ones onCreate reads back.
        Bundle args = new Bundle();
        args.putParcelable("keyModel", modelWallet);
        args.putParcelable("keySubmitTransferenceModel", submitTransferenceModel);
        args.putBoolean("keyGift", haveGift);
        args.putBoolean("keyCanWithDraw", canWithDraw);
        ClosingF1Fragment fragment = new ClosingF1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    /* ==========================================================================================
     *
     *                      Life Cycle OF FRAGMENTS
     *
     * ========================================================================================= */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the arguments are read, so it exists by the time onViewCreated and the
        // init methods call getController().
        mController = new ClosingF1Controller(this);
        if (getArguments() != null) {
            /*choose case to show info for wallet or employee card*/
            if (getArguments().containsKey("keyModel")) {
                mModelTransferenceOptions = getArguments().getParcelable("keyModel");
            }
            if (getArguments().containsKey("keySubmitTransferenceModel")) {
                mSubmitTransferenceModel = getArguments().getParcelable("keySubmitTransferenceModel");
            }
            if (getArguments().containsKey("keyCanWithDraw")) {
                canWithDraw = getArguments().getBoolean("keyCanWithDraw");
            }
            if (getArguments().containsKey("keyGift")) {
                // setDataModelInView below overwrites haveGift with the model's closing-gift
                // eligibility whenever the model is present, so keyGift only takes effect when
                // keyModel is missing.
                haveGift = getArguments().getBoolean("keyGift");
            }
        }
        // Runs in onCreate, before any view exists, so it only sets fields: the type, the gift
        // flag and the wallet map.
        setDataModelInView(mModelTransferenceOptions);
    }


    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        // Returning the cached view lets the tab stacker reattach the same hierarchy instead of
        // building a new one.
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

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // This runs after onViewCreated, so the views found in initCommonsViews are available.
        // Focus is requested on the card field and then on the address field, so the address field
        // ends up holding it.
        super.onViewStateRestored(savedInstanceState);

        mEditCardNumber.requestFocus();
        mEdtSelectAddress.requestFocus();

        // If a wallet name survived restoration, the details panel is shown again, as the wallet
        // picker does after a choice.
        if (!TextUtils.isEmpty(mEditSelectWallet.getText().toString())) {
            UiUtils.showView(mLinearContentDetails, true);
            mEditSelectWallet.setText(mEditSelectWallet.getText().toString());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates; later calls reuse the cached view, keeping entered text
        // and visibility state.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_closing_f1, container, false);
        }
        return view;
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // The calls below depend on order: initCommonsViews assigns the views that
        // startViewFromType and its init methods use, so it must run first.
        UiUtils.initToolbarGiftRegistry("Cierre de mesa", getInteractionListener());
        // Marks this screen as step 1 of 2.
        getController().setCurrentStep(root, "1", "2");
        // haveGift here is the value after setDataModelInView. The progress dialog is shown before
        // the gift request; the gift and its addresses are then stored through
        // setClousureGiftData.
        if (haveGift) {
            ScreenManager.getInstance().showProgressDialog(getString(R.string.progress_text_loading_info), R.id.fragment_container);
            getController().getOpeninClosingGift(AppContext.getCurrentEvent().getEventId());
        }
        // Init views
        initCommonsViews(root);
        //Show dialog text message
        showDialogInitialMessage();
        //set view with data
        startViewFromType(root, mType);
    }

    /* ==========================================================================================
     *
     *                            Methods and Listeners
     *
     * ========================================================================================= */
    private void setDataModelInView(GetTransferenceOptionsDto modelWallet) {
        // With a null model nothing is set: mType stays null and there is no wallet map.
        if (modelWallet != null) {
            //Validate Gift
            haveGift = modelWallet.isIsClosingGiftEligible();
            //Set difference cases
            mType = modelWallet.isIsEmployee() ? WithdrawType.EMPLOYEE : WithdrawType.ORDINARY;
            // The type is written into the shared submit model so the next screen receives the
            // chosen flow.
            mSubmitTransferenceModel.setType(mType);
            //Set view
            TransferenceOptions modelTransference = modelWallet.getTransferenceOptions();
            // The map is built only for a non-empty wallet list; otherwise it stays null and
            // showPickerOfWallets shows the wallet-not-found alert.
            if (modelTransference != null && modelTransference.getAvailableWalletsInfo() != null && !modelTransference.getAvailableWalletsInfo().isEmpty()) {
                avalibleWalletHashMap = new LinkedHashMap<>();
                for (AvailableWalletsInfo info : modelTransference.getAvailableWalletsInfo()) {
                    avalibleWalletHashMap.put(info.getAccountName(), info);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The enter and exit callbacks wrap the handler in try/finally, so the exit callback runs
        // even when a case throws.
        Callback.onClick_enter(v);
        try {
            super.onClick(v);
            switch (v.getId()) {
                case R.id.btn_cancel_closing:
                    ScreenManager.getInstance().popFragment();
                    break;
                case R.id.edit_select_wallet:
                    showPickerOfWallets();
                    break;
                case R.id.edit_select_address:
                    showPickerOfAddress();
                    break;
                // Both buttons run the same validation. The continue button is the default action,
                // and btn_next_step is the one shown once the address option is chosen.
                case R.id.btn_continue_early_withdrawal:
                case R.id.btn_next_step:
                    onValidateForm();
                    break;
                case R.id.btnHelpAliasEarly:
                    PopupUtils.showPopupOnView(getActivity(), getView(), v, getString(R.string.popup_message_help_withdraw),
                            getString(R.string.gift_amount_available), 320, 100);
                    break;
                case R.id.btn_help_bonus:
                    PopupUtils.showPopupOnView(getActivity(), getView(), v, getString(R.string.popup_msg_bonus),
                            "", 320, 100);
                    break;
                case R.id.image_help_wallet:
                    PopupUtils.showPopupOnView(getActivity(), getView(), v, getString(R.string.gift_popup_wallet),
                            getString(R.string.gift_transfer), 320, 150);
                    break;

                // This only reveals the address picker and swaps the buttons. addressSelected
                // stays false until an address is actually picked, so a gift closing still fails
                // validation at this point.
                case R.id.radio_send_to_address:
                    UiUtils.showView(mLinearContentPickAdress, true);
                    UiUtils.showView(btnNextStep, false);
                    UiUtils.showView(getView(), R.id.btn_next_step, true);
                    break;

                // Choosing the store sets both flags at once, so the gift check in onValidateForm
                // passes without an address. The picker is hidden and the continue button returns.
                case R.id.radio_get_in_shop:
                    addressSelected = false;
                    storeSelected = true;
                    UiUtils.showView(getView(), R.id.btn_next_step, false);
                    UiUtils.showView(mLinearContentPickAdress, false);
                    UiUtils.showView(btnNextStep, true);

                    break;
                default:
                    break;
            }
        } finally {
            Callback.onClick_exit();
        }
    }

    @Override
    public <T> void onClickItem(View view, T item) {
        // Employee card rows come from the accounts recycler. Tapping a row's next button stores
        // that account number in the submit model and validates. onGetData keeps this number
        // unless the card-number field holds text.
        if (item instanceof EmployeeCardInfo) {
            EmployeeCardInfo data = (EmployeeCardInfo) item;
            if (view.getId() == R.id.rv_item_btn_next_step) {
                mSubmitTransferenceModel.setWalletNumber(data.getAccountNumber());
                onValidateForm();
            }
        }
    }

    /* ==========================================================================================
     *                                                                                           *
     *                                                                                           *
     *                              Method available to basic logic                              *
     *                                                                                           *
     *                                                                                           *
     * ========================================================================================= */

    //Initialize views
    private void initCommonsViews(View root) {
        // A null root leaves every view field null, and the later methods that read them assume
        // they are set.
        if (root == null)
            return;

        // The continue button is kept in btnNextStep so it can be swapped with btn_next_step,
        // which is always looked up by id.
        btnNextStep = root.findViewById(R.id.btn_continue_early_withdrawal);
        UiUtils.setOnClickListener(btnNextStep, this);
        UiUtils.setOnClickListener(root.findViewById(R.id.btn_next_step), this);
        // The transferable amount, the bonus and their sum are shown here. These lines read
        // mModelTransferenceOptions and its options without null checks, so they assume onCreate
        // received a model.
        UiUtils.setText((TextView) root.findViewById(R.id.text_show_mount),
                UiUtils.cashFormat(mModelTransferenceOptions.getTransferenceOptions().getTransferableAmount()));
        UiUtils.setText((TextView) root.findViewById(R.id.text_show_bonus),
                getString(R.string.gift_bonus_mask, UiUtils.cashFormat(mModelTransferenceOptions.getTransferenceOptions().getBonusAmount())));
        UiUtils.setText((TextView) root.findViewById(R.id.text_show_total), UiUtils.cashFormat(sumMount()));
        UiUtils.setOnClickListener(root.findViewById(R.id.btnHelpAliasEarly), this);
        UiUtils.setOnClickListener(root.findViewById(R.id.btn_help_bonus), this);
        UiUtils.setOnClickListener(root.findViewById(R.id.image_help_wallet), this);
        UiUtils.setOnClickListener(root.findViewById(R.id.btn_cancel_closing), this);
        UiUtils.setOnClickListener(root.findViewById(R.id.radio_send_to_address), this);
        UiUtils.setOnClickListener(root.findViewById(R.id.radio_get_in_shop), this);
        mLinearContentDetails = root.findViewById(R.id.linear_content_wallet);
        mLinearContentPickWallet = root.findViewById(R.id.linear_content_pick_wallet);
        mLinearContentInfoCard = root.findViewById(R.id.linear_dates_card);
        mLinearContentPickAdress = root.findViewById(R.id.linear_content_pick_address);
        mEditSelectWallet = root.findViewById(R.id.edit_select_wallet);
        mEditCardNumber = root.findViewById(R.id.edit_card_number);
        mEdtSelectAddress = root.findViewById(R.id.edit_select_address);
        UiUtils.setOnClickListener(mEdtSelectAddress, this);
        UiUtils.setOnClickListener(mEditSelectWallet, this);

        // The bonus row is shown only when the bonus is not exactly 0.
        UiUtils.showView(root.findViewById(R.id.linear_content_bonus), (mModelTransferenceOptions
                .getTransferenceOptions().getBonusAmount() != 0));

    }

    //message from dialog only show initial time
    private void showDialogInitialMessage() {

        // The flag lives on the fragment instance, so the dialog reappears each time the view is
        // created until the user accepts or cancels it once.
        if (!mFlagToShowDialog)
            return;

        DialogBasicModel mModel = new DialogBasicModel(getString(R.string.gift_text_dialog_title_closing),
                getMessageByCategory(), getString(R.string.aceptar), null);

        DialogFactory.showBasicDialog((BaseActivity) getActivity(), true, mModel, new IDialogBasicActions() {
            @Override
            public void onPrimaryAction(Object... variable) {
                mFlagToShowDialog = false;
            }

            @Override
            public void onSecondaryAction(Object... variable) {
            }

            @Override
            public void onCancelDialog(Object... variable) {
                mFlagToShowDialog = false;
            }
        });
    }

    //select text for message
    private String getMessageByCategory() {
        // Only the OPENEVENT category gets the gift message. Every other category, and a missing
        // event, summary or category, gets the general closing text.
        String message = "";
        EventInfoDto eventInfoDto = AppContext.getCurrentEvent();
        if (eventInfoDto != null && eventInfoDto.getEventSummaryDto() != null
                && eventInfoDto.getEventSummaryDto().getEventCategory() != null) {
            switch (EventCategory.fromString(eventInfoDto.getEventSummaryDto().getEventCategory())) {
                case CELEBRACIONES:
                    message = getString(R.string.gift_text_dialog_closing);
                    break;
                case OPENEVENT:
                    message = getString(R.string.gift_text_dialog_close_with_gift);
                    break;
                default:
                    message = getString(R.string.gift_text_dialog_closing);
                    break;
            }
        } else {
            message = getString(R.string.gift_text_dialog_closing);
        }
        return message;
    }

    //show list of wallet avalibles
    private void showPickerOfWallets() {
        // The keySet of a non-null map is never null, so this test comes down to the map being
        // built in setDataModelInView.
        if (avalibleWalletHashMap != null && avalibleWalletHashMap.keySet() != null) {
            Utilities mUtils = new Utilities();
            // The picker returns the chosen title. The wallet is recorded and the details panel
            // shown only if the field then passes its own validation.
            mUtils.setOnClickListener((title, index) -> {
                mEditSelectWallet.setText(title);
                if (mEditSelectWallet.isValidField()) {
                    selectedWallet = findWallet(title);
                    UiUtils.showView(mLinearContentDetails, !TextUtils.isEmpty(mEditSelectWallet.getText().toString()));
                }

            });
            // The options are the map keys in insertion order, so each title maps back to a wallet
            // through findWallet.
            mUtils.makeDialogPicker(AppContext.getInstance().getContext(), "", 0, avalibleWalletHashMap.keySet().toArray(new String[avalibleWalletHashMap.keySet().size()]),
                    AppContext.getInstance().getContext().getResources().getString(R.string.gift_registry_select_option));
        } else {
            AppContext.getInstance().getCurrentActivity().showAlert(false, "", getString(R.string.text_gift_closing_wallet_not_found));
        }
    }


    //show list of address
    private void showPickerOfAddress() {
        if (addressList == null) {
            AppContext.getInstance().getCurrentActivity().showAlert(false, "", getString(R.string.text_closing_address_not_found));
            return;
        }
        Utilities mUtils = new Utilities();
        // Picking an address sets addressSelected and clears storeSelected, then shows
        // btn_next_step in place of the continue button.
        mUtils.setOnClickListener((title, index) -> {
            addressSelected = true;
            storeSelected = false;
            // The lookup is by display name, so two addresses with the same name both resolve to
            // the last one added.
            selectedAdress = addressList.get(title);
            mEdtSelectAddress.setText(title);
            UiUtils.showView(getView(), R.id.btn_next_step, true);
            UiUtils.showView(btnNextStep, false);
        });
        mUtils.makeDialogPicker(AppContext.getInstance().getContext(), "", 0, addressList.keySet().toArray(new String[addressList.keySet().size()]),
                AppContext.getInstance().getContext().getResources().getString(R.string.gift_registry_select_option));

    }


    //Find Object AvailableWalletsInfo from map
    private AvailableWalletsInfo findWallet(String title) {
        // Returns null for a title that is not in the map; onGetData then stores a null wallet and
        // skips the wallet type.
        return avalibleWalletHashMap.get(title);
    }

    /* ==========================================================================================
     *                                                                                           *
     *                                                                                           *
     *                                      View Configuration                                   *
     *                                                                                           *
     *                                                                                           *
     * ========================================================================================= */
    // View with data before model
    private void startViewFromType(View view, WithdrawType type) {
        if (view != null) {
            // The withdrawal section follows canWithDraw and the gift section follows haveGift,
            // and both can be shown at the same time.
            UiUtils.showView(view.findViewById(R.id.lyt_clousure_step_one), canWithDraw);
            UiUtils.showView(view.findViewById(R.id.lyt_gift_step_one), haveGift);
            switch (type) {
                case ORDINARY:
                    //initialize the view to wallet
                    initViewOrdinary(view);
                    break;
                case EMPLOYEE:
                    //initialize the view to employee card
                    initViewEmployee(view);
                    break;
                default:
                    break;
            }
        }
    }

    // View employee
    private void initViewEmployee(final View root) {
        if (root == null)
            return;

        // The employee flow always shows the details panel and hides the wallet picker and the
        // card-number entry, whatever happens below.
        UiUtils.showView(mLinearContentDetails, true);
        UiUtils.showView(mLinearContentPickWallet, false);
        UiUtils.showView(mLinearContentInfoCard, false);

        // With no employee cards, the method returns before the continue button is shown.
        if (mModelTransferenceOptions.getEmployeeCardInfo() == null || mModelTransferenceOptions.getEmployeeCardInfo().isEmpty())
            return;

        UiUtils.showView(btnNextStep, true);

        final LinearLayout layoutCardInfo = root.findViewById(R.id.linear_content_card_info);
        // For example, with two or more cards a list is shown and the controller's adapter
        // supplies the rows. With exactly one card, its holder name and number are shown directly.
        if (mModelTransferenceOptions.getEmployeeCardInfo().size() > 1) {
            UiUtils.showView(layoutCardInfo, false);
            getController().setAccounts(mModelTransferenceOptions.getEmployeeCardInfo());
            initRecyclerAccounts(root.findViewById(R.id.recycler_bankaccount));
        } else {
            UiUtils.setText(root.findViewById(R.id.text_wallet_holdername),
                    mModelTransferenceOptions.getEmployeeCardInfo().get(0).getAccountName());
            UiUtils.setText(root.findViewById(R.id.text_wallet_number),
                    mModelTransferenceOptions.getEmployeeCardInfo().get(0).getAccountNumber());
            UiUtils.showView(layoutCardInfo, true);
        }
    }

    // View wallet
    private void initViewOrdinary(View root) {
        if (root == null)
            return;

        // The details panel is shown only when a wallet name is already in the field, for example
        // when the view is built again after a choice.
        UiUtils.showView(mLinearContentDetails, !TextUtils.isEmpty(mEditSelectWallet.getText().toString()));
        UiUtils.showView(mLinearContentPickWallet, true);
        UiUtils.showView(mLinearContentInfoCard, true);
        // The guard stops the two fields being added twice when the view is built again and this
        // method runs a second time.
        if (mEditToValidate.isEmpty()) {
            mEditToValidate.add(mEditSelectWallet);
            mEditToValidate.add(mEditCardNumber);
        }
    }

    // Init Recycler with data
    private void initRecyclerAccounts(final RecyclerView recyclerView) {
        if (recyclerView != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            // Fixed size fits here because the controller's accounts are set before the adapter is
            // attached.
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(getController().getRvAccountsAdapter());
        }
    }

    /* ==========================================================================================
     *                                                                                           *
     *                                                                                           *
     *                                   Listener Handler                                        *
     *                                                                                           *
     *                                                                                           *
     * ========================================================================================= */
    //Get controller to handle listener
    private ClosingF1Controller getController() {
        return mController;
    }


    /* ==========================================================================================
     *                                                                                           *
     *                                                                                           *
     *                                      Event Validator                                      *
     *                                                                                           *
     *                                                                                           *
     * ========================================================================================= */
    //Validate all the data and continue to the next step when everything is correct
    public void onValidateForm() {
        // onGetData runs before any check, so the submit model is updated even when validation
        // then fails.
        boolean isValid = true;
        onGetData();
        // When withdrawal is not allowed, the wallet and card checks are skipped and only the gift
        // check below applies.
        if (canWithDraw) {
            for (ValidationEditText editText : mEditToValidate) {
                if (!editText.isValidField()) {
                    showMessage(getString(R.string.msg_generic_invalid_field, editText.getHint()));
                    isValid = false;
                    // The loop stops at the first invalid field, so only one field message is
                    // shown per attempt.
                    break;
                }
            }
            // Runs for the ordinary wallet flow, separately from the loop above; the card number
            // needs at least 13 characters, e.g. a 12-digit entry fails here.
            if (mType == WithdrawType.ORDINARY && mEditCardNumber.length() < 13) {
                isValid = false;
                showMessage(getString(R.string.text_wallet_digits));
            }
        }
        // For a gift, either a picked address or the store option is required. For example,
        // tapping send-to-address without choosing an address leaves both false, and this message
        // appears.
        if (haveGift && !addressSelected && !storeSelected) {
            isValid = false;
            showMessage(getString(R.string.msg_radio_unselected_adress));
        }

        // Several messages can appear in one attempt, such as the card-length message and the gift
        // message, because each check runs on its own.
        if (!isValid) {
            return;
        }
        onValidationSuccess();
    }

    //Get all data from view and set in model result
    public void onGetData() {

        // An empty card field keeps whatever wallet number is already in the model, such as the
        // one set by onClickItem.
        if (!mEditCardNumber.getText().toString().isEmpty()) {
            mSubmitTransferenceModel.setWalletNumber(mEditCardNumber.getText().toString());
        }

        mSubmitTransferenceModel.setAvailableWalletsInfo(selectedWallet);
        if (selectedWallet != null) {
            mSubmitTransferenceModel.setWalletType(selectedWallet.getAccountName());
        }
        // The commission is always sent as the fixed string ".00".
        mSubmitTransferenceModel.setWalletCommissionAmount(".00");
        // The total is the bonus plus the transferable amount; for example, 1000 plus a bonus of
        // 50 gives 1050.
        mSubmitTransferenceModel.setTotalAmount(sumMount());
        // String.valueOf on the double gives text such as "1000.0" for 1000.
        mSubmitTransferenceModel.setWalletOrEmployeeCardAmount(String.valueOf(mModelTransferenceOptions.getTransferenceOptions().getTransferableAmount()));
        mSubmitTransferenceModel.setBonusAmount(mModelTransferenceOptions.getTransferenceOptions().getBonusAmount());

        if (mModelTransferenceOptions != null) {
            mModelTransferenceOptions.isIsEmployee();
        }

        // The address is written only when one was picked. The store flag is written every time,
        // so an earlier true value is replaced.
        if (addressSelected) {
            mSubmitTransferenceModel.setAddressGift(selectedAdress);
        }

        mSubmitTransferenceModel.setSelectedStoreOption(storeSelected);

    }

    // Get total mount
    private double sumMount() {
        // Returns 0 when either the model or its transference options are null.
        TransferenceOptions model = null;
        if (mModelTransferenceOptions != null)
            model = mModelTransferenceOptions.getTransferenceOptions();
        if (model != null) {
            return model.getBonusAmount() + model.getTransferableAmount();
        } else {
            return 0;
        }
    }

    public void onValidationSuccess() {
        // The same submit model instance goes to the verification screen, together with both
        // flags, so that screen sees everything onGetData wrote.
        ScreenManager.getInstance().showFragmentAnimation(VerificateWithDrawalFragment.newInstance(mSubmitTransferenceModel,
                haveGift,
                canWithDraw), "VerificateWithDrawalFragment");
    }

    public void setClousureGiftData(List<OpenAddressInfo> addressInfos, SkuInfoOpening skuInfo) {
        // The gift is stored in the submit model even if the view is gone; only the gift name
        // label depends on getView.
        mSubmitTransferenceModel.setGift(skuInfo);
        if (getView() != null)
            UiUtils.setText(getView().findViewById(R.id.text_closure_gift), skuInfo.getSkuName());

        // Each call builds a new map, replacing any earlier addresses; a later address with the
        // same name replaces an earlier one.
        addressList = new LinkedHashMap<>();

        for (OpenAddressInfo info : addressInfos) {
            addressList.put(info.getAddressName(), info);
        }

    }

}

/*
 * Drives the first of two early-withdrawal steps, where the user chooses where to send money and
 * how much of the transferable balance to take out. The arguments carry the transference options
 * and the submit model; onCreate reads them, sets the withdraw type from the employee flag and
 * indexes the available wallets by account name. onViewCreated then shows the intro dialog, binds
 * the shared widgets and builds either the employee layout (amount and bank-account list) or the
 * ordinary layout (wallet picker, card number and amount). Both paths end in onValidateForm, which
 * copies the inputs into the submit model, checks the listed fields and opens the verification
 * screen.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.earlywithdraw.withdrawalwallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetTransferenceOptionsDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.TransferenceMethod;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.TransferenceOptions;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.controller.DynamicKeyController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.OnClickItemListener;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.earlywithdraw.earlyselecttype.model.SubmitTransferenceModel;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.earlywithdraw.verificate.VerificateWithDrawalFragment;
import mx.com.zaltavan.shoppingapp.utils.PopupUtils;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;
import mx.com.zaltavan.shoppingapp.utils.dialog.DialogFactory;
import mx.com.zaltavan.shoppingapp.utils.dialog._base.IDialogBasicActions;
import mx.com.zaltavan.shoppingapp.utils.dialog.basic.model.DialogBasicModel;
import mx.com.zaltavan.uicomponents.ValidationEditText;

public class EarlyWithdrawWalletFragment extends BaseFragment implements OnClickItemListener, TabStacker.TabStackInterface {

    private View view;
    /**
     * Fields that onValidateForm checks, in list order. initViewEmployee replaces the contents
     * with the amount field alone; initViewOrdinary adds its three fields only when the list is
     * empty, so a second run does not add duplicates.
     */
    List<ValidationEditText> mEditToValidate = new ArrayList<>();
    private LinearLayout mLinearContentDetails = null;
    private LinearLayout mLinearContentPickWallet = null;
    private LinearLayout mLinearContentInfoCard = null;
    private ValidationEditText mEditSelectWallet = null;
    private ValidationEditText mEditCardNumber = null;
    private ValidationEditText mEditInputAmount = null;
    private View btnNextStep = null;
    /**
     * Stays true until the intro dialog is accepted or cancelled; it lives on the instance, so a
     * reused fragment does not show the dialog again.
     */
    private boolean mFlagToShowDialog = true;
    private int mMaxWithdrawal = 4;

    private EarlyWithdrawWalletController mController = null;
    /**
     * Transference options from the arguments: the source of the withdraw type, wallets, deposit
     * methods, employee cards and transferable amount.
     */
    private GetTransferenceOptionsDto mModelTransferenceOptions = null;
    /**
     * Submit model passed in from the previous step; this screen fills it before handing it on to
     * verification.
     */
    private SubmitTransferenceModel mTransferenceModel = null;
    /**
     * Available wallets keyed by account name, in the order received; stays null when the options
     * list no wallets, and in that case the picker shows a not-found alert instead.
     */
    private LinkedHashMap<String, AvailableWalletsInfo> avalibleWalletHashMap = null;
    /**
     * Wallet chosen in the picker, or null until a valid pick; onGetData copies it into the submit
     * model.
     */
    private AvailableWalletsInfo selectedWallet = null;
    private TextView textWithoutWallet;
    private LinearLayout mLinearPayEmployee;

    /**
     * Both arguments are stored as parcelables under the keys that onCreate reads back, so the
     * keys must match in both places.
     */
    public static EarlyWithdrawWalletFragment newInstance(GetTransferenceOptionsDto transferenceOptionsDto,
                                                          SubmitTransferenceModel submitTransferenceModel) {
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("keyModel", transferenceOptionsDto);
        mBundle.putParcelable("keySubmitTransferenceModel", submitTransferenceModel);
        EarlyWithdrawWalletFragment fragment = new EarlyWithdrawWalletFragment();
        fragment.setArguments(mBundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGiftRegistry(true);
        // The controller is created first because its constructor reads the activity and builds
        // the accounts adapter that the layout code attaches later.
        mController = new EarlyWithdrawWalletController(EarlyWithdrawWalletFragment.this);
        if (getArguments() != null) {
            if (getArguments().containsKey("keyModel")) {
                mModelTransferenceOptions = getArguments().getParcelable("keyModel");
            }
            if (getArguments().containsKey("keySubmitTransferenceModel")) {
                mTransferenceModel = getArguments().getParcelable("keySubmitTransferenceModel");
            }
        }
        // When the options are present, this step needs the submit model as well, because the
        // withdraw type is written into it.
        setDataModelInView(this.mModelTransferenceOptions);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated only once and then reused, so coming back to this fragment keeps
        // the typed values; it is also the same view handed to TabStacker in
        // onSaveTabFragmentInstance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_withdrawal_wallet, container, false);
        }
        return view;
    }


    private void setDataModelInView(final GetTransferenceOptionsDto transferenceOptionsDto) {
        if (transferenceOptionsDto != null) {
            // The type chosen here decides which layout startViewFromType builds and which branch
            // onGetData and onValidateForm take.
            mTransferenceModel.setType(transferenceOptionsDto.isIsEmployee() ? WithdrawType.EMPLOYEE : WithdrawType.ORDINARY);
            final TransferenceOptions mTransferenceOptions = transferenceOptionsDto.getTransferenceOptions();
            if (mTransferenceOptions != null && mTransferenceOptions.getAvailableWalletsInfo() != null && !mTransferenceOptions.getAvailableWalletsInfo().isEmpty()) {
                this.avalibleWalletHashMap = new LinkedHashMap<>();
                for (final AvailableWalletsInfo element : mTransferenceOptions.getAvailableWalletsInfo()) {
                    // When an account name repeats, the later entry replaces the earlier value but
                    // keeps the first position, because LinkedHashMap order follows first
                    // insertion.
                    this.avalibleWalletHashMap.put(element.getAccountName(), element);
                }
            }
        }
    }


    private void startViewFromType(final View view, final WithdrawType withdrawType) {
        if (view != null) {
            // WithdrawType has only these two values, so every non-null type builds one of the two
            // layouts.
            switch (withdrawType) {
                case EMPLOYEE:
                    initViewEmployee(view);
                    break;
                case ORDINARY:
                    initViewOrdinary(view);
                    break;
            }
        }
    }


    /**
     * Utilized when is a employee get cash from his events
     *
     * @param view
     */
    private void initViewEmployee(final View view) {
        if (view == null) {
            return;
        }
        // show content
        UiUtils.showView(mLinearContentDetails, true);
        // hide wallet picker
        UiUtils.showView(mLinearContentPickWallet, false);
        // hide info card
        UiUtils.showView(mLinearContentInfoCard, false);
        // hide button
        UiUtils.showView(btnNextStep, false);

        // The text found under text_without_commission_wallet stays hidden in this flow.
        UiUtils.showView(textWithoutWallet, false);

        // Stays hidden until the amount passes auto-validation, below.
        UiUtils.showView(mLinearPayEmployee, false);

        // deposit methods
        this.setDepositMethods();

        // init recycler (in this case is for show bank accounts)
        this.initRecyclerAccounts((RecyclerView) view.findViewById(R.id.recycler_bankaccount));
        // init adapter
        this.getController().getRvAccountsAdapter().setItems(this.mModelTransferenceOptions.getEmployeeCardInfo());
        // init array to validate edit text
        if (!this.mEditToValidate.isEmpty()) {
            // Clearing first leaves the amount as the only checked field, because the employee's
            // account comes from the tapped list row rather than from form fields.
            this.mEditToValidate.clear();
        }
        this.mEditToValidate.add(mEditInputAmount);

        // Shows or hides the pay-employee container to follow the amount field's auto-validation
        // result.
        this.mEditInputAmount.setAutoValidate(new ValidationEditText.IAutoValidateEditText() {
            @Override
            public void onValidEditText(final String mText) {
                UiUtils.showView(mLinearPayEmployee, true);
            }

            @Override
            public void onInvalidEditText() {
                UiUtils.showView(mLinearPayEmployee, false);
            }
        });
    }


    /**
     * Rebuilds the deposit-method radio group from the transference methods, with one full-width
     * button per method and the first one checked. Removing the old buttons first stops repeated
     * calls from stacking copies. A missing group gets nothing added, and an empty method list
     * leaves the group empty.
     */
    private void setDepositMethods() {
        if (getView() != null) {
            RadioGroup mRadioMethodsWays = getView().findViewById(R.id.group_deposit_methods);
            if (mRadioMethodsWays != null) {
                mRadioMethodsWays.removeAllViews();
            }
            // The number of methods in this list sets how many buttons are built.
            final List<TransferenceMethod> mList = this.mModelTransferenceOptions.getTransferenceOptions().getTransferenceMethods();
            for (int i = 0; i < mList.size(); i++) {
                if (mRadioMethodsWays != null) {
                    final TransferenceMethod mItem = mList.get(i);
                    RadioButton mRadio = new RadioButton(getActivity());
                    mRadio.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    mRadio.setText(mItem.getName());
                    mRadioMethodsWays.addView(mRadio);
                    if (i == 0) {
                        // check runs after addView because RadioGroup gives a RadioButton without
                        // an id a generated one when the button is added, so getId returns a
                        // usable id here.
                        mRadioMethodsWays.check(mRadio.getId());
                    }
                }
            }
        }
    }


    /**
     * Utilized when is a regular customer
     *
     * @param view
     */
    private void initViewOrdinary(final View view) {
        // validate instances
        if (view != null) {

            // check if the selected wallet is electronic wallet
            boolean monederoWallet = (this.selectedWallet != null
                    && !TextUtils.isEmpty(this.selectedWallet.getAccountName())
                    && this.selectedWallet.getAccountName().toLowerCase().contains(getString(R.string.digital_wallet_title).toLowerCase()));


            // hide content
            UiUtils.showView(mLinearContentDetails, false);
            // show wallet picker
            UiUtils.showView(mLinearContentPickWallet, true);
            // show info card
            UiUtils.showView(mLinearContentInfoCard, !monederoWallet);
            // show button
            UiUtils.showView(btnNextStep, true);

            // The employee pay container is not used in the ordinary flow.
            UiUtils.showView(mLinearPayEmployee, false);

            // add editext to validate
            if (this.mEditToValidate.isEmpty()) {
                // The order here is the order of the validation messages (wallet, then card
                // number, then amount), and only the first invalid field is reported.
                this.mEditToValidate.add(mEditSelectWallet);
                this.mEditToValidate.add(mEditCardNumber);
                this.mEditToValidate.add(mEditInputAmount);
            }
        }
    }


    /**
     * Relies on initCommonsViews having found the card and wallet fields. Focus goes to the card
     * number; if a wallet name is already present, as when the cached view is shown again, the
     * details section is made visible again.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        this.mEditCardNumber.requestFocus();
        if (!TextUtils.isEmpty(this.mEditSelectWallet.getText().toString())) {

            UiUtils.showView(mLinearContentDetails, true);
            this.mEditSelectWallet.setText(mEditSelectWallet.getText().toString());
        }
    }


    /**
     * Order matters: initCommonsViews must find the widgets and set the amount bounds before
     * startViewFromType shows, hides and validates them.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Toolbar
        UiUtils.initToolbarGiftRegistry("Retiro Anticipado", getInteractionListener());
        // show dialog
        this.showDialogInitialMessage();
        // set step
        this.getController().setCurrentStep(view, "1", "2");
        // init views
        this.initCommonsViews(view);
        // start views from type
        this.startViewFromType(view, this.mTransferenceModel.getType());
    }


    /**
     * Init recycler view
     *
     * @param recyclerView
     */
    private void initRecyclerAccounts(final RecyclerView recyclerView) {
        // Sets up a vertical list that uses the controller's adapter, whose items initViewEmployee
        // sets right afterwards; a null recycler leaves the list unattached.
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setNestedScrollingEnabled(true);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(this.getController().getRvAccountsAdapter());
        }
    }


    /**
     * Init commons views
     *
     * @param view
     */
    private void initCommonsViews(final View view) {
        if (view == null) {
            return;
        }

        this.btnNextStep = view.findViewById(R.id.btn_continue_early_withdrawal);
        if (this.btnNextStep != null) {
            // Every button bound here routes to onClick, which dispatches by view id.
            this.btnNextStep.setOnClickListener(this);
        }


        final View btnHelp = view.findViewById(R.id.btnHelpAliasEarly);
        if (btnHelp != null) {
            btnHelp.setOnClickListener(this);
        }
        final View btnCancel = view.findViewById(R.id.btn_cancel_early_withdrawal);
        if (btnCancel != null) {
            btnCancel.setOnClickListener(this);
        }
        final TextView mAmountToShow = view.findViewById(R.id.text_show_mount);
        if (mAmountToShow != null) {
            // The transferable amount shown here, formatted by cashFormat, is also the amount
            // field's upper bound set below.
            mAmountToShow.setText(UiUtils.cashFormat(this.mModelTransferenceOptions.getTransferenceOptions().getTransferableAmount()));
        }

        final View callAccountButton = view.findViewById(R.id.image_help_wallet);
        if (callAccountButton != null) {
            callAccountButton.setOnClickListener(this);
        }


        this.mLinearContentDetails = view.findViewById(R.id.linear_content_wallet);
        this.mLinearContentPickWallet = view.findViewById(R.id.linear_content_pick_wallet);
        this.mLinearContentInfoCard = view.findViewById(R.id.linear_dates_card);
        this.mLinearPayEmployee = view.findViewById(R.id.linear_container_pay_employee);

        this.mEditSelectWallet = view.findViewById(R.id.edit_select_wallet);
        this.mEditCardNumber = view.findViewById(R.id.edit_card_number);
        this.mEditInputAmount = view.findViewById(R.id.edit_input_withdrawal);

        // add OnClickListener
        if (this.mEditSelectWallet != null) {
            this.mEditSelectWallet.setOnClickListener(this);
        }
        if (this.mEditInputAmount != null) {
            // Amount validation bounds: the lower bound is 1.0 and the upper bound is the
            // transferable amount, so a balance of 800.0 gives bounds of 1.0 and 800.0.
            this.mEditInputAmount.setMinMount(1.0);
            this.mEditInputAmount.setMaxMount(this.mModelTransferenceOptions.getTransferenceOptions().getTransferableAmount());
        }

        textWithoutWallet = view.findViewById(R.id.text_without_commission_wallet);

    }


    @Override
    public void onClick(View view) {
        // Callback.onClick_enter and onClick_exit wrap the handler in try/finally, so the exit is
        // recorded even when a branch throws.
        Callback.onClick_enter(view);
        try {
            super.onClick(view);
            switch (view.getId()) {
                case R.id.btn_continue_early_withdrawal:
                    this.onValidateForm();
                    break;

                case R.id.btn_cancel_early_withdrawal:
                    // Cancel pops this screen off the stack without touching the submit model.
                    ScreenManager.getInstance().popFragment();
                    break;
                case R.id.image_help_wallet:
                    PopupUtils.showPopupOnView(getActivity(), getView(), view, getString(R.string.gift_popup_wallet), getString(R.string.gift_transfer), 320, 150);
                    break;
                case R.id.btnHelpAliasEarly:
                    PopupUtils.showPopupOnView(getActivity(), getView(), view, getString(R.string.popup_message_help_withdraw), getString(R.string.gift_amount_available), 320, 100);
                    break;
                case R.id.edit_select_wallet:
                    // Clicking the wallet field opens the picker.
                    showPickerOfWallets();
                    break;

            }
        } finally {
            Callback.onClick_exit();
        }
    }


    @Override
    public <T> void onClickItem(View view, T item) { // Use recycler view item
        // Only the next-step button of an EmployeeCardInfo row acts. It copies the row's account
        // name, id and number into the submit model, then runs the same validation as the continue
        // button.
        if ((item instanceof EmployeeCardInfo)) {
            final EmployeeCardInfo mItem = (EmployeeCardInfo) item;
            switch (view.getId()) {
                case R.id.rv_item_btn_next_step:
                    this.mTransferenceModel.setWalletType(mItem.getAccountName());
                    this.mTransferenceModel.setWalletOrEmployeeIdentifierId(mItem.getAccountId());
                    this.mTransferenceModel.setWalletNumber(mItem.getAccountNumber());
                    this.onValidateForm();
                    break;
            }
        }
    }


    /**
     * Show dialog for withdrawal balance explain if needed
     */
    private void showDialogInitialMessage() {
        // The guard is cleared only by accepting or cancelling the dialog, so the dialog appears
        // on each onViewCreated until one of those happens.
        if (!this.mFlagToShowDialog) {
            return;
        }
        // The title and button text come from resources and the body comes from the dynamic keys;
        // the secondary action is empty because only one button text is supplied.
        DialogFactory.showBasicDialog((BaseActivity) getActivity(), true, new DialogBasicModel(
                getString(R.string.gift_dialog_title_early_withdrawal),
                DynamicKeyController.getInstance(getContext()).getString("gift_table_eventTransferences", "eventTransferences.transference.message1"),
                getString(R.string.aceptar), null), new IDialogBasicActions() {
            @Override
            public void onPrimaryAction(Object... data) {
                mFlagToShowDialog = false;
            }

            @Override
            public void onSecondaryAction(Object... data) {
            }

            @Override
            public void onCancelDialog(Object... data) {
                mFlagToShowDialog = false;
            }
        });
    }


    /**
     * Show a picker with wallets registered by the user
     */
    private void showPickerOfWallets() {
        if (this.avalibleWalletHashMap == null || this.avalibleWalletHashMap.keySet() == null) {
            // With no indexed wallets, this alert replaces the picker.
            AppContext.getInstance().getCurrentActivity().showAlert(false, "", getString(R.string.text_gift_closing_wallet_not_found));
            return;
        }
        final Utilities mCommonsUtils = new Utilities();
        // Runs when the user picks an entry. The name is written into the field first, so
        // isValidField checks the chosen name before the wallet, the details and the card info
        // change.
        mCommonsUtils.setOnClickListener((payMethods, position) -> {
            mEditSelectWallet.setText(payMethods);
            if (mEditSelectWallet.isValidField()) {
                // get selected element
                selectedWallet = findWallet(payMethods);
                // show details
                UiUtils.showView(mLinearContentDetails, true);
                // If wallet is monedero, fill card number edit text and hide card info, else show card info
                if (payMethods.toLowerCase().contains(getString(R.string.digital_wallet_title).toLowerCase())) {
                    // For a wallet whose name contains the digital wallet title, the card number
                    // is pre-filled from the stored account number and the manual card section is
                    // hidden.
                    mEditCardNumber.setText(AppContext.getInstance().getMonederoAccNumber());
                    mLinearContentInfoCard.setVisibility(View.GONE);
                } else {
                    // Clears the card number only when it still holds the pre-filled
                    // digital-wallet number, so a number the user typed survives a switch of
                    // wallet.
                    if (mEditCardNumber.getText().toString().equalsIgnoreCase(AppContext.getInstance().getMonederoAccNumber())) {
                        mEditCardNumber.setText("");
                    }
                    mLinearContentInfoCard.setVisibility(View.VISIBLE);
                }
            }
        });
        // Entries follow the map's insertion order, which is the order the wallets arrived in the
        // options.
        mCommonsUtils.makeDialogPicker(AppContext.getInstance().getContext(), "", 0, this.avalibleWalletHashMap.keySet().toArray(
                new String[this.avalibleWalletHashMap.keySet().size()]), AppContext.getInstance().getContext().getResources().getString(R.string.gift_registry_select_option));
    }


    /**
     * Copies the inputs into the submit model before checking them, so the model changes even when
     * validation fails. For ordinary users, a card number shorter than 13 characters adds its own
     * message, so two messages can appear. Navigation happens only when no check failed.
     */
    public void onValidateForm() {
        // get data if success
        this.onGetData();
        // flag to validate success
        boolean isValidForm = true;
        for (final ValidationEditText edit : this.mEditToValidate) {
            if (!edit.isValidField()) {
                isValidForm = false;
                showMessage(getString(R.string.msg_generic_invalid_field, edit.getHint()));
                break;
            }
        }
        if (this.mTransferenceModel.getType().equals(WithdrawType.ORDINARY)) {
            // validate length on edit text only on ordinary user
            if (this.mEditCardNumber.length() < 13) {
                // For example, a 12-character card number fails here even when every listed field
                // passed.
                isValidForm = false;
                showMessage(getString(R.string.text_wallet_digits));
            }
        }
        if (!isValidForm) {
            return;
        }
        onValidationSuccess();
    }


    /**
     * Fills the submit model from the form according to the type. The amount is stored both as a
     * double total and as its String.valueOf text, so 150.5 gives a total of 150.5 and the text
     * "150.5"; the commission is set to "0" in both branches.
     */
    public void onGetData() {
        switch (this.mTransferenceModel.getType()) {
            case EMPLOYEE:
                final double mEmployeeMount = this.mEditInputAmount.getMount();
                this.mTransferenceModel.setWalletOrEmployeeCardAmount(String.valueOf(mEmployeeMount));
                this.mTransferenceModel.setTotalAmount(mEmployeeMount);
                this.mTransferenceModel.setWalletCommissionAmount("0");
                break;
            case ORDINARY:
                // when is a ordinary user we add the entered card number
                if (!this.mEditCardNumber.getText().toString().isEmpty()) {
                    // An empty field leaves the wallet number already stored in the model in
                    // place.
                    this.mTransferenceModel.setWalletNumber(this.mEditCardNumber.getText().toString());
                }
                // add the wallet selected
                this.mTransferenceModel.setAvailableWalletsInfo(selectedWallet);
                // add total amount
                this.mTransferenceModel.setTotalAmount(mEditInputAmount.getMount());
                // add amount to withdrawal
                this.mTransferenceModel.setWalletOrEmployeeCardAmount(String.valueOf(mEditInputAmount.getMount()));
                this.mTransferenceModel.setWalletCommissionAmount("0");
                break;
        }
    }

    /**
     * Change view when is successful the validation form
     */
    public void onValidationSuccess() {
        // Opens the verification step with the filled submit model, tagged with the fragment's
        // class name.
        ScreenManager.getInstance().showFragmentAnimation(VerificateWithDrawalFragment.newInstance(this.mTransferenceModel, false, true), "VerificateWithDrawalFragment");
    }

    private EarlyWithdrawWalletController getController() {
        return mController;
    }

    private AvailableWalletsInfo findWallet(final String mQualityName) {
        // Returns null for a name that is not in the map; the picker offers only the map's keys.
        return this.avalibleWalletHashMap.get(mQualityName);
    }

    /*                                    Tab Stacker Interface                                    */

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {
    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {
        // Returns the cached root view so TabStacker keeps this same view, in line with the reuse
        // in onCreateView.
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle state) {

    }
}

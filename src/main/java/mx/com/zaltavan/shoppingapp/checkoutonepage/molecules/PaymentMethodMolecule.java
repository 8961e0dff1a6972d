/*
 * Renders the payment method section of the one-page checkout together with a separate wallet row.
 * updatePayment clears the frame container, may rewrite the model's holder type from its card
 * flags, inflates one layout per holder type, binds the model and pushes the error hints.
 * configureWallet then sets up the wallet row, whose listeners call the parent interface to
 * select, deselect or warn. Flags are shared through the AppContext global params, and dtoResponse
 * is set from outside before updates that read the summary.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.molecules;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.dynatrace.android.callback.Callback;

import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.SummaryItem;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.SummaryShippingGroup;
import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.OnePageSummaryDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkoutonepage.IOnePageCheckoutView;
import mx.com.zaltavan.shoppingapp.checkoutonepage.holders.AbstractHolder;
import mx.com.zaltavan.shoppingapp.checkoutonepage.holders.paymentmethods.CashSpeiHolder;
import mx.com.zaltavan.shoppingapp.checkoutonepage.holders.paymentmethods.ExternalCardHolder;
import mx.com.zaltavan.shoppingapp.checkoutonepage.holders.paymentmethods.InternalCardHolder;
import mx.com.zaltavan.shoppingapp.checkoutonepage.holders.paymentmethods.InternalTrustCardHolder;
import mx.com.zaltavan.shoppingapp.checkoutonepage.holders.paymentmethods.MecCardHolder;
import mx.com.zaltavan.shoppingapp.checkoutonepage.holders.paymentmethods.OnlyWalletHolder;
import mx.com.zaltavan.shoppingapp.checkoutonepage.holders.paymentmethods.PaypalHolder;
import mx.com.zaltavan.shoppingapp.checkoutonepage.holders.paymentmethods.WithoutPayMethodHolder;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.MiniPayments;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.ModelWalletOnePage;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.PaymentMethodCheckoutModel;
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.model.CardStep2Model;
import mx.com.zaltavan.shoppingapp.clean.modules.ruc.utils.ExtensionsJavaKt;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.ruc.RucPresenter;

public class PaymentMethodMolecule extends AbstractMolecule<IOnePageCheckoutView> {

    /**
     * Frame holding the current payment holder layout; it stays null when the root lacks the
     * container id, and then updatePayment does nothing.
     */
    private FrameLayout holderMolecule;
    /**
     * Wallet row outside the frame; updatePayment does not clear it, and configureWallet shows,
     * hides and rewires it on every update.
     */
    private View viewWallet;
    /**
     * Last PayPal holder built, kept for onPromotionSelectResetPaypal; building another holder
     * type does not clear it.
     */
    private PaypalHolder paypalHolder;
    /**
     * Summary response read for marketplace items and, on the Minipagos path, for the minimum
     * amount check.
     */
    public OnePageSummaryDto dtoResponse;
    /**
     * This initializer runs after the super constructor has already called initView, so initView
     * cannot use it.
     */
    private final RucPresenter rucPresenter = RucPresenter.getInstance(null);
    public PaymentMethodMolecule(View view, IOnePageCheckoutView parentInterface){
        super(view, parentInterface);
    }

    @Override
    protected void initView(View view) {
        if(view==null) return;

        holderMolecule = view.findViewById(R.id.frame_payment_holder_container);
        viewWallet = view.findViewById(R.id.layout_paymentmethod_wallet);
    }


    public void updatePayment(PaymentMethodCheckoutModel dataModel, boolean showError, boolean showErrorPayPal, CardStep2Model cardStep2Model){
        if(dataModel!=null && holderMolecule!=null){
            if( holderMolecule.getChildCount()>0 ){
                holderMolecule.removeAllViewsInLayout();
            }
            addPaymentHolder(holderMolecule, dataModel, showError, showErrorPayPal, cardStep2Model);
        }
    }

    private void addPaymentHolder(ViewGroup holderContainer, PaymentMethodCheckoutModel dataModel, boolean showError, boolean showErrorPayPal, CardStep2Model cardStep2Model){
        if(holderContainer==null) return;

        View holderLayout;
        AbstractHolder holderData;
        // With RUC enabled, any model for which isAutoEnroll or isVirtual holds is switched to the
        // internal trust card holder. The model itself is changed, so later reads of its holder
        // type see the new value.
        if (rucPresenter.isRucEnabled()){
            if (ExtensionsJavaKt.isAutoEnroll(dataModel) || ExtensionsJavaKt.isVirtual(dataModel)){
                dataModel.setHolderType(PaymentMethodCheckoutModel.HolderType.HOLDER_INTERNAL_TRUST_CARD);
            }
        }else{
            //Comportamiento Pre-RUC
            if (ExtensionsJavaKt.isVirtual(dataModel) && !dataModel.getVplCardData().isTrusted()){
                // Without RUC, an untrusted virtual card is routed by card type. The two literal
                // types checked here get the external card holder, and every other type gets the
                // internal one. getVplCardData and getCardType must be non-null on this path.
                if (dataModel.getCardType().equalsIgnoreCase("LPC") || dataModel.getCardType().contains("sodexo")) {
                    dataModel.setHolderType(PaymentMethodCheckoutModel.HolderType.HOLDER_EXTERNAL_CARD);
                } else {
                    dataModel.setHolderType(PaymentMethodCheckoutModel.HolderType.HOLDER_INTERNAL_CARD);
                }
            }
        }
        /*-- Checar si en el carrito hay productos mkp seleccionados
        */
        if(dtoResponse != null && (dtoResponse.getShippingGroups().size() > 0)) {
            // An item with a non-empty marketplace message sets the global areMkp_ProductsSelected
            // flag to true. The break leaves only that group's item loop. Nothing here sets the
            // flag back to false, so a true value stays in the global params across calls.
            for (SummaryShippingGroup shippingGroup : dtoResponse.getShippingGroups()) {
                for (SummaryItem summaryItem : shippingGroup.getItems()) {
                    if (summaryItem.getMarketplaceMessage() != null && !summaryItem.getMarketplaceMessage().isEmpty()) {
                        AppContext.getInstance().getGlobalParams().put("areMkp_ProductsSelected", true);
                        break;
                    }
                }
            }
        }
        boolean areProductsMKPSelected = false;
        // The flag is read through toString and parseBoolean, so a Boolean true and the string
        // "true" both count; an absent flag means false.
        Object resp = AppContext.getInstance().getGlobalParams().get("areMkp_ProductsSelected");
        if(resp != null) areProductsMKPSelected = Boolean.parseBoolean(resp.toString());

        // As in the delivery section, each case inflates with attachToRoot true, so holderLayout
        // is the frame container, and the holder finds its views through it.
        switch (dataModel.getHolderType()){

            case HOLDER_INTERNAL_TRUST_CARD:{
                holderLayout = LayoutInflater.from(holderContainer.getContext())
                        .inflate(R.layout.holder_internal_trust_payment_method, holderContainer, true);
                holderData = new InternalTrustCardHolder(holderLayout, getParentInterface());
            }break;

            case HOLDER_INTERNAL_CARD:{
                holderLayout = LayoutInflater.from(holderContainer.getContext())
                        .inflate(R.layout.holder_internal_card_payment_method, holderContainer, true);
                holderData = new InternalCardHolder(holderLayout, getParentInterface());
            }break;

            case HOLDER_EXTERNAL_CARD:{
                holderLayout = LayoutInflater.from(holderContainer.getContext())
                        .inflate(R.layout.holder_external_card_payment_method, holderContainer, true);
                holderData = new ExternalCardHolder(holderLayout, getParentInterface());
            }break;

            case HOLDER_CASH_SPEI:{
                holderLayout = LayoutInflater.from(holderContainer.getContext())
                        .inflate(R.layout.holder_cash_payment_method, holderContainer, true);
                holderData = new CashSpeiHolder(holderLayout, getParentInterface());
            }break;

            case HOLDER_ONLY_WALLET:{
                holderLayout = LayoutInflater.from(holderContainer.getContext())
                        .inflate(R.layout.holder_only_wallet_payment_method, holderContainer, true);
                holderData = new OnlyWalletHolder(holderLayout, getParentInterface());
            }break;

            case HOLDER_MEC_CARD:{
                holderLayout = LayoutInflater.from(holderContainer.getContext())
                        .inflate(R.layout.holder_mec_payment_method, holderContainer, true);
                holderData = new MecCardHolder(holderLayout, getParentInterface());
            }break;

            case HOLDER_PAYPAL:{
                holderLayout = LayoutInflater.from(holderContainer.getContext())
                        .inflate(R.layout.holder_paypal_payment_method, holderContainer, true);
                holderData = new PaypalHolder(holderLayout, getParentInterface());
                paypalHolder = (PaypalHolder)holderData;
            }break;

            default:{
                // Bloquear todos los metodos menos paypal y Openpay si hay un articulo de terceros seleccionado.
                holderLayout = areProductsMKPSelected && !FirebaseManager.getInstance().getBooleanRemoteConfiguration(FirebaseManager.RemoteConfiguration.PayPalAndOpenPayMethodEnabledForMKP) ?
                        LayoutInflater.from(holderContainer.getContext())
                                .inflate(R.layout.holder_if_mkp_is_selected_and_payment_off, holderContainer, true)
                        : LayoutInflater.from(holderContainer.getContext())
                                .inflate(R.layout.holder_without_payment_method, holderContainer, true);
                // Both default layouts use WithoutPayMethodHolder. The blocking layout is chosen
                // only when marketplace items are selected and the remote configuration flag is
                // false.
                holderData = new WithoutPayMethodHolder(holderLayout, getParentInterface());
            }break;

        }

        // holderData has the raw holder type, so any model binds. hintErrorPayPal is called on
        // every holder, not only on the PayPal one.
        holderData.bind(dataModel);
        holderData.hintError(showError);
        holderData.hintErrorPayPal(showErrorPayPal);

        //just for miniPagos
        if("Minipagos".equals(dataModel.getCardType())){
            // Applies only when the card type equals "Minipagos" exactly and the holder implements
            // MiniPayments. dtoResponse and its total summary must then be non-null; the hint
            // appears when the minimum amount is not met.
            if(holderData instanceof MiniPayments){
                MiniPayments miniPayments = (MiniPayments) holderData;
                if(!dtoResponse.getTotalSummary().isValidMinimumAmount()){
                    miniPayments.hintErrorMinipayments();
                }
            }
        }

        // The wallet is configured after binding because it may change the OnlyWalletHolder's card
        // container. onlyWallet is true only for HOLDER_ONLY_WALLET.
        configureWallet(dataModel,dataModel.getModelWallet(),PaymentMethodCheckoutModel.HolderType.HOLDER_ONLY_WALLET == dataModel.getHolderType(),holderData);

        // The saved card is applied only once secureElementsSetted is true; the cast unboxes the
        // stored value, so it must be a Boolean.
        if(AppContext.getInstance().getGlobalParams().get("secureElementsSetted") != null
                && (Boolean)AppContext.getInstance().getGlobalParams().get("secureElementsSetted")){
            if(cardStep2Model != null ) setCardSelected(cardStep2Model, holderData);
        }
    }

    /**
     * Shows and wires the wallet row when the wallet model exists and its payment method is
     * enabled; otherwise the row is hidden. Listeners are replaced on each call and capture this
     * call's walletModel, so clicks act on the model from the latest update.
     */
    private void configureWallet(PaymentMethodCheckoutModel dataModel,ModelWalletOnePage walletModel, boolean onlyWallet, AbstractHolder holderData){

        if(walletModel != null &&  walletModel.isDwPaymentMethodEnabled()){
            viewWallet.setVisibility(View.VISIBLE);
            // Callback enter and exit wrap each listener, with exit in finally so it runs even if
            // the handler throws. In express checkout, expressCheckoutNavigation is set before
            // asking the parent to open "creditCard".
            viewWallet.setOnClickListener(v -> {
                Callback.onClick_enter(v);
                try {
                    if(getParentInterface()!=null){
                        // flag navigation when in express checkout
                        if(AppContext.getInstance().getGlobalParams().get("expressCheckout") != null &&
                                (boolean) AppContext.getInstance().getGlobalParams().get("expressCheckout")){
                            AppContext.getInstance().getGlobalParams().put("expressCheckoutNavigation",true);
                        }
                        getParentInterface().onPaymentMethodClickListener("creditCard");
                    }
                } finally {
                    Callback.onClick_exit();
                }
            });
            TextView titleWallet = viewWallet.findViewById(R.id.tv_title_wallet);
            TextView detailWallet = viewWallet.findViewById(R.id.tv_title_wallet_detail);
            ImageButton arrowButton = viewWallet.findViewById(R.id.arrow_wallet);
            AppCompatCheckBox checker = viewWallet.findViewById(R.id.checkbox_wallet);
            // The checkbox appears only when additional payment is needed and the balance is
            // neither empty nor "0.00". For example, a balance of "0.00" hides it even when extra
            // payment is needed.
            checker.setVisibility(walletModel.isAdditionalPaymentNeeded() && !walletModel.getBalance().equalsIgnoreCase("")
                    && !walletModel.getBalance().equalsIgnoreCase("0.00") ? View.VISIBLE : View.GONE);
            checker.setChecked(walletModel.isSelected());
            // Checking an unselected wallet is refused when the wallet is not allowed as a payment
            // method, or when digital items exist and errors are present. In either case the box
            // is unchecked again and no selection is made. Tapping a selected wallet deselects it.
            checker.setOnClickListener(v -> {
                Callback.onClick_enter(v);
                try {
                    if(!walletModel.isSelected()){
                        if (!walletModel.isAllowedAsPaymentMethod()) {
                            getParentInterface().showErrorWalletByDilisa(false);
                            checker.setChecked(false);
                            return;
                        }
                        if (walletModel.isExistDigital() && walletModel.getErrors()!=null && walletModel.getErrors().size()>0) {
                            getParentInterface().showWarningWalletByDigitalArticles(false, walletModel.getErrors().get(0));
                            checker.setChecked(false);
                            return;
                        }
                        getParentInterface().onWalletSelectPayment();
                    }else{
                        getParentInterface().onWalletDeselectPayment();
                    }
                } finally {
                    Callback.onClick_exit();
                }
            });
            RadioButton radioCheckbox =  viewWallet.findViewById(R.id.radio_wallet);

            // The radio shows only when no additional payment is needed and the checkbox only when
            // it is needed, so at most one is visible. A default wallet gets no radio listener.
            // Unlike the checkbox, the radio skips the allowed-as-payment check.
            radioCheckbox.setVisibility(!walletModel.isAdditionalPaymentNeeded() ? View.VISIBLE:View.GONE);
            radioCheckbox.setOnClickListener(walletModel.isDefault() ? null:v -> {
                Callback.onClick_enter(v);
                try {
                    if(!walletModel.isSelected()){
                        if (walletModel.isExistDigital() && walletModel.getErrors()!=null && walletModel.getErrors().size()>0) {
                            getParentInterface().showWarningWalletByDigitalArticles(false, walletModel.getErrors().get(0));
                            radioCheckbox.setChecked(false);
                            return;
                        }
                        getParentInterface().onWalletSelectPayment();
                    }else{
                        getParentInterface().onWalletDeselectPayment();
                    }
                } finally {
                    Callback.onClick_exit();
                }
            });

            // For the only-wallet holder, the card container and the unavailable notice appear
            // only when onlyWallet is true and extra payment is needed; otherwise
            // showWarningWallet(false) is called. The checkbox is hidden in both cases.
            if(holderData instanceof OnlyWalletHolder){
                OnlyWalletHolder holder = (OnlyWalletHolder)holderData;
                holder.getCardContainer().setVisibility((onlyWallet && walletModel.isAdditionalPaymentNeeded())?View.VISIBLE:View.GONE);
                if(onlyWallet && walletModel.isAdditionalPaymentNeeded())
                    getParentInterface().showErrorAlertNotification(getView().getResources().getString(R.string.wallet_no_available));
                else
                    getParentInterface().showWarningWallet(false);
                checker.setVisibility(View.GONE);
            }

            // An empty balance hides both controls and passes the first wallet error, or "", to
            // showErrorWallet. With a balance and a selected wallet, the digital-items warning
            // takes precedence over the Dilisa error.
            if(walletModel.getBalance().equalsIgnoreCase("")){
                checker.setVisibility(View.GONE);
                radioCheckbox.setVisibility(View.GONE);
                //process for error message
                getParentInterface().showErrorWallet(walletModel.getErrors()!=null && walletModel.getErrors().size()>0 ? walletModel.getErrors().get(0) :"",false);
            }else{
                if(walletModel.isSelected() && walletModel.isExistDigital() && walletModel.getErrors()!=null && walletModel.getErrors().size()>0) {
                    getParentInterface().showWarningWalletByDigitalArticles(false, walletModel.getErrors().get(0));
                }else if(walletModel.isSelected() && walletModel.isCardDilisa() && walletModel.isAdditionalPaymentNeeded()){
                    getParentInterface().showErrorWalletByDilisa(false);
                }
            }

            // "$" and "," are stripped before parsing; for example, "$1,234.50" becomes 1234.50
            // and Toolbox formats it again. Any other non-numeric text makes Double.valueOf throw
            // NumberFormatException.
            detailWallet.setText(walletModel.getBalance().isEmpty()?"--":Toolbox.formatToCurrency(Double.valueOf(walletModel.getBalance().replace("$", "").replace(",", ""))));
            arrowButton.setVisibility(View.VISIBLE);

            // When points payment is enabled, the wallet controls and texts are disabled while
            // points are selected and enabled while they are not.
            if (dataModel.getModelPointBbva().getPointsPaymentMethodEnabled()) {
                checker.setEnabled(!dataModel.getModelPointBbva().isSelected());
                radioCheckbox.setEnabled(!dataModel.getModelPointBbva().isSelected());
                detailWallet.setEnabled(!dataModel.getModelPointBbva().isSelected());
                titleWallet.setEnabled(!dataModel.getModelPointBbva().isSelected());
            }

        }else{
            viewWallet.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing until a PayPal holder has been built; after that, it forwards to the last one
     * built.
     */
    public void onPromotionSelectResetPaypal(PaymentMethodCheckoutModel paymentMethodModel){
        if(paypalHolder!=null){
            paypalHolder.onPromotionChange(paymentMethodModel);
        }
    }

    /**
     * Only an ExternalCardHolder receives the preselected card; a null model or any other holder
     * is ignored.
     */
    public void setCardSelected(CardStep2Model cardStep2Model,AbstractHolder holderData){
        if(cardStep2Model != null && holderData instanceof ExternalCardHolder){
            ((ExternalCardHolder)holderData).setCardSelected(cardStep2Model);
        }
    }

}

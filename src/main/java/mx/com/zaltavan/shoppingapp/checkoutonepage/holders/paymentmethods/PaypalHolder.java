/*
 * Renders the PayPal payment option and, in the new PayPal flow, the financing (months) selector.
 * bind stores the model and wires both the method label and the change link to report "paypal" to
 * the checkout view. It then calls initPaypalValues to decide what to show. With a single finance
 * option, that option is preselected and applied at once; otherwise a placeholder prompt is shown
 * and the user picks through a dialog. promotionSelected carries the current choice between the
 * button, the dialog and the parent view. onPromotionChange reruns the same setup with a fresh
 * model.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.holders.paymentmethods;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dynatrace.android.callback.Callback;

import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.PayPalFinanceOption;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkoutonepage.IOnePageCheckoutView;
import mx.com.zaltavan.shoppingapp.checkoutonepage.holders.AbstractHolder;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.PaymentMethodCheckoutModel;
import mx.com.zaltavan.shoppingapp.checkoutonepage.promotions.PromotionsPaypalDialog;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;

public class PaypalHolder  extends AbstractHolder<PaymentMethodCheckoutModel, IOnePageCheckoutView> {
    private TextView btnMonths;
    private TextView change;
    private TextView lblInfoMonths;
    /**
     * Holds the current promotion text. It is passed into the dialog to mark the chosen row and
     * pushed to the parent view.
     */
    private String promotionSelected;
    /**
     * Holds the last model from bind or onPromotionChange. Every helper reads it, so it must be
     * set before initPaypalValues runs.
     */
    private PaymentMethodCheckoutModel paymentMethodCheckoutModel;
    private TextView cardPaypalPaymentMethod;

    public PaypalHolder(View view, IOnePageCheckoutView parentInterface) {
        super(view, parentInterface);


    }

    @Override
    public void initView(View view) {
        if (view == null) return;

        cardPaypalPaymentMethod = view.findViewById(R.id.text_paymal_payment_method);
        change = view.findViewById(R.id.change);
        lblInfoMonths = view.findViewById(R.id.lbl_info_months);
        btnMonths = view.findViewById(R.id.btn_months);
        // Seeds promotionSelected with the layout's default button text before any model is bound.
        promotionSelected = btnMonths.getText().toString();


    }

    /**
     * With exactly one finance option, that option is shown and applied without asking. With null
     * or several options, the button shows the dropdown prompt and promotionSelected equals it,
     * which the option rows use to highlight the first entry.
     */
    private void setSinglePromotion(){
        if (( paymentMethodCheckoutModel.getPaypalFinanceOptions() != null) && (paymentMethodCheckoutModel.getPaypalFinanceOptions().size() == 1)){
            btnMonths.setBackground(ContextCompat.getDrawable(getView().getContext(), R.drawable.gray_border));
            // getQuantityString uses the finance term both to pick the plural form and as its
            // format argument. For example, a term of 6 yields the plural text containing 6,
            // followed by the formatted amount and the promotions label.
            String option = AppContext.getInstance().getCurrentActivity().getResources().getQuantityString(R.plurals.opc_promotion_paypal, paymentMethodCheckoutModel.getPaypalFinanceOptions().get(0).getFinanceTerm(), paymentMethodCheckoutModel.getPaypalFinanceOptions().get(0).getFinanceTerm()) + " " +
                    UiUtils.cashFormat(paymentMethodCheckoutModel.getPaypalFinanceOptions().get(0).getFinanceAmount()) + " " + AppContext.getInstance().getCurrentActivity().getResources().getString(R.string.opc_lbl_promotions_paypal);
            btnMonths.setText(option);
            // Keeps all but the last 11 characters of the button text. The text must be at least
            // that long, or substring throws.
            promotionSelected = btnMonths.getText().toString().substring(0,btnMonths.getText().toString().length() - 11);
            PayPalFinanceOption paypalFinanceOption = paymentMethodCheckoutModel.getPaypalFinanceOptions().get(0);
            // The lone option is applied to the order immediately, with no tap from the user.
            getParentInterface().applyPayPalPromotion(paypalFinanceOption);

        }else{
            btnMonths.setText(AppContext.getInstance().getCurrentActivity().getResources().getString(R.string.opc_lbl_dropdown_paypal));
            promotionSelected = btnMonths.getText().toString();
        }
    }

    @Override
    public void bind(PaymentMethodCheckoutModel paymentMethodCheckoutModel) {
        this.paymentMethodCheckoutModel = paymentMethodCheckoutModel;
        cardPaypalPaymentMethod.setOnClickListener(getClickListener());
        change.setOnClickListener(getClickListener());
        initPaypalValues();
    }

    @Override
    public void hintError(boolean error) {
        // When there is no error the background is removed entirely, unlike hintErrorPayPal, which
        // restores the gray border.
        Drawable stroke = error? getView().getResources().getDrawable(R.drawable.red_border) :null;
        cardPaypalPaymentMethod.setBackground(stroke);
    }

    @Override
    public void hintErrorPayPal(boolean error) {
        Drawable stroke = error? getView().getResources().getDrawable(R.drawable.red_border) :getView().getResources().getDrawable(R.drawable.gray_border);
        btnMonths.setBackground(stroke);
    }

    private View.OnClickListener getClickListener() {
        return view -> {
            Callback.onClick_enter(view);
            try {
                if (getParentInterface() != null) {
                    if (AppContext.getInstance().getGlobalParams().get("expressCheckout")!=null &&
                            (boolean)AppContext.getInstance().getGlobalParams().get("expressCheckout")){
                        AppContext.getInstance().getGlobalParams().put("expressCheckoutNavigation", true);
                    }
                    getParentInterface().onPaymentMethodClickListener("paypal");
                }
            } finally {
                Callback.onClick_exit();
            }
        };
    }

    /**
     * Opens the promotions dialog with the current choice. Its callback returns the picked label
     * and that label's index in the model's finance option list.
     */
    private View.OnClickListener getClickListenerPromotionsPayPal() {
        return view -> {
            Callback.onClick_enter(view);
            try {
                if (getParentInterface() != null) {
                    PromotionsPaypalDialog.createPromotionsDialog(AppContext.getInstance().getCurrentActivity(), "PromotionsPayPalDialog",
                            promotionSelected, paymentMethodCheckoutModel, true, (promotionSelect, position) -> {
                                ((IOnePageCheckoutView)getParentInterface()).setSelectedPromotionPayPal(promotionSelect);
                                btnMonths.setBackground(ContextCompat.getDrawable(getView().getContext(), R.drawable.gray_border));
                                String option = promotionSelect + " " + AppContext.getInstance().getCurrentActivity().getResources().getString(R.string.opc_lbl_promotions_paypal);
                                btnMonths.setText(option);
                                // Trims the text the same way as setSinglePromotion, so the stored
                                // value has the same form on both paths.
                                promotionSelected = btnMonths.getText().toString().substring(0,btnMonths.getText().toString().length() - 11);
                                // position indexes the model's finance options, so the dialog's
                                // row order must match that list.
                                PayPalFinanceOption paypalFinanceOption = paymentMethodCheckoutModel.getPaypalFinanceOptions().get(position);
                                ((IOnePageCheckoutView)getParentInterface()).applyPayPalPromotion(paypalFinanceOption);
                            });
                }
            } finally {
                Callback.onClick_exit();
            }
        };
    }


    private void initPaypalValues(){
        // All three conditions are needed to show the selector. If the remote flag is off, the
        // details are missing or the first name is empty, the label is cleared and the months
        // controls are hidden.
        if( FirebaseManager.getInstance().isNewPaypal() && paymentMethodCheckoutModel.getPaypalDetails() != null &&
                !TextUtils.isEmpty(paymentMethodCheckoutModel.getPaypalDetails().getPaypalFirstName())){
            // Runs before the parent is told the selection below, so promotionSelected already
            // holds a lone option or the prompt.
            setSinglePromotion();
            cardPaypalPaymentMethod.setText(paymentMethodCheckoutModel.getPaypalDetails().getPaypalFirstName() + " " +
                    paymentMethodCheckoutModel.getPaypalDetails().getPaypalLastName());
            lblInfoMonths.setVisibility(View.VISIBLE);
            btnMonths.setVisibility(View.VISIBLE);
            btnMonths.setOnClickListener(getClickListenerPromotionsPayPal());
            // Sends the current text, which is the dropdown prompt when no promotion has been
            // chosen.
            getParentInterface().setSelectedPromotionPayPal(promotionSelected);
        } else {
            cardPaypalPaymentMethod.setText("");
            lblInfoMonths.setVisibility(View.GONE);
            btnMonths.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the model and redraws the view. Because setSinglePromotion runs again, a lone
     * option is reapplied on every call.
     */
    public void onPromotionChange(PaymentMethodCheckoutModel paymentMethodCheckoutModel){
        this.paymentMethodCheckoutModel = paymentMethodCheckoutModel;
        initPaypalValues();
    }
}

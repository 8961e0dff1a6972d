/*
 * Renders the cash/SPEI payment option row in the one-page checkout. initView looks up the child
 * views once. bind fills them from a PaymentMethodCheckoutModel and shows the expiry notice and
 * separator only when the model carries an expiry message. Tapping the payment name or the change
 * link runs one shared listener, which may set an express-checkout navigation flag and then asks
 * the parent view to switch payment method. hintError toggles a red border on the card container,
 * and initView must run before bind or hintError because both use the fields it fills.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.holders.paymentmethods;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dynatrace.android.callback.Callback;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkoutonepage.IOnePageCheckoutView;
import mx.com.zaltavan.shoppingapp.checkoutonepage.holders.AbstractHolder;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.PaymentMethodCheckoutModel;
import mx.com.zaltavan.shoppingapp.common.AppContext;

public class CashSpeiHolder extends AbstractHolder<PaymentMethodCheckoutModel, IOnePageCheckoutView> {
    private TextView textCashPayment;
    private TextView textAboutDatePayment;
    private TextView textAboutPayment;
    private View separator;
    private TextView change;
    private ConstraintLayout cardCashContainer;

    public CashSpeiHolder(View view, IOnePageCheckoutView parentInterface) {
        super(view, parentInterface);
    }

    @Override
    public void initView(View view) {
        // With a null view nothing is looked up and every field stays null.
        if (view == null) return;
        cardCashContainer = view.findViewById(R.id.container_constraint_cash_payment);
        textCashPayment = view.findViewById(R.id.text_cash_payment);
        textAboutDatePayment = view.findViewById(R.id.text_about_date_payment);
        textAboutPayment = view.findViewById(R.id.text_about_payment);
        separator = view.findViewById(R.id.view_separator);
        change = view.findViewById(R.id.change);
    }

    @Override
    public void bind(PaymentMethodCheckoutModel model) {
        textCashPayment.setText(model.getPaymentName());
        // TextUtils.isEmpty treats both null and an empty string as empty, so either case hides
        // all three expiry-related views.
        if (!TextUtils.isEmpty(model.getExpiryMessage())) {
            textAboutDatePayment.setText(getSpannableAboutDateString(model.getExpiryMessage()));
            textAboutPayment.setText(getSpannableAboutString());
            // The commission text is filled here but stays hidden in both branches; only the date
            // notice and the separator become visible.
            textAboutPayment.setVisibility(View.GONE);
            textAboutDatePayment.setVisibility(View.VISIBLE);
            separator.setVisibility(View.VISIBLE);
        } else {
            textAboutDatePayment.setVisibility(View.GONE);
            textAboutPayment.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
        }
        // Each call builds a fresh listener, so the two views get separate instances with
        // identical behaviour.
        textCashPayment.setOnClickListener(getOnClickListener());
        change.setOnClickListener(getOnClickListener());
    }

    @Override
    public void hintErrorPayPal(boolean isEnabled) {
        //No-op method
    }

    @Override
    public void hintError(boolean isEnabled) {
        // Passing null removes the background entirely, so clearing the error also drops any
        // background the layout had set.
        cardCashContainer.setBackground(isEnabled ? getView().getResources().getDrawable(R.drawable.red_border) : null);
    }


    /**
     * This method is intended to set the onClickListener of the cash payment option
     *
     * @return {@link View.OnClickListener} onClickListener with behavior of change payment method
     */
    private View.OnClickListener getOnClickListener() {
        return v -> {
           // The enter/exit pair brackets the click for user-action monitoring, and the finally
           // makes sure exit runs even if the parent call throws.
           Callback.onClick_enter(v);
           try {
                if (getParentInterface() != null) {
                    //Set boolean request value
                    if (AppContext.getInstance().getGlobalParams().get("expressCheckout") != null) {
                        if ((boolean) AppContext.getInstance().getGlobalParams().get("expressCheckout")) {
                            AppContext.getInstance().getGlobalParams().put("expressCheckoutNavigation", true);
                        }
                    }
                    // The parent receives a fixed identifier naming this payment method, not the
                    // model.
                    getParentInterface().onPaymentMethodClickListener("CIEBancomer");
                }
           } finally {
                Callback.onClick_exit();
           }
        };
    }

    private SpannableString getSpannableAboutDateString(String date) {
        String finalString = getView().getContext().getString(R.string.string_important) + " " + date;
        SpannableString spannableString = new SpannableString(finalString);
        // Red bold styling covers a fixed range of the first 11 characters (end index exclusive)
        // of label plus space plus date. EXCLUSIVE_INCLUSIVE also styles text inserted at the
        // span's end.
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, 11, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 11, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    private SpannableString getSpannableAboutString() {
        String finalString = getView().getContext().getString(R.string.text_onepage_about_payment_comission);
        SpannableString spannableString = new SpannableString(finalString);
        // Bold covers characters 19 through 39 of the resource string, so the offsets depend on
        // that string's exact wording.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 19, 40, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }
}

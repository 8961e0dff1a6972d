/*
 * Binds the PayPal row in the checkout payment list. A remote flag read once in the constructor
 * decides whether the extended views are looked up and used: the subtitle, account name and email,
 * unsubscribe link and description. When the flag is off those fields stay null, and every use of
 * them sits behind the same flag. loadInfo fills the default badge and the overflow menu from the
 * model's option list. A menu tap maps the clicked index back into that same list and sends the
 * option id to the adapter listener.
 */
package mx.com.zaltavan.shoppingapp.common.holders.checkout.step2;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.PayPalDetails;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.UnsubscribePayPalAccountDialog;
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.adapters.PaymentsPaypalAdapter;
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.model.PaymentsModel;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.uicomponents.menumoreview.MenuMoreView;
import mx.com.zaltavan.uicomponents.menumoreview.model.MenuMoreItem;

public class PaymentsPaypalHolder extends RecyclerView.ViewHolder {

    private TextView tvDefaultCard;
    private MenuMoreView menuMoreView;
    private PaymentsModel model;

    private PaymentsPaypalAdapter.OnClickOnCard listener;
    private TextView tvSubtitle;
    private TextView tvNameAndEmail;
    private TextView tvUnsubscribe;
    private TextView paypalDescription;

    private boolean isNewPayPal;

    public PaymentsPaypalHolder(@NonNull View itemView, PaymentsPaypalAdapter.OnClickOnCard listener) {
        super(itemView);
        this.listener = listener;
        // Read per holder at creation, so a later change to the flag does not affect holders that
        // already exist.
        isNewPayPal = FirebaseManager.getInstance().isNewPaypal();
        initViews(itemView);

        setListeners();
    }

    private void initViews(View itemView) {
        menuMoreView = itemView.findViewById(R.id.paypal_menu);
        tvDefaultCard = itemView.findViewById(R.id.tv_default_paypal);
        if (isNewPayPal) {
            tvSubtitle = itemView.findViewById(R.id.paypal_subtitle);
            // The subtitle is set once here, not on each bind.
            tvSubtitle.setText(getSpannableSubtitle());
            tvNameAndEmail = itemView.findViewById(R.id.paypal_name_email);
            tvUnsubscribe = itemView.findViewById(R.id.paypal_unsubscribe);
            paypalDescription = itemView.findViewById(R.id.paypal_description);
        }
    }

    /**
     * The whole string gets one color, and then characters 7 up to 26 (end exclusive) are made
     * bold in a second color. The string must be at least 26 characters long, or setSpan throws.
     * Resources come from AppContext's current activity.
     */
    public static Spannable getSpannableSubtitle() {
        String subtitleWithDescount = AppContext.getInstance().getCurrentActivity().getResources().getString(R.string.cs2_descount_subtitle);
        Spannable wordtoSpan = new SpannableString(subtitleWithDescount);

        wordtoSpan.setSpan(new ForegroundColorSpan(AppContext.getInstance().getCurrentActivity().getResources().getColor(R.color.blue_paypal)), 0, subtitleWithDescount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), 7, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordtoSpan.setSpan(new ForegroundColorSpan(AppContext.getInstance().getCurrentActivity().getResources().getColor(R.color.dark_blue_paypal)), 7, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return wordtoSpan;
    }

    /**
     * Bolds the first fullName.length() characters and the last email.length() characters, so the
     * label must begin with the name and end with the email. For a 30-character label and a
     * 12-character email, characters 18 to 30 are bold. An empty name adds a zero-length span,
     * which has no visible effect.
     */
    public static Spannable getSpannableLabelNameAndEmail(String fullName, String email, String labelNameAndEmail) {
        Spannable labelToSpan = new SpannableString(labelNameAndEmail);

        labelToSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, fullName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        labelToSpan.setSpan(new StyleSpan(Typeface.BOLD), labelNameAndEmail.length() - email.length(), labelNameAndEmail.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return labelToSpan;
    }

    private void setListeners() {
        menuMoreView.setListener(new MenuMoreView.Listener() {
            @Override
            public void onMenuItemClick(@NotNull MenuMoreView menuMoreView, @NotNull MenuMoreItem menuMoreItem, int i) {
                // Only the clicked position is used; clickOption resolves it against the model.
                clickOption(i);
            }
        });

        if (isNewPayPal) {
            tvUnsubscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UnsubscribePayPalAccountDialog.createUnsubscribePayPalDialog(AppContext.getInstance().getCurrentActivity(), "UnsubscribePayPalAccountDialog", new UnsubscribePayPalAccountDialog.OnClickUnsubscribeAccount() {
                        @Override
                        public void onClickUnsubscribeAccount(boolean isUnsubscribeAccount, String message) {
                            // When the user confirms, the account rows are hidden at once. The
                            // result and message are forwarded to the listener in either case.
                            if (isUnsubscribeAccount) {
                                tvNameAndEmail.setVisibility(View.GONE);
                                tvUnsubscribe.setVisibility(View.GONE);
                            }
                            listener.onClickUnsubscribeAccount(isUnsubscribeAccount, message);
                        }
                    });
                }
            });
        }
    }

    public void loadInfo(PaymentsModel model, PayPalDetails paypalData) {
        // A null model skips the badge and the menu, but the extended block below still runs.
        if (model != null) {
            this.model = model;
            tvDefaultCard.setVisibility(this.model.isPaypalDefault() ? View.VISIBLE : View.GONE);

            // A null or empty option list leaves the menu as it was. The labels keep the list's
            // order, and clickOption depends on that order to map an index back to an option.
            if (this.model.getOptionsPaypal() != null && !this.model.getOptionsPaypal().isEmpty()) {
                String[] myStringArray = new String[this.model.getOptionsPaypal().size()];
                for (int i = 0; i < this.model.getOptionsPaypal().size(); i++) {
                    myStringArray[i] = this.model.getOptionsPaypal().get(i).getOption();
                }
                menuMoreView.setSimpleMenuItems(myStringArray);
            }
        }
        if (isNewPayPal) {
            String rawDescription = FirebaseManager.getInstance().getLblPayPal();
            // The description comes from the remote flag source and is rendered as legacy-mode
            // HTML on every bind.
            paypalDescription.setText(HtmlCompat.fromHtml(rawDescription, HtmlCompat.FROM_HTML_MODE_LEGACY));
            // The account rows appear only when there is an email. A missing first name becomes an
            // empty string, both for the formatter and for the span.
            if (paypalData != null && paypalData.getPaypalEmail() != null) {
                String firstName = paypalData.getPaypalFirstName() != null ? paypalData.getPaypalFirstName() : "";
                tvNameAndEmail.setText(getSpannableLabelNameAndEmail(firstName, paypalData.getPaypalEmail(), itemView.getContext()
                        .getString(R.string.paypal_formatter_name_email, firstName, paypalData.getPaypalEmail())));
                tvNameAndEmail.setVisibility(View.VISIBLE);
                tvUnsubscribe.setVisibility(View.VISIBLE);
            } else {
                tvNameAndEmail.setVisibility(View.GONE);
                tvUnsubscribe.setVisibility(View.GONE);
            }
        }

    }

    private void clickOption(int i) {
        // Taps made before a model is bound, or with an index outside the option list, are
        // ignored.
        if (listener != null && model != null && model.getOptionsPaypal() != null
                && i >= 0 && i < model.getOptionsPaypal().size()) {
            listener.onClickSelectorMenu(model.getOptionsPaypal().get(i).getIdOption());
        }
    }

}

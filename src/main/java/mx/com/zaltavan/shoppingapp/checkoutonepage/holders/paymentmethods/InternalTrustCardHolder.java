/*
 * Shows a saved trust card as a checkout payment option without a CVV field. bind sets the card
 * label and block notices using the same rules as InternalCardHolder. It also handles an optional
 * BBVA points checkbox, a virtual-card badge and a detail panel for MEC or sodexo cards. initView
 * must run first because bind uses its views directly. Errors are shown as a red border on the
 * card label, and hintErrorMinipayments turns the detail panel into a red alert.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.holders.paymentmethods;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.common.base.Strings;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkoutonepage.IOnePageCheckoutView;
import mx.com.zaltavan.shoppingapp.checkoutonepage.holders.AbstractHolder;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.MiniPayments;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.PaymentMethodCheckoutModel;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.blockcodes.CardBlockCode;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.LiverpoolFormUtils;
import mx.com.zaltavan.shoppingapp.utils.CheckoutUtilities;

public class InternalTrustCardHolder extends AbstractHolder<PaymentMethodCheckoutModel, IOnePageCheckoutView> implements MiniPayments {

    private final IOnePageCheckoutView parent;
    private TextView textPaymentMethod;
    private TextView change;
    /**
     * Stored by bind so the blocked-card click handler reports the latest bound model.
     */
    private PaymentMethodCheckoutModel paymentMethodCheckoutModel;
    private TextView tvCardOff;
    private TextView tvCardBlocked;
    private TextView tvCardVirtual;
    private ConstraintLayout constraintLayoutBlocks;
    private ConstraintLayout clPointsBbva;
    private TextView tvPointBbvaDescription;
    private CheckBox cbBbvaPoint;
    private ConstraintLayout clMecDetail;
    private ImageView ivInfo;
    private TextView tvInfo;

    public InternalTrustCardHolder(View itemView, IOnePageCheckoutView parent) {
        super(itemView, parent);
        this.parent = parent;
    }

    @Override
    public void initView(View view) {
        if (view == null)
            return;
        textPaymentMethod = view.findViewById(R.id.text_trust_card);
        change = view.findViewById(R.id.change);
        constraintLayoutBlocks = view.findViewById(R.id.container_block_codes);
        clMecDetail = view.findViewById(R.id.cl_mec_details);
        tvCardOff = view.findViewById(R.id.tv_card_off);
        tvCardVirtual = view.findViewById(R.id.tv_card_virtual);
        tvCardOff.setOnClickListener(v -> CheckoutUtilities.showTooltipBallon().showAtCenter(tvCardOff));

        tvCardBlocked = view.findViewById(R.id.tv_card_blocked);
        tvCardBlocked = view.findViewById(R.id.tv_card_blocked);
        clPointsBbva = view.findViewById(R.id.constraint_points_bbva);
        tvPointBbvaDescription = view.findViewById(R.id.tv_point_bbva_detail);
        cbBbvaPoint = view.findViewById(R.id.checkbox_point_bbva);
        ivInfo = view.findViewById(R.id.iv_info);
        tvInfo = view.findViewById(R.id.tv_mec_info);

        // The model is read at click time; before the first bind it is still null.
        tvCardBlocked.setOnClickListener(v -> parent.onClickCardBlockedMoreInfo(paymentMethodCheckoutModel));

        tvCardVirtual.setOnClickListener(v -> CheckoutUtilities.showTooltipBallonVirtual().showAtCenter(tvCardVirtual));
    }

    @Override
    public void bind(PaymentMethodCheckoutModel models) {
        paymentMethodCheckoutModel = models;
        // Only the change link navigates here; the card area itself gets no click listener.
        change.setOnClickListener(getOnClickListener());
        // Shows the block section when the status is explicitly false or block codes are present.
        // Codes take priority: off, then blocked; with no codes the off notice shows.
        if ((models.getLpCardStatus() != null && !models.getLpCardStatus())
                || (models.getVplCardData() != null && !Strings.isNullOrEmpty(models.getVplCardData().getBlockCodes()))) {
            LiverpoolFormUtils.setCardNameAndImage(textPaymentMethod, models.getCardNumber(), models.getCardType(), models.getPaymentName(), true, models.getCreditCardImageURL());
            constraintLayoutBlocks.setVisibility(View.VISIBLE);
            tvCardOff.setVisibility(View.GONE);
            tvCardBlocked.setVisibility(View.GONE);
            if (models.getVplCardData() != null && !Strings.isNullOrEmpty(models.getVplCardData().getBlockCodes())) {
                if (CardBlockCode.isCardOff(models.getVplCardData().getBlockCodes())) {
                    tvCardOff.setVisibility(View.VISIBLE);
                } else if (CardBlockCode.isCardBlocked(models.getVplCardData().getBlockCodes())) {
                    tvCardBlocked.setVisibility(View.VISIBLE);
                    tvCardBlocked.setText(LiverpoolFormUtils.getTextCardBlocked(tvCardBlocked));
                }
            } else {
                tvCardOff.setVisibility(View.VISIBLE);
            }
        } else {
            constraintLayoutBlocks.setVisibility(View.GONE);
            LiverpoolFormUtils.setCardNameAndImage(textPaymentMethod, models.getCardNumber(), models.getCardType(), models.getPaymentName(), false, models.getCreditCardImageURL());
        }

        // The points section is touched only when the enabled flag is non-null and
        // FirebaseManager's isEnablePuntosBBVA returns true. Otherwise clPointsBbva and the
        // checkbox keep whatever state the layout or an earlier bind left.
        if(models.getModelPointBbva().getPointsPaymentMethodEnabled() != null && FirebaseManager.getInstance().isEnablePuntosBBVA()) {
            clPointsBbva.setVisibility(models.getModelPointBbva().getPointsPaymentMethodEnabled() ? View.VISIBLE : View.GONE);
            cbBbvaPoint.setChecked(models.getModelPointBbva().isSelected());
            // The checked state is written into the model before validateWalletWithPointBbva runs,
            // so the parent sees the new choice. With no parent, the box toggles but the model is
            // left unchanged.
            cbBbvaPoint.setOnClickListener(v -> {
                if (getParentInterface() != null) {
                    models.getModelPointBbva().setSelected(cbBbvaPoint.isChecked());
                    getParentInterface().validateWalletWithPointBbva(models);
                }
            });
        }

        // With no card data, the badge keeps its earlier visibility.
        if(models.getVplCardData() != null) {
            if(models.getVplCardData().isVirtual) {
                tvCardVirtual.setVisibility(View.VISIBLE);
            } else {
                tvCardVirtual.setVisibility(View.GONE);
            }
        }

        // "MEC" is matched ignoring case, but "sodexo" is a case-sensitive substring. So "mec" or
        // "card_sodexo" shows the panel, while "Sodexo" does not.
        if(models.getCardType().equalsIgnoreCase("MEC") || models.getCardType().contains("sodexo")) {
            clMecDetail.setVisibility(View.VISIBLE);
        } else {
            clMecDetail.setVisibility(View.GONE);
        }
    }

    @Override
    public void hintError(boolean hasError) {
        // A null background removes any drawable from the label, not just the red border.
        if(hasError) {
            textPaymentMethod.setBackground(ContextCompat.getDrawable(this.getView().getContext(), R.drawable.red_border));
        } else {
            textPaymentMethod.setBackground(null);
        }
    }

    @Override
    public void hintErrorPayPal(boolean hasError) {

    }

    @Override
    public void hintErrorMinipayments() {
        // Reuses the detail panel as the alert, so it becomes visible even for card types whose
        // bind hid it. The parent's button is then disabled.
        clMecDetail.setVisibility(View.VISIBLE);
        clMecDetail.setBackgroundColor(ContextCompat.getColor(clMecDetail.getContext(), R.color.red_ffe6e6));
        ivInfo.setColorFilter(ContextCompat.getColor(ivInfo.getContext(), R.color.param_status_inactive));
        tvInfo.setTextColor(ContextCompat.getColor(tvInfo.getContext(), R.color.param_status_inactive));
        tvInfo.setText(R.string.alert_compra_minima);

        if (getParentInterface() != null) {
            getParentInterface().disableButton();
        }
    }

    /**
     * Sets expressCheckoutNavigation only when expressCheckout is stored as true; then the parent
     * is called with the "creditCard" key.
     */
    private View.OnClickListener getOnClickListener() {
        return v -> {
                if (getParentInterface() != null) {
                    final Boolean isExpressCheckout = (Boolean) AppContext.getInstance().getGlobalParams().get("expressCheckout");
                    if (isExpressCheckout != null && isExpressCheckout) {
                        AppContext.getInstance().getGlobalParams().put("expressCheckoutNavigation", Boolean.TRUE);
                    }
                    getParentInterface().onPaymentMethodClickListener("creditCard");
                }
        };
    }
}

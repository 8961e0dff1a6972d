/*
 * Builds one section block of the promotions dialog: a title, a type-specific header, item rows
 * and a disclaimer. The constructor inflates the layout and then runs four update steps in a fixed
 * order. The header step must come before the list step, because the external section's
 * description text view is found in the inflated header. The disclaimer click reads the listener
 * at click time, so setListener after construction still takes effect.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.dialog_promotions.view;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.util.CollectionUtils;

import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.EmiPromotion;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.pdp.dialog_promotions.dto.SectionPromoItem;
import mx.com.zaltavan.shoppingapp.browse.pdp.dialog_promotions.dto.SectionType;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;

public class PromotionSectionView extends LinearLayout {

    public interface PromotionSectionListener {
        void onDisclaimerClicked();
    }

    private PromotionSectionListener listener;
    private TextView tvTitle;
    private LinearLayout llHeader;
    private LinearLayout llPromotionList;
    private TextView tvDisclaimer;
    private TextView tvExternalPromoDescr;
    private final SectionPromoItem sectionPromoItem;


    public PromotionSectionView(SectionPromoItem sectionPromoItem) {
        super(AppContext.getInstance().getContext());
        this.sectionPromoItem = sectionPromoItem;
        init();
        updateUi();
    }

    public void setListener(PromotionSectionListener listener) {
        this.listener = listener;
    }

    private void init() {
        // The layout is inflated into this view, so the ids below resolve against it.
        AppContext.getInstance().getContext().getSystemService(LayoutInflater.class).inflate(R.layout.layout_promotion_section_view, this);
        tvTitle = findViewById(R.id.promotionSectionView_textView_title);
        llHeader = findViewById(R.id.promotionSection_linearLayout_header);
        llPromotionList = findViewById(R.id.promotionSection_linearLayout_promotionList);
        tvDisclaimer = findViewById(R.id.promotionItem_textView_disclaimer);
    }

    private void updateUi() {

        updateTitle();
        updateHeader();
        updatePromoList();
        updateDisclaimer();

    }

    /**
     * Each of the five section types has its own title string.
     */
    private void updateTitle() {
        switch (sectionPromoItem.getSectionType()) {
            case SMALL_PAYMENTS:
                tvTitle.setText(R.string.title_small_payments_promo);
                break;
            case INTERNAL_PROMO:
                tvTitle.setText(R.string.title_internal_promo);
                break;
            case EXTERNAL_PROMO:
                tvTitle.setText(R.string.title_external_promo);
                break;
            case CASH_PAY:
                tvTitle.setText(R.string.title_cash_pay);
                break;
            case OTHER_PROMO:
                tvTitle.setText(R.string.title_ohter_promo);
                break;
        }
    }


    /**
     * The default is the internal-cards header. It covers INTERNAL_PROMO, and also small payments
     * when the green-card switch is off.
     */
    private void updateHeader() {
        llHeader.removeAllViews();
        int layoutId = R.layout.layout_header_internal_cards;
        switch (sectionPromoItem.getSectionType()) {
            case SMALL_PAYMENTS:
                if (!FirebaseManager.getInstance().isMiniPagosGreenCard()) {
                    layoutId = R.layout.layout_header_internal_cards;
                } else {
                    layoutId = R.layout.layout_header_small_payments;
                }
                break;
            case EXTERNAL_PROMO:
                layoutId = R.layout.layout_header_external_cards;
                break;
            case CASH_PAY:
                layoutId = R.layout.layout_header_cash_pay;
                break;
            case OTHER_PROMO:
                layoutId = R.layout.layout_header_other_payments;
                break;
        }

        // The header is inflated without a parent and then added to the header container.
        View headerSection = AppContext.getInstance().getContext().getSystemService(LayoutInflater.class).inflate(layoutId, null);

        // The external description view is kept only for the external type. updatePromoList writes
        // to it.
        if (sectionPromoItem.getSectionType().equals(SectionType.EXTERNAL_PROMO)) {
            tvExternalPromoDescr = headerSection.findViewById(R.id.promotionHeaderSection_textview_description);
        }


        llHeader.addView(headerSection);

    }

    private void updatePromoList() {
        // Non-external sections get one row per item. Cash and other sections have empty lists, so
        // they show no rows.
        if (!sectionPromoItem.getSectionType().equals(SectionType.EXTERNAL_PROMO)) {
            llPromotionList.removeAllViews();
            for (EmiPromotion emiPromotion : sectionPromoItem.getPaymentItems()) {
                llPromotionList.addView(new PromotionItemView(emiPromotion));
            }
        } else {
            // External sections show no rows. The first item's months fill the header text only
            // when they are positive. Example: 12 months formats the payments string with 12; 0
            // leaves the header text untouched.
            if (!CollectionUtils.isEmpty(sectionPromoItem.getPaymentItems()) && !sectionPromoItem.getPaymentItems().isEmpty() && sectionPromoItem.getPaymentItems().get(0).getMonths() > 0) {
                tvExternalPromoDescr.setText(String.format(Utilities.getString(R.string.payments_number), sectionPromoItem.getPaymentItems().get(0).getMonths()));
            }
        }

    }


    /**
     * The disclaimer is visible by default, and only the external type hides it.
     */
    private void updateDisclaimer() {
        tvDisclaimer.setVisibility(View.VISIBLE);

        switch (sectionPromoItem.getSectionType()) {
            case SMALL_PAYMENTS:
                String smallPaymentsDisclaimer = Utilities.getString(R.string.small_payments_disclaimer);
                SpannableStringBuilder ssb = new SpannableStringBuilder(smallPaymentsDisclaimer);
                // Underline and color cover the text after the last ". ". Example: if that match
                // is at index 40, the spans run from 42 to the end.
                int indexOfLink = smallPaymentsDisclaimer.lastIndexOf(". ");
                UnderlineSpan underlineSpan = new UnderlineSpan();
                ssb.setSpan(underlineSpan, indexOfLink + 2, smallPaymentsDisclaimer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppContext.getInstance().getContext(), R.color.zaltavan)), indexOfLink + 2, smallPaymentsDisclaimer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvDisclaimer.setText(ssb);

                // Only small payments set a click handler. With no listener the click does
                // nothing.
                tvDisclaimer.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onDisclaimerClicked();
                    }
                });


                break;
            case INTERNAL_PROMO:
                tvDisclaimer.setText(R.string.internal_promo_disclaimer);
                break;
            case EXTERNAL_PROMO:
                tvDisclaimer.setVisibility(View.GONE);
                break;
            case CASH_PAY:
                tvDisclaimer.setText(R.string.cash_pay_disclaimer);
                break;
            case OTHER_PROMO:
                tvDisclaimer.setText(R.string.ohter_promo_disclaimer);
                break;
        }

    }


}

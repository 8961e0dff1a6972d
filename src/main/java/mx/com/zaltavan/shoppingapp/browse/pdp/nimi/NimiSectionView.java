/*
 * Custom layout for the interest-free promotions entry on the product page. The constructor
 * inflates the layout, underlines the promotion label and builds the terms dialog. updateModel
 * then runs the model through EmiPromotionsProcessor, builds the promotions dialog from its items
 * and chooses which of two views to show. Tapping the container opens the promotions dialog, and
 * that dialog's disclaimer callback opens the terms dialog, so the two dialogs are chained through
 * the callback field.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.nimi;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.pdp.dialog_promotions.dto.EmiPromotionsProcessor;
import mx.com.zaltavan.shoppingapp.browse.pdp.dialog_promotions.view.MonthsInterestFreePromotionsDialog;
import mx.com.zaltavan.shoppingapp.browse.pdp.dialog_promotions.view.PromotionSectionView;
import mx.com.zaltavan.shoppingapp.browse.pdp.dialog_promotions.view.TermsNConditionsPromotions;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;

public class NimiSectionView extends ConstraintLayout {

    private TextView tvPromotion;
    private TextView tvPromoDescription;
    private View vNimiContainer;

    private MonthsInterestFreePromotionsDialog dialog;
    private TermsNConditionsPromotions dialogConditions;

    /**
     * Kept as a field so every dialog built in updateModel reports to the same listener; it uses
     * dialogConditions, which init creates.
     */
    private PromotionSectionView.PromotionSectionListener callback = new PromotionSectionView.PromotionSectionListener() {
        @Override
        public void onDisclaimerClicked() {
            dialogConditions.show();
        }
    };

    public NimiSectionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_nimi_section_view, this, true);

        tvPromotion = findViewById(R.id.tv_nimiSection_promotions);
        // The OR keeps the flags already set and adds only underlining.
        tvPromotion.setPaintFlags(tvPromotion.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvPromoDescription = findViewById(R.id.tv_nimiSection_nimiPromotions);
        vNimiContainer = findViewById(R.id.cl_nimiSection_container);

        // This handler shows the dialog that updateModel creates, so updateModel has to run before
        // the container can be tapped.
        vNimiContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });

        dialogConditions = new TermsNConditionsPromotions(FirebaseManager.getInstance().isUrlTermsMinipagos());
    }

    public void updateModel(NimiSectionModel nimiModel) {
        FirebaseManager firebase = FirebaseManager.getInstance();
        // When the remote flag is off, the whole view is hidden and no dialog is built or
        // replaced.
        if (!firebase.isEmiPromotionEnabled()) {
            setVisibility(GONE);
            return;
        }

        EmiPromotionsProcessor processor = new EmiPromotionsProcessor(nimiModel);

        dialog = new MonthsInterestFreePromotionsDialog(processor.getSectionPromoItemList());
        dialog.setListener(callback);

        updateUI(processor.getEmiPromotionLink());
    }

    /**
     * The two views are shown in turn: with a non-empty link, the container shows the link and the
     * underlined label is hidden; with null or empty, the container is hidden and the label is
     * shown.
     */
    private void updateUI(String emiPromotionLink) {
        vNimiContainer.setVisibility(!TextUtils.isEmpty(emiPromotionLink) ? VISIBLE : GONE);

        tvPromoDescription.setText(emiPromotionLink);
        tvPromotion.setVisibility(TextUtils.isEmpty(emiPromotionLink) ? VISIBLE : GONE);
    }

    /**
     * The listener goes only to the underlined label, which is visible only when there is no
     * promotion link.
     */
    public void setListener(OnClickListener listener) {
        tvPromotion.setOnClickListener(listener);
    }
}

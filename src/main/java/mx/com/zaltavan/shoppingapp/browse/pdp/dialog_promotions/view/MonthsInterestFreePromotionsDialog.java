/*
 * Bottom sheet that shows a given list of SectionPromoItem as stacked PromotionSectionView blocks.
 * initView wires the close icon and then calls updateUi to fill the container. updateUi runs only
 * from initView, so setListener has to be called before the view is created for the small-payments
 * disclaimer to reach the callback.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.dialog_promotions.view;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.common.util.CollectionUtils;

import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.pdp.dialog_promotions.dto.SectionPromoItem;
import mx.com.zaltavan.shoppingapp.browse.pdp.dialog_promotions.dto.SectionType;
import mx.com.zaltavan.shoppingapp.common.BaseBottomSheetDialogFragment;

public class MonthsInterestFreePromotionsDialog extends BaseBottomSheetDialogFragment {

    private PromotionSectionView.PromotionSectionListener callback;
    private LinearLayout llPromotionSection;
    private final List<SectionPromoItem> sections;

    /**
     * The tag and layout resource are handed to the base bottom-sheet class, which inflates the
     * layout and later calls initView.
     */
    public MonthsInterestFreePromotionsDialog(List<SectionPromoItem> sections) {
        TAG = MonthsInterestFreePromotionsDialog.class.getSimpleName();
        setUpLayoutResource(R.layout.fragment_dialog_months_interest_free_promotions);
        this.sections = sections;
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.monthInterestFreePromotions_imageView_close).setOnClickListener(v -> dismiss());
        llPromotionSection = view.findViewById(R.id.monthInterestFreePromotions_linearLayout_sections);
        updateUi();

    }

    public void setListener(PromotionSectionView.PromotionSectionListener callback) {
        this.callback = callback;
    }

    private void updateUi() {

        // Clearing first keeps sections from being added twice if the view is built again.
        llPromotionSection.removeAllViews();

        for (SectionPromoItem section : this.sections) {
            // An external section with no items is skipped. The processor normally gives it a
            // default item, so this applies only to lists built elsewhere.
            if (section.getSectionType().equals(SectionType.EXTERNAL_PROMO) && CollectionUtils.isEmpty(section.getPaymentItems())) {
                continue;
            }
            PromotionSectionView promotionSectionView = new PromotionSectionView(section);
            // Only the small-payments section gets the callback, because only its disclaimer is
            // clickable.
            if (section.getSectionType() == SectionType.SMALL_PAYMENTS) {
                if (callback != null) {
                    promotionSectionView.setListener(callback);
                }
            }
            llPromotionSection.addView(promotionSectionView);

        }

    }


}

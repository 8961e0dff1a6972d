package mx.com.zaltavan.shoppingapp.browse.pdp.promotions;

import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;

/**
 * Controller class to handle the section of promotions of the PDP.
 * The elements present at the <b>PromotionsSectionView</b> uses the <b>RecyclerView</b> pattern,
 * so, the adapter is created here and handed to the view.
 */
public class PromotionsSectionController {

    private PromotionsSectionModel promotions;
    private final PromotionsSectionIView view;
    private final PdpPromotionsAdapter adapter;
    /**
     * Shared with the adapter and refilled in place, so the adapter keeps the same list reference.
     */
    private final List<String> promotionList = new ArrayList<>();

    public PromotionsSectionController(PromotionsSectionIView view,
                                       PromotionsSectionView.PromotionsSectionViewListener listener) {
        this.view = view;
        adapter = new PdpPromotionsAdapter(promotionList);
        this.adapter.setPdpPromotionsListener(listener);
        this.view.setAdapter(this.adapter);
    }

    /**
     * Method to inject the promotions of the product in the PDP.
     * @param model {@link PromotionsSectionModel} with the promotions
     * @see PromotionsSectionModel
     */
    public void updateModel(PromotionsSectionModel model) {
        this.promotions = model;
        boolean isVisible = checkSectionSanity();
        this.view.changeVisibility(isVisible);
        // When hidden, the previous list contents stay; only visible updates rebuild the rows.
        if (isVisible) {
            processPromotions();
            updateAdapter();
        }
    }

    /**
     * Helper method to update the content of the <b>PdpPromotionsAdapter</b>
     */
    private void updateAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Helper method to process the promotions to be shown at the <b>PdpPromotionsAdapter</b>
     */
    private void processPromotions() {
        // Cleared first so repeated updates don't duplicate rows.
        promotionList.clear();
        if (!CollectionUtils.isEmpty(promotions.getLpPromotions())) {
            // A group's header is added only if that list lacks it, so each title shows once.
            // Groups appear in the order Liverpool, other, special.
            if (!promotions.getLpPromotions().contains(Utilities.getString(R.string.title_tab_liverpool_promotions_pdp))) {
                promotionList.add(Utilities.getString(R.string.title_tab_liverpool_promotions_pdp));
            }
            promotionList.addAll(promotions.getLpPromotions());
        }
        if (!CollectionUtils.isEmpty(promotions.getOtherPromotions())) {
            if (!promotions.getOtherPromotions().contains(Utilities.getString(R.string.title_tab_other_promotions_pdp))) {
                promotionList.add(Utilities.getString(R.string.title_tab_other_promotions_pdp));
            }
            promotionList.addAll(promotions.getOtherPromotions());
        }
        if (!CollectionUtils.isEmpty(promotions.getSpecialPromotions())) {
            if (!promotions.getSpecialPromotions().contains(Utilities.getString(R.string.title_tab_special_promotions_pdp))) {
                promotionList.add(Utilities.getString(R.string.title_tab_special_promotions_pdp));
            }
            promotionList.addAll(promotions.getSpecialPromotions());
        }
        // The GWP link row goes last, and only while the MSI gift flag is off, matching the
        // adapter's link handling.
        if (!FirebaseManager.getInstance().isMsiGiftEnabled()){
        if (promotions.hasGiftByAmount()) {
            promotionList.add(Utilities.getString(R.string.text_tab_see_gwp_details_pdp));
        }
    }
    }

    /**
     * Helper method to verify if there is info to be shown for the promotions section.
     * There must be at least one elements in any of the promotions lists.
     * @return true if there is at least one element for any of the promotions section, otherwise false
     */
    private boolean checkSectionSanity() {
        // hasGiftByAmount alone never shows the section; at least one list must be non-empty.
        return promotions != null && (!CollectionUtils.isEmpty(promotions.getLpPromotions())
                || !CollectionUtils.isEmpty(promotions.getSpecialPromotions())
                || !CollectionUtils.isEmpty(promotions.getOtherPromotions()));
    }
}

/*
 * Builds the expandable offers-and-promotions card for the product page. The private constructor
 * inflates the card layout and creates a PromotionsSectionController tied to this view and the
 * given listener. newInstance supplies the app-wide context. New data goes through updateContent
 * to the controller, and setAdapter, from the view interface, puts a promotions adapter on the
 * recycler that init looks up.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.promotions;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.pdp.view.CardSectionView;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;

public class PromotionsSectionView extends CardSectionView implements PromotionsSectionIView {

    // View elements
    private RecyclerView promotionRecycler;


    private PromotionsSectionController controller;

    private PromotionsSectionView(Context context, PromotionsSectionViewListener listener) {
        super(context, null);
        loadLayout(R.layout.layout_promotions_section_view);
        controller = new PromotionsSectionController(this, listener);
    }

    public static PromotionsSectionView newInstance(PromotionsSectionViewListener listener) {

        return new PromotionsSectionView(AppContext.getInstance().getContext(), listener);
    }

    @Override
    protected void init() {
        // Card starts with content and expanded; the two icons are the collapsed and expanded
        // arrow states.
        setHasContent(true);
        setExpandedContent(true);
        setTextTitle(Utilities.getString(R.string.ofertaspromociones));
        setIcons(R.drawable.ic_arrow_down_cat, R.drawable.ic_arrow_up_cat);
        promotionRecycler = findViewById(R.id.recycler_promotions_pdp);
    }

    @Override
    public void setAdapter(PdpPromotionsAdapter adapter) {
        // promotionRecycler is assigned only in init, so this needs init to have run first.
        promotionRecycler.setAdapter(adapter);

    }

    public void updateContent(PromotionsSectionModel sectionModel) {
        // controller is always set by the constructor; the check only returns early when it is
        // null.
        if(controller == null) return;
        controller.updateModel(sectionModel);
    }

    public interface PromotionsSectionViewListener {

        void onGwpLinkClicked();

    }
}

/*
 * Collapsible product-page card for ratings and reviews: the constructor inflates the card layout
 * and creates a controller bound to the given fragment manager, and init sets the title, the arrow
 * icons and the title click. Tapping the title or changing the expanded state both go to the
 * controller's onClickTitle, while updateContent hands a new model to the controller. detach drops
 * both the listener and the controller, so no call that reaches the controller may come after it.
 */
package mx.com.zaltavan.shoppingapp.browse.ratingandreviews.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.pdp.view.CardSectionView;
import mx.com.zaltavan.shoppingapp.browse.ratingandreviews.controller.RatingsAndReviewsSectionController;
import mx.com.zaltavan.shoppingapp.browse.ratingandreviews.model.RatingsAndReviewSectionModel;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;

public class RatingsAndReviewsSectionView extends CardSectionView{

    private RatingsAndReviewsSectionController controller;
    /**
     * The lambda reads the controller field when a click happens, not when the listener is built,
     * so it uses whichever controller is set at that moment.
     */
    private View.OnClickListener listener = v -> controller.onClickTitle();

    public RatingsAndReviewsSectionView(@NonNull Context context, FragmentManager fragmentManager) {
        // No attribute set is passed, because the view is only built in code, as getInstance does.
        super(context, null);
        loadLayout(R.layout.layout_ratings_and_reviews_section_view);
        controller = new RatingsAndReviewsSectionController(fragmentManager);
    }

    public static RatingsAndReviewsSectionView getInstance(FragmentManager fragmentManager){
        return new RatingsAndReviewsSectionView(AppContext.getInstance().getContext(), fragmentManager);
    }

    @Override
    protected void init() {
        setHasContent(true);
        setTextTitle(Utilities.getString(R.string.pdp_reviews));
        setIcons(R.drawable.ic_arrow_down_cat, R.drawable.ic_arrow_up_cat);
        setClickTitleListener(listener);

    }

    public void updateContent(RatingsAndReviewSectionModel model) {
        controller.setModel(model);
    }

    /**
     * Expanding and collapsing both notify the controller, after the base class has updated the
     * card's own state.
     */
    @Override
    public void setExpandedContent(boolean expanded) {
        super.setExpandedContent(expanded);
        controller.onClickTitle();
    }

    /**
     * Clears the listener field, then detaches and drops the controller; after this the title
     * lambda and setExpandedContent would both find the controller null.
     */
    public void detach(){
        listener = null;
        controller.detach();
        controller = null;
    }
}

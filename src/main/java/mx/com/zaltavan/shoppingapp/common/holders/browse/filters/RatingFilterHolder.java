/*
 * Binds one customer-rating refinement into a child row, either as a bold "view more / view less"
 * toggle or as a rating bar with a result count and a checkbox. setRatingValues resets visibility,
 * text, typeface and listeners on every bind, so recycled rows show the current refinement. Clicks
 * report through sendListenerId, which passes the checkbox's checked state to the adapter's
 * listener. The refinement id, dimension name, title, label and count go with it.
 */
package mx.com.zaltavan.shoppingapp.common.holders.browse.filters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import mx.com.zaltavan.atgadapterclient.dto.browse.search.Refinement;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.filters.BrowseFiltersAdapter;
import mx.com.zaltavan.shoppingapp.utils.customviews.expandablerecyclerview.viewholders.ChildViewHolder;

/**
 * Holder Customer Rating.
 */

public class RatingFilterHolder extends ChildViewHolder {
    private View view;
    private ConstraintLayout ratingView;
    private RatingBar ratingBarFilter;
    private TextView resultRatingFilter;
    private CheckBox checkRatingFilter;
    private TextView moreStarsFilter;
    /**
     * Taken from the item view and used to resolve the result-count string and the star color.
     */
    private Context context;
    private View viewbottomdivider;

    public RatingFilterHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        initViews(itemView);
    }

    private void initViews(View itemView) {
        this.view = itemView;
        ratingView = (ConstraintLayout) itemView.findViewById(R.id.constraint_rating_filter_item);
        ratingBarFilter = (RatingBar) itemView.findViewById(R.id.ratingBar_filter_item);
        resultRatingFilter = (TextView) itemView.findViewById(R.id.text_value_rating_filter_item);
        checkRatingFilter = (CheckBox) itemView.findViewById(R.id.check_rating_option_filter_item);
        moreStarsFilter = (TextView) itemView.findViewById(R.id.text_stars_or_more);
        viewbottomdivider = itemView.findViewById(R.id.viewbottomdivider);
    }

    public void setRatingValues(Refinement ratingsFilter, String dimensionName, String title, BrowseFiltersAdapter.onClickFilterType listener,int position,int lastPosition) {
        // The rating block is shown by default and hidden only in the toggle branch.
        ratingView.setVisibility(View.VISIBLE);
        // Only the last child shows the divider: with lastPosition 3, only position 2 does.
        viewbottomdivider.setVisibility(lastPosition - 1 == position ? View.VISIBLE : View.GONE);

            // The null check comes first so a refinement without an id falls through to the rating
            // row.
            if (ratingsFilter.getRefinementId() != null && ratingsFilter.getRefinementId().equals("moreFilters")) {
                moreStarsFilter.setVisibility(View.VISIBLE);
                // The checkbox is first set to the selection, then both branches below set it to
                // the opposite. A selected toggle ends unchecked with "view less", and an
                // unselected one ends checked with "view more".
                checkRatingFilter.setChecked(ratingsFilter.getSelected());
                moreStarsFilter.setTypeface(null, Typeface.BOLD);
                ratingView.setVisibility(View.GONE);

                if (ratingsFilter.getSelected()) {
                    setSelected(!checkRatingFilter.isChecked());
                    moreStarsFilter.setText(R.string.view_less);
                } else {
                    setSelected(!checkRatingFilter.isChecked());
                    moreStarsFilter.setText(R.string.view_more);
                }
                // These toggle clicks report without changing the checkbox, so the listener
                // receives the state left by the bind.
                this.view.setOnClickListener(v ->
                        sendListenerId(listener, ratingsFilter.getRefinementId(), dimensionName, title, ratingsFilter.getLabel(), ratingsFilter.getCount()));
                moreStarsFilter.setOnClickListener(v ->
                        sendListenerId(listener, ratingsFilter.getRefinementId(), dimensionName, title, ratingsFilter.getLabel(), ratingsFilter.getCount()));

            } else {
                moreStarsFilter.setText(ratingsFilter.getLabel());
                // The result count is formatted through the pdp_result_option_filter string
                // resource.
                resultRatingFilter.setText(context.getString(R.string.pdp_result_option_filter,ratingsFilter.getCount()));
                ratingView.setVisibility(View.VISIBLE);
                moreStarsFilter.setTypeface(null, Typeface.NORMAL);
                // Layer 2 of the rating bar's progress drawable is tinted lightGold with SRC_ATOP.
                // This happens only when the drawable exists and layers 1 and 2 are both present.
                LayerDrawable stars = (LayerDrawable) ratingBarFilter.getProgressDrawable();
                int color = ContextCompat.getColor(context, R.color.lightGold);
                if (stars != null && stars.getDrawable(1) != null && stars.getDrawable(2) != null){
                    stars.getDrawable(2).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                }
                checkRatingFilter.setChecked(ratingsFilter.getSelected());
                // Tapping the rating area flips the checkbox before reporting, so the listener
                // gets the new state.
                ratingView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setSelected(!checkRatingFilter.isChecked());
                        sendListenerId(listener,
                                ratingsFilter.getRefinementId(), dimensionName, title, ratingsFilter.getLabel(), ratingsFilter.getCount());
                    }
                });

                // The checkbox has already toggled itself by the time its click fires, so this
                // listener only reports.
                checkRatingFilter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendListenerId(listener,
                                ratingsFilter.getRefinementId(), dimensionName, title, ratingsFilter.getLabel(), ratingsFilter.getCount());
                    }
                });
            }
    }

    public void setSelected(boolean v) {
        checkRatingFilter.setChecked(v);
    }

    /**
     * The reported state is always the checkbox's, whichever view was tapped.
     */
    private void sendListenerId(BrowseFiltersAdapter.onClickFilterType listener, String data, String dimensionName, String title, String label, int count) {
        listener.onClickFilterSelected(data, checkRatingFilter.isChecked(), dimensionName, title, label, count);
    }
}

/*
 * One row of a dimension breakdown: it shows a value's label and review count and sizes a bar to
 * that count's share of all reviews, scaled to the width it is given.
 */
package mx.com.zaltavan.shoppingapp.browse.ratingandreviews.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.DimensionValue;
import mx.com.zaltavan.shoppingapp.R;

public class ShowDimensionRate extends LinearLayout {
    int total;
    int maxWidth;
    DimensionValue dimension;
    TextView txtValue, txtValueRate;
    LinearLayout lnRate, lnTotalRate;

    public ShowDimensionRate(Context context, DimensionValue dimensionValue, int totalReviews, int width) {
        super(context);
        dimension = dimensionValue;
        total = totalReviews;
        maxWidth = width;
        // Inflates into this view itself, so the ids looked up in initViews come from the
        // cell_dimension layout.
        inflate(context, R.layout.cell_dimension, this);
        initViews();
    }

    private void initViews(){
        int barWidth;
        txtValue = findViewById(R.id.txtValueDimension);
        txtValueRate = findViewById(R.id.txtValueRate);
        lnRate = findViewById(R.id.lnRatingValue);
        lnTotalRate = findViewById(R.id.lnParentRate);
        txtValue.setText(dimension.getLabel());
        txtValueRate.setText(String.valueOf(dimension.getCount()));
        // Bar width proportional to this value's share of all reviews
        barWidth = dimension.getCount() * 100 / total;
        barWidth = barWidth * maxWidth / 100;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(barWidth, LayoutParams.MATCH_PARENT);
        lnRate.setLayoutParams(lp);

    }
}

/*
 * Builds the block for one product dimension and picks one of two layouts by type. The list layout
 * adds one ShowDimensionRate row per value, and each row is scaled against the review total. The
 * range layout shows the first and last value labels as min and max and places a marker for the
 * average. Both paths set the dimension's title and use the given width.
 */
package mx.com.zaltavan.shoppingapp.browse.ratingandreviews.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.DimensionValue;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductDimension;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;

public class ShowDimensionValues extends LinearLayout {

    ProductDimension dimensions;
    LinearLayout container;
    TextView txtTitleDimension;
    int totalReviews;
    int maxWidth;

    public ShowDimensionValues(Context context, ProductDimension dimension, int total, int screenWidth, int type) {
        super(context);
        dimensions = dimension;
        totalReviews = total;
        maxWidth = screenWidth;

        // Every type other than RNR_DIMENSION_RANGE_TYPE gets the list layout.
        if(type != Constants.RNR_DIMENSION_RANGE_TYPE){
            inflate(context, R.layout.item_dimensions, this);
            initViews();
        }
        else{
            inflate(context, R.layout.item_dimensions_range, this);
            initRangeViews();
        }
    }

    private void initViews(){
        ShowDimensionRate show;
        txtTitleDimension = findViewById(R.id.txtDimensionTitle);
        container = findViewById(R.id.lnDimensionContainer);
        txtTitleDimension.setText(dimensions.getLabel());

        for (DimensionValue dimension:dimensions.getValues()) {
            // Each row is built with the context from AppContext rather than this view's own
            // context, using the same total and width for every row.
            show = new ShowDimensionRate(AppContext.getInstance().getContext(), dimension, totalReviews, maxWidth);
            container.addView(show);
        }
    }

    private void initRangeViews(){
        txtTitleDimension = findViewById(R.id.txtDimensionTitle);
        container = findViewById(R.id.lnDimensionContainer);
        TextView lblMin = findViewById(R.id.lblMin);
        TextView lblMax = findViewById(R.id.lblMax);
        txtTitleDimension.setText(dimensions.getLabel());

        // The min and max labels are the first and last values. An empty list throws inside the
        // try, the stack trace is printed, and the labels keep the text from the layout.
        try {
            String itemMin = String.valueOf(dimensions.getValues().get(0).getLabel());
            String itemMax = String.valueOf(dimensions.getValues().get(dimensions.getValues().size()-1).getLabel());
            lblMin.setText(itemMin);
            lblMax.setText(itemMax);
        }catch (Exception e){
            e.printStackTrace();
        }

        LinearLayout rating = findViewById(R.id.lnRatingValue);
        LinearLayout parentRate = findViewById(R.id.lnParentRange);

        // Place the marker at the average's position within the value range
        int per = (int)(dimensions.getAverage() * 100 / (dimensions.getValues().size() - 1));
        // The average is read as a position along the value indices: with 5 values and an average
        // of 3, per is 3*100/4 = 75, and at a width of 800 it becomes 75*800/100 = 600.
        per = per * maxWidth / 100;
        ViewGroup.MarginLayoutParams lp = new FrameLayout.LayoutParams(30, LayoutParams.MATCH_PARENT);

        // The 30-pixel marker is moved left by its own width so that its right edge lands on the
        // computed position; a position below 30 gives a negative left margin.
        lp.setMargins(per - 30, 0, 0, 0);
        rating.setLayoutParams(lp);

    }

}

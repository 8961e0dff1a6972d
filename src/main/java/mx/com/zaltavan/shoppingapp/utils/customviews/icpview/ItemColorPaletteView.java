/*
 * Shows a product's variant colors as a horizontal row of swatches backed by ItemColorAdapter.
 * After the first layout pass with a non-zero width, it counts how many 18dp swatches with 6dp
 * gaps fit, unless setLimit fixed the count. In fit-to-view mode it hands that count to the
 * adapter and disables horizontal scrolling. The count is applied once, so setFitToView, setLimit
 * and addColors need to run before that pass.
 */
package mx.com.zaltavan.shoppingapp.utils.customviews.icpview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.search.VariantColor;
import mx.com.zaltavan.shoppingapp.R;

public class ItemColorPaletteView extends LinearLayout {

    private RecyclerView recyclerViewItemColorList;
    private ItemColorAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    private int numberOfVariants;
    /**
     * customLimit stops updateUi from overwriting a count given by setLimit; isFitToView both
     * enables the adapter limit and blocks scrolling.
     */
    private boolean customLimit, isFitToView;

    public ItemColorPaletteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.adapter = new ItemColorAdapter();
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_item_color_pallet_view, this);
        recyclerViewItemColorList = findViewById(R.id.recyclerView_item_color_list);
        adapter.setHasStableIds(true);
        recyclerViewItemColorList.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                // Read on every scroll check, so fit-to-view mode locks the row even if the
                // adapter rejected the limit.
                return super.canScrollHorizontally() && !isFitToView;
            }
        };
        layoutManager.setItemPrefetchEnabled(true);
        recyclerViewItemColorList.setLayoutManager(layoutManager);
        recyclerViewItemColorList.setHasFixedSize(true);
        setUpMeasureViewListener();
    }

    private void setUpMeasureViewListener() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the check runs once; updateUi registers a new listener if the
                // width is still zero.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                updateUi();
            }
        });
    }

    private void updateUi() {
        // Wait until the view has been measured
        if (getMeasuredWidth() == 0) {
            setUpMeasureViewListener();
        } else {
            float colorSize = convertDpToPx(18);
            float colorSpacing = convertDpToPx(6);
            // Number of color circles that fit in the measured width
            if (!customLimit) {
                // n circles need n*18 + (n-1)*6 dp, so n = (width + 6) / 24; a 120dp width gives
                // 126 / 24 = 5.25, truncated to 5.
                numberOfVariants = (int)((getMeasuredWidth() + colorSpacing) / (colorSize + colorSpacing));
            }
            if (isFitToView) {
                // The adapter ignores this unless it already holds more colors than the count.
                adapter.setLimit(numberOfVariants);
            }
        }
    }

    public void setFitToView(boolean value) {
        isFitToView = value;
    }

    public void setLimit(int limit) {
        this.numberOfVariants = limit;
        customLimit = true;
    }

    public void addColors(List<VariantColor> list) {
        // Null or empty lists are dropped, leaving any earlier colors in place.
        if (list != null && !list.isEmpty()) {
            adapter.addColors(list);
        }
    }

    private float convertDpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

}

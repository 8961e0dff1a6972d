/*
 * Shows a titled product grid. The constructor wraps the CarouselModel in a ProductGridAdapter and
 * keeps the model's name. init then inflates widget_grid_products, sets the title, and attaches
 * the adapter and item spacing to the RecyclerView. GridProductsViewBuilder creates this view only
 * after checking that the model has recommended items.
 */
package mx.com.zaltavan.shoppingapp.common.widgets.gridproducts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.pdp.adapter.ProductGridAdapter;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.CarouselProductsListener;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.model.CarouselModel;

public class GridProductsView extends LinearLayout {

    private ProductGridAdapter adapter;
    private String title;

    private TextView tvTitle;
    private RecyclerView rvList;

    /**
     * The adapter and title are assigned before init, because init reads both.
     */
    public GridProductsView(Context context, CarouselModel carouselModel, CarouselProductsListener listener) {
        super(context);
        adapter = new ProductGridAdapter(carouselModel, listener);
        title = carouselModel.getName();
        init();
    }

    private void init() {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.widget_grid_products, this, true);
        view.setBackgroundColor(Utilities.getColor(R.color.white));

        tvTitle = view.findViewById(R.id.text_title_default);
        rvList = view.findViewById(R.id.carousel_recycled_vertical);

        tvTitle.setText(title);
        rvList.setAdapter(adapter);
        // Each item gets 12 units of spacing above and below and 16 at each side; the decorator
        // converts these values to pixels.
        rvList.addItemDecoration(new GridSpacingItemDecorator(12, 16, 12, 16));
    }
}

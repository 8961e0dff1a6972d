/*
 * Collects a parent layout, a listener and a CarouselContent. build turns the content into a
 * CarouselModel, creates a GridProductsView with the context from AppContext and appends it to the
 * parent. build returns null and adds nothing when the content is missing, has no recommended
 * items, or no parent was set.
 */
package mx.com.zaltavan.shoppingapp.common.widgets.gridproducts;

import android.widget.LinearLayout;

import com.google.android.gms.common.util.CollectionUtils;

import mx.com.zaltavan.atgadapterclient.dto.browse.home.CarouselContent;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.CarouselProductsListener;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.model.CarouselModel;

public class GridProductsViewBuilder {

    private LinearLayout viewParent;
    /**
     * These flags start false and nothing in this class changes them, so every grid built here
     * shows both title and price.
     */
    private boolean hideTitle = false;
    private boolean hidePrice = false;

    private CarouselProductsListener listener;
    private CarouselContent carouselContent;

    public GridProductsViewBuilder setCarouselContent(CarouselContent carouselContent) {
        this.carouselContent = carouselContent;
        return this;
    }

    public GridProductsViewBuilder setViewParent(LinearLayout viewParent) {
        this.viewParent = viewParent;
        return this;
    }

    public GridProductsViewBuilder setListener(CarouselProductsListener listener){

        this.listener= listener;

        return this;
    }

    public GridProductsView build(){

        // Content is checked before the parent, but both failures give the same null result, so
        // callers must null-check what build returns.
        if (carouselContent == null || CollectionUtils.isEmpty(carouselContent.getRecommendedItems())){
            return null;
        }

        if (viewParent == null ){
            return null;
        }

        CarouselModel carouselModel = new CarouselModel();
        carouselModel.setName(carouselContent.getName());
        carouselModel.setShowPrice(!hidePrice);
        carouselModel.setShowTitle(!hideTitle);
        carouselModel.setRecommendedItems(carouselContent.getRecommendedItems());

        GridProductsView carouselProductsView = new GridProductsView(AppContext.getInstance().getContext(), carouselModel, listener);

        viewParent.addView(carouselProductsView);

        return carouselProductsView;

    }


}

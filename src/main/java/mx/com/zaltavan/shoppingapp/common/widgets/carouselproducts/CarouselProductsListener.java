/*
 * Callbacks from CarouselProducts: one for a tapped product with its carousel title, and one for
 * opening the whole carousel from its model.
 */
package mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts;

import mx.com.zaltavan.atgadapterclient.dto.browse.recomendations.RecommendedItem;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.model.CarouselModel;

public interface CarouselProductsListener {

    void listenerClickCarousel(RecommendedItem recommendedItem, String titleCarousel);
    void listenerClickCarouselContent(CarouselModel modelCarouselHome);

}

/*
 * Callbacks from CarouselAdapter for a tapped item and for a reported card height.
 */
package mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts;

import mx.com.zaltavan.atgadapterclient.dto.browse.recomendations.RecommendedItem;

interface CarouselListener {

    void carouselItem(RecommendedItem carouselItem);

    void heightFirstImage(int firstImage);

}

/*
 * Callback for carousel clicks, receiving a card and a title.
 */
package mx.com.zaltavan.shoppingapp.services;

import mx.com.zaltavan.atgadapterclient.dto.services.Card;

public interface CarouselServicesListener {
    void carouselServicesItem(Card objectMover, String title);
}

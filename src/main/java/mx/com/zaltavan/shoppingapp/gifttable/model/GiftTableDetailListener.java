/*
 * Receives the detail list's actions: open filters, product image or buy taps, and a chosen person
 * index.
 */
package mx.com.zaltavan.shoppingapp.gifttable.model;

import mx.com.zaltavan.atgadapterclient.dto.gifttable.GrSku;

public interface GiftTableDetailListener {
    void listenerFilters();
    void listenerImage(GrSku sku);
    void listenerBuy(GrSku sku);
    void listenerChoicePerson(int choice);
}

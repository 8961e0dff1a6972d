/*
 * Product identified by SKU, with its title, URL and dimension list.
 */
package com.zaltavan.turntoadapterclient.domain.entities;

import java.util.List;

public interface TurnToProduct {
    String getTitle();
    String getUrl();
    String getSku();
    List<? extends TurnToProductDimension> getDimensions();
}

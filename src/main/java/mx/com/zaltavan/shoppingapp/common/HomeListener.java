package mx.com.zaltavan.shoppingapp.common;

import mx.com.zaltavan.atgadapterclient.dto.browse.home.BannerItem;

/**
 * Hears taps on the home banners; name is the banner's tracking label.
 */
public interface HomeListener {
    void listenerClickBanner(BannerItem bannerItem, String name);
}

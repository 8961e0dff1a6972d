/*
 * Click listener for BannerGrid's item adapter; it adds no members of its own.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.view.components;

import mx.com.zaltavan.shoppingapp.adapters.ItemGiftGridAdapter;

public final class BannerGridItemClickListener implements
        ItemGiftGridAdapter.OnItemClickListener {
}

/*
 * Listener that BannerGridV2 hands to ItemGridV2Adapter; it declares no members of its own.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.view.components;

import mx.com.zaltavan.shoppingapp.giftregistryv2.view.components.adapters.ItemGridV2Adapter;

public final class BannerGridV2ItemClickListener implements ItemGridV2Adapter.OnItemClickListener {
}

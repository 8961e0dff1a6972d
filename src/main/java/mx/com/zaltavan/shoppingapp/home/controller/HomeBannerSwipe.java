/*
 * Shows banner items as a horizontally swiping carousel. init converts each BannerItem into a
 * Card, builds a header Card from the content itself, and hands both to CarouselServices. When the
 * carousel reports a tapped card, carouselServicesItem rebuilds a BannerItem that carries only the
 * navigation fields and forwards it to the HomeListener with the banner type saved at
 * construction.
 */
package mx.com.zaltavan.shoppingapp.home.controller;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.home.BannerContent;
import mx.com.zaltavan.atgadapterclient.dto.browse.home.BannerItem;
import mx.com.zaltavan.atgadapterclient.dto.services.Card;
import mx.com.zaltavan.shoppingapp.common.HomeListener;
import mx.com.zaltavan.shoppingapp.services.CarouselServices;
import mx.com.zaltavan.shoppingapp.services.CarouselServicesListener;

/**
 * N-Elementos en una lista de swipe
 */
public class HomeBannerSwipe extends LinearLayout implements CarouselServicesListener {

    private BannerContent bannerContent;
    private HomeListener callback;
    private String bannerType;

    public HomeBannerSwipe(Context context, BannerContent bannerContent, HomeListener callback) {
        super(context);
        this.bannerContent = bannerContent;
        this.callback = callback;
        // The banner type is kept so that click callbacks can report it after the original content
        // is no longer consulted.
        bannerType = bannerContent.getBannerType();
        init();
    }

    private void init() {
        // With missing or empty items, nothing is added and the view stays empty.
        if (bannerContent == null || bannerContent.getBannerItems() == null || bannerContent.getBannerItems().isEmpty()) {
            return;
        }

        List<Card> items = new ArrayList<>();

        for (BannerItem bannerItem : bannerContent.getBannerItems()) {
            Card card = new Card();
            // The card's title comes from the item's description, and the card's description comes
            // from the item's title description.
            card.setTitle(bannerItem.getDescription());
            card.setDescription(bannerItem.getTitleDescription());
            card.setImage(bannerItem.getImage());
            card.setUrl(bannerItem.getRedirectsTo());
            card.setTarget(bannerItem.getType());
            card.setComponent("");
            card.setSearch(bannerItem.getSearch());
            card.setEncryptedFullUrl(bannerItem.getEncryptedFullUrl());
            card.setSt(bannerItem.getSt());
            items.add(card);
        }

        // The header card has no image. It carries the block's display name and its own redirect
        // target and type.
        Card label = new Card();
        label.setTitle(bannerContent.getDisplayName());
        label.setUrl(bannerContent.getRedirectsTo());
        label.setTarget(bannerContent.getType());

        CarouselServices swipe = new CarouselServices(label, items, this, 2.5, false);
        addView(swipe, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));   // the page's width: its "Ver más" at the title row's end
    }

    @Override
    public void carouselServicesItem(Card item, String component) {
        // Only the fields needed to navigate are copied back; image and texts are left unset on
        // the rebuilt item.
        BannerItem bannerItem = new BannerItem();
        bannerItem.setRedirectsTo(item.getUrl());
        bannerItem.setType(item.getTarget());
        bannerItem.setSearch(item.getSearch());
        bannerItem.setEncryptedFullUrl(item.getEncryptedFullUrl());
        bannerItem.setSt(item.getSt());
        callback.listenerClickBanner(bannerItem, bannerType);
    }
}

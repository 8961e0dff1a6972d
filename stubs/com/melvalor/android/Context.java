// Stand-in for the Melvalor personalization SDK (not served): the tracking context (the members ContextImpl implements).
package com.melvalor.android;

import android.content.Intent;

import com.melvalor.android.promote.Category;
import com.melvalor.android.promote.Item;
import com.melvalor.android.promote.LineItem;
import com.melvalor.android.promote.Order;
import com.melvalor.android.promote.Review;
import com.melvalor.android.promote.Tag;

import java.util.Map;

public interface Context {
    boolean isActive();

    void setCampaignHandler(CampaignHandler handler, String target);

    void trackImpression(Campaign campaign);

    void trackClickthrough(Campaign campaign);

    void trackClickthrough(Intent notificationIntent);

    void trackClickthrough(Map<String, String> notificationData);

    void trackDismissal(Campaign campaign);

    void viewItem(Item item);

    void viewItem(Item item, String suppress);

    void viewItemDetail(Item item);

    void viewItemDetail(Item item, String suppress);

    void viewCategory(Category category);

    void viewCategory(Category category, String suppress);

    void viewTag(Tag tag);

    void viewTag(Tag tag, String suppress);

    void addToCart(LineItem lineItem);

    void removeFromCart(LineItem lineItem);

    void viewCart(Order order);

    void purchase(Order order);

    void review(Item item);

    void review(Item item, Review reviewDetails);

    void share(Item item);

    void comment(Item item);

    void favorite(Item item);

    void trackAction(String action);
}

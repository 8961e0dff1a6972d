/*
 * Describes one entry of a gift-registry menu: string and image resource ids, a notification count
 * with a show flag, an optional submenu, a click listener and a group flag. The two constructors
 * differ only in whether the group flag is supplied. The count and the show flag have setters, so
 * an existing entry can be updated in place.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model;

import android.view.View;

import java.util.List;

public class GiftMenuModel {
    /**
     * Android resource ids, not literal text or images.
     */
    private int resourceString;
    private int resourceImage;
    private int notification;
    private boolean isShowNotification;
    private boolean isGroup;
    private List<GiftMenuModel> submenu;
    private View.OnClickListener listener;

    public GiftMenuModel(int resourceString, int resourceImage, int notification, boolean isShowNotification, List<GiftMenuModel> submenu, View.OnClickListener listener) {
        this.resourceString = resourceString;
        this.resourceImage = resourceImage;
        this.notification = notification;
        this.isShowNotification = isShowNotification;
        this.submenu = submenu;
        this.listener = listener;
        // Entries made with this constructor are never groups.
        isGroup = false;
    }

    /**
     * isGroup comes before isShowNotification here. Swapping these two booleans still compiles, so
     * check the order at call sites.
     */
    public GiftMenuModel(int resourceString, int resourceImage, int notification, boolean isGroup, boolean isShowNotification, List<GiftMenuModel> submenu, View.OnClickListener listener) {
        this.resourceString = resourceString;
        this.resourceImage = resourceImage;
        this.notification = notification;
        this.isShowNotification = isShowNotification;
        this.submenu = submenu;
        this.listener = listener;
        this.isGroup = isGroup;
    }

    public int getResourceString() {
        return resourceString;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public int getNotification() {
        return notification;
    }

    public void setNotification(int notification) {
        this.notification = notification;
    }

    public boolean isShowNotification() {
        return isShowNotification;
    }

    public void setShowNotification(boolean showNotification) {
        isShowNotification = showNotification;
    }

    public boolean isGroup() {
        return isGroup;
    }
}

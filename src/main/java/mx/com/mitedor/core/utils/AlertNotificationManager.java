/*
 * Keeps a list of auto-hiding AdvertisementView alerts drawn inside one FrameLayout.
 * setNotificationContainer has to run first, because it stores both the container and the Context
 * used to build each alert. Each alert gets this manager as its hide callback, so
 * onAlertNotificationHidden can drop it from the list by id.
 */
package mx.com.mitedor.core.utils;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mx.com.mitedor.uicomponents.AdvertisementView;

public class AlertNotificationManager implements AdvertisementView.HideCallback {
    private FrameLayout notificationContainer;
    private Context context;
    private List<AdvertisementView> notifications = new ArrayList<>();

    public void setNotificationContainer(FrameLayout notificationContainer) {
        this.notificationContainer = notificationContainer;
        // The Context is taken from the container here, so buildNotification has a usable Context
        // only after a non-null container has been set; passing null clears both fields.
        this.context = notificationContainer != null ? notificationContainer.getContext() : null;
    }

    /**
     * Does nothing when the container is unset, so the alert is silently lost. At
     * sizes 0 to 3 the new alert is simply added, so up to four can coexist. At size 4 the oldest
     * is deleted first, which keeps the size at 4.
     */
    public void attachNotification(AdvertisementView.Type type, String text){
        if(notifications != null){
            if(notificationContainer != null){
                // With sizes 0 to 3 the alert is simply appended, and the early return skips the
                // eviction path below.
                if(notifications.size() <= 3){
                    AdvertisementView advertisementView = buildNotification(type, text, null);
                    advertisementView.attach(notificationContainer);
                    notifications.add(advertisementView);
                    return;
                }
                removeLastNotification();
                AdvertisementView advertisementView = buildNotification(type, text, null);
                advertisementView.attach(notificationContainer);
                notifications.add(advertisementView);
            }
        }
    }

    private void removeLastNotification(){
        if(!notifications.isEmpty()){
            // Index 0 holds the earliest-added alert still tracked, because new alerts are always
            // appended at the end; delete is called on the view before its entry leaves the list.
            notifications.get(0).delete();
            notifications.remove(0);
        }
    }

    private AdvertisementView buildNotification(AdvertisementView.Type type, String text, @Nullable View.OnClickListener listenerNotification){
        AdvertisementView advertisementView = new AdvertisementView(context);
        advertisementView.setText(text);
        advertisementView.setType(type);
        advertisementView.autohide(true);
        // Registering this manager lets the view report its own id back through
        // onAlertNotificationHidden.
        advertisementView.setHideCallback(this);
        // attachNotification always passes null, so alerts added through it never get a click
        // listener.
        if(listenerNotification != null){
            advertisementView.setListenerNotification(listenerNotification);
        }
        return advertisementView;
    }

    @Override
    public void onAlertNotificationHidden(int idAlert) {
        if(!notifications.isEmpty()){
            // An explicit Iterator lets entries be removed during the loop without a
            // ConcurrentModificationException. Every entry whose id matches is removed, and the
            // view itself is left alone.
            Iterator<AdvertisementView> iterator = notifications.iterator();
            while (iterator.hasNext()){
                AdvertisementView value = iterator.next();
                if(value.getIdAlert() == idAlert){
                    iterator.remove();
                }
            }
        }
    }
}

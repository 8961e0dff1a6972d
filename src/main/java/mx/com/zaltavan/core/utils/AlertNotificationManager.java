/*
 * Keeps a bounded list of AdvertisementView alerts shown in one FrameLayout. Callers set the
 * container first. Each attach call then builds a view through buildNotification or
 * buildNotificationListener, attaches it and appends it to the list. Once four alerts are held,
 * the oldest is deleted before the new one is added. The manager registers itself as every view's
 * HideCallback, so onAlertNotificationHidden drops hidden alerts from the list by id, while
 * deleteNotifications deletes and forgets all of them at once.
 */
package mx.com.zaltavan.core.utils;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mx.com.zaltavan.uicomponents.AdvertisementView;

public class AlertNotificationManager implements AdvertisementView.HideCallback {

    /**
     * Used only to construct each new AdvertisementView.
     */
    private Context context;
    /**
     * Null until setNotificationContainer runs; while it is null, every attach method returns
     * without building or storing anything.
     */
    private FrameLayout notificationContainer;
    /**
     * Kept oldest first: attach methods append to the end, and removeLastNotification takes index
     * 0.
     */
    private List<AdvertisementView> notifications = new ArrayList();

    public AlertNotificationManager(Context context) {
        this.context = context;
    }

    /**
     * Indica en que elemento se mostraran las alertas que se lancen desde el
     * gestor.
     */
    public void setNotificationContainer(FrameLayout notificationContainer) {
        this.notificationContainer = notificationContainer;
    }

    public void deleteNotifications(){
        // Each held view gets its delete call before the list is cleared, so no view is dropped
        // from tracking without being deleted.
        if (!notifications.isEmpty()) {
            for (AdvertisementView notification : notifications)
                notification.delete();
            notifications.clear();
        }
    }

    /**
     * Crea y adjunta una alerta en el elemento que tenga definido el gestor ademas de guardar en memoria
     * los elementos creados.
     */
    public void attachNotification(AdvertisementView.Type type, String message) {
        if (notifications != null && notificationContainer != null) {
            // Adding is allowed while 0 to 3 alerts are held, which caps the list at four. With
            // four held, the else branch deletes the oldest and then appends, leaving four again.
            if (notifications.size() <= 3) {
                AdvertisementView advertisementView = buildNotification(type, message, null);
                advertisementView.attach(notificationContainer);
                notifications.add(advertisementView);
            } else {
                removeLastNotification();
                AdvertisementView advertisementView = buildNotification(type, message, null);
                advertisementView.attach(notificationContainer);
                notifications.add(advertisementView);
            }
        }
    }

    /**
     * Same flow as the two-argument overload, but a non-null listener is installed on the new
     * alert.
     */
    public void attachNotification(AdvertisementView.Type type, String message, View.OnClickListener listener) {
        if (notifications != null && notificationContainer != null) {
            if (notifications.size() <= 3) {
                AdvertisementView advertisementView = buildNotification(type, message, listener);
                advertisementView.attach(notificationContainer);
                notifications.add(advertisementView);
            } else {
                removeLastNotification();
                AdvertisementView advertisementView = buildNotification(type, message, listener);
                advertisementView.attach(notificationContainer);
                notifications.add(advertisementView);
            }
        }
    }

    /**
     * Builds through buildNotificationListener with a null time, so the view keeps its default
     * display time; finishAlert is registered on the view.
     */
    public void attachNotificationListener(AdvertisementView.Type type, String message, View.OnClickListener listener, AdvertisementView.OnFinishAlert finishAlert) {
        if (notifications != null && notificationContainer != null) {
            if (notifications.size() <= 3) {
                AdvertisementView advertisementView = buildNotificationListener(type, message, listener, null, finishAlert);
                advertisementView.attach(notificationContainer);
                notifications.add(advertisementView);
            } else {
                removeLastNotification();
                AdvertisementView advertisementView = buildNotificationListener(type, message, listener, null, finishAlert);
                advertisementView.attach(notificationContainer);
                notifications.add(advertisementView);
            }
        }
    }

    /**
     * Like the overload above, but a non-null timeDisplay is forwarded to setTimeCustom.
     */
    public void attachNotificationListener(AdvertisementView.Type type, String message, View.OnClickListener listener,
                                           Long timeDisplay, AdvertisementView.OnFinishAlert finishAlert) {
        if (notifications != null && notificationContainer != null) {
            if (notifications.size() <= 3) {
                AdvertisementView advertisementView = buildNotificationListener(type, message, listener, timeDisplay, finishAlert);
                advertisementView.attach(notificationContainer);
                notifications.add(advertisementView);
            } else {
                removeLastNotification();
                AdvertisementView advertisementView = buildNotificationListener(type, message, listener, timeDisplay, finishAlert);
                advertisementView.attach(notificationContainer);
                notifications.add(advertisementView);
            }
        }
    }

    /**
     * Elimina la notificacion mas antigua de la lista de notificaciones en memoria.
     */
    private void removeLastNotification() {
        // Guards the empty case, which happens when hide callbacks have already removed every
        // entry.
        if (!notifications.isEmpty()) {
            notifications.get(0).delete();
            notifications.remove(0);
        }
    }

    /**
     * Contiene el proceso para estandarizar el comportamiento de todas las
     * notificaciones creadas desde el gestor.
     */
    private AdvertisementView buildNotification(AdvertisementView.Type type, String message, @Nullable View.OnClickListener listener) {
        // Alerts from this builder autohide and call back into this manager, which keeps the list
        // in step with hidden views.
        AdvertisementView advertisementView = new AdvertisementView(context);
        advertisementView.setText(message);
        advertisementView.setType(type);
        advertisementView.autohide(true);
        advertisementView.setHideCallback(this);
        if (listener != null)
            advertisementView.setListenerNotification(listener);
        return advertisementView;
    }

    public AdvertisementView buildNotificationListener(AdvertisementView.Type type, String message,
                                                       @Nullable View.OnClickListener listener, @Nullable Long timeCustom, AdvertisementView.OnFinishAlert finishAlert) {
        AdvertisementView advertisementView = new AdvertisementView(context);
        // Unlike buildNotification, this builder passes the manager's notification list to the
        // view.
        advertisementView.setNotifications(notifications);
        advertisementView.setText(message);
        advertisementView.setType(type);
        advertisementView.autohide(true);
        advertisementView.setOnFinishAlertListener(finishAlert);
        advertisementView.setHideCallback(this);
        // When null, whatever display time the view uses by default is kept.
        if (timeCustom != null)
            advertisementView.setTimeCustom(timeCustom);
        if (listener != null)
            advertisementView.setListenerNotification(listener);
        return advertisementView;
    }


    @Override
    public void onAlertNotificationHidden(int idAlert) {
        if (!notifications.isEmpty()) {
            // An explicit iterator lets entries be removed during the scan; removing through the
            // list inside a for-each loop would throw ConcurrentModificationException. Every entry
            // with a matching id is removed, and delete is not called on it here.
            Iterator<AdvertisementView> iterator = notifications.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getIdAlert() == idAlert) {
                    iterator.remove();
                }
            }
        }
    }
}

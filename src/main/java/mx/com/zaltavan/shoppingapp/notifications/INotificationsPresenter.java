/*
 * Presenter contract for the notifications screen; by extending the adapter's item listener, it
 * also receives list-item events.
 */
package mx.com.zaltavan.shoppingapp.notifications;

import mx.com.zaltavan.shoppingapp.notifications.view.NotificationItemAdapter;

public interface INotificationsPresenter extends NotificationItemAdapter.NotificationItemListener {

    void onSettingsMenuClicked();
    void onDetach();
    void onResume();
    void dismissSwipe();

}

/*
 * Shows a modal list of gift notifications for one event and marks notifications as read when the
 * user taps them. onCreate reads the event id and asks ModalNotificationGiftController for that
 * event's notifications for the stored profile. It also sets up an empty adapter whose row click
 * sends a read request. The controller answers through the DataLoad callbacks. onGetNotification
 * fills the adapter or shows a no-notifications alert, and onReadnotification updates the row for
 * the oldest id in pendingReadIds. The close button and the back key end the modal with a
 * cancelled result and a slide-down transition.
 */
package mx.com.zaltavan.shoppingapp.common;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.NotificationData;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.adapters.GiftsNotificationAdapter;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.controller.ModalNotificationGiftController;

/**
 * Activity that shows modal with notifications gifts
 */
public class ModalNotificationGiftsActivity extends BaseActivity implements
        ModalNotificationGiftController.DataLoad {

    private LinearLayout btnClose = null;
    private ListView listNotification = null;
    // Controller
    private ModalNotificationGiftController controller;
    // Adapters
    private GiftsNotificationAdapter giftsNotificationAdapter = null;
    //Vars
    private String notificationId;
    // Ids sent to be marked read, in the order they were sent
    private final List<String> pendingReadIds = new ArrayList<String>();
    // Vars
    private String eventId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_gifts_notification);
        btnClose = (LinearLayout) findViewById(R.id.btnClose);
        btnClose.setOnClickListener(closeModal);
        controller = new ModalNotificationGiftController(this);
        listNotification = (ListView) findViewById(R.id.listNotification);

        //Get eventId from intent
        if (getIntent() != null) {
            // Stays "" when there is no intent; an intent without an EVENT_ID extra gives null
            // instead.
            eventId = getIntent().getStringExtra("EVENT_ID");
        }

        //Invoke service
        controller.getNotifications(eventId, PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId));

        // The adapter starts with an empty list and gets data only when onGetNotification receives
        // a non-empty list.
        giftsNotificationAdapter = new GiftsNotificationAdapter(this, new ArrayList<NotificationData>(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each row's tag carries its NotificationData. Each clicked id is queued, and
                // onReadnotification() applies to the oldest queued id.
                notificationId = ((NotificationData) view.getTag()).getNotificationid();
                pendingReadIds.add(notificationId);
                // The profile id is read from PropertiesManager at click time, not kept in a
                // field.
                controller.setNotificationRead(eventId, PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId), notificationId);
            }
        });

        listNotification.setAdapter(giftsNotificationAdapter);
    }

    @Override
    public void bagAnimationUpdate() {

     }

    @Override
    public void onBackPressed() {
        this.setResult(RESULT_CANCELED, null);
        AppContext.getInstance().getCurrentActivity().finish();
        AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
    }

    /**
     * Listeners
     */

    View.OnClickListener closeModal = new View.OnClickListener() {
        public void onClick(View view) {
            setResult(RESULT_CANCELED, null);
            AppContext.getInstance().getCurrentActivity().finish();
            AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
        }
    };

    /**
     * @param notifications List of gifts notifications
     */
    @Override
    public void onGetNotification(List<NotificationData> notifications) {
        // A null list is ignored, which leaves the list empty and shows no alert. An empty list
        // closes the progress dialog and shows the no_notificaciones alert instead.
        if (notifications != null) {
            if (notifications.size() == 0) {
                ScreenManager.getInstance().deleteProgressDialog();
                AppContext.getInstance().getCurrentActivity().showAlert(true, "", Utilities.getString(R.string.no_notificaciones));
            } else {
                // Only this branch passes data to the adapter, and it does not call
                // deleteProgressDialog.
                giftsNotificationAdapter.setNotification(notifications);
            }
        }
    }

    /**
     * Action when the notification is read
     */
    @Override
    public void onReadnotification() {
        // The read reply is applied to the oldest id still waiting for its reply.
        String readId = pendingReadIds.isEmpty() ? notificationId : pendingReadIds.remove(0);
        // Taps on A and then B queue [A, B]. The first reply removes and applies A, and the second
        // applies B. A reply that arrives with the queue empty reuses the last tapped id.
        if (giftsNotificationAdapter != null)
            giftsNotificationAdapter.dataChange(readId);
    }
}

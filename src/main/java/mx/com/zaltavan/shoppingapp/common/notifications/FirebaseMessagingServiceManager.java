/*
 * Receives Firebase Cloud Messaging pushes and token refreshes and turns the pushes into Android
 * notifications. onMessageReceived records the service as context and tags campaign data. It then
 * drops uninstall-tracking pings, passes Marketing Cloud pushes to that SDK after saving their
 * body, and sends every other message to sendNotification. sendNotification picks a random id into
 * lastId, reads title, body, image and routing values from the message, builds the tap intent and
 * makes sure the channels exist. createNotification then builds the notification, and
 * publishNotification posts it either at once or from the Volley image callback. Posted
 * notifications are kept in Constants.listNotifications, which decides when a group summary is
 * posted and which the dismiss receiver trims by id; onNewToken re-registers a rotated token with
 * FcmTokenManager, AppsFlyer and Marketing Cloud.
 */
package mx.com.zaltavan.shoppingapp.common.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.salesforce.marketingcloud.messages.push.PushMessageManager;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk;
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleInterface;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.random.Random;

import mx.com.zaltavan.shoppingapp.MainActivity;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.firebase.FcmTokenManager;
import mx.com.zaltavan.shoppingapp.splash.SplashActivity;
import mx.com.zaltavan.shoppingapp.tagging.utils.TaggingComponent;

public class FirebaseMessagingServiceManager extends FirebaseMessagingService {

    /**
     * Shared tagging singleton; the data map of each incoming message reaches it before any
     * filtering.
     */
    TaggingComponent tagging = TaggingComponent.INSTANCE;
    /**
     * Id of the notification being built, overwritten by each sendNotification and read by
     * createNotification and both intents. A later message can replace it while an earlier image
     * download is still pending, so createNotification also copies it into the builder extras,
     * where publishNotification reads it.
     */
    private int lastId = 0;


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The service is stored as the app-wide context first, because sendNotification and
        // createNotification build their intents from AppContext.getContext().
        AppContext.getInstance().setContext(this);
        AppContext.getInstance().setShowNotification(true);

        // Campaign data is tagged for every message, even the uninstall-tracking ones that return
        // right after.
        tagging.eventCampaignDetails(remoteMessage.getData());

        // Messages carrying this key are dropped silently, so no notification is shown for them.
        if (remoteMessage.getData().containsKey("af-uinstall-tracking"))
            return;

        // Marketing Cloud pushes are displayed by that SDK rather than by sendNotification; the
        // work runs in the requestSdk callback, once the push module reports ready.
        if (PushMessageManager.isMarketingCloudPush(remoteMessage)) {
            SFMCSdk.requestSdk(sfmcSdk ->
                    sfmcSdk.mp(new PushModuleReadyListener() {
                        @Override
                        public void ready(@NonNull PushModuleInterface pushModuleInterface) {
                            // The body goes to AppContext before the SDK handles the message, so
                            // it is stored even though this class builds no notification for the
                            // push.
                            saveBodyNotification(remoteMessage);
                            PushMessageManager pushMessageManager =
                                    pushModuleInterface.getPushMessageManager();
                            pushMessageManager.handleMessage(remoteMessage);
                        }

                        @Override
                        public void ready(@NonNull ModuleInterface moduleInterface) {
                            // The generic callback forwards only the push module; any other module
                            // is ignored.
                            if (moduleInterface instanceof PushModuleInterface) {
                                ready((PushModuleInterface) moduleInterface);
                            }
                        }
                    }));
        } else {
            sendNotification(remoteMessage);
        }
    }

    /**
     * Data-only messages try "body", then "text", then "alert"; messages with a notification part
     * use its body. An empty data map leaves "", and a missing key or null notification body can
     * store null in AppContext.
     */
    private void saveBodyNotification(RemoteMessage remoteMessage) {
        String body = "";
        if (remoteMessage.getNotification() == null) {
            if (remoteMessage.getData().size() > 0) {
                body = remoteMessage.getData().get("body");
                if (TextUtils.isEmpty(body)) {
                    body = remoteMessage.getData().get("text");
                }
                if (TextUtils.isEmpty(body)) {
                    body = remoteMessage.getData().get("alert");
                }
            }
        } else {
            body = remoteMessage.getNotification().getBody();
        }
        AppContext.getInstance().setNotificationBody(body);
    }

    private void sendNotification(RemoteMessage remoteMessage) {
        // Kotlin's nextInt(from, until) excludes the upper bound, so ids fall in
        // 3000..Integer.MAX_VALUE-1. The id lives in a field, not a local; createNotification
        // stores it on the builder, so publishNotification uses the id of the message it
        // publishes.
        lastId = Random.Default.nextInt(3000, Integer.MAX_VALUE);

        // The title starts as the default store name and is replaced by the data "title" or the
        // notification title when either is non-null; body stays null if its key is absent.
        RemoteMessage.Notification notification = remoteMessage.getNotification();

        String title = "ExampleStore";
        String body = "";
        String imageUrl = "";
        String type = "";
        String visual = "";
        String goTo = "";
        String desc = "";

        if (notification == null) {
            if (remoteMessage.getData().size() > 0) {
                title = "ExampleStore";
                body = remoteMessage.getData().get("body");
                if (remoteMessage.getData().get("title") != null) {
                    title = remoteMessage.getData().get("title");
                }
            }
        } else {
            title = "ExampleStore";
            if (remoteMessage.getNotification().getTitle() != null) {
                title = remoteMessage.getNotification().getTitle();
            }
            body = remoteMessage.getNotification().getBody();
        }

        // Every data entry is copied into the tap intent's bundle, and "_mediaUrl" is stored under
        // "image" so the opened activity reads one key. Keys match case-insensitively, so "Image"
        // or "GOTO" are recognised; if both image keys exist, the one iterated last sets imageUrl.
        Bundle bundle = new Bundle();
        Map<String, String> data = remoteMessage.getData();

        for (String key : data.keySet()) {
            String value = data.get(key);
            if (key.equalsIgnoreCase("_mediaUrl")) {
                bundle.putString("image", value);
            } else {
                bundle.putString(key, value);
            }
            if (key.equalsIgnoreCase("image") || key.equalsIgnoreCase("_mediaUrl")) {
                imageUrl = value;
            } else if (key.equalsIgnoreCase("visual")) {
                visual = value;
            } else if (key.equalsIgnoreCase("type")) {
                type = value;
            } else if (key.equalsIgnoreCase("goTo")) {
                goTo = value;
            } else if (key.equalsIgnoreCase("desc")) {
                desc = value.toString();
            }
        }
        bundle.putString("tittle", title);
        // Stored as a string; OnDismissReceiver parses the same key back with Integer.parseInt.
        bundle.putString("LastId", String.valueOf(lastId));
        bundle.putString("goTo", goTo);

        // Masking keeps the low 28 bits of the clock, so the request code lies in 0..268435455 and
        // is never negative. Messages posted in different milliseconds get separate
        // PendingIntents, whereas an equal code would make FLAG_UPDATE_CURRENT overwrite the
        // earlier notification's extras.
        int uniqueInt = (int) (System.currentTimeMillis() & 0xfffffff);

        Intent intent = null;
        // goTo "home" opens SplashActivity, and any other value, including "", opens MainActivity.
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target instead of stacking
        // another.
        if (goTo.equals("home")) {
            intent = new Intent(AppContext.getInstance().getContext(), SplashActivity.class);
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else {
            intent = new Intent(AppContext.getInstance().getContext(), MainActivity.class);
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }

        // From Android 12 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is added
        // only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, uniqueInt, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(this, uniqueInt, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // The channel is chosen from the data "type" value, which is "" when the message has none.
        Constants.CHANNEL channel = Constants.CHANNEL.getCHANNEL(type);

        // Channels have to exist before anything is posted to them; createChannelsAndGroups does
        // its work only while Constants.listGroups is empty.
        createChannelsAndGroups();
        NotificationCompat.Builder notificationBuilder = createNotification(channel, title, body, imageUrl, pendingIntent, visual, goTo, desc);

        // With an image, the notification is published once the image request finishes
        if (imageUrl == null || imageUrl.isEmpty()) {
            publishNotification(notificationBuilder, channel);
        }
    }

    /**
     * Pairs a built notification with the id it was posted under, so that publishNotification can
     * count group members and OnDismissReceiver can find an entry by id.
     */
    public class NotificationCreated {
        private Notification notification;

        public int getIdNotification() {
            return idNotification;
        }

        private int idNotification;

        public NotificationCreated(Notification notification, int idNotification) {
            this.notification = notification;
            this.idNotification = idNotification;
        }
    }


    /**
     * Runs while Constants.listGroups is empty. For each CHANNEL constant it creates a group and a
     * high-importance channel, using TYPE as both name and description. Each pair is stored at the
     * same index of listGroups and listChannels, which searchChannelAndGroup depends on. Each
     * group and channel is registered through both the compat and the framework manager with the
     * same id, and the second call updates the first rather than adding a copy.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createChannelsAndGroups() {
        if (Constants.listGroups.size() == 0) {
            Constants.listGroups.clear();
            Constants.listChannels.clear();
            for (int i = 0; i < Constants.CHANNEL.values().length; i++) {
                NotificationChannelGroup notificationGroup = new NotificationChannelGroup(Constants.CHANNEL.values()[i].GROUP_ID, Constants.CHANNEL.values()[i].TYPE);
                NotificationManagerCompat.from(this).createNotificationChannelGroup(notificationGroup);
                getManager().createNotificationChannelGroup(notificationGroup);
                Constants.listGroups.add(notificationGroup);

                NotificationChannel notificationChannel = new NotificationChannel(Constants.CHANNEL.values()[i].CHANNEL_ID, Constants.CHANNEL.values()[i].TYPE, NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableVibration(true);
                notificationChannel.enableLights(true);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationChannel.setGroup(notificationGroup.getId());
                // The description holds TYPE because searchChannelAndGroup finds channels by their
                // description.
                notificationChannel.setDescription(Constants.CHANNEL.values()[i].TYPE);
                NotificationManagerCompat.from(this).createNotificationChannel(notificationChannel);
                getManager().createNotificationChannel(notificationChannel);
                Constants.listChannels.add(notificationChannel);


            }
        }
    }

    private NotificationManager manager;

    /**
     * Fetches the system NotificationManager on first use and keeps it for the life of the
     * service.
     */
    public NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    /**
     * Builds the notification for one message: a delete intent to OnDismissReceiver carrying
     * lastId, a second activity intent for the notifications action, and the common look of the
     * chosen channel. The TRACKING channel gets two action buttons, the first reusing the tap
     * intent. It also writes lastId into the builder extras and starts the image download or the
     * custom layout when those are asked for.
     */
    private NotificationCompat.Builder createNotification(Constants.CHANNEL channelType, String title, String
            body, String imageUrl, PendingIntent pendingNotify, String html, String goTo, String desc) {
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Vibration pattern in milliseconds: wait 500, then vibrate 500.
        long[] vibrationPattern = {500, 500};

        int resultBodyNotification;

        // Same masked clock as in sendNotification, so the delete intent's code can equal the tap
        // intent's; one is a broadcast and the other an activity, so the two PendingIntents stay
        // separate.
        resultBodyNotification = (int) (System.currentTimeMillis() & 0xfffffff);
        // Negative, so that this MainActivity intent never takes the tap's (non-negative) request code, whose extras
        // FLAG_UPDATE_CURRENT would otherwise replace with these.
        int resultContentIntent2 = -1 - (int) (System.currentTimeMillis() & 0xfffffff);
        Intent dismissIntent = new Intent(this, OnDismissReceiver.class);
        dismissIntent.putExtra("LastId", String.valueOf(lastId));

        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), resultBodyNotification, dismissIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), resultBodyNotification, dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        Intent intent;
        // Same routing rule as the tap intent in sendNotification.
        if (goTo.equals("home")) {
            intent = new Intent(AppContext.getInstance().getContext(), SplashActivity.class);
        } else {
            intent = new Intent(AppContext.getInstance().getContext(), MainActivity.class);
        }

        if (imageUrl != null || !imageUrl.isEmpty()) {
            intent.putExtra("image", imageUrl);
        }
        if (!TextUtils.isEmpty(html)) {
            intent.putExtra("html", html);
        }
        // These extras tell the opened activity that it came from a notification: "payload"
        // carries the data "desc" value, while "desc" itself is always "Redirect".
        intent.putExtra("type", "notification");
        intent.putExtra("goTo", goTo);
        intent.putExtra("payload", desc);
        intent.putExtra("desc", "Redirect");
        intent.putExtra("LastId", String.valueOf(lastId));

        PendingIntent notificationsIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            notificationsIntent = PendingIntent.getActivity(this, resultContentIntent2, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            notificationsIntent = PendingIntent.getActivity(this, resultContentIntent2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }


        NotificationCompat.Builder notificationBuilder;
        // Only TRACKING notifications get action buttons; their labels are user-facing Spanish
        // text.
        if (channelType == Constants.CHANNEL.TRACKING) {
            notificationBuilder =
                    new NotificationCompat.Builder(this, channelType.CHANNEL_ID)
                            .setSmallIcon(R.drawable.ic_notif_zaltavan)
                            .setContentText(body)
                            .setContentTitle(title)
                            .setColor(getResources().getColor(R.color.moradoZaltavan))
                            .setSound(uri)
                            .setLights(getResources().getColor(R.color.moradoZaltavan),
                                    500, 500)
                            .setVibrate(vibrationPattern)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                            .setContentIntent(pendingNotify)
                            .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                            .setDeleteIntent(pendingIntent)
                            .addAction(R.drawable.ic_notif_zaltavan, "Ir al seguimiento", pendingNotify)
                            .addAction(R.drawable.ic_notif_zaltavan, "Ir a mis notificaciones", notificationsIntent)
                            .setAutoCancel(true);
        } else {
            notificationBuilder =
                    new NotificationCompat.Builder(this, channelType.CHANNEL_ID)
                            .setSmallIcon(R.drawable.ic_notif_zaltavan)
                            .setContentText(body)
                            .setContentTitle(title)
                            .setColor(getResources().getColor(R.color.moradoZaltavan))
                            .setSound(uri)
                            .setLights(getResources().getColor(R.color.moradoZaltavan),
                                    500, 500)
                            .setVibrate(vibrationPattern)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                            .setContentIntent(pendingNotify)
                            .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                            .setDeleteIntent(pendingIntent)
                            .setAutoCancel(true);
        }

        // The id travels with the builder so that publishNotification posts under this message's
        // id even after lastId has been changed by another message.
        notificationBuilder.getExtras().putInt("notificationId", lastId);

        // The download runs in the background and its callback publishes, which is why
        // sendNotification does not publish when an image URL is set.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            loadImageFromURL(imageUrl, notificationBuilder, channelType);
        }
        // A non-empty "visual" value swaps in a custom layout through loadURL.
        if (!TextUtils.isEmpty(html)) {
            loadURL(html, notificationBuilder, channelType);
        }

        return notificationBuilder;
    }

    /**
     * Sets the builder's content to the notification_url layout from the app package, only while
     * AppContext holds a context.
     */
    private void loadURL(String html, NotificationCompat.Builder notificationBuilder, Constants.CHANNEL channelType) {
        if (AppContext.getInstance().getContext() != null) {
            notificationBuilder.setContent(new RemoteViews(AppContext.getInstance().getContext().getPackageName(), R.xml.notification_url));
        }
    }

    /**
     * Set by sendNotification and passed to createNotification, which sets it as the content
     * intent of that message's builder.
     */
    PendingIntent pendingIntent = null;

    /**
     * Queues a Volley image request; 0 for both maximum width and height means the image is not
     * scaled down. On success the bitmap becomes the big picture and the large icon; on failure
     * the plain notification is still published, so each request publishes exactly once.
     */
    private void loadImageFromURL(String imageUrl, NotificationCompat.Builder
            notificationBuilder, Constants.CHANNEL channelType) {
        ImageRequest imageRequest = new ImageRequest(imageUrl,
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {
                        NotificationCompat.BigPictureStyle style =
                                new NotificationCompat.BigPictureStyle().bigPicture(response);
                        notificationBuilder.setStyle(style);
                        notificationBuilder.setLargeIcon(response);

                        publishNotification(notificationBuilder, channelType);
                    }
                }, 0,
                0, null,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        publishNotification(notificationBuilder, channelType);
                    }
                });
        // Goes through the request queue held by NotificationImageSingleton.
        NotificationImageSingleton.getInstance(this).addToRequestQueue(imageRequest);

    }

    /**
     * Holds the result of searchChannelAndGroup; either field is null when no channel matches.
     */
    private class ChannelAndGroup {
        private NotificationChannelGroup group;
        private NotificationChannel channel;

        public ChannelAndGroup(NotificationChannelGroup group, NotificationChannel channel) {
            this.group = group;
            this.channel = channel;
        }
    }

    /**
     * Searches listChannels for a description equal to TYPE and returns the group at the same
     * index with it. With no match, or with empty lists, both fields stay null, and
     * publishNotification needs them non-null, so createChannelsAndGroups must run first.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private ChannelAndGroup searchChannelAndGroup(Constants.CHANNEL channelType) {
        NotificationChannel channel = null;
        NotificationChannelGroup group = null;
        for (int i = 0; i < Constants.listChannels.size(); i++) {
            if (Constants.listChannels.get(i).getDescription().equals(channelType.TYPE)) {
                channel = Constants.listChannels.get(i);
                group = Constants.listGroups.get(i);
                break;
            }
        }
        return new ChannelAndGroup(group, channel);
    }

    /**
     * Takes the id from the builder extras, falling back to the current lastId, and removes it so
     * it is not left in the built notification. It then sets group and channel, records the
     * notification and posts it; once two or more recorded notifications carry this channel's
     * group id, a summary is posted first.
     */
    private void publishNotification(NotificationCompat.Builder notificationBuilder, Constants.CHANNEL channelType) {
        ChannelAndGroup channelAndGroup = searchChannelAndGroup(channelType);
        int notificationId = notificationBuilder.getExtras().getInt("notificationId", lastId);
        notificationBuilder.getExtras().remove("notificationId");
        notificationBuilder.setGroup(channelAndGroup.group.getId());
        notificationBuilder.setChannelId(channelAndGroup.channel.getId());

        Notification notification = notificationBuilder.build();
        // Recorded before counting, so the second notification of a group is the one that triggers
        // the summary: with one entry already recorded, this makes two and notifyGroup runs.
        Constants.listNotifications.add(new NotificationCreated(notification, notificationId));
        List<Notification> notifications = new ArrayList<>();

        for (NotificationCreated notificationCreated : Constants.listNotifications) {
            if (notificationCreated.notification != null && notificationCreated.notification.getGroup() != null) {
                if (notificationCreated.notification.getGroup().equals(channelType.GROUP_ID)) {
                    notifications.add(notificationCreated.notification);
                }
            }
        }
        if (notifications.size() >= 2) {
            notifyGroup(channelType);
        }
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        // Posting under the same id through both managers makes the second call replace the first
        // instead of adding a duplicate.
        notificationManagerCompat.notify(notificationId, notification);
        getManager().notify(notificationId, notification);
    }

    /**
     * Builds a summary for the channel's group with fixed inbox lines and posts it under the
     * channel's NOTIFICATION_ID, so a group has one summary that is replaced on each call.
     * GROUP_ALERT_SUMMARY makes only the summary play sound or vibrate, not the grouped children.
     */
    private void notifyGroup(Constants.CHANNEL channelType) {
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelType.CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_notif_zaltavan)
                        .setStyle(new NotificationCompat.InboxStyle()
                                .addLine("Notificación 1")
                                .addLine("Notificación 2")
                                .addLine("Notificación 3")
                                .setSummaryText("Notificaciones")
                                .setBigContentTitle("ExampleGroup"))
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setChannelId(channelType.CHANNEL_ID)
                        .setGroup(channelType.GROUP_ID)
                        .setAutoCancel(true)
                        .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
                        .setGroupSummary(true)
                        .setColor(getResources().getColor(R.color.moradoZaltavan))
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);


        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        notificationManagerCompat.notify(channelType.NOTIFICATION_ID, notificationBuilder.build());
        getManager().notify(channelType.NOTIFICATION_ID, notificationBuilder.build());
    }

    /**
     * Runs when the token rotates: passes it to AppsFlyer's uninstall tracking, unregisters the
     * old token, waits, stores and registers the new one, and then hands it to Marketing Cloud
     * once that push module is ready.
     */
    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);

        AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), token);

        // The sleep blocks this service thread for one second between unregister and register; any
        // exception just ends the wait early.
        FcmTokenManager.unregisterToken( false);
        try {
            Thread.sleep(1000);
        } catch (Exception e) {

        }

        AppContext.getInstance().setShowNotification(true);
        // The context is set only when none is stored, unlike onMessageReceived, which always
        // overwrites it.
        if (AppContext.getInstance().getContext() == null) {
            AppContext.getInstance().setContext(this);
        }

        // The new token is saved before registerToken runs.
        AppContext.setFirebaseTokenSaved(token);
        FcmTokenManager.registerToken(false);

        SFMCSdk.requestSdk(sfmcSdk ->
                sfmcSdk.mp(new PushModuleReadyListener() {
                    @Override
                    public void ready(@NonNull PushModuleInterface pushModuleInterface) {
                        pushModuleInterface.getPushMessageManager().setPushToken(token);
                    }

                    @Override
                    public void ready(@NonNull ModuleInterface moduleInterface) {
                        if (moduleInterface instanceof PushModuleInterface) {
                            ready((PushModuleInterface) moduleInterface);
                        }
                    }
                }));
    }

    /**
     * Runs when a notification is swiped away. It parses "LastId" and removes the first
     * listNotifications entry with that id, so publishNotification no longer counts it toward a
     * group. Missing extras or an empty id leave the list unchanged.
     */
    private class OnDismissReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            NotificationCreated notCreated = null;

            if (intent.getExtras() != null) {
                String data = intent.getExtras().getString("LastId");
                if (data == null || data.isEmpty()) {
                    return;
                }
                for (NotificationCreated notificationCreated : Constants.listNotifications) {
                    if (notificationCreated.idNotification == (Integer.parseInt(data))) {
                        notCreated = notificationCreated;
                        break;
                    }
                }
            }

            if (notCreated != null)
                Constants.listNotifications.remove(notCreated);

        }
    }


}

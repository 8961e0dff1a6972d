/*
 * Mirrors Firestore notifications into the local database through two snapshot listeners, one on
 * the shared "Notifications" collection and one on the signed-in user's own collection. Both
 * listeners are registered only when a user email is stored. On each event, every returned
 * document becomes a FirebaseNotification whose expiration is filled in or clamped to its start
 * date plus the configured expiry days. Expired notifications are dropped, as are those whose
 * segment is neither empty nor "android". The rest are saved tagged "massive" or "personal", with
 * their parameters. After each personal event a NotificationAnalyzerWorker is queued to purge
 * expired rows, and each call to processNotifications registers a fresh pair of listeners.
 */
package mx.com.zaltavan.shoppingapp.notifications.controller;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.databasemanager.DBManager;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.notifications.model.FirebaseNotification;
import mx.com.zaltavan.shoppingapp.notifications.model.Notification;

public class NotificationManager {

	public static final int STATUS_ACTIVE_TOKEN = 1;
	/**
	 * Segment value accepted besides an empty segment; compared ignoring case.
	 */
	public static final String TOKEN_PLATFORM = "android";


    /**
     * Built from the application context and used only to queue the cleanup worker from the
     * personal listener.
     */
    private final WorkManager mWorkManager;

	public NotificationManager(){
	    mWorkManager = WorkManager.getInstance(AppContext.getInstance().getContext());
    }

	public void processNotifications(){

		PropertiesManager propertiesManager=PropertiesManager.getInstance();

		String userEmail="";
		// Email is read twice, once for the null check and once for the value; with no email, no
		// listener is registered and userEmail stays empty.
		if(propertiesManager.readProperty( PropertiesManager.StoredProperty.UserEmail)!=null){
			userEmail=PropertiesManager.getInstance().readProperty( PropertiesManager.StoredProperty.UserEmail).replace(".","|");
		}

		final FirebaseFirestore db = FirebaseFirestore.getInstance();
		if(!userEmail.isEmpty()){
			// The cutoff new Date().getTime() is fixed when the query is built, so later events
			// still use that registration time, which is why each document is checked again
			// against the current time below.
			db.collection("Inbox").document("NotificationsBox").collection("Notifications")
					.whereGreaterThan("expirationDate", new Date().getTime())
					.addSnapshotListener( new EventListener<QuerySnapshot>() {
						@Override
						public void onEvent(@Nullable QuerySnapshot snapshots, @Nullable FirebaseFirestoreException e) {
							// On a listener error the event is logged and nothing is written
							// locally.
							if (e != null) {
								String test=e.getMessage();
								Log.w("NotificationManager", "Notifications listener error: " + test, e);
								return;
							}

							List<Notification> notificationFirestoreList = new ArrayList<>();
							String lastNotificationRead=AppContext.getLastNotificationReadPreference();
							// A new database helper is opened for each snapshot event.
							DBManager dbHelper=new DBManager(AppContext.getInstance().getContext());

							// Each event yields the whole current result set, so every matching
							// document is saved again, not just the changed ones.
							for (QueryDocumentSnapshot document : snapshots) {
								document.getData();

								FirebaseNotification notification=document.toObject(FirebaseNotification.class);
								notification.setId(document.getId());

								int notificationExpiracyDays=FirebaseManager.getInstance().getExpiracyDays();

								if(!TextUtils.isEmpty(notification.getId())) {

									Date initDate = new Date(notification.getStartDateAt());
									// A missing expiration defaults to start plus expiry days: a
									// start of 1 Jan with 30 days gives 31 Jan.
									if (notification.getExpirationDate() == null) {
										Calendar cNow = Calendar.getInstance();
										cNow.setTime(initDate);
										cNow.add(Calendar.DAY_OF_YEAR, notificationExpiracyDays);
										notification.setExpirationDate(cNow.getTime().getTime());
									}
									Date expireDate = new Date(notification.getExpirationDate());
									// An expiration further out than the configured days is
									// clamped: a start of 1 Jan, an expiration of 1 Mar and 30
									// days give 31 Jan.
									if (Utilities.daysBetweenDates(initDate, expireDate) > notificationExpiracyDays) {
										Calendar cNow = Calendar.getInstance();
										cNow.setTime(initDate);
										cNow.add(Calendar.DAY_OF_YEAR, notificationExpiracyDays);
										expireDate = cNow.getTime();

										notification.setExpirationDate(expireDate.getTime());
									}

									// Both dates are stored as text formatted by
									// Utilities.convertLongToTime, the form the local rows use.
									String initDateString = Utilities.convertLongToTime(notification.getStartDateAt());
									String expireDateString = Utilities.convertLongToTime(notification.getExpirationDate());

									// Clamping can move the expiry into the past even though the
									// server filter passed it: a start 60 days ago, an expiration
									// next week and 30 days give an expiry 30 days ago, so the
									// notification is skipped.
									if (!expireDate.before(new Date())) {

										if (TextUtils.isEmpty(notification.getSegment()) || notification.getSegment().equalsIgnoreCase(TOKEN_PLATFORM)) {


											// The read flag is 1 when the message equals the
											// stored last-read value, ignoring case, and 0
											// otherwise; "massive" marks the shared source.
											long notificationIdDB = dbHelper.saveNotification(notification.getId(),
													initDateString,
													expireDateString,
													notification.getTitle(),
													notification.getMessage(),
													notification.getTopic(),
													notification.getMessage().equalsIgnoreCase(lastNotificationRead) ? 1 : 0,
													PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId),
													"massive");
											// Parameters are saved only when saveNotification does
											// not return -1.
											if (notificationIdDB != -1) {
												HashMap<String, Object> paramList= (HashMap<String, Object>) notification.getParameters();
												dbHelper.saveParameters(notification.getId(), (HashMap) paramList);
											}

										}
									}
								}
							}

							String test=notificationFirestoreList.toString();
						}
					});
		}

		// Runs right after the shared listener is registered, not after its first event, since
		// both listeners deliver asynchronously.
		processPersonalNotifications();
	}

	public void processPersonalNotifications(){

		PropertiesManager propertiesManager=PropertiesManager.getInstance();

		String userEmail="";
		if(propertiesManager.readProperty(PropertiesManager.StoredProperty.UserEmail)!=null) {
			userEmail = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail).replace(".", "|");
		}

		final FirebaseFirestore db = FirebaseFirestore.getInstance();
		if(!userEmail.isEmpty()){
			// Per-user path keyed by the email, with each '.' replaced by '|'.
			db
					.collection("Inbox").document("NotificationsBox").collection("UserNotifications").document(userEmail).collection("Notifications")
					.whereGreaterThan("expirationDate", new Date().getTime())
					.addSnapshotListener( new EventListener<QuerySnapshot>() {
						@Override
						public void onEvent(@Nullable QuerySnapshot snapshots, @Nullable FirebaseFirestoreException e) {
							if (e != null) {
								String test=e.getMessage();
								Log.w("NotificationManager", "Notifications listener error: " + test, e);
								return;
							}

							List<Notification> notificationFirestoreList = new ArrayList<>();
							String lastNotificationRead=AppContext.getLastNotificationReadPreference();
							DBManager dbHelper=new DBManager(AppContext.getInstance().getContext());

							for (QueryDocumentSnapshot document : snapshots) {
								document.getData();

								FirebaseNotification notification=document.toObject(FirebaseNotification.class);
								notification.setId(document.getId());

								int notificationExpiracyDays=FirebaseManager.getInstance().getExpiracyDays();

								if(!TextUtils.isEmpty(notification.getId())) {

									Date initDate = new Date(notification.getStartDateAt());
									if (notification.getExpirationDate() == null) {
										Calendar cNow = Calendar.getInstance();
										cNow.setTime(initDate);
										cNow.add(Calendar.DAY_OF_YEAR, notificationExpiracyDays);
										notification.setExpirationDate(cNow.getTime().getTime());
									}
									Date expireDate = new Date(notification.getExpirationDate());
									if (Utilities.daysBetweenDates(initDate, expireDate) > notificationExpiracyDays) {
										Calendar cNow = Calendar.getInstance();
										cNow.setTime(initDate);
										cNow.add(Calendar.DAY_OF_YEAR, notificationExpiracyDays);
										expireDate = cNow.getTime();

										notification.setExpirationDate(expireDate.getTime());
									}

									String initDateString = Utilities.convertLongToTime(notification.getStartDateAt());
									String expireDateString = Utilities.convertLongToTime(notification.getExpirationDate());

									if (!expireDate.before(new Date())) {

										if (TextUtils.isEmpty(notification.getSegment()) || notification.getSegment().equalsIgnoreCase(TOKEN_PLATFORM)) {


											// Same save as the shared listener, tagged "personal".
											long notificationIdDB = dbHelper.saveNotification(notification.getId(),
													initDateString,
													expireDateString,
													notification.getTitle(),
													notification.getMessage(),
													notification.getTopic(),
													notification.getMessage().equalsIgnoreCase(lastNotificationRead) ? 1 : 0,
													PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId),
													"personal");
											if (notificationIdDB != -1) {
												HashMap<String, Object> paramList= (HashMap<String, Object>) notification.getParameters();
												dbHelper.saveParameters(notification.getId(), (HashMap) paramList);
											}

										}
									}
								}
							}


							// A new one-time cleanup request is queued after every personal event,
							// including empty ones; the shared listener queues none.
							mWorkManager.enqueue(OneTimeWorkRequest.from(NotificationAnalyzerWorker.class));

						}
					});

		}


	}

}

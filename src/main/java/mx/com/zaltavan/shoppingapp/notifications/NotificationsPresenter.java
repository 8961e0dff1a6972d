/*
 * Shows the user's notification inbox by merging notifications stored in the local database with
 * unread-or-read, non-deleted messages from the Marketing Cloud push module's inbox, then sorting
 * them newest first into the list adapter. Database work runs on a shared executor and every
 * result is posted back to the main thread before the adapter, the view or the SDK is touched.
 * Clicks route each notification by its "type" parameter to a coupon, cart, order, credit or other
 * screen. Local deletions are undoable: the deleted notification is parked in AppContext, restored
 * into the database on undo, or removed from Firestore once the snackbar goes away. onDetach nulls
 * the adapter, executor, database manager and handler, so async callbacks check or pre-capture
 * them.
 */
package mx.com.zaltavan.shoppingapp.notifications;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.os.HandlerCompat;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;
import com.salesforce.marketingcloud.messages.inbox.InboxMessage;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener;
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleInterface;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import mx.com.zaltavan.shoppingapp.MainActivity;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.checkout.step0.view.SummaryProductsFragment;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.ExecutorCallback;
import mx.com.zaltavan.shoppingapp.common.ExecutorManager;
import mx.com.zaltavan.shoppingapp.common.Result;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter;
import mx.com.zaltavan.shoppingapp.common.databasemanager.DBManager;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.firebase.TopicsFirebase;
import mx.com.zaltavan.shoppingapp.common.managers.LogicViewsManager;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.myaccount.preferences.PreferenceFragment;
import mx.com.zaltavan.shoppingapp.notifications.model.Notification;
import mx.com.zaltavan.shoppingapp.notifications.view.NotificationItemAdapter;
import mx.com.zaltavan.shoppingapp.order_status.DeliveryOrderStatusFragment;

public class NotificationsPresenter extends BasePresenter<INotificationsView> implements
		INotificationsPresenter {

	/**
	 * Built with this presenter as its listener, so item clicks, deletes and shares arrive in the
	 * matching on… methods below; onDetach sets it to null, which is why later callbacks test it
	 * first.
	 */
	private NotificationItemAdapter notificationItemAdapter = new NotificationItemAdapter(this);
	/**
	 * Adapter position of the item most recently removed, reused by undo to put the item back in
	 * the same slot; clearNotificationToDelete resets it to -1.
	 */
	private int itemToDelete;
	private ExecutorService executorService;

	/**
	 * Every result of executor work is posted through this handler so adapter and view calls
	 * happen on the main thread.
	 */
	private Handler mainThreadHandler = HandlerCompat.createAsync(Looper.getMainLooper());

	/**
	 * Last loaded list, written by the worker thread and then read, extended with inbox messages,
	 * sorted and handed to the adapter on the main thread.
	 */
	private List<Notification> list = null;

	/**
	 * Stays null until the push module reports ready during loading; the Salesforce branches of
	 * click, delete and readAllNotifications read it, so they rely on loading having reached that
	 * point.
	 */
	private PushModuleInterface notifiationPushModuleInterface;

	private DBManager mDbManager = new DBManager(AppContext.getInstance().getContext());
	/**
	 * The adapter is handed to the view before loading starts, so the rows that arrive later land
	 * in a list that is already attached.
	 */
	public NotificationsPresenter(INotificationsView view) {
		super(view);
		TopicsFirebase.checkAndSuscribeTopics();
		executorService = ExecutorManager.getExecutorServiceInstance();
		getView().setAdapter(notificationItemAdapter);
		getNotificationsFromDb();
	}

	private void getNotificationsFromDb() {

		if (notificationItemAdapter == null) {
			return;
		}

		// The database read runs off the main thread. The adapter and the SDK are then only
		// touched inside the main-thread post.
		// Taken once, because onDetach may null the fields while this work runs.
		final DBManager mDbManager = this.mDbManager;
		final Handler mainThreadHandler = this.mainThreadHandler;
		executorService.execute(() -> {

			// Runs on the executor thread because it reads the database; the returned list is the
			// one inbox messages are appended to later.
			list = mDbManager.getNotifications();
			mainThreadHandler.post(() -> {

				// Runs inside the main-thread post, so the SDK ready callback and the list and
				// adapter work it does share the main-thread context with the code that follows
				// it.
				SFMCSdk.requestSdk(new SFMCSdkReadyListener() {
					@Override
					public void ready(@NonNull SFMCSdk sfmcSdk) {
						sfmcSdk.mp(new PushModuleReadyListener() {
							@Override
							public void ready(@NonNull PushModuleInterface pushModuleInterface) {
								// The push module can become ready after onDetach, so the adapter
								// check stops the inbox merge on a detached presenter.
								if (notificationItemAdapter != null) {
									notifiationPushModuleInterface = pushModuleInterface;
									List<InboxMessage> messages = notifiationPushModuleInterface.getInboxMessageManager().getMessages();

									for (InboxMessage message : messages) {

										// Messages flagged deleted in the inbox are skipped, so
										// only live ones become rows.
										if (!message.deleted()) {

											// Every key starts as an empty string so later lookups
											// such as get("type") return "" rather than null for
											// inbox messages; the marker key flags the source.
											HashMap<String, String> params = new HashMap<>();
											params.put("status", "");
											params.put("type", "");
											params.put("goTo", "");
											params.put("payload", "");
											params.put("desc", "");
											params.put("NOTIFICATIONS_SALESFORCE", "true");
											// Custom keys from the message overwrite the defaults,
											// e.g. a message with customKeys {type=coupon, goTo=X}
											// ends up with type "coupon" and goTo "X" while
											// status, payload and desc stay "".
											Map<String, String> messageParams = message.customKeys();
											if (messageParams != null) {
												Map<String, String> myMap = message.customKeys();
												for (String key : myMap.keySet()) {
													params.put(key, myMap.get(key));
												}
											}
											// Topic and the last two fields are empty; read state
											// maps to status 1 for read and 0 for unread, matching
											// the status the database uses after
											// updateNotificationStatus(id, 1).
											Notification notification = new Notification(
													message.id(),
													"",
													message.subject(),
													message.alert(),
													message.read() ? 1 : 0,
													message.sendDateUtc(),
													message.endDateUtc(),
													"",
													""
											);
											// The flag decides which path click, delete and
											// readAllNotifications take: inbox manager calls
											// versus database calls.
											notification.setSalesForce(true);
											notification.setParameters(params);
											list.add(notification);
										}

									}
									// Marks every loaded row as read as soon as the list is shown:
									// local rows get status 1 in the database, inbox rows are set
									// read through the inbox manager.
									if (list != null) readAllNotifications(list);
									// Descending order by init date: compare(n1, n2) is positive
									// when n2 is later, which puts n2 first, so the newest
									// notification is at the top.
									Collections.sort(list, new Comparator<Notification>() {
										@Override
										public int compare(Notification n1, Notification n2) {
											return n2.getInitdate().compareTo(n1.getInitdate());
										}
									});
									if (notificationItemAdapter != null && list != null) {
										notificationItemAdapter.add(list);
										updateUi();
									}
								}
							}

							@Override
							public void ready(@NonNull ModuleInterface moduleInterface) {
								if (moduleInterface instanceof PushModuleInterface) {
									ready((PushModuleInterface) moduleInterface);
								}
							}
						});
					}
				});

				// This sort and hand-off run straight after the SDK request is made, so local rows
				// appear without waiting for the push module; the ready callback sorts and passes
				// the list again once inbox messages are appended.
				Collections.sort(list, new Comparator<Notification>() {
					@Override
					public int compare(Notification n1, Notification n2) {
						return n2.getInitdate().compareTo(n1.getInitdate());
					}
				});
				if (notificationItemAdapter != null && list != null) {
					notificationItemAdapter.add(list);
					updateUi();
				}
			});
		});
	}

	private void updateUi() {
		// The "no notifications" view is shown exactly when the adapter holds zero items, so it
		// must be called after every add, remove or restore.
		getView().setLnNoNotificationsVisibility((notificationItemAdapter.getItemCount()==0));
	}




	@Override
	public void onItemClicked(Notification notification) {

		// Inbox messages are matched to the row by id; an open event is tracked only for messages
		// that are still unread, so reopening a read message sends nothing.
		if (notification.isSalesForce()) {
			List<InboxMessage> messages = notifiationPushModuleInterface.getInboxMessageManager().getMessages();
			messages.stream().forEach(x -> {
				if (x.id().equals(notification.getId())) {
					if (!x.read()) {
						notifiationPushModuleInterface.getAnalyticsManager().trackInboxOpenEvent(x);
					}
				}
			});
		} else {

			// Local rows are marked read by setting status 1 in the database.
			mDbManager.updateNotificationStatus(notification.getId(), 1);

		}



		// Inbox rows always have a "type" key, at least "" from the defaults, which falls through
		// to the last else branch; local rows must carry a "type" parameter for equals to be
		// callable.
		String type = notification.getParameters().get("type");


		if (type.equals("coupon")) {

			// For coupons the "goTo" value is stored in AppContext as the new coupon; no screen is
			// opened here.
			AppContext.getInstance().setNewCoupon(notification.getParameters().get("goTo"));

		} else if (type.equals("cart")){

			ScreenManager.getInstance().showFragmentAnimation(new SummaryProductsFragment(), "SummaryProductsFragment", true, null);

		}else if (type.equals("checkout") || type.equals("home")) {

			// The notification id and type are handed to LogicViewsManager with "notification" as
			// the origin and the remaining arguments empty.
			new LogicViewsManager().requestGoTo(notification.getId(), type, "", "notification", "", "", "", "");

		} else if (type.equals("pedidos")
				&& !TextUtils.isEmpty(notification.getParameters().get("status"))
				&& notification.getParameters().get("status").equals(FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.SomsOrderStatusDelivered))) {

			// Reached only when the status is non-empty and equals the delivered status from
			// remote config; any other "pedidos" status falls to the final else branch.
			Bundle bundle = new Bundle();
			bundle.putString("orderId", notification.getParameters().get("goTo"));
			bundle.putString("sku", notification.getParameters().get("sku"));
			bundle.putString("orderStatus", notification.getParameters().get("status"));
			bundle.putLong("date", notification.getInitdate().getTime());

			ScreenManager.getInstance().showFragmentAnimation(DeliveryOrderStatusFragment.newInstance(), "DeliveryOrderStatusFragment", true, bundle);

		} else if (type.equals("credito")) {
			getTrackingManager().trackingPushNotificationOpen(notification.getId(), notification.getTitle(), notification.getParameters().get("type"), notification.getParameters().get("goTo"), notification.getParameters().get("desc"));
			AppContext.getInstance().setNotificationBody(notification.getBody());
			String notificationType = notification.getParameters().get("goTo");
			// The whole parameter map is passed on as its toString() text, e.g. "{type=credito,
			// goTo=PlanPagos}".
			String strHashMap = notification.getParameters().toString();

			// "goTo" picks both the screen key and whether a purchase button shows, e.g.
			// "PlanPagos" gives "PUSH_NOT_PLANPAGOS" and true, "PagoRecibido" gives
			// "PUSH_NOT_PAGO_REC" and false.
			String notificationKey = getNotificationType(notificationType);
			Boolean showPurchaseBtn = isPromotionalNotification(notificationType);
			getView().launchNotificationCenterActivity(notificationKey, showPurchaseBtn, strHashMap);
		} else {
			getTrackingManager().trackingPushNotificationOpen(notification.getId(), notification.getTitle(), notification.getParameters().get("type"), notification.getParameters().get("goTo"), notification.getParameters().get("desc"));
			AppContext.getInstance().setNotificationBody(notification.getBody());
			// Body and parameters are left in AppContext before going back, so the previous screen
			// can act on them after onBackPressed.
			AppContext.getInstance().setNotificationParams(notification.getParameters());
			AppContext.getInstance().getCurrentActivity().onBackPressed();
		}

	}

	/**
	 * Maps a "goTo" value to a screen key, ignoring case, so "planpagos" and "PlanPagos" both
	 * return "PUSH_NOT_PLANPAGOS"; any of the 21 listed values gets its key and anything else
	 * returns "". goTo must be non-null.
	 */
	private String getNotificationType(String goTo) {
		if (goTo.equalsIgnoreCase("incrementoLinea")) {
			return "PUSH_NOT_INCREMENTO";
		}

		if (goTo.equalsIgnoreCase("ventaCruzada")) {
			return "PUSH_NOT_VTACRUZADA";
		}

		if (goTo.equalsIgnoreCase("comparadorTarjetas")) {
			return "PUSH_NOT_COMPARADOR";
		}

		if (goTo.equalsIgnoreCase("HubPagos")) {
			return "PUSH_NOT_HUBPAGOS";
		}

		if (goTo.equalsIgnoreCase("PlanPagos")) {
			return "PUSH_NOT_PLANPAGOS";
		}

		if (goTo.equalsIgnoreCase("Promociones")) {
			return "PUSH_NOT_PROMOS";
		}

		if (goTo.equalsIgnoreCase("PromoExclusiva")) {
			return "PUSH_NOT_PROMOEXCLUSIVA";
		}

		if (goTo.equalsIgnoreCase("CompraRealizada")) {
			return "PUSH_NOT_COMPRA_REAL";
		}

		if (goTo.equalsIgnoreCase("PagoRecibido")) {
			return "PUSH_NOT_PAGO_REC";
		}

		if (goTo.equalsIgnoreCase("SaldoTarjeta")) {
			return "PUSH_NOT_SALDO_TARJ";
		}

		if (goTo.equalsIgnoreCase("EstadoCuenta")) {
			return "PUSH_NOT_EDOCTA";
		}

		if (goTo.equalsIgnoreCase("PagoProximo")) {
			return "PUSH_NOT_PAGO_PROX";
		}

		if (goTo.equalsIgnoreCase("LimiteCredito")) {
			return "PUSH_NOT_LIM_CREDITO";
		}

		if (goTo.equalsIgnoreCase("RetomarSolicitud")) {
			return "PUSH_NOT_RET_SOLICITUD";
		}

		if (goTo.equalsIgnoreCase("SegurosCredito")) {
			return "PUSH_NOT_SEGUROS";
		}

		if (goTo.equalsIgnoreCase("CreaActiva")) {
			return "PUSH_NOT_ACTINVER";
		}

		if (goTo.equalsIgnoreCase("ActivaKeepInvestment")) {
			return "PUSH_NOT_ACTIVA_KEEP_INVESTMENT";
		}

		if (goTo.equalsIgnoreCase("ActivaNewAccount")) {
			return "PUSH_NOT_ACTIVA_NEWACCOUNT";
		}

		if (goTo.equalsIgnoreCase("ActivaOpenAccount")) {
			return "PUSH_NOT_ACTIVA_OPENACCOUNT";
		}

		if (goTo.equalsIgnoreCase("ActivaFirstInvestment")) {
			return "PUSH_NOT_ACTIVA_FIRST_INVESTMENT";
		}

		if (goTo.equalsIgnoreCase("ActivaIcreaseLimit")) {
			return "PUSH_NOT_ACTIVA_INCREASE_LIMIT";
		}

		return "";
	}

	/**
	 * True for 13 of the 21 values getNotificationType knows, ignoring case; the 8 account-status
	 * values such as "CompraRealizada", "PagoRecibido" or "EstadoCuenta" give false, as does any
	 * unknown value.
	 */
	private Boolean isPromotionalNotification(String goTo) {

		return goTo.equalsIgnoreCase("incrementoLinea")          || goTo.equalsIgnoreCase("ventaCruzada")               ||
				goTo.equalsIgnoreCase("comparadorTarjetas")     || goTo.equalsIgnoreCase("HubPagos")                   ||
				goTo.equalsIgnoreCase("PlanPagos")              || goTo.equalsIgnoreCase("Promociones")                ||
				goTo.equalsIgnoreCase("PromoExclusiva")         || goTo.equalsIgnoreCase("CreaActiva")                 ||
				goTo.equalsIgnoreCase("ActivaNewAccount")       || goTo.equalsIgnoreCase("ActivaOpenAccount")          ||
				goTo.equalsIgnoreCase("ActivaFirstInvestment")  || goTo.equalsIgnoreCase("ActivaIcreaseLimit")         ||
				goTo.equalsIgnoreCase("ActivaKeepInvestment");
	}

	/**
	 * Runs on the executor and reports back on the main thread through the callback, with Success
	 * carrying the id or Error when no row has that id.
	 */
	private void deleteLocalNotification(String notificationId, ExecutorCallback<String> callback) {
		// Captured as locals, like in getNotificationsFromDb, so the queued work still has them if
		// onDetach nulls the fields first.
		final DBManager mDbManager = this.mDbManager;
		final Handler mainThreadHandler = this.mainThreadHandler;

			executorService.execute(new Runnable() {
                @Override
                public void run() {
                    final Notification notification = mDbManager.getNotificationById(notificationId);

                    if (notification == null) {
                        mainThreadHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onComplete(new Result.Error<>(new Exception("Notification not found")));
                            }
                        });
                        return;
					}
                    // Parameters live apart from the notification row, so they are loaded before
                    // their rows are deleted; without this the undo copy would lose them.
                    notification.setParameters(mDbManager.getParameters(notificationId));
					// Parking the full notification in AppContext before the rows go is what lets
					// restoreLocalNotification and deleteNotificationFromFirestore work later.
					AppContext.getInstance().setLastNotificationDeleted(notification);
                    mDbManager.deleteNotificationsById(notificationId);
                    mDbManager.deleteParameters(notificationId);

                    mainThreadHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onComplete(new Result.Success<>(notificationId));
                        }
                    });
                }
            });
	}

	@Override
	public void onDeleteItem(Notification notification, int position) {
		// Stored so the asynchronous callback and a later undo know which position to remove and
		// restore.
		itemToDelete = position;
		getView().showProgressDialog(null);

		if (notification.isSalesForce()) {
			// The inbox delete is immediate and has no undo; the row is removed inside the loop
			// only when a message with the same id is found.
			List<InboxMessage> messages = notifiationPushModuleInterface.getInboxMessageManager().getMessages();
			messages.stream().forEach(x -> {
				if (x.id().equals(notification.getId())) {

					notifiationPushModuleInterface.getInboxMessageManager().deleteMessage(x);

					notificationItemAdapter.removeItem(itemToDelete);
					getView().hideProgressDialog();
					updateUi();
					showUndoSnackBar(false);
				}
			});
		} else {
			deleteLocalNotification(notification.getId(), new ExecutorCallback<String>() {
				@Override
				public void onComplete(Result<String> result) {
					// The dialog is hidden for success and error alike; the row is removed only on
					// Success and only while the adapter is still attached.
					getView().hideProgressDialog();
					if(result instanceof Result.Success && notificationItemAdapter != null) {
						notificationItemAdapter.removeItem(itemToDelete);
						getView().hideProgressDialog();
						updateUi();
						showUndoSnackBar(true);
					}
				}
			});
		}
	}

	/**
	 * With true (local deletions) a snackbar with an undo action shows for 3000 ms; with false
	 * only a plain "deleted" message shows and nothing is restored or sent to Firestore.
	 */
	private void showUndoSnackBar(boolean salesForcePush) {
		if (salesForcePush) {
			// Captured now because AppContext's last deleted notification can be replaced by a
			// later delete before this snackbar is dismissed.
			final Notification deletedNotification = AppContext.getInstance().getLastNotificationDeleted();
			AppContext.getInstance().getCurrentActivity().showMessageWithActionAndCallback(Utilities.getString(R.string.notification_deleted),
					Utilities.getString(R.string.undo),
					3000,
					new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Undo saves the parked notification back into the database, then puts
							// it back at itemToDelete in the adapter and clears the pending state.
							restoreLocalNotification(new ExecutorCallback<Notification>() {
								@Override
								public void onComplete(Result<Notification> result) {
									if(result instanceof Result.Success) {
										Notification notificationToReactivate = ((Result.Success<Notification>) result).data;
										if (notificationItemAdapter != null) {
											notificationItemAdapter.restoreItem(notificationToReactivate, itemToDelete);
											updateUi();
										}
										clearNotificationToDelete();
									}
								}
							});
						}
					},
					new Snackbar.Callback() {
						@Override
						public void onDismissed(Snackbar transientBottomBar, int event) {
							super.onDismissed(transientBottomBar, event);
							// DISMISS_EVENT_ACTION, sent when undo is tapped, is not listed, so an
							// undone notification is never deleted from Firestore.
							switch (event) {
								case Snackbar.Callback.DISMISS_EVENT_TIMEOUT:
								case Snackbar.Callback.DISMISS_EVENT_SWIPE:
								case Snackbar.Callback.DISMISS_EVENT_MANUAL:
								case Snackbar.Callback.DISMISS_EVENT_CONSECUTIVE:
									// A newer deletion may be pending, so this snackbar's own
									// notification is removed and the newer one is kept.
									Notification pending = AppContext.getInstance().getLastNotificationDeleted();
									// deleteNotificationFromFirestore reads and then clears
									// AppContext's last deleted notification, so this snackbar's
									// notification is swapped in for the call and the newer
									// pending one and its position are put back afterwards.
									int pendingPosition = itemToDelete;
									AppContext.getInstance().setLastNotificationDeleted(deletedNotification);
									deleteNotificationFromFirestore();
									if (pending != null && pending != deletedNotification) {
										AppContext.getInstance().setLastNotificationDeleted(pending);
										itemToDelete = pendingPosition;
									}
									break;
							}
						}
					}
			);
		} else {
			AppContext.getInstance().getCurrentActivity().showMessage(Utilities.getString(R.string.notification_deleted));
		}
	}

	/**
	 * Rebuilds the database rows for AppContext's last deleted notification on the executor and
	 * passes that same object back on the main thread, or an Error when nothing is parked.
	 */
	private void restoreLocalNotification(ExecutorCallback<Notification> callback) {
		final DBManager mDbManager = this.mDbManager;
		final Handler mainThreadHandler = this.mainThreadHandler;
			executorService.execute(new Runnable() {
                @Override
                public void run() {
					Notification notification = AppContext.getInstance().getLastNotificationDeleted();
                    if (notification == null) {
                        mainThreadHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onComplete(new Result.Error<>(new Exception("Notification not found")));
                            }
                        });
                        return;
					}
                    // Dates are turned into the string form saveNotification takes; both init and
                    // expiry dates must be non-null.
                    String dateStart = Utilities.convertLongToTime(notification.getInitdate().getTime());
					String dateEnd = Utilities.convertLongToTime(notification.getExpiredate().getTime());
					
					// The profile id is stripped for storage and appended again after saving, e.g.
					// with profile id "P1" the id "abc123P1" is saved as "abc123" and the object
					// ends as "abc123P1". replace removes every occurrence, not only a trailing
					// one.
					String oldId = notification.getId();
					notification.setId(oldId.replace(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId),""));
					long recordID = mDbManager.saveNotification(notification.getId(), dateStart, dateEnd, notification.getTitle(), notification.getBody(), notification.getTopic(), notification.getStatus(), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId), "massive");

					// Parameters are written only when saveNotification returns a value other than
					// -1.
					if (recordID != -1) {
						mDbManager.saveParameters(notification.getId(), notification.getParameters());
					}

					notification.setId(notification.getId()+ PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId));

                    mainThreadHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onComplete(new Result.Success<>(notification));
                        }
                    });
                }
            });
	}

	/**
	 * Clears the pending delete and removes the document
	 * Inbox/NotificationsBox/UserNotifications/{emailKey}/Notifications/{shortId} from Firestore;
	 * it returns early with no change when there is no parked notification or its id is null or
	 * empty.
	 */
	private void deleteNotificationFromFirestore() {
		if (AppContext.getInstance().getLastNotificationDeleted() == null || AppContext.getInstance().getLastNotificationDeleted().getId() == null) {
			return;
		}
		String notificationId = AppContext.getInstance().getLastNotificationDeleted().getId();

		if (TextUtils.isEmpty(notificationId)) {
			return;
		}

		//clean notification to delete
		clearNotificationToDelete();

		//delete notification from firestore
		String oldId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId);
		// The document id is the notification id with the profile id removed, the same form
		// restoreLocalNotification saves to the database.
		String shortId = notificationId.replace(oldId, "");
		String emailKey = "";
		String userEmail = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail);
		if (userEmail != null) {
			// Each dot in the email becomes a pipe to form the document key; with no stored email
			// the key stays empty and the Firestore delete is skipped, though the pending delete
			// has already been cleared.
			emailKey = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail).replace(".", "|");
		}

		if (TextUtils.isEmpty(emailKey)) {
			return;
		}
		FirebaseFirestore db = FirebaseFirestore.getInstance();
		db.collection("Inbox")
				.document("NotificationsBox")
				.collection("UserNotifications")
				.document(emailKey)
				.collection("Notifications")
				.document(shortId)
				.delete()
				.addOnSuccessListener(new OnSuccessListener<Void>() {
					@Override
					public void onSuccess(Void aVoid) {
					}
				})
				.addOnFailureListener(new OnFailureListener() {
					@Override
					public void onFailure(@NonNull Exception e) {
					}
				});
	}


	/**
	 * Resets both halves of the pending-delete state together: the position and AppContext's
	 * parked notification.
	 */
	private void clearNotificationToDelete() {
		itemToDelete = -1;
		AppContext.getInstance().cleanLastNotificationDeleted();
	}

	@Override
	public void onShareItem(Notification notification) {
		// Sharing needs a "type" parameter; rows with no parameters, an empty type or an unknown
		// type silently share nothing.
		if (notification.getParameters() == null || notification.getParameters().isEmpty()) {
			return;
		}

		String type = notification.getParameters().get("type");

		if (TextUtils.isEmpty(type)) {
			return;
		}

		String urlToShare = "";

		// With share base B and goTo G: "clp" gives BG, "plp" gives BG?showPLP, "pdp" gives
		// Bpdp/desc/G and needs both desc and goTo, "home" needs neither. Matching is on the
		// lower-cased type.
		switch(type.toLowerCase()) {
			case "clp":
				if (TextUtils.isEmpty(notification.getParameters().get("goTo"))) {
					return;
				}
				urlToShare = String.format("%s%s", FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.NotificationsAppShareUrl), notification.getParameters().get("goTo"));
				break;
			case "plp":
				if (TextUtils.isEmpty(notification.getParameters().get("goTo"))) {
					return;
				}
				urlToShare = String.format("%s%s?showPLP", FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.NotificationsAppShareUrl), notification.getParameters().get("goTo"));
				break;
			case "pdp":
				if (TextUtils.isEmpty(notification.getParameters().get("desc")) || TextUtils.isEmpty(notification.getParameters().get("goTo"))) {
					return;
				}
				urlToShare = String.format("%spdp/%s/%s", FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.NotificationsAppShareUrl), notification.getParameters().get("desc"), notification.getParameters().get("goTo"));
				break;
			case "home":
				urlToShare = String.format("%shome ", FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.NotificationsAppShareUrl));
				break;
			default:
				return;
		}

		if (!TextUtils.isEmpty(urlToShare)) {
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT, urlToShare);
			sendIntent.setType("text/plain");
			// A chooser is started from the current activity, so the user picks the target app for
			// the plain-text URL.
			Intent shareIntent = Intent.createChooser(sendIntent, Utilities.getString(R.string.pdp_title_share));
			AppContext.getInstance().getCurrentActivity().startActivity(shareIntent);
		}
	}

	@Override
	public void onSettingsMenuClicked() {
		// The remote-config switch picks the screen: the notification center launch when the
		// current activity is a MainActivity, otherwise the preferences fragment; with the switch
		// on and any other activity nothing happens.
		if (FirebaseManager.getInstance().isNotificationCenter2Enable()) {
			BaseActivity baseActivity = AppContext.getInstance().getCurrentActivity();
			if (baseActivity instanceof MainActivity) {
				((MainActivity) baseActivity).launchNotificationCenter();
			}
		} else {
			ScreenManager.getInstance().showFragmentAnimation(new PreferenceFragment(), "PreferenceFragment", true, null);
		}
	}

	@Override
	public void onResume() {
		SharedPreferences preferences = AppContext.getInstance().getContext().getSharedPreferences("Site", Context.MODE_PRIVATE);
		SharedPreferences preferencesSearch = AppContext.getInstance().getContext().getSharedPreferences("experimentId_Search", Context.MODE_PRIVATE);
		SharedPreferences preferencesEngine = AppContext.getInstance().getContext().getSharedPreferences("sfEngine", Context.MODE_PRIVATE);
		// Each stored value defaults to "" when missing, so the bundle always gets a string for
		// site, experimentId and sfEngine.
		String site = preferences.getString("DCC", "");
		String experimentId = preferencesSearch.getString("experimentId", "");
		String sfEngine = preferencesEngine.getString("sfEngine", "");

		if (site != null && site != "") {
			// Every "Site" substring is removed, e.g. "MainSite" becomes "Main".
			site = site.replace("Site", "");
		}

		Bundle bundle = new Bundle();
		// Screen-view event: view name, null result and category, profile and session ids, and the
		// site and experiment values read above.
		bundle.putString(Utilities.getString(R.string.name_open_view), TrackingManager.vNotificationCenter);
		bundle.putString(Utilities.getString(R.string.result_analytics), null);
		bundle.putString(Utilities.getString(R.string.cat_analytics), null);
		bundle.putString("action", "customOpenView");
		bundle.putString(Utilities.getString(R.string.user_id), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId));
		bundle.putString(Utilities.getString(R.string.user_id_nc), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId));
		bundle.putString("customOpenView", "1");
		bundle.putString("site",site);
		bundle.putString("experimentId",experimentId);
		bundle.putString("sfEngine",sfEngine);
		bundle.putString("seccion","Ecommerce");

		LiverpoolAnalytics.publish(Utilities.getString(R.string.customOpenView), bundle, ShoppingAppApplication.getAppContext());
	}

	@Override
	public void dismissSwipe(){
		// Closes any open swipe in the list; it relies on the adapter, so it must not run after
		// onDetach.
		notificationItemAdapter.closeSwipe();
	}



	@Override
	public void onDetach() {
		if (notificationItemAdapter != null) {
			notificationItemAdapter.detach();
			notificationItemAdapter = null;
		}

		executorService = null;
		mDbManager.detach();
		mDbManager = null;
		mainThreadHandler = null;
	}

	/**
	 * Called while loading, so opening the screen marks every listed notification read: inbox
	 * messages that are still unread are set read through the inbox manager, local rows get status
	 * 1 in the database.
	 */
	private void readAllNotifications(List<Notification> list) {
		list.forEach(notification -> {
			if (notification.isSalesForce()) {
				// The whole inbox list is fetched again for each Salesforce row and searched by
				// id, so the work grows with rows times messages.
				List<InboxMessage> messages = notifiationPushModuleInterface.getInboxMessageManager().getMessages();
				messages.stream().forEach(x -> {
					if (x.id().equals(notification.getId())) {
						if (!x.read()) {
							notifiationPushModuleInterface.getInboxMessageManager().setMessageRead(x);
						}
					}
				});
			} else {
				mDbManager.updateNotificationStatus(notification.getId(), 1);
			}
		});
	}
}

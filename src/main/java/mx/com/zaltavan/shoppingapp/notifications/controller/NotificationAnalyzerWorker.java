/*
 * Deletes stored notifications judged expired, as a background job. doWork loads every
 * notification from the local database and collects the id of each one whose expire date is before
 * now, or whose gap from Utilities.daysBetweenDates (given expire date, then init date) exceeds
 * FirebaseManager's expiry-day setting. It deletes the collected ids in one call, closes the
 * database and reports success. NotificationManager enqueues this worker after each
 * personal-notification snapshot.
 */
package mx.com.zaltavan.shoppingapp.notifications.controller;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.databasemanager.DBManager;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.notifications.model.Notification;

public class NotificationAnalyzerWorker extends Worker {

    /**
     * Opened when the worker is built; doWork closes it and sets it to null, so each instance can
     * run doWork only once.
     */
    private DBManager mDbHelper = new DBManager(AppContext.getInstance().getContext());

    public NotificationAnalyzerWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        List<String> notificationIdList = new ArrayList<>();
        List<Notification> notifications = mDbHelper.getNotificationsList();

        Date todayDate=new Date();

        for(Notification n: notifications){
            if(n.getExpiredate().before(todayDate) || Utilities.daysBetweenDates(n.getExpiredate(), n.getInitdate()) > FirebaseManager.getInstance().getExpiracyDays()){
                notificationIdList.add(n.getId());
            }
        }

        // Deletion runs once, after the scan, so the list is not changed while it is being
        // iterated.
        mDbHelper.deleteNotificationsById(notificationIdList.toArray(new String[0]));
        mDbHelper.close();
        mDbHelper=null;

        return ListenableWorker.Result.success();
    }

}

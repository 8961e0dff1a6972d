package mx.com.zaltavan.shoppingapp.common.databasemanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mx.com.zaltavan.shoppingapp.checkout.step4.model.AppReviewInfo;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.notifications.model.Notification;

/**
 * Class that manage the Database SQLite to be able to get all the information
 * general saved at the app
 */
public class DBManager extends SQLiteOpenHelper {
    /**
     * User id from where would be seeing the notifications at the view
     */
    String userIdDBM = "";

    // opens the notification database and reads the current profile id
    public DBManager(Context context) {
        // Existing installs run onUpgrade when this version is raised. Each schema change goes
        // both into onCreate for new installs and into an oldVersion step in onUpgrade.
        super(context, "NotificationCenter.db", null, 3);
        userIdDBM = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // notificationId holds the push id joined with the user id (see saveNotification), so the
        // same push id can be stored once per user.
        db.execSQL("CREATE TABLE Notifications (notificationId TEXT PRIMARY KEY,message TEXT,title TEXT,initDate TEXT,expirationDate TEXT,status INTEGER,userId TEXT,topic TEXT,type TEXT)");
        db.execSQL("CREATE TABLE NotificationParameters (notificationId TEXT,parameterName TEXT,value TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS ReviewApp (id INTEGER PRIMARY KEY,reviewCounter INTEGER,dateOfLastReviewed TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Databases older than version 2 lose every stored notification and parameter, and the
        // tables are rebuilt with the current columns.
        if (oldVersion < 2) {
            db.execSQL("DROP TABLE IF EXISTS Notifications");
            db.execSQL("DROP TABLE IF EXISTS NotificationParameters");
            db.execSQL("CREATE TABLE Notifications (notificationId TEXT PRIMARY KEY,message TEXT,title TEXT,initDate TEXT,expirationDate TEXT,status INTEGER,userId TEXT,topic TEXT,type TEXT)");
            db.execSQL("CREATE TABLE NotificationParameters (notificationId TEXT,parameterName TEXT,value TEXT)");
        }
        // Version 3 only adds ReviewApp. IF NOT EXISTS keeps this step harmless when the table is
        // already there.
        if (oldVersion < 3) {
            db.execSQL("CREATE TABLE IF NOT EXISTS ReviewApp (id INTEGER PRIMARY KEY,reviewCounter INTEGER,dateOfLastReviewed TEXT)");
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Without this override, opening an older app against a newer file raises SQLiteException.
        // Neither upgrade step applies once oldVersion is 3 or more, so the schema stays as it is.
        onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * Gets a list of Notification from a SQLite table
     * @return all the records found at the table Notifications of the db
     */
    public List<Notification> getNotificationsList() {
        List<Notification> notifications = new ArrayList<Notification>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Reads every row with no user, status or date filter. Each row then costs one more query
        // for its parameters.
        Cursor cursor = db.query(
                "Notifications",
                null,
                null,
                null,
                null,
                null,
                null);

        while (cursor.moveToNext()) {
            String id = cursor.getString(cursor.getColumnIndexOrThrow("notificationId"));
            String message = cursor.getString(cursor.getColumnIndexOrThrow("message"));
            String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
            String initDate = cursor.getString(cursor.getColumnIndexOrThrow("initDate"));
            String expDate = cursor.getString(cursor.getColumnIndexOrThrow("expirationDate"));
            int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
            String userId = cursor.getString(cursor.getColumnIndexOrThrow("userId"));
            String topic = cursor.getString(cursor.getColumnIndexOrThrow("topic"));
            String type = cursor.getString(cursor.getColumnIndexOrThrow("type"));

            Notification notification = new Notification(id, topic, title, message, status, stringToDate(initDate),stringToDate(expDate), userId,type);

            // getParameters reuses the helper's open database and does not close it, which keeps
            // this cursor usable.
            HashMap<String, String> parameters = getParameters(notification.getId());
            notification.setParameters(parameters);
            notifications.add(notification);
        }
        cursor.close();
        return notifications;
    }

    /**
     * Delete rows from Notifications table
     * @param ids and array of strings to delete all rows by ids
     */
    public void deleteNotificationsById(String... ids) {
        if (ids.length == 0) {
            return;
        }
            SQLiteDatabase db = this.getWritableDatabase();
            db.beginTransaction();
            // One placeholder per id: three ids give "notificationId in (?,?,?)". Parameter rows
            // are not touched here; deleteParameters removes them.
            db.delete("Notifications", String.format("notificationId in (%s)", TextUtils.join(",", Collections.nCopies(ids.length, "?"))), ids);
            db.setTransactionSuccessful();
            db.endTransaction();
    }

    /**
     * Get notification by its id
     * @param id notification's identifier to look for
     * @return  Notification found at the selection of all
     */
    public Notification getNotificationById(String id) {
        SQLiteDatabase db = this.getReadableDatabase();

        // id must be the stored key, the push id plus the user id. The primary key allows at most
        // one match, and null comes back when there is none.
        Cursor cursor = db.query(
                "Notifications",
                null,
                "notificationId = ?",
                new String[]{id},
                null,
                null,
                null);

        Notification notification = null;
        while (cursor.moveToNext()) {
            String message = cursor.getString(cursor.getColumnIndexOrThrow("message"));
            String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
            String initDate = cursor.getString(cursor.getColumnIndexOrThrow("initDate"));
            String expDate = cursor.getString(cursor.getColumnIndexOrThrow("expirationDate"));
            int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
            String userId = cursor.getString(cursor.getColumnIndexOrThrow("userId"));
            String topic = cursor.getString(cursor.getColumnIndexOrThrow("topic"));
            String type = cursor.getString(cursor.getColumnIndexOrThrow("type"));

            notification = new Notification(id, topic, title, message, status, stringToDate(initDate),stringToDate(expDate), userId,type);
        }
        cursor.close();
        db.close();
        return notification;
    }

    /**
     * Get the current notifications (status 0 or 1) of the user, newest first
     * @return all the records found
     */
    public List<Notification> getNotifications() {
        List<Notification> notifications = new ArrayList<Notification>();
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            String datetime = Utilities.convertDateToString(new Date());
            // a missing profile id matches nothing beyond the notifications without user
            String profileId = userIdDBM == null ? "" : userIdDBM;
            // Only rows inside their window, initDate <= now <= expirationDate, come back. Dates
            // SQLite Datetime() cannot parse give NULL and drop the row. The order by rides inside
            // the selection because orderBy is null.
            Cursor cursor = db.query(
                    "Notifications",
                    null,
                    "(status = ? OR status = ?) AND  Datetime(expirationDate) >= Datetime('" + datetime + "') AND  Datetime(initDate) <= Datetime('" + datetime + "') AND (userId = ? OR userId = ? ) order by Datetime(initDate) desc",
                    new String[]{"0", "1", profileId, ""},
                    null,
                    null,
                    null);

            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndexOrThrow("notificationId"));
                String message = cursor.getString(cursor.getColumnIndexOrThrow("message"));
                String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                String initDateTxt = cursor.getString(cursor.getColumnIndexOrThrow("initDate"));
                String expDate = cursor.getString(cursor.getColumnIndexOrThrow("expirationDate"));
                int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                String userId = cursor.getString(cursor.getColumnIndexOrThrow("userId"));
                String topic = cursor.getString(cursor.getColumnIndexOrThrow("topic"));
                String type = cursor.getString(cursor.getColumnIndexOrThrow("type"));

                Date date = new Date();
                Notification notification = new Notification(id, topic, title, message, status, stringToDate(initDateTxt),stringToDate(expDate), userId,type);

                HashMap<String, String> parameters = getParameters(notification.getId());
                notification.setParameters(parameters);
                notifications.add(notification);
            }
            int j = cursor.getCount();
            cursor.close();
            return notifications;
        }catch (Exception e) {
            e.printStackTrace();
            return notifications;
        }
    }

    /**
     * Gets the parameters for the notifications
     * @param notificationid identifier from where is looking for
     * @return list with all params found for a given id
     */
    public HashMap<String, String> getParameters(String notificationid) {
        HashMap<String, String> parameters = new HashMap<String, String>();
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            Cursor cursor = db.query(
                    "NotificationParameters",
                    null,
                    "notificationId = ? ",
                    new String[]{notificationid},
                    null,
                    null,
                    null);

            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndexOrThrow("parameterName"));
                String value = cursor.getString(cursor.getColumnIndexOrThrow("value"));
                // A repeated parameterName keeps the value of the last row read.
                parameters.put(name, value);
            }
            int j = cursor.getCount();
            cursor.close();
            return parameters;
        }catch (Exception e) {
            e.printStackTrace();
            return parameters;
        }
    }

    /**
     * Count how many notifications are not read for the user
     * @param datetime current date
     * @param userid identifier for the user to look for
     * @return int counter for all notifications found
     */
    public int getCountNonReadNotifications(String datetime, String userid) {
        List<Notification> notifications = new ArrayList<Notification>();

        SQLiteDatabase db = this.getReadableDatabase();
        int counter = 0;
        try {
            // Counts only status 0, the unread state. datetime goes into the SQL text itself, so
            // it must be in a form Datetime() accepts.
            String query = "status = ? AND  Datetime(expirationDate) >= Datetime('"+datetime+"') AND  Datetime(initDate) <= Datetime('"+datetime+"') AND (userId = ? OR userId = ? )";

            String[] params = new String[]{"0",userid,""};
            Cursor c = db.query("Notifications", new String[] { "count(*)" }, query, params, null, null, null);
            if(c != null && c.getCount() > 0){
                c.moveToFirst();
                counter = c.getInt(0);
            }
            c.close();
            db.close();
            int j = c.getCount();
            return counter;
        }catch (Exception e) {
            e.printStackTrace();
            return counter;
        }
    }

    /**
     * Method used to save the notification information retrieved from a Push Notification
     * @param id identifier of the notification from wher use the other information
     * @param initDate init date when the notification show up
     * @param expDate date of expiration when the notification doesnt get shown anymore
     * @param title Notification title
     * @param message body message
     * @param topic topic of the notification
     * @param status status can be 0 for unread and 1 for read
     * @param userId identifier of the user the notification belongs to
     * @param type type of notification received
     * @return id of the notification saved
     */
    public long saveNotification(String id, String initDate, String expDate, String title, String message, String topic, int status, String userId, String type) {
        ContentValues values = new ContentValues();
        long notificationId = -1;
        try 			 {
            // An empty initDate skips the insert and returns -1. A null one throws inside the try,
            // which also returns -1.
            if (!initDate.isEmpty()) {
                SQLiteDatabase db = this.getWritableDatabase();
                values = new ContentValues();
                // The key joins push id and user id: "42" and "u7" give "42u7".
                // getNotificationById and updateNotificationStatus expect this combined form.
                values.put("notificationId", id + userId);
                values.put("message", message);
                values.put("title", title);
                values.put("initDate", initDate);
                values.put("expirationDate", expDate);
                values.put("status", status);
                values.put("userId", "" + userId);
                values.put("topic", topic);
                values.put("type", type);

                // A row already stored under the same key is left as it is, and -1 comes back
                // instead of a row id.
                notificationId = db.insertWithOnConflict("Notifications", null, values, SQLiteDatabase.CONFLICT_IGNORE); // key/value -> keys = column names/ values = column values
                db.close(); // Closing database connection
            }
        }  catch (Exception  ex) {
            ex.printStackTrace();
        }
        return notificationId;
    }

    /**
     * Saves all the parameters found for a given notification identifier
     * @param notificationId identifier of the notification
     * @param parameters list with the key and value of all the parameters received with a notification
     */
    public void saveParameters (String notificationId, Map<String,String> parameters){
        // Insert parameters
        if (parameters != null) {
            try {
                SQLiteDatabase db = this.getWritableDatabase();
                // All inserts run in one transaction, so a notification's parameters commit
                // together.
                db.beginTransaction();

                Iterator<String> keys = parameters.keySet().iterator();
                while( keys.hasNext() ){
                    ContentValues values = new ContentValues();
                    String key = keys.next();
                    // Rebuilds the saveNotification key from the bare push id plus the current
                    // profile id. It matches only when the notification was saved for that
                    // profile.
                    values.put("notificationId", notificationId + userIdDBM);
                    values.put("parameterName", key);
                    // String.valueOf turns a null value into the text "null".
                    values.put("value", String.valueOf(parameters.get(key)));
                    db.insert("NotificationParameters", null, values);
                }
                db.setTransactionSuccessful();
                db.endTransaction();
                db.close(); // Closing database connection
            }  catch (Exception  ex) {
                ex.getMessage();
                ex.printStackTrace();
            }
        }
    }

    /**
     * Delete the parameters of the notifications received as parameter
     * @param ids list of identifiers to delete
     */
    public void deleteParameters(String... ids) {
        if (ids.length == 0) {
            return;
        }

        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        db.delete("NotificationParameters", String.format("notificationId in (%s)", TextUtils.join(",", Collections.nCopies(ids.length, "?"))), ids);
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close(); // Closing database connection
    }

    /**
     * Update the status of the notification
     * @param id notification identifier from where is looking for
     * @param newStatus new number of status to be set
     */
    public void updateNotificationStatus (String id, int newStatus) {
        try
        {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("status", newStatus);

            // a missing profile id matches nothing beyond the notifications without user
            String profileId = userIdDBM == null ? "" : userIdDBM;
            // id must be the combined key. Only the copy owned by the current profile, or one with
            // no user, changes; other users' copies stay as they are.
            db.update("Notifications", values, "notificationId= ? AND (userId = ? OR userId = ? )", new String[]{id, profileId, ""});
            db.close(); // Closing database connection
        }
        catch (Exception  ex)
        {
            ex.getMessage();
            ex.printStackTrace();
        }
    }

    /**
     * Method used to convert String date to date object
     * @param dateText string of a date to be converted
     * @return date parsed from the string recevied
     */
    public Date stringToDate(String dateText) {
        // Expects yyyy-MM-dd HH:mm:ss in the device's default time zone. Text that does not parse
        // gives a null date in the Notification.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return format.parse(dateText);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Method used to save information related to a apps review
     * @param appReviewInfo AppReviewInfo the object with all information
     */
    public void updateAppReviewInfo(AppReviewInfo appReviewInfo)
    {
        if(appReviewInfo != null) {
            SQLiteDatabase db = null;
            try {
                db = this.getWritableDatabase();

                ContentValues values = new ContentValues();
                // ReviewApp keeps a single row with id 1, the row getAppReviewInfo reads.
                values.put("id", 1);
                values.put("reviewCounter", appReviewInfo.getCounter());
                values.put("dateOfLastReviewed", appReviewInfo.getDate());

                db.insertWithOnConflict("ReviewApp", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            } catch (Exception ex) {
                ex.getMessage();
            } finally {
                if(db != null)
                    db.close();
            }
        }
    }

    /**
     * Get all the information required to manage the list of reviews
     * @return AppReviewInfo with the information from the db
     */
    public AppReviewInfo getAppReviewInfo()
    {
        // With no stored row, or on failure, the default values of AppReviewInfo are returned.
        AppReviewInfo  appReviewInfo = new AppReviewInfo ();
        SQLiteDatabase db = null;

        try {
            db = this.getReadableDatabase();
            Cursor cursor = db.query(
                    "ReviewApp",
                    null,
                    "id = ?",
                    new String[]{"1"},
                    null,
                    null,
                    null);

            while (cursor.moveToNext()) {
                int counter = cursor.getInt(cursor.getColumnIndexOrThrow("reviewCounter"));
                String date = cursor.getString(cursor.getColumnIndexOrThrow("dateOfLastReviewed"));
                appReviewInfo.setCounter(counter);
                appReviewInfo.setDate(date);
            }
            cursor.close();
        } catch (Exception ex) {
            ex.getMessage();
        }finally {
            if(db != null)
                db.close();
        }

        return appReviewInfo;
    }

    /**
     * Used to release the user id and close the database
     */
    public void detach(){
        // With the id cleared, later lookups match only notifications without a user. close()
        // releases the database, and the helper reopens it on the next getReadableDatabase or
        // getWritableDatabase call.
        userIdDBM = null;
        this.close();
    }
}

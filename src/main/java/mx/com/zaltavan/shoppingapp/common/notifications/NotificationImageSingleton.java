package mx.com.zaltavan.shoppingapp.common.notifications;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * One Volley queue, made on first use, for the images of push notifications.
 */
public class NotificationImageSingleton {

    private static NotificationImageSingleton instance;
    private final RequestQueue requestQueue;

    private NotificationImageSingleton(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized NotificationImageSingleton getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationImageSingleton(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}

package mx.com.zaltavan.shoppingapp.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Plain alert dialogs: a message with an accept button, or with accept and cancel buttons. A null
 * listener just closes the dialog; title and texts are strings or string resources.
 */
public class AlertUtil {

    public static void showMessageAccept(Context context, String title, String message, String accept,
                                         DialogInterface.OnClickListener onAccept) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(accept, onAccept)
                .show();
    }

    public static void showMessageAccept(Context context, String title, String message, int accept,
                                         DialogInterface.OnClickListener onAccept) {
        showMessageAccept(context, title, message, context.getString(accept), onAccept);
    }

    /** The message is a string resource id (Integer) or a String. */
    public static void showMessageAccept(Context context, String title, Object message, String accept,
                                         DialogInterface.OnClickListener onAccept) {
        showMessageAccept(context, title, message instanceof Integer ? context.getString((Integer) message) : (String) message, accept, onAccept);
    }

    public static void showMessageAccept(Context context, String title, Object message, int accept,
                                         DialogInterface.OnClickListener onAccept) {
        showMessageAccept(context, title, message, context.getString(accept), onAccept);
    }

    public static void showMessageAcceptNegative(Context context, String title, String message, String accept,
                                                 DialogInterface.OnClickListener onAccept, String negative,
                                                 DialogInterface.OnClickListener onNegative) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(accept, onAccept)
                .setNegativeButton(negative, onNegative)
                .show();
    }

    public static void showMessageAcceptNegative(Context context, String title, String message, String accept,
                                                 DialogInterface.OnClickListener onAccept, int negative,
                                                 DialogInterface.OnClickListener onNegative) {
        showMessageAcceptNegative(context, title, message, accept, onAccept, context.getString(negative), onNegative);
    }

    public static void showMessageAcceptNegative(Context context, int title, int message, int accept,
                                                 DialogInterface.OnClickListener onAccept, int negative,
                                                 DialogInterface.OnClickListener onNegative) {
        showMessageAcceptNegative(context, context.getString(title), context.getString(message), context.getString(accept),
                onAccept, context.getString(negative), onNegative);
    }
}

/*
 * Supports saving PDFs through the Storage Access Framework by building a timestamped file name,
 * an intent that asks for a folder with read and write grants, and a check that the folder Uri
 * saved in shared preferences still has a persisted read and write permission.
 */
package android.print;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import mx.com.zaltavan.shoppingapp.R;

public class PdfDownloader {

    public static String getDate(){
        Date date = new Date();
        // Fields are unpadded and the hour is 12-hour with no AM/PM marker, so the string length
        // varies.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yMd_hms", Locale.US);
        return simpleDateFormat.format(date);
    }

    public static Intent storagePermissionIntent() {

        Intent intent;

        intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        return intent;

    }

    /**
     * Returns the stored folder Uri only when a persisted grant with the same string form has both
     * read and write; otherwise null.
     */
    public static Uri areStoragePermissionsGranted(Context context) {
        Uri uri = getCurrentSelectedStorageFolder(context);

        if (uri == null) { return null; }

        for (UriPermission p : context.getContentResolver().getPersistedUriPermissions()) {

            Uri u = p.getUri();

            if (u != null && u.toString().equals(uri.toString()) && p.isReadPermission() && p.isWritePermission()) {
                return uri;
            }

        }
        return null;
    }

    public static String generateFileName(Context context) {
        return context.getResources().getString(R.string.base_format_save_pdf) + PdfDownloader.getDate() + context.getResources().getString(R.string.format_pdf);
    }

    /**
     * @param context It's used to get the shared preferences.
     * @return the stored storage folder Uri, or null if none is set
     */

    private static Uri getCurrentSelectedStorageFolder(Context context) {

        if (context == null) { return null; }

        String path;
        SharedPreferences prefs = context.getSharedPreferences("scope_storage", Context.MODE_PRIVATE);
        // The default applies only when the key is absent, so a missing key still yields a parsed
        // Uri rather than null.
        path = prefs.getString("storage_path", "Tienda_descargas");

        if (path == null || path.trim().isEmpty()) return null;

        return Uri.parse(path);

    }

}

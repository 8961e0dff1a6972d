package mx.com.zaltavan.atgadapterclient.util;

import android.util.Base64;

import androidx.annotation.NonNull;

public class ToolBox {

    /**
     * Handy method to verify a {@link String} emptiness
     * @param data {@link String} containing possible data to be evaluated for emptiness
     * @return <b>true</b> if the given String is null or empty, <b>false</b> otherwise
     */
    public static boolean isNullOrEmpty(String data) {
        return null == data || data.isEmpty();
    }

    /**
     * Builds an HTTP Basic value from "user:pin", encoded without line breaks so the header stays
     * one line. For example, "u" and "p" give "Basic dTpw". The user must not contain ':' because
     * the first colon separates the two parts.
     */
    public static String buildAuthHeaderValue(@NonNull String user, @NonNull String pin) {
        return "Basic " + Base64.encodeToString((user + ":" + pin).getBytes(), Base64.NO_WRAP);
    }


}

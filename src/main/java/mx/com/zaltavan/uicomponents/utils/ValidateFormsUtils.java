package mx.com.zaltavan.uicomponents.utils;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Checks for the fields of the app's forms.
 */
public class ValidateFormsUtils {

    public static boolean isValidEmailAddress(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}

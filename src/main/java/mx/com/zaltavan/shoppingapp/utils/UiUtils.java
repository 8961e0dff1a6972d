/*
 * Static helpers shared by the app's screens: they show toasts and snackbars, set view visibility
 * and text, format and parse peso amounts, map Mexican state names to the labels the app uses,
 * build variant text with bold parts, and hash strings with SHA-256. The class keeps no state of
 * its own. The state helpers read the stored state and date from AppContext and a state-name table
 * from FirebaseManager. The showView, setText and setOnClickListener helpers do nothing when given
 * a null view; the parsing helpers differ in whether bad input is swallowed or thrown.
 */
package mx.com.zaltavan.shoppingapp.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.security.MessageDigest;
import java.text.Normalizer;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import mx.com.zaltavan.atgadapterclient.dto.common.MinPiecesObject;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.firebase.GeocodeStateElement;
import mx.com.zaltavan.shoppingapp.common.firebase.GeocodeStateModel;

import org.apache.commons.lang3.StringUtils;

public class UiUtils {

    public static void showToast(String message, Context context) {
        Toast toast;
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showSnackBar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG)
                .show();
    }

    /**
     * Same as the two-argument form, but the caller picks the duration and adds one action button
     * whose listener runs when it is tapped.
     */
    public static void showSnackBar(View view, String message, String texActionSnack, int lenght, View.OnClickListener listener) {
        Snackbar.make(view, message, lenght)
                .setAction(texActionSnack, listener)
                .show();
    }

    /**
     * Also registers a callback, which lets the caller react when the snackbar is shown or
     * dismissed.
     */
    public static void showSnackBar(View view, String message, String texActionSnack, int lenght,
                                    View.OnClickListener listener,
                                    BaseTransientBottomBar.BaseCallback<Snackbar> callback) {
        Snackbar.make(view, message, lenght)
                .setAction(texActionSnack, listener)
                .addCallback(callback)
                .show();
    }

    /**
     * Formats the value as currency in Toolbox.mexicoLocale; if formatting throws, the plain
     * String.valueOf form is returned instead.
     */
    public static String cashFormat(double value) {
        NumberFormat currency = NumberFormat.getCurrencyInstance(Toolbox.mexicoLocale);
        try {
            return currency.format(value);
        } catch (Exception e) {
            return String.valueOf(value);
        }
    }

    /**
     * A string that cannot be parsed as a double, including null, is returned unchanged rather
     * than raising an error.
     */
    public static String cashFormat(String value) {
        NumberFormat currency = NumberFormat.getCurrencyInstance(Toolbox.mexicoLocale);
        try {
            return currency.format(Double.valueOf(value).doubleValue());
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * Removes '$', ',' and '.' so the digits come back as whole cents: "$1,234.50" becomes 123450.
     * Input without two decimal digits scales differently ("12" gives 12), and null or unparseable
     * input gives 0.
     */
    public static double parseCurrencyAmount(String currencyAmount) {
        try {
            return Double.parseDouble(currencyAmount.replaceAll("[$,.]", ""));
        } catch (Exception e) {
            return 0.00;
        }
    }

    /**
     * Divides the cent count from parseCurrencyAmount by 100, so "$1,234.50" gives "1234.5". Bad
     * input already becomes 0 there, so this returns "0.0" rather than the original text.
     */
    public static String parseCurrencyAmountString(String currencyAmount) {
        try {
            return String.valueOf(parseCurrencyAmount(currencyAmount) / 100);
        } catch (Exception e) {
            return currencyAmount;
        }
    }

    /**
     * Passes a fixed set of header flags with the given title to the listener; a null listener
     * means nothing is set up.
     */
    public static void initToolbarGiftRegistry(String title, BaseFragment.FragmentInteractionListener listener) {
        if (listener != null) {
            listener.initCustomHeader(true,
                    false, true, true,
                    true, "", false, true, title);
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden view also gives up its space in the layout.
     */
    public static void showView(View v, boolean show) {
        if (v != null) {
            v.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Looks the child up by id under v; a missing parent or missing child is ignored.
     */
    public static void showView(View v, @IdRes int idView, boolean show) {
        if (v != null) {
            View view = v.findViewById(idView);
            if (view != null) {
                view.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    }

    public static void setText(TextView tV, String text) {
        if (tV != null) {
            tV.setText(text);
        }
    }

    public static void setText(TextView tV, SpannableString text) {
        if (tV != null) {
            tV.setText(text);
        }
    }

    /**
     * Views that are not TextViews are skipped; instanceof is also false for null.
     */
    public static void setText(View view, String text) {
        if (view != null && view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    public static void setOnClickListener(View v, View.OnClickListener listener) {
        if (v != null) v.setOnClickListener(listener);
    }

    /**
     * Local time as year-month-day, a literal 'T', then 24-hour time with seconds and no zone; if
     * formatting throws, the raw epoch milliseconds are returned as text.
     */
    public static String getDateFormatted() {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", new Locale("es", "MX"));
            return format.format(new Date(System.currentTimeMillis()));
        } catch (Exception ex) {
            return String.valueOf(System.currentTimeMillis());
        }

    }

    /**
     * Maps a full state name, in its accented mixed-case form, to the upper-case label; the two
     * Mexico City spellings share one label. Any other name falls back to the prompt text in the
     * default branch, and a null state throws because switch on a String dereferences it.
     */
    public static String stateMatch(String state) {
        switch (state) {
            case "Aguascalientes":
                return "AGUASCALIENTES";
            case "Baja California":
                return "BAJA CALIFORNIA";
            case "Baja California Sur":
                return "BAJA CALIFORNIA SUR";
            case "Campeche":
                return "CAMPECHE";
            case "Chiapas":
                return "CHIAPAS";
            case "Chihuahua":
                return "CHIHUAHUA";
            case "Ciudad de México":
            case "CDMX/ZONA METROPOLITANA":
                return "CDMX/ZONA METROPOLITANA";
            case "Coahuila de Zaragoza":
                return "COAHUILA";
            case "Colima":
                return "COLIMA";
            case "Durango":
                return "DURANGO";
            case "Guanajuato":
                return "GUANAJUATO";
            case "Guerrero":
                return "GUERRERO";
            case "Hidalgo":
                return "HIDALGO";
            case "Jalisco":
                return "JALISCO";
            case "Estado de México":
                return "MÉXICO";
            case "Michoacán":
                return "MICHOACÁN";
            case "Morelos":
                return "MORELOS";
            case "Nayarit":
                return "NAYARIT";
            case "Nuevo León":
                return "NUEVO LEÓN";
            case "Oaxaca":
                return "OAXACA";
            case "Puebla":
                return "PUEBLA";
            case "Querétaro":
                return "QUERÉTARO";
            case "Quintana Roo":
                return "QUINTANA ROO";
            case "San Luis Potosí":
                return "SAN LUIS POTOSÍ";
            case "Sinaloa":
                return "SINALOA";
            case "Sonora":
                return "SONORA";
            case "Tabasco":
                return "TABASCO";
            case "Tamaulipas":
                return "TAMAULIPAS";
            case "Tlaxcala":
                return "TLAXCALA";
            case "Veracruz":
                return "VERACRUZ";
            case "Yucatán":
                return "YUCATÁN";
            case "Zacatecas":
                return "ZACATECAS";
            default:
                return "Selecciona tu estado";
        }
    }

    /**
     * True when no state is stored yet; otherwise true only if the stored date is not later than
     * updateDate.
     */
    public static boolean isChangeOfState(long updateDate) {
        if (AppContext.getInstance().getState() != null && !AppContext.getInstance().getState().isEmpty()) {
            return AppContext.getInstance().getDate() <= updateDate;
        } else return true;
    }

    /**
     * Function to remove the accent of a string
     */
    public static String unAccent(String text) {
        // NFD splits each accented letter into its base letter plus a combining mark, so "México"
        // becomes "Mexico" once the marks are removed below.
        text = Normalizer.normalize(text, Normalizer.Form.NFD);
        Pattern regex = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
        return regex.matcher(text).replaceAll("");
    }

    /**
     * False only when a maximum is set and is neither 0 nor above 1, for example exactly 1; a null
     * object or a maximum of 0 counts as no limit.
     */
    public static boolean showListQuantity(MinPiecesObject pieces) {
        return pieces == null || pieces.getMaxPieces() == 0 || pieces.getMaxPieces() > 1;
    }

    /**
     * Strings of three characters or fewer are fully upper-cased ("abc" gives "ABC"). Longer ones
     * are split on single spaces, empty pieces from repeated spaces are dropped, and each word
     * gets its first letter upper-cased with the rest left as is: "la  casa" gives "La Casa".
     */
    public static String capitalize(String line) {
        if (line.length() > 3) {
            String[] clearWords = line.split(" ");
            String lineCapitalized = "";
            for (String word : clearWords) {
                if (!word.isEmpty())
                    lineCapitalized = lineCapitalized.isEmpty() ? StringUtils.capitalize(word) : lineCapitalized.concat(" ").concat(StringUtils.capitalize(word));
            }
            return lineCapitalized;
        } else {
            return line.toUpperCase();
        }
    }

    /**
     * Unlike parseCurrencyAmount, the decimal point is kept ("$1,234.50" gives 1234.5) and bad
     * input throws NumberFormatException.
     */
    public static double parsePrice(String price) {
        return Double.parseDouble(price.replaceAll("[$,]", ""));
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void setTextTypeFace(TextView textView, String typeFaceTextView) {
        // "normal" and "bold" also set the gray text color; any other value only swaps in the
        // light font and leaves the color as it was.
        switch (typeFaceTextView) {
            case "normal":
                textView.setTypeface(null, Typeface.NORMAL);
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.gray1));
                break;
            case "bold":
                textView.setTypeface(null, Typeface.BOLD);
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.gray1));
                break;
            default:
                textView.setTypeface(ResourcesCompat.getFont(textView.getContext(), R.font.oscine_light));
        }
    }

    public static void setMarginLayout(View view, int start, int top, int end, int bottom) {
        // The cast needs the view to sit inside a ConstraintLayout, or it throws
        // ClassCastException. start and end are written to the left and right margins.
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        params.topMargin = top;
        params.leftMargin = start;
        params.rightMargin = end;
        params.bottomMargin = bottom;
        // Setting the params again makes the view lay itself out with the new margins.
        view.setLayoutParams(params);
    }

    /**
     * Joins at most four non-null values, skipping nulls, with the separator placed only between
     * appended values: ("/", null, "Red", null, "M") gives "Red/M", and a fifth non-null value is
     * dropped.
     */
    public static String buildDynamicAttributesString(String separator, String... values) {
        int limit = 4;
        StringBuilder result = new StringBuilder();
        if (values != null && values.length > 0) {
            int currentValues = 0;
            for (int i = 0; i < values.length && currentValues < limit; i++) {
                String value = values[i];
                if (value != null) {
                    if (i > 0 && currentValues > 0) {
                        result.append(separator);
                    }
                    currentValues++;
                    result.append(value);
                }
            }
        }
        return result.toString();
    }

    /**
     * Returns the trimmed text, or null when the text is null or only whitespace.
     */
    public static String onValidateText(String text) {
        if (text != null) {
            String tmp = text.trim();
            if (!TextUtils.isEmpty(tmp)) {
                return tmp;
            }
        }
        return null;
    }

    /**
     * Trims, lower-cases, then upper-cases the first letter: " hOLA Mundo" gives "Hola mundo";
     * null or empty input gives "".
     */
    public static String capitalizeFirstLetter(String text) {
        String capitalize = "";
        if (!TextUtils.isEmpty(text)) {
            capitalize = StringUtils.capitalize(text.trim().toLowerCase());
        }
        return capitalize;
    }

    public static Spannable getSpannableTextVariants(String text) {
        // Each "| " becomes ", ", which is also two characters, so positions found in text still
        // line up with spannableText. The text must not be null, since replace runs before the
        // empty check.
        String spannableText = text.replace("| ", ", ");
        if (!TextUtils.isEmpty(text)) {
            Spannable wordToSpan = new SpannableString(spannableText);
            // j tracks the current ':' and k the next '|'; each bold span runs from a colon up to
            // the following '|', and the last span runs to the end. For "Color: Red| Size: M" that
            // bolds ": Red" (5 to 10) and then ": M" (17 to the end). Each part before a '|' must
            // hold a ':', or indexOf returns -1 and setSpan throws.
            int j = text.indexOf(":");
            int k = text.contains("|") ? text.indexOf("|") : -1;
            while (k >= -1) {
                // No further '|' (k is -1), or a '|' at position 0, closes the last span at the
                // end of the text.
                if (k <= 0) {
                    wordToSpan.setSpan(new StyleSpan(Typeface.BOLD), text.indexOf(":", j), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                }
                wordToSpan.setSpan(new StyleSpan(Typeface.BOLD), text.indexOf(":", j), text.indexOf("|", k), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                j++;
                j = text.indexOf(":", j);

                k++;
                k = text.indexOf("|", k);
            }
            return wordToSpan;
        }
        return null;
    }

    /**
     * The fallback is the name without dots, upper-cased. Table entries are compared against the
     * original name, dots kept and case ignored, and the first match's key wins.
     */
    public static String geocodeStateMatch(String state) {
        String stateUpper = state.replace(".", "").toUpperCase();
        GeocodeStateModel geocodeStateModel = FirebaseManager.getInstance().getGeocodeStates();
        if (geocodeStateModel != null) {
            for (GeocodeStateElement geocodeState : geocodeStateModel.getStatesMatch()) {
                if (geocodeState.getValue().equalsIgnoreCase(state))
                    return geocodeState.getKey();
            }
        }
        return stateUpper;
    }

    /**
     * Returns the SHA-256 digest of the UTF-8 bytes as 64 lower-case hex characters; any checked
     * exception is rethrown as a RuntimeException.
     */
    public static String encryptSHA256(String textToEncrypt) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-256");
            final byte[] hashbytes = digest.digest(
                    textToEncrypt.getBytes("UTF-8"));

            StringBuilder stringBuffer = new StringBuilder();
            for (int i = 0; i < hashbytes.length; i++) {
                // Masking with 0xff turns the signed byte into 0..255, so byte -1 becomes "ff";
                // one-digit results get a leading zero, so 10 becomes "0a".
                String hex = Integer.toHexString(0xff & hashbytes[i]);
                if (hex.length() == 1) stringBuffer.append('0');
                stringBuffer.append(hex);
            }
            return stringBuffer.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

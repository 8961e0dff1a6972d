package mx.com.zaltavan.shoppingapp.common;

import android.text.TextUtils;
import android.util.Patterns;

import androidx.fragment.app.Fragment;

import java.text.NumberFormat;
import java.util.Locale;

public class Toolbox {

    public static final Locale mexicoLocale = new Locale("es", "MX");

    /** "$1,234.56" in Mexican pesos; null shows as $0.00. */
    public static String formatToCurrency(Double value) {
        return NumberFormat.getCurrencyInstance(mexicoLocale).format(value == null ? 0.0 : value);
    }

    /** A number, or a price text such as "1234.5" or "$1,234.50", as currency. */
    public static String formatToCurrency(Object value) {
        return formatToCurrency(value instanceof Number ? Double.valueOf(((Number) value).doubleValue())
                : Double.valueOf(Utilities.priceStringToDouble(value == null ? null : value.toString())));
    }

    /** A price is valid when it is set and above zero. */
    public static boolean isPriceValid(Double price) {
        return price != null && price > 0;
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNullOrEmptyOrWhiteSpace(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static boolean validateEmailFormat(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** Mask chars: '#' shows a digit, 'X' hides one, anything else is copied; the mask covers the last digits. */
    public static String maskCardNumber(String cardNumber, String mask) {
        if (cardNumber == null) {
            return "";
        }
        String digits = cardNumber.replaceAll("\\D", "");
        StringBuilder masked = new StringBuilder();
        int index = Math.max(0, digits.length() - mask.replaceAll("[^#Xx]", "").length());
        for (int i = 0; i < mask.length(); i++) {
            char c = mask.charAt(i);
            if (c == '#') {
                masked.append(index < digits.length() ? digits.charAt(index) : ' ');
                index++;
            } else if (c == 'X' || c == 'x') {
                masked.append(c);
                index++;
            } else {
                masked.append(c);
            }
        }
        return masked.toString();
    }

    public static String formatToDate() {
        return "dd 'de' MMMM 'de' yyyy";
    }

    public static String formatToDateSimple() {
        return "dd/MM/yyyy";
    }

    public static void dismissFragment(Fragment fragment) {
        if (fragment.isAdded()) {
            fragment.getParentFragmentManager().popBackStack();
        }
    }
}

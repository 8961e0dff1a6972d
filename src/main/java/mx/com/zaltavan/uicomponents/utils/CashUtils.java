package mx.com.zaltavan.uicomponents.utils;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Amounts in Mexican pesos: formatting ("$1,234.50") and reading typed amounts.
 */
public class CashUtils {

    private static final Locale MEXICO = new Locale("es", "MX");

    /** A number, or a number as text, as "$1,234.50"; anything else as "$0.00". */
    public static String cashFormat(Object amount) {
        double value = 0;
        if (amount instanceof Number) {
            value = ((Number) amount).doubleValue();
        } else if (amount != null) {
            try {
                value = Double.parseDouble(amount.toString().replace("$", "").replace(",", "").trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return NumberFormat.getCurrencyInstance(MEXICO).format(value);
    }

    /** The digits of a typed amount as a number: "$12.34" gives 1234 (cents). */
    public static double parseCurrencyAmount(String amount) {
        String digits = amount == null ? "" : amount.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Double.parseDouble(digits);
    }

    /** A rate as text with two decimals: "12.5" gives "12.50"; text that is not a number is kept. */
    public static String dobleDigitosDecimal(String value) {
        try {
            return String.format(Locale.US, "%.2f", Double.parseDouble(value));
        } catch (Exception e) {
            return value == null ? "" : value;
        }
    }
}

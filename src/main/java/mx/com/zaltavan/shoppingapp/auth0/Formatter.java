package mx.com.zaltavan.shoppingapp.auth0;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date to text and back with a given pattern; null when there is nothing to convert.
 */
public class Formatter {

    private static final Formatter instance = new Formatter();

    public static Formatter getInstance() {
        return instance;
    }

    public String GetDateFormatString(String format, Date date) {
        if (date == null) return null;
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    public Date GetDateFormatDate(String format, String date) {
        if (date == null) return null;
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}

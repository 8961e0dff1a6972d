package mx.com.zaltavan.shoppingapp.home.model;

/**
 * The server date-time and its time zone, as DateTimeDtoMapper copies them.
 */
public class DateTimeModel {

    private String dateTime;
    private String timeZone;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}

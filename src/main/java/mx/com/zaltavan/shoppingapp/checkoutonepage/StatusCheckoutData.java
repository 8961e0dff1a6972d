package mx.com.zaltavan.shoppingapp.checkoutonepage;

/**
 * Result of a ValidateCheckoutData check: its type, and the message as a string resource id (0 for
 * none) or as plain text.
 */
public class StatusCheckoutData {

    public enum StatusType {
        alert_correct, alert_warning, alert_warning_hint_step1, alert_warning_hint_step2, alert_error,
        alert_error_hint_step1, alert_error_hint_step2, alert_error_hint_cvv, alert_error_expiration,
        alert_error_hint_event
    }

    private StatusType type;
    private int message;
    private String messageString;

    public StatusType getType() {
        return type;
    }

    public void setType(StatusType type) {
        this.type = type;
    }

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public String getMessageString() {
        return messageString;
    }

    public void setMessageString(String messageString) {
        this.messageString = messageString;
    }
}

package mx.com.zaltavan.shoppingapp.notifications.model;

import java.util.Map;

/**
 * A notification document of the Firestore inbox (read with toObject, so it keeps a no-argument
 * constructor); dates are epoch milliseconds.
 */
public class FirebaseNotification {

    private String id = "";
    private String title;
    private String message;
    private String topic;
    private String segment = "";
    private Long startDateAt;
    private Long expirationDate;
    private Map<String, Object> parameters;

    public FirebaseNotification() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getSegment() {
        return segment;
    }

    public void setSegment(String segment) {
        this.segment = segment;
    }

    public Long getStartDateAt() {
        return startDateAt;
    }

    public void setStartDateAt(Long startDateAt) {
        this.startDateAt = startDateAt;
    }

    public Long getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(Long expirationDate) {
        this.expirationDate = expirationDate;
    }

    public Map<String, Object> getParameters() {
        return parameters;
    }

    public void setParameters(Map<String, Object> parameters) {
        this.parameters = parameters;
    }
}

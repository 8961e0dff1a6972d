package mx.com.zaltavan.shoppingapp.notifications.model;

import java.util.Date;
import java.util.HashMap;

/**
 * A notification of the inbox: a stored push (DBManager) or a Marketing Cloud inbox message.
 */
public class Notification {

    private String id;
    private String topic;
    private String title;
    private String body;
    private int status;
    private Date initdate;
    private Date expiredate;
    private String user;
    private String type;
    private HashMap<String, String> parameters;
    private boolean salesForce;

    public Notification(String id, String topic, String title, String body, int status, Date initdate, Date expiredate, String user, String type) {
        this.id = id;
        this.topic = topic;
        this.title = title;
        this.body = body;
        this.status = status;
        this.initdate = initdate;
        this.expiredate = expiredate;
        this.user = user;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTopic() {
        return topic;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public int getStatus() {
        return status;
    }

    public Date getInitdate() {
        return initdate;
    }

    public Date getExpiredate() {
        return expiredate;
    }

    public String getUser() {
        return user;
    }

    public String getType() {
        return type;
    }

    public HashMap<String, String> getParameters() {
        return parameters;
    }

    public void setParameters(HashMap<String, String> parameters) {
        this.parameters = parameters;
    }

    public boolean isSalesForce() {
        return salesForce;
    }

    public void setSalesForce(boolean salesForce) {
        this.salesForce = salesForce;
    }
}

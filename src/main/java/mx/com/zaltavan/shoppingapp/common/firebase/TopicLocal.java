package mx.com.zaltavan.shoppingapp.common.firebase;

/**
 * A push topic as stored on the device: whether the user is subscribed, and the status of the
 * last subscribe or unsubscribe request.
 */
public class TopicLocal {

    private String topic;
    private String title;
    private Boolean subscribed;
    private String status;

    public String getTopic() {return topic;}

    public void setTopic(String topic) {this.topic = topic;}

    public String getTitle() {return title;}

    public void setTitle(String title) {this.title = title;}

    public Boolean getSubscribed() {return subscribed;}

    public void setSubscribed(Boolean subscribed) {this.subscribed = subscribed;}

    public String getStatus() {return status;}

    public void setStatus(String status) {this.status = status;}
}

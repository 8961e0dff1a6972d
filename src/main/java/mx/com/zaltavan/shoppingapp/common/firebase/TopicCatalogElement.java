package mx.com.zaltavan.shoppingapp.common.firebase;

/**
 * Realtime Database child value for one push topic: its topic id and shown title.
 */
public class TopicCatalogElement {

    private String topic;
    private String title;

    public String getTopic() {return topic;}

    public void setTopic(String topic) {this.topic = topic;}

    public String getTitle() {return title;}

    public void setTitle(String title) {this.title = title;}

    /**
     * Firebase's getValue mapping needs this no-arg constructor.
     */
    public TopicCatalogElement() {
    }
}

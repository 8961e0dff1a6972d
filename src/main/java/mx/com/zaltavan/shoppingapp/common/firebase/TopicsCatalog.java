/*
 * Gson writes this wrapper to, and reads it from, the TOPICS preferences under ALLTOPICS. Its
 * constructor gives a freshly created catalog an empty list rather than null.
 */
package mx.com.zaltavan.shoppingapp.common.firebase;

import java.util.ArrayList;

public class TopicsCatalog {

    ArrayList<TopicLocal> topicCatalogElements ;

    public TopicsCatalog() {
        topicCatalogElements = new ArrayList<>();
    }

    public ArrayList<TopicLocal> getTopicCatalogElements() {
        return topicCatalogElements;
    }

    public void setTopicCatalogElements(ArrayList<TopicLocal> topicCatalogElements) {
        this.topicCatalogElements = topicCatalogElements;
    }
}

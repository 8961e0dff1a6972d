/*
 * Keeps device subscriptions to messaging topics in step with the topic list from
 * Utilities.getTopics and records each outcome in the private TOPICS preferences as a JSON
 * TopicsCatalog under ALLTOPICS. Subscribe and unsubscribe calls are asynchronous, and their
 * completion callbacks upsert a TopicLocal with the wanted state and a success or failure status.
 * checkAndSuscribeTopics compares remote and stored topics, subscribes to the missing ones and
 * writes back only the stored topics still present remotely. All topic matching ignores case.
 */
package mx.com.zaltavan.shoppingapp.common.firebase;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.util.ArrayList;

import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;

public class TopicsFirebase {

    private static String TAG = "TopicsFirebase";
    /**
     * Status values saved on TopicLocal. The failed forms still record the wanted subscribed state
     * even though the messaging call did not succeed.
     */
    private static String SUSCRIBED = "subscribed";
    private static String UNSUSCRIBED = "unsubscribed";
    private static String SUSCRIBEDFAILED = "subscribedfailed";
    private static String UNSUSCRIBEDFAILED = "unsubscribedfailed";

    /**
     * Returns at once. The TopicLocal is saved later in onComplete whether the task succeeded or
     * failed, with subscribed set to true in both cases.
     */
    public static void subscribeTopic(final String topic, final String title){

        FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(new OnCompleteListener<Void>() {

            @Override
            public void onComplete(@NonNull Task<Void> task) {
                TopicLocal topicLocal = new TopicLocal();
                topicLocal.setTopic(topic);
                topicLocal.setTitle(title);
                topicLocal.setSubscribed(true);

                if (!task.isSuccessful()) {
                    topicLocal.setStatus(SUSCRIBEDFAILED);
                }else {
                    topicLocal.setStatus(SUSCRIBED);
                }
                addTopicToLocalObject(topicLocal);

                String msg = TAG;
            }
        });
    }

    /**
     * Works like subscribeTopic but with subscribed false. The stored entry is updated rather than
     * deleted, so it stays in the stored list.
     */
    public static  void unsubscribeTopic(final String topic, final String title){

        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic).addOnCompleteListener(new OnCompleteListener<Void>() {

            @Override
            public void onComplete(@NonNull Task<Void> task) {
                TopicLocal topicLocal = new TopicLocal();
                topicLocal.setTopic(topic);
                topicLocal.setTitle(title);
                topicLocal.setSubscribed(false);

                if (!task.isSuccessful()) {
                    topicLocal.setStatus(UNSUSCRIBEDFAILED);
                }else {
                    topicLocal.setStatus(UNSUSCRIBED);
                }
                addTopicToLocalObject(topicLocal);

                String msg = TAG;
            }
        });

    }

    /**
     * Reads the stored catalog once at the start and works on that copy, so entries saved by
     * callbacks during this run are not in it.
     */
    public static void checkAndSuscribeTopics(){

        SharedPreferences mPrefs = AppContext.getInstance().getContext().getSharedPreferences("TOPICS", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // With no saved value, the empty default parses to null, which the next check replaces
        // with a new empty catalog.
        String json = mPrefs.getString("ALLTOPICS", "");
        TopicsCatalog topicsCatalogOfLocal = gson.fromJson(json, TopicsCatalog.class);

        if(topicsCatalogOfLocal == null){
            topicsCatalogOfLocal = new TopicsCatalog();
        }

        ArrayList<TopicCatalogElement> topicCatalogElementArrayList = Utilities.getTopics();

        //Check if topic on remote configuration contains in local topics catalog. In case found => do nothing.
        //In case is not found on local topics catalog => subscribe.
        //In case the local topics catalog is empty => subscribe to all.
        for (TopicCatalogElement topicCatalogElement: topicCatalogElementArrayList
        ) {
            if(topicCatalogElement.getTopic() != null && !topicCatalogElement.getTopic().equalsIgnoreCase("")){

                // With nothing stored, every non-empty remote topic is subscribed through
                // subscribeToAllTopics.
                if(topicsCatalogOfLocal.getTopicCatalogElements().size() == 0){
                    subscribeToAllTopics();
                }else {
                    // -99 marks "not found" and 0 marks "found"; the loop keeps scanning after a
                    // match.
                    int found = -99;
                    for (int i = 0; i < topicsCatalogOfLocal.getTopicCatalogElements().size(); i++) {
                        if(topicsCatalogOfLocal.getTopicCatalogElements().get(i).getTopic().equalsIgnoreCase(topicCatalogElement.getTopic())){
                            found = 0;
                        }

                    }

                    if(found == -99){
                        // Only remote topics missing from the stored list are subscribed. Stored
                        // ones are left alone, even those with a failed status.
                        subscribeTopic(topicCatalogElement.getTopic(), topicCatalogElement.getTitle());
                    }
                }
            }
        }

        // Collects the stored entries that are kept, those matching a non-empty remote topic.
        // Stored topics dropped remotely are left out without being unsubscribed: stored [news,
        // promo] with remote [NEWS] becomes [news].
        ArrayList<TopicLocal> topicsToRemove = new ArrayList<>();

        //Keep only the local topics that still exist in the remote topics catalog.
        for (int i=0; i < topicsCatalogOfLocal.getTopicCatalogElements().size(); i++){
            boolean isTarget = false;

            for (TopicCatalogElement topicCatalogElement: topicCatalogElementArrayList
            ) {
                if(topicCatalogElement.getTopic() != null && !topicCatalogElement.getTopic().equalsIgnoreCase("")){
                    if(topicsCatalogOfLocal.getTopicCatalogElements().get(i).getTopic().equalsIgnoreCase(topicCatalogElement.getTopic())){
                        isTarget = true;
                    }
                }
            }

            if(isTarget){
                topicsToRemove.add(topicsCatalogOfLocal.getTopicCatalogElements().get(i));
            }
        }

        topicsCatalogOfLocal.setTopicCatalogElements(topicsToRemove);

        // commit() writes synchronously on the calling thread. Callbacks from subscriptions
        // started above that finish later read the stored list again and add their own entry to
        // it.
        mPrefs = AppContext.getInstance().getContext().getSharedPreferences("TOPICS", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        Gson gson2 = new Gson();
        json = gson2.toJson(topicsCatalogOfLocal);
        prefsEditor.putString("ALLTOPICS", json);
        prefsEditor.commit();

    }

    /**
     * Subscribes to every non-empty remote topic without checking the stored list.
     */
    public static void subscribeToAllTopics(){
        ArrayList<TopicCatalogElement> topicCatalogElementArrayList = Utilities.getTopics();

        for (TopicCatalogElement topicCatalogElement: topicCatalogElementArrayList
        ) {
            if(topicCatalogElement.getTopic() != null && !topicCatalogElement.getTopic().equalsIgnoreCase("")){
                subscribeTopic(topicCatalogElement.getTopic(), topicCatalogElement.getTitle());
            }
        }
    }

    /**
     * Unsubscribes only remote topics that are also stored, using the remote title. The stored
     * list is read again for each remote topic.
     */
    public static void unsubscribeToAllTopics(){
        ArrayList<TopicCatalogElement> topicCatalogElementArrayList = Utilities.getTopics();

        for (TopicCatalogElement topicCatalogElement: topicCatalogElementArrayList
        ) {
            if(topicCatalogElement.getTopic() != null && !topicCatalogElement.getTopic().equalsIgnoreCase("")){
                ArrayList<TopicLocal> topicLocalArrayList = getLocalTopicObject();
                if(topicLocalArrayList.size() != 0){
                    for (int i = 0; i < topicLocalArrayList.size(); i++) {
                        if(topicCatalogElement.getTopic().equalsIgnoreCase(topicLocalArrayList.get(i).getTopic())){
                            unsubscribeTopic(topicCatalogElement.getTopic(), topicCatalogElement.getTitle());
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns an empty list when nothing is saved. The list is parsed fresh on each call, so
     * editing it changes nothing stored until it is written back.
     */
    public static ArrayList<TopicLocal> getLocalTopicObject(){
        SharedPreferences mPrefs = AppContext.getInstance().getContext().getSharedPreferences("TOPICS", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = mPrefs.getString("ALLTOPICS", "");
        TopicsCatalog topicCatalog = gson.fromJson(json, TopicsCatalog.class);

        if(topicCatalog == null){
            topicCatalog = new TopicsCatalog();
        }
        return topicCatalog.getTopicCatalogElements();
    }

    /**
     * Upserts by topic, ignoring case, and then rewrites the whole catalog. With stored [news,
     * Promo], adding "promo" replaces index 1; if several entries match, the last one is replaced.
     */
    public static void addTopicToLocalObject(TopicLocal topicLocal){
        TopicsCatalog topicCatalog = new TopicsCatalog();
        ArrayList<TopicLocal> topicLocalArrayList = getLocalTopicObject();

        if(topicLocalArrayList.size() == 0){
            topicLocalArrayList.add(topicLocal);
        }else {

            int indexSearch = -99;
            for (int i = 0; i < topicLocalArrayList.size(); i++) {
                if(topicLocalArrayList.get(i).getTopic().equalsIgnoreCase(topicLocal.getTopic())){
                    indexSearch = i;
                }
            }

            if(indexSearch != -99){
                topicLocalArrayList.set(indexSearch, topicLocal);
            }else {
                topicLocalArrayList.add(topicLocal);
            }
        }
        topicCatalog.setTopicCatalogElements(topicLocalArrayList);

        SharedPreferences mPrefs = AppContext.getInstance().getContext().getSharedPreferences("TOPICS", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        Gson gson2 = new Gson();
        String json = gson2.toJson(topicCatalog);
        prefsEditor.putString("ALLTOPICS", json);
        prefsEditor.commit();
    }

}

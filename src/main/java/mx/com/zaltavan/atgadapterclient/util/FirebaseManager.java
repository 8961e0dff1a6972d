/*
 * Sets up Firebase Realtime Database, Firestore and Remote Config once and serves Remote Config
 * strings by enum key. getInstance lazily builds one shared instance whose constructor initializes
 * the databases, then Remote Config, which loads XML defaults and starts an asynchronous fetch
 * that is activated on success. Readers resolve a RemoteConfiguration to its key id and read the
 * current string; urlEndpointCredit2 adds a fixed fallback when that string is empty.
 */
package mx.com.zaltavan.atgadapterclient.util;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import mx.com.zaltavan.atgadapterclient.R;

public class FirebaseManager {

    private static FirebaseManager instance;
    private FirebaseDatabase firebaseDatabase;
    private FirebaseFirestore firebaseFirestore;
    private FirebaseRemoteConfig firebaseRemoteConfig;
    private DatabaseReference databaseReference;

    /**
     * Remote Config keys with their String ids
     */
    public enum RemoteConfiguration {
        /**
         * Lookups use the id, not the constant name, e.g. urlEndpointCredit2 reads
         * url_endpoint_credit_2.
         */
        minAppVersionCredit("ANDminAppVersionCredit"),
        texts_notification_config_Credit("texts_notification_config_Credit"),
        showAdoptionNotificationAndCredit("showAdoptionNotificationAndCredit"),
        viewNotificationCloseAndCredit("viewNotificationCloseAndCredit"),
        urlEndpointCredit2("url_endpoint_credit_2"),
        applicationKey("application_key_android"),
        CASvalidate("switch_validateCAS"),
        maxIntents("maximum_intents");

        private String id;

        RemoteConfiguration(@NonNull String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * Returns the shared FirebaseManager instance, creating it on first use.
     *
     * @return FirebaseManager object instance
     */
    public static FirebaseManager getInstance() {
        // The first call runs all Firebase setup; later calls return that same object.
        return instance == null ? (instance = new FirebaseManager()) : instance;
    }

    /**
     * Initialize FirebaseManager elements
     */
    public FirebaseManager() {
        initFirebase();
        initRemoteConfig();
    }

    /**
     * This method initializes Firebase elements
     */
    private void initFirebase() {
        try {
            firebaseDatabase = FirebaseDatabase.getInstance();
            databaseReference = firebaseDatabase.getReference();
            firebaseFirestore = FirebaseFirestore.getInstance();
            // If either handle is null both are cleared, as an exception also does, so the pair is
            // set together or not at all.
            if (firebaseDatabase == null || databaseReference == null) {
                firebaseDatabase = null;
                databaseReference = null;
            }
        } catch (Exception e) {
            firebaseDatabase = null;
            databaseReference = null;
        }
    }

    /**
     * This method initializes Firebase Remote Config elements
     */
    private void initRemoteConfig() {
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // Until a fetched config is activated, getString returns these defaults.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // Asynchronous: values read before onSuccess activates come from defaults or earlier
        // activated config, and a failed fetch changes nothing.
        firebaseRemoteConfig.fetch().addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                firebaseRemoteConfig.activate();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
            }
        });
    }

    public String getStringRemoteConfiguration(@NonNull RemoteConfiguration remoteConfiguration) {
        // Remote Config returns an empty string, not null, for a key with no remote or default
        // value.
        return firebaseRemoteConfig.getString(remoteConfiguration.getId());
    }

    public String urlEndpointCredit2(){
        RemoteConfiguration urlEndpointCredit2 = RemoteConfiguration.urlEndpointCredit2;
        // An empty value falls back to the fixed default address; any other value is returned as
        // configured.
        if (getStringRemoteConfiguration(urlEndpointCredit2).isEmpty()) {
            return "https://credshopapp.example";
        }else{
            return getStringRemoteConfiguration(urlEndpointCredit2);

        }
    }

    public String applicationKey() {
        // No fallback here, so an unset key yields an empty string.
        return getStringRemoteConfiguration(RemoteConfiguration.applicationKey);
    }
}

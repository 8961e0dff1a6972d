/*
 * Copies server-side settings into local properties through appDataUtils.writeProperty, using two
 * sources. initRealtimeListener attaches one value listener to four Realtime Database paths and
 * stores each value under its path's last segment. initRemoteConfigListener configures Remote
 * Config, runs one fetch-and-activate that copies seven keys, then registers a live-update
 * listener that copies again whichever of those keys change. The two methods share no state except
 * appDataUtils, the sink for every value, so they can be called in either order.
 */
package mx.com.zaltavan.data.credit.common

import android.util.Log

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

import mx.com.zaltavan.atgadapterclient.util.FirebaseManager
import mx.com.zaltavan.data.R
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils

/**
 * firebaseDatabase resolves the watched paths, and appDataUtils receives every value, stored under
 * the same string that names it remotely.
 */
class RealtimeDatabaseRepositoryImpl(
    private val firebaseDatabase: FirebaseDatabase,
    private val appDataUtils: AppDataUtils
) : RealtimeDatabaseRepository {

    private val TAG = "FirebaseRepository"
    private val basicChildCreditReference = "shapp/credit"

    /**
     * Resolves to the path "shapp/credit/cache", which is the parent of the three numeric settings
     * below.
     */
    private val cacheReference = "$basicChildCreditReference/cache"
    /**
     * Each of these strings does three jobs: it names a database child, it is the key that
     * onDataChange matches with its when, and it is the key passed to writeProperty.
     */
    private val shortTimeCacheAND = "short-time-cache-AND"
    private val shortTimeCacheDetailAND = "short-time-cache-detail-AND"

    private val defaultTimeInMinutes = "default-time-in-minutes"

    private val urlEndpointCredit2B = "url_endpoint_credit_2B"

    /**
     * Assigned only inside initRealtimeListener, so it must not be read before that method has
     * run.
     */
    private lateinit var postListener: ValueEventListener

    /**
     * Each call builds a fresh listener and attaches it again without removing the earlier one, so
     * calling this twice leaves two listeners per path that write the same value.
     */
    override fun initRealtimeListener() {
        postListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // Missing values fall back to defaults before being stored
                when (dataSnapshot.key) {
                    // dataSnapshot.key is the last path segment, so it selects the branch. A
                    // stored 10 becomes "10", is parsed to 10 and is written as "10". A missing
                    // value becomes 5 and is written as "5". A value such as 2.5 or "abc" makes
                    // parseInt throw NumberFormatException inside the callback, and nothing is
                    // written.
                    shortTimeCacheAND -> appDataUtils.writeProperty(
                        shortTimeCacheAND,
                        Integer.parseInt((dataSnapshot.value ?: 5).toString()).toString()
                    )
                    // Same parsing as above, but an absent node is stored as "1".
                    shortTimeCacheDetailAND -> appDataUtils.writeProperty(
                        shortTimeCacheDetailAND,
                        Integer.parseInt((dataSnapshot.value ?: 1).toString()).toString()
                    )
                    defaultTimeInMinutes -> appDataUtils.writeProperty(
                        defaultTimeInMinutes,
                        Integer.parseInt((dataSnapshot.value ?: 5).toString()).toString()
                    )
                    // No parsing here: the value is written as text, and an absent node becomes
                    // the text "null", because Kotlin's toString on a null gives that string.
                    urlEndpointCredit2B -> appDataUtils.writeProperty(
                        urlEndpointCredit2B,
                        dataSnapshot.value.toString()
                    )
                }
            }

            // A cancelled listener writes nothing, so the properties keep whatever was last
            // stored.
            override fun onCancelled(error: DatabaseError) {
            }
        }

        // The same listener object serves all four references; the Firebase SDK calls it once with
        // the current value and again on every change, and the key decides which property is
        // updated.
        val routesRef = firebaseDatabase.reference.child(cacheReference).child(shortTimeCacheAND)
        routesRef.addValueEventListener(postListener)

        val routesRedirectRef =
            firebaseDatabase.reference.child(cacheReference).child(shortTimeCacheDetailAND)
        routesRedirectRef.addValueEventListener(postListener)

        val defaultTimeRef =
            firebaseDatabase.reference.child(cacheReference).child(defaultTimeInMinutes)
        defaultTimeRef.addValueEventListener(postListener)

        // This path lies under wallet rather than cache, but its last segment still equals
        // urlEndpointCredit2B, so the matching branch handles it.
        val urlMyActivityRef = firebaseDatabase.reference.child("$basicChildCreditReference/wallet/")
            .child(urlEndpointCredit2B)
        urlMyActivityRef.addValueEventListener(postListener)

    }
    override fun initRemoteConfigListener() {

        // Get Remote Config instance.
        val remoteConfig = Firebase.remoteConfig

        val configSettings = remoteConfigSettings {

            // Within 3600 seconds (one hour) of a successful fetch, fetchAndActivate serves cached
            // values instead of contacting the server.
            minimumFetchIntervalInSeconds = 3600

            // A fetch that takes longer than 15 seconds fails and goes to the else and failure
            // branches below.
            fetchTimeoutInSeconds = 15
        }
        remoteConfig.setConfigSettingsAsync(configSettings)

        // Keys missing from the fetched config are answered from this XML resource, so getString
        // still returns the bundled value when the server has none.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        // Runs once per call. On success all seven keys are copied, whether or not their values
        // changed.
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            if (it.isSuccessful) {
                appDataUtils.writeProperty(
                    FirebaseManager.RemoteConfiguration.applicationKey.id,
                    remoteConfig.getString(FirebaseManager.RemoteConfiguration.applicationKey.id)
                )
                appDataUtils.writeProperty(
                    FirebaseManager.RemoteConfiguration.maxIntents.id,
                    remoteConfig.getString(FirebaseManager.RemoteConfiguration.maxIntents.id)
                )
                appDataUtils.writeProperty(
                    FirebaseManager.RemoteConfiguration.urlEndpointCredit2.id,
                    remoteConfig.getString(FirebaseManager.RemoteConfiguration.urlEndpointCredit2.id)
                )
                appDataUtils.writeProperty(
                    FirebaseManager.RemoteConfiguration.minAppVersionCredit.id,
                    remoteConfig.getString(FirebaseManager.RemoteConfiguration.minAppVersionCredit.id)
                )
                appDataUtils.writeProperty(
                    FirebaseManager.RemoteConfiguration.showAdoptionNotificationAndCredit.id,
                    remoteConfig.getString(FirebaseManager.RemoteConfiguration.showAdoptionNotificationAndCredit.id)
                )
                appDataUtils.writeProperty(
                    FirebaseManager.RemoteConfiguration.viewNotificationCloseAndCredit.id,
                    remoteConfig.getString(FirebaseManager.RemoteConfiguration.viewNotificationCloseAndCredit.id)
                )
                appDataUtils.writeProperty(
                    FirebaseManager.RemoteConfiguration.texts_notification_config_Credit.id,
                    remoteConfig.getString(FirebaseManager.RemoteConfiguration.texts_notification_config_Credit.id)
                )
            } else {
                // The failure listener below also fires for an unsuccessful task, so one failed
                // fetch logs twice: once here without the exception and once there with it.
                Log.e(
                    TAG,
                    "initRemoteConfigListener: Fail!"
                )
            }
        }.addOnFailureListener {
            Log.e(
                TAG,
                "initRemoteConfigListener: ",
                it
            )
        }

        // Registered whether or not the initial fetch succeeds, so later server changes are picked
        // up even after a failed start.
        remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                // Each updated key among these is written, so several keys changed in one update
                // are all copied. activate() applies every fetched value to remoteConfig.
                if(configUpdate.updatedKeys.contains(FirebaseManager.RemoteConfiguration.urlEndpointCredit2.id)){
                    // Values fetched in real time are not visible through getString until activate
                    // completes, which is why the read sits inside its completion listener rather
                    // than running right after.
                    remoteConfig.activate().addOnCompleteListener {
                        appDataUtils.writeProperty(
                            FirebaseManager.RemoteConfiguration.urlEndpointCredit2.id,
                            remoteConfig.getString(FirebaseManager.RemoteConfiguration.urlEndpointCredit2.id)
                        )
                    }
                }
                if(configUpdate.updatedKeys.contains(FirebaseManager.RemoteConfiguration.applicationKey.id)){
                    remoteConfig.activate().addOnCompleteListener {
                        appDataUtils.writeProperty(
                            FirebaseManager.RemoteConfiguration.applicationKey.id,
                            remoteConfig.getString(FirebaseManager.RemoteConfiguration.applicationKey.id)
                        )
                    }
                }
                if(configUpdate.updatedKeys.contains(FirebaseManager.RemoteConfiguration.maxIntents.id)){
                    remoteConfig.activate().addOnCompleteListener {
                        appDataUtils.writeProperty(
                            FirebaseManager.RemoteConfiguration.maxIntents.id,
                            remoteConfig.getString(FirebaseManager.RemoteConfiguration.maxIntents.id)
                        )
                    }
                }
                if(configUpdate.updatedKeys.contains(FirebaseManager.RemoteConfiguration.minAppVersionCredit.id)){
                    remoteConfig.activate().addOnCompleteListener {
                        appDataUtils.writeProperty(
                            FirebaseManager.RemoteConfiguration.minAppVersionCredit.id,
                            remoteConfig.getString(FirebaseManager.RemoteConfiguration.minAppVersionCredit.id)
                        )
                    }
                }
                if (configUpdate.updatedKeys.contains(FirebaseManager.RemoteConfiguration.showAdoptionNotificationAndCredit.id)) {
                    remoteConfig.activate().addOnCompleteListener {
                        appDataUtils.writeProperty(
                            FirebaseManager.RemoteConfiguration.showAdoptionNotificationAndCredit.id,
                            remoteConfig.getString(FirebaseManager.RemoteConfiguration.showAdoptionNotificationAndCredit.id)
                        )
                    }
                }
                if (configUpdate.updatedKeys.contains(FirebaseManager.RemoteConfiguration.viewNotificationCloseAndCredit.id)) {
                    remoteConfig.activate().addOnCompleteListener {
                        appDataUtils.writeProperty(
                            FirebaseManager.RemoteConfiguration.viewNotificationCloseAndCredit.id,
                            remoteConfig.getString(FirebaseManager.RemoteConfiguration.viewNotificationCloseAndCredit.id)
                        )
                    }
                }
                if (configUpdate.updatedKeys.contains(FirebaseManager.RemoteConfiguration.texts_notification_config_Credit.id)) {
                    remoteConfig.activate().addOnCompleteListener {
                        appDataUtils.writeProperty(
                            FirebaseManager.RemoteConfiguration.texts_notification_config_Credit.id,
                            remoteConfig.getString(FirebaseManager.RemoteConfiguration.texts_notification_config_Credit.id)
                        )
                    }
                }
            }

            // Update errors are only logged; properties written earlier stay unchanged.
            override fun onError(error: FirebaseRemoteConfigException) {
                Log.e(TAG, "Config update error with code: " + error.code, error)
            }
        })
    }

}

/*
 * Builds the Firebase Remote Config instance by applying default settings, loading in-app defaults
 * from an XML resource and starting a fetch-and-activate. It also registers a real-time listener
 * that activates each pushed update. None of the async tasks are awaited, so values read right
 * after return may still be the XML defaults or earlier activated config.
 */
package com.zaltavan.core.remoteconfig.data

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.zaltavan.core.remoteconfig.R
import java.util.Objects

fun providerFirebaseRemoteConfig(): FirebaseRemoteConfig {
    val remoteConfig = FirebaseRemoteConfig.getInstance()
    val configSettings = FirebaseRemoteConfigSettings.Builder().build()
    remoteConfig.apply {
        setConfigSettingsAsync(configSettings)
        setDefaultsAsync(R.xml.remote_config_defaults)
        fetchAndActivate()
    }
    remoteConfig.addOnConfigUpdateListener(
        object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                // Activating makes the pushed values visible to getString; without this call they
                // stay fetched but unused.
                remoteConfig.activate()
            }

            override fun onError(error: FirebaseRemoteConfigException) {
                Objects.toString(error.cause)
            }
        },
    )
    return remoteConfig
}

// Stand-in for Firebase Remote Config's Kotlin extensions (not served).
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

class RemoteConfigSettingsScope {
    var minimumFetchIntervalInSeconds: Long = 0
    var fetchTimeoutInSeconds: Long = 0
}

fun remoteConfigSettings(init: RemoteConfigSettingsScope.() -> Unit): FirebaseRemoteConfigSettings {
    val scope = RemoteConfigSettingsScope().apply(init)
    return FirebaseRemoteConfigSettings.Builder()
        .setMinimumFetchIntervalInSeconds(scope.minimumFetchIntervalInSeconds)
        .setFetchTimeoutInSeconds(scope.fetchTimeoutInSeconds)
        .build()
}

/*
 * Reads string values from FirebaseRemoteConfig for RemoteConfigRepository, falling back to the
 * caller's default only when the read throws.
 */
package com.zaltavan.core.remoteconfig.data

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zaltavan.core.remoteconfig.domain.RemoteConfigRepository

class RemoteConfigProvider(private val remoteConfig: FirebaseRemoteConfig) : RemoteConfigRepository {
    override fun getString(key: String, default: String): String {
        // A key missing from both remote and XML defaults does not throw, so it gets Firebase's
        // own static value rather than default.
        return kotlin.runCatching { remoteConfig.getString(key) }.getOrDefault(default)
    }
}

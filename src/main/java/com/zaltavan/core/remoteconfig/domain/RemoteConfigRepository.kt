/*
 * Contract for reading string configuration values by key, with a fallback default.
 */
package com.zaltavan.core.remoteconfig.domain

interface RemoteConfigRepository {
    fun getString(key: String, default: String = "") : String
}

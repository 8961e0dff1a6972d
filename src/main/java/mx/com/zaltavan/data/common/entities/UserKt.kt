/*
 * Converts a User to and from JSON with Gson; null or unparseable text yields null instead of
 * throwing.
 */
@file:JvmName("UserKt")

package mx.com.zaltavan.data.common.entities

import com.google.gson.Gson

fun User.toJson(): String = Gson().toJson(this)

fun String?.toUser(): User? {
    this ?: return null
    return try {
        Gson().fromJson(this, User::class.java)
    } catch (e: Exception) {
        return null
    }
}

/*
 * Room type converter that stores a String-to-Boolean map as a JSON object string and reads it
 * back. A null value passes through as null in both directions.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

import androidx.room.TypeConverter
import org.json.JSONObject

object BooleanMapConverter {

  @TypeConverter
  @JvmStatic
  fun fromJson(jsonString: String?): Map<String, Boolean>? {
    if (jsonString == null) {
      return null
    }
    val map = mutableMapOf<String, Boolean>()
    val jsonObject = JSONObject(jsonString)
    val keys = jsonObject.keys()
    while (keys.hasNext()) {
      val key = keys.next()
      // Each value is read as a string and parsed with toBoolean, so only a case-insensitive
      // "true" gives true. An empty key always maps to false.
      val value = if (key.isNotEmpty()) jsonObject.getString(key).toBoolean() else false
      map[key] = value
    }
    return map
  }

  @TypeConverter
  @JvmStatic
  fun toJson(map: Map<String, Boolean>?): String? {
    if (map == null) {
      return null
    }
    val jsonObject = JSONObject()
    val entries = map.entries
    val iterator = entries.iterator()
    while (iterator.hasNext()) {
      val entry = iterator.next()
      jsonObject.put(entry.key, entry.value)
    }
    return jsonObject.toString()
  }
}

package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

import androidx.room.TypeConverter
import org.json.JSONObject

/** Stores string maps (OCR data) as JSON text. */
class Converters {

  companion object {
    @TypeConverter
    @JvmStatic
    fun serialize(map: Map<String, String>?): String? = map?.let { JSONObject(it).toString() }

    @TypeConverter
    @JvmStatic
    fun deserialize(json: String?): Map<String, String>? {
      if (json == null) {
        return null
      }
      val jsonObject = JSONObject(json)
      return jsonObject.keys().asSequence().associateWith { jsonObject.getString(it) }
    }
  }
}

package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

import androidx.room.TypeConverter
import org.json.JSONObject

/** Stores float maps (face coordinates) as JSON text. */
class FloatMapConverter {

  @TypeConverter
  fun jsonToFloatMap(json: String?): Map<String, Float>? {
    if (json == null) {
      return null
    }
    val jsonObject = JSONObject(json)
    return jsonObject.keys().asSequence().associateWith { jsonObject.getDouble(it).toFloat() }
  }

  @TypeConverter
  fun floatMapToJson(map: Map<String, Float>?): String? = map?.let { JSONObject(it).toString() }
}

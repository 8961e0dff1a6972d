/*
 * Room converter that stores CaptureMode as its ordinal integer.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

import androidx.room.TypeConverter
import com.telrofen.welcome_sdk.data.remote.beans.CaptureMode

object EnumOrdinalConverter {

  @TypeConverter
  @JvmStatic
  fun fromOrdinal(ordinal: Int): CaptureMode {
    // An ordinal outside 0 until the number of constants throws, and reordering the CaptureMode
    // constants changes what stored integers mean.
    return CaptureMode.values()[ordinal]
  }

  @TypeConverter
  @JvmStatic
  fun toOrdinal(captureMode: CaptureMode): Int {
    return captureMode.ordinal
  }
}

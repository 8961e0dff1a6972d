/*
 * Room row for the delayed_onboarding table that links a session config id and a flow config id to
 * completed and synced flags and an optional result code. The two flags only change from false to
 * true, while the result code may be replaced or cleared. Equality and hashing cover all six
 * columns. toString joins the field values with labels that the companion's decode rebuilds at run
 * time, through reflected methods it caches after the first lookup.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.guard.reflect.CharDecoder
import com.guard.reflect.tables.ReflectionCache
import java.lang.reflect.Method

/**
 * With autoGenerate, an entityId of 0 lets Room assign the key on insert; Room reads the private
 * columns through the getters below.
 */
@Entity(tableName = "delayed_onboarding")
class DelayedOnboardingEntity(
  @PrimaryKey(autoGenerate = true)
  private val entityId: Long,
  @ColumnInfo(name = "session_config_id")
  private val sessionConfigId: Long,
  @ColumnInfo(name = "flow_config_id")
  private val flowConfigId: Long,
  @ColumnInfo(name = "is_completed")
  private var completed: Boolean,
  @ColumnInfo(name = "is_synced")
  private var synced: Boolean,
  @ColumnInfo(name = "result_code")
  private var resultCode: String?
) {
  fun getEntityId(): Long {
    return entityId
  }

  fun getSessionConfigId(): Long {
    return sessionConfigId
  }

  fun getFlowConfigId(): Long {
    return flowConfigId
  }

  fun isCompleted(): Boolean {
    return completed
  }

  /**
   * No setter clears the flag, so once completed this object stays completed.
   */
  fun setCompleted() {
    completed = true
  }

  fun isSynced(): Boolean {
    return synced
  }

  /**
   * Follows the same one-way rule as setCompleted.
   */
  fun setSynced() {
    synced = true
  }

  fun setResultCode(resultCode: String?) {
    this.resultCode = resultCode
  }

  fun getResultCode(): String? {
    return resultCode
  }

  /**
   * entityId is compared too, so an unsaved instance with id 0 never equals its stored copy once
   * Room has assigned a key.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DelayedOnboardingEntity) return false
    if (entityId != other.entityId) return false
    if (sessionConfigId != other.sessionConfigId) return false
    if (flowConfigId != other.flowConfigId) return false
    if (completed != other.completed) return false
    if (synced != other.synced) return false
    if (resultCode != other.resultCode) return false
    return true
  }

  override fun hashCode(): Int {
    var result = entityId.hashCode()
    result = 31 * result + sessionConfigId.hashCode()
    result = 31 * result + flowConfigId.hashCode()
    result = 31 * result + (if (completed) 1 else 0)
    result = 31 * result + (if (synced) 1 else 0)
    // A null resultCode adds 0, which matches equals treating two nulls as equal.
    result = 31 * result + (resultCode?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    // 185 is only the starting capacity; each field is preceded by a decoded label, and one more
    // decoded piece ends the string.
    return StringBuilder(185)
      .append(decode("", 1 - (ViewConfiguration.getScrollBarSize() shr 8)))
      .append(entityId)
      .append(decode("", 1 - TypedValue.complexToFraction(0, 0.0f, 0.0f).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }))
      .append(sessionConfigId)
      .append(decode("", SystemClock.elapsedRealtime().let { if (it < 0L) -1 else if (it == 0L) 0 else 1 }))
      .append(flowConfigId)
      .append(decode("", 1 - TextUtils.indexOf("", "")))
      .append(completed)
      .append(decode("", 1 - ((Process.getThreadPriority(0) + 20) shr 6)))
      .append(synced)
      .append(decode("", -KeyEvent.getModifierMetaStateMask().toByte()))
      .append(resultCode)
      .append(decode("", -TextUtils.indexOf("", '0', 0, 0)))
      .toString()
  }


  companion object {
    private val decodeKey = -3241989355185562018L
    /**
     * Both methodName calls pass third = 0, so this array is never indexed.
     */
    private val nameBytes: ByteArray? = byteArrayOf()

    // Decodes a protected literal; each character is restored through reflectively loaded helpers.
    private fun decode(text: String, key: Int): String {
      val decoder = CharDecoder()
      val chars = CharDecoder.decode(decodeKey xor 0xd21631b666bd947dUL.toLong(), text.toCharArray(), key)
      decoder.position = 4
      while (decoder.position < chars.size) {
        val index = decoder.position
        decoder.offset = index - 4
        // The first four characters act as a repeating mask chosen by index % 4, and the offset
        // passed along counts from the fifth character.
        val args = arrayOf<Any?>((chars[index].code xor chars[index % 4].code).toLong(), decoder.offset.toLong(), decodeKey)
        try {
          // Each Method is found once and stored in ReflectionCache under a fixed key, so later
          // characters and later calls reuse it.
          var charMethod = ReflectionCache.methods[1366391711]
          if (charMethod == null) {
            val owner = ReflectionCache.loadClass(
              18 - (Process.myTid() shr 22),
              View.resolveSize(0, 0).toChar(),
              564 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
            ) as Class<*>
            val longType = Long::class.javaPrimitiveType
            // With third = 0, methodName's last is 0, so it writes a single byte, second * 6 + 99
            // (99 here and 105 below), then returns.
            charMethod = owner.getMethod(methodName(0, 0, 0), longType, longType, longType)
            ReflectionCache.methods[1366391711] = charMethod
          }
          chars[index] = (charMethod as Method).invoke(null, *args) as Char
          // Nothing in this loop increments decoder.position, so whether the loop ends depends on
          // this call, which is given the decoder.
          var stepMethod = ReflectionCache.methods[1620781711]
          if (stepMethod == null) {
            val owner = ReflectionCache.loadClass(
              19 - (ViewConfiguration.getJumpTapTimeout() shr 16),
              (44892 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar(),
              168 - TextUtils.indexOf("", '0', 0, 0)
            ) as Class<*>
            stepMethod = owner.getMethod(methodName(0, 1, 0), Any::class.java, Any::class.java)
            ReflectionCache.methods[1620781711] = stepMethod
          }
          (stepMethod as Method).invoke(null, decoder, decoder)
        } catch (e: Throwable) {
          // Method.invoke wraps whatever the callee throws; rethrowing the cause surfaces that
          // original error.
          throw e.cause ?: e
        }
      }
      // Drops the four mask characters and returns the interned string.
      return (String(chars, 4, chars.size - 4) as java.lang.String).intern()
    }

    // Builds the name of a reflectively called method from nameBytes.
    private fun methodName(first: Int, second: Int, third: Int): String {
      var index = 4 - first * 3
      val bytes = nameBytes
      val last = third * 2
      var value = second * 6 + 99
      val result = ByteArray(last + 1)
      var position = -1
      if (bytes == null) {
        value += index++
      }
      while (true) {
        position++
        result[position] = value.toByte()
        if (position == last) {
          return String(result, Charsets.ISO_8859_1)
        }
        value += bytes!![index]
        index++
      }
    }
  }
}

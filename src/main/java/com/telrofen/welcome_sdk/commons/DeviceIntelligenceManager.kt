/*
 * Sets up the MobileIntelligence device SDK from a remote custom config and then lets callers
 * change its flow and submit its collected data. loadCustomConfig first checks that the SDK class
 * can be loaded, then fetches the config map from the repository on the main thread. It passes the
 * map through ConfigForwarder to handleConfig, which stores the keys and calls initSdk. The four
 * nullable fields and the initialized flag are shared by these steps. updateFlow and submitData do
 * nothing until initSdk has finished, so loadCustomConfig must complete first.
 */
package com.telrofen.welcome_sdk.commons

import android.app.Application
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.obfuscation.runtime.IndexCursor
import com.obfuscation.runtime.reflect.ClassResolver
import com.sardine.ai.mdisdk.MobileIntelligence
import com.sardine.ai.mdisdk.Options
import com.sardine.ai.mdisdk.UpdateOptions
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.util.UUID

/**
 * Initializes the Sardine device intelligence SDK from the custom config and submits its collected data.
 */
class DeviceIntelligenceManager(
    private val application: Application,
    private val repository: IncodeWelcomeRepository
) {

    /**
     * These four fields stay null until handleConfig fills them. initSdk throws
     * UninitializedPropertyAccessException if clientId, parentSessionKey or environment is still
     * null. userId may stay null and is passed on as is.
     */
    private var environment: String? = null
    private var userId: String? = null
    private var parentSessionKey: String? = null
    private var clientId: String? = null

    companion object {

        /**
         * Passed to the mix step in decrypt for every decoded character.
         */
        private const val CIPHER_SEED = 3391593833466080960L

        /**
         * Byte source that methodName reads for every character after the first.
         */
        private val nameBytes: ByteArray? = byteArrayOf()

        /**
         * decrypt indexes this table by offset, so every offset plus length used below must stay
         * within its 707 entries; the largest used here is 491 + 2.
         */
        private val cipherTable: CharArray = CharArray(707).also {
            ByteBuffer.wrap("".toByteArray(charset("ISO-8859-1"))).asCharBuffer().get(it, 0, 707)
        }

        /**
         * A fresh random UUID on each call, so each initSdk run gets its own session key.
         */
        private fun generateSessionId(): String {
            return UUID.randomUUID().toString()
        }

        /**
         * Called after data was submitted; does nothing.
         */
        @JvmStatic
        fun checkState() {
        }

        /**
         * Static bridge that lets ConfigForwarder reach the private instance handleConfig.
         */
        @JvmStatic
        fun handleConfig(manager: DeviceIntelligenceManager, configData: Map<String, Any?>) {
            manager.handleConfig(configData)
        }

        /**
         * Decodes [length] characters of the cipher table starting at [offset].
         */
        private fun decrypt(offset: Int, length: Int, key: Char): String {
            // Runs in two passes. First, each table character is expanded to a long and mixed with
            // its index, CIPHER_SEED and key. Then each long is cut to its low 16 bits as a char.
            // The catch rethrows the cause, so a reflective InvocationTargetException surfaces as
            // the underlying error.
            try {
                @Suppress("UNCHECKED_CAST")
                val cache = ClassResolver.methodCache as MutableMap<Any?, Any?>
                val cursor = IndexCursor()
                val values = LongArray(length)
                cursor.index = 0
                // The loop relies on advance to move cursor.index; nothing else in this loop
                // changes it.
                while (cursor.index < length) {
                    val position = cursor.index
                    val encoded = cipherTable[offset + position]
                    // On a cache miss the class and method are resolved once and stored under this
                    // fixed key in the shared methodCache; later characters and calls reuse it.
                    val expand = (cache[2125236548] ?: (ClassResolver.resolveClass(18, 27884.toChar(), 546) as Class<*>)
                        .getMethod(methodName(8, 0, 0), Int::class.javaPrimitiveType)
                        .also { cache[2125236548] = it }) as Method
                    val expanded = expand.invoke(null, encoded.code) as Long
                    val mix = (cache[-2117570209] ?: (ClassResolver.resolveClass(20, 0.toChar(), 1209) as Class<*>)
                        .getMethod(
                            methodName(9, 0, 0),
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        .also { cache[-2117570209] = it }) as Method
                    values[position] = mix.invoke(null, expanded, cursor.index.toLong(), CIPHER_SEED, key.code) as Long
                    advance(cache, cursor)
                }
                val chars = CharArray(length)
                cursor.index = 0
                while (cursor.index < length) {
                    val position = cursor.index
                    chars[position] = values[position].toInt().toChar()
                    advance(cache, cursor)
                }
                return String(chars)
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
        }

        /**
         * Invokes the resolved step method with the cursor as both arguments and caches it under
         * its own key, as decrypt does.
         */
        private fun advance(cache: MutableMap<Any?, Any?>, cursor: IndexCursor) {
            val step = (cache[-349473206] ?: (ClassResolver.resolveClass(19, 0.toChar(), 713) as Class<*>)
                .getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java)
                .also { cache[-349473206] = it }) as Method
            step.invoke(null, cursor, cursor)
        }

        /**
         * Builds size * 3 + 1 chars. The first is 111 - seed and each later one subtracts the next
         * nameBytes entry, starting at index start * 3 + 4. With size 0, as in every call here,
         * the loop returns after one char and never reads nameBytes.
         */
        private fun methodName(seed: Int, start: Int, size: Int): String {
            val length = size * 3 + 1
            var value = 111 - seed
            var index = start * 3 + 4
            val source = nameBytes
            val bytes = ByteArray(length)
            var position = 0
            // If nameBytes is null, the start index moves up by one and the first value becomes
            // length - value.
            if (source == null) {
                index++
                value = -value + length
            }
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == length) {
                    // Masking with 0xff keeps each byte in 0..255, so negative bytes become chars
                    // 128..255 rather than sign-extended values.
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                val delta = source!![index]
                index++
                value = -delta + value
                position = next
            }
        }
    }

    /**
     * Set only as the last step of initSdk. If MobileIntelligence.init or invokeConfigHandler
     * throws, the flag stays false.
     */
    private var initialized = false

    fun getRepository() = repository

    /**
     * Before initialization the flow is dropped, not kept for later.
     */
    fun updateFlow(flow: String) {
        if (initialized)
            MobileIntelligence.updateOptions(UpdateOptions.Builder().setFlow(flow).build())
    }

    /**
     * initialized is read when the Completable is subscribed, not when it is built. Before setup
     * it completes at once; afterwards SubmitCallback completes it or fails it.
     */
    fun submitData(): Completable {
        return Completable.create { emitter ->
            if (initialized) {
                MobileIntelligence.submitData(SubmitCallback(this, emitter))
            } else {
                emitter.onComplete()
            }
        }
    }

    fun loadCustomConfig(): Completable {
        // If the SDK class is absent, this completes without fetching the config.
        return checkSdkAvailable().flatMapCompletable { hasSdk ->
            if (hasSdk) {
                val onConfig = ConfigForwarder(this)
                repository.getCustomConfig()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess {
                        onConfig(it)
                    }
                    .doOnError {
                        ErrorLogger.INSTANCE(it)
                    }
                    .ignoreElement()
            } else {
                Completable.complete()
            }
        }
    }

    private fun checkSdkAvailable(): Single<Boolean> {
        // Touching the class literal raises NoClassDefFoundError when the SDK cannot be loaded at
        // runtime, which turns into false instead of a crash.
        return Single.fromCallable {
            try {
                MobileIntelligence::class.java
                true
            } catch (e: NoClassDefFoundError) {
                false
            }
        }
    }

    /**
     * Order matters. The required fields are checked while Options is built, before init runs.
     * initialized is set only after init and invokeConfigHandler both return.
     */
    private fun initSdk() {
        val sessionKey = createSessionKey()
        val options = Options.Builder()
            .setClientID(clientId ?: throw UninitializedPropertyAccessException(""))
            .setParentSessionKey(parentSessionKey ?: throw UninitializedPropertyAccessException(""))
            .setSessionKey(sessionKey)
            .setUserId(userId)
            .setEnvironment(environment ?: throw UninitializedPropertyAccessException(""))
            .build()
        MobileIntelligence.init(application, options)
        invokeConfigHandler(sessionKey)
        initialized = true
    }

    /**
     * Interleaves decoded fragments with the session key, parent key, user, client and
     * environment, then applies trimMargin. A null user or session key is appended as the text
     * "null". 235 is only the builder's starting capacity.
     */
    private fun invokeConfigHandler(sessionKey: String?): String {
        val parentKey = parentSessionKey ?: throw UninitializedPropertyAccessException("")
        val user = userId
        val client = clientId ?: throw UninitializedPropertyAccessException("")
        val env = environment ?: throw UninitializedPropertyAccessException("")

        return buildString(235) {
            append(decrypt(337, 49, '\u0000'))
            append(sessionKey)
            append(decrypt(386, 32, '\u0000'))
            append(parentKey)
            append(decrypt(418, 22, 17225.toChar()))
            append(user)
            append(decrypt(440, 24, 27679.toChar()))
            append(client)
            append(decrypt(464, 27, 39125.toChar()))
            append(env)
            append(decrypt(491, 2, '\u0000'))
        }.trimMargin()
    }

    /**
     * Reads two required keys. If either is null or blank it returns before any field is set, so
     * the SDK stays uninitialized. A non-string value under any key read here throws
     * ClassCastException.
     */
    private fun handleConfig(configData: Map<String, Any?>) {
        val dk = configData.get(decrypt(0, 15, '\u0000')) as String?
        val lk = configData.get(decrypt(15, 17, '\u0000')) as String?
        if (lk.isNullOrBlank() || dk.isNullOrBlank()) {
            return
        }
        parentSessionKey = lk
        clientId = dk
        // The environment falls back to a decoded default only when the key is absent or null, not
        // when it is blank.
        environment = configData.get(decrypt(254, 18, '\u0000')) as String?
            ?: decrypt(272, 10, '\u0000')
        // userId is optional and may be null when initSdk runs.
        userId = configData.get(decrypt(282, 13, 9333.toChar())) as String?
        initSdk()
    }

    private fun createSessionKey(): String {
        return generateSessionId()
    }
}

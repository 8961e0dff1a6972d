/*
 * Intercepts OkHttp calls to set up and then use an end-to-end encrypted channel. A request whose
 * path holds the handshake segment triggers a fresh session key, and the server's reply supplies a
 * public key and token; the session key is then wrapped with that public key. Later requests to
 * the API host are redirected to the encrypted host and get the token header. Their bodies become
 * a JSON envelope of GCM ciphertext and IV, and 200 replies are decrypted back into plain text.
 * The handshake branch fills the instance state (key, wrapped key text, token, handshakeDone) that
 * the later branch reads, so the handshake must finish first; until then every other request
 * passes through untouched. Header names, field names, path segments and cipher names are produced
 * at run time by decoders that call reflectively found helpers cached in MethodCache.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.Base64
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.SessionConfig
import com.telrofen.welcome_sdk.commons.ApiConfig
import com.telrofen.welcome_sdk.commons.extensions.bytesToHex
import com.telrofen.welcome_sdk.commons.extensions.hexToBytes
import com.telrofen.welcome_sdk.commons.extensions.toRequestBody
import com.telrofen.welcome_sdk.data.session.HandshakeResponse
import com.protect.decode.IndexedState
import com.protect.decode.KeyedState
import com.protect.decode.MixedState
import com.protect.decode.runtime.MethodCache
import java.lang.reflect.Method
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.PublicKey
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.json.JSONObject

/**
 * End-to-end encryption interceptor:
 *
 * 1) For the handshake request, it:
 *     - replaces the host with [ApiConfig],
 *     - generates a new (sessionKey, iv),
 *     - proceeds with the handshake request,
 *     - parses the response, gets the public key and token, and stores them,
 *     - encrypts the session key with the received public key.
 *
 * 2) For all later requests to the API host, it:
 *     - replaces the host again,
 *     - encrypts the body with the session key (GCM),
 *     - sends the handshake token as a header,
 *     - decrypts the server response.
 */
class EncryptionInterceptor : Interceptor {

    /**
     * Assigned only after the handshake reply succeeded and parsed. buildEncryptedBody and
     * decryptResponse read it, and they run only from the branch gated by handshakeDone.
     */
    private lateinit var sessionKey: SecretKey
    /**
     * Hex text of the encrypted session key from hybridEncrypt. It is assigned only when the
     * handshake request carried the checked header, and it is added later to the envelope of
     * requests to one decoded endpoint.
     */
    private lateinit var wrappedKeyText: String
    /**
     * Token from the handshake reply, sent under a decoded header name on every request of the
     * post-handshake branch.
     */
    private lateinit var handshakeToken: String
    /**
     * Gates the second branch of intercept. It stays false until a handshake finishes
     * successfully. It is recomputed whenever a later request hits one decoded last path segment,
     * so a failed call there sends later requests back to plain pass-through.
     */
    private var handshakeDone = false
    /**
     * Cache for the configured algorithm, filled lazily by e2eAlgorithmSafe.
     */
    private var e2eAlgorithm: SessionConfig.E2eEncryptionAlgorithm? = null

    /**
     * Reads the algorithm from the SDK configuration on first use and caches it. A null
     * configuration value is not cached, so it is read again on every access until it becomes
     * non-null.
     */
    private val e2eAlgorithmSafe: SessionConfig.E2eEncryptionAlgorithm?
        get() {
            var counter = flowCounter
            val turn = counter + 59
            flowToggle = turn % 128
            if (turn % 2 == 0) {
                throw NullPointerException()
            }
            var algorithm = e2eAlgorithm
            if (algorithm == null) {
                counter += 81
                flowToggle = counter % 128
                algorithm = welcome.internalConfig.e2eEncryptionAlgorithm
                e2eAlgorithm = algorithm
                flowToggle = (flowCounter + 103) % 128
            }
            val next = flowCounter + 79
            flowToggle = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return algorithm
        }

    /**
     * Looks up the SDK singleton through getInstance on every access instead of holding a
     * reference; stepping the shared counters is a side effect.
     */
    private val welcome: IncodeWelcome
        get() {
            val turn = flowToggle + 3
            flowCounter = turn % 128
            if (turn % 2 != 0) {
                IncodeWelcome.getInstance()
                throw NullPointerException()
            }
            return IncodeWelcome.getInstance()
        }

    /**
     * Branch order matters. The handshake path test comes first, so a handshake request is redone
     * with a fresh key even when handshakeDone is already true. Requests to other hosts, and any
     * non-handshake request before the handshake, go out untouched through the last branch.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        return when {
            // Handshake request
            originalRequest.matchesPath() -> {
                // Build new URL
                val newUrl = rewriteHost(originalRequest.url)
                    .build()

                // Build new request
                val builder = originalRequest.newBuilder()
                    .url(newUrl)

                // Generate session key + IV
                val aesKey = generateSessionKey()
                // This IV goes only into hybridEncrypt together with the session key; request
                // bodies get their own fresh IV in buildEncryptedBody.
                val iv = randomIv()

                // With the SHA256 setting, the extra decoded header is added to the handshake as
                // well as to every later encrypted request.
                if (e2eAlgorithmSafe == SessionConfig.E2eEncryptionAlgorithm.SHA256) {
                    val turn = flowCounter + 77
                    flowToggle = turn % 128
                    if (turn % 2 == 0) {
                        builder.addEncryptionHeader()
                        throw NullPointerException()
                    }
                    builder.addEncryptionHeader()
                }

                val newRequest = builder.build()

                val response = chain.proceed(newRequest)
                // Nothing has been stored yet at this point. A reply outside 200..299 therefore
                // leaves any earlier session key and token in place and surfaces as
                // E2EEHandshakeException.
                if (response.isSuccessful.not()) throw E2EEHandshakeException()
                // string() reads and closes the body, which is why the header path below builds a
                // new body from this text rather than returning the original. A missing body
                // becomes the empty string.
                val encryptedBody = response.body?.string().orEmpty()
                val keyResponse = HandshakeResponse.parse(encryptedBody)
                val payload = KeyedPayload(keyResponse.publicKey, keyResponse.token)
                // The key is stored only after the reply parsed, so an exception from
                // HandshakeResponse.parse leaves the previous key untouched.
                sessionKey = aesKey
                handshakeToken = payload.token

                // The returned CipherParams serves both paths below: its encryptedKey bytes become
                // wrappedKeyText, or proceedHandshake posts the whole object as JSON.
                val wrappedKey = hybridEncrypt(sessionKey, iv, payload.publicKey)

                // Whether the caller's original request carries this decoded header decides how
                // the wrapped key reaches the server. A header that is present with an empty value
                // counts as absent.
                val headerValue = originalRequest.header(decodeKeyed("", TextUtils.lastIndexOf("", '0', 0, 0) + 1).intern())
                val hasHeader = headerValue != null && headerValue.isNotEmpty()
                // With the header, the wrapped key is kept as hex for later bodies and the
                // handshake reply is returned directly. That return leaves intercept, so
                // handshakeDone is set on this path rather than below. Without the header, a
                // second request posts the wrapped key and its reply becomes the result.
                val responseAfterHandshake = if (hasHeader) {
                    wrappedKeyText = wrappedKey.encryptedKey.bytesToHex()
                    handshakeDone = response.isSuccessful
                    return response.newBuilder()
                        .body(
                            encryptedBody.toResponseBody(
                                decodeIndexed(
                                    Color.alpha(0),
                                    compareLongs(SystemClock.uptimeMillis(), 0) + 15,
                                    (TextUtils.lastIndexOf("", '0', 0) + 10375).toChar()
                                ).intern().toMediaTypeOrNull()
                            )
                        )
                        .build()
                } else {
                    proceedHandshake(chain, newRequest, wrappedKey, handshakeToken)
                }
                // Only the second request's success counts here. A failed post leaves
                // handshakeDone false even though the session key and token were already replaced.
                handshakeDone = responseAfterHandshake.isSuccessful
                responseAfterHandshake
            }

            // Calls after the handshake
            handshakeDone && originalRequest.matchesHost() -> {
                // Later requests get the token header, an encrypted body and the rewritten host,
                // and their reply is decrypted.
                val requestBuilder = originalRequest.newBuilder()
                val headerName = decodeKeyed("", signOf(AudioTrack.getMinVolume())).intern()
                // handshakeDone can only be true after the handshake branch assigned the token, so
                // this check just steps a counter.
                if (!::handshakeToken.isInitialized) {
                    flowCounter = (flowToggle + 23) % 128
                }
                // header() replaces any value already present under this name, unlike
                // addEncryptionHeader, which appends.
                val builder = requestBuilder.header(headerName, handshakeToken)
                // Requests whose method equals this decoded name keep their original body and are
                // sent without an envelope.
                val skippedMethod = decodeKeyed("", KeyEvent.normalizeMetaState(0)).intern()
                if (originalRequest.method != skippedMethod) {
                    val body = originalRequest.body
                    // A body reporting zero length is sent as is. A null body, or one of unknown
                    // length (contentLength -1), still goes through buildEncryptedBody and is
                    // replaced by an envelope.
                    if (body != null && body.contentLength() == 0L) {
                        flowToggle = (flowCounter + 87) % 128
                    } else {
                        val newBody = buildEncryptedBody(originalRequest)
                        builder.method(originalRequest.method, newBody)
                    }
                }
                if (e2eAlgorithmSafe == SessionConfig.E2eEncryptionAlgorithm.SHA256) {
                    builder.addEncryptionHeader()
                }

                // rewriteHost returns a builder, so a media request can have one more decoded path
                // segment appended before the URL is built. Every other part of the original URL
                // is kept.
                val newUrl = rewriteHost(originalRequest.url)
                if (originalRequest.isMediaRequest()) {
                    newUrl.addPathSegment(
                        decodeKeyed("", 1 - compareLongs(ViewConfiguration.getZoomControlsTimeout(), 0)).intern()
                    )
                }

                val newRequest = builder.url(newUrl.build())
                    .build()

                val response = chain.proceed(newRequest)

                // When the original request's last segment equals this decoded name, handshakeDone
                // takes that reply's success. A failed reply there turns encryption off for
                // following requests until a new handshake.
                if (originalRequest.url.pathSegments.last() ==
                    decodeKeyed("", signOf(TypedValue.complexToFraction(0, 0.0f, 0.0f))).intern()
                ) {
                    handshakeDone = response.isSuccessful
                }
                // Decryption runs after the handshakeDone update, so a non-blank 200 reply is
                // decrypted even when it changed the flag.
                val decrypted = decryptResponse(response)
                val turn = flowCounter + 67
                flowToggle = turn % 128
                if (turn % 2 == 0) {
                    throw ArithmeticException("/ by zero")
                }
                decrypted
            }

            else -> chain.proceed(originalRequest)
        }
    }

    /**
     * Builds a copy of url pointing at the encrypted API host, keeping the scheme, port, path and
     * query of url. The host comes from ApiConfig.encryptedBaseUrl, or from baseUrl when that is
     * blank. The caller gets the builder, not a finished URL.
     */
    private fun rewriteHost(url: HttpUrl): HttpUrl.Builder {
        var httpsUrl = ApiConfig.encryptedBaseUrl
        if (httpsUrl.isBlank()) {
            val turn = flowCounter + 125
            flowToggle = turn % 128
            if (turn % 2 == 0) {
                httpsUrl = ApiConfig.baseUrl
                throw ArithmeticException("/ by zero")
            } else {
                httpsUrl = ApiConfig.baseUrl
            }
        }
        // The decoded prefix is removed first and then the suffix. removePrefix and removeSuffix
        // leave the text unchanged when it does not start or end with them. HttpUrl.Builder.host
        // rejects anything that is not a valid host name with IllegalArgumentException.
        val hostWithoutProtocol = httpsUrl.removePrefix(
            decodeIndexed(
                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 74,
                (ViewConfiguration.getLongPressTimeout() shr 16) + 8,
                KeyEvent.normalizeMetaState(0).toChar()
            ).intern()
        )
        val hostWithoutPath = hostWithoutProtocol.removeSuffix(
            decodeIndexed(
                87 - Gravity.getAbsoluteGravity(0, 0),
                2 - View.resolveSize(0, 0),
                (Process.getGidForName("") + 1).toChar()
            ).intern()
        )

        val builder = url.newBuilder().host(hostWithoutPath)
        flowToggle = (flowCounter + 31) % 128
        return builder
    }

    /**
     * Turns the request body into the encrypted JSON envelope. The plain body text, or for media
     * requests a JSON object holding the Base64 bytes, is encrypted with the session key in GCM
     * mode. The hex ciphertext and IV go under two decoded field names.
     */
    private fun buildEncryptedBody(request: Request): RequestBody {
        // The body is copied into an okio Buffer so it can be read either as text or as bytes. A
        // null body leaves the buffer empty, which yields an empty plaintext.
        val buffer = Buffer()
        val body = request.body
        if (body != null) {
            flowCounter = (flowToggle + 61) % 128
            body.writeTo(buffer)
        }

        // use closes the buffer once the plaintext has been built.
        val json = buffer.use {
            // Non-media bodies are encrypted as their UTF-8 text exactly as the caller wrote it.
            if (!request.isMediaRequest()) {
                buffer.readString(StandardCharsets.UTF_8)
            } else {
                val contentType: MediaType?
                val requestBody = request.body
                if (requestBody == null) {
                    contentType = null
                } else {
                    contentType = requestBody.contentType()
                    flowCounter = (flowToggle + 35) % 128
                }
                val type: String?
                if (contentType != null) {
                    val turn = flowCounter + 113
                    flowToggle = turn % 128
                    if (turn % 2 == 0) {
                        contentType.type
                        throw NullPointerException()
                    }
                    type = contentType.type
                } else {
                    type = null
                }
                val typeName = decodeIndexed(
                    signOf(TypedValue.complexToFloat(0)) + 16,
                    TextUtils.getTrimmedLength("") + 5,
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()
                ).intern()
                val fieldName: String
                // The first decoded field name is used only when the main type differs from one
                // decoded value and the subtype differs from another; otherwise the second name is
                // used. A missing content type gives null for both, so it takes the first name.
                if (type != typeName &&
                    contentType?.subtype != decodeKeyed("", -1 - TextUtils.lastIndexOf("", '0', 0, 0)).intern()
                ) {
                    fieldName = decodeIndexed(
                        32 - signOf(PointF.length(0.0f, 0.0f)),
                        compareLongs(ViewConfiguration.getGlobalActionKeyTimeout(), 0) + 10,
                        Color.argb(0, 0, 0, 0).toChar()
                    ).intern()
                    flowToggle = (flowCounter + 37) % 128
                } else {
                    fieldName = decodeIndexed(
                        (ViewConfiguration.getScrollDefaultDelay() shr 16) + 21,
                        11 - TextUtils.getTrimmedLength(""),
                        signOf(AudioTrack.getMinVolume()).toChar()
                    ).intern()
                }
                // NO_WRAP keeps the Base64 text on one line without a trailing newline, so it fits
                // a single JSON string value.
                val image = Base64.encodeToString(buffer.readByteArray(), Base64.NO_WRAP)
                val flag = request.url.queryParameter(decodeKeyed("", Process.myPid() shr 22).intern())
                // The decoded query parameter must read exactly true or false. If it is absent the
                // result is false; true adds the extra boolean field. Any other text, such as 1 or
                // TRUE, makes toBooleanStrict throw IllegalArgumentException.
                val flagSet = flag?.toBooleanStrict() ?: false
                JSONObject().apply {
                    put(fieldName, image)
                    if (flagSet) {
                        val turn = flowToggle + 73
                        flowCounter = turn % 128
                        // Which of two decoded names holds the boolean follows the parity of the
                        // shared counters at that moment.
                        val flagName = if (turn % 2 != 0) {
                            decodeKeyed("", Gravity.getAbsoluteGravity(0, 1)).intern()
                        } else {
                            decodeKeyed("", Gravity.getAbsoluteGravity(0, 0)).intern()
                        }
                        put(flagName, true)
                    }
                }.toString()
            }
        }

        // The parity of the shared counters selects one of two cipher setups.
        val turn = flowCounter + 97
        flowToggle = turn % 128
        val iv: ByteArray
        val key: SecretKey
        val mode: Int
        val cipher: Cipher
        if (turn % 2 == 0) {
            cipher = Cipher.getInstance(decodeKeyed("", ViewConfiguration.getScrollDefaultDelay() ushr 38).intern())
            iv = randomBytes(105)
            key = sessionKey
            mode = 0
        } else {
            // Encryption setup: a random 12-byte IV and the session key, with a 128-bit GCM tag
            // set at init below.
            cipher = Cipher.getInstance(decodeKeyed("", ViewConfiguration.getScrollDefaultDelay() shr 16).intern())
            iv = randomBytes(12)
            key = sessionKey
            mode = Cipher.ENCRYPT_MODE
        }
        // With GCM, the JCA cipher appends the 128-bit tag to the output of doFinal, so the
        // ciphertext is 16 bytes longer than the plaintext. For example, a 20-byte JSON text gives
        // 36 bytes, written as 72 hex characters.
        cipher.init(mode, key, GCMParameterSpec(128, iv))
        val dataToEncrypt = json.toByteArray(Charsets.UTF_8)
        val cipherText = cipher.doFinal(dataToEncrypt)
        // cipher.iv returns the IV the cipher was initialised with; the receiver needs it
        // alongside the key to decrypt.
        val finalIv = cipher.iv
        val newJson = JSONObject().apply {
            put(
                decodeIndexed(
                    43 - Gravity.getAbsoluteGravity(0, 0),
                    13 - (ViewConfiguration.getTouchSlop() shr 8),
                    ((ViewConfiguration.getTapTimeout() shr 16) + 46033).toChar()
                ).intern(),
                cipherText.bytesToHex()
            )
            put(
                decodeIndexed(
                    57 - compareLongs(SystemClock.currentThreadTimeMillis(), -1),
                    2 - TextUtils.indexOf("", ""),
                    ((ViewConfiguration.getJumpTapTimeout() shr 16) + 45103).toChar()
                ).intern(),
                finalIv.bytesToHex()
            )
            // Only requests whose last path segment equals this decoded name also carry the
            // wrapped session key, read from wrappedKeyText.
            if (request.url.pathSegments.last() ==
                decodeKeyed("", ViewConfiguration.getFadingEdgeLength() shr 16).intern()
            ) {
                flowToggle = (flowCounter + 95) % 128
                val keyName = decodeIndexed(
                    58 - (KeyEvent.getMaxKeyCode() shr 16),
                    12 - View.MeasureSpec.makeMeasureSpec(0, 0),
                    (compareLongs(SystemClock.elapsedRealtimeNanos(), 0) + 18271).toChar()
                ).intern()
                // The put below needs wrappedKeyText, which only the handshake path with the
                // header present assigns. Reading an unassigned lateinit throws
                // UninitializedPropertyAccessException; this check itself only steps a counter.
                if (!this@EncryptionInterceptor::wrappedKeyText.isInitialized) {
                    flowToggle = (flowCounter + 7) % 128
                }
                put(keyName, wrappedKeyText)
            }
        }.toRequestBody()
        return newJson
    }

    /**
     * Replaces the body of a 200 reply holding the JSON envelope with its decrypted text. Blank
     * bodies and every other status, including other 2xx codes, come back with their original
     * body.
     */
    private fun decryptResponse(resp: Response): Response {
        // peekBody copies the body without consuming it, so the early returns can still carry the
        // original body. Long.MAX_VALUE means the whole body is buffered in memory.
        val encResponse = resp.peekBody(Long.MAX_VALUE)
            .string()

        val responseBuilder = resp.newBuilder()
        if (encResponse.isBlank()) {
            flowCounter = (flowToggle + 103) % 128
            return responseBuilder.build()
        }

        flowCounter = (flowToggle + 9) % 128
        if (resp.code != 200) {
            return responseBuilder.build()
        }

        // JSONObject throws JSONException when a non-blank 200 body is not a JSON object, so such
        // replies fail the call rather than passing through.
        val jsonObject = JSONObject(encResponse)
        val ivName = decodeIndexed(
            signOf(CdmaCellLocation.convertQuartSecToDecDegrees(0)) + 56,
            (ViewConfiguration.getEdgeSlop() shr 16) + 2,
            (45103 - signOf(TypedValue.complexToFraction(0, 0.0f, 0.0f))).toChar()
        ).intern()
        // The IV field is read as hex; optString yields an empty string when the field is missing.
        val ivBytes = (jsonObject.optString(ivName) ?: "").hexToBytes()

        if (!::sessionKey.isInitialized) {
            val turn = flowCounter + 115
            flowToggle = turn % 128
        }
        // Decryption uses the session key, the IV sent back by the server and the same 128-bit tag
        // length as encryption.
        val gcmCipher = Cipher.getInstance(decodeKeyed("", Gravity.getAbsoluteGravity(0, 0)).intern())
        gcmCipher.init(
            Cipher.DECRYPT_MODE,
            sessionKey,
            GCMParameterSpec(128, ivBytes)
        )

        val cipherTextName = decodeIndexed(
            43 - Color.red(0),
            MotionEvent.axisFromString("") + 14,
            (46033 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar()
        ).intern()
        val cipherText = jsonObject.optString(cipherTextName).hexToBytes()
        // doFinal verifies the GCM tag; a reply that was altered or encrypted under another key
        // throws AEADBadTagException instead of returning bytes.
        val decryptedBytes = gcmCipher.doFinal(cipherText)
        // On Android the default charset is UTF-8, matching the UTF-8 used when request text was
        // encrypted.
        val decryptedJson = String(decryptedBytes, Charset.defaultCharset())

        // The rebuilt response keeps code and headers from the original and gets a body with a
        // decoded media type; toMediaTypeOrNull gives null if that text does not parse.
        return responseBuilder.body(
            decryptedJson.toResponseBody(
                decodeIndexed(
                    View.getDefaultSize(0, 0),
                    Color.rgb(0, 0, 0) + 16777232,
                    ((ViewConfiguration.getFadingEdgeLength() shr 16) + 10374).toChar()
                ).intern().toMediaTypeOrNull()
            )
        ).build()
    }

    /**
     * Decides whether a body takes the Base64 path. The result is false when the last path segment
     * equals a decoded name, and true when the main type is one of three decoded values. Otherwise
     * it is true only when the subtype equals one decoded value. A request without a body has no
     * content type, so null matches neither list and the result is false.
     */
    private fun Request.isMediaRequest(): Boolean {
        flowCounter = (flowToggle + 31) % 128
        val requestBody = body
        var subtype: String? = null
        val contentType: MediaType?
        if (requestBody != null) {
            val turn = flowToggle + 115
            flowCounter = turn % 128
            if (turn % 2 != 0) {
                requestBody.contentType()
                throw NullPointerException()
            }
            contentType = requestBody.contentType()
            flowToggle = (flowCounter + 65) % 128
        } else {
            contentType = null
        }

        // OkHttp's pathSegments always holds at least one entry (a root URL yields one empty
        // segment), so last() does not throw here or in intercept.
        val last = url.pathSegments.last()
        if (last == decodeKeyed("", compareLongs(SystemClock.elapsedRealtime(), 0) - 1).intern()) {
            return false
        }
        val types = arrayOf(
            decodeIndexed(
                (ViewConfiguration.getLongPressTimeout() shr 16) + 16,
                5 - ExpandableListView.getPackedPositionType(0L),
                (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
            ).intern(),
            decodeIndexed(
                82 - (Process.myTid() shr 22),
                (Process.myTid() shr 22) + 5,
                TextUtils.indexOf("", "", 0).toChar()
            ).intern(),
            decodeKeyed("", TextUtils.lastIndexOf("", '0') + 1).intern()
        )
        // Only a content type outside the three main types falls through to the subtype check.
        if (contentType?.type !in types) {
            val turn = flowCounter + 27
            flowToggle = turn % 128
            val subtypes: Array<String?>
            if (turn % 2 == 0) {
                subtypes = arrayOfNulls(0)
                subtypes[1] = decodeKeyed("", Color.green(0)).intern()
            } else {
                subtypes = arrayOfNulls(1)
                subtypes[0] = decodeKeyed("", Color.green(0)).intern()
            }
            if (contentType != null) {
                val next = flowToggle + 43
                flowCounter = next % 128
                if (next % 2 != 0) {
                    contentType.subtype
                    throw NullPointerException()
                }
                subtype = contentType.subtype
            }
            if (subtype !in subtypes) {
                return false
            }
        }
        return true
    }

    /**
     * Checks if the request goes to the handshake path segment
     */
    private fun Request.matchesPath(): Boolean =
        dispatch(arrayOf<Any?>(this), 2036775700, -2036775700, System.currentTimeMillis().toInt()) as Boolean

    /**
     * Checks if the request goes to the API host
     */
    private fun Request.matchesHost(): Boolean =
        dispatch(arrayOf<Any?>(this), -286192984, 286192985, System.currentTimeMillis().toInt()) as Boolean

    /**
     * addHeader appends rather than replaces, so calling this twice on one builder sends the
     * header twice. The name and the value are decoded from identical arguments.
     */
    private fun Request.Builder.addEncryptionHeader(): Request.Builder {
        flowToggle = (flowCounter + 115) % 128
        val name = decodeKeyed("", ViewConfiguration.getWindowTouchSlop() shr 8).intern()
        val value = decodeKeyed("", ViewConfiguration.getWindowTouchSlop() shr 8).intern()
        val builder = addHeader(name, value)
        flowToggle = (flowCounter + 97) % 128
        return builder
    }

    /**
     * Sends the wrapped key to the parent of the handshake path. The last path segment is dropped,
     * so a path /a/b/c becomes /a/b, with the query kept. The token goes into a decoded header,
     * and the CipherParams JSON becomes a POST body whatever method the handshake used. Other
     * headers of the handshake request, including any encryption header, are carried over by
     * newBuilder.
     */
    private fun proceedHandshake(
        chain: Interceptor.Chain,
        originalRequest: Request,
        base64Aes: CipherParams,
        token: String
    ): Response {
        flowToggle = (flowCounter + 11) % 128
        val urlWithoutPath = originalRequest.url.newBuilder()
            .removePathSegment(originalRequest.url.pathSegments.size - 1)
            .build()

        val newRequestPublic = originalRequest.newBuilder()
            .header(decodeKeyed("", -1 - TextUtils.indexOf("", '0')).intern(), token)
            .url(urlWithoutPath)
            .post(base64Aes.toJsonObject().toRequestBody())
            .build()

        val responsePublic = chain.proceed(newRequestPublic)
        val turn = flowCounter + 23
        flowToggle = turn % 128
        if (turn % 2 == 0) {
            throw NullPointerException()
        }
        return responsePublic
    }

    /**
     * Everything here is shared by all interceptor instances; the counters are plain fields read
     * and written without locking.
     */
    companion object {
        private var methodNames: ByteArray? = null
        private var methodNameSeed = 0

        /**
         * Companion initialisers run in textual order, so this runs after methodNames and
         * methodNameSeed take their declared values and then overwrites them. Fields declared
         * below it are assigned afterwards.
         */
        init {
            initMethodNames()
        }

        private var decodeCounter = 0
        private var decodeToggle = 1

        // Counters that drive the parity checks of this class
        private var flowCounter = 0
        private var flowToggle = 1
        /**
         * Xored with a fixed 64-bit constant before decodeKeyed expands a string, and passed
         * unmasked to its per-character helper.
         */
        private var keyedSeed = -6748347211052632535L
        /**
         * Source characters read by decodeIndexed from index start onward; start + length must
         * stay within its size.
         */
        private var encodedChars = charArrayOf()
        /**
         * Passed unchanged to the per-character helper in decodeIndexed.
         */
        private var charKey = -9181072944896276394L

        /**
         * The mixed boolean expression equals first + second: a sum of 1 runs the host check,
         * anything else the path segment check.
         */
        @JvmStatic
        fun dispatch(args: Array<Any?>, first: Int, second: Int, salt: Int): Any {
            // notFirst, notSalt and mask feed a mixed bitwise and arithmetic expression that
            // reduces to first + second for every salt. matchesPath passes 2036775700 and
            // -2036775700, which sum to 0 and take the path check. matchesHost passes -286192984
            // and 286192985, which sum to 1 and take the host check.
            val notFirst = first.inv()
            val notSalt = salt.inv()
            val mask = (notFirst or second).inv()
            if (first * 398 + second * -396 +
                ((notSalt or second).inv() or ((notFirst or notSalt).inv() or mask)) * -397 +
                mask * -397 +
                ((first or second.inv()).inv() or (salt or mask)) * 397 != 1
            ) {
                val request = args[0] as Request
                flowToggle = (flowCounter + 81) % 128
                val segments = request.url.pathSegments
                val friction = ViewConfiguration.getScrollFriction()
                val segment = decodeIndexed(
                    71 - signOf(friction),
                    4 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                    (ViewConfiguration.getTapTimeout() shr 16).toChar()
                ).intern()
                // The segment may appear anywhere in the path, not only at its end.
                val contains = segments.contains(segment)
                flowToggle = (flowCounter + 5) % 128
                return contains
            }
            return hostMatches(args)
        }

        /**
         * Matches the request host against ApiConfig.baseUrl with a decoded prefix removed, as a
         * substring. Any host containing that text matches, including longer host names that embed
         * it; encryptedBaseUrl plays no part here.
         */
        private fun hostMatches(args: Array<Any?>): Any {
            val request = args[0] as Request
            flowCounter = (flowToggle + 121) % 128
            val host = request.url.host
            val baseUrl = ApiConfig.baseUrl
            val threadTime = SystemClock.currentThreadTimeMillis()
            val prefix = decodeIndexed(
                75 - compareLongs(threadTime, -1),
                (KeyEvent.getMaxKeyCode() shr 16) + 8,
                TextUtils.getCapsMode("", 0, 0).toChar()
            ).intern()
            val matches = host.contains(baseUrl.removePrefix(prefix))
            val turn = flowToggle + 63
            flowCounter = turn % 128
            if (turn % 2 != 0) {
                throw NullPointerException()
            }
            return matches
        }

        /**
         * Decodes a string keyed by [keyedSeed] through reflectively loaded helpers.
         */
        private fun decodeKeyed(source: String?, offset: Int): String {
            // Expands the source with the de-masked keyedSeed and offset, and treats the first
            // four resulting characters as a key block. Each later character is xored with
            // key-block character position % 4 and sent to a helper together with its index
            // counted from 4 and keyedSeed. The returned string drops the key block.
            var step = (decodeCounter + 37) % 128
            decodeToggle = step
            val chars: CharArray?
            if (source != null) {
                step += 113
                decodeCounter = step % 128
                chars = source.toCharArray()
            } else {
                chars = null
            }
            val state = KeyedState()
            val decoded = KeyedState.expand(keyedSeed xor 0xd21631b666bd947duL.toLong(), chars, offset)
            state.index = 4
            // The loop never increments state.index itself; the second helper receives state and
            // advances it, so the loop ends only through that call.
            while (state.index < decoded.size) {
                val position = state.index
                val relative = position - 4
                state.offset = relative
                val mixed = (decoded[position].code xor decoded[position % 4].code).toLong()
                val seed = keyedSeed
                val value = try {
                    // Each helper is looked up once under a fixed id and kept in MethodCache, so
                    // class loading and getMethod are paid only on first use.
                    var method = MethodCache.methods[1366391711]
                    if (method == null) {
                        val owner = MethodCache.loadClass(
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 18,
                            (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                            564 - View.MeasureSpec.getSize(0)
                        ) as Class<*>
                        method = owner.getMethod(
                            methodName(-1, 0, 0),
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType
                        )
                        MethodCache.methods[1366391711] = method
                    }
                    (method as Method).invoke(null, mixed, relative.toLong(), seed) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps anything the helper throws in InvocationTargetException;
                    // rethrowing the cause lets callers see the helper's own exception.
                    throw e.cause ?: e
                }
                decoded[position] = value
                try {
                    var method = MethodCache.methods[1620781711]
                    if (method == null) {
                        val classId = Drawable.resolveOpacity(0, 0) + 19
                        val classKey = (View.getDefaultSize(0, 0) + 44892).toChar()
                        val maxVolume = AudioTrack.getMaxVolume()
                        val owner = MethodCache.loadClass(classId, classKey, 170 - signOf(maxVolume)) as Class<*>
                        method = owner.getMethod(methodName(-1, 0, 6), Any::class.java, Any::class.java)
                        MethodCache.methods[1620781711] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return String(decoded, 4, decoded.size - 4)
        }

        /**
         * Decodes [length] characters of [encodedChars] from [start] through reflectively loaded helpers.
         */
        private fun decodeIndexed(start: Int, length: Int, key: Char): String {
            // Works in two passes over length characters of encodedChars starting at start. The
            // first pass turns each character into a long through two helpers, also fed its index,
            // charKey and key. The second pass narrows each long to a Char. Both loops rely on the
            // helper cached under -349473206 to advance state.index.
            val state = IndexedState()
            val values = LongArray(length)
            state.index = 0
            while (state.index < length) {
                val position = state.index
                decodeCounter = (decodeToggle + 87) % 128
                val encoded = encodedChars[start + position]
                val charCode = try {
                    var method = MethodCache.methods[2125236548]
                    if (method == null) {
                        val owner = MethodCache.loadClass(
                            18 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                            (27884 - (ViewConfiguration.getLongPressTimeout() shr 16)).toChar(),
                            TextUtils.indexOf("", "") + 546
                        ) as Class<*>
                        method = owner.getMethod(
                            methodName(-1, 0, methodNames!!.size.toByte()),
                            Int::class.javaPrimitiveType
                        )
                        MethodCache.methods[2125236548] = method
                    }
                    (method as Method).invoke(null, encoded.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val index = state.index.toLong()
                val keySeed = charKey
                val value = try {
                    var method = MethodCache.methods[-2117570209]
                    if (method == null) {
                        val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val maxVolume = AudioTrack.getMaxVolume()
                        val owner = MethodCache.loadClass(
                            compareLongs(actionTimeout, 0) + 19,
                            (1 - signOf(maxVolume)).toChar(),
                            View.resolveSize(0, 0) + 1209
                        ) as Class<*>
                        method = owner.getMethod(
                            methodName(-1, 0, 3),
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        MethodCache.methods[-2117570209] = method
                    }
                    (method as Method).invoke(null, charCode, index, keySeed, key.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                values[position] = value
                try {
                    var method = MethodCache.methods[-349473206]
                    if (method == null) {
                        val classId = 18 - TextUtils.indexOf("", '0')
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val owner = MethodCache.loadClass(
                            classId,
                            signOf(fraction).toChar(),
                            KeyEvent.getDeadChar(0, 0) + 713
                        ) as Class<*>
                        method = owner.getMethod(methodName(-1, 0, 12), Any::class.java, Any::class.java)
                        MethodCache.methods[-349473206] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decodeCounter = (decodeToggle + 81) % 128
            }
            val chars = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val position = state.index
                // toInt().toChar() keeps only the low 16 bits of each computed long.
                chars[position] = values[position].toInt().toChar()
                try {
                    var method = MethodCache.methods[-349473206]
                    if (method == null) {
                        val classId = KeyEvent.getModifierMetaStateMask().toByte() + 20
                        val classKey = View.combineMeasuredStates(0, 0).toChar()
                        val complexValue = TypedValue.complexToFloat(0)
                        val owner = MethodCache.loadClass(classId, classKey, signOf(complexValue) + 713) as Class<*>
                        method = owner.getMethod(methodName(-1, 0, 12), Any::class.java, Any::class.java)
                        MethodCache.methods[-349473206] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return String(chars)
        }

        /**
         * Builds a name of count * 3 + 1 characters as a running sum. The first character comes
         * from seed + 99, plus the length when the table is null. Each later character adds the
         * next methodNames byte, starting at index start + 5. With count 0 the loop returns before
         * touching the table.
         */
        private fun methodName(start: Int, count: Short, seed: Byte): String {
            var value = seed + 99
            val length = count * 3 + 1
            val table = methodNames
            var position = start + 4
            val bytes = ByteArray(length)
            if (table == null) {
                value += length
            }
            var index = 0
            while (true) {
                position++
                val next = index + 1
                bytes[index] = value.toByte()
                if (next == length) {
                    // Same as the String(byte[], int hibyte) constructor with hibyte 0
                    return String(CharArray(length) { (bytes[it].toInt() and 0xff).toChar() })
                }
                // Sums are truncated when stored into the byte array, so character values wrap
                // modulo 256.
                value += table!![position]
                index = next
            }
        }

        @JvmStatic
        internal fun initMethodNames() {
            methodNames = byteArrayOf()
            methodNameSeed = 122
        }
    }

    /**
     * Pairs the public key and the token parsed from the handshake reply. Equality and hash cover
     * both fields, and each getter steps this class's shared counters.
     */
    class KeyedPayload(private val key: PublicKey, private val tokenValue: String) {

        val publicKey: PublicKey
            get() {
                val toggle = payloadToggle
                val value = key
                // Returns the stored key; the counter update is the getter's only side effect.
                payloadCounter = (toggle + 29) % 128
                return value
            }

        /**
         * Goes through dispatchToken, which returns tokenValue via readToken, passing this
         * instance as args[0].
         */
        val token: String
            get() = dispatchToken(arrayOf<Any?>(this), -1793200565, 1793200565, System.identityHashCode(this)) as String

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is KeyedPayload) {
                payloadToggle = (payloadCounter + 109) % 128
                return false
            }
            if (key != other.key) {
                return false
            }
            if (tokenValue != other.tokenValue) {
                payloadCounter = (payloadToggle + 57) % 128
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            payloadToggle = (payloadCounter + 33) % 128
            // Uses the usual 31-multiplier combination of the same two fields that equals
            // compares, so equal payloads hash equally.
            val result = key.hashCode() * 31 + tokenValue.hashCode()
            payloadCounter = (payloadToggle + 67) % 128
            return result
        }

        override fun toString(): String {
            val key = this.key
            val tokenValue = this.tokenValue
            // 82 is only the initial capacity; the builder grows when the key or token text is
            // longer.
            val builder = StringBuilder(82)
            val firstMask = KeyEvent.keyCodeFromString("").toChar()
            val firstShift = 681153676 - Color.blue(0)
            // The result joins three decoded fragments around the key's toString and the token, so
            // it contains the raw token text.
            builder.append(decodeMixed("", firstMask, "", firstShift, "").intern()).append(key)
            val uptime = SystemClock.uptimeMillis()
            val secondMask = (1 - compareLongs(uptime, 0)).toChar()
            val secondShift = View.MeasureSpec.getMode(0)
            builder.append(decodeMixed("", secondMask, "", secondShift, "").intern()).append(tokenValue)
            val thirdMask = (49829 - View.resolveSizeAndState(0, 0, 0)).toChar()
            val elapsed = SystemClock.elapsedRealtime()
            val thirdShift = -507733547 - compareLongs(elapsed, 0)
            val result = builder.append(decodeMixed("", thirdMask, "", thirdShift, "").intern()).toString()
            payloadCounter = (payloadToggle + 119) % 128
            return result
        }

        companion object {
            /**
             * Byte table summed by payloadMethodName. As in the outer companion, the init block
             * below runs after these two declarations and sets them.
             */
            private var payloadNames: ByteArray? = null
            private var payloadNameSeed = 0

            init {
                initPayloadNames()
            }

            private var payloadDecodeCounter = 0
            private var payloadDecodeToggle = 1

            // Counters that drive the parity checks of this class
            private var payloadCounter = 0
            private var payloadToggle = 1
            /**
             * xorKey, xorMask and xorChar are each xored with the same 64-bit constant inside
             * decodeMixed; the last two are then narrowed to Int and Char.
             */
            private var xorKey = -2008248507959908776L
            private var xorMask = 1180132952
            private var xorChar = '\u4fb2'

            @JvmStatic
            fun dispatchToken(args: Array<Any?>, first: Int, second: Int, salt: Int): Any {
                return readToken(args)
            }

            private fun readToken(args: Array<Any?>): Any {
                // args[0] must be a KeyedPayload; any other value makes the cast throw
                // ClassCastException.
                val payload = args[0] as KeyedPayload
                var counter = payloadCounter
                val turn = counter + 5
                payloadToggle = turn % 128
                val parity = turn % 2
                val token = payload.tokenValue
                if (parity == 0) {
                    throw NullPointerException()
                }
                counter += 117
                payloadToggle = counter % 128
                if (counter % 2 == 0) {
                    throw ArithmeticException("/ by zero")
                }
                return token
            }

            /**
             * Decodes [source] with the key and table texts through reflectively loaded helpers.
             */
            private fun decodeMixed(
                keyText: String?,
                keyMask: Char,
                tableText: String?,
                tableShift: Int,
                source: String?
            ): String {
                // keyText, tableText and source must all be non-null, since the !! checks throw
                // NullPointerException otherwise. The first key character is xored with keyMask,
                // and tableShift, narrowed to a Char, is added to the third table character. Each
                // source character is then xored with a state character from helpers that pick
                // table and key indexes and rewrite both copies.
                val sourceChars: CharArray?
                if (source != null) {
                    val step = payloadDecodeCounter + 47
                    payloadDecodeToggle = step % 128
                    if (step % 2 == 0) {
                        source.toCharArray()
                        throw NullPointerException()
                    }
                    sourceChars = source.toCharArray()
                    payloadDecodeToggle = (payloadDecodeCounter + 79) % 128
                } else {
                    sourceChars = null
                }
                val tableChars = tableText?.toCharArray()
                val keyChars = keyText?.toCharArray()
                val state = MixedState()
                val keyLength = keyChars!!.size
                val keyCopy = CharArray(keyLength)
                val tableLength = tableChars!!.size
                val tableCopy = CharArray(tableLength)
                System.arraycopy(keyChars, 0, keyCopy, 0, keyLength)
                System.arraycopy(tableChars, 0, tableCopy, 0, tableLength)
                keyCopy[0] = (keyCopy[0].code xor keyMask.code).toChar()
                tableCopy[2] = (tableCopy[2].code + tableShift.toChar().code).toChar()
                val sourceLength = sourceChars!!.size
                val result = CharArray(sourceLength)
                state.index = 0
                payloadDecodeToggle = (payloadDecodeCounter + 101) % 128
                while (state.index < sourceLength) {
                    val tableIndex = try {
                        var method = MethodCache.methods[-825059902]
                        if (method == null) {
                            val owner = MethodCache.loadClass(
                                18 - View.getDefaultSize(0, 0),
                                ((ViewConfiguration.getTouchSlop() shr 8) + 27884).toChar(),
                                KeyEvent.keyCodeFromString("") + 546
                            ) as Class<*>
                            method = owner.getMethod(payloadMethodName(0, 0, 18), Any::class.java)
                            MethodCache.methods[-825059902] = method
                        }
                        (method as Method).invoke(null, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val keyIndex = try {
                        var method = MethodCache.methods[793057651]
                        if (method == null) {
                            val owner = MethodCache.loadClass(
                                (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 20,
                                (ImageFormat.getBitsPerPixel(0) + 1).toChar(),
                                1111 - View.MeasureSpec.getSize(0)
                            ) as Class<*>
                            method = owner.getMethod(payloadMethodName(0, 0, payloadNames!![1]), Any::class.java)
                            MethodCache.methods[793057651] = method
                        }
                        (method as Method).invoke(null, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val keyProduct = keyCopy[state.index % 4].code * 32718
                    val tableChar = tableCopy[tableIndex]
                    try {
                        var method = MethodCache.methods[-127784154]
                        if (method == null) {
                            val classId = 17 - TextUtils.getTrimmedLength("")
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            method = (MethodCache.loadClass(
                                classId,
                                (compareLongs(threadTime, -1) + 34564).toChar(),
                                67 - TextUtils.getOffsetAfter("", 0)
                            ) as Class<*>).getMethod(
                                "",
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            MethodCache.methods[-127784154] = method
                        }
                        (method as Method).invoke(null, state, keyProduct, tableChar.code)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val mixedProduct = keyCopy[keyIndex].code * 32718
                    val nextTableChar = tableCopy[tableIndex]
                    val mixedChar = try {
                        var method = MethodCache.methods[1811629050]
                        if (method == null) {
                            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val maxVolume = AudioTrack.getMaxVolume()
                            val owner = MethodCache.loadClass(
                                signOf(fraction) + 19,
                                (1 - signOf(maxVolume)).toChar(),
                                750 - TextUtils.indexOf("", "")
                            ) as Class<*>
                            method = owner.getMethod(
                                payloadMethodName(0, 0, 0),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            MethodCache.methods[1811629050] = method
                        }
                        (method as Method).invoke(null, mixedProduct, nextTableChar.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    tableCopy[keyIndex] = mixedChar
                    val current = state.value
                    keyCopy[keyIndex] = current
                    val position = state.index
                    // The three constants are de-masked with the same 64-bit value on every
                    // character. Narrowing xorMask to Int and xorChar to Char drops their high
                    // bits before mixing, and the final toChar keeps the low 16 bits.
                    val mixed = current.code.toLong() xor sourceChars[position].code.toLong() xor
                        (xorKey xor 0xe421449f46576658uL.toLong()) xor
                        (xorMask.toLong() xor 0xe421449f46576658uL.toLong()).toInt().toLong() xor
                        (xorChar.code.toLong() xor 0xe421449f46576658uL.toLong()).toInt().toChar().code.toLong()
                    result[position] = mixed.toInt().toChar()
                    // Unlike the other decoders, this loop advances state.index itself.
                    state.index = position + 1
                }
                return String(result)
            }

            /**
             * Builds count * 2 + 1 characters. The first comes from seed * 3 + 66, plus count * 2
             * and a one-step position shift when the table is null. Each later character adds the
             * next payloadNames byte, starting at index 4 - start * 3.
             */
            private fun payloadMethodName(start: Int, count: Byte, seed: Byte): String {
                var position = 4 - start * 3
                var value = seed * 3 + 66
                val table = payloadNames
                val last = count * 2
                val bytes = ByteArray(last + 1)
                var index = 0
                if (table == null) {
                    value = last + value
                    position++
                }
                while (true) {
                    bytes[index] = value.toByte()
                    if (index == last) {
                        // Same as the String(byte[], int hibyte) constructor with hibyte 0
                        return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                    }
                    index++
                    value += table!![position]
                    position++
                }
            }

            @JvmStatic
            internal fun initPayloadNames() {
                payloadNames = byteArrayOf()
                payloadNameSeed = 254
            }
        }
    }
}

/**
 * Returns the sign as -1, 0 or 1. NaN fails both comparisons and gives -1, while -0.0f equals 0.0f
 * and gives 0.
 */
private fun signOf(value: Float): Int = if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1

/**
 * Double counterpart with the same NaN and negative-zero results.
 */
private fun signOf(value: Double): Int = if (value > 0.0) 1 else if (value == 0.0) 0 else -1

/**
 * Three-way comparison returning exactly -1, 0 or 1; for example compareLongs(5, 0) is 1 and
 * compareLongs(-3, -1) is -1.
 */
private fun compareLongs(value: Long, other: Long): Int = if (value < other) -1 else if (value == other) 0 else 1

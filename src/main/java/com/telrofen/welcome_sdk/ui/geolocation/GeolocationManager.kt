/*
 * Gets the device location and reverse-geocodes it into an address, publishing each stage as an
 * OnDeviceGeolocationResult on IncodeWelcome's onDeviceGeolocationResultBus. getUserLocation asks
 * the LocationFetcher for the last known location; a fix goes straight to parseLocation, while a
 * missing one publishes FETCHING, arms a 15-second timeout and requests live updates whose first
 * result is parsed. parseLocation geocodes off the main thread, then either builds a SUCCESS
 * result or reports NO_CONNECTION, and its doFinally cancels the pending timeout. Log messages and
 * the address delimiter are decoded at call time by routines whose helper methods are looked up
 * reflectively through one shared cache.
 */
package com.telrofen.welcome_sdk.ui.geolocation

import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.httpinterceptors.ConnectivityInterceptor
import com.telrofen.welcome_sdk.commons.utils.StringUtils
import com.telrofen.welcome_sdk.ui.geolocation.helpers.LocationCallback
import com.telrofen.welcome_sdk.ui.geolocation.helpers.Task
import com.runtime.decoder.BlockCipher
import com.runtime.decoder.CharDecodeState
import com.runtime.decoder.reflection.ReflectionCache
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.lang.reflect.Method
import java.util.Locale
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * A null locationFetcher is allowed and makes getUserLocation report FAILED at once instead of
 * fetching.
 */
class GeolocationManager(
    private val context: Context,
    private val locationFetcher: LocationFetcher?
) {

    /**
     * Holds the geocoding subscriptions created by parseLocation.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds only the timeout timer from waitOnGeolocation; it is cleared when a geocoding stream
     * terminates, which is what stops the timer from reporting FAILED after a lookup has finished.
     */
    private val pendingDisposables = CompositeDisposable()

    fun getUserLocation() {
        if (locationFetcher == null) {
            IncodeWelcome.getInstance().onDeviceGeolocationResultBus
                .onNext(OnDeviceGeolocationResult(OnDeviceGeolocationResult.FetchingState.FAILED))
            return
        }
        // The listener keeps a reference to this manager so its callback can reach the private
        // parse and wait steps.
        locationFetcher.getLastLocation().addOnSuccessListener(LastLocationListener(this))
    }

    private fun parseLocation(location: Location) {
        val latitude = location.latitude
        val longitude = location.longitude

        // geocodeLocation blocks on the Geocoder, so it runs on the io scheduler and results come
        // back on the main thread; an IOException there still yields an empty Address and so the
        // success branch, while other exceptions reach the error branch, and in both cases
        // doFinally clears the timeout.
        disposables.add(
            Observable.fromCallable { geocodeLocation(this, latitude, longitude) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(Action { clearPendingDisposables() })
                .subscribe(
                    { address: Address ->
                        if (ConnectivityInterceptor.isNetworkAvailable(context)) {
                            // Connectivity is checked only after geocoding has returned, so an
                            // address found offline is still dropped here.
                            processGeolocationResult(address, latitude, longitude)
                        } else {
                            // The already geocoded address is discarded and only the NO_CONNECTION
                            // state is sent.
                            IncodeWelcome.getInstance().onDeviceGeolocationResultBus
                                .onNext(OnDeviceGeolocationResult(OnDeviceGeolocationResult.FetchingState.NO_CONNECTION))
                        }
                    },
                    { error: Throwable -> Timber.e(error) })
        )
    }

    /**
     * Copies the Address fields into a SUCCESS result; any field the geocoder left null stays
     * null, so the empty fallback Address gives a SUCCESS with every field null.
     */
    private fun processGeolocationResult(address: Address, latitude: Double, longitude: Double) {
        val route = address.thoroughfare
        val streetNumber = address.subThoroughfare
        val locality = address.locality
        val subLocality = address.subLocality
        val state = address.adminArea
        val subAdminArea = address.subAdminArea
        val postalCode = address.postalCode
        val countryCode = address.countryCode
        val country = address.countryName

        // The sub-locality slot falls back to the sub-admin area, e.g. subLocality null and
        // subAdminArea "North" gives "North".
        val addressLevel1 = IncodeWelcome.AddressFields(
            route, subLocality ?: subAdminArea, postalCode, locality, state, country
        )

        // The display address is built from city, state and country name in this order.
        val addressParts = arrayOf(
            addressLevel1.city,
            addressLevel1.state,
            addressLevel1.countryName
        )
        // The two ints form one encoded block, and the second argument sets how many decoded
        // characters are kept.
        val delimiter = decodeString(
            intArrayOf(1027729860, -2064295811),
            2 - ExpandableListView.getPackedPositionGroup(0L)
        ).intern()
        // The three parts are joined with the decoded delimiter into the single display string.
        val displayAddress = StringUtils.joinNonBlankStringArray(addressParts, delimiter)

        // The result carries both the grouped AddressFields and every raw field, plus the
        // coordinates and displayAddress.
        val result = OnDeviceGeolocationResult(
            OnDeviceGeolocationResult.FetchingState.SUCCESS,
            addressLevel1,
            latitude,
            longitude,
            route,
            streetNumber,
            locality,
            subLocality,
            state,
            subAdminArea,
            postalCode,
            countryCode,
            country,
            displayAddress
        )

        // Runs on the main thread because of observeOn in parseLocation.
        IncodeWelcome.getInstance().onDeviceGeolocationResultBus.onNext(result)
    }

    /**
     * FETCHING is sent before the timer is armed, so listeners see it before any FAILED from the
     * timeout.
     */
    private fun waitOnGeolocation() {
        IncodeWelcome.getInstance().onDeviceGeolocationResultBus
            .onNext(OnDeviceGeolocationResult(OnDeviceGeolocationResult.FetchingState.FETCHING))

        // If no geocoding stream terminates within 15 seconds, FAILED is published and location
        // updates are stopped; a fix that arrives in time but geocodes past the limit still lets
        // the timer fire.
        pendingDisposables.add(Completable.timer(15, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                IncodeWelcome.getInstance().onDeviceGeolocationResultBus
                    .onNext(OnDeviceGeolocationResult(OnDeviceGeolocationResult.FetchingState.FAILED))
                locationFetcher?.stopAllLocationUpdates()
            })
    }

    /**
     * clear disposes the timer but leaves the composite usable for a later waitOnGeolocation.
     */
    private fun clearPendingDisposables() {
        pendingDisposables.clear()
    }

    private class LastLocationListener(private val manager: GeolocationManager) :
        Task.OnSuccessListener<Location?> {

        /**
         * A null location means the fetcher had no last fix, so live updates are requested
         * instead.
         */
        override fun onSuccess(location: Location?) {
            if (location != null) {
                manager.parseLocation(location)
                return
            }
            val uptimeMillis = SystemClock.uptimeMillis()
            Timber.v(decodeChars("", 2700 - uptimeMillis.compareTo(0L)).intern())
            // Arming the wait before requesting updates ensures FETCHING and the timeout exist
            // before any update can be parsed; updates are delivered on the main looper.
            manager.waitOnGeolocation()
            manager.locationFetcher?.requestLocationUpdates(
                LocationUpdateCallback(manager),
                manager.context.mainLooper
            )
        }

        companion object {
            /**
             * nameBytes is read by methodName, and charKey is mixed into every character
             * decodeChars produces.
             */
            private var nameBytes: ByteArray? = byteArrayOf()
            private var charKey: Long = 1661190577714410875L

            // Decodes an obfuscated string literal character by character.
            private fun decodeChars(encoded: String, key: Int): String {
                // Two passes: the first maps each char code through a reflected method into a Long
                // and XORs it with a key derived from charKey, the second narrows each Long to a
                // Char. state.index is changed only by advance, so each loop ends only if that
                // reflected call moves the index forward.
                val chars = encoded.toCharArray()
                val state = CharDecodeState()
                state.key = key
                val length = chars.size
                val decoded = LongArray(length)
                state.index = 0
                while (state.index < chars.size) {
                    val position = state.index
                    // The Method is looked up on first use and then taken from the cache under
                    // this key.
                    val value = invokeCached(-1844831685, arrayOf<Any?>(chars[position].code, state, state)) {
                        val complexToFloat = TypedValue.complexToFloat(0)
                        (ReflectionCache.loadClass(
                            (ViewConfiguration.getPressedStateDuration() shr 16) + 19,
                            TextUtils.getCapsMode("", 0, 0).toChar(),
                            638 - complexToFloat.compareTo(0.0f)
                        ) as Class<*>).getMethod(
                            methodName(0, 0, 0),
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                            Any::class.java
                        )
                    } as Long
                    decoded[position] = value xor (charKey xor -0x6779bac67b927890L)
                    advance(state)
                }
                val result = CharArray(length)
                state.index = 0
                while (state.index < chars.size) {
                    val position = state.index
                    // toInt then toChar keeps only the low 16 bits of each decoded Long.
                    result[position] = decoded[position].toInt().toChar()
                    advance(state)
                }
                return String(result)
            }

            private fun advance(state: CharDecodeState) {
                invokeCached(1887609901, arrayOf<Any?>(state, state)) {
                    (ReflectionCache.loadClass(
                        (Process.myTid() shr 22) + 16,
                        (36655 - ExpandableListView.getPackedPositionGroup(0L)).toChar(),
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 34
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                }
            }

            /**
             * With count 0 the result is a single byte equal to the starting value and nameBytes
             * is never read; a null nameBytes replaces that value with position plus last.
             */
            private fun methodName(offset: Int, start: Int, count: Int): String {
                val size = count * 4
                var position = 3 - offset * 2
                var value = 108 - start * 3
                val bytes = nameBytes
                val result = ByteArray(1 - size)
                val last = 0 - size
                if (bytes == null) {
                    value = position + last
                }
                var index = 0
                while (true) {
                    result[index] = value.toByte()
                    position++
                    if (index == last) {
                        return String(result, Charsets.ISO_8859_1)
                    }
                    index++
                    value += bytes!![position]
                }
            }
        }
    }

    /**
     * Handles live updates; only the first location it receives is parsed before it unregisters
     * itself.
     */
    private class LocationUpdateCallback(private val manager: GeolocationManager) : LocationCallback {

        /**
         * The update is parsed before the callback removes itself, and the timeout is not
         * cancelled here but when the geocoding stream ends.
         */
        override fun onLocationResult(location: Location) {
            Timber.v(decodeString(intArrayOf(), 19 - TextUtils.getOffsetBefore("", 0)).intern(), location)
            parseLocation(location)
            manager.locationFetcher?.removeLocationUpdates(this)
        }

        private fun parseLocation(location: Location) {
            manager.parseLocation(location)
        }

        companion object {
            /**
             * Keys and name bytes for this class's own copy of the block decoder.
             */
            private var nameBytes: ByteArray? = byteArrayOf()
            private var cipherKeys: IntArray? = intArrayOf()

            // Decodes an obfuscated string literal stored as 32-bit blocks.
            private fun decodeString(intArrayValues: IntArray, length: Int): String {
                // Each pair of ints is one 64-bit block split into two 32-bit halves that pass
                // through sixteen rounds: the left half is XORed with a round key, fed to
                // roundFunction and mixed with the right half by a reflected call, then the halves
                // swap. cipherKeys must hold at least 18 entries, since indices 16 and 17 are read
                // after the rounds.
                val block = BlockCipher()
                val tempBlock = CharArray(4)
                val outputBytes = CharArray(intArrayValues.size * 2)

                // Every stored key goes through unmaskKey before use; a null cipherKeys makes the
                // non-null assertion below throw.
                var subkeys = cipherKeys
                if (subkeys != null) {
                    val unmasked = IntArray(subkeys.size)
                    for (i in subkeys.indices) {
                        unmasked[i] = unmaskKey(subkeys[i])
                    }
                    subkeys = unmasked
                }

                val decryptKeys = IntArray(subkeys!!.size)
                var lastKeys = cipherKeys
                if (lastKeys != null) {
                    val unmasked = IntArray(lastKeys.size)
                    for (i in lastKeys.indices) {
                        unmasked[i] = unmaskKey(lastKeys[i])
                    }
                    lastKeys = unmasked
                }

                // decryptKeys gets the unmasked keys, so the stored array itself is never changed.
                System.arraycopy(lastKeys, 0, decryptKeys, 0, subkeys.size)
                block.index = 0
                // Each pass reads ints at index and index+1 and writes four chars from index*2,
                // which lines up only when the reflected call at the end advances block.index by
                // two.
                while (block.index < intArrayValues.size) {
                    val position = block.index
                    val leftHalf = intArrayValues[position]
                    tempBlock[0] = (leftHalf shr 16).toChar()
                    tempBlock[1] = leftHalf.toChar()

                    val rightHalf = intArrayValues[position + 1]
                    tempBlock[2] = (rightHalf shr 16).toChar()
                    tempBlock[3] = rightHalf.toChar()

                    block.currentKeyIndex = (tempBlock[0].code shl 16) + tempBlock[1].code
                    block.blockType = (tempBlock[2].code shl 16) + tempBlock[3].code

                    // reverseKeys is called on both sides of the rounds for every block.
                    BlockCipher.reverseKeys(decryptKeys)

                    for (roundIndex in 0 until 16) {
                        block.currentKeyIndex = block.currentKeyIndex xor decryptKeys[roundIndex]
                        val feed = BlockCipher.roundFunction(block.currentKeyIndex)
                        val mixed = invokeCached(182168448, arrayOf<Any?>(block, feed, block, block)) {
                            val pointLength = PointF.length(0.0f, 0.0f)
                            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                            (ReflectionCache.loadClass(
                                19 - pointLength.compareTo(0.0f),
                                (3504 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(),
                                packedPositionForChild.compareTo(0L) + 1152
                            ) as Class<*>).getMethod(
                                methodName(0, -1, 0),
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Any::class.java,
                                Any::class.java
                            )
                        } as Int
                        block.currentKeyIndex = block.blockType
                        block.blockType = mixed
                    }

                    // Undoes the last round's swap, then whitens the halves with keys 16 and 17.
                    val tempMsb = block.currentKeyIndex
                    block.currentKeyIndex = block.blockType
                    block.blockType = tempMsb
                    block.blockType = tempMsb xor decryptKeys[16]
                    block.currentKeyIndex = block.currentKeyIndex xor decryptKeys[17]

                    // ushr keeps the sign bit from spreading into the high 16-bit char.
                    tempBlock[0] = (block.currentKeyIndex ushr 16).toChar()
                    tempBlock[1] = block.currentKeyIndex.toChar()
                    tempBlock[2] = (block.blockType ushr 16).toChar()
                    tempBlock[3] = block.blockType.toChar()

                    BlockCipher.reverseKeys(decryptKeys)

                    outputBytes[block.index * 2] = tempBlock[0]
                    outputBytes[block.index * 2 + 1] = tempBlock[1]
                    outputBytes[block.index * 2 + 2] = tempBlock[2]
                    outputBytes[block.index * 2 + 3] = tempBlock[3]

                    invokeCached(-1707687609, arrayOf<Any?>(block, block)) {
                        (ReflectionCache.loadClass(
                            TextUtils.getTrimmedLength("") + 18,
                            View.getDefaultSize(0, 0).toChar(),
                            AndroidCharacter.getMirror('0').code + 534
                        ) as Class<*>).getMethod(methodName(1, -1, 0), Any::class.java, Any::class.java)
                    }
                }

                // length trims the output, so characters beyond it, such as padding in the last
                // block, are dropped.
                return String(outputBytes, 0, length)
            }

            /**
             * Unmasks one key through a reflected single-int method cached under the same key that
             * invokeReflection uses, so whichever looks it up first fixes the Method both share.
             */
            private fun unmaskKey(value: Int): Int = invokeCached(1982192932, arrayOf<Any?>(value)) {
                val length = nameBytes!!.size.toByte()
                val start = (length - 5).toByte()
                (ReflectionCache.loadClass(
                    19 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                    (Process.myTid() shr 22).toChar(),
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 638
                ) as Class<*>).getMethod(
                    methodName(length.toInt(), start.toInt(), (start + 1).toByte().toInt()),
                    Int::class.javaPrimitiveType
                )
            } as Int

            /**
             * With count 0 the result is one byte equal to 71 minus offset, and nameBytes is read
             * only when count is above 0.
             */
            private fun methodName(offset: Int, start: Int, count: Int): String {
                var value = 71 - offset
                val size = count * 3
                val bytes = nameBytes
                var position = start + 4
                val result = ByteArray(size + 1)
                if (bytes == null) {
                    value = -value + position
                }
                var index = 0
                while (true) {
                    result[index] = value.toByte()
                    position++
                    if (index == size) {
                        return String(result, Charsets.ISO_8859_1)
                    }
                    val next = bytes!![position]
                    index++
                    value = -next + value
                }
            }
        }
    }

    /**
     * Shared decoding state for the outer class; its cache keys overlap the nested decoder's, so
     * both end up calling the same cached Methods.
     */
    companion object {
        private var nameBytes: ByteArray? = byteArrayOf()
        private var cipherKeys: IntArray? = intArrayOf()

        // Decodes an obfuscated string literal stored as 32-bit blocks.
        private fun decodeString(intArrayValues: IntArray, length: Int): String {
            val block = BlockCipher()
            val tempBlock = CharArray(4)
            val outputBytes = CharArray(intArrayValues.size * 2)

            var subkeys = cipherKeys
            if (subkeys != null) {
                val unmasked = IntArray(subkeys.size)
                for (i in subkeys.indices) {
                    unmasked[i] = invokeReflection(subkeys[i])
                }
                subkeys = unmasked
            }

            val decryptKeys = IntArray(subkeys!!.size)
            var lastKeys = cipherKeys
            if (lastKeys != null) {
                val keyCount = lastKeys.size
                val newKeys = IntArray(keyCount)
                var idx = 0
                while (idx < keyCount) {
                    newKeys[idx] = invokeReflection(lastKeys[idx])
                    idx++
                }
                lastKeys = newKeys
            }

            System.arraycopy(lastKeys, 0, decryptKeys, 0, subkeys.size)
            block.index = 0
            while (block.index < intArrayValues.size) {
                val position = block.index
                val leftHalf = intArrayValues[position]
                tempBlock[0] = (leftHalf shr 16).toChar()
                tempBlock[1] = leftHalf.toChar()

                val rightHalf = intArrayValues[position + 1]
                tempBlock[2] = (rightHalf shr 16).toChar()
                tempBlock[3] = rightHalf.toChar()

                block.currentKeyIndex = (tempBlock[0].code shl 16) + tempBlock[1].code
                block.blockType = (tempBlock[2].code shl 16) + tempBlock[3].code

                BlockCipher.reverseKeys(decryptKeys)

                var roundIndex = 0
                while (roundIndex < 16) {
                    block.currentKeyIndex = block.currentKeyIndex xor decryptKeys[roundIndex]
                    val feed = BlockCipher.roundFunction(block.currentKeyIndex)

                    // The cache key matches the nested decoder's round call, so this lookup runs
                    // only if that one has not filled the cache first; it also asserts nameBytes
                    // is non-null.
                    val mixed = invokeCached(182168448, arrayOf<Any?>(block, feed, block, block)) {
                        val nameLength = nameBytes!!.size.toByte()
                        (ReflectionCache.loadClass(
                            KeyEvent.getDeadChar(0, 0) + 19,
                            (3504 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(),
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 1151
                        ) as Class<*>).getMethod(
                            methodName(0, nameLength.toInt(), (nameLength - 4).toByte().toInt()),
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                            Any::class.java
                        )
                    } as Int

                    block.currentKeyIndex = block.blockType
                    block.blockType = mixed

                    roundIndex++
                }

                val tempMsb = block.currentKeyIndex
                block.currentKeyIndex = block.blockType
                block.blockType = tempMsb
                block.blockType = tempMsb xor decryptKeys[16]
                block.currentKeyIndex = block.currentKeyIndex xor decryptKeys[17]

                tempBlock[0] = (block.currentKeyIndex ushr 16).toChar()
                tempBlock[1] = block.currentKeyIndex.toChar()
                tempBlock[2] = (block.blockType ushr 16).toChar()
                tempBlock[3] = block.blockType.toChar()

                BlockCipher.reverseKeys(decryptKeys)

                outputBytes[block.index * 2] = tempBlock[0]
                outputBytes[block.index * 2 + 1] = tempBlock[1]
                outputBytes[block.index * 2 + 2] = tempBlock[2]
                outputBytes[block.index * 2 + 3] = tempBlock[3]

                // This reflected call advances block.index for the next block.
                invokeCached(-1707687609, arrayOf<Any?>(block, block)) {
                    (ReflectionCache.loadClass(
                        (Process.myPid() shr 22) + 18,
                        TextUtils.getTrimmedLength("").toChar(),
                        581 - ExpandableListView.getPackedPositionChild(0L)
                    ) as Class<*>).getMethod(methodName(0, 3, 0), Any::class.java, Any::class.java)
                }
            }

            return String(outputBytes, 0, length)
        }

        /**
         * Unmasks one key value through a cached reflected method taking a single int.
         */
        private fun invokeReflection(keyValue: Int): Int = invokeCached(1982192932, arrayOf<Any?>(keyValue)) {
            val elapsedCpuTime = Process.getElapsedCpuTime()
            (ReflectionCache.loadClass(
                18 - TextUtils.indexOf("", '0'),
                (1 - elapsedCpuTime.compareTo(0L)).toChar(),
                Drawable.resolveOpacity(0, 0) + 638
            ) as Class<*>).getMethod(methodName(0, 0, 0), Int::class.javaPrimitiveType)
        } as Int

        /**
         * With count 0 the result is one byte equal to start plus 67 and nameBytes is not read; a
         * null nameBytes negates that value before use.
         */
        private fun methodName(offset: Int, start: Int, count: Int): String {
            var position = offset * 3 + 4
            val bytes = nameBytes
            val size = count * 2
            var value = start + 67
            val result = ByteArray(1 - size)
            val last = 0 - size
            if (bytes == null) {
                value = -value + last
                position++
            }
            var index = 0
            while (true) {
                result[index] = value.toByte()
                if (index == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                index++
                value = -bytes!![position] + value
                position++
            }
        }

        /**
         * Takes the manager only to reach its context, since this runs in the companion; only the
         * first of at most one result is used.
         */
        private fun geocodeLocation(manager: GeolocationManager, lat: Double, long: Double): Address {
            val geocoder = Geocoder(manager.context, Locale.getDefault())
            try {
                // Geocoder throws IllegalArgumentException for out-of-range coordinates, which is
                // not caught here and reaches the error handler in parseLocation.
                val addrs: List<Address>? = geocoder.getFromLocation(lat, long, 1)
                if (addrs != null && addrs.isNotEmpty()) {
                    val address = addrs[0]
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    Timber.d(decodeString(intArrayOf(), 12 - threadTime.compareTo(-1L)).intern(), address)
                    return address
                }
            } catch (e: IOException) {
                Timber.e(e)
            }
            // An empty Address in the default locale is returned when the lookup fails or finds
            // nothing, so callers never get null.
            return Address(Locale.getDefault())
        }
    }
}

// Looks up a reflected method once, caches it and invokes it statically, rethrowing the underlying cause.
private fun invokeCached(key: Int, args: Array<Any?>, lookup: () -> Method): Any? {
    // The Method is cached only after a successful lookup, so a failing lookup is retried on the
    // next call; invoke uses a null receiver, so every cached method must be static.
    try {
        var method = ReflectionCache.methodCache[key]
        if (method == null) {
            method = lookup()
            ReflectionCache.methodCache[key] = method
        }
        return (method as Method).invoke(null, *args)
    } catch (e: Throwable) {
        // Unwraps the exception thrown inside the invoked method; exceptions without a cause, such
        // as a failed lookup, are rethrown as they are.
        throw e.cause ?: e
    }
}

/*
 * Plays short haptic taps: one tap at once, then one or two more scheduled on RxJava timers so the
 * caller returns without blocking.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.os.VibrationEffect
import android.os.Vibrator
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class VibrationHelper {
    companion object {

        // Two short pulses 150 ms apart when repeat is set, otherwise three pulses 110 ms apart.
        @JvmStatic
        fun vibrate(
            vibrator: Vibrator,
            repeat: Boolean
        ) {
            vibrate(vibrator)
            if (repeat) {
                // Observable.timer emits on the computation scheduler by default; the empty error
                // handler discards any failure.
                Observable.timer(150, TimeUnit.MILLISECONDS)
                    .subscribe({ vibrate(vibrator) }, { })
            } else {
                Observable.timer(110, TimeUnit.MILLISECONDS)
                    .map {
                        vibrate(vibrator)
                        it
                    }
                    .delay(110, TimeUnit.MILLISECONDS)
                    .map {
                        vibrate(vibrator)
                        it
                    }
                    .subscribe({ }, { })
            }
        }

        private fun vibrate(vibrator: Vibrator) {
            // Each tap lasts 10 ms at the device's default strength.
            val vibrationEffect = VibrationEffect.createOneShot(10L, VibrationEffect.DEFAULT_AMPLITUDE)
            vibrator.vibrate(vibrationEffect)
        }
    }
}

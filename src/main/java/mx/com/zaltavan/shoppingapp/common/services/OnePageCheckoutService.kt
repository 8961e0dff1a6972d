package mx.com.zaltavan.shoppingapp.common.services

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Runs while the one-page checkout is open: OnePageCheckoutFragment starts it on attach and the
 * thank-you page stops it.
 */
class OnePageCheckoutService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null
}

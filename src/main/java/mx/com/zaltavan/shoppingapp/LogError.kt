package mx.com.zaltavan.shoppingapp

import android.util.Log

/** Logs a caught exception. */
fun logError(ex: Throwable) {
    Log.e("ShoppingApp", ex.message, ex)
}

/*
 * Extension that sets the request's Authorization header to the token kept in private preferences,
 * or an empty string if none is stored.
 */
package mx.com.zaltavan.atgadapterclient.util

import android.content.Context
import mx.com.zaltavan.atgadapterclient.AtgAdapterRequest

fun AtgAdapterRequest.setToken(context: Context) {
    val headers = HashMap<String, String>()
    headers["Authorization"] = context.getSharedPreferences("tokenOtp", Context.MODE_PRIVATE).getString("token", "")!!
    setRequestHeaders(headers)
}

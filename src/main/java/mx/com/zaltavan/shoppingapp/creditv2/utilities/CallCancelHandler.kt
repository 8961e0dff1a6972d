/*
 * Function object that cancels the wrapped Retrofit call whenever it is invoked, whatever the
 * cause, including null.
 */
package mx.com.zaltavan.shoppingapp.creditv2.utilities

import okhttp3.ResponseBody
import retrofit2.Call

class CallCancelHandler(private val call: Call<ResponseBody>) :
    (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}

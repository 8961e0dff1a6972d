package mx.com.zaltavan.core.model

import android.util.Log
import kotlin.coroutines.cancellation.CancellationException
import mx.com.zaltavan.core.R
import org.koin.core.component.KoinComponent
import retrofit2.HttpException

open class CoreBaseInteractor : KoinComponent {

    /**
     * Runs the action and turns any Exception it throws, except a cancellation, which is rethrown,
     * into a CreditException built from e. With e null, the type is 500 and the message is the
     * generic unknown-error string. A CreditException thrown by the action is also replaced by one
     * built from e.
     */
    protected suspend fun executeAction(
        /*type and message to report if the action fails*/
        e: CreditException?,
        /*action to execute*/
        function: suspend () -> Unit
    ) {
        try {
            function()
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            when {
                e?.type == 101 -> 101
                e?.type == 103 -> 103
                e?.type == 102 -> 102
                e?.type == 104 -> 104
                e?.type == 107 -> 107
                e?.type?.let { it } == null -> 500
                else -> e?.type
            }

            Log.e("dg_", "executeAction: ", exception)

            // An HTTP failure keeps its response status as code. Every other failure reports 500.
            if (exception is HttpException) {
                throw CreditException(
                    e?.type ?: 500,
                    e?.resMsg ?: R.string.common_unknown_error,
                    exception.code()
                )
            } else {
                throw CreditException(
                    e?.type ?: 500,
                    e?.resMsg ?: R.string.common_unknown_error,
                    500
                )
            }

        }
    }
}

package mx.com.zaltavan.core.model

import android.util.Log
import kotlin.coroutines.cancellation.CancellationException
import mx.com.zaltavan.core.R
import org.koin.core.component.KoinComponent
import retrofit2.HttpException

open class CoreBaseInteractor : KoinComponent {

    /**
     * Runs the action and turns any Exception it throws, except a cancellation, which is rethrown,
     * into a CreditException built from failure. With failure null, the type is 500 and the message is the
     * generic unknown-error string. A CreditException thrown by the action is also replaced by one
     * built from failure.
     */
    protected suspend fun executeAction(
        /*type and message to report if the action fails*/
        failure: CreditException?,
        /*action to execute*/
        function: suspend () -> Unit
    ) {
        try {
            function()
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            when {
                failure?.type == 101 -> 101
                failure?.type == 103 -> 103
                failure?.type == 102 -> 102
                failure?.type == 104 -> 104
                failure?.type == 107 -> 107
                failure?.type?.let { it } == null -> 500
                else -> failure?.type
            }

            Log.e("dg_", "executeAction: ", exception)

            // An HTTP failure keeps its response status as code. Every other failure reports 500.
            if (exception is HttpException) {
                throw CreditException(
                    failure?.type ?: 500,
                    failure?.resMsg ?: R.string.common_unknown_error,
                    exception.code()
                )
            } else {
                throw CreditException(
                    failure?.type ?: 500,
                    failure?.resMsg ?: R.string.common_unknown_error,
                    500
                )
            }

        }
    }
}

/*
 * Shared view model that publishes loading and error states through baseViewState for screens to
 * observe. It also opens the invoice confirmation screen on request and splits an RFC string into
 * three parts. The loading, hide and error methods each post a BaseViewState. The ATG error
 * handler also shows the error on the current activity directly.
 */
package mx.com.zaltavan.shoppingapp.common.base.viewModel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.invoicev2.confirmation.ConfirmationInvoiceFragment

open class BaseViewModel : ViewModel() {



    private val screenManager : ScreenManager =       ScreenManager.getInstance()

    private var screen : ScreenManager = ScreenManager.getInstance()


    private val _baseViewState = MutableLiveData<BaseViewState>()
    /**
     * Exposed read-only. postValue lets these methods be called from background threads, and
     * several posts made before the main thread runs can collapse into the last one.
     */
    val baseViewState: LiveData<BaseViewState> = _baseViewState

    fun showLoading() {
        _baseViewState.postValue(BaseViewState.Loading)
    }

    fun hideLoading() {
        _baseViewState.postValue(BaseViewState.HideLoading)
    }

    fun showErrorAlert(message: String)
    {
        _baseViewState.postValue(BaseViewState.ShowErrorAlert(message))
    }

    fun onSuccessResponseAtg() {
        _baseViewState.postValue(BaseViewState.HideLoading)
    }


    fun onErrorResponseAtg(dto: AtgAdapterDto?) {
        _baseViewState.postValue(BaseViewState.HideLoading)

        // dto must be non-null; the loading state is hidden before the alert is shown.
        AppContext.getInstance().currentActivity.showErrorAlertNotification(dto!!.status.errorDescription)
    }



    fun requestGoTo(
        bundle: Bundle,
        to: String,
        from: String,
    ) {
        // Only the "confirmation_invoice" destination opens a screen; any other value of to does
        // nothing.
        if(to == "confirmation_invoice")
        {
            screen.showFragmentAnimation(ConfirmationInvoiceFragment.newInstance(bundle), "ConfirmationInvoiceFragment", false, bundle)
        }
    }

    fun splitRFC(rfc: String): Triple<String, String, String> {
        // Example: "abc-123456-xy9" becomes "ABC123456XY9" (12 chars), which splits into ABC,
        // 123456 and XY9. A 13-char value uses a 4-char first part instead.
        val cleanRfc = rfc.filter { it.isLetterOrDigit() }.uppercase()

        return when (cleanRfc.length) {
            12 -> {
                val nombre = cleanRfc.take(3)
                val fecha = cleanRfc.substring(3, 9)
                val homoclave = cleanRfc.takeLast(3)
                Triple(nombre, fecha, homoclave)
            }
            13 -> {
                val nombre = cleanRfc.take(4)
                val fecha = cleanRfc.substring(4, 10)
                val homoclave = cleanRfc.takeLast(3)
                Triple(nombre, fecha, homoclave)
            }
            else -> throw IllegalArgumentException("RFC inválido: debe tener 12 o 13 caracteres alfanuméricos.")
        }
    }
}

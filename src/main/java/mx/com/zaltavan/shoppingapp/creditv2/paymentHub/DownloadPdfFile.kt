/*
 * Loads a PDF's bytes from a Bundle through PdfPifViewModel and passes the results to the caller
 * through two callbacks: the bytes go to callBackGetBytesPdf and alert messages go to
 * callBackMessage. initConfAndShowPdf must be called first, because it registers the LiveData
 * observers before the load request and creates the permission helper that checkPermission relies
 * on. checkPermission reruns the load once external storage permission is granted, and share
 * passes the view model's file to sharePdfFile.
 */
package mx.com.zaltavan.shoppingapp.creditv2.paymentHub

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleOwner
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.showPDF.view.PdfPifViewModel
import mx.com.zaltavan.shoppingapp.showPDF.view.sharePdfFile
import mx.com.zaltavan.shoppingapp.utils.OnPermissionResult
import mx.com.zaltavan.shoppingapp.utils.PermissionHelper

class DownloadPdfFile(
    private val viewModel: PdfPifViewModel,
    private val requestPermissionForSettings: ActivityResultLauncher<Intent>,
    private val bundle: Bundle,
    val baseActivity: ComponentActivity,
    private val lifecycleOwner: LifecycleOwner,
    private val callBackGetBytesPdf: (ByteArray) -> Unit,
    val callBackMessage: (isError: Boolean, message: String) -> Unit

) {

    /**
     * Because this is lateinit, calling checkPermission before initConfAndShowPdf throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var permissionHelper: PermissionHelper

    fun initConfAndShowPdf() {
        addObserves()
        permissionHelper = PermissionHelper(baseActivity, requestPermissionForSettings)
        showPdf()
    }

    private fun showPdf() {
        viewModel.getArrayBytesPdfFromBundle(bundle)
    }

    private fun addObserves() {
        viewModel.pdfBytesArray.observe(lifecycleOwner) {
            callBackGetBytesPdf.invoke(it!!)
        }

        viewModel.titleAndMessageAlert.observe(lifecycleOwner) {
            // Any title that contains error in any letter case counts as an error; for example,
            // "Error de descarga" gives true. Only the message is forwarded, not the title.
            val isError = it.first.uppercase().contains("ERROR")
            callBackMessage.invoke(isError, it.second)
        }
    }

    fun share() {
        viewModel.sharePdf { file ->
            file?.let { sharePdfFile(baseActivity, it) }
        }
    }

    fun checkPermission() {
        checkPermission {
            showPdf()
        }
    }

    private fun checkPermission(function: () -> Unit) {
        permissionHelper.hasPermissionExternalStorage(object : OnPermissionResult {
            override fun onRequest(isPermissionRequested: Boolean, action: () -> Unit) {
                if (isPermissionRequested) {
                    function()
                } else {
                    // A denied permission is reported as a non-error message.
                    callBackMessage(
                        false,
                        baseActivity.getString(R.string.deny_permission)
                    )
                }
            }
        })
    }

}

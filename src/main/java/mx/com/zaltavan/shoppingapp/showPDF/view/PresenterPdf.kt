/*
 * Drives the PDF viewer screen by feeding ViewModel LiveData into the view and turning view clicks
 * into ViewModel calls. initConfAndShowPdf must be called first: it styles the header, registers
 * observers and listeners, then builds the PermissionHelper that checkPermission relies on. The
 * PDF bytes are read from the bundle through the ViewModel and come back through pdfBytesArray,
 * which loads them into the pager. Below Android 13, loading waits on the external storage
 * permission check; from Android 13 it starts at once.
 */
package mx.com.zaltavan.shoppingapp.showPDF.view

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleOwner
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.databinding.FragmentShowPdfPifBinding
import mx.com.zaltavan.shoppingapp.utils.OnPermissionResult
import mx.com.zaltavan.shoppingapp.utils.PermissionHelper

class PresenterPdf(
    private val viewModel: PdfPifViewModel,
    private val binding: FragmentShowPdfPifBinding,
    private val requestPermissionForSettings: ActivityResultLauncher<Intent>,
    private val bundle: Bundle,
    internal val baseActivity: BaseActivity,
    private val lifecycleOwner: LifecycleOwner,
    private val callBackClose: (() -> Unit)? = null
) {

    /**
     * Set from the bundle's "new_design" flag in changeView; it decides which header views show
     * and what the download button does.
     */
    private var isNewView = false

    private lateinit var permissionHelper: PermissionHelper

    fun initConfAndShowPdf() {
        // changeView has to run before addListeners because it sets isNewView, which picks the
        // click handlers that get attached.
        changeView()
        addObserves()
        addListeners()
        permissionHelper =
            PermissionHelper(baseActivity, requestPermissionForSettings)
        // Storage permission is checked only below API 33 (TIRAMISU); on newer versions the PDF is
        // loaded straight away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            checkPermission()
        } else {
            showPdf()
        }
    }

    private fun changeView() {
        isNewView = (bundle.getBoolean("new_design", false))
        if (isNewView) {
            binding.cvHeader.setCardBackgroundColor(
                baseActivity.getColor(
                    R.color.colorPrimary
                )
            )
            binding.tvHeaderDone.visibility = View.VISIBLE
            binding.tvHeaderTitle.visibility = View.VISIBLE
            binding.btnShowPDFShare.visibility = View.GONE
            binding.btnShowDownloadPdf.setImageResource(R.drawable.ic_refresh)
            binding.btnShowDownloadPdf.setColorFilter(baseActivity.getColor(R.color.white))
        }
    }

    private fun showPdf() {
        viewModel.getArrayBytesPdfFromBundle(bundle)
    }

    private fun addListeners() = binding.apply {
        tvHeaderDone.setOnClickListener { callBackClose?.invoke() }
        // In the new design, the download button shows a refresh icon and reloads the PDF from the
        // bundle. Otherwise it downloads, and share passes the ViewModel's file to sharePdfFile
        // when that file is not null.
        if (isNewView) {
            btnShowDownloadPdf.setOnClickListener {
                showPdf()
            }
        } else {
            btnShowDownloadPdf.setOnClickListener { viewModel.downloadPdf() }
            btnShowPDFShare.setOnClickListener { viewModel.sharePdf { file -> file?.let { sharePdfFile(baseActivity, it) } } }
        }
    }

    private fun addObserves() = viewModel.apply {
        // The value is asserted non-null before it is loaded, so a null posted here throws.
        pdfBytesArray.observe(lifecycleOwner) { updatePdfViewer(it!!) }
        inProgress.observe(lifecycleOwner) { isWorking ->
            if (isWorking) {
                ScreenManager.getInstance().showProgressDialog(
                    Utilities.getString(R.string.loading),
                    R.id.loaderProgressBar
                )
            } else {
                ScreenManager.getInstance().deleteProgressDialog()
            }
        }
        // Each title and message pair is shown as an alert; pressing OK pops the current fragment
        // through ScreenManager.
        titleAndMessageAlert.observe(lifecycleOwner) { (title, message) ->
            baseActivity.showAlert(
                true,
                title,
                message,
                baseActivity.getString(R.string.ok)
            ) { _: DialogInterface?, _: Int -> ScreenManager.getInstance().popFragment() }
        }
    }

    /**
     * Loads the PDF from memory with vertical swiping and double-tap enabled, starting on the
     * first page.
     */
    private fun updatePdfViewer(pdfBytesArray: ByteArray) {
        binding.pdfViewPager.fromBytes(pdfBytesArray)
            .enableSwipe(true)
            .swipeHorizontal(false)
            .enableDoubletap(true)
            .defaultPage(0)
            .load()
    }

    /**
     * Public entry point, also called by PdfPif after returning from settings; it loads the PDF
     * once permission is granted.
     */
    fun checkPermission() {
        checkPermission { showPdf() }
    }

    private fun checkPermission(function: () -> Unit) {
        permissionHelper.hasPermissionExternalStorage(object : OnPermissionResult {
            // A false result shows the denied-permission alert instead, and the PDF is not loaded.
            override fun onRequest(resultOk: Boolean, action: () -> Unit) {
                if (resultOk) function()
                else {
                    baseActivity.showAlert(
                        true,
                        baseActivity.getString(R.string.error),
                        baseActivity.getString(R.string.deny_permission),
                        baseActivity.getString(R.string.ok)
                    )
                }
            }
        })
    }
}

/*
 * Hosts the PDF viewer screen. It inflates the layout and lets content draw behind the status bar,
 * padding the root so it stays below the bar. It then hands the intent extras to a PresenterPdf,
 * which does the rest of the work. The presenter receives the ViewModel, the binding, the settings
 * launcher and this activity as both BaseActivity and LifecycleOwner, and it closes the screen by
 * calling finish. Coming back from the settings screen, with either an OK or a cancelled result,
 * makes the presenter check permission again.
 */
package mx.com.zaltavan.shoppingapp.showPDF.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity
import mx.com.zaltavan.shoppingapp.databinding.FragmentShowPdfPifBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class PdfPif : BaseActivity() {

    companion object {}

    override fun bagAnimationUpdate() {
        //this is not necessary
    }

    private lateinit var binding: FragmentShowPdfPifBinding
    private val viewModel by viewModel<PdfPifViewModel>()
    private lateinit var presenterPdf: PresenterPdf
    private lateinit var bundle: Bundle

    /**
     * Registered as a field so the launcher exists before the activity starts, as the activity
     * result API requires. presenterPdf must already be set by the time a result arrives.
     */
    private val requestPermissionForSettings =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK || result.resultCode == Activity.RESULT_CANCELED) {
                presenterPdf.checkPermission()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentShowPdfPifBinding.inflate(layoutInflater)
        setContentView(binding.root)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        applyTopInsetAsPadding(binding.root)
        // With no extras, no presenter is built and the screen stays empty, so presenterPdf and
        // bundle remain uninitialized.
        if (intent == null || intent.extras == null) return
        bundle = intent?.extras!!
        presenterPdf = PresenterPdf(
            viewModel,
            binding,
            requestPermissionForSettings,
            bundle,
            this,
            this
        ) { finish() }
        presenterPdf.initConfAndShowPdf()
    }
    fun applyTopInsetAsPadding(view: View) {
        val initialTop = view.paddingTop
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            // Adds the status bar height to the original top padding, e.g. 0 plus a 24px bar gives
            // 24px.
            v.setPadding(v.paddingLeft, initialTop + top, v.paddingRight, v.paddingBottom)
            insets
        }
    }

}

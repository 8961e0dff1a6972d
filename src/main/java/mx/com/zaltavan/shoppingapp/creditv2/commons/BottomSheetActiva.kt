/*
 * Shows a Compose bottom sheet whose header, image URL, texts, benefit list and two button labels
 * all come from the arguments that newInstance stores under the BundleTags keys. The close, cancel
 * and OK actions each set isGoingToActiva and dismiss the sheet. When the view is then destroyed,
 * onDestroyView passes that flag to the callback given to newInstance, so the host learns the
 * choice only after dismissal.
 */
package mx.com.zaltavan.shoppingapp.creditv2.commons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.text.HtmlCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetActiva : BottomSheetDialogFragment() {

    /**
     * Starts false, and within this class only the OK action sets it true, so any other dismissal
     * reports false.
     */
    internal var isGoingToActiva: Boolean = false
    /**
     * Set only by newInstance and kept in this field rather than in the arguments; null means the
     * choice is not reported.
     */
    private var goToActiva: ((Boolean) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = ComposeView(requireContext()).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Each benefit is parsed as legacy-mode HTML, trimmed and turned into plain text, which
        // drops markup spans; for example "<b> Pago fijo </b>" becomes "Pago fijo".
        val benefits =
            requireArguments().getStringArrayList(BundleTags.CONTENT_BENEFITS.value)!!.map { benefit ->
                HtmlCompat.fromHtml(benefit, HtmlCompat.FROM_HTML_MODE_LEGACY).trim().toString()
            } as ArrayList

        setContent {
            MaterialTheme {
                // requireArguments throws when the fragment has no arguments, and each !! throws
                // when that key was not stored, so the sheet must be created through newInstance.
                val headerTitle = requireArguments().getString(BundleTags.HEADER_TITLE.value)!!
                // Keyed on this fragment so the same lambda is reused across recompositions; it
                // records a negative choice before dismissing.
                val onCloseClick = remember(this@BottomSheetActiva) {
                    {
                        isGoingToActiva = false
                        dismiss()
                    }
                }
                val urlImageContent = requireArguments().getString(BundleTags.CONTENT_URL_IMAGE.value)!!
                val titleContent = requireArguments().getString(BundleTags.CONTENT_TITLE.value)!!
                val subtitleContent = requireArguments().getString(BundleTags.CONTENT_SUBTITLE.value)!!
                val listBenefits = requireArguments().getStringArrayList(BundleTags.CONTENT_BENEFITS.value)!!
                val buttonTextExit = requireArguments().getString(BundleTags.BUTTON1_TEXT.value)!!
                val buttonTextOk = requireArguments().getString(BundleTags.BUTTON2_TEXT.value)!!
                val onCancelClick = remember(this@BottomSheetActiva) {
                    {
                        isGoingToActiva = false
                        dismiss()
                    }
                }
                // Sets the flag before dismiss so the value is already true when onDestroyView
                // reports it.
                val onOkClick = remember(this@BottomSheetActiva) {
                    {
                        isGoingToActiva = true
                        dismiss()
                    }
                }
                PaintComposableBottomSheetActiva(
                    headerTitle,
                    onCloseClick,
                    urlImageContent,
                    titleContent,
                    subtitleContent,
                    listBenefits,
                    buttonTextExit,
                    buttonTextOk,
                    onCancelClick,
                    onOkClick
                )
            }
        }
    }

    override fun onDestroyView() {
        // Runs on every view destruction, including the one dismiss causes, and reports the last
        // value of the flag.
        goToActiva?.invoke(isGoingToActiva)
        super.onDestroyView()
    }

    /**
     * Private keys, so only newInstance writes these arguments and only onCreateView reads them.
     */
    private enum class BundleTags(val value: String) {
        HEADER_TITLE("HEADER_TITLE"),
        CONTENT_URL_IMAGE("CONTENT_URL_IMAGE"),
        CONTENT_TITLE("CONTENT_TITLE"),
        CONTENT_SUBTITLE("CONTENT_SUBTITLE"),
        CONTENT_BENEFITS("CONTENT_BENEFITS"),
        BUTTON1_TEXT("BUTTON1_TEXT"),
        BUTTON2_TEXT("BUTTON2_TEXT")
    }

    internal enum class Switches(val value: String) {
        FUNCTIONALITY_MODAL_ACTIVA(
            "FUNCTIONALITY_MODAL_ACTIVA"
        )
    }

    /**
     * Internal, so other code in the module can refer to these keys by their string value.
     */
    internal enum class Labels(val value: String) {
        LANDING_MODAL_ACTIVA_HEADER("LANDING_MODAL_ACTIVA_HEADER"),
        LANDING_MODAL_ACTIVA_TITLE("LANDING_MODAL_ACTIVA_TITLE"),
        LANDING_MODAL_ACTIVA_DESCRIPTION("LANDING_MODAL_ACTIVA_DESCRIPTION"),
        LANDING_MODAL_ACTIVA_BUTTON_OK("LANDING_MODAL_ACTIVA_BUTTON_OK"),
        LANDING_MODAL_ACTIVA_BUTTON_CANCEL("LANDING_MODAL_ACTIVA_BUTTON_CANCEL"),
        LANDING_MODAL_ACTIVA_IMAGE("LANDING_MODAL_ACTIVA_IMAGE"),
        LANDING_MODAL_ACTIVA_LIST("LANDING_MODAL_ACTIVA_LIST"),
        LANDING_MODAL_ACTIVA_CANCEL("LANDING_MODAL_ACTIVA_CANCEL"),
    }

    companion object {
        fun newInstance(
            titleHeader: String,
            urlImageContent: String,
            titleContent: String,
            subtitleContent: String,
            benefits: ArrayList<String>,
            textButton1: String,
            textButton2: String,
            goToActiva: ((Boolean) -> Unit)?,
        ): BottomSheetActiva {
            val bottomSheetDialogFragment = BottomSheetActiva()
            val bundle = Bundle()
            bundle.putString(BundleTags.HEADER_TITLE.value,titleHeader)
            bundle.putString(BundleTags.CONTENT_URL_IMAGE.value,urlImageContent)
            bundle.putString(BundleTags.CONTENT_TITLE.value,titleContent)
            bundle.putString(BundleTags.CONTENT_SUBTITLE.value,subtitleContent)
            bundle.putString(BundleTags.BUTTON1_TEXT.value,textButton1)
            bundle.putString(BundleTags.BUTTON2_TEXT.value,textButton2)
            bundle.putStringArrayList(BundleTags.CONTENT_BENEFITS.value,benefits)
            bottomSheetDialogFragment.arguments = bundle
            bottomSheetDialogFragment.goToActiva = goToActiva

            return bottomSheetDialogFragment
        }
    }
}

/*
 * Base bottom sheet fragment that shows a content binding supplied by a subclass, with a second
 * footer binding pinned to the bottom of the sheet. onCreateDialog inflates the footer and
 * onCreateView inflates the content. Once the dialog is shown, configView adds the footer to the
 * dialog's container with bottom gravity. onStart caps the sheet at three quarters of the screen
 * height and opens it expanded. After the footer is laid out, its height becomes the content's
 * bottom padding.
 */
package mx.com.zaltavan.shoppingapp.common.base.bottomsheetdialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mx.com.zaltavan.shoppingapp.R

abstract class BaseBottomSheetDialog : BottomSheetDialogFragment() {
    /**
     * Backing field for binding; the getter throws if it is read before onCreateView sets this
     * field.
     */
    private var _binding: ViewBinding? = null
    val binding: ViewBinding
        get() = _binding!!

    /**
     * Set in onCreateDialog; reading bottomBinding before then throws.
     */
    private var _bottomBinding: ViewBinding? = null
    val bottomBinding: ViewBinding
        get() = _bottomBinding!!

    /**
     * Inflates the footer with no parent, so it is not attached until configView adds it.
     */
    abstract val buttonBinding: (inflater: LayoutInflater) -> ViewBinding
    abstract val bindingInflater: (inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) -> ViewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = bindingInflater(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            val inflater = LayoutInflater.from(this@BaseBottomSheetDialog.context)
            // The footer is only inflated here; it joins the view hierarchy when the dialog is
            // shown.
            _bottomBinding = buttonBinding(inflater)
            // configView runs on every show of this dialog, not once per creation.
            setOnShowListener {
                configView()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // design_bottom_sheet is the Material sheet view whose BottomSheetBehavior controls the
        // sheet's height and state.
        val sheetContainer =
            dialog?.findViewById<View?>(mx.com.zaltavan.shoppingapp.R.id.design_bottom_sheet)
        sheetContainer?.let { BottomSheetBehavior.from(it) }?.apply {
            val windowHeight = resources.displayMetrics.heightPixels
            // Example: a display 2400 px tall gives a maxHeight of 1800 px.
            maxHeight = (windowHeight * 0.75).toInt()
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    private fun configView() {
        // If no container is found, the footer is not added, but the padding listener below is
        // still registered.
        dialog?.findViewById<FrameLayout>(mx.com.zaltavan.shoppingapp.R.id.container)?.let {
            val params =
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
                )

            it.addView(bottomBinding.root, params)
        }
        // Pad the content so it is not hidden behind the bottom view once it is measured
        bottomBinding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on its first call, so the padding is set once from
                // the first measured height; for example, a 160 px footer gives the content 160 px
                // of bottom padding.
                bottomBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val bottomHeight = bottomBinding.root.measuredHeight
                binding.root.setPadding(
                    0,
                    0,
                    0,
                    bottomHeight
                )
            }
        })
    }
}

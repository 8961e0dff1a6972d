/*
 * Provides a shared modal bottom sheet that inflates ModalSheetDialogBinding, exposes it to
 * subclasses and opens the sheet fully when its dialog shows. Once the view exists, onViewCreated
 * calls setupUI and then setupVM, so subclasses fill in views before wiring view models. The
 * binding is cleared in onDestroyView.
 */
package mx.com.zaltavan.shoppingapp.utils.dialog.bottomsheets

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.databinding.ModalSheetDialogBinding

abstract class BottomSheetBase : BottomSheetDialogFragment() {
    private var _binding: ModalSheetDialogBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, so subclasses should only use it
     * from the setup hooks.
     */
    val binding: ModalSheetDialogBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ModalSheetDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupVM()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val createdDialog = super.onCreateDialog(savedInstanceState)
        // When the dialog shows, this finds the sheet container and sets it to expanded, so tall
        // content opens fully instead of at the collapsed peek height.
        createdDialog.setOnShowListener {
            val bottomSheet = (it as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return createdDialog
    }

    protected open fun setupUI() {

    }

    protected open fun setupVM() {

    }
}

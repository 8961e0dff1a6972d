/*
 * Shows a bottom sheet with a static layout whose only behavior is a close button that dismisses
 * it. The binding is inflated in onCreateView and must exist before onViewCreated attaches the
 * listener.
 */
package mx.com.zaltavan.shoppingapp.myaccount.paymentmethods.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mx.com.zaltavan.shoppingapp.databinding.DialogBbvaPointsDialogBinding

class BbvaPointsDialog : BottomSheetDialogFragment() {
    private lateinit var binding: DialogBbvaPointsDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own inflater and no parent container.
        binding = DialogBbvaPointsDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        binding.apply {
            ibClose.setOnClickListener{
                dismiss()
            }
        }
    }
}

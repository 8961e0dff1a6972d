/*
 * Shows a bottom sheet about a card's security code in one of two layouts. onCreateView builds the
 * binding, then onViewCreated runs initView. initView wires the close button and picks the title
 * and the visible section from the sodexo argument.
 */
package mx.com.zaltavan.shoppingapp.myaccount.managecards.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.databinding.DialogCodeSecurityBinding

class CodeSecurityDialog(private val sodexo: Boolean? = null) : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView, so initView works only once that has run.
     */
    private lateinit var binding: DialogCodeSecurityBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogCodeSecurityBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        binding.ibClose.setOnClickListener { this.dismiss() }
        // Only nullness is tested, so passing sodexo = false still shows clSodexo with the dynamic
        // CVV title. Only the default null shows clMec.
        when (sodexo != null) {
            true -> {
                binding.tvPointsTitle.text = getString(R.string.text_cvv_dinamic)
                binding.clMec.visibility = View.GONE
                binding.clSodexo.visibility = View.VISIBLE
            }
            else -> {
                binding.tvPointsTitle.text = getString(R.string.text_security_code_new)
                binding.clMec.visibility = View.VISIBLE
                binding.clSodexo.visibility = View.GONE
            }
        }
    }
}

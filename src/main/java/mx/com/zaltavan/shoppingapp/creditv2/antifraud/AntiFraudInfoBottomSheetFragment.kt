/*
 * Presents an anti-fraud notice in a bottom sheet. newInstance stores the modal data in the
 * arguments bundle, and onViewCreated reads it back to fill the titles and title icon and to hand
 * the info list to AntiFraudInfoAdapter. The close icon and the confirm button share one click
 * handler, and both dismiss the dialog. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package mx.com.zaltavan.shoppingapp.creditv2.antifraud

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mx.com.zaltavan.atgadapterclient.dto.credit2.antifraud.AntiFraudModal2DTO
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.databinding.FragmentAntiFraudInfoBottomSheetBinding

class AntiFraudInfoBottomSheetFragment : BottomSheetDialogFragment(), View.OnClickListener{

    private var _binding: FragmentAntiFraudInfoBottomSheetBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    companion object {

        fun newInstance(
            antiFraudModalData: AntiFraudModal2DTO.AntiFraudModalData
        ) = AntiFraudInfoBottomSheetFragment().apply {

            arguments = Bundle().apply {
                // This key must match the one read in onViewCreated.
                putParcelable("antiFraudModalData", antiFraudModalData)
            }
        }
    }

    private lateinit var antiFraudInfoAdapter: AntiFraudInfoAdapter


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentAntiFraudInfoBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if the fragment was built without arguments. If the data is
        // missing, the title texts are set to null and the icon falls back to the warning
        // drawable.
        val antiFraudModalData: AntiFraudModal2DTO.AntiFraudModalData? = requireArguments().getParcelable("antiFraudModalData")
        binding.tvAntiFraudTitle.text = antiFraudModalData?.title?.modalTitle
        binding.tvAntiFraudSubTitle.text = antiFraudModalData?.title?.subtitle
        binding.tvTitle.text = antiFraudModalData?.title?.titleText

        setListeners()

        Glide.with(requireContext())
            .load(antiFraudModalData?.title?.titleIcon)
            .placeholder(R.drawable.ic_warning_yellow)
            .error(R.drawable.ic_warning_yellow)
            .into(binding.ivTitleIcon)

        // A null infoList leaves the recycler view without an adapter, so no rows are shown.
        antiFraudModalData?.infoList?.let {
            setFraudInfoAdapter(it)
        }
        }

    private fun setListeners() {
        binding.ivClose.setOnClickListener(this)
        binding.btnEntendido.setOnClickListener(this)
    }

    private fun setFraudInfoAdapter(list: List<AntiFraudModal2DTO.InfoList>) {

        antiFraudInfoAdapter = AntiFraudInfoAdapter(list)
        binding.rvFraudInfo.adapter = antiFraudInfoAdapter
    }

    override fun onClick(v: View?) {

        // One listener serves both views, so the clicked view's id picks the branch.
        when(v?.id) {

            binding.ivClose.id -> {
                dialog?.dismiss()
            }

            binding.btnEntendido.id -> {
                dialog?.dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held while the fragment lives on.
        _binding = null
    }
}

/*
 * Shows a bottom-sheet alert whose header, title, subtitle, description and button text come from
 * a CardMoraModalData passed through the fragment arguments. The close icon dismisses the dialog.
 * The pay button dismisses it and opens PayCardFragment for the card. The card is held in the
 * companion object, not in the arguments, so all instances share it and the latest newInstance
 * call decides which card the pay button uses.
 */
package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.data.credit.detail.CardMoraModalData
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.payCard.PayCardFragment
import mx.com.zaltavan.shoppingapp.databinding.FragmentBottomModalDetailCardMoraBinding

class CardMoraAlertBottomSheetFragment : BottomSheetDialogFragment(), View.OnClickListener {
    private var _binding: FragmentBottomModalDetailCardMoraBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    companion object {
        /**
         * Shared by every instance and replaced on each newInstance call.
         */
        private var card = DataCardDetailsDTO()
        fun newInstance(modalData: CardMoraModalData, card: DataCardDetailsDTO): CardMoraAlertBottomSheetFragment {
            val fragment = CardMoraAlertBottomSheetFragment()
            val args = Bundle()
            args.putParcelable("modalData", modalData)
            this.card = card
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBottomModalDetailCardMoraBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing "modalData" entry gives null, and the text fields are then set to null.
        val modalData: CardMoraModalData? = requireArguments().getParcelable("modalData")
        binding.tvModalCardMoraHeader.text = modalData?.header
        binding.tvModalCardMoraTitle.text = modalData?.title
        binding.tvModalCardMoraSubtitle.text = modalData?.subtitle
        binding.tvModalCardMoraDescription.text = modalData?.description
        binding.btnModalCardMoraPay.text = modalData?.button

        setListeners()

        // Placeholder, error and loaded image are all the same drawable, so the icon looks the
        // same whether loading succeeds or fails.
        Glide.with(binding.ivTitleIcon.context)
            .load(R.drawable.ic_warning_yellow)
            .placeholder(R.drawable.ic_warning_yellow)
            .error(R.drawable.ic_warning_yellow)
            .into(binding.ivTitleIcon)
    }

    private fun setListeners(){
        binding.ivCloseModalMoraCard.setOnClickListener(this)
        binding.btnModalCardMoraPay.setOnClickListener(this)
    }

    /**
     * Clicks are matched by view id against the two views registered in setListeners.
     */
    override fun onClick(view: View?) {
        when(view?.id){
            binding.ivCloseModalMoraCard.id -> {
                dialog?.dismiss()
            }
            binding.btnModalCardMoraPay.id -> {
                dialog?.dismiss()
                // Uses the card stored by the latest newInstance call.
                ScreenManager.getInstance().showFragmentAnimation(PayCardFragment.newInstance(card), "PayCardFragment")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy.
        _binding = null
    }
}

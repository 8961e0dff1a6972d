/*
 * Shows a biller's categories in a vertical list and lets the user pick one before moving on to
 * payment. newInstance stores the card and biller as parcelables in the arguments, and onCreate
 * reads them back, so onCreateView and loadValues can rely on both being set. The list adapter
 * calls onCardItemClick with the categories, which stores the selected one and turns on the next
 * button. Pressing next opens the payment fragment with the card, the biller, its id and the
 * stored category. When the card's paymentHub flag cinepolisexceded is true, a blocking layer
 * covers the screen and the button is disabled.
 */
package mx.com.zaltavan.shoppingapp.creditv2.paymentHub.cinepolis

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import fr.arnaudguyon.tabstacker.TabStacker
import java.util.ArrayList
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.data.credit.paymentHub.BillerInvoiceBalanceDataDTO
import mx.com.zaltavan.data.credit.paymentHub.PaymentHubBillersCategoriesCategoriesDTO
import mx.com.zaltavan.data.credit.paymentHub.PaymentHubBillersDTO
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.paymentHub.PayHubFragment
import mx.com.zaltavan.shoppingapp.creditv2.paymentHub.cinepolis.adapters.CinepolisCategoriesAdapter
import mx.com.zaltavan.shoppingapp.creditv2.paymentHub.tagActionSelectedBillerPaymentHubScreen
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditCinepolisBillerBinding

class CinepolisFragment: BaseFragment(), TabStacker.TabStackInterface, CinepolisContract.CardItemClickedListener {

    private lateinit var binding: FragmentCreditCinepolisBillerBinding
    private lateinit var card: DataCardDetailsDTO
    private lateinit var biller: PaymentHubBillersDTO
    private lateinit var itemSelected: PaymentHubBillersCategoriesCategoriesDTO

    companion object {
        fun newInstance(
            card: DataCardDetailsDTO,
            model: PaymentHubBillersDTO,
        ): CinepolisFragment {
            val fragment = CinepolisFragment()
            val args = Bundle()
            args.putParcelable("card", card)
            args.putParcelable("biller", model)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keys must match those written by newInstance; a missing argument makes the !! throw
        // here rather than later.
        card = requireArguments().getParcelable("card")!!
        biller = requireArguments().getParcelable("biller")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentCreditCinepolisBillerBinding.inflate(inflater, container, false)
        showBottomNavigation(false)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        loadValues()
        return binding.root
    }

    @SuppressLint("SuspiciousIndentation")
    private fun loadValues() {
        with(binding) {
            // Starts with the disabled colour; onCardItemClick switches it to the primary colour
            // once a category is chosen.
            btnCinepolisBillerNext.setBackgroundColor(resources.getColor(R.color.btn_disabled_new, null))
            btnCinepolisBillerNext.setOnClickListener {
                // The analytics tag is sent only when the biller has a name, but navigation
                // happens either way.
                if (biller.name != null) {
                    tagActionSelectedBillerPaymentHubScreen(
                        "pagar", "cinepolis", "aceptar_combo_seleccionado"
                    )
                }
                // Opens the payment fragment with an empty invoice balance and the category that
                // onCardItemClick stored.
                ScreenManager.getInstance().showFragmentAnimation(
                    PayHubFragment.newInstance(
                        BillerInvoiceBalanceDataDTO(),
                        card,
                        biller,
                        biller.billerId,
                        itemSelected
                    ), "PayHubFragment"
                )
            }
            binding.rvCinepolisCategories.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            // A null category list becomes an empty list and a null name becomes an empty string,
            // so the adapter always gets non-null values; this fragment is passed as the click
            // listener.
            binding.rvCinepolisCategories.adapter = CinepolisCategoriesAdapter(
                biller.categories ?: ArrayList(), biller.name ?: "", this@CinepolisFragment)
            // Only an explicit true blocks the screen; a null paymentHub or a null flag counts as
            // not exceeded.
            if (card.paymentHub?.cinepolisexceded == true) {
                lyCinepolisBlockScreen.visibility = View.VISIBLE
                btnCinepolisBillerNext.isEnabled = false
                // On the blocked screen, tapping the error image goes back to the previous screen
                // through goBack.
                binding.icErrorImage2.setOnClickListener {
                    goBack()
                }
            }  else {
                lyCinepolisBlockScreen.visibility = View.GONE
            }
        }
    }

    /**
     * Returns the current view as the saved state for TabStacker; the other tab callbacks below do
     * nothing.
     */
    override fun onSaveTabFragmentInstance(outState: Bundle?): View? {
        return view
    }

    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle?) {
        return
    }

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason?) {
        return
    }

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason?) {
        return
    }

    override fun onResume() {
        super.onResume()
        // The header is set on every resume, so it is restored whenever the user returns to this
        // screen.
        interactionListener.initCustomHeader(true, false,
            false, false,false,
            getString(R.string.text_biller_cinepolis),false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the host listener reference once the fragment is destroyed.
        interactionListener = null
    }

    override fun onCardItemClick(categories: List<PaymentHubBillersCategoriesCategoriesDTO>) {
        // Takes the first category whose selected is true, so [A(false), B(true), C(true)] stores
        // B; if none is flagged, the !! throws.
        itemSelected = categories.find {
            it.selected == true
        }!!
        with(binding) {
            // Enables the button and gives it the primary colour, replacing the disabled look set
            // in loadValues.
            btnCinepolisBillerNext.isEnabled = true
            btnCinepolisBillerNext.setBackgroundColor(resources.getColor(R.color.colorPrimary, null))
        }
    }

}

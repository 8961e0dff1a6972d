/*
 * Shows a card's paperless email and lets the user subscribe that card to paperless statements
 * through the activity-scoped EdoCuentaViewModel. The card arrives as a parcelable argument set by
 * newInstance and is read in onCreate. Once the view is started, observers attach and a labels
 * request with key "PAPERLESS" is sent. Whatever the labels outcome, loadValues checks the email
 * and wires the subscribe button, whose click sends the encrypted card number. The subscribe
 * result either switches to the success panel or restores the button with an error.
 */
package mx.com.zaltavan.shoppingapp.creditv2.edoCuenta

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.zaltavan.credit.landing.utils.isValidEmail
import com.zaltavan.credit.landing.utils.setVisible
import fr.arnaudguyon.tabstacker.TabStacker
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.home.CreditLabels
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.detailCard.DetailCardAnalytics
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditPaperlessBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/// Fragment para suscribirse al programa de Paperless
class PaperlessFragment : BaseFragment(), TabStacker.TabStackInterface {

    companion object {
        /**
         * Stores the card under the "card" key that onCreate reads back, so the two keys must
         * match.
         */
        fun newInstance(
            card: DataCardDetailsDTO
        ): PaperlessFragment {
            val args = Bundle().apply {
                putParcelable("card", card)
            }
            return PaperlessFragment().apply {
                arguments = args
            }
        }
    }

    private lateinit var binding: FragmentCreditPaperlessBinding
    private val viewModel: EdoCuentaViewModel by activityViewModel()
    private lateinit var card: DataCardDetailsDTO
    private var labelsPaperless: List<LabelCredit2DTO> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null assertion throws if the fragment was created without a "card" argument,
        // which makes newInstance the required way to build it.
        card = requireArguments().getParcelable("card")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreditPaperlessBinding.inflate(inflater, container, false)
        showBottomNavigation(false)
        // ADJUST_PAN pans the window when the soft keyboard opens instead of resizing the layout.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // The block runs once the view lifecycle reaches STARTED. The observer is registered
            // before the labels action is sent so that the response state is handled on this
            // screen.
            viewLifecycleOwner.lifecycle.withStarted {
                loadObservers()
                viewModel.executeAction(EdoCuentaContract.EdoCuentaActions.GetLabels("PAPERLESS"))
            }
        }
    }

    private fun loadObservers() {
        // A labels failure, or a success whose nested labels list is null, still ends in
        // loadValues, so the email and button are always set up. Both subscribe outcomes end in
        // paperlessSubscribed, which also closes the dialog shown for Loader.
        viewModel.edoCuenta.observe(viewLifecycleOwner) {
            when (it) {
                is EdoCuentaContract.EdoCuentaStates.Loader -> showProgressDialog("")
                is EdoCuentaContract.EdoCuentaStates.OnGetLabels -> {
                    when (val result = it.result) {
                        is Result.Success -> (result.data as CreditLabels).labels?.data?.labels?.let { labelsSuccess(it) } ?: loadValues()
                        else -> loadValues()
                    }
                }
                is EdoCuentaContract.EdoCuentaStates.OnSubscribePaperless -> paperlessSubscribed(it.result is Result.Success)
                is EdoCuentaContract.EdoCuentaStates.OnErrorSubscribePaperless -> paperlessSubscribed(false)
                else -> {}
            }
        }
    }

    private fun labelsSuccess(labels: List<LabelCredit2DTO>) {
        // Keeps the fetched labels before filling the screen.
        labelsPaperless = labels
        loadValues()
    }

    private fun loadValues() {
        if (card.paperlessEmail.isNullOrEmpty() || card.paperlessEmail?.let { isValidEmail(it) } == false) {
            showErrorAlertNotification(getString(R.string.paperless_uncompatible_email))
            setVisible(binding.btnSubscribePaperless, false)
            binding.tvPaperlessEmail.text = "-"
        } else {
            binding.tvPaperlessEmail.text = card.paperlessEmail.toString().lowercase()
            setVisible(binding.btnSubscribePaperless, true)
        }
        // The listener is attached even when the button is hidden. Turning clickability off first
        // blocks repeated taps until a failed result turns it back on.
        binding.btnSubscribePaperless.setOnClickListener {
            binding.btnSubscribePaperless.isClickable = false
            viewModel.executeAction(EdoCuentaContract.EdoCuentaActions.SubscribePaperless(card.encryptedCardNumber.toString()))
        }
    }


    /**
     * Closes the progress dialog, then shows either the success panel with the lowercased email or
     * the retry state with an error notification.
     */
    private fun paperlessSubscribed(suscribed: Boolean) {
        hideProgressDialog()
        if (suscribed) {
            DetailCardAnalytics.logPaperlessCardTag("Inscripcion programa paperless exitosa")
            binding.lyPaperlessNotSubscribed.visibility = View.GONE
            binding.lyPaperlessSuccessSubscribed.visibility = View.VISIBLE
            binding.tvPaperlessEmailSuccessSubscribed.text = card.paperlessEmail.toString().lowercase()
            setVisible(binding.btnSubscribePaperless, false)
            setVisible(binding.btnUnderstandPaperless, true)
            binding.btnUnderstandPaperless.setOnClickListener {
                // After the user acknowledges success, leaves through ScreenManager's popFragment.
                ScreenManager.getInstance().popFragment(3)
            }
        } else {
            DetailCardAnalytics.logPaperlessCardTag("Error inscripcion programa paperless")
            setVisible(binding.btnSubscribePaperless, true)
            // Undoes the lock set by the click listener so the user can retry.
            binding.btnSubscribePaperless.isClickable = true
            setVisible(binding.btnUnderstandPaperless, false)
            showErrorAlertNotification(getString(R.string.error_service_response))
        }

    }

    override fun onResume() {
        super.onResume()
        // Sets the header title to the account status string each time the screen resumes.
        interactionListener.initCustomHeader(
            true, false, false, false, false,
            getString(R.string.gift_registry_account_status),
            false
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        interactionListener = null
    }

    override fun onDestroyView() {
        // Detaches the observers and calls setLiveDataNull before the super call, while
        // viewLifecycleOwner is still available.
        viewModel.edoCuenta.removeObservers(viewLifecycleOwner)
        viewModel.setLiveDataNull()
        super.onDestroyView()
    }

    override fun onSaveTabFragmentInstance(outState: Bundle?): View? {
        // Hands the current view to TabStacker to keep. The restore, dismiss and present callbacks
        // below do nothing.
        return view
    }

    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle?) = Unit

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason?) = Unit

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason?) = Unit
}

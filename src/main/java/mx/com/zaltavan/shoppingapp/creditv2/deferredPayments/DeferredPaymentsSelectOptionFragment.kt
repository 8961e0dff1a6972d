/*
 * Shows the deferred-payment strategies available for one card, lets the user pick one, and then
 * either moves on to choosing movements or offers a membership process. When the view is created
 * it asks the activity-scoped view model for the card's details, and one LiveData observer reacts
 * to each state the view model posts. A card-details result stores the card and requests its
 * strategies, a strategies result builds the option list, and a labels result sets the titles.
 * Labels are looked up by key and fall back to resource or literal text while absent. A failed or
 * empty card-details or strategies result shows an alert and leaves the screen.
 */
package mx.com.zaltavan.shoppingapp.creditv2.deferredPayments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import fr.arnaudguyon.tabstacker.TabStacker.DismissReason
import fr.arnaudguyon.tabstacker.TabStacker.PresentReason
import fr.arnaudguyon.tabstacker.TabStacker.TabStackInterface
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.StrategyDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsStrategy
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.commons.CreditAlertsDialogsFragment
import mx.com.zaltavan.shoppingapp.creditv2.commons.DialogClickListener
import mx.com.zaltavan.shoppingapp.creditv2.deferredPayments.adapter.DeferredPaymentsOptionsAdapter
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditDeferredPaymentsOptionSelectionBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The constructor card is used only for its id to request full details; every later read goes
 * through localCardSelected.
 */
class DeferredPaymentsSelectOptionFragment(private val cardSelected: DataCardDetailsDTO) :
    BaseFragment(), TabStackInterface {

    private lateinit var binding: FragmentCreditDeferredPaymentsOptionSelectionBinding
    /**
     * Scoped to the activity, so the selected card and strategy stored here outlive this fragment
     * and are shared with other fragments of the same activity.
     */
    private val viewModel: DeferredPaymentsViewModel by activityViewModel()
    /**
     * Assigned only after a successful card-details result; the header, membership check and
     * membership dialog all read it, and reading it earlier throws.
     */
    private lateinit var localCardSelected: DataCardDetailsDTO
    /**
     * Empty until a labels result arrives, so every lookup made before then gets its fallback
     * text.
     */
    private var localLabelList: List<LabelCredit2DTO> = mutableListOf()


    /**
     * Shows the alert first and leaves the screen 1500 ms later, so the user has time to see the
     * message.
     */
    private fun handleError() {
        showErrorAlertNotification(
            CreditUtilities.securelyGetString(R.string.text_deferred_payments_error_alert)
        )

        // myLooper() is null on a thread without a looper, so the main looper is used in that
        // case.
        Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed({
            goBack()
        }, 1500)

    }

    /**
     * Hides the bottom navigation and sets the soft-input mode to pan while this screen is shown.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreditDeferredPaymentsOptionSelectionBinding.inflate(
            inflater,
            container,
            false
        )
        showBottomNavigation(false)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle runs this block again each time the view reaches STARTED, but card
            // details are fetched only the first time for this view, so returning to the
            // foreground keeps the current list and selection.
            var cardDetailsRequested = false
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                if (!cardDetailsRequested) {
                    cardDetailsRequested = true
                    viewModel.executeAction(
                        DeferredPaymentsContract.DeferredPaymentsActions.GetCardDetails(
                            cardSelected.id.toString()
                        )
                    )
                }
            }
        }
        loadObservers()
    }

    private fun loadObservers() {
        // The observer is bound to the view lifecycle, so it stops delivering once the view is
        // destroyed.
        viewModel.deferredPayments.observe(viewLifecycleOwner) {
            when (it) {
                is DeferredPaymentsContract.DeferredPaymentsStates.Loader ->
                    showSkeleton()

                is DeferredPaymentsContract.DeferredPaymentsStates.OnGetLabels -> {
                    // A failed labels result is ignored and the screen keeps its fallback texts.
                    if (it.result is Result.Success)
                        labelsSuccess(it.result.data.labels?.data?.labels ?: mutableListOf())
                }

                is DeferredPaymentsContract.DeferredPaymentsStates.OnGetStrategies -> {
                    if (it.result is Result.Success) {
                        // apply runs on the possibly null list, so a missing list and an empty
                        // list both lead to handleError.
                        it.result.data.strategiesData?.data?.strategies.apply {
                            if (this.isNullOrEmpty())
                                handleError()
                            else
                                loadStrategies(this)
                        }
                    } else
                        handleError()
                }

                is DeferredPaymentsContract.DeferredPaymentsStates.OnGetCardDetails ->
                    if (it.result is Result.Success) {
                        // localCardSelected is assigned before loadHeader and before any
                        // strategies result can arrive, because both read it.
                        it.result.data.cardDetails?.data.apply {
                            if (this != null) {
                                localCardSelected = this
                                viewModel.setCard(localCardSelected)
                                viewModel.executeAction(
                                    DeferredPaymentsContract.DeferredPaymentsActions.GetStrategies(
                                        localCardSelected.id.toString()
                                    )
                                )
                                loadHeader()
                            } else
                                handleError()
                        }
                    } else
                        handleError()
                else -> {}
            }
        }
    }

    /**
     * valueSelected is captured by the adapter callback and by the button listener, so it holds
     * the latest row picked in this adapter. A null selection disables the continue button.
     */
    private fun loadStrategies(list: List<DeferredPaymentsStrategy>) {
        var valueSelected: DeferredPaymentsStrategy? = null

        val statusAdapter =
            DeferredPaymentsOptionsAdapter(
                list
            ) { value ->
                if (value != null) {
                    valueSelected = value
                    binding.btnContinueDeferredPaymentsOptionSelection.isEnabled = true
                } else
                    binding.btnContinueDeferredPaymentsOptionSelection.isEnabled = false
            }

        binding.rvDeferredPaymentsOptions.adapter = statusAdapter

        binding.rvDeferredPaymentsOptions.layoutManager =
            LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)

        // If the labels have not arrived yet, the resource text is used and is not refreshed when
        // labels come later.
        binding.btnContinueDeferredPaymentsOptionSelection.text =
            getLabelValueByKey("DEFERRED_PAYMENTS_SELECT_OPTION_CONTINUE").ifEmpty {
                CreditUtilities.securelyGetString(R.string.continuar)
            }

        binding.btnContinueDeferredPaymentsOptionSelection.setOnClickListener {
            // With no strategy selected, a tap does nothing.
            valueSelected?.let {
                if (validateMembership(it)) {
                    viewModel.saveStrategySelected(it)
                    ScreenManager.getInstance().showFragmentAnimation(
                        DeferredPaymentsSelectMovementsFragment.newInstance(),
                        DeferredPaymentsSelectMovementsFragment::class.java.simpleName
                    )
                } else
                    CreditAlertsDialogsFragment.createDialog(
                        getLabelValueByKey("DEFERRED_PAYMENTS_MODAL_MEMBERSHIP_TITLE").ifEmpty {
                            "Importante"
                        },
                        getLabelValueByKey("DEFERRED_PAYMENTS_MODAL_MEMBERSHIP_DESCRIPTION").ifEmpty {
                            "Para diferir compras en el extranjero, necesitas una membresía. Si continúas, iniciarás el proceso de contratación."
                        },
                        getLabelValueByKey("DEFERRED_PAYMENTS_MODAL_MEMBERSHIP_BUTTON_CANCEL").ifEmpty {
                            "Cancelar"
                        },
                        getLabelValueByKey("DEFERRED_PAYMENTS_MODAL_MEMBERSHIP_BUTTON_CONTINUE").ifEmpty {
                            "Continuar"
                        },
                        object : DialogClickListener {
                            override fun onLeftButtonClick() {}
                            // Opens the membership screen with the card id and the chosen strategy
                            // id; the left button only closes the dialog.
                            override fun onRightButtonClick() {
                                ScreenManager.getInstance().showFragmentAnimation(
                                    SeoDeferredPaymentsMembershipFragment.newInstance(
                                        localCardSelected.id.toString(),
                                        it.id.toString()
                                    ),
                                    SeoDeferredPaymentsMembershipFragment::class.java.simpleName
                                )
                            }
                        }).show()
            }
        }
        // The skeleton is hidden only after the list and button are ready.
        hideSkeleton()
    }

    // A strategy with cost on this card requires an active membership ("1")
    private fun validateMembership(strategy: DeferredPaymentsStrategy): Boolean {
        // Example: the card lists strategyId 7 with hasCost true and membershipStatus "0", and the
        // user picks id 7, so the result is false and the dialog opens. If no entry matches with
        // hasCost exactly true (missing, false or null), data is null and the result is true.
        val data: StrategyDTO? =
            localCardSelected.strategies?.find {
                strategy.id == it.strategyId && it.hasCost == true
            }
        return data?.membershipStatus == "1" || data == null
    }

    /**
     * Shows the real content card and hides the skeleton card; showSkeleton below does the
     * reverse.
     */
    private fun hideSkeleton() {
        binding.shimmerDeferredPaymentsStrategies.hideShimmer()
        binding.cvDeferredPaymentsOptionsSelectionSkeleton.visibility = View.GONE
        binding.cvDeferredPaymentsOptionsSelection.visibility = View.VISIBLE
    }

    private fun showSkeleton() {
        binding.shimmerDeferredPaymentsStrategies.showShimmer(true)
        binding.cvDeferredPaymentsOptionsSelectionSkeleton.visibility = View.VISIBLE
        binding.cvDeferredPaymentsOptionsSelection.visibility = View.GONE
    }

    /**
     * Besides saving the list, this re-applies the header title, because onResume may already have
     * set it with the fallback text.
     */
    private fun labelsSuccess(list: List<LabelCredit2DTO>) {
        localLabelList = list
        interactionListener.initCustomHeader(
            true,
            false,
            false,
            false,
            false,
            getLabelValueByKey("DEFERRED_PAYMENTS_SELECT_OPTION_HEADER_TITLE").ifEmpty {
                getString(R.string.text_tittle_deferred_payments)
            },
            false
        )
        binding.tvDeferredPaymentsOptionSelectionTitle.text =
            getLabelValueByKey("DEFERRED_PAYMENTS_SELECT_OPTION_TITLE").ifEmpty {
                CreditUtilities.securelyGetString(R.string.hint_option_selection_title)
            }
    }

    /**
     * Uses cardImage as the URL unless its text is empty, in which case a URL is built from the
     * product type. The drawable for the upper-cased product type serves as both placeholder and
     * error image.
     */
    private fun loadHeader() {
        Glide.with(binding.ivDeferredPaymentsLogoHeaderOptionSelection.context)
            .load(localCardSelected.cardImage.toString().ifEmpty {
                CreditUtilities.getCardImageUrlByTypeLabel(localCardSelected.productType)
            })
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(
                CreditUtilities.getCardImageDrawableByTypeLabel(
                    localCardSelected.productType.toString().uppercase()
                )
            )
            .error(
                CreditUtilities.getCardImageDrawableByTypeLabel(
                    localCardSelected.productType.toString().uppercase()
                )
            )
            .into(binding.ivDeferredPaymentsLogoHeaderOptionSelection)

        binding.tvDeferredPaymentsCardNameOptionSelectionHeader.text =
            localCardSelected.displayName
        // Shows shortCardNumber, or if it is empty, "*" plus the last four characters of
        // cardNumber; for example, "4111111111111234" gives "*1234".
        binding.tvDeferredPaymentsCardEndOptionSelectionHeader.text =
            localCardSelected.shortCardNumber.toString()
                .ifEmpty { "*" + localCardSelected.cardNumber.toString().takeLast(4) }
    }

    /**
     * Returns the value of the first label with a matching key; a missing key or a null value
     * gives "", which the callers replace with their fallback.
     */
    private fun getLabelValueByKey(key: String): String =
        localLabelList.firstOrNull { it.key == key }?.value.orEmpty()

    companion object {
        fun newInstance(card: DataCardDetailsDTO) =
            DeferredPaymentsSelectOptionFragment(card)
    }

    /**
     * Hands the current view to the tab stack so it can be reused instead of rebuilt.
     */
    override fun onSaveTabFragmentInstance(savedInstanceState: Bundle?): View? {
        return view
    }

    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle?) {
    }

    override fun onTabFragmentPresented(reason: PresentReason) {
    }

    override fun onTabFragmentDismissed(reason: DismissReason) {
    }

    /**
     * Sets the header again on every return to the foreground, with the label title if labels have
     * loaded.
     */
    override fun onResume() {
        super.onResume()
        interactionListener.initCustomHeader(
            true,
            false,
            false,
            false,
            false,
            getLabelValueByKey("DEFERRED_PAYMENTS_SELECT_OPTION_HEADER_TITLE").ifEmpty {
                getString(R.string.text_tittle_deferred_payments)
            },
            false
        )
    }

    /**
     * Drops the listener reference when the fragment itself is destroyed, not just its view.
     */
    override fun onDestroy() {
        super.onDestroy()
        interactionListener = null
    }

    /**
     * Observers are removed and the view model's LiveData is reset before super.onDestroyView,
     * while viewLifecycleOwner is still valid for this view.
     */
    override fun onDestroyView() {
        viewModel.deferredPayments.removeObservers(viewLifecycleOwner)
        viewModel.setLiveDataNull()
        super.onDestroyView()
    }
}

package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs

import fr.arnaudguyon.tabstacker.TabStacker

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.cashAdvance.CashAdvanceDto
import mx.com.zaltavan.data.credit.detail.CreditCardDetails
import mx.com.zaltavan.data.credit.detail.CreditCardMed
import mx.com.zaltavan.data.credit.detail.CreditMed
import mx.com.zaltavan.data.credit.home.CreditLabels
import mx.com.zaltavan.data.digitalcard.DigitalCardStates
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.creditv2.firstTouch.FirstTouchFragment
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditDetailCardsBinding
import mx.com.zaltavan.shoppingapp.digitalcard.DigitalCardActions
import mx.com.zaltavan.shoppingapp.digitalcard.views.DigitalCardActivity

class DetailCardFragment : BaseFragment(), TabStacker.TabStackInterface,
    FirstTouchFragment.PreviousAction, DetailCardContract.CardButtonItemClickedListener {

    /**
     * Assigned in onCreateView; any use before the view is inflated throws.
     */
    private lateinit var binding: FragmentCreditDetailCardsBinding

    /**
     * Must be assigned before a successful digital card result arrives, because that handler
     * writes to it.
     */
    private lateinit var localCardModel : DataCardDetailsDTO

    private val args : DetailCardFragmentArgs by navArgs()

    // Set when the user asks for a digital card, so only that request opens the digital card screen
    private var generatedCardActioned: Boolean = false

    /**
     * Lazy, so the navigation arguments are read on first use rather than when the fragment is
     * constructed.
     */
    internal val med : String by lazy { args.med }

    private fun loadObservers() {
        // Registers only when nothing observes detailCard yet, so calling this again does not
        // deliver each state twice.
        if (!detailCardViewModel.detailCard.hasObservers()) {
            detailCardViewModel.detailCard.observe(viewLifecycleOwner) { action ->
                when (action) {
                    is DetailCardContract.DetailCardStates.ErrorScreen -> {
                        showErrorScreen(action.message)
                    }
                    is DetailCardContract.DetailCardStates.Loader -> {

                        showProgressDialog("")
                    }
                    is DetailCardContract.DetailCardStates.Loading -> {
                        showLoading()
                    }
                    is DetailCardContract.DetailCardStates.LoadingMed -> {
                        showLoadingCardMed()
                    }
                    is DetailCardContract.DetailCardStates.OnErrorGetCardMed -> {
                        showErrorCardMed()
                    }
                    is DetailCardContract.DetailCardStates.OnGetCardDetails -> {
                        hideLoading("Card")

                        // Nothing is loaded when either the details wrapper or its data is null;
                        // the loading indicator is already hidden.
                        val respuesta = (action.result as Result.Success<CreditCardDetails>).data
                        val cardDetails = respuesta.cardDetails
                        if (cardDetails != null) {
                            val data = cardDetails.data
                            if (data != null) {
                                loadValues(data)
                            }

                        }

                    }
                    is DetailCardContract.DetailCardStates.OnGetCardMed -> {
                        hideLoadingCardMed()

                        val respuesta = (action.result as Result.Success<CreditCardMed>).data
                        val cardMed = respuesta.cardMed
                        if (cardMed != null) {
                            val data = cardMed.data
                            if (data != null) {
                                loadCardMed(data)
                            }
                        }

                    }
                    is DetailCardContract.DetailCardStates.OnGetLabels -> {

                        if (action.result is Result.Success) {
                            val respuesta = action.result.data as CreditLabels
                            val label2DTO = respuesta.labels
                            // A missing labels payload at any level becomes an empty list, so
                            // labelsSuccess always gets a list.
                            val labelsList = label2DTO?.data?.labels ?: ArrayList()
                            labelsSuccess(labelsList)
                        } else {
                            labelsError()
                        }
                    }
                    is DetailCardContract.DetailCardStates.OnGetMed -> {
                        hideLoading("med")

                        val respuesta = (action.result as Result.Success<CreditMed>).data
                        val med = respuesta.med
                        if (med != null) {
                            val data = med.data
                            if (data != null) {
                                loadMed(data)
                            }
                        }
                    }
                    is DetailCardContract.DetailCardStates.ErrorMed -> {
                        hideLoading("med")
                        showErrorMed(action.message)
                    }
                    is DetailCardContract.DetailCardStates.OnTurnOffCard -> {
                        // Turning the card off and on share one success handler, told apart only
                        // by the code passed.
                        onSuccessTurOnOffCard("02")
                    }
                    is DetailCardContract.DetailCardStates.OnTurnOnCard -> {
                        onSuccessTurOnOffCard("03")
                    }
                    is DetailCardContract.DetailCardStates.OnErrorTurnOffCard -> {
                        onErrorTurnOnOffCard()
                    }
                    is DetailCardContract.DetailCardStates.OnErrorTurnOnCard -> {
                        onErrorTurnOnOffCard()
                    }
                    is DetailCardContract.DetailCardStates.OnEnrollCard -> {
                        if (action.result is Result.Success) {
                            continueAfterEnroll("card")
                        } else {
                            hideProgressDialog()
                            val message = (action.result as Result.Error).exception.toString()

                            enrollmentError(message)
                        }
                        // Runs after both outcomes, so the in-store credit button is re-enabled
                        // and the dialog closed even when enrollment fails.
                        enabledBtnCreditUseInStore()
                        hideProgressDialog()
                    }
                    is DetailCardContract.DetailCardStates.OnEnrollMed -> {
                        if (action.result is Result.Success) {
                            continueAfterEnroll("med")
                        } else {
                            hideProgressDialog()
                            val message = (action.result as Result.Error).exception.toString()
                            enrollmentError(message)
                        }
                        // Runs after both outcomes, so the in-store credit button is re-enabled
                        // and the dialog closed even when enrollment fails.
                        enabledBtnCreditUseInStore()
                        hideProgressDialog()
                    }
                    is DetailCardContract.DetailCardStates.OnValidateCas -> {
                        if (action.result is Result.Success) {
                            casValidationSuccess()
                        } else {
                            val message = (action.result as Result.Error).exception.toString()
                            casValidationError(message)
                        }
                    }
                    is DetailCardContract.DetailCardStates.OnGetCashDispose -> {
                        // Closed before branching, so the dialog goes away whatever the result.
                        hideProgressDialog()
                        if (action.result is Result.Success) {
                            loadCashAdvance(action.result.data as CashAdvanceDto)
                        } else if (action.result is Result.Error) {

                            showErrorAlertNotification((action.result as Result.Error).httpError?.status?.errorDescription.toString())
                        }

                    }

                    else -> {}
                }
            }
        }

        // LiveData replays its latest value to a new observer, so a past creation result can
        // arrive here again.
        viewModel.digitalCard.observe(viewLifecycleOwner) {
            when(it) {
                is DigitalCardStates.Loading -> {
                    showProgressDialog(" ")
                }
                is DigitalCardStates.OnCreateDigitalCard -> {
                    hideProgressDialog()

                    // Only a result that follows a request made on this screen acts; replayed or
                    // foreign results are ignored.
                    if(generatedCardActioned) {

                        // Cleared before the result is handled, so a later replay cannot open the
                        // digital card screen a second time.
                        generatedCardActioned = false

                        if (it.result is Result.Success) {
                        // Marks the local card as having a digital card and flags app-wide that it
                        // was just generated.
                        localCardModel.digitalCardAssociated = true
                        AppContext.instance.newlyGeneratedCard = true

                        activity?.let { activity ->
                            activity.startActivity(Intent(activity,DigitalCardActivity::class.java))
                        }
                        } else showErrorAlertNotification((it.result as Result.Error).exception.message)
                    }
                }
                else -> {}
            }
        }



    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        binding = FragmentCreditDetailCardsBinding.inflate(inflater, container, false)
        // The bottom navigation stays hidden while this detail screen is shown.
        showBottomNavigation(false)

        return binding.root
    }


    private fun generateDigitalCard(numCard:String){
        // Set before the action runs, so the resulting state is recognised even if it is delivered
        // at once.
        generatedCardActioned = true
        viewModel.executeAction(
            DigitalCardActions.GenerateDigitalCard(
                numCard
            )
        )
    }

}

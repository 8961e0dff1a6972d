/*
 * Keeps the state of a deferred-payments flow across its screens and turns each user action into a
 * presenter call whose result goes out through a single LiveData. executeAction picks a branch by
 * action type. Most branches set a Loader state right away, run the presenter call on the IO
 * dispatcher, and then publish the matching result state. The card, strategy, terms and selected
 * movements are stored through setters and read later, mainly by SendDeferredPayments. So setCard
 * and saveStrategySelected must run before that action. setLiveDataNull and cleanValues reset the
 * published state and the stored lists.
 */
package mx.com.zaltavan.shoppingapp.creditv2.deferredPayments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsMovement
import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsPlan
import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsStrategy
import mx.com.zaltavan.data.credit.deferredPayments.CreditDeferredPaymentsMovementsBody

class DeferredPaymentsViewModel(
    private val presenter: DeferredPaymentsContract.Presenter,
) : ViewModel() {
    /**
     * lateinit: getCard and the SendDeferredPayments branch throw
     * UninitializedPropertyAccessException if setCard has not run first.
     */
    private lateinit var card: DataCardDetailsDTO
    /**
     * Nullable so cleanValues can drop the list; getTerms then hands out a new empty list instead
     * of null.
     */
    private var terms: MutableList<DeferredPaymentsPlan>? = mutableListOf()
    private var selectedMovements: MutableList<DeferredPaymentsMovement>? = mutableListOf()
    var detailCardAtFinish: Boolean = true
    /**
     * lateinit: getStrategySelected and the SendDeferredPayments branch throw if
     * saveStrategySelected has not run first.
     */
    private lateinit var strategySelected: DeferredPaymentsStrategy

    fun saveStrategySelected(strategy: DeferredPaymentsStrategy) {
        this.strategySelected = strategy
    }

    fun getStrategySelected(): DeferredPaymentsStrategy = this.strategySelected

    private val _deferredPayments =
        MutableLiveData<DeferredPaymentsContract.DeferredPaymentsStates>()
    /**
     * Observers get only this read-only view; every state change goes through _deferredPayments.
     */
    val deferredPayments: LiveData<DeferredPaymentsContract.DeferredPaymentsStates> get() = _deferredPayments

    /**
     * postValue(null) queues a null for the main thread, and the direct assignment clears the
     * current value at once. The assignment uses setValue, so this must be called on the main
     * thread.
     */
    fun setLiveDataNull() {
        _deferredPayments.postValue(null)
        _deferredPayments.value = null
    }

    /**
     * After this, both getters return new empty lists, and a later SendDeferredPayments builds an
     * empty transaction list.
     */
    fun cleanValues() {
        this.selectedMovements = null
        this.terms = null
    }

    fun getCard(): DataCardDetailsDTO {
        return card
    }

    fun setCard(card: DataCardDetailsDTO) {
        this.card = card
    }

    /**
     * Must be called on the main thread, because most branches assign value directly before
     * launching their coroutine.
     */
    fun executeAction(action: DeferredPaymentsContract.DeferredPaymentsActions) {
        when (action) {
            is DeferredPaymentsContract.DeferredPaymentsActions.CalculatePayments -> {
                // Set at once, so the observer shows the loader before the request starts.
                _deferredPayments.value = DeferredPaymentsContract.DeferredPaymentsStates.Loader
                viewModelScope.launch(Dispatchers.IO) {

                    val response = presenter.calculatePayments(
                        body = action.body
                    )

                    // postValue is needed because this runs on the IO dispatcher. If several posts
                    // land before the main thread runs, observers get only the last one.
                    _deferredPayments.postValue(
                        DeferredPaymentsContract.DeferredPaymentsStates.OnCalculatePayments(
                            response
                        )
                    )
                }
            }
            is DeferredPaymentsContract.DeferredPaymentsActions.GetStrategies -> {
                _deferredPayments.value = DeferredPaymentsContract.DeferredPaymentsStates.Loader
                viewModelScope.launch(Dispatchers.IO) {
                    val cardId = action.cardId
                    val response = presenter.getStrategies(
                        cardId = cardId
                    )

                    _deferredPayments.postValue(
                        DeferredPaymentsContract.DeferredPaymentsStates.OnGetStrategies(
                            response
                        )
                    )
                }
            }
            is DeferredPaymentsContract.DeferredPaymentsActions.SendDeferredPayments -> {
                // Unlike the other request branches, this one sets no Loader state before sending.
                viewModelScope.launch(Dispatchers.IO) {
                    // Each selected movement becomes one entry holding its sequence number and
                    // chosen term plan as strings. For example, sequence 12 with plan 6 gives
                    // ("12", "6"). Entries keep the order of selectedMovements, and a null list
                    // leaves the body empty.
                    val body = mutableListOf<CreditDeferredPaymentsMovementsBody>()
                    selectedMovements?.forEach {
                        body.add(
                            CreditDeferredPaymentsMovementsBody(
                                it.sequenceNumber.toString(),
                                it.termSelected.plan.toString()
                            )
                        )
                    }

                    // When grouped, every entry's plan is replaced with action.plan, and the plan
                    // and total are sent as well. When not grouped, each entry keeps its own term
                    // and no plan or amount is passed.
                    val response = if (action.grouped) {
                        body.forEach {
                            it.plan = action.plan
                        }
                        // The card and strategy ids are read only now, when the coroutine runs, so
                        // they reflect whatever was stored last.
                        presenter.sendDeferredPayments(
                            cardId = this@DeferredPaymentsViewModel.card.id.toString(),
                            plan = action.plan, amount = action.totalToPay,
                            strategyId = this@DeferredPaymentsViewModel.strategySelected.id.toString(),
                            transactions = body,
                            grouped = action.grouped
                        )
                    } else {
                        presenter.sendDeferredPayments(
                            cardId = this@DeferredPaymentsViewModel.card.id.toString(),
                            strategyId = this@DeferredPaymentsViewModel.strategySelected.id.toString(),
                            transactions = body,
                            grouped = action.grouped
                        )
                    }
                    // The send result is published as OnValidateDeferredPayments, the same way as
                    // the other background results.
                    _deferredPayments.postValue(
                        DeferredPaymentsContract.DeferredPaymentsStates.OnValidateDeferredPayments(
                            response
                        )
                    )
                }
            }
            is DeferredPaymentsContract.DeferredPaymentsActions.GetDeferredPaymentsMovements -> {
                _deferredPayments.value = DeferredPaymentsContract.DeferredPaymentsStates.Loader
                viewModelScope.launch(Dispatchers.IO) {
                    val strategyId = action.strategyId
                    val cardId = action.cardId
                    val response = presenter.getDeferredPaymentsMovements(
                        strategyId = strategyId,
                        cardId = cardId
                    )

                    // Set on the main thread: the options screen's teardown (setLiveDataNull) runs after this screen
                    // has asked, and its postValue(null) would replace a result still pending here.
                    withContext(Dispatchers.Main) { _deferredPayments.value =
                        DeferredPaymentsContract.DeferredPaymentsStates.OnGetDeferredMovements(
                            response
                        )
                    }
                }
            }
            is DeferredPaymentsContract.DeferredPaymentsActions.GetCardDetails -> {
                _deferredPayments.value = DeferredPaymentsContract.DeferredPaymentsStates.Loader
                viewModelScope.launch(Dispatchers.IO) {
                    val cardId = action.cardId
                    // Uses the card id carried by the action, not the stored card.
                    val response = presenter.getCardDetails(cardId = cardId)

                    _deferredPayments.postValue(
                        DeferredPaymentsContract.DeferredPaymentsStates.OnGetCardDetails(
                            response
                        )
                    )
                }
            }
            is DeferredPaymentsContract.DeferredPaymentsActions.HireMembership -> {
                _deferredPayments.value = DeferredPaymentsContract.DeferredPaymentsStates.Loader
                viewModelScope.launch(Dispatchers.IO) {
                    val cardId = action.cardId
                    val strategyId = action.strategyId
                    // Both ids come from the action rather than from the stored card and strategy.
                    val response = presenter.hireMembership(cardId = cardId, strategyId = strategyId)

                    _deferredPayments.postValue(
                        DeferredPaymentsContract.DeferredPaymentsStates.OnHireMembership(
                            response
                        )
                    )
                }
            }
            is DeferredPaymentsContract.DeferredPaymentsActions.GetLabels -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // The labels are always requested with this fixed key.
                    val response = presenter.getLabels("DEFERRED_PAYMENTS")
                    // Set on the main thread: the movements screen asks for the movements and the labels at once, and a
                    // postValue here could replace the movements' result, leaving the list empty behind its skeleton.
                    withContext(Dispatchers.Main) { _deferredPayments.value =
                        DeferredPaymentsContract.DeferredPaymentsStates.OnGetLabels(
                            response
                        )
                    }
                }
            }
        }
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show up through getTerms.
     */
    fun saveTerms(terms: MutableList<DeferredPaymentsPlan>) {
        this.terms = terms
    }

    fun getTerms(): MutableList<DeferredPaymentsPlan> {
        return this.terms ?: mutableListOf()
    }

    /**
     * Stores the caller's list reference. The SendDeferredPayments branch builds its body from
     * whatever this list holds when it runs.
     */
    fun saveSelectedMovements(selectedMovements: MutableList<DeferredPaymentsMovement>) {
        this.selectedMovements = selectedMovements
    }

    fun getSelectedMovements(): MutableList<DeferredPaymentsMovement> {
        return this.selectedMovements ?: mutableListOf()
    }
}

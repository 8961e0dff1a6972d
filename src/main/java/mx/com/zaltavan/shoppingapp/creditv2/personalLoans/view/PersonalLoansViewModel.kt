/*
 * Turns each PersonalLoansAction into a presenter call on the IO dispatcher and publishes the
 * outcome as a PersonalLoansStates value on one of several LiveData streams. Most branches first
 * set Loading and then post the result state. The class also holds the loan flow's working data,
 * such as the card list, the SPEI accounts, the chosen SPEI item, the card id and loan values,
 * which screens write and read through plain properties and setters. Calculation results, SPEI
 * list results and SPEI deletion results all share the loanCalculation stream, so its observers
 * must tell them apart by state type.
 */
package mx.com.zaltavan.shoppingapp.creditv2.personalLoans.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardSummary.CardsListDTOArray
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.cashAdvance.ResponseSpeiListDTO
import mx.com.zaltavan.data.credit.cashAdvance.SpeiItemDTO
import mx.com.zaltavan.data.personaldataloans.ValidatePersonalLoanModel
import mx.com.zaltavan.shoppingapp.creditv2.personalLoans.PersonalLoansActions
import mx.com.zaltavan.shoppingapp.creditv2.personalLoans.PersonalLoansContract
import mx.com.zaltavan.shoppingapp.creditv2.personalLoans.PersonalLoansStates

class PersonalLoansViewModel(
    private val presenter: PersonalLoansContract.Presenter
) : ViewModel() {

    /**
     * Holds whatever list setCardsList last passed in, and cardList returns that same instance, so
     * a change made through either reference shows up in both.
     */
    private var _cardList: ArrayList<CardsListDTOArray> = arrayListOf()
    val cardList: ArrayList<CardsListDTOArray>
        get() = _cardList

    var cardLoan: String = ""
    var claveSpei: String = ""
    /**
     * Must be assigned before the first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var validatePersonalLoanModel: ValidatePersonalLoanModel
    /* Fecha transacción credi loan*/
    var transactionTime: String = ""
    /* tasa de interes credi loan*/
    var tasaPrestamo: String = ""
    /* Lista de cuentas SPEI por tarjeta */
    var speiList: List<SpeiItemDTO> = arrayListOf()
        set(value) {
            // The copy is shallow, so the SpeiItemDTO objects are still shared with the caller's
            // list.
            field =
                value.toMutableList()  /* (copia la lista, no el mismo espacio de memoria) */
        }

    private var speiItem: SpeiItemDTO? = null
    /* Id de tarjeta */
    private var cardId: String = ""

    private val _personalLoansLabels = MutableLiveData<PersonalLoansStates>()
    val personalLoansLabels: LiveData<PersonalLoansStates> = _personalLoansLabels

    private val _checkPersonalLoanCard = MutableLiveData<PersonalLoansStates>()
    val checkPersonalLoanCard: LiveData<PersonalLoansStates> = _checkPersonalLoanCard

    private val _loanCalculation = MutableLiveData<PersonalLoansStates>()
    /**
     * Exposed as MutableLiveData because the type is inferred, so outside code can also set or
     * post values here; the same holds for the next three streams.
     */
    val loanCalculation = _loanCalculation

    private val _validatePersonalLoans = MutableLiveData<PersonalLoansStates>()
    val validatePersonalLoans = _validatePersonalLoans

    private val _validateSpeiBank = MutableLiveData<PersonalLoansStates>()
    val validateSpeiBank = _validateSpeiBank

    private val _detailCard = MutableLiveData<PersonalLoansStates>()
    val detailCard = _detailCard

    /**
     * Loading is set with value, which LiveData only allows on the main thread, so callers must
     * invoke this from the main thread; results arrive later through postValue from the IO
     * coroutine, which is cancelled when viewModelScope clears.
     */
    fun executeAction(action: PersonalLoansActions) {
        when (action) {
            is PersonalLoansActions.GetRequestPersonalLoansLabel -> {
                _personalLoansLabels.value = PersonalLoansStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    // The prefix and the count are passed through to the presenter unchanged.
                    val value = presenter.getPersonalLoansLabels("LOANS_", 50)
                    _personalLoansLabels.postValue(PersonalLoansStates.OnGetPersonalLoansLabels(value))
                }

            }

            is PersonalLoansActions.GetRequestCheckPersonalLoanCard -> {
                _checkPersonalLoanCard.value = PersonalLoansStates.Loading
                viewModelScope.launch(Dispatchers.IO) {

                    val card = action.card
                    val value = presenter.getCheckPersonalLoanCard(card)
                    _checkPersonalLoanCard.postValue(
                        PersonalLoansStates.OnGetCheckPersonalLoanCard(
                            value
                        )
                    )

                }

            }
            is PersonalLoansActions.GetRequestLoanCalculation -> {

                _loanCalculation.value = PersonalLoansStates.Loading
                viewModelScope.launch(Dispatchers.IO) {

                    val loanCalculationModel = action.loanCalculation
                    val value = presenter.getLoanCalculation(loanCalculationModel)
                    _loanCalculation.postValue(
                        PersonalLoansStates.OnGetLoanCalculation(
                            value
                        )
                    )

                }

            }
            is PersonalLoansActions.GetRequestValidatePersonalLoans -> {

                _validatePersonalLoans.value = PersonalLoansStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val validatePersonalLoans = action.validatePersonalLoans
                    val value = presenter.getValidatePersonalLoans(validatePersonalLoans)
                    _validatePersonalLoans.postValue(
                        PersonalLoansStates.OnGetValidatePersonalLoans(
                            value
                        )
                    )

                }

            }
            is PersonalLoansActions.GetRequestValidateSpeiBank -> {

                // Unlike the other branches, no Loading state is set first, so observers only ever
                // see the result state on this stream.
                viewModelScope.launch(Dispatchers.IO) {
                    val idBanco = action.idBanco
                    val value = presenter.getValidateSpeiBank(idBanco)
                    _validateSpeiBank.postValue(
                        PersonalLoansStates.OnGetValidateSpeiBank(
                            value
                        )
                    )

                }

            }
            is PersonalLoansActions.GetRequestDetailCard -> {

                _detailCard.value = PersonalLoansStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val idCard = action.idCard
                    val value = presenter.getDetailCard(idCard)
                    _detailCard.postValue(
                        PersonalLoansStates.OnGetDetailCard(
                            value
                        )
                    )

                }

            }
            is PersonalLoansActions.GetListSpei -> {
                // Loading goes to the shared loanCalculation stream, so it replaces whatever
                // calculation state was last shown there.
                _loanCalculation.value = PersonalLoansStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val cardID = action.cardID
                    val result = presenter.getListSpei(cardID)
                    val emptyList: List<SpeiItemDTO> = emptyList()
                    // On success, the data is cast to ResponseSpeiListDTO, and the list passed on
                    // can be null if data.data or speiList is null. On any other Result,
                    // OnGetListSpei receives an empty list instead, so observers see either a list
                    // or null but never a missing state.
                    if (result is Result.Success) {
                        result.let {
                            val data = it.data as ResponseSpeiListDTO
                            val filledList = data.data?.speiList
                            _loanCalculation.postValue(
                                PersonalLoansStates.OnGetListSpei(
                                    filledList
                                )
                            )
                        }
                    } else _loanCalculation.postValue(PersonalLoansStates.OnGetListSpei(emptyList))
                }
            }
            is PersonalLoansActions.DeleteSpei -> {
                _loanCalculation.value = PersonalLoansStates.Loading
                viewModelScope.launch(Dispatchers.IO) {

                    val cardID = action.cardID
                    val clabe = action.clabe
                    val result = presenter.deleteSpei(cardID, clabe)

                    // The presenter's result is forwarded unchanged, and the outcome is also
                    // posted on loanCalculation.
                    _loanCalculation.postValue(PersonalLoansStates.OnDeleteSpei(result))

                }

            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Stores the caller's list reference without copying, unlike the speiList setter.
     */
    fun setCardsList(cards: ArrayList<CardsListDTOArray>) {
        _cardList = cards
    }

    /**
     * Returns null until setSpei has been called.
     */
    fun getSpei(): SpeiItemDTO? = speiItem
    fun setSpei(item: SpeiItemDTO) {
        speiItem = item

    }

    /**
     * Returns an empty string until setCardId has been called.
     */
    fun getCardID(): String = cardId

    fun setCardId(card: String) {
        cardId = card
    }

}

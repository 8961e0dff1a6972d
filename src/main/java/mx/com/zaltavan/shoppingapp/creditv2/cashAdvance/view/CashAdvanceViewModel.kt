/*
 * Keeps the cash-advance flow's data between screens and runs its server calls off the main
 * thread, publishing each outcome as a state on one LiveData. executeAction takes a contract
 * action, usually sets Loading at once, asks the presenter on Dispatchers.IO, then hands the
 * result back as the matching state. The setters hold what earlier steps returned, such as the
 * calculation, validation, tracking key and chosen SPEI account, so later screens can read them.
 * The commission stored by setcardCalculate goes into the validation request, so the calculation
 * must be stored before PostValidateCashAdvance runs.
 */
package mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.cashAdvance.CashAdvanceCalculateDTO
import mx.com.zaltavan.data.credit.cashAdvance.CashAdvanceDto
import mx.com.zaltavan.data.credit.cashAdvance.SpeiItemDTO
import mx.com.zaltavan.data.credit.cashAdvance.ValidateCashAdvanceDTO
import mx.com.zaltavan.data.credit.cashAdvance.ValidateCashAdvanceModel
import mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.contract.CashAdvanceContract

class CashAdvanceViewModel(
    private val presenter: CashAdvanceContract.CashAdvancePresenter
) : ViewModel() {

    /**
     * Every action writes to this one stream, and observers see only its latest value, so a state
     * posted from IO can be replaced by another posted before it is delivered.
     */
    private val _cashAdvance = MutableLiveData<CashAdvanceContract.CashAdvanceStates>()
    val cashAdvance: LiveData<CashAdvanceContract.CashAdvanceStates> = _cashAdvance
    /**
     * Starts as an empty DTO and stays that way until setCashAdvance is called.
     */
    private var dataCashAdvance = CashAdvanceDto()
    var cardDetails = DataCardDetailsDTO()
    var claveSpei = ""
    var nameBankSpei = ""

    private var cardCalculate = CashAdvanceCalculateDTO.CashAdvanceDTO()
    var cardConsulta = CashAdvanceDto.CashAdvanceData()
    var cardValidate = ValidateCashAdvanceModel()
    private var claveRastreo = ValidateCashAdvanceDTO()
    var cardVoucher = ""
    var transactionTime = ""


    private var speiItem: SpeiItemDTO? = null

    /**
     * The setter copies the given list into a new mutable list, so later changes to the caller's
     * list do not show here.
     */
    var speiList: List<SpeiItemDTO> = mutableListOf()
        set(value) {
            field = value.toMutableList()
        }
    var localLabelsList: List<LabelCredit2DTO> = arrayListOf()

    fun setCashAdvance(data: CashAdvanceDto) {
        dataCashAdvance = data
    }

    fun getCashAdvance(): CashAdvanceDto {
        return dataCashAdvance
    }

    fun setClaveRastreo(claveRastreo: ValidateCashAdvanceDTO) {
        this.claveRastreo = claveRastreo
    }

    /**
     * Returns the stored key's value as text through toString, not the DTO itself.
     */
    fun getClaveRastreo(): String {
        return claveRastreo.claveRastreo.toString()
    }

    fun setcardCalculate(cardComision: CashAdvanceCalculateDTO.CashAdvanceDTO) {
        cardCalculate = cardComision
    }

    fun getcardCalculate(): CashAdvanceCalculateDTO.CashAdvanceDTO {
        return cardCalculate
    }

    /**
     * Null until setSpei has been called.
     */
    fun getSpei() = speiItem

    fun setSpei(item: SpeiItemDTO) {
        speiItem = item
    }

    fun executeAction(action: CashAdvanceContract.CashAdvanceActions) {
        when (action) {
            is CashAdvanceContract.CashAdvanceActions.GetLabels -> {
                // Set synchronously with value, which LiveData accepts only on the main thread, so
                // executeAction must be called from the main thread.
                _cashAdvance.value = CashAdvanceContract.CashAdvanceStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val getLabels = presenter.getLabels("CASH_ADVANCE")
                    // The presenter hands back a failed request as a success without labels; it goes out
                    // too, so the form leaves Loading with its string-resource texts.
                    // Set on the main thread: with the SPEI switch off the form asks for the labels and the saved
                    // accounts at once, and a postValue here could replace the accounts' result (none would show).
                    if (getLabels is Result.Success) withContext(Dispatchers.Main) {
                        _cashAdvance.value =
                            CashAdvanceContract.CashAdvanceStates.OnGetLabels(
                                getLabels
                            )
                    }
                }
            }

            is CashAdvanceContract.CashAdvanceActions.GetValidateSpeiBank -> {
                // No Loading state here, so the screen keeps showing whatever state it had while
                // the bank is checked.
                viewModelScope.launch(Dispatchers.IO) {
                    val getValidateSpeiBank = presenter.getValidateSpeiBank(action.idBanco)
                    // Set on the main thread: a posted value replaces one posted just before it and not yet
                    // delivered, such as the labels the form asks for with a saved account's bank, which it then never got.
                    withContext(Dispatchers.Main) {
                        // The result is passed on whether it succeeded or failed; the observer has
                        // to tell the two apart.
                        _cashAdvance.value = CashAdvanceContract.CashAdvanceStates.OnGetValidateSpeiBank(
                            getValidateSpeiBank
                        )
                    }
                }
            }

            is CashAdvanceContract.CashAdvanceActions.PostCalculateCashAdvance -> {
                _cashAdvance.value = CashAdvanceContract.CashAdvanceStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val calculateCashAdvance = presenter.postCalculateCashAdvance(
                        action.cardCalculate
                    )
                    // Posted from the IO thread; if another action posts before this one is
                    // delivered, only the later state reaches the observer.
                    _cashAdvance.postValue(
                        CashAdvanceContract.CashAdvanceStates.OnPostCalculateCashAdvance(
                            calculateCashAdvance
                        )
                    )
                }
            }

            is CashAdvanceContract.CashAdvanceActions.PostValidateCashAdvance -> {
                _cashAdvance.value = CashAdvanceContract.CashAdvanceStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    // Copies the commission from the last calculation stored with setcardCalculate
                    // into the request before sending it. If datosOrigen is null, the rate is not
                    // set and the request goes out unchanged.
                    action.cardValidate.datosOrigen?.tasaDisposicion = cardCalculate.comision
                    val calculateCashAdvance =
                        presenter.postValidateCashAdvance(action.cardValidate)
                    _cashAdvance.postValue(
                        CashAdvanceContract.CashAdvanceStates.OnPostValidateCashAdvance(
                            calculateCashAdvance
                        )
                    )
                }
            }

            is CashAdvanceContract.CashAdvanceActions.GetVoucherCashAdvance -> {
                _cashAdvance.value = CashAdvanceContract.CashAdvanceStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    // Uses the tracking key carried by the action, not the one saved with
                    // setClaveRastreo.
                    val calculateCashAdvance = presenter.getVoucherCashAdvance(action.claveRastreo)
                    _cashAdvance.postValue(
                        CashAdvanceContract.CashAdvanceStates.OnGetVoucher(
                            calculateCashAdvance
                        )
                    )
                }
            }

            is CashAdvanceContract.CashAdvanceActions.GetListSpei -> {
                _cashAdvance.value = CashAdvanceContract.CashAdvanceStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val calculateCashAdvance = presenter.getListSpei(action.cardID)

                    // Fallback for any non-success result, so a failed request reaches the screen
                    // as an empty account list rather than as an error.
                    val result = emptyList<SpeiItemDTO>()
                    when (calculateCashAdvance) {
                        is Result.Success -> {
                            // The list can be null when the response has no data, so OnGetListSpei
                            // may carry null even on success.
                            _cashAdvance.postValue(
                                CashAdvanceContract.CashAdvanceStates.OnGetListSpei(
                                    calculateCashAdvance.data.data?.speiList
                                )
                            )
                        }

                        else -> _cashAdvance.postValue(
                            CashAdvanceContract.CashAdvanceStates.OnGetListSpei(
                                result
                            )
                        )
                    }
                }
            }

            is CashAdvanceContract.CashAdvanceActions.DeleteSpei -> {
                _cashAdvance.value = CashAdvanceContract.CashAdvanceStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    // Both the card and the CLABE are sent, and the outcome is posted as
                    // OnDeleteSpei whether the deletion succeeded or failed.
                    val deleteSpei = presenter.deleteSpei(action.cardID, action.clabe)
                    _cashAdvance.postValue(
                        CashAdvanceContract.CashAdvanceStates.OnDeleteSpei(
                            deleteSpei
                        )
                    )
                }
            }

            else -> {}
        }
    }
}

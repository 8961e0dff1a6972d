/*
 * Drives the PIF insurance screen by turning each PifActions value into interactor calls and
 * publishing the outcome as PifStates through a single LiveData. executeAction is the only entry
 * point: label loading, form validation, acceptance and submission each map to one branch. Network
 * work runs in viewModelScope on Dispatchers.IO and reports back with postValue, while Loading and
 * ValidForm are set synchronously with value. Every failure path ends in a PifStates.Error, except
 * label loading, which falls back to an empty list.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.pif

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zaltavan.credit.landing.utils.isValidFullName

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelPifInsuranceBody
import mx.com.zaltavan.data.sel.SelPifPlanModel
import mx.com.zaltavan.data.sel.SelRelationshipModel
import mx.com.zaltavan.shoppingapp.creditv2.selv2.PifActions
import mx.com.zaltavan.shoppingapp.creditv2.selv2.PifStates
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.PifInteractorInterface

class PifViewModel(val interactor: PifInteractorInterface): ViewModel()  {
    /**
     * Written from both the caller's thread and IO coroutines, so observers may see Loading
     * followed by a later posted result.
     */
    private val _pifState = MutableLiveData<PifStates>()
    val pifState: LiveData<PifStates> = _pifState

    fun executeAction(actions: PifActions){
        when(actions){
            is PifActions.AcceptPif ->{
                viewModelScope.launch(Dispatchers.IO){
                    // With no card number, nothing is called and an Error is posted; its exception
                    // has no message, so handleError posts "00".
                    val cardNumber = actions.cardApply.cardNumber ?: return@launch handleError(Result.Error(Exception()))
                    val body = SelPifInsuranceBody(cardNumber,"Activado",actions.cardApply.creditLimit?: "")
                    // The insurance and PIF-info calls run one after the other; only once both
                    // return do the two async calls below start, and those two run concurrently.
                    val insuranceResult = interactor.insurancePolicy(body, actions.cardApply.product?:"")
                    val pifResult = interactor.getPifInfo(cardNumber, "API_KEY_PLACEHOLDER",actions.cardApply.product?:"")
                    val membershipPlanCall = async{ interactor.getMembershipPlan(cardNumber,"API_KEY_PLACEHOLDER",actions.cardApply.product?:"") }
                    val relationsipListCall = async { interactor.getRelationshipList("API_KEY_PLACEHOLDER") }

                    // PifAccepted is posted only when all four calls succeed; await on a finished
                    // Deferred just returns the stored result again.
                    if (insuranceResult is Result.Success<*> && pifResult is Result.Success<*>
                        && membershipPlanCall.await() is Result.Success<*> && relationsipListCall.await() is Result.Success<*>) {
                        val relationshipList = (relationsipListCall.await() as Result.Success<List<SelRelationshipModel>>).data
                        val membershipPlan = (membershipPlanCall.await() as Result.Success<SelPifPlanModel>).data
                        _pifState.postValue(PifStates.PifAccepted(relationshipList, membershipPlan))
                        return@launch
                    }

                    // Report the first failed call, or a generic error if none of them failed
                    when {
                        insuranceResult is Result.Error -> handleError(insuranceResult)
                        pifResult is Result.Error -> handleError(pifResult)
                        // Checked in a fixed order, so if the insurance call and the plan call
                        // both fail, only the insurance error is posted.
                        membershipPlanCall.await() is Result.Error -> handleError(membershipPlanCall.await() as Result.Error)
                        relationsipListCall.await() is Result.Error -> handleError(relationsipListCall.await() as Result.Error)
                        else -> handleError(Result.Error(Exception()))
                    }
                }
            }

            is PifActions.LoadLabels -> {
                // Uses value, so this branch must be entered on the main thread; the IO coroutine
                // below then switches to postValue.
                _pifState.value = PifStates.Loading
                viewModelScope.launch(Dispatchers.IO){
                    when(val result = interactor.loadLabels(actions.prefix)){
                        is Result.Success -> {
                            _pifState.postValue(PifStates.LabelsLoaded(result.data))
                        }
                        else -> {
                            // Any non-success result, error included, is reported as LabelsLoaded
                            // with no labels rather than as an Error.
                            _pifState.postValue(PifStates.LabelsLoaded(emptyList()))
                        }
                    }
                }
            }
            is PifActions.SubmitForm -> {
                _pifState.value = PifStates.Loading
                viewModelScope.launch(Dispatchers.IO){
                    // pifAccepted picks the call: hirePif with the URL-encoded card number, or an
                    // insurance policy marked "Rechazado" with a possibly empty card number.
                    var result : Result<*> =
                        if(actions.pifAccepted){
                            interactor.hirePif(encodeEncryptedCardNumber(actions.cardApply.cardNumber)
                                , "API_KEY_PLACEHOLDER",actions.body
                                ,actions.cardApply.product?:"")
                        }else{
                            val body = SelPifInsuranceBody(actions.cardApply.cardNumber?: "","Rechazado",actions.cardApply.creditLimit?: "")
                            interactor.insurancePolicy(body, actions.cardApply.product?:"")
                        }

                    when(result){
                        is Result.Success<*> -> {
                            _pifState.postValue(PifStates.FormSubmited(true))
                        }
                        else -> {
                            // Any non-Success result is cast to Error; a null exception message
                            // becomes the text "null" through toString.
                            val error = result as Result.Error
                            _pifState.postValue(PifStates.Error(error.exception.message.toString()))
                        }
                    }
                }
            }
            is PifActions.ValidateForm -> {
                // A blank name counts as valid: "   " trims to empty and yields ValidForm(true),
                // while any non-blank name goes through isValidFullName.
                _pifState.value =
                    PifStates.ValidForm(if (actions.fullName.trim().isEmpty()) true else actions.fullName.trim().isValidFullName())
            }
        }
    }

    private fun encodeEncryptedCardNumber(cardNumber: String?): String {
        // A null card number becomes an empty string; characters such as "+" and "/" become "%2B"
        // and "%2F" under UTF-8 URL encoding.
        return URLEncoder.encode(cardNumber ?: "", StandardCharsets.UTF_8.toString())
    }

    private fun handleError(result: Result.Error) {
        // Uses postValue so it can be called from the IO coroutine in AcceptPif.
        _pifState.postValue(PifStates.Error(result.exception.message ?: "00"))
    }

}

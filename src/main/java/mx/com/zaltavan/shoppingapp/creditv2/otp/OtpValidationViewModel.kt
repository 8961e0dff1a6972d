/*
 * Turns each OTP action into a series of view states published through one LiveData. Each request
 * first sets Loading at once, then posts a success or error state from a coroutine on the IO
 * dispatcher when the presenter call returns. All actions share the single _otp holder, so a newer
 * Loading or result replaces whatever was held before. Both generate requests end in the same pair
 * of states, and both validate requests do as well. setLiveDataNull clears the held state.
 */
package mx.com.zaltavan.shoppingapp.creditv2.otp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mx.com.zaltavan.data.Result

/**
 * Gestiona los datos de la vista.
 */
class OtpValidationViewModel(private val presenter: OtpValidationContract.Presenter): ViewModel() {
    /**
     * Only this class writes the mutable holder; observers get the read-only otp view below.
     */
    private val _otp = MutableLiveData<OtpValidationContract.OtpValidationStates>()
    val otp : LiveData<OtpValidationContract.OtpValidationStates> = _otp

    /**
     * Must run on the main thread, because every branch sets Loading through value, which LiveData
     * only allows there. Results come back through postValue because they are produced on
     * Dispatchers.IO.
     */
    fun executeAction(action: OtpValidationContract.OtpValidationActions){
        when(action) {
            is OtpValidationContract.OtpValidationActions.GetFunctionality -> {
                // Loading is set before the launch, so observers see it before any result can be
                // posted.
                _otp.value = OtpValidationContract.OtpValidationStates.Loading
                viewModelScope.launch (Dispatchers.IO) {
                    when(val response = presenter.getFunctionality()) {
                        is Result.Success -> {
                            _otp.postValue(OtpValidationContract.OtpValidationStates.OnSuccessGetFunctionality(result = response))
                        }
                        else -> {
                            // Any result that is not Success ends here, and the error state
                            // carries no detail.
                            _otp.postValue(OtpValidationContract.OtpValidationStates.OnErrorGetFunctionality)
                        }
                    }
                }
            }
            is OtpValidationContract.OtpValidationActions.GenerateOTP -> {
                _otp.value = OtpValidationContract.OtpValidationStates.Loading
                viewModelScope.launch (Dispatchers.IO) {
                    val response = presenter.generateOtp(
                        encryptedCardNumber = action.encryptedCardNumber,
                        email = action.email,
                        phone = action.phone,
                        channel = action.channel
                    )
                    // Uses the same success and error states as the GenerateNewRucOTP branch.
                    when(response){
                        is Result.Success -> _otp.postValue(OtpValidationContract.OtpValidationStates.OnSuccessGenerateOTP(result = response))
                        else -> _otp.postValue(OtpValidationContract.OtpValidationStates.OnErrorGenerateOTP)
                    }
                }
            }
            is OtpValidationContract.OtpValidationActions.ValidateOTP -> {
                _otp.value = OtpValidationContract.OtpValidationStates.Loading
                viewModelScope.launch (Dispatchers.IO) {
                    val response = presenter.validateOtp(
                        identifier = action.identifier,
                        otp = action.otp
                    )
                    // On failure the HTTP status code becomes a string for the error state. For
                    // example, code 401 gives "401", and a missing httpError gives "null" through
                    // the nullable toString.
                    val newState = if (response is Result.Success) {
                        OtpValidationContract.OtpValidationStates.OnSuccessValidateOTP(result = response)
                    }else{
                        (response as Result.Error).httpError?.code.toString().let {
                            OtpValidationContract.OtpValidationStates.OnErrorValidateOTP(it)
                        }
                    }
                    _otp.postValue(newState)
                }

            }
            is OtpValidationContract.OtpValidationActions.GenerateNewRucOTP -> {
                _otp.value = OtpValidationContract.OtpValidationStates.Loading
                viewModelScope.launch (Dispatchers.IO) {
                    // The action's fields are passed by name to the presenter unchanged.
                    val response = presenter.generateNewRucOtp(
                        functionalityKey = action.functionalityKey,
                        flow = action.flow,
                        encryptedCard = action.encryptedCard,
                        email = action.email,
                        sms = action.sms,
                        option = action.option,
                    )
                    // These are the same states as GenerateOTP, so an observer cannot tell from
                    // the state alone which generate request produced it.
                    when(response){
                        is Result.Success -> _otp.postValue(OtpValidationContract.OtpValidationStates.OnSuccessGenerateOTP(result = response))
                        else -> _otp.postValue(OtpValidationContract.OtpValidationStates.OnErrorGenerateOTP)
                    }
                }
            }
            is OtpValidationContract.OtpValidationActions.ValidateNewRucOTP -> {
                _otp.value = OtpValidationContract.OtpValidationStates.Loading
                viewModelScope.launch (Dispatchers.IO) {
                    // A null location is sent to the presenter as an empty string.
                    val response = presenter.validateNewRucOtp(
                        functionalityKey = action.functionalityKey,
                        flow = action.flow,
                        encryptedCard = action.encryptedCard,
                        code = action.code,
                        location = action.location ?: ""
                    )
                    // Uses the same mapping as the ValidateOTP branch, including the "null" code
                    // when httpError is absent.
                    val newState = if (response is Result.Success) {
                        OtpValidationContract.OtpValidationStates.OnSuccessValidateOTP(result = response)
                    }else{
                        (response as Result.Error).httpError?.code.toString().let {
                            OtpValidationContract.OtpValidationStates.OnErrorValidateOTP(it)
                        }
                    }
                    _otp.postValue(newState)
                }

            }
        }
    }



    /**
     * Also writes through value, so it must be called on the main thread. Active observers receive
     * null and must accept it.
     */
    fun setLiveDataNull(){
        _otp.value = null
    }
}

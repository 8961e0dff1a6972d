/*
 * Drives the custom color card screen by turning each JustMeActions value into a background call
 * on the presenter and publishing the outcome as JustMeStates through justMe. Every action first
 * posts Loading. A coroutine on the IO dispatcher then posts a success state when the response
 * code is 200; otherwise it posts Error with the server description, the exception message or a
 * fallback text.
 */
package mx.com.zaltavan.shoppingapp.creditv2.customColorCard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.customColorCard.UpdateColorCardParams

class CustomColorCardViewModel(
    private val presenter: CustomColorCardContract.Presenter
) : ViewModel() {

    private val _justMe = MutableLiveData<CustomColorCardContract.JustMeStates>()
    val justMe: LiveData<CustomColorCardContract.JustMeStates> = _justMe

    fun executeAction(action: CustomColorCardContract.JustMeActions) {
        // postValue is needed because the follow-up states are posted from IO threads, and Loading
        // is posted before the when so that both actions show it.
        _justMe.postValue(CustomColorCardContract.JustMeStates.Loading)
        when(action){
            is CustomColorCardContract.JustMeActions.GetColorCards -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // Page 1 and size 6 are passed, but the interactor fetches the fixed catalog
                    // regardless.
                    val result = presenter.getColorCards(1, 6)
                    when (result){
                        is Result.Success -> {
                            // A Success can still carry a non-200 code, which is reported as Error
                            // with its description; a null body also lands in that branch and
                            // yields "Error".
                            if(result.data?.code == 200){
                                // Missing data or missing catalogs become an empty list rather
                                // than an error.
                                val colorList = result.data?.data?.catalogs ?: listOf()
                                _justMe.postValue(CustomColorCardContract.JustMeStates.OnGetColorCards(colorList))
                            }else{
                                _justMe.postValue(
                                    CustomColorCardContract.JustMeStates.Error(
                                    result.data?.description ?: "Error"
                                ))
                            }
                        }
                        else -> _justMe.postValue(CustomColorCardContract.JustMeStates.Error(
                            (result as Result.Error).exception.message ?: "Error"
                        ))
                    }
                }
            }
            is CustomColorCardContract.JustMeActions.UpdateColorCard -> {
                viewModelScope.launch(Dispatchers.IO) {
                    val result = presenter.updateColorCard(UpdateColorCardParams(cardNumber = action.cardNumber, keyColor = action.keyColor))
                    when (result){
                        is Result.Success -> {
                            if(result.data.code == 200){
                                _justMe.postValue(CustomColorCardContract.JustMeStates.OnUpdateColorCard(result.data.description ?: "Exito"))
                            }else{
                                _justMe.postValue(CustomColorCardContract.JustMeStates.Error(result.data.description ?: "Error"))

                            }
                        }
                        else -> _justMe.postValue(CustomColorCardContract.JustMeStates.Error((result as Result.Error).exception.message ?: "Error"))
                    }
                }
            }
        }
    }


}

/*
 * Turns view actions into CreditSeoStates on one LiveData. GetSeo posts Loading, then on the IO
 * dispatcher either loads SEO or posts an ErrorScreen, depending on a Firebase percentage check.
 * GetExtraSeoData loads directly, with no Loading state and no check.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import org.koin.core.component.KoinComponent

class CreditSeoViewModel (
    private val presenter: CreditSeoContract.Presenter
) : ViewModel(), KoinComponent {

    private val _seo = MutableLiveData<CreditSeoContract.CreditSeoStates?>()
    val seo: LiveData<CreditSeoContract.CreditSeoStates?>
        get() = _seo

    fun executeAction(action: CreditSeoContract.CreditSeoActions) {
        when (action) {
            is CreditSeoContract.CreditSeoActions.GetSeo -> {
                // This sets value directly, so executeAction must be called on the main thread.
                // Later states use postValue because they come from the IO coroutine.
                _seo.value = CreditSeoContract.CreditSeoStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val firebaseManager = FirebaseManager.getInstance()

                    if(firebaseManager.validateCreditoPercentage().not()) {
                        val result = presenter.getSeo(action.prefix)
                        _seo.postValue(CreditSeoContract.CreditSeoStates.OnGetSeo(result))
                    } else _seo.postValue(CreditSeoContract.CreditSeoStates.ErrorScreen(AppContext.getInstance().currentActivity.resources.getString(R.string.mv_user_percentage)))
                }
            }
            is CreditSeoContract.CreditSeoActions.GetExtraSeoData -> {
                viewModelScope.launch(Dispatchers.IO) {
                    val result = presenter.getSeo(action.prefix)
                    _seo.postValue(CreditSeoContract.CreditSeoStates.OnGetExtraSeoData(result))
                }
            }
        }
    }

    fun setLiveDataNull(){
        // postValue replaces any state still pending from the IO coroutines with null. Setting
        // value then clears the current state at once, which requires the main thread.
        _seo.postValue(null)
        _seo.value = null
    }
}

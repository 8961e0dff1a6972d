/*
 * Decides whether the password-change modal should appear by asking the use case for the last
 * password reset and comparing it with the stored last login, then publishing the outcome through
 * result. checkLastPasswordReset shows loading and launches the request in viewModelScope. A
 * successful reset timestamp is handed to logoutAnalysis, which parses both instants and sets
 * result.
 */
package mx.com.zaltavan.shoppingapp.common.changepassword.presenter.viewmodels

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import java.time.Instant
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.common.UpdatePasswordResetDto
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.viewModel.BaseViewModel
import mx.com.zaltavan.shoppingapp.common.changepassword.domain.use_case.CheckLastPasswordResetUseCase
import mx.com.zaltavan.shoppingapp.common.data.DataResponse
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager

class WebViewViewModel(private val checkLastPasswordResetUseCase: CheckLastPasswordResetUseCase) :
  BaseViewModel() {

  /**
   * Starts false; only logoutAnalysis (true or false) and the error branch (false) write it.
   */
  private val _result = MutableStateFlow(false)
  val result: StateFlow<Boolean> = _result

  fun checkLastPasswordReset() {
    // The check runs only when the remote flag is on and the user is logged in; otherwise no
    // request is made and result keeps its last value.
    if (FirebaseManager.getInstance().isChangePasswordEnabledV2 && AppContext.getInstance().isLoggedIn) {
      showLoading()

      viewModelScope.launch {
        val response = checkLastPasswordResetUseCase()
        when (response) {
          is DataResponse.Success -> {
            hideLoading()
            (response.data as AtgAdapterDto).run {
              // A successful response of any other DTO type, or one flagged unsuccessful, leaves
              // result untouched.
              if (isSuccessful && this is UpdatePasswordResetDto) {
                logoutAnalysis(lastPasswordReset!!)
              }
            }
          }

          is DataResponse.Error -> {
            hideLoading()
            // A failed request always clears result, so no modal is requested.
            _result.value = false
          }
        }
      }
    }
  }

  private fun logoutAnalysis(lastPasswordReset: String) {
    // An empty reset timestamp skips the comparison and leaves result as it was.
    if (!TextUtils.isEmpty(lastPasswordReset)) {
      val lastLogin = AppContext.getInstance().lastLogin
      try {
        var loginObj: Instant? = null
        if (!TextUtils.isEmpty(lastLogin)) {
          // Both values are parsed as ISO-8601 UTC instants ending in Z; a parse failure lands in
          // the catch and leaves result unchanged.
          loginObj = Instant.from(DateTimeFormatter.ISO_INSTANT.parse(lastLogin))
        }
        val lastPasswordObj = Instant.from(
          DateTimeFormatter.ISO_INSTANT.parse(
            lastPasswordReset
          )
        )
        // With no stored login the modal is shown; otherwise only a strictly later reset counts,
        // e.g. a reset one second after login gives true and an identical instant gives false.
        val showPasswordModal = (lastPasswordObj != null && (loginObj == null || lastPasswordObj.isAfter(loginObj)))
        _result.value = showPasswordModal
      } catch (e: Exception) {
        //if there's an error do nothing
      }
    }
  }
}

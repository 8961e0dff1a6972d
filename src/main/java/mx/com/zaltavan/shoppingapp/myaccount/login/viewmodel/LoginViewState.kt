/*
 * States that LoginViewModel.result pushes to the login screen, from Waiting to completion, Auth0
 * error or logout.
 */
package mx.com.zaltavan.shoppingapp.myaccount.login.viewmodel

sealed class LoginViewState {

    data object Waiting : LoginViewState()

    data object GoToEndProcess : LoginViewState()

    data object Auth0LoginError : LoginViewState()

    data object Auth0Logout : LoginViewState()
}

/*
 * Closed set of states the splash screen can render, from idle and loading to the destinations it
 * may navigate to.
 */
package mx.com.zaltavan.shoppingapp.splashv2.viewState

sealed class SplashViewState {
    data object Idle: SplashViewState()
    data object Loading: SplashViewState()
    data object GoToIntoPercentage: SplashViewState()
    data object HideWalletOfflineMode: SplashViewState()
    data object GoToHome: SplashViewState()
    data object GoToOfflineMode: SplashViewState()
    data object GoToContingency: SplashViewState()
}

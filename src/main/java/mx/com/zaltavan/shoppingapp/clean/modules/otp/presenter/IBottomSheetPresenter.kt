/*
 * Loads bottom sheet settings for a screen. getConfig is a suspend function, so it must be called
 * from a coroutine.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.presenter

interface IBottomSheetPresenter {
    suspend fun getConfig(screen: OtpScreen)
}

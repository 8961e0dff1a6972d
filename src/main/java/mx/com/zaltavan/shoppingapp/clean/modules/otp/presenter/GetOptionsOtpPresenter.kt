/*
 * Drives the verification options screen through two use cases. getConfig reads the settings with
 * a direct call and hands them to the view. getMaskedData starts an asynchronous request for the
 * masked email and phone, then reports the outcome to the view.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.presenter

import mx.com.zaltavan.shoppingapp.clean.base.promises.Promise
import mx.com.zaltavan.shoppingapp.clean.base.usecases.IUseCase
import mx.com.zaltavan.shoppingapp.clean.base.usecases.ResponseUseCaseBase
import mx.com.zaltavan.shoppingapp.clean.modules.otp.usecases.GetOptionsOtpRequest
import mx.com.zaltavan.shoppingapp.clean.modules.otp.usecases.GetOptionsOtpResponse
import mx.com.zaltavan.shoppingapp.clean.modules.otp.usecases.OtpConfigRequest
import mx.com.zaltavan.shoppingapp.clean.modules.otp.usecases.OtpConfigResponse

class GetOptionsOtpPresenter(
    private val view: IGetOptionsOtpView,
    private val getOptionsOtpUseCase: IUseCase<GetOptionsOtpRequest,
            ResponseUseCaseBase<GetOptionsOtpResponse, Boolean>>,
    private val useCaseConfig: IUseCase<OtpConfigRequest, ResponseUseCaseBase<OtpConfigResponse, Boolean>>
) : IGetOptionsOtpPresenter {

    override fun getConfig() {

        // executeSimple returns the response directly. isSuccess is not checked, so when the
        // payload is absent the view receives two nulls.
        val response = useCaseConfig.executeSimple(OtpConfigRequest())

        view.setConfiguration(
            response.responseUseCaseSucces?.chooseVerification,
            response.responseUseCaseSucces?.messagesOtp
        )
    }

    /**
     * The returned Promise does not carry the masked data. The data reaches the view only through
     * setMaskedData or badRequestData.
     */
    override fun getMaskedData(cardNickname: String, isMasked: Boolean): Promise<Any> {
        return Promise<Any>(
            { resolveInternal, rejectInternal ->

                val request = GetOptionsOtpRequest(
                    isMasked = isMasked,
                    card = cardNickname
                )
                // A failed response and an exception thrown in the chain both end in
                // badRequestData. A missing email or phone becomes an empty string.
                this.getOptionsOtpUseCase.execute(request).thenUi {
                    if (it.isSuccess)
                        this.view.setMaskedData(
                            emailMasked = it.responseUseCaseSucces?.emailMasked ?: "",
                            phoneMasked = validatePhoneNumber(it.responseUseCaseSucces?.phoneMasked ?: "")
                        )
                    else
                        this.view.badRequestData()
                }.catchUi {
                    this.view.badRequestData()
                }
                // Runs right after the request is chained, so the Promise resolves with true
                // before the use case finishes. rejectInternal is never called.
                resolveInternal(true)
            }
        )
    }

    /**
     * Returns an empty string when the input contains four identical digits in a row. For example,
     * "****8888" becomes "", while "******1234" is returned unchanged.
     */
    private fun validatePhoneNumber(numero: String):String{

        if(numero.contains("0000",true) || numero.contains("1111",true) || numero.contains("2222",true)|| numero.contains("3333",true)|| numero.contains("4444",true)|| numero.contains("5555",true)|| numero.contains("6666",true)|| numero.contains("7777",true)|| numero.contains("8888",true)|| numero.contains("9999",true))
            return ""
        return numero
    }

}

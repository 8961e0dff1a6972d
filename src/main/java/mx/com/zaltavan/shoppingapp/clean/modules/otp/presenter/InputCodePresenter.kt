/*
 * Presenter for the OTP code-entry screens: each method runs one injected use case, hands the
 * outcome to the email, phone or generic view, and returns a Promise. In every method the success
 * callback resolves with true whether or not the result reports success, so the result's isSuccess
 * flag, not the promise, tells the views what happened. Thrown errors always end in reject;
 * generation and validation also send them to the generic view's error callback, while fetching
 * options and config does not. The only shared state read is the OtpConfig singleton, used when
 * generating a code.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.presenter

import android.util.Log

import mx.com.zaltavan.shoppingapp.clean.base.promises.Promise
import mx.com.zaltavan.shoppingapp.clean.base.usecases.IUseCase
import mx.com.zaltavan.shoppingapp.clean.base.usecases.RequestUseCaseBase
import mx.com.zaltavan.shoppingapp.clean.base.usecases.ResponseUseCaseBase
import mx.com.zaltavan.shoppingapp.clean.modules.otp.models.OtpConfig
import mx.com.zaltavan.shoppingapp.clean.modules.otp.usecases.EmailConfigUseCaseResponse
import mx.com.zaltavan.shoppingapp.clean.modules.otp.usecases.GetOptionsOtpRequest
import mx.com.zaltavan.shoppingapp.clean.modules.otp.usecases.GetOptionsOtpResponse
import mx.com.zaltavan.shoppingapp.clean.modules.otp.usecases.OtpConfigRequest
import mx.com.zaltavan.shoppingapp.clean.modules.otp.usecases.PhoneConfigUseResponse
import mx.com.zaltavan.shoppingapp.clean.modules.otp.usecases.RequestCodeSecureUseCase
import mx.com.zaltavan.shoppingapp.clean.modules.otp.usecases.RequestValidateSecureShappUseCase
import mx.com.zaltavan.shoppingapp.clean.modules.otp.usecases.RequestValidateSecureUseCase

class InputCodePresenter(private var viewEmail:IInputCodeEmailView,
                         private var viewPhone:IInputCodePhoneView,
                         private var viewGeneric:IInputCodeGeneric,
                         private val configUseCaseEmail:IUseCase<OtpConfigRequest, ResponseUseCaseBase<EmailConfigUseCaseResponse,Boolean>>,
                         private val configUseCasePhone:IUseCase<OtpConfigRequest, ResponseUseCaseBase<PhoneConfigUseResponse,Boolean>>,
                         private val generateOtpUseCase:IUseCase<RequestCodeSecureUseCase, ResponseUseCaseBase<String, Boolean>>,
                         private val validateOtpUseCase:IUseCase<RequestValidateSecureUseCase, ResponseUseCaseBase<Boolean,Boolean>>,
                         private val validateOtpUseCaseShapp:IUseCase<RequestValidateSecureShappUseCase, ResponseUseCaseBase<Boolean,Boolean>>,
                         private val getOptionsOtpUseCase:IUseCase<GetOptionsOtpRequest, ResponseUseCaseBase<GetOptionsOtpResponse,Boolean>>):IInputCodePresenter {


    /**
     * Resolves with true after either outcome, so the promise signals completion rather than
     * success. A thrown error is logged and passed to reject.
     */
    override fun getEmailPhone(): Promise<Any> {
        return Promise<Any> { resolve, reject ->

            getOptionsOtpUseCase.execute(GetOptionsOtpRequest(false,"")).thenUi { result ->

                if (result.isSuccess){
                    // Missing masked values become empty strings, so the view always receives two
                    // non-null strings.
                    viewGeneric.setEmailPhone(result.responseUseCaseSucces?.emailMasked?:"",result.responseUseCaseSucces?.phoneMasked?:"")
                } else {
                    // A failed result only calls badRequest; the promise still resolves below.
                    viewGeneric.badRequest()
                }

                resolve.invoke(true)

            }.catch { throwable ->
                Log.e("",throwable.message?:"")
                reject.invoke(throwable)
            }
        }

    }

    /**
     * The email flag picks both the use case and the view. Both branches pass thrown errors to
     * reject; the phone branch also logs them.
     */
    override fun getConfig(email:Boolean): Promise<Any> {
        return Promise<Any> { resolve, reject ->
            if (email){
                configUseCaseEmail.execute(OtpConfigRequest()).thenUi { result ->
                    if (result.isSuccess){
                        // Either field may be null and is passed through unchanged; on a failed
                        // result the email view is not called at all.
                        viewEmail.setConfigEmail(result.responseUseCaseSucces?.emailOtp,result.responseUseCaseSucces?.messagesOtp)
                    }
                    resolve.invoke(true)
                }.catch (
                    reject
                )
            } else {
                configUseCasePhone.execute(OtpConfigRequest()).thenUi { result ->
                    if (result.isSuccess){
                        // The phone view receives the phone response's emailOtp and messagesOtp
                        // fields as they stand, each possibly null.
                        viewPhone.setConfigPhone(result.responseUseCaseSucces?.emailOtp,result.responseUseCaseSucces?.messagesOtp)
                    }
                    resolve.invoke(true)
                }.catch { throwable ->
                    Log.e("",throwable.message?:"")
                    reject.invoke(throwable)
                }
            }

        }

    }

    override fun generateOTP(email: Boolean): Promise<Any> {
        return Promise<Any> { resolve, reject ->

            val rcsuc = RequestCodeSecureUseCase()
            rcsuc.isEmail = email
            // The functionality name comes from the OtpConfig singleton's current mode; if the
            // mode or its name is null, an empty string is sent.
            rcsuc.functionality = OtpConfig.getInstance(true).otpMode?.nameMode?:""
            generateOtpUseCase.execute(rcsuc).thenUi { response ->

                if (response.isSuccess) {
                    // A successful result with a null code calls neither view callback, yet the
                    // promise still resolves with true.
                    response.responseUseCaseSucces?.let {
                        viewGeneric.onGeneratedOtp(it)
                    }
                } else {
                    viewGeneric.onErrorGenerateOtp()
                }

                resolve.invoke(true)

            }.catchUi { throwable ->
                Log.e("",throwable.message?:"")
                // The generic view gets onErrorGenerateOtp both for a failed result and for a
                // thrown error, so it cannot tell the two apart.
                viewGeneric.onErrorGenerateOtp()
                reject.invoke(throwable)
            }
        }
    }

    override fun validateOTP(identifier: String, code: String): Promise<Any> {
        return Promise<Any> { resolve, reject ->

            val rvsuc = RequestValidateSecureUseCase(identifier,code)
            val request:RequestUseCaseBase<RequestValidateSecureUseCase> = RequestUseCaseBase()
            request.requestUseCase = rvsuc

            // Only isSuccess picks the view callback; the Boolean payload of the response is not
            // read.
            validateOtpUseCase.execute(rvsuc).thenUi { response ->

                if (response.isSuccess) {

                    viewGeneric.onValidatedOtp()

                } else {

                    viewGeneric.onErrorValidateOtp()
                }

                resolve.invoke(true)

            }.catchUi { throwable ->
                Log.e("",throwable.message?:"")
                viewGeneric.onErrorValidateOtp()
                reject.invoke(throwable)
            }
        }
    }

    /**
     * Same flow as validateOTP, but only the code is sent, through its own use case, and the same
     * two view callbacks report the outcome.
     */
    override fun validateOTPShapp(code: String): Promise<Any> {
        return Promise<Any> { resolve, reject ->

            val rvssuc = RequestValidateSecureShappUseCase(code)
            val request:RequestUseCaseBase<RequestValidateSecureShappUseCase> = RequestUseCaseBase()
            request.requestUseCase = rvssuc

            validateOtpUseCaseShapp.execute(rvssuc).thenUi { response ->

                if (response.isSuccess) {

                    viewGeneric.onValidatedOtp()

                } else {

                    viewGeneric.onErrorValidateOtp()
                }

                resolve.invoke(true)

            }.catchUi { throwable ->
                Log.e("",throwable.message?:"")
                viewGeneric.onErrorValidateOtp()
                reject.invoke(throwable)
            }
        }
    }
}

/*
 * Picks the phone and email to show for OTP delivery, choosing a source from the otpMode in the
 * shared OtpConfig singleton. Modes SL, HP, AT and ATC read the values already stored in that
 * singleton and mask them when its config says so. OPC fetches card data through the Shapp
 * repository and writes the returned email and phone back into the singleton. Any other mode first
 * fetches the user ID, then the credit card data, and takes the masked contacts from the card
 * whose id matches the singleton's card.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.usecases

import mx.com.zaltavan.shoppingapp.clean.base.promises.Promise
import mx.com.zaltavan.shoppingapp.clean.base.rules.RuleDef
import mx.com.zaltavan.shoppingapp.clean.base.usecases.IUseCase
import mx.com.zaltavan.shoppingapp.clean.base.usecases.ResponseUseCaseBase
import mx.com.zaltavan.shoppingapp.clean.base.utils.maskEmail
import mx.com.zaltavan.shoppingapp.clean.base.utils.maskPhone
import mx.com.zaltavan.shoppingapp.clean.modules.otp.models.OtpConfig
import mx.com.zaltavan.shoppingapp.clean.modules.otp.models.OtpMode
import mx.com.zaltavan.shoppingapp.clean.modules.otp.repository.IRepositoryCreditCard
import mx.com.zaltavan.shoppingapp.clean.modules.otp.repository.IRepositoryCreditCardShapp
import mx.com.zaltavan.shoppingapp.clean.modules.otp.repository.IRepositoryUserID
import mx.com.zaltavan.shoppingapp.clean.modules.otp.repository.RepositoryCreditCard
import mx.com.zaltavan.shoppingapp.clean.modules.otp.repository.RepositoryCreditCardShapp
import mx.com.zaltavan.shoppingapp.clean.modules.otp.repository.RepositoryUserIDCredit
import mx.com.zaltavan.shoppingapp.clean.modules.ruc.models.SourceLiverpool
import mx.com.zaltavan.shoppingapp.common.Utilities

/**
 * Each repository defaults to its shared instance, and callers can pass other implementations in
 * its place.
 */
class GetOptionsOtpUseCase(
    private val repositoryShapp:IRepositoryCreditCardShapp= RepositoryCreditCardShapp.getInstance(),
    private val repository: IRepositoryCreditCard = RepositoryCreditCard.getInstance(),
    private val repositoryId:IRepositoryUserID =  RepositoryUserIDCredit.instance.getInstance()
) : IUseCase<GetOptionsOtpRequest, ResponseUseCaseBase<GetOptionsOtpResponse, Boolean>>{

    /**
     * Reads phone and email from OtpConfig alone and touches no repository, so the result reflects
     * whatever an earlier call stored there, such as the OPC branch below.
     */
    private fun getResponseFromSingleton():ResponseUseCaseBase<GetOptionsOtpResponse, Boolean>{
        val response = ResponseUseCaseBase<GetOptionsOtpResponse, Boolean>()
        val flag = true

        // The !! throws if eval returns null, and when configOtp is null the masked input falls
        // back to false.
        var shouldBeMasked = RuleDef(
            "CHZ1",
            "Mask email and phone -> TRUE",
            flag,
            OtpConfig.getInstance(true).configOtp?.masked ?: false
        ).eval()!!
        var email: String?
        val phone: String =
            if (shouldBeMasked)
                 (OtpConfig.getInstance(true).phoneNumber ?: "").maskPhone()
            else OtpConfig.getInstance(true).phoneNumber ?: ""

        // In the masked branch a null email stays null here and becomes an empty string only when
        // the response is built, while phone is coalesced to an empty string before maskPhone.
        email =
            if (shouldBeMasked)
               OtpConfig.getInstance(true).email?.maskEmail()
            else OtpConfig.getInstance(true).email ?: ""

        response.responseUseCaseSucces = GetOptionsOtpResponse(phone, email ?: "")
        response.isSuccess = true
        return response
    }

    override fun execute(input: GetOptionsOtpRequest): Promise<ResponseUseCaseBase<GetOptionsOtpResponse, Boolean>> =
        Promise { resolve, reject ->

            when (OtpConfig.getInstance(true).otpMode) {
                // These four modes share one path with no network call, and their values come
                // straight from the singleton.
                OtpMode.SL -> {
                    resolve(getResponseFromSingleton())
                }
                OtpMode.HP -> {
                    resolve(getResponseFromSingleton())
                }
                OtpMode.AT -> {
                    resolve(getResponseFromSingleton())
                }
                OtpMode.ATC -> {
                    resolve(getResponseFromSingleton())
                }
                OtpMode.OPC -> {
                    val cart = OtpConfig.getInstance(true).cardATC

                    // cart comes from the singleton's cardATC; when it is null, the safe calls
                    // skip these writes and null is passed to getCreditCardData.
                    cart?.deviceId = Utilities.getRucAndroidDeviceID()
                    cart?.source = SourceLiverpool.Shapp.source


                    repositoryShapp.getCreditCardData(cart).then {

                        // Storing the result in the singleton lets later getResponseFromSingleton
                        // calls return these contacts, and a null result stores nulls.
                        OtpConfig.getInstance(true).email = it?.email
                        OtpConfig.getInstance(true).phoneNumber = it?.phone

                        val  response = ResponseUseCaseBase<GetOptionsOtpResponse, Boolean>()

                        // Values are passed on as received, without the mask rule that
                        // getResponseFromSingleton applies.
                        response.responseUseCaseSucces = GetOptionsOtpResponse(
                            phoneMasked = it?.phone,
                            emailMasked = it?.email
                        )
                        response.isSuccess = true
                        resolve(response)
                    }.catch {
                        reject(it)
                    }

                }
                else -> {


                    // The user ID request runs before the card data request, and its result is not
                    // used here.
                    repositoryId.getID().thenChain {
                        repository.getCreditCardData(cardNickname = "",
                            deviceID = Utilities.getRucAndroidDeviceID())
                    }.then {data->
                        if (data == null){
                            reject(Exception("Ex"))
                        }else{
                            var maskedPhoneNumberVPL: String? = null
                            var maskedEmailVPL: String? = null
                            // Revisar si entra en algún caso

                            data.cardSummaryList?.let { list ->
                                val res = list.first {
                                    // Matches against the singleton's selected card, and a null
                                    // card makes the target id null.
                                    it.cardInfo.cardId == OtpConfig.getInstance(true).card?.cardId
                                }

                                maskedPhoneNumberVPL = res.cardInfo?.maskedPhoneNumberVPL
                                maskedEmailVPL = res.cardInfo?.maskedEmailVPL

                            }




                            val response = ResponseUseCaseBase<GetOptionsOtpResponse, Boolean>()

                            // With neither masked phone nor masked email the body is null, yet success is still true.
                            response.responseUseCaseSucces =
                                if (maskedPhoneNumberVPL != null || maskedEmailVPL != null)
                                    GetOptionsOtpResponse(maskedPhoneNumberVPL, maskedEmailVPL)
                                else null

                            response.isSuccess = true

                            resolve(response)

                        }


                    }.catch {
                        // Errors that reach this catch are handed to reject.
                        reject(it)
                    }

                }
            }

        }

    override fun executeSimple(input: GetOptionsOtpRequest): ResponseUseCaseBase<GetOptionsOtpResponse, Boolean>  =
        throw NotImplementedError("An operation is not implemented: Not yet implemented")

}

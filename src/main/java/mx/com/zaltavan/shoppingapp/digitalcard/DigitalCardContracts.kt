/*
 * Declares the presenter, interactor and router contracts for the digital card feature as three
 * nested interfaces. The presenter and interactor expose suspend operations that return Result
 * values, so callers need a coroutine. The presenter's signatures differ from the interactor's, so
 * an implementation must map between them, for example from an account number to a card number, or
 * from a seed entity to a string. The router and presenter both accept a NavController through
 * bindController.
 */
package mx.com.zaltavan.shoppingapp.digitalcard

import androidx.navigation.NavController
import mx.com.zaltavan.data.RemoteDataSourceCall
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.app.OpportunitiesDataDto
import mx.com.zaltavan.data.digitalcard.DCVVValidationBodyDto
import mx.com.zaltavan.data.digitalcard.DataOpportunities
import mx.com.zaltavan.data.digitalcard.DigitalCardEntity
import mx.com.zaltavan.data.digitalcard.DigitalCardSeedEntity
import mx.com.zaltavan.data.digitalcard.PhisicalCardModel
import mx.com.zaltavan.data.digitalcard.UpdateCampaign
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.CoreEzioSingleton

interface DigitalCardContracts {

    interface DigitalCardPresenter{

        suspend fun getOpportunitiesCard(accountNumber : String) : Result<DataOpportunities>

        suspend fun generateDigitalCard(accountNumber: String) : Result<DigitalCardEntity>

        suspend fun getDigitalCard(accountNumber: String) : Result<DigitalCardEntity>

        /**
         * Takes the card entity, a CoreEzioSingleton, phone number, phisical card model and
         * account number and yields Result<String>, while the interactor's enrollment takes only a
         * card number and yields a DigitalCardSeedEntity.
         */
        suspend fun enrollDigitalCard(
            digitalCardEntity: DigitalCardEntity,
            coreEzioSingleton: CoreEzioSingleton,
            phoneNumber : String,
            phisicalCardModel : PhisicalCardModel,
            accountNumber : String) : Result<String>

        suspend fun getOpportunitiesCampaign() : Result<OpportunitiesDataDto>

        fun bindController(navController: NavController)

        suspend fun turnOnOffCard(cardNumber: String, status : String) : Result<Boolean>

        suspend fun updateCampaign(updateCampaign: UpdateCampaign) : Result<Any>
    }

    /**
     * Extends RemoteDataSourceCall; validateDCVV is declared only here and has no presenter
     * counterpart.
     */
    interface DigitalCardInteractor : RemoteDataSourceCall {

        suspend fun getOpportunitiesCard(accountNumber : String) : Result<DataOpportunities>

        suspend fun intGenerateDigitalCard(accountNumber: String) : Result<DigitalCardEntity>

        suspend fun intGetDigitalCard(cardNumber: String) : Result<DigitalCardEntity>

        suspend fun intEnrollDigitalCard(cardNumber: String) : Result<DigitalCardSeedEntity>

        suspend fun getOpportunitiesCampaign() : Result<OpportunitiesDataDto>


        /**
         * Parameter names differ from the presenter's turnOnOffCard(cardNumber, status), although
         * both return Result<Boolean>.
         */
        suspend fun intTurnOnOffCard(cardNumberEncrypt: String, statusEncrypt: String) : Result<Boolean>

        suspend fun updateCampaign(updateCampaign: UpdateCampaign) : Result<Any>

        suspend fun validateDCVV(dcvvValidationBody : DCVVValidationBodyDto) : Result<Boolean>


    }

    /**
     * Declares no navigation actions; it only receives the controller.
     */
    interface DigitalCardRouter {

        fun bindController(navController: NavController)
    }


}

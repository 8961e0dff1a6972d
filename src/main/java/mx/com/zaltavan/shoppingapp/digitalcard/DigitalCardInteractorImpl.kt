/*
 * Forwards each digital card operation to DigitalCardService and returns the outcome as a Result
 * produced by safeApiCall. Only the generate and enroll requests carry a user id, which is
 * resolved synchronously from UserManager or from stored properties. Calls that return data
 * convert the payload with toModel or pass it through, while the lock toggle and DCVV validation
 * reduce success to a Boolean. The class keeps no state beyond its two injected dependencies.
 */
package mx.com.zaltavan.shoppingapp.digitalcard

import kotlinx.coroutines.runBlocking
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.app.OpportunitiesDataDto
import mx.com.zaltavan.data.common.userManager.UserManager
import mx.com.zaltavan.data.digitalcard.DCVVValidationBodyDto
import mx.com.zaltavan.data.digitalcard.DataOpportunities
import mx.com.zaltavan.data.digitalcard.DigitalCardEnrollmentBodyModel
import mx.com.zaltavan.data.digitalcard.DigitalCardEntity
import mx.com.zaltavan.data.digitalcard.DigitalCardGenerateBodyModel
import mx.com.zaltavan.data.digitalcard.DigitalCardLockBodyModel
import mx.com.zaltavan.data.digitalcard.DigitalCardSeedEntity
import mx.com.zaltavan.data.digitalcard.DigitalCardService
import mx.com.zaltavan.data.digitalcard.UpdateCampaign
import mx.com.zaltavan.data.digitalcard.toModel
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager

class DigitalCardInteractorImpl constructor(
    private val service: DigitalCardService,
    private val userManager: UserManager
) : DigitalCardContracts.DigitalCardInteractor {
    // Falls back to the stored profile id when no user is loaded
    private fun getUserId(): String = runBlocking {
        // runBlocking holds the calling thread until getUser returns; if both sources yield null,
        // the request is sent with an empty string as the id.
        userManager.getUser()?.profileId
            ?: PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId) ?: ""
    }

    override suspend fun intGenerateDigitalCard(cardId: String): Result<DigitalCardEntity> {

        return safeApiCall {
            // getUserId runs inside the safeApiCall block, so the blocking lookup happens as part
            // of the wrapped request.
            val body = DigitalCardGenerateBodyModel(
                getUserId()
            )
            service.genetareDigitalCard(cardId, body).data.toModel()
        }
    }

    override suspend fun intGetDigitalCard(cardId: String): Result<DigitalCardEntity> {
        return safeApiCall {
            service.getDigitalCard(cardId).data.toModel()
        }
    }

    override suspend fun getOpportunitiesCard(cardId: String): Result<DataOpportunities> {
        return safeApiCall {
            service.getOpportunitiesCard(cardId).data
        }
    }

    override suspend fun intEnrollDigitalCard(cardId: String): Result<DigitalCardSeedEntity> {

        // Only cardId varies here, and this body is built before safeApiCall wraps the request.
        val body = DigitalCardEnrollmentBodyModel(cardId, "DIGITAL", "DCVV")

        return safeApiCall {
            service.enrollDigitalCard(
                body,
                getUserId()
            ).data.toModel()
        }
    }

    override suspend fun intTurnOnOffCard(cardId: String, operationType: String): Result<Boolean> {

        val prefix = "D"
        val body = DigitalCardLockBodyModel(prefix, operationType)

        // The response payload is ignored, so any success becomes Success(true) and every other
        // outcome becomes Success(false); callers never get an error from this method.
        return when (safeApiCall { service.turnOnOffCard(cardId, body) }) {
            is Result.Success -> {
                return Result.Success(true)
            }

            else -> {
                Result.Success(false)
            }
        }
    }

    override suspend fun getOpportunitiesCampaign(): Result<OpportunitiesDataDto> {
        return safeApiCall {
            service.getOpportunitiesCampaign().data
        }
    }

    override suspend fun updateCampaign(campaign: UpdateCampaign): Result<Any> {
        return safeApiCall {
            service.updateCampaign(campaign)
        }
    }

    override suspend fun validateDCVV(dto: DCVVValidationBodyDto): Result<Boolean> {
        // A success is reduced to true without reading its payload, and any other result is
        // returned as an error.
        return when (val response = safeApiCall { service.validateDCVV(dto) }) {
            is Result.Success -> Result.Success(true)
            else -> response as Result.Error
        }
    }
}

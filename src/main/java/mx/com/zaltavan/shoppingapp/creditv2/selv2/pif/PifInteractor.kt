/*
 * Wraps SelService and CreditService calls for the PIF flow in safeApiCall and turns their
 * responses into Result values for the SelV2Contract interactor interface. A product name
 * containing "Minipagos" changes each PIF request: the insurance call uses the overload that takes
 * the product, and the other calls send it as a "product" header. When a call succeeds but its
 * body reports success as false, the result is a Result.Error carrying "06". Calls that return no
 * payload collapse to Result.Success(true).
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.pif

import mx.com.zaltavan.credit.dataAccess.network.CreditService
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.app.AppLabelsModel
import mx.com.zaltavan.data.app.toModel
import mx.com.zaltavan.data.sel.SelPifBody
import mx.com.zaltavan.data.sel.SelPifContractDataBody
import mx.com.zaltavan.data.sel.SelPifInsuranceBody
import mx.com.zaltavan.data.sel.SelPifPlanModel
import mx.com.zaltavan.data.sel.SelRelationshipModel
import mx.com.zaltavan.data.sel.SelService
import mx.com.zaltavan.data.sel.toModel
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract

class PifInteractor(
    private val service: SelService,
    private val appService: CreditService
) : SelV2Contract.PifInteractorInterface {

    override suspend fun insurancePolicy(
        body: SelPifInsuranceBody,
        product: String,
    ): Result<Boolean> {

        // The match is a case-sensitive substring test, so "Minipagos Plus" also takes the product
        // overload.
        val response = safeApiCall { if (product.contains("Minipagos")) service.postInsurance( product, body) else service.postInsurance(body) }
        if (response is Result.Success) {
            return Result.Success(true)
        } else {
            // Any response that is not Success is cast to Result.Error and returned unchanged.
            return (response as Result.Error)
        }
    }

    override suspend fun getPifInfo(
        encryptedCard: String,
        encryptedLCnumber: String,
        product: String,
    ): Result<Boolean> {
        // Only "Minipagos" products send the product header
        val headers = buildMap {
            if (product.contains("Minipagos")) put("product", product)
        }
        val response = safeApiCall { service.getPifInfo(headers, SelPifBody(encryptedCard)) }
        // This check runs before the plain success branch, so a call that succeeds but reports
        // success=false returns error "06" instead of true.
        if (response is Result.Success && !response.data.success)
            return Result.Error(Exception("06"))
        if (response is Result.Success)
            return Result.Success(true)
        else
            return response as Result.Error
    }

    override suspend fun getMembershipPlan(
        encryptedCard: String,
        encryptedLCNumber: String,
        product: String,
    ): Result<SelPifPlanModel> {
        val headers = buildMap {
            if (product.contains("Minipagos")) put("product", product)
        }
        val response =
            safeApiCall { service.getPifMembershipPlan(SelPifBody(encryptedCard), headers) }
        if (response is Result.Success && !response.data.success)
            return Result.Error(Exception("06"))
        if (response is Result.Success) {
            // Only the first plan is kept, and first() throws NoSuchElementException when the list
            // is empty; this runs outside safeApiCall.
            val data = response.data.data.first().toModel()
            // The benefits are copied into an ArrayList, and a null list stays null.
            val itemsBenefits = response.data.itemsBenefits?.let { ArrayList(it) }
            return Result.Success(SelPifPlanModel(data, itemsBenefits))
        } else
            return (response as Result.Error)
    }

    override suspend fun getRelationshipList(apikey: String): Result<List<SelRelationshipModel>> {
        val response = safeApiCall {
            // The mapping to models runs inside the safeApiCall block, so the result already holds
            // SelRelationshipModel items.
            service.getRelationshipList(apikey).data.map { it.toModel() }
        }
        return response
    }

    override suspend fun hirePif(
        encryptedCard: String,
        encryptedLCnumber: String,
        body: SelPifContractDataBody?,
        product: String,
    ): Result<Boolean> {
        val headers = buildMap {
            if (product.contains("Minipagos")) put("product", product)
        }
        val response = safeApiCall {
            // This writes into the caller's body object before sending it; when body is null
            // nothing is set and null is passed on.
            body?.encryptedCard = encryptedCard
            service.hirePif( headers, body)
        }
        if (response is Result.Success)
            return Result.Success(true)
        else
            return (response as Result.Error)
    }

    override suspend fun loadLabels(applicationName: String): Result<List<AppLabelsModel>> {
        val response = safeApiCall { appService.getLabels(applicationName).data?.labels?.map {
            // The !! throws NullPointerException when data or labels is null, and this happens
            // inside the safeApiCall block.
            it.toModel()
        }!! }
        return response
    }
}

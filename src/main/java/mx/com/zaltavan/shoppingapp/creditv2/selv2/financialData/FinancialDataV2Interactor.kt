/*
 * Builds the initial content for the financial-data step of the card application and sends updated
 * applicant data to the credit service. getLabels makes two label requests, one after the other.
 * It then reads each text or link by id and packs them into one SelFinancialDataInitialDataModel.
 * updateUserData attaches the stored profile id to the request and converts the reply into a
 * model. The service calls go through safeApiCall, so callers receive Result values instead of raw
 * responses.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.financialData

import com.zaltavan.credit.landing.utils.findLabel
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelCardApplyModel
import mx.com.zaltavan.data.sel.SelCreditDataDto
import mx.com.zaltavan.data.sel.SelFinancialDataInitialDataModel
import mx.com.zaltavan.data.sel.SelService
import mx.com.zaltavan.data.sel.toModel
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.creditv2.selv2.FinancialDataV2State
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract

/**
 * FinancialDataV2Interactor containing the data source
 */
internal class FinancialDataV2Interactor(
    private val service: SelService
) : SelV2Contract.FinancialDataV2InteractorInterface {
    override suspend fun getLabels(prefix: String): SelFinancialDataInitialDataModel {
        // The first request holds the screen's questions, contract links, contract texts and
        // checkmarks. The second holds the three INCODE values. Both results are read with
        // findLabel, which looks a label up by its full id.
        val labels1 = requestLabelsByPrefix(prefix = "CARD_APPLY_V2_FINANCIAL_DATA")
        val labels2 = requestLabelsByPrefix(prefix = "CARD_APPLY_V2_INCODE")

        val subtitleQuestions = labels1.findLabel(id = "CARD_APPLY_V2_FINANCIAL_DATA_SUBTITLE_QUESTIONS")
        val question1 = labels1.findLabel(id = "CARD_APPLY_V2_FINANCIAL_DATA_QUESTION_1")
        val question2 = labels1.findLabel(id = "CARD_APPLY_V2_FINANCIAL_DATA_QUESTION_2")

        val subtitleContract = labels1.findLabel(id = "CARD_APPLY_V2_FINANCIAL_DATA_SUBTITLE_CONTRACT")
        val contractLpc = labels1.findLabel(id = "CARD_APPLY_V2_FINANCIAL_DATA_CONTRACT_LPC")
        val contractLpcText = labels1.findLabel(id = "CARD_APPLY_V2_FINANCIAL_DATA_CONTRACT_LPC_TEXT")
        val contractDilisa = labels1.findLabel(id = "CARD_APPLY_V2_FINANCIAL_DATA_CONTRACT_DILISA")
        val contractDilisaText = labels1.findLabel(id = "CARD_APPLY_V2_FINANCIAL_DATA_CONTRACT_DILISA_TEXT")
        val contractJustme = labels1.findLabel(id = "CARD_APPLY_V2_FINANCIAL_DATA_CONTRACT_JUSTME")
        // Only the JustMe contract text has a fallback. If the fetched label is an empty string,
        // the bundled string resource is used instead, while every other label is passed on as it
        // came back.
        val contractJustmeText = labels1.findLabel(id = "CARD_APPLY_V2_FINANCIAL_DATA_CONTRACT_JUSTME_TEXT").ifEmpty {
            AppContext.getInstance().context.resources.getString(R.string.financial_data_contract_justme_text)
        }
        val contractMinipayments = labels1.findLabel(id = "CARD_APPLY_V2_FINANCIAL_DATA_CONTRACT_MINIPAYMENTS")
        val contractMinipaymentsText = labels1.findLabel(id = "CARD_APPLY_V2_FINANCIAL_DATA_CONTRACT_MINIPAYMENTS_TEXT")

        val checkmark1 = labels1.findLabel(id = "CARD_APPLY_V2_FINANCIAL_DATA_CHECKMARK_1")
        val checkmark2 = labels1.findLabel(id = "CARD_APPLY_V2_FINANCIAL_DATA_CHECKMARK_2")
        val checkmark2Description = labels1.findLabel(id = "CARD_APPLY_V2_FINANCIAL_DATA_CHECKMARK_2_DESCRIPTION")
        val apiKeyIncode = labels2.findLabel(id = "CARD_APPLY_V2_INCODE_API_KEY")
        val apiUrlIncode = labels2.findLabel(id = "CARD_APPLY_V2_INCODE_API_URL")
        val flowIncode = labels2.findLabel(id = "CARD_APPLY_V2_INCODE_FLOW")


        // The contract ids without a suffix fill the url* fields, and the matching _TEXT ids fill
        // the text fields. For example, CONTRACT_LPC goes to urlLpcContract and CONTRACT_LPC_TEXT
        // goes to contractLpcText.
        return SelFinancialDataInitialDataModel(
            subtitleQuestions = subtitleQuestions,
            question1 = question1,
            question2 = question2,
            subtitleContract = subtitleContract,
            urlLpcContract = contractLpc,
            contractLpcText = contractLpcText,
            urlDilisaContract = contractDilisa,
            contractDilisaText = contractDilisaText,
            urlMinipaymentsContract = contractMinipayments,
            urlJustMeContract = contractJustme,
            contractJustMeText = contractJustmeText,
            contractMinipaymentsText = contractMinipaymentsText,
            mark1 = checkmark1,
            mark2 = checkmark2,
            mark2Description = checkmark2Description,
            incodeApi=apiKeyIncode,
            incodeUrl=apiUrlIncode,
            incodeFlow=flowIncode
        )
    }

    override suspend fun updateUserData(model: SelCardApplyModel): Result<SelCardApplyModel> = safeApiCall {
        // If no profile id is stored, the call still goes out, with an empty string in place of
        // the id.
        val profileId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId) ?: ""

        // The response payload is converted with toModel inside safeApiCall, so the converted
        // model comes back wrapped in a Result.
        service.updateUserData(
            body = model,
            profileId = profileId
        ).data.toModel()
    }

    override suspend fun getUpdateUserData(data: FinancialDataV2State.OnUpdateUserData): Result<Boolean>{
        // Only the outcome of safeApiCall matters here. A success becomes Success(true), and any
        // other result is returned as the same Result.Error instance.
        return when (val response = safeApiCall { data }) {
            is Result.Success -> {
                Result.Success( true)
            }
            else -> {
                response as Result.Error
            }
        }
    }

    /**
     * Used by getLabels. It returns the data section of the service response for one label key.
     */
    private suspend fun requestLabelsByPrefix(prefix: String): Result<SelCreditDataDto> = safeApiCall {
        service.getCreditLabelsByPrefix(key = prefix).data
    }

}

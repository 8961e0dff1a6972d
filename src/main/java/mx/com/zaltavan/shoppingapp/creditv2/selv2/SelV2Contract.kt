/*
 * Declares the contracts for a multi-screen card application flow. For most screens there is a
 * pair of interfaces: an interactor that extends RemoteDataSourceCall, and a presenter whose
 * methods reuse the interactor's names and parameters. In several pairs the interactor returns a
 * bare model and the presenter declares a Result of it. Label loaders such as FinancialDataV2 and
 * IdCaptureInfoV2 are examples, so presenter callers handle failure as a value. Navigation is kept
 * apart in SelRouter; both SelRouter and SelV2Presenter receive a NavController through
 * bindController.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import androidx.navigation.NavController
import com.telrofen.welcome_sdk.results.FaceMatchResult
import com.telrofen.welcome_sdk.results.IdProcessResult
import com.telrofen.welcome_sdk.results.UserScoreResult
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.RemoteDataSourceCall
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.app.AppLabelsModel
import mx.com.zaltavan.data.sel.SelAdditionalDataModel
import mx.com.zaltavan.data.sel.SelCardApplyModel
import mx.com.zaltavan.data.sel.SelCardColorInitialDataModel
import mx.com.zaltavan.data.sel.SelCatalogsModel
import mx.com.zaltavan.data.sel.SelCreditDataDto
import mx.com.zaltavan.data.sel.SelDeleteSelBodyModel
import mx.com.zaltavan.data.sel.SelDocumentCaptureInitialDataModel
import mx.com.zaltavan.data.sel.SelFinalStatusInitialDataModel
import mx.com.zaltavan.data.sel.SelFinancialDataInitialDataModel
import mx.com.zaltavan.data.sel.SelGenericDto
import mx.com.zaltavan.data.sel.SelGenericResponseModel
import mx.com.zaltavan.data.sel.SelGeolocationInitialDataModel
import mx.com.zaltavan.data.sel.SelInitLexisNexisResponseDto
import mx.com.zaltavan.data.sel.SelPifContractDataBody
import mx.com.zaltavan.data.sel.SelPifInsuranceBody
import mx.com.zaltavan.data.sel.SelPifPlanModel
import mx.com.zaltavan.data.sel.SelRelationshipModel
import mx.com.zaltavan.data.sel.SelSelfieCaptureInitialDataModel
import mx.com.zaltavan.data.sel.SelSepomesCitiesModel
import mx.com.zaltavan.data.sel.SelSepomexMunicipalitiesModel
import mx.com.zaltavan.data.sel.SelSepomexStatesModel
import mx.com.zaltavan.data.sel.SelSepomexSuburbsModel
import mx.com.zaltavan.data.sel.SelStartRequestCardInitialDataModel
import mx.com.zaltavan.data.sel.SelUserDataResumeInitialDataModel
import mx.com.zaltavan.data.sel.SelVerifyCapturedDataInitialDataModel

/**
 * Serves only as a namespace: it has no members of its own, and every screen contract is nested
 * inside it so implementers refer to names like SelV2Contract.SelRouter.
 */
interface SelV2Contract {
    interface SelV2Presenter{
        /**
         * The single shared presenter hook; only BeforeRequestCardPresenterInterface extends it,
         * so only that presenter is handed the NavController directly.
         */
        fun bindController(navController: NavController)
    }

    /**
     * Sends the references step; the method returns a Result, so a failed save comes back as a
     * value and is not declared as a thrown error.
     */
    interface AdditionalDataReferencesV2InteractorInterface: RemoteDataSourceCall{
        suspend fun updateAdditionalData(additionalData: SelAdditionalDataModel): Result<SelGenericResponseModel>
    }

    interface AdditionalDataReferencesV2PresenterInterface {
        suspend fun updateAdditionalData(additionalData: SelAdditionalDataModel): Result<SelGenericResponseModel>
    }

    /**
     * Its label loader returns a list of catalogs, each presumably a set of options. The save
     * method carries an extra isComplexion flag that the references contract above does not take.
     */
    interface AdditionalDataV2InteractorInterface: RemoteDataSourceCall {
        suspend fun getLabels(): Result<List<SelCatalogsModel>>
        suspend fun saveUserWorkAdditionalData(additionalData: SelAdditionalDataModel, isComplexion: Boolean): Result<SelGenericResponseModel>
    }

    interface AdditionalDataV2PresenterInterface {
        suspend fun getLabels(): Result<List<SelCatalogsModel>>
        suspend fun saveUserWorkAdditionalData(
            additionalData: SelAdditionalDataModel,
            isComplexion: Boolean
        ): Result<SelGenericResponseModel>
    }

    /**
     * Fetches and sends data keyed by applicationId. It returns the initial-data model bare, and
     * sendGeolocation returns nothing, so any failure cannot come back through a Result here.
     */
    interface BeforeRequestCardInteractorInterface: RemoteDataSourceCall {
        suspend fun getInitialData(applicationId: String): SelStartRequestCardInitialDataModel
        suspend fun sendGeolocation(latitude: Double, longitude: Double, applicationId: String)
    }

    /**
     * The presenter renames getInitialData to getStartRequestCardInitialData and wraps it in
     * Result. By extending SelV2Presenter, it must also accept a NavController for
     * goToIDCaptureInfoView.
     */
    interface BeforeRequestCardPresenterInterface: SelV2Presenter {
        suspend fun getStartRequestCardInitialData(applicationId: String): Result<SelStartRequestCardInitialDataModel>
        suspend fun sendGeolocation(latitude: Double, longitude: Double, applicationId: String)
        fun goToIDCaptureInfoView()
    }

    /**
     * getUpdateUserData takes a FinancialDataV2State.OnUpdateUserData value and reports only a
     * Boolean in Result, while updateUserData echoes back a SelCardApplyModel.
     */
    interface FinancialDataV2InteractorInterface: RemoteDataSourceCall {
        suspend fun getUpdateUserData(onUpdateUserData: FinancialDataV2State.OnUpdateUserData): Result<Boolean>
        suspend fun updateUserData(cardApplyModel: SelCardApplyModel): Result<SelCardApplyModel>
        suspend fun getLabels(applicationId: String): SelFinancialDataInitialDataModel
    }

    /**
     * Mirrors the financial interactor. Only getLabels changes shape, from a bare
     * SelFinancialDataInitialDataModel to a Result of it.
     */
    interface FinancialDataV2PresenterInterface {
        suspend fun getUpdateUserData(onUpdateUserData: FinancialDataV2State.OnUpdateUserData): Result<Boolean>
        suspend fun updateUserData(cardApplyModel: SelCardApplyModel): Result<SelCardApplyModel>
        suspend fun getLabels(applicationId: String): Result<SelFinancialDataInitialDataModel>
    }

    /**
     * Loads the document-capture labels with no arguments, unlike the financial loader, which
     * needs an applicationId.
     */
    interface IdCaptureInfoV2InteractorInterface: RemoteDataSourceCall {
        suspend fun getLabels(): SelDocumentCaptureInitialDataModel
    }

    interface IdCaptureInfoV2PresenterInterface {
        suspend fun getLabels(): Result<SelDocumentCaptureInitialDataModel>
        /**
         * Takes an IdProcessResult from the SDK and reports through the String callback instead of
         * a return value, so it is not a suspend function.
         */
        fun onIdBackComplete(idProcessResult: IdProcessResult, onComplete: (String) -> Unit)
        fun navigatesToVerifyCapturedData()
    }

    /**
     * Mixes Result-returning calls with a getLabels that returns its model directly.
     * putCardApplyStatusProvider takes a SelDeleteSelBodyModel and reports a Boolean.
     */
    interface IncodeScoreDeclinadoV2InteractorInterface: RemoteDataSourceCall {
        suspend fun getApplicationStatus(applicationId: String): Result<SelCardApplyModel>
        suspend fun getHtml(applicationId: String): Result<String>
        suspend fun putCardApplyStatusProvider(deleteBody: SelDeleteSelBodyModel): Result<Boolean>
        suspend fun getLabels(): SelFinalStatusInitialDataModel
    }

    /**
     * Unlike the other presenter interfaces here, it also extends RemoteDataSourceCall, so
     * implementers take on that contract as well as the four mirrored methods.
     */
    interface IncodeScoreDeclinadoV2PresenterInterface: RemoteDataSourceCall {
        suspend fun getApplicationStatus(applicationId: String): Result<SelCardApplyModel>
        suspend fun getHtml(applicationId: String): Result<String>
        suspend fun putCardApplyStatusProvider(deleteBody: SelDeleteSelBodyModel): Result<Boolean>
        suspend fun getLabels(): Result<SelFinalStatusInitialDataModel>
    }

    /**
     * Interactor and presenter for the location step differ only in the presenter's Result wrapper
     * around SelGeolocationInitialDataModel.
     */
    interface LocationRucV2InteractorInterface: RemoteDataSourceCall {
        suspend fun getLabels(): SelGeolocationInitialDataModel
    }

    interface LocationRucV2PresenterInterface {
        suspend fun getLabels(): Result<SelGeolocationInitialDataModel>
    }

    /**
     * Both sides of the NoHit step share a single method with identical signatures.
     */
    interface NoHitV2InteractorInterface: RemoteDataSourceCall {
        suspend fun updateUserData(cardApplyModel: SelCardApplyModel): Result<SelCardApplyModel>
    }

    interface NoHitV2PresenterInterface {
        suspend fun updateUserData(cardApplyModel: SelCardApplyModel): Result<SelCardApplyModel>
    }

    /**
     * getLabels here returns a Result of String rather than a model, and getLabelsByPrefix returns
     * a SelCreditDataDto.
     */
    interface PersonalDataAddressV2InteractorInterface: RemoteDataSourceCall {
        suspend fun getLabels(applicationId: String): Result<String>
        suspend fun getLabelsByPrefix(prefix: String): Result<SelCreditDataDto>
        suspend fun getCardColorInitialData(isReload: Boolean): Result<SelCardColorInitialDataModel>
        /**
         * The Sepomex lookups form a chain through their parameters. States take no argument;
         * municipalities need a stateCode; suburbs need both a municipalityCode and a stateCode;
         * postal codes need a municipalityCode.
         */
        suspend fun getStates(): Result<List<SelSepomexStatesModel>>
        suspend fun getMunicipalities(stateCode: String): Result<List<SelSepomexMunicipalitiesModel>>
        suspend fun getSuburbs(municipalityCode: String, stateCode: String): Result<List<SelSepomexSuburbsModel>>
        suspend fun getPostalCode(municipalityCode: String) : Result<List<SelSepomesCitiesModel>>
        suspend fun updateUserAddress(cardApplyModel: SelCardApplyModel): Result<SelCardApplyModel>
    }

    /**
     * Repeats the address interactor's signatures one for one, with no Result wrapping added.
     */
    interface PersonalDataAddressV2PresenterInterface {
        suspend fun getLabels(applicationId: String): Result<String>
        suspend fun getLabelsByPrefix(prefix: String): Result<SelCreditDataDto>
        suspend fun getCardColorInitialData(isReload: Boolean): Result<SelCardColorInitialDataModel>
        suspend fun getStates(): Result<List<SelSepomexStatesModel>>
        suspend fun getMunicipalities(stateCode: String): Result<List<SelSepomexMunicipalitiesModel>>
        suspend fun getSuburbs(municipalityCode: String, stateCode: String): Result<List<SelSepomexSuburbsModel>>
        suspend fun getPostalCode(municipalityCode: String): Result<List<SelSepomesCitiesModel>>
        suspend fun updateUserAddress(cardApplyModel: SelCardApplyModel): Result<SelCardApplyModel>
    }

    /**
     * Saves the basic personal data as a Result, but loads SelUserDataResumeInitialDataModel bare.
     */
    interface PersonalDataBasicV2InteractorInterface: RemoteDataSourceCall {
        suspend fun saveUserData(cardApplyModel: SelCardApplyModel): Result<SelCardApplyModel>
        suspend fun getLabels(): SelUserDataResumeInitialDataModel
    }

    /**
     * Besides the wrapped calls, exposes gotoPersonalDataAddress as a plain, non-suspend
     * navigation call.
     */
    interface PersonalDataBasicV2PresenterInterface {
        suspend fun saveUserData(cardApplyModel: SelCardApplyModel): Result<SelCardApplyModel>
        suspend fun getLabels(): Result<SelUserDataResumeInitialDataModel>
        fun gotoPersonalDataAddress()
    }

    /**
     * Every call that needs a user takes the userId explicitly, and most also take applicationId.
     * getPifInfo and hirePif also take a lineType string.
     */
    interface PifInteractorInterface: RemoteDataSourceCall {
        suspend fun getMembershipPlan(applicationId: String, userId: String, planId: String): Result<SelPifPlanModel>
        suspend fun getPifInfo(userId: String, applicationId: String, lineType: String): Result<Boolean>
        /**
         * contractData is nullable, so implementations must handle a hire request sent without
         * contract data.
         */
        suspend fun hirePif(applicationId: String, userId: String, contractData: SelPifContractDataBody?, lineType: String): Result<Boolean>
        suspend fun insurancePolicy(insuranceData: SelPifInsuranceBody, userId: String): Result<Boolean>
        suspend fun getRelationshipList(userId: String): Result<List<SelRelationshipModel>>
        suspend fun loadLabels(userId: String): Result<List<AppLabelsModel>>
    }

    /**
     * validationIne takes the raw value plus a flag for which side of the document is being
     * checked; the interactor names that flag isFrontSide.
     */
    interface SelectColorCardV2PresenterInterface {
        suspend fun getLabels(): Result<SelCardColorInitialDataModel>
        suspend fun saveSelectColorCardData(cardApplyModel: SelCardApplyModel): Result<SelCardApplyModel>
        suspend fun validationIne(ineValue: String, isFront: Boolean): Result<Boolean>
    }

    interface SelectColorCardV2InteractorInterface: RemoteDataSourceCall {
        suspend fun getLabels(): Result<SelCardColorInitialDataModel>
        suspend fun saveSelectColorCardData(cardApplyModel: SelCardApplyModel): Result<SelCardApplyModel>
        suspend fun validationIne(ineValue: String, isFrontSide: Boolean): Result<Boolean>
    }

    /**
     * onFaceMatchCompleted returns a plain Boolean on both sides. The second argument is named
     * onComplete here and applicationId in the presenter, but both are Strings.
     */
    interface SelfieCaptureInfoV2InteractorInterface: RemoteDataSourceCall {
        suspend fun onFaceMatchCompleted(it: FaceMatchResult, onComplete: String): Boolean
        suspend fun getLabels(): SelSelfieCaptureInitialDataModel
    }

    interface SelfieCaptureInfoV2PresenterInterface {
        suspend fun getLabels(): Result<SelSelfieCaptureInitialDataModel>
        suspend fun onFaceMatchCompleted(it: FaceMatchResult, applicationId: String): Boolean
    }

    /**
     * Has one navigation method per flow screen, and each moves to that screen without arguments.
     * Two methods break the pattern: navigatesToPif takes a CreditCacheManager, and
     * returnToDocumentCapture returns a Boolean.
     */
    interface SelRouter {
        fun bindController(navController: NavController)
        fun navigatesToStartRequest()
        fun navigatesToGpsActivation()
        fun navigatesDownSell()
        fun navigatesToCardColorSelection()
        fun navigatesToInProgress()
        fun navigatesToDeclineSelView()
        fun navigatesToUserDataResume()
        fun navigatesToAdditionalDataCapture()
        fun navigatesToAddressCapture()
        fun navigatesToPersonalReferencesCapture()
        fun navigatesToFinantialDataCapture()
        fun navigatesToDocumentCapture()
        fun navigatesToWorkDataCapture()
        fun navigatesToSelfieCapture()
        fun navigatesToVerifyCapturedData()
        fun navigatesToPif(cacheManager: CreditCacheManager)
        fun navigatesToCardRequestFinalStatus()
        fun returnToDocumentCapture(): Boolean
        fun returnToLandingCredit()
    }

    /**
     * Adds getLexisNexis and validateCurp to the INE check. validateCurp takes the endpoint as a
     * String parameter alongside the applicationId.
     */
    interface ValidationDataV2InteractorInterface: RemoteDataSourceCall {
        suspend fun getLabels(): SelVerifyCapturedDataInitialDataModel
        suspend fun validationIne(ineValue: String, isFrontSide: Boolean): Result<Boolean>
        suspend fun getLexisNexis(applicationId: String): Result<SelInitLexisNexisResponseDto>
        suspend fun validateCurp(endPoint: String, applicationId: String): Result<SelGenericDto>
        /**
         * Not suspend on the interactor side. The Pair returns a Boolean together with a
         * UserScoreResult, and the initial data may be null.
         */
        fun validateUserScore(
            userScoreResult: UserScoreResult,
            verifyCapturedDataInitialData: SelVerifyCapturedDataInitialDataModel?
        ): Pair<Boolean, UserScoreResult>
        fun validateLiveness(userScoreResult: UserScoreResult,  verifyCapturedDataInitialData: SelVerifyCapturedDataInitialDataModel?): Boolean
    }

    /**
     * Mirrors the validation interactor, but declares validateUserScore and validateLiveness as
     * suspend functions.
     */
    interface ValidationDataV2PresenterInterface {
        suspend fun getLabels(): Result<SelVerifyCapturedDataInitialDataModel>
        suspend fun validationIne(ineValue: String, isFrontSide: Boolean): Result<Boolean>
        suspend fun getLexisNexis(applicationId: String): Result<SelInitLexisNexisResponseDto>
        suspend fun validateCurp(endPoint: String, applicationId: String): Result<SelGenericDto>
        /**
         * Takes its arguments in the reverse order of the interactor's validateUserScore, initial
         * data first. Code passing values between the two must swap them.
         */
        suspend fun validateUserScore(
            verifyCapturedDataInitialData: SelVerifyCapturedDataInitialDataModel?,
            userScoreResult: UserScoreResult
        ): Pair<Boolean, UserScoreResult>
        suspend fun validateLiveness(verifyCapturedDataInitialData: SelVerifyCapturedDataInitialDataModel?,  userScoreResult: UserScoreResult): Boolean
    }

}

/*
 * Converts a CardApply credit-card application received from the service into the OnlineRequest
 * entity, in a single pass. Each source field is read into a local value, most text fields fall
 * back to an empty string when null, and numeric text is parsed with a fallback. The locals are
 * then passed positionally to the OnlineRequest constructor, with fixed empty strings, nulls and a
 * zero filling the slots that the input does not supply.
 */
package mx.com.zaltavan.credit.network.mappers

import mx.com.zaltavan.atgadapterclient.dto.credit2.requestcreditcard.CardApply
import mx.com.zaltavan.credit.entities.OnlineRequest

/**
 * Stateless singleton, so map can be called from any thread without setup.
 */
object OnlineRequestMapper {
    /**
     * The folio falls back to 0 instead of null whenever its text is not a valid Int. For example,
     * "00123" becomes 123, while "12a" or "99999999999" (too large for Int) both become 0.
     */
    fun map(input: CardApply): OnlineRequest{
        //folio
        val folioNumberValue: Int = input.folioNumber.toIntOrNull() ?: 0
        //informacion del cliente
        val product = input.product ?: ""
        // Replacing null with an empty string means the entity never receives a null for these
        // text fields, even when the service omits them.
        val custName = input.custName ?: ""
        val custSecondName = input.custSecondName ?: ""
        val lastNameFather = input.lastNameFather ?: ""
        val lastNameMother = input.lastNameMother ?: ""
        val birthDate = input.birthDate ?: ""
        val curp = input.curp ?: ""
        val homoclaveCurp = input.homoclaveCurp ?: ""
        val employeeNumber = input.employeeNumber ?: ""
        val gender = input.gender ?: ""
        val nationality = input.nationality ?: ""
        val birthState = input.birthState ?: ""
        val interviewId = input.interviewId ?: ""
        val homePostalCode = input.homePostalCode ?: ""
        val cellphoneCode = input.cellphoneCode ?: ""
        val cellphoneNumber = input.cellphoneNumber ?: ""
        val validateScreenFlow = input.validateScreenFlow ?: ""
        val type = input.type ?: ""
        //direccion
        val homeState = input.homeState ?: ""
        val homeCity = input.homeCity ?: ""
        val homeMunicipality = input.homeMunicipality ?: ""
        val homeNeighborhood = input.homeNeighborhood ?: ""
        val homeStreet = input.homeStreet ?: ""
        val homeNumberExterior = input.homeNumberExterior ?: ""
        val homeNumberInterior = input.homeNumberInterior ?: ""
        // These two street references have no fallback, so a null from the input stays null in the
        // entity.
        val homeStreetBefore = input.homeStreetBefore
        val homeStreetAfter = input.homeStreetAfter
        val phoneCode = input.phoneCode ?: ""
        val phoneNumber = input.phoneNumber ?: ""
        val incomeMensualAmount = input.incomeMensualAmount ?: ""
        val maritalStatus = input.maritalStatus ?: ""
        val isOwnOrThirdParty = input.isOwnOrThirdParty ?: ""
        val creditLimit = input.creditLimit ?: ""
        //información de catalogos
        val dependents = input.dependents?.toIntOrNull()
        val residenceTimeYears = input.residenceTimeYears?.toIntOrNull()
        val currentJobTimeYears = input.currentJobTimeYears?.toIntOrNull()
        val currentJobTimeMonths = input.currentJobTimeMonths?.toIntOrNull()
        // Passed through unchanged, with no empty-string default.
        val escolaridad = input.escolaridad
        //información complementaria del cliente
        val color = input.color ?: ""
        // Kotlin's toBoolean yields true only for "true" in any letter case; "1", "Y" or any other
        // text gives false.
        val activeApplyOnline = input.activeApplyOnlineFlg.toBoolean()
        val createDay = input.createDay ?: ""
        val salesChannel = input.salesChannel ?: ""
        val email = input.email ?: ""
        val cellphoneChangesCounter = input.cellphoneChangesCounter ?: ""
        val appStatus = input.appStatus ?: ""
        val appStatusCode = input.appStatusCode ?: ""
        val appStatusDesc = input.appStatusDesc ?: ""
        //Lexis Nexis
        val lexisNexisModule = input.lexisNexisModule
        val lexisNexisOrgId = input.lexisNexisOrgId ?: ""
        val lexisNexisurl = input.lexisNexisurl ?: ""
        val applicationNumber = input.applicationNumber ?: ""
        val appMensaje = input.appMensaje ?: ""
        val cardNumber = input.cardNumber ?: ""
        val tokenIncode = input.tokenIncode ?: ""

        // Every argument is positional, so this order must match OnlineRequest's parameter list
        // exactly. Inserting or dropping one value, including the literal "" and null fillers,
        // shifts all later values. Where the types happen to line up, this compiles but silently
        // stores data under the wrong fields.
        return OnlineRequest(
            product,
            custName,
            custSecondName,
            lastNameFather,
            lastNameMother,
            birthDate,
            curp,
            homoclaveCurp,
            employeeNumber,
            gender,
            nationality,
            birthState,
            interviewId,
            homePostalCode,
            cellphoneCode,
            cellphoneNumber,
            validateScreenFlow,
            type,
            homeState,
            homeCity,
            homeMunicipality,
            homeNeighborhood,
            homeStreet,
            homeNumberExterior,
            homeNumberInterior,
            homeStreetBefore,
            homeStreetAfter,
            phoneCode,
            phoneNumber,
            incomeMensualAmount,
            maritalStatus,
            isOwnOrThirdParty,
            creditLimit,
            "",
            "",
            dependents,
            residenceTimeYears,
            currentJobTimeYears,
            currentJobTimeMonths,
            escolaridad,
            // fields not provided by the service
            null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null,
            color,
            activeApplyOnline,
            createDay,
            "",
            folioNumberValue,
            0,
            salesChannel,
            email,
            cellphoneChangesCounter,
            appStatus,
            appStatusCode,
            appStatusDesc,
            lexisNexisModule,
            lexisNexisOrgId,
            lexisNexisurl,
            applicationNumber,
            appMensaje,
            cardNumber,
            "",
            tokenIncode
        )
    }
}

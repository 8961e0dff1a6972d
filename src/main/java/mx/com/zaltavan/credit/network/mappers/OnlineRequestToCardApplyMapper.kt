/*
 * Converts credit-card application data between the OnlineRequest entity, the CardApply transfer
 * object and SelCardApplyModel. map fills a new CardApply one property at a time. toOnlineRequest
 * and toSelCardApplyModel build their results through constructors and run in opposite directions
 * between SelCardApplyModel and OnlineRequest. The folio and customer ids are Int and the online
 * flag is Boolean inside OnlineRequest but text on the other side, so they are turned to text
 * going out and parsed coming in. The functions keep no state and can be called in any order.
 */
package mx.com.zaltavan.credit.network.mappers

import mx.com.zaltavan.atgadapterclient.dto.credit2.requestcreditcard.CardApply
import mx.com.zaltavan.credit.entities.OnlineRequest
import mx.com.zaltavan.data.sel.SelCardApplyModel

object OnlineRequestToCardApplyMapper {

  /**
   * Creates an empty CardApply and assigns each OnlineRequest property to the CardApply field of
   * the same meaning; most fields are assigned directly, and only ids, flags, counts and a few
   * optional texts are converted.
   */
  fun map(input: OnlineRequest): CardApply {
    val output = CardApply()
    output.type = input.type
    // The ids are Int in OnlineRequest and text in CardApply, so a folioNumber of 1234 is sent as
    // "1234"; toOnlineRequest parses them back with toIntOrNull.
    output.folioNumber = input.folioNumber.toString()
    output.customerId = input.customerId.toString()
    output.employeeNumber = input.employeeNumber
    output.salesChannel = input.salesChannel
    output.applicationNumber = input.applicationNumber
    output.product = input.product
    output.color = input.color
    output.custName = input.custName
    output.custSecondName = input.custSecondName
    output.lastNameFather = input.lastNameFather
    output.lastNameMother = input.lastNameMother
    output.birthDate = input.birthDate
    output.cellphoneChangesCounter = input.cellphoneChangesCounter
    output.cellphoneCode = input.cellphoneCode
    output.cellphoneNumber = input.cellphoneNumber
    output.email = input.email
    output.gender = input.gender
    output.nationality = input.nationality
    output.curp = input.curp
    output.homoclaveCurp = input.homoclaveCurp
    output.birthState = input.birthState
    output.homeStreet = input.homeStreet
    // A missing cross-street value becomes an empty string here, while toSelCardApplyModel passes
    // it on unchanged, so the two outputs can differ for the same request.
    output.homeStreetBefore = input.homeStreetBefore ?: ""
    output.homeStreetAfter = input.homeStreetAfter ?: ""
    output.homeNumberExterior = input.homeNumberExterior
    output.homeNumberInterior = input.homeNumberInterior
    output.homePostalCode = input.homePostalCode
    output.homeNeighborhood = input.homeNeighborhood
    output.homeCity = input.homeCity
    output.homeMunicipality = input.homeMunicipality
    output.homeState = input.homeState
    output.incomeMensualAmount = input.incomeMensualAmount
    output.isOwnOrThirdParty = input.isOwnOrThirdParty
    // The Boolean is sent as "true" or "false"; toOnlineRequest reads it back with toBoolean,
    // which yields true only for "true" in any letter case.
    output.activeApplyOnlineFlg = input.activeApplyOnlineFlg.toString()
    output.validateScreenFlow = input.validateScreenFlow
    // The education property is sent under escolaridad, and a null education is sent as an empty
    // string.
    output.escolaridad = input.education ?: ""
    output.appStatus = input.appStatus
    output.appStatusCode = input.appStatusCode
    output.appStatusDesc = input.appStatusDesc
    output.lexisNexisModule = input.lexisNexisModule
    output.lexisNexisOrgId = input.lexisNexisOrgId
    output.lexisNexisurl = input.lexisNexisurl
    output.appMensaje = input.appMensaje
    output.creditLimit = input.creditLimit
    output.maritalStatus = input.maritalStatus
    output.phoneCode = input.phoneCode
    output.phoneNumber = input.phoneNumber
    output.interviewId = input.interviewId
    output.cardNumber = input.cardNumber
    // These four optional Int counts become text, or an empty string when null, so dependents 2
    // gives "2" and null gives ""; toSelCardApplyModel keeps null as null instead.
    output.dependents = input.dependents?.toString() ?: ""
    output.residenceTimeYears = input.residenceTimeYears?.toString() ?: ""
    output.currentJobTimeYears = input.currentJobTimeYears?.toString() ?: ""
    output.currentJobTimeMonths = input.currentJobTimeMonths?.toString() ?: ""
    output.tokenIncode = input.tokenIncode
    output.createDay = input.createDay
    return output
  }

  /**
   * Builds an OnlineRequest from a SelCardApplyModel, and most text fields fall back to an empty
   * string when null; homeStreetBefore, homeStreetAfter and education are passed as they are.
   * Counts are parsed with toIntOrNull, so "3" gives 3, and "3a" or null gives null; folioNumber
   * and customerId fall back to 0 instead. A null or unparsable activeApplyOnlineFlg gives false.
   * The bare "" and null arguments are positional, so each named argument must stay in its own
   * parameter position, in the OnlineRequest constructor's order. As a member extension, it is
   * callable only where the object's members are in scope or imported.
   */
  fun SelCardApplyModel.toOnlineRequest(): OnlineRequest =
      OnlineRequest(
          product = this.product ?: "",
          custName = this.custName ?: "",
          custSecondName = this.custSecondName ?: "",
          lastNameFather = this.lastNameFather ?: "",
          lastNameMother = this.lastNameMother ?: "",
          birthDate = this.birthDate ?: "",
          curp = this.curp ?: "",
          homoclaveCurp = this.homoclaveCurp ?: "",
          employeeNumber = this.employeeNumber ?: "",
          gender = this.gender ?: "",
          nationality = this.nationality ?: "",
          birthState = this.birthState ?: "",
          interviewId = this.interviewId ?: "",
          homePostalCode = this.homePostalCode ?: "",
          cellphoneCode = this.cellphoneCode ?: "",
          cellphoneNumber = this.cellphoneNumber ?: "",
          validateScreenFlow = this.validateScreenFlow ?: "",
          type = this.type ?: "",
          homeState = this.homeState ?: "",
          homeCity = this.homeCity ?: "",
          homeMunicipality = this.homeMunicipality ?: "",
          homeNeighborhood = this.homeNeighborhood ?: "",
          homeStreet = this.homeStreet ?: "",
          homeNumberExterior = this.homeNumberExterior ?: "",
          homeNumberInterior = this.homeNumberInterior ?: "",
          homeStreetBefore = this.homeStreetBefore,
          homeStreetAfter = this.homeStreetAfter,
          phoneCode = this.phoneCode ?: "",
          phoneNumber = this.phoneNumber ?: "",
          incomeMensualAmount = this.incomeMensualAmount ?: "",
          maritalStatus = this.maritalStatus ?: "",
          isOwnOrThirdParty = this.isOwnOrThirdParty ?: "",
          creditLimit = this.creditLimit ?: "",
          "",
          "",
          dependents = this.dependents?.toIntOrNull(),
          residenceTimeYears = this.residenceTimeYears?.toIntOrNull(),
          currentJobTimeYears = this.currentJobTimeYears?.toIntOrNull(),
          currentJobTimeMonths = this.currentJobTimeMonths?.toIntOrNull(),
          education = this.education,
          null, null, null, null, null, null, null, null, null, null, null,
          null, null, null, null, null, null, null, null, null, null, null,
          color = this.color ?: "",
          activeApplyOnlineFlg = this.activeApplyOnlineFlg?.toBoolean() ?: false,
          createDay = this.createDay ?: "",
          "",
          folioNumber = this.folioNumber?.toIntOrNull() ?: 0,
          customerId = this.customerId?.toIntOrNull() ?: 0,
          salesChannel = this.salesChannel ?: "",
          email = this.email ?: "",
          cellphoneChangesCounter = this.cellphoneChangesCounter ?: "",
          appStatus = this.appStatus ?: "",
          appStatusCode = this.appStatusCode ?: "",
          appStatusDesc = this.appStatusDesc ?: "",
          lexisNexisModule = this.lexisNexisModule ?: false,
          lexisNexisOrgId = this.lexisNexisOrgId ?: "",
          lexisNexisurl = this.lexisNexisUrl ?: "",
          applicationNumber = this.applicationNumber ?: "",
          appMensaje = this.appMensaje ?: "",
          cardNumber = this.cardNumber ?: "",
          "",
          tokenIncode = this.tokenIncode ?: "",
      )

  /**
   * Builds a SelCardApplyModel from an OnlineRequest, turning the Int ids and the Boolean flag
   * into text and each optional count into text or null. A round trip through toOnlineRequest can
   * lose data: a folioNumber of "12x" comes back as "0", and an activeApplyOnlineFlg of "yes"
   * comes back as "false".
   */
  fun OnlineRequest.toSelCardApplyModel(): SelCardApplyModel =
      SelCardApplyModel(
          type = this.type,
          folioNumber = this.folioNumber.toString(),
          customerId = this.customerId.toString(),
          employeeNumber = this.employeeNumber,
          salesChannel = this.salesChannel,
          applicationNumber = this.applicationNumber,
          product = this.product,
          color = this.color,
          custName = this.custName,
          custSecondName = this.custSecondName,
          lastNameFather = this.lastNameFather,
          validateScreenFlow = this.validateScreenFlow,
          lastNameMother = this.lastNameMother,
          birthDate = this.birthDate,
          gender = this.gender,
          nationality = this.nationality,
          curp = this.curp,
          homoclaveCurp = this.homoclaveCurp,
          birthState = this.birthState,
          cellphoneCode = this.cellphoneCode,
          cellphoneNumber = this.cellphoneNumber,
          phoneCode = this.phoneCode,
          phoneNumber = this.phoneNumber,
          homeStreet = this.homeStreet,
          homeNumberExterior = this.homeNumberExterior,
          homeNumberInterior = this.homeNumberInterior,
          homePostalCode = this.homePostalCode,
          homeNeighborhood = this.homeNeighborhood,
          homeCity = this.homeCity,
          homeMunicipality = this.homeMunicipality,
          homeState = this.homeState,
          cardNumber = this.cardNumber,
          incomeMensualAmount = this.incomeMensualAmount,
          isOwnOrThirdParty = this.isOwnOrThirdParty,
          activeApplyOnlineFlg = this.activeApplyOnlineFlg.toString(),
          appStatus = this.appStatus,
          appStatusCode = this.appStatusCode,
          appStatusDesc = this.appStatusDesc,
          lexisNexisModule = this.lexisNexisModule,
          lexisNexisOrgId = this.lexisNexisOrgId,
          lexisNexisUrl = this.lexisNexisurl,
          appMensaje = this.appMensaje,
          maritalStatus = this.maritalStatus,
          createDay = this.createDay,
          creditLimit = this.creditLimit,
          email = this.email,
          cellphoneChangesCounter = this.cellphoneChangesCounter,
          tokenIncode = this.tokenIncode,
          interviewId = this.interviewId,
          homeStreetBefore = this.homeStreetBefore,
          homeStreetAfter = this.homeStreetAfter,
          dependents = this.dependents?.toString(),
          residenceTimeYears = this.residenceTimeYears?.toString(),
          currentJobTimeYears = this.currentJobTimeYears?.toString(),
          currentJobTimeMonths = this.currentJobTimeMonths?.toString(),
          education = this.education,
      )
}

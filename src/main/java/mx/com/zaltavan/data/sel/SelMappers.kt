/*
 * Converts network DTOs into domain models for the card application, the state, municipality,
 * suburb and city lookups, catalogs, PIF plans and relationships, and parses a modules JSON
 * string. Each mapper is an extension function that builds a new model by copying fields, with no
 * shared state and no required call order. Only the catalog mapper puts defaults in place of
 * nulls; the others pass values through as the DTO holds them.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.Gson

/**
 * Copies the application field for field, with two names changing on the way (escolaridad becomes
 * education, lexisNexisurl becomes lexisNexisUrl); a field added to the DTO is not carried over
 * until it is also added to this call.
 */
fun SelCardApplyDto.toModel(): SelCardApplyModel =
    SelCardApplyModel(
        type = type,
        folioNumber = folioNumber,
        customerId = customerId,
        employeeNumber = employeeNumber,
        salesChannel = salesChannel,
        applicationNumber = applicationNumber,
        product = product,
        color = color,
        acceptDownsell = acceptDownsell,
        custName = custName,
        custSecondName = custSecondName,
        lastNameFather = lastNameFather,
        lastNameMother = lastNameMother,
        birthDate = birthDate,
        cellphoneChangesCounter = cellphoneChangesCounter,
        cellphoneCode = cellphoneCode,
        cellphoneNumber = cellphoneNumber,
        email = email,
        password = password,
        gender = gender,
        nationality = nationality,
        curp = curp,
        homoclaveCurp = homoclaveCurp,
        birthState = birthState,
        homeStreet = homeStreet,
        homeStreetBefore = homeStreetBefore,
        homeStreetAfter = homeStreetAfter,
        homeNumberExterior = homeNumberExterior,
        homeNumberInterior = homeNumberInterior,
        homePostalCode = homePostalCode,
        homeNeighborhood = homeNeighborhood,
        homeCity = homeCity,
        homeMunicipality = homeMunicipality,
        homeState = homeState,
        incomeMensualAmount = incomeMensualAmount,
        isOwnOrThirdParty = isOwnOrThirdParty,
        mortgageCreditAccount = mortgageCreditAccount,
        automotiveCreditAccount = automotiveCreditAccount,
        isCreditCardOwner = isCreditCardOwner,
        ownedCardLastFourDigits = ownedCardLastFourDigits,
        activeApplyOnlineFlg = activeApplyOnlineFlg,
        validateScreenFlow = validateScreenFlow,
        education = escolaridad,
        createTime = createTime,
        modifyTime = modifyTime,
        appStatus = appStatus,
        appStatusCode = appStatusCode,
        appStatusDesc = appStatusDesc,
        lexisNexisModule = lexisNexisModule,
        lexisNexisOrgId = lexisNexisOrgId,
        lexisNexisUrl = lexisNexisurl,
        appMensaje = appMensaje,
        statusFourOccurrences = statusFourOccurrences,
        creditLimit = creditLimit,
        maritalStatus = maritalStatus,
        phoneCode = phoneCode,
        phoneNumber = phoneNumber,
        interviewId = interviewId,
        cardId = cardId,
        cardNumber = cardNumber,
        dependents = dependents,
        residenceTimeYears = residenceTimeYears,
        currentJobTimeYears = currentJobTimeYears,
        currentJobTimeMonths = currentJobTimeMonths,
        createDay = createDay,
        tokenIncode = tokenIncode
    )

/**
 * Creates a new Gson instance on each call; a non-empty but malformed string makes fromJson throw
 * instead of returning null.
 */
fun String.toIncodeModulesModel(): SelIncodeModulesModel? {
    // Empty input returns null without calling Gson.
    if (this.isEmpty()) return null
    return Gson().fromJson(this, SelIncodeModulesModel::class.java)
}


fun SelSepomexStatesDto.toModel() = SelSepomexStatesModel(
    type = type,
    stateId = stateId,
    state = state
)

fun SelSepomexMunicipalitiesDto.toModel() = SelSepomexMunicipalitiesModel(
    type = type,
    municipalityId = municipalityId,
    municipality = municipality
)

fun SelSepomexSuburbsDto.toModel() = SelSepomexSuburbsModel(
    type = type,
    suburbId = suburbId,
    suburb = suburb,
    cp = cp,
    city = city
)

fun SelSepomexCitiesDto.toModel() = SelSepomesCitiesModel(
    type = type,
    state = state,
    municipality = municipality,
    suburb = suburb,
    city = city
)

/**
 * Renames htmlToShow to html; status is copied unchanged.
 */
fun SelLexisNexisDto.toModel() = SelLexisNexisModel(
    status = status,
    html = htmlToShow
)

fun SelGenericDto.toModel() = SelGenericResponseModel(
    code = code,
    description = description
)

/**
 * Puts a default in place of each null DTO field: 0 for id and an empty string for the rest. For
 * example, a row with only key set to A maps to id 0, key A and every other text field empty.
 */
fun SelCatalogsDto.toModel() = SelCatalogsModel(
    id = id ?: 0,
    key = key ?: "",
    createDay = createDay ?: "",
    brand = brand ?: "",
    site = site ?: "",
    type = type ?: "",
    mapKey = mapKey ?: "",
    mapValue = mapValue ?: ""
)

/**
 * Keeps the DTO's field names and values unchanged, including orden and precioDiario.
 */
fun SelPifMembershipPlanDto.toModel() = SelPifMembershipPlanModel(
    nombre = nombre,
    nombreSis = nombreSis,
    orden = orden,
    precio = precio,
    saldoDeudor = saldoDeudor,
    saldoFallecimiento = saldoFallecimiento,
    saldoMuerteAccidental = saldoMuerteAccidental,
    sumaAsegurada = sumaAsegurada,
    precioDiario = precioDiario
)

fun SelRelationshipDto.toModel() = SelRelationshipModel(
    id = id,
    name = name
)

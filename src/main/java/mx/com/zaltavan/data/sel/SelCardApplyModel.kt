/*
 * Holds a single card application record that travels as JSON. It gathers the applicant's identity
 * and contact data, home address and income, questionnaire answers, application status, the
 * identity-check module settings and the screen-flow markers in one flat object. It has no methods
 * of its own. Gson reads and writes it by reflection, and each property's JSON key comes from its
 * SerializedName annotation. Callers fill in only the fields a step needs, because every field is
 * optional.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName strings fix the wire format, so a property can be renamed without changing
 * the JSON, but editing an annotation string changes it. residenceType is the only property whose
 * key differs from its own name: JSON {"dwellingKind":"X"} sets residenceType to "X". Every
 * parameter defaults to null, so Kotlin also generates a no-argument constructor, and any key
 * absent from the JSON stays null. Only acceptDownsell and lexisNexisModule are Booleans.
 * Numeric-looking values such as creditLimit, dependents or residenceTimeYears are strings that
 * callers must parse. copy(flowStep = "2") changes one field and keeps the others.
 */
data class SelCardApplyModel(
    @SerializedName("type") val type: String? = null,
    @SerializedName("folioNumber") val folioNumber: String? = null,
    @SerializedName("customerId") val customerId: String? = null,
    @SerializedName("employeeNumber") val employeeNumber: String? = null,
    @SerializedName("salesChannel") val salesChannel: String? = null,
    @SerializedName("applicationNumber") val applicationNumber: String? = null,
    @SerializedName("product") val product: String? = null,
    @SerializedName("color") val color: String? = null,
    @SerializedName("acceptDownsell") val acceptDownsell: Boolean? = null,
    // Datos de usuario
    @SerializedName("custName") val custName: String? = null,//Nombre
    @SerializedName("custSecondName") val custSecondName: String? = null,//Segundo nombre
    @SerializedName("lastNameFather") val lastNameFather: String? = null,//Apellido paterno
    @SerializedName("lastNameMother") val lastNameMother: String? = null,//Apellido materno
    @SerializedName("birthDate") val birthDate: String? = null,//Fecha de nacimiento
    @SerializedName("cellphoneChangesCounter") val cellphoneChangesCounter: String? = null,//Contador celular
    @SerializedName("cellphoneCode") val cellphoneCode: String? = null,//Lada del celular
    @SerializedName("cellphoneNumber") val cellphoneNumber: String? = null,//Número de celular
    @SerializedName("email") val email: String? = null,//Correo electrónico
    @SerializedName("password") val password: String? = null,//Contraseña
    @SerializedName("gender") val gender: String? = null,//Sexo
    @SerializedName("nationality") val nationality: String? = null,//Nacionalidad
    @SerializedName("curp") val curp: String? = null,
    @SerializedName("homoclaveCurp") val homoclaveCurp: String? = null,
    @SerializedName("birthState") val birthState: String? = null,//Estado de nacimiento
    // Dirección e ingreso mensual
    @SerializedName("homeStreet") val homeStreet: String? = null,
    @SerializedName("homeStreetBefore") val homeStreetBefore: String? = null,
    @SerializedName("homeStreetAfter") val homeStreetAfter: String? = null,
    @SerializedName("homeNumberExterior") val homeNumberExterior: String? = null,
    @SerializedName("homeNumberInterior") val homeNumberInterior: String? = null,
    @SerializedName("homePostalCode") val homePostalCode: String? = null,
    @SerializedName("homeNeighborhood") val homeNeighborhood: String? = null,
    @SerializedName("homeCity") val homeCity: String? = null,
    @SerializedName("homeMunicipality") val homeMunicipality: String? = null,
    @SerializedName("homeState") val homeState: String? = null,
    @SerializedName("incomeMensualAmount") val incomeMensualAmount: String? = null,
    @SerializedName("isOwnOrThirdParty") val isOwnOrThirdParty: String? = null,//¿Cliente propietario o tercero?
    @SerializedName("mortgageCreditAccount") val mortgageCreditAccount: String? = null,//Cuenta hipotecaria
    @SerializedName("automotiveCreditAccount") val automotiveCreditAccount: String? = null,//Cuenta automotriz
    // Cuestionario
    @SerializedName("isCreditCardOwner") val isCreditCardOwner: String? = null,
    @SerializedName("ownedCardLastFourDigits") val ownedCardLastFourDigits: String? = null,//Últimos dígitos de la tarjeta
    // Determinantes
    @SerializedName("activeApplyOnlineFlg") val activeApplyOnlineFlg: String? = null,

    // Apply online
    @SerializedName("validateScreenFlow") val validateScreenFlow: String? = null,

    // Datos generales
    @SerializedName("education") val education: String? = null,//Escolaridad
    @SerializedName("createTime") val createTime: String? = null,//Hora de alta
    @SerializedName("modifyTime") val modifyTime: String? = null,//Hora de actualización
    @SerializedName("appStatus") val appStatus: String? = null,//Estatus de la solicitud
    @SerializedName("appStatusCode") val appStatusCode: String? = null,//Código de estatus
    @SerializedName("appStatusDesc") val appStatusDesc: String? = null,//Descripción del estatus
    // Lexisnexis
    @SerializedName("lexisNexisModule") val lexisNexisModule: Boolean? = null,//Indica si se entra al módulo
    @SerializedName("lexisNexisOrgId") val lexisNexisOrgId: String? = null,//Id de organización en Lexis Nexis
    @SerializedName("lexisNexisUrl") val lexisNexisUrl: String? = null,//Liga del servicio
    @SerializedName("appMensaje") val appMensaje: String? = null,//Mensaje

    @SerializedName("statusFourOccurrences") val statusFourOccurrences: String? = null,//Contador de ocurrencias
    @SerializedName("creditLimit") val creditLimit: String? = null,
    @SerializedName("maritalStatus") val maritalStatus: String? = null,//Estado civil
    @SerializedName("phoneCode") val phoneCode: String? = null,//Lada del teléfono
    @SerializedName("phoneNumber") val phoneNumber: String? = null,//Número de teléfono
    @SerializedName("interviewId") val interviewId: String? = null,
    @SerializedName("cardId") val cardId: String? = null,
    @SerializedName("cardNumber") val cardNumber: String? = null,//Número de tarjeta
    @SerializedName("dependents") val dependents: String? = null,//Dependientes
    @SerializedName("residenceTimeYears") val residenceTimeYears: String? = null,//Antigüedad de domicilio
    @SerializedName("dwellingKind") val residenceType: String? = null,//Tipo de residencia
    @SerializedName("currentJobTimeYears") val currentJobTimeYears: String? = null,//Años de empleo
    @SerializedName("currentJobTimeMonths") val currentJobTimeMonths: String? = null,//Meses de empleo
    @SerializedName("createDay") val createDay: String? = null,//Fecha de alta
    @SerializedName("tokenIncode") val tokenIncode: String? = null,
    @SerializedName("productColor") val productColor: String? = null,//Color de la tarjeta
    @SerializedName("newLabel") val newLabel: String? = null,
    @SerializedName("bornCountry") val bornCountry: String? = null,//País de nacimiento
    @SerializedName("cardType") val cardType: String? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("salesForceLeadOpportunityId") val salesForceLeadOpportunityId: String? = null,
    @SerializedName("sessionId") val sessionId: String? = null,
    @SerializedName("currentAddress") val currentAddress: String? = null,
    @SerializedName("noHitCode") val noHitCode: String? = null,
    @SerializedName("processSourceModule") val processSourceModule: String? = null,
    @SerializedName("selCatCardId") val selCatCardId: String? = null,
    @SerializedName("flowStep") val flowStep: String? = null,
    @SerializedName("secondarySourceIncomeInd") val secondarySourceIncomeInd: String? = null,
    @SerializedName("ownerHomeType") val ownerHomeType: String? = null,
    @SerializedName("screensFlowTd") val screensFlowTd: String? = null,
    @SerializedName("idRequestType") val idRequestType: String? = null,

)

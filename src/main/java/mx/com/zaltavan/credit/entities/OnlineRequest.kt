/*
 * Holds one online credit application as a flat, read-only record that Gson maps to and from JSON.
 * Each property has a @SerializedName whose key equals the property name, so renaming a Kotlin
 * property keeps the JSON key, while editing the annotation string changes the key on the wire.
 * The properties cover the applicant's identity, home and job addresses, phone numbers, one
 * personal reference, income and credit figures, and the status and tracking values of the
 * application.
 */
package mx.com.zaltavan.credit.entities

import com.google.gson.annotations.SerializedName

/**
 * Only the job, reference, education, dependents and time properties, continueProcess and the two
 * cross-street properties are nullable. This class has no no-argument constructor, so Gson fills
 * its fields by reflection rather than through this constructor. A missing key then leaves a
 * non-null String as null, and an Int or Boolean as 0 or false, without any error. Amounts and
 * counters such as incomeMensualAmount, creditLimit and cellphoneChangesCounter are Strings that
 * callers must parse. Being a data class, equals, hashCode, copy, toString and componentN cover
 * every constructor property, in declared order.
 */
data class OnlineRequest constructor(

        @SerializedName("product")
        val product: String,

        @SerializedName("custName")
        val custName: String,
        @SerializedName("custSecondName")
        val custSecondName: String,
        @SerializedName("lastNameFather")
        val lastNameFather: String,
        @SerializedName("lastNameMother")
        val lastNameMother: String,
        @SerializedName("birthDate")
        val birthDate: String,
        @SerializedName("curp")
        val curp: String,
        @SerializedName("homoclaveCurp")
        val homoclaveCurp: String,
        @SerializedName("employeeNumber")
        val employeeNumber: String,
        @SerializedName("gender")
        val gender: String,
        @SerializedName("nationality")
        val nationality: String,
        @SerializedName("birthState")
        val birthState: String,
        @SerializedName("interviewId")
        val interviewId: String,
        @SerializedName("homePostalCode")
        val homePostalCode: String,
        @SerializedName("cellphoneCode")
        val cellphoneCode: String,
        @SerializedName("cellphoneNumber")
        val cellphoneNumber: String,
        @SerializedName("validateScreenFlow")
        val validateScreenFlow: String,
        @SerializedName("type")
        val type: String,

        @SerializedName("homeState")
        val homeState: String,
        @SerializedName("homeCity")
        val homeCity: String,
        @SerializedName("homeMunicipality")
        val homeMunicipality: String,
        @SerializedName("homeNeighborhood")
        val homeNeighborhood: String,
        @SerializedName("homeStreet")
        val homeStreet: String,
        @SerializedName("homeNumberExterior")
        val homeNumberExterior: String,
        @SerializedName("homeNumberInterior")
        val homeNumberInterior: String,
        @SerializedName("homeStreetBefore")
        val homeStreetBefore: String?,

        @SerializedName("homeStreetAfter")
        val homeStreetAfter: String?,

        @SerializedName("phoneCode")
        val phoneCode: String,

        @SerializedName("phoneNumber")
        val phoneNumber: String,

        @SerializedName("incomeMensualAmount")
        val incomeMensualAmount: String,
        @SerializedName("maritalStatus")
        val maritalStatus: String,
        @SerializedName("isOwnOrThirdParty")
        val isOwnOrThirdParty: String,
        @SerializedName("creditLimit")
        val creditLimit: String,
        @SerializedName("numberQueryBuro")
        val numberQueryBuro: String,
        @SerializedName("rfc")
        val rfc: String,

        @SerializedName("dependents")
        val dependents: Int?,

        @SerializedName("residenceTimeYears")
        val residenceTimeYears: Int?,

        @SerializedName("currentJobTimeYears")
        val currentJobTimeYears: Int?,

        @SerializedName("currentJobTimeMonths")
        val currentJobTimeMonths: Int?,

        @SerializedName("education")
        val education: String?,
        @SerializedName("continueProcess")
        val continueProcess: Boolean?,

        @SerializedName("companyName")
        val companyName: String?,

        @SerializedName("companyTurn")
        val companyTurn: String?,

        @SerializedName("occupation")
        val occupation: String?,

        @SerializedName("jobPosition")
        val jobPosition: String?,

        @SerializedName("jobPostalCode")
        val jobPostalCode: String?,

        @SerializedName("jobState")
        val jobState: String?,

        @SerializedName("jobCity")
        val jobCity: String?,

        @SerializedName("jobMunicipality")
        val jobMunicipality: String?,

        @SerializedName("jobNeighborhood")
        val jobNeighborhood: String?,

        @SerializedName("jobStreet")
        val jobStreet: String?,

        @SerializedName("jobExteriorNumber")
        val jobExteriorNumber: String?,

        @SerializedName("jobInteriorNumber")
        val jobInteriorNumber: String?,

        @SerializedName("jobPhoneCode")
        val jobPhoneCode: String?,

        @SerializedName("jobPhoneNumber")
        val jobPhoneNumber: String?,

        @SerializedName("ext")
        val ext: String?,

        @SerializedName("refName")
        val refName: String?,

        @SerializedName("refSecondName")
        val refSecondName: String?,

        @SerializedName("refLastNameFather")
        val refLastNameFather: String?,

        @SerializedName("refLastNameMother")
        val refLastNameMother: String?,

        @SerializedName("refPhoneNumber")
        val refPhoneNumber: String?,

        @SerializedName("refCellphoneNumber")
        val refCellphoneNumber: String?,

        @SerializedName("color")
        val color: String,

        @SerializedName("activeApplyOnlineFlg")
        val activeApplyOnlineFlg: Boolean,

        @SerializedName("createDay")
        val createDay: String,

        @SerializedName("brand")
        val brand: String,

        @SerializedName("folioNumber")
        val folioNumber: Int,

        @SerializedName("customerId")
        val customerId: Int,

        @SerializedName("salesChannel")
        val salesChannel: String,

        @SerializedName("email")
        val email: String,

        @SerializedName("cellphoneChangesCounter")
        val cellphoneChangesCounter: String,

        @SerializedName("appStatus")
        val appStatus: String,

        @SerializedName("appStatusCode")
        val appStatusCode: String,

        @SerializedName("appStatusDesc")
        val appStatusDesc: String,

        @SerializedName("lexisNexisModule")
        val lexisNexisModule: Boolean,

        @SerializedName("lexisNexisOrgId")
        val lexisNexisOrgId: String,

        @SerializedName("lexisNexisurl")
        val lexisNexisurl: String,

        @SerializedName("applicationNumber")
        val applicationNumber: String,

        @SerializedName("appMensaje")
        val appMensaje: String,

        @SerializedName("cardNumber")
        val cardNumber: String,

        @SerializedName("account")
        val account: String,

        @SerializedName("tokenIncode")
        val tokenIncode: String

)

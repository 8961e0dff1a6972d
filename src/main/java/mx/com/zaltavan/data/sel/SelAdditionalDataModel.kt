/*
 * Holds one flat record of text values that Gson maps to and from JSON, each under a key spelled
 * exactly like its property. The values cover an employer and job address, a job phone with
 * extension, one reference person's names and phone numbers, the user's gender and nationality,
 * flow values such as continueProcess and validateScreenFlow, and a group of sel-prefixed entries.
 * There is no logic of its own beyond the equality, copy and toString that a data class provides.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to an empty string, so Kotlin also generates a no-argument constructor,
 * and a key missing from the JSON leaves its property empty rather than null. Only
 * applicationNumber, folioNumber, userGender and userNationality are typed nullable. Gson still
 * sets fields by reflection, so an explicit JSON null can reach the other properties too. Because
 * the annotation fixes each key, renaming a property does not change its JSON key.
 */
data class SelAdditionalDataModel(
    @SerializedName("applicationNumber")
    val applicationNumber: String? = "",
    @SerializedName("continueProcess")
    val continueProcess: String = "",
    @SerializedName("companyName")
    val companyName: String = "",
    @SerializedName("companyTurn")
    val companyTurn: String = "",
    @SerializedName("occupation")
    val occupation: String = "",
    @SerializedName("folioNumber")
    val folioNumber: String? = "",
    @SerializedName("jobPosition")
    val jobPosition: String = "",
    @SerializedName("jobPostalCode")
    val jobPostalCode: String = "",
    @SerializedName("jobState")
    val jobState: String = "",
    @SerializedName("jobCity")
    val jobCity: String = "",
    @SerializedName("jobMunicipality")
    val jobMunicipality: String = "",
    @SerializedName("jobNeighborhood")
    val jobNeighborhood: String = "",
    @SerializedName("jobStreet")
    val jobStreet: String = "",
    @SerializedName("jobExteriorNumber")
    val jobExteriorNumber: String = "",
    @SerializedName("jobInteriorNumber")
    val jobInteriorNumber: String = "",
    @SerializedName("jobPhoneCode")
    val jobPhoneCode: String = "",
    @SerializedName("jobPhoneNumber")
    val jobPhoneNumber: String = "",
    @SerializedName("ext")
    val ext: String = "",
    @SerializedName("refName")
    val refName: String = "",
    @SerializedName("refSecondName")
    val refSecondName: String = "",
    @SerializedName("refLastNameFather")
    val refLastNameFather: String = "",
    @SerializedName("refLastNameMother")
    val refLastNameMother: String = "",
    @SerializedName("refPhoneNumber")
    val refPhoneNumber: String = "",
    @SerializedName("refCellphoneNumber")
    val refCellphoneNumber: String = "",
    @SerializedName("userGender")
    val userGender: String? = "",
    @SerializedName("userNationality")
    val userNationality: String? = "",
    @SerializedName("validateScreenFlow")
    val validateScreenFlow: String = "",
    @SerializedName("selDocumentoRequeridoCat")
    val selDocumentoRequeridoCat: String = "",
    @SerializedName("selNumeroClienteAvalCat")
    val selNumeroClienteAvalCat: String = "",
    @SerializedName("selFechaNacimientoAvalCat")
    val selFechaNacimientoAvalCat: String = "",
    @SerializedName("selNumeroClienteTitularCat")
    val selNumeroClienteTitularCat: String = "",
    @SerializedName("selOtraFuenteIngresoCat")
    val selOtraFuenteIngresoCat: String = "",
    @SerializedName("selNombre1ReferenciaCat")
    val selNombre1ReferenciaCat: String = "",
    @SerializedName("selNombre2ReferenciaCat")
    val selNombre2ReferenciaCat: String = "",
    @SerializedName("selApellido1ReferenciaCat")
    val selApellido1ReferenciaCat: String = "",
    @SerializedName("selApellido2ReferenciaCat")
    val selApellido2ReferenciaCat: String = "",
    @SerializedName("selTelefonoCasaReferenciaCat")
    val selTelefonoCasaReferenciaCat: String = "",
    @SerializedName("selTelefonoCelularReferenciaCat")
    val selTelefonoCelularReferenciaCat: String = "",
    @SerializedName("selOrigen")
    val selOrigen: String = ""
)

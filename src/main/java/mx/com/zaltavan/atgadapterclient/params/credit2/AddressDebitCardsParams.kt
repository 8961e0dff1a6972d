/*
 * Holds the address and contact details of a customer as a Gson-mapped object, built and read
 * through its mutable properties, with each JSON key fixed by @SerializedName so renaming a
 * property leaves the wire names unchanged. Every field is nullable and starts with a default, so
 * a partly filled instance still serializes.
 */
package mx.com.zaltavan.atgadapterclient.params.credit2

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor, which
 * Gson can use so that absent JSON keys keep these defaults rather than becoming null. Unset text
 * fields serialize as "" and defaultAddres as true, while a field set to null is dropped from
 * output under Gson's default settings.
 */
data class AddressDebitCardsParams(
    @SerializedName(value = "type") var type: String? = "",
    @SerializedName(value = "addressType") var addressType: String? = "",
    @SerializedName(value = "customerId") var customerId: String? = "",
    @SerializedName(value = "repositoryId") var repositoryId: String? = "",
    @SerializedName(value = "lastNameFather") var lastNameFather: String? = "",
    @SerializedName(value = "lastNameMother") var lastNameMother: String? = "",
    @SerializedName(value = "middleName") var middleName: String? = "",
    @SerializedName(value = "name") var name: String? = "",
    @SerializedName(value = "nickname") var nickname: String? = "",
    @SerializedName(value = "country") var country: String? = "",
    @SerializedName(value = "stateId") var stateId: String? = "",
    @SerializedName(value = "state") var state: String? = "",
    @SerializedName(value = "municipalityId") var municipalityId: String? = "",
    @SerializedName(value = "municipality") var municipality: String? = "",
    @SerializedName(value = "suburbId") var suburbId: String? = "",
    @SerializedName(value = "suburb") var suburb: String? = "",
    @SerializedName(value = "city") var city: String? = "",
    @SerializedName(value = "address1") var address1: String? = "",
    @SerializedName(value = "address2") var address2: String? = "",
    @SerializedName(value = "address3") var address3: String? = "",
    @SerializedName(value = "interiorNumber") var interiorNumber: String? = "",
    @SerializedName(value = "exteriorNumber") var exteriorNumber: String? = "",
    @SerializedName(value = "building") var building: String? = "",
    @SerializedName(value = "zipCode") var zipCode: String? = "",
    @SerializedName(value = "phoneNumber") var phoneNumber: String? = "",
    @SerializedName(value = "phoneNumberCode") var phoneNumberCode: String? = "",
    @SerializedName(value = "cellphoneNumber") var cellphoneNumber: String? = "",
    @SerializedName(value = "businessphoneNumber") var businessphoneNumber: String? = "",
    @SerializedName(value = "businessphoneNumberCode") var businessphoneNumberCode: String? = "",
    @SerializedName(value = "defaultAddres") var defaultAddres: Boolean? = true
)

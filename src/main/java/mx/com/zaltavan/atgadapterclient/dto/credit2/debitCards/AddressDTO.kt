package mx.com.zaltavan.atgadapterclient.dto.credit2.debitCards

import com.google.gson.annotations.SerializedName

/**
 * Address of a debit card holder.
 */
class AddressDTO {

    @SerializedName("type")
    var type: String? = ""
    @SerializedName("addressType")
    var addressType: String? = ""
    @SerializedName("customerId")
    var customerId: String? = ""
    @SerializedName("repositoryId")
    var repositoryId: String? = ""
    @SerializedName("lastNameFather")
    var lastNameFather: String? = ""
    @SerializedName("lastNameMother")
    var lastNameMother: String? = ""
    @SerializedName("middleName")
    var middleName: String? = ""
    @SerializedName("name")
    var name: String? = ""
    @SerializedName("nickname")
    var nickname: String? = ""
    @SerializedName("country")
    var country: String? = ""
    @SerializedName("stateId")
    var stateId: String? = ""
    @SerializedName("state")
    var state: String? = ""
    @SerializedName("municipalityId")
    var municipalityId: String? = ""
    @SerializedName("municipality")
    var municipality: String? = ""
    @SerializedName("suburbId")
    var suburbId: String? = ""
    @SerializedName("suburb")
    var suburb: String? = ""
    @SerializedName("city")
    var city: String? = ""
    @SerializedName("address1")
    var address1: String? = ""
    @SerializedName("address2")
    var address2: String? = ""
    @SerializedName("address3")
    var address3: String? = ""
    @SerializedName("interiorNumber")
    var interiorNumber: String? = ""
    @SerializedName("exteriorNumber")
    var exteriorNumber: String? = ""
    @SerializedName("building")
    var building: String? = ""
    @SerializedName("zipCode")
    var zipCode: String? = ""
    @SerializedName("phoneNumber")
    var phoneNumber: String? = ""
    @SerializedName("phoneNumberCode")
    var phoneNumberCode: String? = ""
    @SerializedName("cellphoneNumber")
    var cellphoneNumber: String? = ""
    @SerializedName("businessphoneNumber")
    var businessphoneNumber: String? = ""
    @SerializedName("businessphoneNumberCode")
    var businessphoneNumberCode: String? = ""
    @SerializedName("defaultAddress")
    var defaultAddress: Boolean? = false
}

/*
 * Gson envelope for a plan list, with a success flag and message.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

/**
 * itemsBenefits is the only nullable field here, so it can be absent.
 */
data class SelPifMembershipPlanResponseDto(
    @SerializedName("data")
    val data: List<SelPifMembershipPlanDto>,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("itemsBenefits")
    val itemsBenefits: List<ItemsBenefits>?
)

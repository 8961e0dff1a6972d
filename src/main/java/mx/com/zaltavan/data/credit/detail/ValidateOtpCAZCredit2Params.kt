/*
 * Groups a userId, a nested SeedParams and an otp, each mutable and nullable with a default.
 */
package mx.com.zaltavan.data.credit.detail

import com.google.gson.annotations.SerializedName

data class ValidateOtpCAZCredit2Params(
    @SerializedName("userId") var userId: String ?= "",
    @SerializedName("seed") var seed: SeedParams ?= SeedParams(),
    @SerializedName("otp") var otp: String? = ""
)

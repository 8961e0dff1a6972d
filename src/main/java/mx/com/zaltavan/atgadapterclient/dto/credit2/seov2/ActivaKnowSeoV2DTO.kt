/*
 * Gson maps a JSON document with footer, header, features, requirements, bank_services and
 * investment_strategies keys onto this class. Every property has a default, so Kotlin emits a
 * no-argument constructor and absent keys keep those empty values.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

class ActivaKnowSeoV2DTO (
        @SerializedName("footer")
        var footer: ActivaFooter = ActivaFooter(),
        @SerializedName("header")
        var header: ActivaHeader = ActivaHeader(),
        @SerializedName("features")
        var features: List<ActivaContent> = listOf(),
        @SerializedName("requirements")
        var requirements: ActivaRequirements = ActivaRequirements(),
        @SerializedName("bank_services")
        var bankServices: ActivaBankServices = ActivaBankServices(),
        @SerializedName("investment_strategies")
        var investmentStrategies: ActivaInvestmentStrategies = ActivaInvestmentStrategies()
)

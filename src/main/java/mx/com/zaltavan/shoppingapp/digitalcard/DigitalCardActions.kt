/*
 * Defines the digital card requests as a sealed hierarchy, so that a `when` over these actions can
 * be checked for exhaustiveness.
 */
package mx.com.zaltavan.shoppingapp.digitalcard

import mx.com.zaltavan.data.digitalcard.DigitalCardEntity
import mx.com.zaltavan.data.digitalcard.PhisicalCardModel
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.CoreEzioSingleton

sealed class DigitalCardActions {
    data class GetDigitalCard(val cardId : String) : DigitalCardActions()
    data class GenerateDigitalCard(val cardId : String) : DigitalCardActions()
    /**
     * typeBlock is carried as a raw String and is not validated here.
     */
    data class TurnOnOffDigitalCard(val cardId: String, val typeBlock: String) : DigitalCardActions()
    /**
     * Bundles everything enrollment needs into a single action: the digital card entity, the
     * CoreEzioSingleton instance, the token name, the physical card and the profile id.
     */
    data class EnrollDigitalCard(val digitalCard: DigitalCardEntity,
                                 val mEzio: CoreEzioSingleton,
                                 val tokenName: String,
                                 val phisicalCard: PhisicalCardModel,
                                 val profileId: String) : DigitalCardActions()
}

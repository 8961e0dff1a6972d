/*
 * Sends analytics actions to the Melvalor screen bound to the app's current activity.
 * salesforceSdkAction sends an action label as is, while salesforceSelSdkAction first classifies
 * card text into VISA, DILISA or GARANTIZADA and sends the step tag with that type. When no screen
 * is returned, or no card type matches, nothing is tracked.
 */
package mx.com.zaltavan.shoppingapp.common.data

import com.melvalor.android.Melvalor
import mx.com.zaltavan.shoppingapp.common.AppContext
import java.util.Locale

object SDKSalesforce {
    fun salesforceSdkAction(action: AttributeSalesforce){
        val screen = Melvalor.getInstance().getScreenForActivity(
            AppContext.getInstance().currentActivity
        )
        screen?.trackAction(action.actionName)
    }

    fun salesforceSelSdkAction(textContainsTypeCard: String, attributeSelSalesforce: AttributeSelSalesforce){

        val visa = "VISA"
        val zaltavan = "Zaltavan"
        val dilisa = "DILISA"
        var cardAttribute: String? = null

        // First match wins, so text with both VISA and DEPARTAMENTAL is tracked as VISA. Matches
        // are case-insensitive substrings, except Zaltavan, which must equal the whole text and is
        // tracked as DILISA.
        if (listOf(visa).any{
            textContainsTypeCard.uppercase(Locale.ROOT).contains(it)
        }){
            cardAttribute = visa
        }else if (listOf("DEPARTAMENTAL", dilisa).any{
            // "Tarjeta Departamental" uppercases to text containing DEPARTAMENTAL, so it is
            // tracked as DILISA.
            textContainsTypeCard.uppercase(Locale.ROOT).contains(it)
        }){
            cardAttribute = dilisa
        }else if (listOf(zaltavan).any{
                textContainsTypeCard.uppercase(Locale.ROOT) == it.uppercase(Locale.ROOT)
            }){
            cardAttribute = dilisa
        }else if (listOf("GARANTIZADA").any{
                textContainsTypeCard.uppercase(Locale.ROOT).contains(it)
            }){
            cardAttribute = "GARANTIZADA"
        }

        // Text matching none of the rules, such as "Oro", leaves this null, and the step is not
        // tracked at all.
        if (cardAttribute != null) {
            val screen = Melvalor.getInstance().getScreenForActivity(
                AppContext.getInstance().currentActivity
            )
            screen?.trackAction(attributeSelSalesforce.tag + " $cardAttribute")
        }

    }
}

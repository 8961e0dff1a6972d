/*
 * Pairs a membership plan with a list of benefit items that may be null.
 */
package mx.com.zaltavan.data.sel

import java.util.ArrayList

data class SelPifPlanModel(
    val selPifMembershipPlanModel: SelPifMembershipPlanModel,
    val itemsBenefits: ArrayList<ItemsBenefits>?
)

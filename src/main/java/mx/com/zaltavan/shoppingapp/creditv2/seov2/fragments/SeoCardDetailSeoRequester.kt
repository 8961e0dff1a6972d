/*
 * When invoked, asks the fragment's view model for the card-detail SEO content, with the content
 * key chosen from the fragment's product type.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments

import mx.com.zaltavan.shoppingapp.creditv2.seov2.CreditSeoContract.CreditSeoActions

internal class SeoCardDetailSeoRequester(
  private val fragment: SeoCardDetailFragment
) : Function0<Unit> {
  override fun invoke() {
    // Departmental cards and unknown product types use the Dilisa SEO content
    fragment.viewModel.executeAction(
      CreditSeoActions.GetSeo(
        when {
          // Checks run top to bottom and the first case-insensitive substring match wins:
          // "VISA_ORO" gives CARD_DETAIL_VISA, while "DILISA_VISA" stops here at
          // CARD_DETAIL_DILISA.
          fragment.productType.contains("dilisa", ignoreCase = true) -> "CARD_DETAIL_DILISA"
          fragment.productType.contains("departamental", ignoreCase = true) -> "CARD_DETAIL_DILISA"
          fragment.productType.contains("visa", ignoreCase = true) -> "CARD_DETAIL_VISA"
          fragment.productType.contains("mini_payments", ignoreCase = true) -> "CARD_DETAIL_MINI_PAYMENTS"
          fragment.productType.contains("garantizada", ignoreCase = true) -> "CARD_DETAIL_GARANTIZADA"
          else -> "CARD_DETAIL_DILISA"
        }
      )
    )
  }
}

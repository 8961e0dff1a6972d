/*
 * Defines the callback a screen implements to receive the category list after a card item is
 * clicked.
 */
package mx.com.zaltavan.shoppingapp.creditv2.paymentHub.cinepolis

import mx.com.zaltavan.data.credit.paymentHub.PaymentHubBillersCategoriesCategoriesDTO

interface CinepolisContract {
    interface CardItemClickedListener {
        fun onCardItemClick(categories: List<PaymentHubBillersCategoriesCategoriesDTO>)
    }
}

/*
 * Describes one purchase as a tagging event named "mis_compras" through the builder inherited from
 * BaseTaggingRepository. Some fields come from the MyShoppingModel and the rest are fixed
 * literals.
 */
package mx.com.zaltavan.shoppingapp.tagging.data.repository.myshoppings

import android.content.Context

import mx.com.mitedor.shoppingapp.tagging.domain.repository.BaseTaggingRepository
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.MyShoppingModel
import mx.com.zaltavan.shoppingapp.tagging.domain.repository.myshoppings.MyShoppingTaggingRepository

class MyShoppingTaggingRepositoryImpl(private val context: Context) : BaseTaggingRepository(),
    MyShoppingTaggingRepository {
    override fun eventShopping(
        shopping: MyShoppingModel
    ) {
        liverpoolBuilder(
            "mis_compras",
            context
        ) {
            phase("Home")
            order(shopping.shoppingOrderNumber)
            reference(shopping.orderRef)
            // Boleta, alerta and formaPago always get an empty string, and phase, tienda and
            // seccion always get constants, whatever the purchase.
            boleta("")
            eventGiftTable(shopping.shoppingGiftTableNumber)
            status(shopping.shoppingStatus)
            alerta("")
            tienda("Internet")
            formaPago("")
            date(shopping.shoppingDate)
            // The total is passed as its toString text.
            revenue(shopping.shoppingTotal.toString())
            seccion("Ecommerce")
        }
    }

}

/*
 * Koin module: one shared PaymentRepository, and a new CardBottomSheetViewModel each time one is
 * requested.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.minipayments

import org.koin.core.module.Module
import org.koin.dsl.module

val paymentModule: Module = module{
    single { PaymentRepository() }
    factory { CardBottomSheetViewModel(get()) }
}

/*
 * Gives plain code access to Koin-provided dependencies by implementing KoinComponent.
 */
package mx.com.zaltavan.shoppingapp

import mx.com.zaltavan.data.credit.common.RealtimeDatabaseRepository
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import mx.com.zaltavan.shoppingapp.creditv2.landing.viewModel.CreditViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MainActivityKoinHolder : KoinComponent {
    /**
     * Each inject() delegate is lazy, so Koin resolves the instance on first read rather than when
     * the holder is built.
     */
    val creditViewModel: CreditViewModel by inject()
    val realtimeRepository: RealtimeDatabaseRepository by inject()
    private val appDataUtils: AppDataUtils by inject()
}

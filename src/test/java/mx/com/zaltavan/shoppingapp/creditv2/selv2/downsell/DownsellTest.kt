package mx.com.zaltavan.shoppingapp.creditv2.selv2.downsell

import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.creditv2.awaitState
import mx.com.zaltavan.shoppingapp.creditv2.selv2.DownsellActions
import mx.com.zaltavan.shoppingapp.creditv2.selv2.DownsellStates
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import stubs.backend.LocalBackend

/** Card application downsell (the app's downsellModule): Ana is offered a lower limit and accepts it. */
@RunWith(RobolectricTestRunner::class)
class DownsellTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun lowerLimitOfferAccepted() {
        LocalBackend.start()
        signIn(startMain().get())
        val viewModel = get<DownsellViewModel>(DownsellViewModel::class.java)
        val states = mutableListOf<DownsellStates?>()
        viewModel.selectDownsell.observeForever { states.add(it) }
        viewModel.executeAction(DownsellActions.GetLabels(false))
        val offer = awaitState(states, DownsellStates.OnGetLabel::class.java).result
        assertEquals(listOf("Te ofrecemos otra línea de crédito", "Aceptar oferta", "No, gracias"), listOf(offer.title, offer.acepted, offer.declined))
        assertEquals(listOf("Meses sin intereses", "Monedero electrónico"), offer.benefits)

        viewModel.executeAction(DownsellActions.UpdateDownsell(true))
        val application = awaitState(states, DownsellStates.UpdateDownsell::class.java).result
        assertEquals(listOf(true, "APM_Aprobada_Downsell", "8000.00"), listOf(application.acceptDownsell, application.appStatus, application.creditLimit))
        // The offer is answered once.
        viewModel.executeAction(DownsellActions.UpdateDownsell(false))
        awaitState(states, DownsellStates.Error::class.java)
    }
}

package mx.com.zaltavan.shoppingapp.creditv2.customColorCard

import android.app.Application
import android.util.Base64
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.shoppingapp.creditv2.awaitState
import mx.com.zaltavan.shoppingapp.creditv2.customColorCard.CustomColorCardContract.JustMeActions
import mx.com.zaltavan.shoppingapp.creditv2.customColorCard.CustomColorCardContract.JustMeStates
import mx.com.zaltavan.shoppingapp.creditv2.detailCard.DetailCardContract.DetailCardActions
import mx.com.zaltavan.shoppingapp.creditv2.detailCard.DetailCardContract.DetailCardStates
import mx.com.zaltavan.shoppingapp.creditv2.detailCard.DetailCardViewModel
import mx.com.zaltavan.shoppingapp.creditv2.startCreditKoin
import mx.com.zaltavan.shoppingapp.di.detailCardModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.LocalBackend

/** Custom card colour (justMeModule): the colour catalogue loads, and the colour picked becomes the card's design. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomColorCardTest {

    @Before
    fun setUp() {
        System.setProperty("credit.url", LocalBackend.start().url() + "credit/")
        startCreditKoin(justMeModule, detailCardModule)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun pickedColourBecomesTheCardDesign() {
        val viewModel = get<CustomColorCardViewModel>(CustomColorCardViewModel::class.java)
        val states = mutableListOf<JustMeStates?>()
        viewModel.justMe.observeForever { states.add(it) }
        viewModel.executeAction(JustMeActions.GetColorCards)
        val catalog = awaitState(states, JustMeStates.OnGetColorCards::class.java).selCatalogsDto
        // As the screen reads it: a design per colour and a button per design.
        val designs = catalog.filterNot { it.key!!.contains("_BUTTON_") }
        assertEquals(listOf("rosa", "negro"), designs.map { it.mapKey })
        assertEquals(designs.map { it.key }, catalog.filter { it.key!!.contains("_BUTTON_") }.map { it.mapKey })

        val card = Base64.encodeToString("5400000000001234".toByteArray(), Base64.NO_WRAP)
        viewModel.executeAction(JustMeActions.UpdateColorCard(keyColor = "rosa", cardNumber = card))
        assertEquals("Tu tarjeta ahora es color rosa", awaitState(states, JustMeStates.OnUpdateColorCard::class.java).message)

        val detail = get<DetailCardViewModel>(DetailCardViewModel::class.java)
        val detailStates = mutableListOf<DetailCardStates?>()
        detail.detailCard.observeForever { detailStates.add(it) }
        detail.executeAction(DetailCardActions.GetCardDetails("1"))
        val details = (awaitState(detailStates, DetailCardStates.OnGetCardDetails::class.java).result as Result.Success).data.cardDetails?.data!!
        assertEquals(designs.first().mapValue, details.cardImage)

        // A colour the catalogue lacks is refused.
        viewModel.executeAction(JustMeActions.UpdateColorCard(keyColor = "verde", cardNumber = card))
        awaitState(states, JustMeStates.Error::class.java)
    }
}

package com.zaltavan.uicompose.feature.bazarvoice.presentation.viewModel

import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewEvents.MiniPdpEvents
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewState.AddItemsResult
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.runBlocking
import mx.com.zaltavan.shoppingapp.myaccount.awaitMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner

/** The reviews' mini product page loads the product through the Ktor product-detail client and adds it through the Ktor bag client. */
@RunWith(RobolectricTestRunner::class)
class BazarVoiceMiniPdpViewModelTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun showsTheProductAndPutsItInTheBag() {
        val backend = stubs.backend.LocalBackend.start()
        java.net.CookieHandler.setDefault(java.net.CookieManager())   // a backend session of its own: an earlier test's bag is not counted
        val viewModel = GlobalContext.get().get<BazarVoiceMiniPdpViewModel> { parametersOf("1002") }
        awaitMain { viewModel.state.productDescription.isNotEmpty() }
        assertEquals("Camisa de lino" to 799.0, viewModel.state.productDescription to viewModel.state.originalPrice)
        assertEquals("Beige", viewModel.state.colorSelected?.name)

        viewModel.onEvent(MiniPdpEvents.AddItemToShoppingBag)
        awaitMain { viewModel.state.addItemsResult != null }
        assertEquals(AddItemsResult.SUCCESS, viewModel.state.addItemsResult)
        // The same client (and so the same backend session) counts the bag.
        val client = GlobalContext.get().get<HttpClient>(named("httpClientATG"))
        val count = runBlocking { client.get(backend.url() + "atg/shoppingBagItemsCount").bodyAsText() }
        assertTrue(count, "\"productsAdded\":1" in count)
    }
}

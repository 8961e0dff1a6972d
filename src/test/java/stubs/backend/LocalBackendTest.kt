package stubs.backend

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.core.commons.repository.AddItemsToShoppingBagRepositoryImpl
import com.core.commons.repository.ProductDetailRepositoryImpl
import com.core.networking.KtorHttpClientFactory
import com.mitedor.apigeeshoppings.ApigeeAdapterClient
import com.mitedor.apigeeshoppings.ApigeeAdapterClientController
import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto
import com.mitedor.apigeeshoppings.dto.getDetails.GetDetailsDto
import com.mitedor.apigeeshoppings.dto.getOrders.OrdersDto
import com.mitedor.apigeeshoppings.params.orders.OrdersParams
import com.zaltavan.core.domain.models.Status
import com.zaltavan.core.domain.models.addItemsToShoppingBag.CollectionProduct as BagItem
import com.zaltavan.core.domain.models.addItemsToShoppingBag.ItemsToShoppingBag
import com.zaltavan.core.domain.models.productDetail.ProductDetail
import com.zaltavan.core.domain.networking.Result
import com.zaltavan.turntoadapterclient.TurnToAdapterClient
import com.zaltavan.turntoadapterclient.domain.entities.TurnToCatalogItem
import com.zaltavan.turntoadapterclient.domain.entities.TurnToMedia
import com.zaltavan.turntoadapterclient.domain.entities.TurnToReview
import com.zaltavan.turntoadapterclient.domain.entities.TurnToUser
import com.zaltavan.turntoadapterclient.domain.entities.request_entities.GetTurnToAccessTokenRequest
import com.zaltavan.turntoadapterclient.domain.entities.request_entities.GetTurnToReviewsRequest
import com.zaltavan.turntoadapterclient.domain.entities.request_entities.WriteTurnToReviewRequest
import kotlinx.coroutines.runBlocking
import mx.com.zaltavan.atgadapterclient.AtgAdapterClient
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddressesDto
import mx.com.zaltavan.atgadapterclient.dto.account.login.LoginDto
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductDetailDto
import mx.com.zaltavan.atgadapterclient.dto.browse.search.SearchDto
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagDetailsDto
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderModel.ShipmentHistoryDto
import mx.com.zaltavan.atgadapterclient.params.browse.ProductDetailsParams
import mx.com.zaltavan.atgadapterclient.params.browse.SearchParams
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.AddCollectionItemsParams
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.CollectionProduct
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.UpdateBagParams
import mx.com.zaltavan.atgadapterclient.params.checkout.step3.ConfirmPurchase3DSParams
import mx.com.zaltavan.atgadapterclient.params.deliveryaddress.AddDeliveryAddressParams
import mx.com.zaltavan.atgadapterclient.params.shipments.ShipmentsHistoryParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Round trips through the app's own clients against the local backend: what one call writes, another reads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalBackendTest {

    private val backend = LocalBackend.start()
    private val context: Application = ApplicationProvider.getApplicationContext()

    private fun <T> await(block: ((T) -> Unit) -> Unit): T {
        var result: T? = null
        block { result = it }
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result!!
    }

    private fun atg(call: (AtgAdapterClientController.AtgAdapterClientListener) -> Unit): AtgAdapterDto = await { done ->
        call(object : AtgAdapterClientController.AtgAdapterClientListener {
            override fun onSuccessResponse(operation: AtgAdapterClient.Operation, data: AtgAdapterDto) = done(data)
            override fun onErrorResponse(operation: AtgAdapterClient.Operation, data: AtgAdapterDto) = done(data)
        })
    }

    /** Signs in, adds [sku] x[quantity] to the bag, sets an address and places the order. */
    private fun placeOrder(client: AtgAdapterClientController, sku: String, quantity: Int,
                           edit: (BagDetailsDto) -> Unit = {}) {
        java.net.CookieHandler.setDefault(java.net.CookieManager())   // a session of its own: an earlier test's guest bag is not ordered
        val login = atg { client.loginWithAccessToken(it, "tok-ana") } as LoginDto
        assertEquals("Ana", login.firstName)
        atg { client.addCollectionProductsToBag(it, AddCollectionItemsParams().apply {
            collectionProducts = listOf(CollectionProduct().apply { setCatalogRefIds(sku); setQuantity(quantity) }) }) }
        edit(atg { client.getBagDetailsv3(it, true) } as BagDetailsDto)
        atg { client.addDeliveryAddress(it, AddDeliveryAddressParams().apply {
            setNickname("Casa"); setPostalCode("01000"); setStreetName("Reforma 1"); setDefault(true) }) }
        val commit = atg { client.getOrderConfirmation(it, ConfirmPurchase3DSParams(false, "123", "12", "30", false)) }
        assertEquals(0, commit.status.statusCode)
    }

    private fun atgClient() = AtgAdapterClientController.Builder().setContext(context)
        .setEnvironment(AtgAdapterClientController.Environment.QUALITY_ENVIRONMENT).build()

    @Test
    fun atgSearchBagCheckoutAndOrders() {
        val client = atgClient()
        val search = atg { client.searchNew(it, SearchParams().apply {
            setSearchString("camisa"); setRefinementOptions("brand-Norte") }) } as SearchDto
        assertEquals(listOf("1001"), search.plpResults.records.map { it.productId })
        val pdp = atg { client.productDetail(it, ProductDetailsParams().apply { setProductId("1003") }) } as ProductDetailDto
        assertEquals("100301", pdp.variantsInfo[0].sku)

        placeOrder(client, "100301", 2) { bag ->
            val line = bag.shoppingBagItems[0].products[0]
            assertEquals(2, line.basicInformation.quantity)
            assertEquals(1398.0, bag.shoppingBagSumary.totalPrice, 0.0)
            val updated = atg { client.updateItemInShoppingBag(it, UpdateBagParams().apply {
                commerceId = line.commerceItemId; quantity = "1" }) } as BagDetailsDto
            assertEquals(798.0, updated.shoppingBagSumary.totalPrice, 0.0)
        }
        val emptied = atg { client.getBagDetailsv3(it, true) } as BagDetailsDto
        assertTrue(emptied.shoppingBagItems.isEmpty())
        val addresses = atg { client.getDeliveryAddresses(it) } as DeliveryAddressesDto
        assertEquals("Casa", addresses.addresses.last().nickName)
        val history = atg { client.requestNewShipmentHistory(it, ShipmentsHistoryParams().apply { setCurrentPage(1); setItemsPerPage(10) }) } as ShipmentHistoryDto
        val ordered = history.purchases[0].shippingGroups[0].products[0]
        assertEquals("100301" to 1, ordered.sku to ordered.quantity)
    }

    @Test
    fun apigeeReadsTheOrdersPlacedThroughAtg() {
        placeOrder(atgClient(), "200101", 1)
        val apigee = ApigeeAdapterClientController.Builder().setContext(context)
            .setEnvironment(ApigeeAdapterClientController.Environment.QualityEnvironment).build()
        fun call(block: (ApigeeAdapterClientController.ApigeeAdapterClientListener) -> Unit): ApigeeAdapterDto = await { done ->
            block(object : ApigeeAdapterClientController.ApigeeAdapterClientListener {
                override fun onSuccessResponse(operation: ApigeeAdapterClient.Operation, data: ApigeeAdapterDto) = done(data)
                override fun onErrorResponse(operation: ApigeeAdapterClient.Operation, error: ApigeeAdapterDto) = done(error)
            })
        }
        val orders = call { apigee.orders("tok-ana", OrdersParams().apply { productName = "sartén" }, it) } as OrdersDto
        val order = orders.orders[0]
        assertEquals("200101", order.items!![0].skuId)
        val details = call { apigee.getDetails(order.orderRef, "tok-ana", it) } as GetDetailsDto
        assertEquals(order.orderRef, details.detailsOrders[0].orderRef)
    }

    @Test
    fun turnToReviewWrittenIsReadBack() {
        val turnTo = TurnToAdapterClient.getInstance(context)
        val auth = object : GetTurnToAccessTokenRequest {
            override fun getClientId() = "app"
            override fun getClientSecret() = "secret"
            override fun validateCredentials() = true
            override fun getDefaultAccessToken(): String? = null
            override fun asFieldParams() = mapOf("client_id" to "app", "client_secret" to "secret")
        }
        val write = object : WriteTurnToReviewRequest(auth) {
            override fun getTitle() = "Muy cómoda"
            override fun getText() = "Buena tela y buen corte"
            override fun getRating() = 5
            override fun getCatalogItems() = listOf(TurnToCatalogItem.Request { "1002" })
            override fun getUser() = object : TurnToUser {
                override fun getFirstName() = "Ana"
                override fun getLastName() = "López"
                override fun getExternalId() = "p100"
                override fun getEmail() = "ana@correo.mx"
            }
            override fun getMedia(): TurnToMedia.Request? = null
        }
        val written = await<Any> { done -> turnTo.writeReviewUseCase().execute(write).subscribe({ done(it) }, { done(it) }) }
        if (written is Throwable) throw written
        written as TurnToReview
        val read = await<Any> { done ->
            turnTo.reviewsUseCase.execute(object : GetTurnToReviewsRequest(auth) {
                override fun getSku() = "1002"
                override fun getSort(): String? = null
                override fun getOffset() = 0
                override fun getLimit() = 10
                override fun asFieldParams() = mapOf("sku" to "1002")
            }).subscribe({ done(it) }, { done(it) })
        }
        if (read is Throwable) throw read
        read as List<*>
        assertTrue(read.filterIsInstance<TurnToReview>().any { it.id == written.id && it.title == "Muy cómoda" })
    }

    @Test
    fun ktorProductDetailAndAddToBagFollowTheStock() {
        val http = KtorHttpClientFactory().buildNoTokenRequired()
        val base = System.getProperty("atg.url")!!
        val detail = runBlocking { ProductDetailRepositoryImpl(http, base).getProductDetail("2002", "200201") }
            as Result.Success<ProductDetail>
        assertEquals("200201", detail.data.variantsInfo[0].sku)
        val bags = AddItemsToShoppingBagRepositoryImpl(http, base)
        fun add(quantity: Int) = (runBlocking { bags.addItems(ItemsToShoppingBag(listOf(BagItem(
            color = "Acero", displayName = "Juego de cuchillos", eddZipCode = "", giftProductId = "", giftProductType = "",
            giftSku = "", imageURL = "", isSpecialSale = false, listPrice = 1299.0, productId = "2002", productType = "",
            promotionalGiftMessage = "", quantity = quantity, salePrice = 999.0, size = "5 pzas", sku = "200201")))) }
            as Result.Success<Status>).data
        assertEquals(0, add(2).statusCode)
        // The bag now holds the whole stock of 2, so one more is refused.
        assertEquals(1, add(1).statusCode)
    }
}

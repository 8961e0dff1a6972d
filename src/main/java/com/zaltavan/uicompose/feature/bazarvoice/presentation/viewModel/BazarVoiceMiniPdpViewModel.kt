/*
 * Loads one product's detail as soon as the view model is created and exposes it to a Compose
 * screen as one immutable MiniPdpState snapshot, which every method replaces with a copy. On
 * success, the repository response fills the prices, image, default sku and one list per attribute
 * kind. One attribute kind is then chosen as the variant hierarchy, and the first color is
 * preselected. UI callbacks later change the color, variant and quantity. Adding to the bag
 * resolves a concrete SKU from those choices, sends a one-item request and, on success, fires two
 * analytics events before flagging the result. The flag stays set until an OnResetAddItemsResult
 * event clears it.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.viewModel

import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltavan.core.domain.models.addItemsToShoppingBag.CollectionProduct
import com.zaltavan.core.domain.models.addItemsToShoppingBag.ItemsToShoppingBag
import com.zaltavan.core.domain.models.productDetail.ProductDetail
import com.zaltavan.core.domain.models.productDetail.VariantsInfo
import com.zaltavan.core.domain.networking.Result
import com.zaltavan.core.domain.repository.AddItemsToShoppingBagRepository
import com.zaltavan.core.domain.repository.ProductDetailRepository
import com.zaltavan.core.domain.taggeo.models.AddToCartAnalytics
import com.zaltavan.core.domain.taggeo.models.AddToCartEventModelQM
import com.zaltavan.core.domain.taggeo.models.ProductDetailAnalytics
import com.zaltavan.core.domain.taggeo.repository.BazzrVoiceTaggingRepository
import com.zaltavan.core.domain.useCase.pdp.FilterColorsUseCase
import com.zaltavan.core.domain.useCase.pdp.FilterDimensionUseCase
import com.zaltavan.core.domain.useCase.pdp.FilterDimensionsByColorUseCase
import com.zaltavan.core.domain.useCase.pdp.FilterMaterialByColorUseCase
import com.zaltavan.core.domain.useCase.pdp.FilterMaterialUseCase
import com.zaltavan.core.domain.useCase.pdp.FilterSizeByColorUseCase
import com.zaltavan.core.domain.useCase.pdp.FilterSizeUseCase
import com.zaltavan.core.domain.useCase.pdp.FilterTextureByColorUseCase
import com.zaltavan.core.domain.useCase.pdp.FilterTextureUseCase
import com.zaltavan.core.domain.useCase.pdp.GetSkuByAttributesUseCase
import com.zaltavan.core.domain.useCase.pdp.ProductColor
import com.zaltavan.core.domain.useCase.pdp.VariantAndColorSelected
import com.zaltavan.core.domain.useCase.pdp.VariantSelected
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewEvents.MiniPdpEvents
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewState.AddItemsResult
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewState.MiniPdpState
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewState.VARIANT_HIERARCHY
import com.zaltavan.uicompose.feature.bazarvoice.utils.SendEventQuantum
import kotlinx.coroutines.launch

/**
 * productId is used only once, by init; all product data afterwards comes from the repository
 * response stored in state.
 */
class BazarVoiceMiniPdpViewModel(
    private val repository: ProductDetailRepository,
    private val addItemToShoppingBagRepository: AddItemsToShoppingBagRepository,
    private val filterColorsUseCase: FilterColorsUseCase,
    private val filterSizeUseCase: FilterSizeUseCase,
    private val filterDimensionUseCase: FilterDimensionUseCase,
    private val filterMaterialUseCase: FilterMaterialUseCase,
    private val filterTextureUseCase: FilterTextureUseCase,
    private val getSkuByAttributesUseCase: GetSkuByAttributesUseCase,
    private val filterDimensionByColorUseCase: FilterDimensionsByColorUseCase,
    private val filterSizeByColorUseCase: FilterSizeByColorUseCase,
    private val filterMaterialByColorUseCase: FilterMaterialByColorUseCase,
    private val filterTextureByColorUseCase: FilterTextureByColorUseCase,
    private val taggingRepository: BazzrVoiceTaggingRepository,
    productId: String
) : ViewModel() {

    /**
     * Compose observes this property, and only this class can write it. Each update swaps in a
     * whole new snapshot, so code running inside a launched coroutine reads whatever snapshot is
     * current at that moment, not the one from when it started.
     */
    var state by mutableStateOf(MiniPdpState())
        private set

    /**
     * Holds the last successful response and stays null after an error. Later it is read only for
     * the analytics category name, which falls back to "" when it is null.
     */
    var productDetail: ProductDetail? = null

    init {
        // Loading starts during construction, so the screen can show the loading message on its
        // first frame.
        fetchProductDetail(productId)
    }

    /**
     * Sets isLoaded, waits for the repository, then builds the state in several successive copies,
     * each reading the previous one. The hierarchy and color steps depend on the lists written by
     * the first copy, so their order matters.
     */
    private fun fetchProductDetail(productId: String) {
        viewModelScope.launch {
            try {
                state = state.copy(
                    isLoaded = true,
                    loadingMessage = "Cargando contenido..."
                )
                // productId is passed in both argument positions.
                val result = repository.getProductDetail(productId = productId, productId)
                when (result) {
                    is Result.Error -> {
                        // An error writes no product fields, so the lists keep whatever
                        // MiniPdpState holds by default.
                        state = state.copy(resultErrorModal = true)
                        Log.d("RespuestaPDP", result.error.toString())
                    }

                    is Result.Success -> {
                        productDetail = result.data
                        productDetail?.let { data ->
                            state = state.copy(
                                variantsInfo = data.variantsInfo,
                                brand = data.productInfo.brand,
                                originalPrice = data.productInfo.listPrice,
                                productDescription = data.productInfo.displayName,
                                listColor = filterColorsUseCase.invoke(data.variantsInfo),
                                listSize = filterSizeUseCase.invoke(data.variantsInfo),
                                listDimension = filterDimensionUseCase.invoke(data.variantsInfo),
                                listMaterial = filterMaterialUseCase.invoke(data.variantsInfo),
                                listTexture = filterTextureUseCase.invoke(data.variantsInfo),
                                image = data.productInfo.images.sm,
                                sku = data.productInfo.defaultSkuId,
                                productId = productId,
                                type = data.productInfo.type
                            )
                            // The promo price is kept only when it is positive and differs from
                            // the list price; otherwise it is stored as 0.0, which the add-to-bag
                            // code reads as no promotion. Example: list 500 with promo 500 gives
                            // 0.0, while list 500 with promo 399 keeps 399.
                            state =
                                if (data.productInfo.promoPrice > 0 && data.productInfo.promoPrice != data.productInfo.listPrice) {
                                    state.copy(
                                        promoPrice = data.productInfo.promoPrice,
                                    )
                                } else {
                                    state.copy(
                                        promoPrice = 0.0,
                                    )
                                }
                            // Jerarquía de variantes: talla, dimensión, material, textura
                            val pairVariant = when {
                                // The first non-empty list wins. Example: a product with no sizes
                                // but with both dimensions and materials gets VARIANT_DIMENSION,
                                // and its materials are never offered as the variant choice.
                                state.listSize.isNotEmpty() -> VARIANT_HIERARCHY.VARIANT_SIZE to state.listSize
                                state.listDimension.isNotEmpty() -> VARIANT_HIERARCHY.VARIANT_DIMENSION to state.listDimension
                                state.listMaterial.isNotEmpty() -> VARIANT_HIERARCHY.VARIANT_MATERIAL to state.listMaterial
                                state.listTexture.isNotEmpty() -> VARIANT_HIERARCHY.VARIANT_TEXTURE to state.listTexture
                                else -> VARIANT_HIERARCHY.VARIANT_UNSELECTED to  emptyList()
                            }
                            // The first color is preselected and the variant list is filtered to
                            // it. With no colors, only the hierarchy is set and listColorAndVariant keeps
                            // its previous value.
                            state =
                                if (state.listColor.isNotEmpty()) {
                                    // The variant options shown are those of the chosen kind that
                                    // exist for the first color.
                                    state.copy(
                                        listColorAndVariant = filterCheckHierarchy(
                                            pairVariant.first,
                                            data.variantsInfo,
                                            state.listColor[0]
                                        ),
                                        selectedVariantHierarchy = pairVariant.first,
                                        colorSelected = state.listColor[0],
                                    )
                                } else {
                                    state.copy(
                                        selectedVariantHierarchy = pairVariant.first
                                    )
                                }
                        }
                    }
                }
                // Loading is cleared and hasAnyTag is recomputed on success and on error results
                // alike, after the lists have been filled.
                state = state.copy(isLoaded = false, loadingMessage = "Cargando contenido...", hasAnyTag = hasAnyTag())
            } catch (ue: Throwable) {
                // Throwable also catches coroutine cancellation. Loading is cleared first and the
                // exception is rethrown, so cancellation still propagates after the state is
                // tidied.
                state = state.copy(isLoaded = false, loadingMessage = "Cargando contenido...", hasAnyTag = hasAnyTag())
                throw ue
            }

        }
    }

    /**
     * Handles the screen's two one-shot events. Adding to the bag runs its network call in its own
     * coroutine; resetting the result is synchronous.
     */
    fun onEvent(event: MiniPdpEvents) {
        when (event) {
            is MiniPdpEvents.AddItemToShoppingBag -> {
                // Loading is shown synchronously, before any SKU lookup or network call.
                state = state.copy(
                    isLoaded = true,
                    loadingMessage = "Agregando al carrito..."
                )
                // If either selection is missing, a fallback built from the color name and the
                // plain selectedVariant is stored, each defaulting to "". After this block
                // selectedVariantAndColor is never null, which the !! below relies on.
                if (state.selectedVariantAndColor == null || state.colorSelected == null) {
                    state = state.copy(
                        selectedVariantAndColor = VariantAndColorSelected(
                            state.colorSelected?.name ?: "",
                            state.selectedVariant?.variant ?: "", true
                        )
                    )
                }
                // The lookup gets the hierarchy's enum name, one attribute value and the color
                // name. The attribute comes from the color-bound selection when a color exists,
                // otherwise from the plain variant, or "". A null result sends the flow to the
                // fallback item built from state.
                val variantSpecific = getSkuByAttributesUseCase.invoke(
                    state.variantsInfo,
                    state.selectedVariantHierarchy.name,
                    if (state.colorSelected != null) state.selectedVariantAndColor!!.variant else {
                        if (state.selectedVariant != null) {
                            state.selectedVariant!!.variant
                        } else {
                            ""
                        }
                    },
                    state.colorSelected?.name,
                )
                // The list only ever holds one item and is wrapped because ItemsToShoppingBag
                // takes a list.
                val list = mutableListOf<CollectionProduct>()
                if (variantSpecific != null) {
                    // A resolved variant supplies the prices, seller data, offer and sku. The
                    // color and image fall back to the selected color's hex and the state image
                    // when the variant lacks them.
                    list.add(
                        CollectionProduct(
                            color = variantSpecific.colorHex ?: state.colorSelected?.hexCode ?: "",
                            displayName = state.productDescription,
                            eddZipCode = "",
                            estimatedDeliveryDate = "",
                            giftProductId = state.productId,
                            giftProductType = "",
                            giftSku = "",
                            imageURL = variantSpecific.images?.lg ?: state.image,
                            isSpecialSale = false,
                            listPrice = variantSpecific.listPrice,
                            offerId = variantSpecific.offerId ?: "",
                            productId = state.productId,
                            productType = state.type,
                            promotionalGiftMessage = "",
                            quantity = state.quantity,
                            salePrice = variantSpecific.salePrice,
                            sellerId = variantSpecific.sellerId ?: "",
                            sellerName = variantSpecific.sellerName ?: "",
                            sellerOperatorId = variantSpecific.sellerOperatorId ?: "",
                            sellerSkuId = variantSpecific.sku ?: "",
                            size = if (state.selectedVariantHierarchy == VARIANT_HIERARCHY.VARIANT_SIZE) state.selectedVariantAndColor?.variant ?: "" else "",
                            sku = variantSpecific.sku ?: "",
                            storeNumber = "",

                            )
                    )
                } else {
                    // With no resolved variant, the default sku and product-level prices are used,
                    // and seller, offer and delivery fields are not set here. The sale price is
                    // the promo price when it is non-zero, else the list price. Example: original
                    // 500 with promo 0.0 gives a salePrice of 500.
                    list.add(
                        CollectionProduct(
                            color = state.colorSelected?.hexCode ?: "",
                            displayName = state.productDescription,
                            eddZipCode = "",
                            imageURL = state.image,
                            giftProductId = "",
                            giftProductType = "",
                            giftSku = "",
                            isSpecialSale = false,
                            listPrice = state.originalPrice,
                            productId = state.productId,
                            productType = state.type,
                            promotionalGiftMessage = "",
                            quantity = state.quantity,
                            salePrice = if (state.promoPrice != 0.0) state.promoPrice else state.originalPrice,
                            sku = state.sku,
                            size = if (state.selectedVariantHierarchy == VARIANT_HIERARCHY.VARIANT_SIZE) state.selectedVariantAndColor?.variant ?: "" else "",
                        )
                    )
                }
                // toList() hands the request a read-only copy, so the mutable builder list is not
                // shared.
                val itemsToShoppingBag = ItemsToShoppingBag(
                    list.toList()
                )
                // The item was built from the state at event time. Everything below reads state
                // only after addItems returns, so changes made during the call are kept in the
                // final copy.
                viewModelScope.launch {
                    val result = addItemToShoppingBagRepository.addItems(
                        itemsToShoppingBag
                    )
                    // On error the result becomes WARNING and loading is cleared; no analytics are
                    // sent.
                    val newState = when (result) {
                        is Result.Error -> state.copy(
                            addItemsResult = AddItemsResult.WARNING,
                            isLoaded = false
                        )

                        is Result.Success -> {
                            //Evento ugc
                            val listEventsAnlaytics = mutableListOf<ProductDetailAnalytics>()
                            // The price is the promo price when it is non-zero, else the original
                            // price. The inner branch yields the same value as originalPrice in
                            // both of its cases. Example: promo 0.0 with original 500 gives 500.
                            listEventsAnlaytics.add(
                                ProductDetailAnalytics(
                                    itemId = state.productId,
                                    itemName = state.productDescription,
                                    itemVariant = state.sku,
                                    price = if(state.promoPrice != 0.0) {state.promoPrice} else { if(state.originalPrice != 0.0) {state.originalPrice} else 0.0 },
                                    originalPrice = state.originalPrice.toFloat(),
                                    itemCategory = productDetail?.productInfo?.categoryName ?: "",
                                    itemBrand = state.brand,
                                    affiliation = "Tienda Ejemplo",
                                    quantity = state.quantity)
                            )
                            // The value is the unit price times the quantity. Example: promo 399
                            // with quantity 2 gives 798.0.
                            taggingRepository.addToCar(
                                addToCartAnalytics = AddToCartAnalytics(
                                    seccion = "Ecommerce",
                                    phase = "Content detail",
                                    phaseDetail = "Agregar a la bolsa UGC pop up",
                                    currency = "MXN",
                                    totalQuantity = state.quantity.toString(),
                                    value = (if(state.promoPrice != 0.0) {state.promoPrice} else { if(state.originalPrice != 0.0) {state.originalPrice} else 0.0 }) * state.quantity,
                                    productDetail = listEventsAnlaytics
                                )
                            )
                            // Unlike the bag item, this event reads only variantSpecific. When no
                            // SKU was resolved, its sku fields are "" and its prices are 0.0
                            // rather than the state prices.
                            SendEventQuantum.sendEventAddToCartQM(
                                sessionKey = 184,
                                value = AddToCartEventModelQM(
                                    sellerName = variantSpecific?.sellerName ?: "",
                                    sellerType = variantSpecific?.sellerOperatorId ?: "",
                                    categoryFragment = "",
                                    sku = variantSpecific?.sku ?: "",
                                    skuSpecific = variantSpecific?.sku ?: "",
                                    productName = state.productDescription,
                                    price = variantSpecific?.salePrice ?: 0.0,
                                    originalPrice = variantSpecific?.listPrice ?: 0.0,
                                    quantity = state.quantity,
                                    brand = state.brand,
                                    deliveryDate = "",
                                    phase = "Content detail",
                                    phaseDetail = "Agregar a la bolsa UGC pop up",
                                    deliveryOption = "")
                            )
                            // The success copy is built after both tagging calls return, so
                            // loading stays visible until they finish.
                            state.copy(
                                addItemsResult = AddItemsResult.SUCCESS,
                                isLoaded = false
                            )
                        }
                    }
                    // A single assignment applies whichever branch ran, clearing loading and
                    // setting the result together.
                    state = newState
                }
            }

            is MiniPdpEvents.OnResetAddItemsResult -> {
                // Returning the result to null lets the next add report SUCCESS or WARNING again
                // as a fresh value.
                state = state.copy(addItemsResult = null)
            }

        }
    }

    /**
     * Recomputes the variant options for the new color under the current hierarchy.
     * selectedVariantAndColor is left as it was.
     */
    fun onColorSelected(selectedColor: ProductColor) {
        viewModelScope.launch {
            state = state.copy(
                colorSelected = selectedColor,
                listColorAndVariant = filterCheckHierarchy(
                    state.selectedVariantHierarchy,
                    state.variantsInfo,
                    selectedColor
                )
            )
        }
    }

    /**
     * This overload stores the color-bound choice that the add flow reads when a color is
     * selected. It is assigned in a launched coroutine, so the update lands on the next dispatch
     * rather than before this call returns.
     */
    fun onVariantSelected(selectedVariant: VariantAndColorSelected) {
        viewModelScope.launch{
            state = state.copy(
                selectedVariantAndColor = selectedVariant
            )
        }
    }

    /**
     * This overload stores the plain choice that the add flow falls back to when colorSelected is
     * null.
     */
    fun onVariantSelected(selectedVariant: VariantSelected) {
        viewModelScope.launch{
            state = state.copy(
                selectedVariant = selectedVariant
            )
        }
    }

    /**
     * Stored synchronously without bounds checks, and sent as-is in the bag item and in both
     * analytics events.
     */
    fun onQuantityChanged(quantity: Int) {
        state = state.copy(
            quantity = quantity
        )
    }

    /**
     * Maps the hierarchy to its by-color use case. VARIANT_UNSELECTED, or any other value, gives
     * an empty list, so a product without attribute lists shows no color-bound options.
     */
    fun filterCheckHierarchy(
        variantType: VARIANT_HIERARCHY,
        variantsInfo: List<VariantsInfo>,
        selectedColor: ProductColor
    ): List<VariantAndColorSelected> {
        return when (variantType) {
            VARIANT_HIERARCHY.VARIANT_SIZE -> filterSizeByColorUseCase.invoke(
                variants = variantsInfo,
                selectedColor
            )

            VARIANT_HIERARCHY.VARIANT_DIMENSION -> filterDimensionByColorUseCase.invoke(
                variants = variantsInfo,
                selectedColor
            )

            VARIANT_HIERARCHY.VARIANT_MATERIAL -> filterMaterialByColorUseCase.invoke(
                variants = variantsInfo,
                selectedColor
            )

            VARIANT_HIERARCHY.VARIANT_TEXTURE -> filterTextureByColorUseCase.invoke(
                variants = variantsInfo,
                selectedColor
            )

            else -> {
                listOf()
            }
        }
    }

    /**
     * True when any attribute list has entries. It reads the current state, so it gives a
     * meaningful answer only after the load has filled the lists.
     */
    fun hasAnyTag(): Boolean {
        return state.listColor.isNotEmpty() || state.listSize.isNotEmpty() || state.listDimension.isNotEmpty() || state.listMaterial.isNotEmpty() || state.listTexture.isNotEmpty()
    }

    /**
     * Returns the color-independent list for a hierarchy, using the same mapping as
     * filterCheckHierarchy, and an empty list for any other value.
     */
    fun getGenericListByHierarchy(variantType: VARIANT_HIERARCHY): List<VariantSelected>{
        return when (variantType) {
            VARIANT_HIERARCHY.VARIANT_SIZE -> state.listSize
            VARIANT_HIERARCHY.VARIANT_DIMENSION -> state.listDimension
            VARIANT_HIERARCHY.VARIANT_MATERIAL -> state.listMaterial
            VARIANT_HIERARCHY.VARIANT_TEXTURE -> state.listTexture
            else -> {
                emptyList()
            }
        }
    }

}

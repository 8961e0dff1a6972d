/*
 * Converts a buy-again orders response into a BuyAgainModel, with one product per order built from
 * that order's first item. dtoToBuyAgainModel takes the paging counts from meta and maps each
 * order through getProductModel, which calls getVariantInfoDto to build a readable variant
 * description.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.purchases.buyAgainTab.model

import com.mitedor.apigeeshoppings.dto.getOrdersBuyAgain.OrderBuyAgainDto

class WrapperBuyAgainModel {
  fun dtoToBuyAgainModel(dto: OrderBuyAgainDto): BuyAgainModel {
    // The first argument is always 0, and missing page or order counts also become 0.
    return BuyAgainModel(
      0,
      dto.meta.totalPages ?: 0,
      dto.meta.totalOrdersCount ?: 0,
      getProductsFromDto(dto).toMutableList()
    )
  }

  private fun getProductsFromDto(dto: OrderBuyAgainDto): List<BuyAgainModel.Product> {
    return dto.data.orders.map { getProductModel(it) }
  }

  private fun getProductModel(order: OrderBuyAgainDto.Order): BuyAgainModel.Product {
    // Only the first item of each order is read. An order with no items gives a product whose item
    // fields are empty strings and whose productType is "Soft Line".
    val orderItem = order.items.firstOrNull()

    return BuyAgainModel.Product(
      id = order.orderRef ?: "",
      productId = orderItem?.productId ?: "",
      sourceItemId = orderItem?.sourceItemId ?: "",
      skuProduct = orderItem?.skuId ?: "",
      orderId = order.sourceOrderId ?: "",
      trackingId = orderItem?.itemId ?: "",
      sourceShipId = order.sourceShipId ?: "",
      nameProduct = orderItem?.displayName ?: "",
      datePurchase = order.purchaseDate ?: "",
      imageProduct = orderItem?.smallImage ?: "",
      detailProduct = getVariantInfoDto(orderItem),
      productType = orderItem?.productType ?: "Soft Line",
      size = orderItem?.variantInfo?.size ?: "",
      color = orderItem?.variantInfo?.color ?: "",
      sellerOperatorId = orderItem?.sellerOperatorId ?: "",
      sellerId = orderItem?.sellerId ?: "",
      offerId = orderItem?.offerId ?: "",
      isMarketPlace = order.marketPlace ?: false,
      sellerName = orderItem?.sellerName ?: "",
      sellerSkuId = orderItem?.sellerSkuId ?: "",
    )
  }

  private fun getVariantInfoDto(itemDto: OrderBuyAgainDto.Item?): String {
    val attributes = mutableListOf<String>()

    itemDto?.variantInfo?.size?.let { attributes.add("Talla: $it") }
    itemDto?.variantInfo?.color?.let { attributes.add("Color: $it") }
    itemDto?.variantInfo?.material?.let { attributes.add("Material: $it") }
    itemDto?.variantInfo?.texture?.let { attributes.add("Textura: $it") }
    itemDto?.variantInfo?.dimensions?.let { attributes.add("Tama\u00f1o: $it") }

    // Present attributes are joined with " | ", so size M and color Rojo give "Talla: M | Color:
    // Rojo". A null item or no attributes gives "".
    return attributes.takeIf { it.isNotEmpty() }?.joinToString(" | ") ?: ""
  }
}

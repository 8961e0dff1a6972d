/*
 * Turns a domain request to add items to the shopping bag into the DTO parameters sent outward.
 * Each domain collection product is rebuilt as a request CollectionProduct, field by field. The
 * mapping runs one way only, from domain to DTO, and keeps the list order and length.
 */
package com.core.commons.mappers.addItemsToShoppingBag

import com.core.commons.dto.addItemsToShoppingBag.request.CollectionProduct as CollectionProductDTO
import com.core.commons.dto.addItemsToShoppingBag.request.ItemsToShoppingBagParams
import com.zaltavan.core.domain.models.addItemsToShoppingBag.ItemsToShoppingBag

/**
 * An empty collectionProducts list gives an empty DTO list, so one domain product always yields
 * exactly one DTO product.
 */
fun ItemsToShoppingBag.toDto(): ItemsToShoppingBagParams {
    // Values are copied by name with no conversion or defaulting, so a field added to either
    // product type is not carried over unless it is listed here.
    return ItemsToShoppingBagParams(
        collectionProducts = this.collectionProducts.map { product ->
            CollectionProductDTO(
                color = product.color,
                displayName = product.displayName,
                eddZipCode = product.eddZipCode,
                estimatedDeliveryDate = product.estimatedDeliveryDate,
                giftProductId = product.giftProductId,
                giftProductType = product.giftProductType,
                giftSku = product.giftSku,
                imageURL = product.imageURL,
                isSpecialSale = product.isSpecialSale,
                listPrice = product.listPrice,
                offerId = product.offerId,
                productId = product.productId,
                productType = product.productType,
                promotionalGiftMessage = product.promotionalGiftMessage,
                quantity = product.quantity,
                salePrice = product.salePrice,
                sellerId = product.sellerId,
                sellerName = product.sellerName,
                sellerOperatorId = product.sellerOperatorId,
                sellerSkuId = product.sellerSkuId,
                size = product.size,
                sku = product.sku,
                storeNumber = product.storeNumber
            )
        }
    )
}

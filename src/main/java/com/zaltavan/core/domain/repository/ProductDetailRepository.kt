/*
 * Contract for loading one product's detail by its id and variant, or failing with a network
 * error.
 */
package com.zaltavan.core.domain.repository

import com.zaltavan.core.domain.models.productDetail.ProductDetail
import com.zaltavan.core.domain.networking.DataError
import com.zaltavan.core.domain.networking.Result

interface ProductDetailRepository {
    suspend fun getProductDetail(productId: String, variant: String): Result<ProductDetail, DataError.Network>
}

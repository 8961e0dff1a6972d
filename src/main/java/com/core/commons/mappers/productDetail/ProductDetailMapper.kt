/*
 * Converts a product-detail response into the domain ProductDetail in a single pass. It builds one
 * ProductInfo from the response's productInfo and one VariantsInfo for each entry of variantsInfo.
 * Most nullable scalar fields of productInfo are replaced by fixed defaults: an empty string,
 * false, 0, 0.0 or an empty list. The nested dwPromotionInfo, images, promotions and ratingDetails
 * objects are always built, with each missing field defaulted, while categoryBreadCrumbs,
 * dynamicAttributes and eddInfo stay null when the response lacks them. Variant fields are mostly
 * copied unchanged, and the function keeps no state between calls.
 */
package com.core.commons.mappers.productDetail

import com.core.commons.dto.pdpdetail.response.ProductDetailResponse
import com.zaltavan.core.domain.models.productDetail.ProductDetail

/**
 * Reads only the receiver and returns a newly built object, so it can be called repeatedly on the
 * same response. The variant list and each variant's emiPromotions and emiOtherPromotions are
 * mapped with no null check, so the output has exactly one VariantsInfo per response variant, in
 * the same order. Inside the variant lambda, the name variantsInfo refers to the current element
 * rather than the receiver's list. A variant whose inventory and bestSeller are both null yields
 * an empty inventory list and a sellerName of "". This is because sellerName is filled from
 * bestSeller, not from a field of the same name.
 */
fun ProductDetailResponse.toDomain(): ProductDetail {
    // Because of the defaults, a value missing from the response cannot be told apart from a real
    // empty or zero value once it is mapped. For example, a null avgRating and a real rating of
    // 0.0 both become 0.0, and a null brand becomes "". A response with no images object still
    // produces an Images with an empty galleryImages list and "" for lg, sm and xl. Code reading
    // prices or flags from the result should treat 0.0 and false as possibly meaning absent.
    return com.zaltavan.core.domain.models.productDetail.ProductDetail(
        productInfo = com.zaltavan.core.domain.models.productDetail.ProductInfo(
            ar = productInfo.ar ?: false,
            avgRating = productInfo.avgRating ?: 0.0,
            brand = productInfo.brand ?: "",
            breadCrumb = productInfo.breadCrumb ?: "",
            categoryBreadCrumbs = productInfo.categoryBreadCrumbs?.map {
                // Each breadcrumb's categoryId, categoryName and level are copied without
                // defaults, so any nulls in them pass through to the domain object. When the whole
                // categoryBreadCrumbs list is null, the result is null rather than an empty list.
                // This differs from similarCategoriesIds, which falls back to an empty list, so
                // consumers must handle both cases.
                com.zaltavan.core.domain.models.productDetail.CategoryBreadCrumb(
                    categoryId = it.categoryId,
                    categoryName = it.categoryName,
                    level = it.level
                )
            },
            categoryId = productInfo.categoryId ?: "",
            categoryName = productInfo.categoryName ?: "",
            cellularProtectionReference = productInfo.cellularProtectionReference ?: "",
            colorHexaCodeValue = productInfo.colorHexaCodeValue ?: "",
            comfortService = productInfo.comfortService ?: "",
            comfortServiceAddress = productInfo.comfortServiceAddress ?: "",
            comfortServiceCost = productInfo.comfortServiceCost ?: "",
            configurableProduct = productInfo.configurableProduct ?: false,
            defaultSkuId = productInfo.defaultSkuId ?: "",
            department = productInfo.department ?: "",
            discountPromotion = productInfo.discountPromotion ?: false,
            displayName = productInfo.displayName ?: "",
            dwPromotionInfo = com.zaltavan.core.domain.models.productDetail.DwPromotionInfo(
                dWPromoDescription = productInfo.dwPromotionInfo?.dWPromoDescription ?: "",
                dwToolTipInfo = productInfo.dwPromotionInfo?.dwToolTipInfo ?: ""
            ),
            dynamicAttributes = productInfo.dynamicAttributes?.map {
                // Only name, nameGroup and value get an empty-string default; index and indexGroup
                // are copied as they are. For example, an attribute with a null nameGroup and
                // value becomes one with "" for both, but keeps its original index. A null
                // dynamicAttributes list yields null, while an empty list stays empty. Element
                // order follows the response.
                com.zaltavan.core.domain.models.productDetail.DynamicAttributes(
                    index = it.index,
                    indexGroup = it.indexGroup,
                    name = it.name ?: "",
                    nameGroup = it.nameGroup ?:"",
                    value = it.value ?: "",
                )
            },
            eddInfo = productInfo.eddInfo?.let {
                // The let block runs only when eddInfo is present, so a missing eddInfo leaves the
                // domain field null instead of an EddInfo full of defaults. When it is present,
                // each field defaults on its own. An eddInfo carrying only edd maps to eddEnabled
                // false, isSpecialSale false, both day-range bounds 0, and "" for the message and
                // SL text fields.
                com.zaltavan.core.domain.models.productDetail.EddInfo(
                    edd = it.edd ?: "",
                    eddEnabled = it.eddEnabled ?: false,
                    eddErrorMessages = it.eddErrorMessages ?: "",
                    eddSLCC = it.eddSLCC ?: "",
                    eddSLHome = it.eddSLHome ?: "",
                    endDayRangeSL = it.endDayRangeSL ?: 0,
                    isSpecialSale = it.isSpecialSale ?: false,
                    startDayRangeSL = it.startDayRangeSL ?: 0
                )
            },
            enableMinNumOfPieces = productInfo.enableMinNumOfPieces ?: false,
            extendedWarrantyReference = productInfo.extendedWarrantyReference ?: "",
            hemService = productInfo.hemService ?: "",
            images = com.zaltavan.core.domain.models.productDetail.Images(
                galleryImages = productInfo.images?.galleryImages ?: listOf(),
                lg = productInfo.images?.lg ?: "",
                sm = productInfo.images?.sm ?: "",
                xl = productInfo.images?.xl ?: ""
            ),
            isConfigurableProduct = productInfo.isConfigurableProduct ?: false,
            isGRConversionEligible = productInfo.isGRConversionEligible ?: false,
            isGWP = productInfo.isGWP ?: false,
            isGiftWithPurchase = productInfo.isGiftWithPurchase ?: "",
            isImportationProduct = productInfo.isImportationProduct ?: false,
            isMarketPlace = productInfo.isMarketPlace ?: false,
            itrElegibility = productInfo.itrElegibility ?: false,
            listPrice = productInfo.listPrice ?: 0.0,
            materialGroup = productInfo.materialGroup ?: "",
            maximumListPrice = productInfo.maximumListPrice ?: 0.0,
            maximumPromoPrice = productInfo.maximumPromoPrice ?: 0.0,
            minimumListPrice = productInfo.minimumListPrice ?: 0.0,
            minimumPromoPrice = productInfo.minimumPromoPrice ?: 0.0,
            msiSplPromotion = productInfo.msiSplPromotion ?: false,
            productId = productInfo.productId ?: "",
            promoPrice = productInfo.promoPrice ?: 0.0,
            promotions = com.zaltavan.core.domain.models.productDetail.Promotions(
                lpPromotions = productInfo.promotions?.lpPromotions ?: listOf(),
                otherPromotions = productInfo.promotions?.otherPromotions ?: listOf(),
                specialPromotions = productInfo.promotions?.specialPromotions ?: listOf()
            ),
            ratingDetails = com.zaltavan.core.domain.models.productDetail.RatingDetails(
                fiveStarRatingCount = productInfo.ratingDetails?.fiveStarRatingCount ?: 0,
                fourStarRatingCount = productInfo.ratingDetails?.fourStarRatingCount ?: 0,
                oneStarRatingCount = productInfo.ratingDetails?.oneStarRatingCount ?: 0,
                threeStarRatingCount = productInfo.ratingDetails?.threeStarRatingCount ?: 0,
                twoStarRatingCount = productInfo.ratingDetails?.twoStarRatingCount ?: 0
            ),
            recommendations = productInfo.recommendations ?: "",
            salePrice = productInfo.salePrice ?: 0.0,
            serviceCombo = productInfo.serviceCombo ?: "",
            similarCategoriesIds = productInfo.similarCategoriesIds ?: listOf(),
            splPricePromotion = productInfo.splPricePromotion ?: false,
            zaldenex = productInfo.zaldenex ?: "",
            type = productInfo.type ?: "",
            warrantyPeriod = productInfo.warrantyPeriod ?: "",
            warrantyService = productInfo.warrantyService ?: "",
            warrantyServiceAddress = productInfo.warrantyServiceAddress ?: "",
            warrantyServiceCost = productInfo.warrantyServiceCost ?: ""
        ),
        variantsInfo = variantsInfo.map { variantsInfo ->
            com.zaltavan.core.domain.models.productDetail.VariantsInfo(
                discountPromotion = variantsInfo.discountPromotion,
                emiOtherPromotions = variantsInfo.emiOtherPromotions.map { emiOtherPromotion ->
                    com.zaltavan.core.domain.models.productDetail.EmiOtherPromotion(
                        discountAmount = emiOtherPromotion.discountAmount,
                        discountUnit = emiOtherPromotion.discountUnit,
                        itemPrice = emiOtherPromotion.itemPrice,
                        minPurchaseAmount = emiOtherPromotion.minPurchaseAmount,
                        minPurchaseUnit = emiOtherPromotion.minPurchaseUnit,
                        monthlyPrice = emiOtherPromotion.monthlyPrice,
                        months = emiOtherPromotion.months,
                        promoCode = emiOtherPromotion.promoCode,
                        promoDesc = emiOtherPromotion.promoDesc,
                        promoType = emiOtherPromotion.promoType
                    )
                },
                emiPromotions = variantsInfo.emiPromotions.map { emiPromotion ->
                    com.zaltavan.core.domain.models.productDetail.EmiPromotion(
                        discountAmount = emiPromotion.discountAmount,
                        discountUnit = emiPromotion.discountUnit,
                        itemPrice = emiPromotion.itemPrice,
                        minPurchaseAmount = emiPromotion.minPurchaseAmount,
                        minPurchaseUnit = emiPromotion.minPurchaseUnit,
                        monthlyPrice = emiPromotion.monthlyPrice,
                        months = emiPromotion.months,
                        promoCode = emiPromotion.promoCode,
                        promoDesc = emiPromotion.promoDesc,
                        promoType = emiPromotion.promoType
                    )
                },
                enableTryOn = variantsInfo.enableTryOn ?: false,
                hasHybridSeller = variantsInfo.hasHybridSeller ?: false,
                hasStock = variantsInfo.hasStock,
                hasValidOnlineInventory = variantsInfo.hasValidOnlineInventory,
                images = com.zaltavan.core.domain.models.productDetail.Images(
                    galleryImages = variantsInfo.images.galleryImages,
                    lg = variantsInfo.images.lg ?: "",
                    sm = variantsInfo.images.sm ?: "",
                    xl = variantsInfo.images.xl ?: "",
                ),
                inventory = variantsInfo.inventory?.map {inventory ->
                    com.zaltavan.core.domain.models.productDetail.Inventory(
                        inventoryStatus = inventory.inventoryStatus,
                        stock = inventory.stock,
                        storeId = inventory.storeId
                    )
                } ?: listOf(),
                listPrice = variantsInfo.listPrice,
                liverpoolPromotions = variantsInfo.liverpoolPromotions ?: listOf(),
                msisplPromotion = variantsInfo.msisplPromotion,
                otherPromotions = variantsInfo.otherPromotions,
                promoPrice = variantsInfo.promoPrice,
                regaloPmr = variantsInfo.regaloPmr,
                salePrice = variantsInfo.salePrice,
                sellersCount = variantsInfo.sellersCount,
                sellerName = variantsInfo.bestSeller ?: "",
                sellerOperatorId = variantsInfo.sellerOperatorId ?: "",
                sellerId = variantsInfo.sellerId ?: "",
                sizeSequence = variantsInfo.sizeSequence,
                sku = variantsInfo.sku,
                specialPromotions = variantsInfo.specialPromotions,
                color = variantsInfo.color ?: "",
                colorAux = variantsInfo.colorAux ?: "",
                colorHex = variantsInfo.colorHex ?: "",
                material = variantsInfo.material ?: "",
                size = variantsInfo.size ?: "",
                dimension = variantsInfo.dimension ?: "",
                texture = variantsInfo.texture ?: "",
                offerId = variantsInfo.offerId ?: "",
            )
        }
    )
}

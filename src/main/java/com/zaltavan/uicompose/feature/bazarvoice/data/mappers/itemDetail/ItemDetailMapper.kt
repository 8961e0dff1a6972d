/*
 * Turns the item-detail network response into the domain ItemDetail tree through a single
 * extension function that builds each domain object from the matching response field. Plain values
 * are copied across as they are. Optional nested parts of the response (user details, product
 * price, spatial tag, review statistics, location and clickthrough) are replaced by default
 * values, so the domain tree holds non-null objects in those places. Products, and the images of
 * each product, are mapped in list order, so an empty list in the response gives an empty list in
 * the domain model.
 */
package com.zaltavan.uicompose.feature.bazarvoice.data.mappers.itemDetail

import com.core.commons.dto.itemDetail.response.ItemDetailResponse
import com.zaltavan.core.domain.models.bazarvoice.itemDetail.AdditionalMetadata
import com.zaltavan.core.domain.models.bazarvoice.itemDetail.AverageOverallRating
import com.zaltavan.core.domain.models.bazarvoice.itemDetail.Clickthrough
import com.zaltavan.core.domain.models.bazarvoice.itemDetail.Data
import com.zaltavan.core.domain.models.bazarvoice.itemDetail.GenericImage
import com.zaltavan.core.domain.models.bazarvoice.itemDetail.Image
import com.zaltavan.core.domain.models.bazarvoice.itemDetail.Item
import com.zaltavan.core.domain.models.bazarvoice.itemDetail.ItemDetail
import com.zaltavan.core.domain.models.bazarvoice.itemDetail.Location
import com.zaltavan.core.domain.models.bazarvoice.itemDetail.Media
import com.zaltavan.core.domain.models.bazarvoice.itemDetail.Metadata
import com.zaltavan.core.domain.models.bazarvoice.itemDetail.MetadataItem
import com.zaltavan.core.domain.models.bazarvoice.itemDetail.PdpMetadata
import com.zaltavan.core.domain.models.bazarvoice.itemDetail.Price
import com.zaltavan.core.domain.models.bazarvoice.itemDetail.Product
import com.zaltavan.core.domain.models.bazarvoice.itemDetail.ProfileImage
import com.zaltavan.core.domain.models.bazarvoice.itemDetail.ReviewStatistic
import com.zaltavan.core.domain.models.bazarvoice.itemDetail.Source
import com.zaltavan.core.domain.models.bazarvoice.itemDetail.SpatialTag
import com.zaltavan.core.domain.models.bazarvoice.itemDetail.TotalReviewCount
import com.zaltavan.core.domain.models.bazarvoice.itemDetail.User

/**
 * Defaults hide whether data was absent. For example, a product whose price is null gets a Price
 * with display "", value 0.0, currencySymbol "", currencyCode "", saleValue 0.0, saleDisplay ""
 * and isOnSale false. That is the same result as a price that really holds those values, so code
 * reading the domain model cannot tell a missing price from a zero one. Likewise, a missing
 * reviewStatistic gives an averageOverallRating of 0.0, a totalReviewCount of 0.0, an
 * overallRatingRange of 0 and a productId of "". A missing location gives 0.0 for latitude and
 * longitude and an empty name.
 */
internal fun ItemDetailResponse.toDomain(): ItemDetail {
    // Product images keep each size from the source size of the same name, so a product image
    // whose small link differs from its original link keeps both links. The user's username,
    // displayName, link and imageUrl turn null into "" through orEmpty. The follower and following
    // counts turn null into 0. The top-level response metadata is mapped into its own
    // AdditionalMetadata and PdpMetadata, apart from the item's metadata, although the item's
    // metadata uses the same AdditionalMetadata type.
    return ItemDetail(
        data = Data(
            item = Item(
                id = data.item.id,
                title = data.item.title,
                description = data.item.description,
                imageUrl = data.item.imageUrl,
                type = data.item.type,
                source = Source(
                    type = data.item.source.type,
                    postedTimestamp = data.item.source.postedTimestamp,
                    lastUpdatedTimestamp = data.item.source.lastUpdatedTimestamp,
                    moderationApprovalTimestamp = data.item.source.moderationApprovalTimestamp,
                    user = User(
                        username = data.item.source.user.username.orEmpty(),
                        displayName = data.item.source.user.displayName.orEmpty(),
                        link = data.item.source.user.link.orEmpty(),
                        imageUrl = data.item.source.user.imageUrl.orEmpty(),
                        profileImage = ProfileImage(
                            link = data.item.source.user.profileImage?.link ?: ""
                        ),
                        followerCount = data.item.source.user.followerCount ?: 0,
                        followingCount = data.item.source.user.followingCount ?: 0
                    ),
                    link = data.item.source.link,
                    caption = data.item.source.caption,
                    commentCount = data.item.source.commentCount,
                    likeCount = data.item.source.likeCount
                ),
                // Every media size is taken from the original image.
                media = Media(
                    id = data.item.media.id,
                    type = data.item.media.type,
                    small = GenericImage(
                        link = data.item.media.original.link,
                        width = data.item.media.original.width,
                        height = data.item.media.original.height
                    ),
                    medium = GenericImage(
                        link = data.item.media.original.link,
                        width = data.item.media.original.width,
                        height = data.item.media.original.height
                    ),
                    large = GenericImage(
                        link = data.item.media.original.link,
                        width = data.item.media.original.width,
                        height = data.item.media.original.height
                    ),
                    extraLarge = GenericImage(
                        link = data.item.media.original.link,
                        width = data.item.media.original.width,
                        height = data.item.media.original.height
                    ),
                    original = GenericImage(
                        link = data.item.media.original.link,
                        width = data.item.media.original.width,
                        height = data.item.media.original.height
                    ),
                    smallSquare = GenericImage(
                        link = data.item.media.original.link,
                        width = data.item.media.original.width,
                        height = data.item.media.original.height
                    ),
                    mediumSquare = GenericImage(
                        link = data.item.media.original.link,
                        width = data.item.media.original.width,
                        height = data.item.media.original.height
                    ),
                    largeSquare = GenericImage(
                        link = data.item.media.original.link,
                        width = data.item.media.original.width,
                        height = data.item.media.original.height
                    ),
                    extraLargeSquare = GenericImage(
                        link = data.item.media.original.link,
                        width = data.item.media.original.width,
                        height = data.item.media.original.height
                    )
                ),
                postedAt = data.item.postedAt,
                metadata = AdditionalMetadata(
                    additionalProp1 = data.item.metadata.additionalProp1,
                    additionalProp2 = data.item.metadata.additionalProp2,
                    additionalProp3 = data.item.metadata.additionalProp3
                ),
                products = data.item.products.map { product ->
                    Product(
                        id = product.id,
                        name = product.name,
                        images = product.images.map { image ->
                            Image(
                                id = image.id,
                                type = image.type,
                                original = GenericImage(
                                    link = image.original.link,
                                    width = image.original.width,
                                    height = image.original.height
                                ),
                                small = GenericImage(
                                    link = image.small.link,
                                    width = image.small.width,
                                    height = image.small.height
                                ),
                                medium = GenericImage(
                                    link = image.medium.link,
                                    width = image.medium.width,
                                    height = image.medium.height
                                ),
                                large = GenericImage(
                                    link = image.large.link,
                                    width = image.large.width,
                                    height = image.large.height
                                ),
                                extraLarge = GenericImage(
                                    link = image.extraLarge.link,
                                    width = image.extraLarge.width,
                                    height = image.extraLarge.height
                                ),
                                smallSquare = GenericImage(
                                    link = image.smallSquare.link,
                                    width = image.smallSquare.width,
                                    height = image.smallSquare.height
                                ),
                                mediumSquare = GenericImage(
                                    link = image.mediumSquare.link,
                                    width = image.mediumSquare.width,
                                    height = image.mediumSquare.height
                                ),
                                largeSquare = GenericImage(
                                    link = image.largeSquare.link,
                                    width = image.largeSquare.width,
                                    height = image.largeSquare.height
                                ),
                                extraLargeSquare = GenericImage(
                                    link = image.extraLargeSquare.link,
                                    width = image.extraLargeSquare.width,
                                    height = image.extraLargeSquare.height
                                )
                            )
                        },
                        link = product.link,
                        metadata = MetadataItem(
                            brand = product.metadata.brand,
                            age_gender = product.metadata.age_gender,
                            curalateProductId = product.metadata.curalateProductId,
                            categories = product.metadata.categories,
                            category = product.metadata.category,
                            isAvailable = product.metadata.isAvailable
                        ),
                        price = Price(
                            display = product.price?.display ?: "",
                            value = product.price?.value ?: 0.0,
                            currencySymbol = product.price?.currencySymbol ?: "",
                            currencyCode = product.price?.currencyCode ?: "",
                            saleValue = product.price?.saleValue ?: 0.0,
                            saleDisplay = product.price?.saleDisplay ?: "",
                            isOnSale = product.price?.isOnSale ?: false
                        ),
                        spatialTag = SpatialTag(
                            x = product.spatialTag?.x ?: 0.0,
                            y = product.spatialTag?.y ?: 0.0,
                            label = product.spatialTag?.label ?: ""
                        ),
                        reviewStatistic = ReviewStatistic(
                            averageOverallRating = AverageOverallRating(
                                value = (product.reviewStatistic?.averageOverallRating?.value ?: 0.0)
                            ),
                            totalReviewCount = TotalReviewCount(
                                value = (product.reviewStatistic?.totalReviewCount?.value ?: 0.0)
                            ),
                            overallRatingRange = product.reviewStatistic?.overallRatingRange ?: 0,
                            productId = product.reviewStatistic?.productId ?: ""
                        )
                    )
                },
                labels = data.item.labels,
                followerCount = data.item.followerCount,
                followingCount = data.item.followingCount,
                commentCount = data.item.commentCount,
                likeCount = data.item.likeCount,
                repinCount = data.item.repinCount,
                viewCount = data.item.viewCount,
                voteCount = data.item.voteCount,
                location = Location(
                    latitude = data.item.location?.latitude ?: 0.0,
                    longitude = data.item.location?.longitude ?: 0.0,
                    name = data.item.location?.name ?: ""
                ),
                link = data.item.link,
                caption = data.item.caption,
                sourceId = data.item.sourceId,
                embedUrl = data.item.embedUrl,
                clickthrough = Clickthrough(
                    link = data.item.clickthrough?.link ?: ""
                )
            )
        ),
        metadata = Metadata(
            additionalMetadata = AdditionalMetadata(
                additionalProp1 = metadata.additionalMetadata.additionalProp1,
                additionalProp2 = metadata.additionalMetadata.additionalProp2,
                additionalProp3 = metadata.additionalMetadata.additionalProp3
            ),
            traceId = metadata.traceId,
            requestId = metadata.requestId,
            curalateUserId = metadata.curalateUserId,
            customCuralateUserId = metadata.customCuralateUserId,
            firstPartyCuid = metadata.firstPartyCuid,
            pdpMetadata = PdpMetadata(
                curalateProductId = metadata.pdpMetadata.curalateProductId,
                curalateStyleId = metadata.pdpMetadata.curalateStyleId
            )
        )
    )
}

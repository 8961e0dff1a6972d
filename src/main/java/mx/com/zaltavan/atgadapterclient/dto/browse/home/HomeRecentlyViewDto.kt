/*
 * Carries a carousel and its type, and map turns them into a HomePageContent only when both are
 * present.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.home

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

class HomeRecentlyViewDto : AtgAdapterDto() {
    var carouselContent: CarouselContent? = null
    var type: String? = null

    companion object {
        fun map(dto: HomeRecentlyViewDto?): HomePageContent? {
            var homePageContent: HomePageContent? = null
            // A null dto, carousel or type leaves the result null, so callers must handle a
            // missing section.
            if (dto?.carouselContent != null && dto.type != null) {
                homePageContent = HomePageContent()
                homePageContent.carouselContent = dto.carouselContent
                homePageContent.type = dto.type
            }
            return homePageContent
        }
    }
}

/*
 * Names which variant kind is selected; VARIANT_UNSELECTED is the default.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.viewState

enum class VARIANT_HIERARCHY {
    VARIANT_COLOR,
    VARIANT_SIZE,
    VARIANT_DIMENSION,
    VARIANT_MATERIAL,
    VARIANT_TEXTURE,
    VARIANT_UNSELECTED
}

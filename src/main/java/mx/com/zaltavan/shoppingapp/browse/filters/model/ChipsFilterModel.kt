package mx.com.zaltavan.shoppingapp.browse.filters.model

import com.google.android.material.chip.Chip

/**
 * Links a filter's id, group title and name to its optional Chip view.
 */
data class ChipsFilterModel(
    var chipView: Chip?,
    val filterId: String,
    val groupTitle: String,
    val filterName: String,
) {
}

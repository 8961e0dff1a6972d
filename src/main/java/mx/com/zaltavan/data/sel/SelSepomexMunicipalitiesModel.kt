/*
 * Plain municipality record with the same three fields as SelSepomexMunicipalitiesDto, without
 * Gson annotations.
 */
package mx.com.zaltavan.data.sel

data class SelSepomexMunicipalitiesModel(
    val type: String,
    val municipalityId: String,
    val municipality: String
)

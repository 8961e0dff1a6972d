/*
 * Wraps a list of opportunities so they travel together as one result.
 */
package mx.com.zaltavan.data.credit.opportunities

data class OpportunitiesResultModel(val opportunities: List<OpportunitiesModel>) {


}

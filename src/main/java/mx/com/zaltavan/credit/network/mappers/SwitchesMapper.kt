/*
 * Converts switch transfer objects from the adapter client into Switches entities, putting a
 * default in place of each missing value.
 */
package mx.com.zaltavan.credit.network.mappers

import mx.com.zaltavan.atgadapterclient.dto.credit2.switches.SwitchCredit2DTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.switches.SwitchFiltersDTO
import mx.com.zaltavan.credit.entities.Filter
import mx.com.zaltavan.credit.entities.Switches

/**
 * A null enabled counts as true, so a switch without the flag is treated as on; null filters give
 * an empty list.
 */
fun SwitchCredit2DTO.toSwitches(): Switches = Switches(
    id = this.id ?: 0,
    key = this.key ?: "",
    brand = this.brand ?: "",
    site = this.site ?: "",
    type = this.type ?: "",
    enabled = this.enabled ?: true,
    applicationKey = this.applicationKey ?: "",
    filters = this.filters?.map { it.toFilter() } ?: emptyList()
)

fun SwitchFiltersDTO.toFilter(): Filter = Filter(
    this.name ?: "",
    this.value ?: ""
)

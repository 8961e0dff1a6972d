/*
 * Converts Switches entities into the nested switch transfer objects, the opposite direction to
 * toSwitches. The list is wrapped in a data object that sits inside the outer response.
 */
package mx.com.zaltavan.credit.network.mappers

import mx.com.zaltavan.atgadapterclient.dto.credit2.switches.SwitchCredit2DTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.switches.SwitchFiltersDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.switches.SwitchesCredit2DTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.switches.SwitchesCredit2DataDTO
import mx.com.zaltavan.credit.entities.Filter
import mx.com.zaltavan.credit.entities.Switches

object SwitchesToDTOMapper {

  /**
   * The input order is kept, so each switch in the result comes from the input entry at the same
   * index; an empty input gives an empty mutable list.
   */
  fun map(input: List<Switches>): SwitchesCredit2DTO {
    return SwitchesCredit2DTO().apply {
      data =
          SwitchesCredit2DataDTO().apply { switches = input.map { toSwitchCredit2DTO(it) }.toMutableList() }
    }
  }

  private fun toSwitchCredit2DTO(switches: Switches): SwitchCredit2DTO {
    return SwitchCredit2DTO().apply {
      id = switches.id
      key = switches.key
      brand = switches.brand
      site = switches.site
      type = switches.type
      enabled = switches.enabled
      applicationKey = switches.applicationKey
      // Each Filter becomes one SwitchFiltersDTO with the same name and value, in the same order.
      filters = switches.filters.map { filter -> toSwitchFiltersDTO(filter) }.toMutableList()
    }
  }

  private fun toSwitchFiltersDTO(filter: Filter): SwitchFiltersDTO {
    return SwitchFiltersDTO().apply {
      name = filter.name
      value = filter.value
    }
  }
}

/*
 * Forwards an event's parameter map to the logs service only when the FUNCTIONALITY_SEL_REPORT
 * switch is on in the cached switch list. Both the check and the call run inside executeAction,
 * which is given a CreditException with code 115 and a generic error message.
 */
package mx.com.zaltavan.commons.model.sel.report

import mx.com.zaltavan.atgadapterclient.dto.credit2.switches.SwitchCredit2DTO
import mx.com.zaltavan.commons.R
import mx.com.zaltavan.core.model.CoreBaseInteractor
import mx.com.zaltavan.core.model.CreditException
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.common.utils.switchesOn
import mx.com.zaltavan.data.sel.SelLogsService

class SelReportInteractor(
    private val services: SelLogsService,
    private val cacheManager: CreditCacheManager
) : CoreBaseInteractor() {

    suspend fun logEvent(params: Map<String, Any?>) {
        executeAction(
            CreditException(
                115,
                R.string.generic_error_message
            )
        ) {
            // Starts empty; when the cached data or its switches list is null, nothing is added
            // and switchesOn receives an empty list.
            val switches: ArrayList<SwitchCredit2DTO> = arrayListOf()
            cacheManager.getSwitchesFunctionalities()
                .data
                ?.switches
                ?.let { switches.addAll(it) }
            val functionalitySelReport: Boolean = switchesOn(switches, "FUNCTIONALITY_SEL_REPORT")
            if (functionalitySelReport) {
                services.logEvent(params)
            }
        }
    }
}

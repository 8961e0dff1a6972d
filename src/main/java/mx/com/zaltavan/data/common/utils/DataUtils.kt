package mx.com.zaltavan.data.common.utils

import mx.com.zaltavan.atgadapterclient.dto.credit2.switches.SwitchCredit2DTO

/**
 * Only the first switch whose key equals switchKey counts; no match yields false.
 */
fun switchesOn(switchesList: List<SwitchCredit2DTO>, switchKey: String): Boolean {
    return switchesList.find { it.key == switchKey }?.enabled ?: false
}

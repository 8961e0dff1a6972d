/*
 * Sealed set of requests: load labels, get an application's status by its number, get HTML for a
 * prefix, or delete using a body model.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import mx.com.zaltavan.data.sel.SelDeleteSelBodyModel

sealed class IncodeScoreDeclinadoAction {

    object GetLabels : IncodeScoreDeclinadoAction()

    data class GetStatusApplication(val applicationNumber: String) : IncodeScoreDeclinadoAction();

    data class GetHTML(val prefix: String) : IncodeScoreDeclinadoAction()

    data class DeleteSel(val body: SelDeleteSelBodyModel) : IncodeScoreDeclinadoAction()

}

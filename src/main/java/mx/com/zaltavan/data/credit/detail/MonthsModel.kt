/*
 * Wraps a nullable EdoCuentaMonthsDTO, which is the type getMonths returns.
 */
package mx.com.zaltavan.data.credit.detail

import mx.com.zaltavan.atgadapterclient.dto.credit2.edoCuenta.EdoCuentaMonthsDTO

data class MonthsModel (
    val months: EdoCuentaMonthsDTO?

)

/*
 * An empty class visible only inside this package, holding nothing.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit;

class FlexPaymentsOnline {
}

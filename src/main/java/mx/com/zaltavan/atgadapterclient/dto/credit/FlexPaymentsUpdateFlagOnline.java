/*
 * Declares an empty package-private class with no fields or methods.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit;

class FlexPaymentsUpdateFlagOnline {

}

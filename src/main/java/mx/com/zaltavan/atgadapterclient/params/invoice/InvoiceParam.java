package mx.com.zaltavan.atgadapterclient.params.invoice;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class InvoiceParam {
}

package mx.com.zaltavan.atgadapterclient.params.credit;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class CardDetails {
}

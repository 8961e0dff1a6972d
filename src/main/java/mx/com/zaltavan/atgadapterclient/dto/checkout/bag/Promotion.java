package mx.com.zaltavan.atgadapterclient.dto.checkout.bag;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class Promotion {
}

package mx.com.zaltavan.atgadapterclient.dto.account.product;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class PostalCodeInfo {
}

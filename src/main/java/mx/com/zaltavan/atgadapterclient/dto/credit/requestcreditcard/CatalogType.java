package mx.com.zaltavan.atgadapterclient.dto.credit.requestcreditcard;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class CatalogType {
}

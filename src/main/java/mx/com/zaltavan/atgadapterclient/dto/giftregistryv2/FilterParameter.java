package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class FilterParameter {
}

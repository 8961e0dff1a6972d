package mx.com.zaltavan.atgadapterclient.params.ruc.card;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class DataCardOtp {
}

package mx.com.zaltavan.atgadapterclient.dto.credit.hub.scheduled;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class Movement {
}

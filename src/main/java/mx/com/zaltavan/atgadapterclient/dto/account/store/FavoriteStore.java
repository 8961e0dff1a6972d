package mx.com.zaltavan.atgadapterclient.dto.account.store;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class FavoriteStore {
}

package mx.com.zaltavan.atgadapterclient.dto.account.linking;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class ProfileData {
}

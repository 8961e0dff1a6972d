package mx.com.zaltavan.atgadapterclient.dto.targeters;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class MainMenu {
}

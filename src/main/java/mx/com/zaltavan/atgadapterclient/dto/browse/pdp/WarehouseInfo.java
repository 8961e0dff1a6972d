package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class WarehouseInfo {
}

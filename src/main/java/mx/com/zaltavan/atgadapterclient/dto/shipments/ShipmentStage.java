package mx.com.zaltavan.atgadapterclient.dto.shipments;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class ShipmentStage {
}

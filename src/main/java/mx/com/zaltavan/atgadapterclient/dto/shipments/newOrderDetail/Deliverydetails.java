package mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class Deliverydetails {
}

package mx.com.zaltavan.atgadapterclient.params.checkout.step4;

public class ShippingGroupsGuatemala {
}

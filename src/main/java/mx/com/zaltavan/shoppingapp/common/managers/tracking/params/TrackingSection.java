/*
 * Names the sections used in tracking, each mapped to a label that toString returns. The labels
 * mix styles: most are lowercase with underscores, while others start with a capital.
 */
package mx.com.zaltavan.shoppingapp.common.managers.tracking.params;

import androidx.annotation.NonNull;

/**
 * Tracking sections
 */
public enum TrackingSection {
    MyBag("Mi_bolsa"),
    Addresses("Direcciones"),
    Cards("Tarjetas"),
    UnPurchased("no_cobrado"),
    MyBagSaveds("Guardados"),
    Orders("Pedidos"),
    OrderDetail("detalle_compra"),
    FindingOrder("buscar_pedido"),
    OrderBill("facturar_pedido"),
    OrdersTracking("seguimiento_entrega"),
    ProductClick("product_click"),
    BuyForGiftRegistry("comprar_para_mesa_de_regalos"),
    IdontWantToGiveAway("no_regalar"),
    SaveForLater("guardar"),
    MoveToBag("mover_a_mi_bolsa"),
    RemoveFromBag("quitar_de_lista"),
    ProductDetail("detalle"),
    BuyNow("comprar_ahora"),
    Error("Error")
;

    /**
     * Never null, because every constant passes a literal.
     */
    @NonNull
    private String section;

    TrackingSection(@NonNull String section) {
        this.section = section;
    }

    @NonNull
    @Override
    public String toString() {
        return section;
    }
}

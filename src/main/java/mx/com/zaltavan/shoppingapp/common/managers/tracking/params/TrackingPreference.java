/*
 * Enumerates the user actions that tracking records, each mapped to a Spanish label that toString
 * returns. The three coupon labels end in a pipe, and the three product-click labels already hold
 * two pipe-separated parts. Changing a label changes every string built from it.
 */
package mx.com.zaltavan.shoppingapp.common.managers.tracking.params;

import androidx.annotation.NonNull;

/**
 * Tracking preferences
 */
public enum  TrackingPreference {
    Content("Contenido"),
    BuyForGiftRegistry("Comprar para mesa de regalos"),
    IdontWantToGiveAway("Ya no quiero regalar"),
    SaveForLater("Guardar para más tarde"),
    MoveToBag("Mover a tu bolsa"),
    RemoveFromBag("Quitar de la lista"),
    ProductDetail("Detalle del producto"),
    AddOtherAddress("Agregar dirección"),
    SetDefaultAddress("Dirección predeterminada"),
    SetDefaultStore("Tienda predeterminada"),
    SetAnAddressAsDefault("Establecer dirección predeterminada"),
    DeleteAddress("Eliminar dirección"),
    DeleteStore("Eliminar tienda"),
    EditAddress("Editar dirección"),
    AddCard("Agregar tarjeta"),
    EditCard("Editar tarjeta"),
    ScanCard("Escanear tarjeta"),
    SetDefaultCard("Tarjeta predeterminada"),
    SetDefaultPaypal("Paypal predeterminado"),
    SetDefaultCash("Efectivo predeterminado"),
    SetDefaultSpei("Transferencia predeterminado"),
    SetACardAsDefault("Establecer tarjeta predeterminada"),
    SetACardAsDefaultNew("Establecer nueva tarjeta predeterminada"),
    SetACardAsDefaultFromEdit("Establecer tarjeta predeterminada desde edición"),
    DeleteCard("Eliminar tarjeta"),
    OrderDetail("Detalle de Compra"),
    Finder("Buscador"),
    OrderBill("Facturar"),
    Tracking("Seguimiento"),
    Main("Principal"),
    ProductClickMyOrdersDetails("Mis pedidos|principal"),
    ProductClickMyBag("Mi bolsa|principal"),
    ProductSaved("Guardados|principal"),
    ApplyCode("Agregar cupón|"),
    UseCode("Utilizar cupón|"),
    RemoveCode("Remover cupón|"),
    UseDefaultName("Usar nombre de cuenta"),
    SeeMoreAddresses("Ver más direcciones"),
    AddCardAddress("Agregar dirección de tarjeta"),
    AddCardByNewAddress("Agregar dirección de tarjeta completo"),
    CouponsAlert("Alerta cupones"),
    SeeCoupons("Ver cupones"),
    CouponsAvailable("Cupones disponibles"),
    CouponsUnavailable("Cupones no disponibles"),
    OtherCoupons("Otros cupones"),

    /**
     * The lone semicolon ends the constant list. A new constant goes above it, with its own
     * trailing comma.
     */
    ;

    /**
     * Not final, but only the constructor assigns it, so each label stays as declared.
     */
    private String preference;

    TrackingPreference(String preference) {
        this.preference = preference;
    }

    /**
     * Every constant passes a literal, which is why toString can be marked NonNull.
     */
    @NonNull
    @Override
    public String toString() {
        return preference;
    }
}

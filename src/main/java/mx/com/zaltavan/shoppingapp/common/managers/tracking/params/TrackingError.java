/*
 * Enumerates the error kinds that tracking reports, each carrying a fixed Spanish label. toString
 * returns the label, not the constant name, so any code that turns an error into text gets the
 * label.
 */
package mx.com.zaltavan.shoppingapp.common.managers.tracking.params;

/**
 * Tracking errors
 *
 */
public enum TrackingError {
    InsufficientInventory("Inventario insuficiente"),
    InvalidPromotionCode("Código de promoción no válido"),
    GiftTableWrongData("Datos erroneos de mesa"),
    SaveLimit("Límite de guardados"),
    RequiredInformation("Información requerida"),
    DuplicateShortName("Nombre corto duplicado"),
    InvalidCard("Tarjeta no válida"),
    CardLimit("Límite de tarjetas"),
    CardAdded("Tarjeta ya agregada"),
    PayPalNonTangibleProducts("PayPal por productos no tangibles"),
    TransactionNotProcessed("Transacción no procesada"),
    RequiredInformationAddress("Información requerida de dirección"),
    RequiredInformationCard("Información requerida de tarjeta"),
    DuplicateAddressShortName("Nombre corto de dirección duplicado"),
    MissingCardData("Datos faltantes de tarjeta"),
    MissingCardAddressData("Información requerida de dirección de tarjeta"),
    ScanFailed("Escáner no exitoso");


    /**
     * Set once by the constructor and final, so each constant's text stays as declared.
     */
    private final String error;

    TrackingError(String error) {
        this.error = error;
    }

    public String toString() {
        return this.error;
    }
}

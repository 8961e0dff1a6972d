/*
 * Card categories chosen by TransferWalletCardModel from a card id, each carrying a string equal
 * to its constant name.
 */
package mx.com.zaltavan.shoppingapp.digitalwallet.transfer.utils;

public enum TransferWalletEnum {
    MONEDERO_FISICO("MONEDERO_FISICO"),
    TARJETA_DATOS_COMPLETOS("TARJETA_DATOS_COMPLETOS"),
    TARJETA_SOLO_CVV("TARJETA_SOLO_CVV");

    private final String typeCard;

    public String getTypeCard() {
        return typeCard;
    }

    TransferWalletEnum(String typeCard) {
        this.typeCard = typeCard;
    }
}

/*
 * Pairs each internal card type's request value with its display name. RucPresenter matches
 * incoming card types against these values, ignoring case, to decide whether a card is
 * institutional and what name the OTP screen shows.
 */
package mx.com.zaltavan.shoppingapp.common.ruc;

public enum InternalCardTypes {

    /**
     * Shares its display name "Liverpool" with LIVERPOOL_TYPE, so the two types cannot be told
     * apart by getName.
     */
    DILISA_TYPE("dilisa", "Liverpool"),
    LPC_TYPE("lpc", "Liverpool VISA"),
    LIVERPOOL_TYPE("liverpool", "Liverpool"),
    FABRICAS_DE_FRANCIA_TYPE("fabricasDeFrancia", "Fabricas de Francia"),
    PREMIUM_CARD_TYPE("premiumcard", "Premium Card"),
    ZALTAVAN_TYPE("sb_deptal", "Zaltavan"),
    ZALTAVAN_VISA_TYPE("sb_visa", "Zaltavan VISA"),
    MINIPAGOS("Minipagos", "Minipagos");

    private final String value;
    private final String name;

    InternalCardTypes(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}

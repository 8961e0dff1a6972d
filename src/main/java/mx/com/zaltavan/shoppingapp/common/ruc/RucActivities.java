/*
 * Pairs each registration activity (first touch, adding a card, each as soft, hard or
 * friction-free, plus trusted card selection) with a three-digit code string.
 */
package mx.com.zaltavan.shoppingapp.common.ruc;

public enum RucActivities {
    SOFT_FIRST_TOUCH("021"),
    HARD_FIRST_TOUCH("020"),
    FRICTION_FREE_FIRST_TOUCH("022"),
    SOFT_ADD_CARD("024"),
    HARD_ADD_CARD("023"),
    FRICTION_FREE_ADD_CARD("025"),
    SEL_CARD_TRUST("026");

    private final String value;

    RucActivities(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

package mx.com.zaltavan.shoppingapp.myshoppings.utils.model;

/**
 * Each constant carries a fixed step string. That string is stored but not exposed here.
 */
public enum ProcessShoppingEnum {

    Info("showInfo"), ContactData("captureContactData"), Calendar("captureDay"),
    Address("selectAddress"), Pieces("selectPieces");

    private String step;

    ProcessShoppingEnum(String step) {
        this.step = step;
    }

}

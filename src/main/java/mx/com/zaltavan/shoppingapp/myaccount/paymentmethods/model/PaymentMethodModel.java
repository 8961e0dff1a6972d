package mx.com.zaltavan.shoppingapp.myaccount.paymentmethods.model;

/**
 * One payment method row of the payment-methods screen, or the card detail at its top.
 */
public class PaymentMethodModel {

    public enum Type {
        POINTS_BBVA
    }

    public enum Action {
        NONE,
        QUESTION,
        SHOW_MENU
    }

    private String id;
    private boolean isDefault;
    private String name;
    private Type type;
    private Action action;
    private InfoCard infoCard;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public InfoCard getInfoCard() {
        return infoCard;
    }

    public void setInfoCard(InfoCard infoCard) {
        this.infoCard = infoCard;
    }
}

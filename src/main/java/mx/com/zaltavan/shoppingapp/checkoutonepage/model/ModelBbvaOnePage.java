/*
 * Holds two payment-option flags, points payment enabled and selected, both false until set.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.model;

public class ModelBbvaOnePage {

    /**
     * Boxed, so the setter can store null and the getter may then return null.
     */
    private Boolean pointsPaymentMethodEnabled = false;
    private boolean isSelected = false;

    public Boolean getPointsPaymentMethodEnabled() {
        return pointsPaymentMethodEnabled;
    }

    public void setPointsPaymentMethodEnabled(Boolean pointsPaymentMethodEnabled) {
        this.pointsPaymentMethodEnabled = pointsPaymentMethodEnabled;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}

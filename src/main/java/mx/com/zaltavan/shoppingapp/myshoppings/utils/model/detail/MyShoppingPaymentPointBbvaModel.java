/*
 * Holds the points-payment details of a purchase: whether that option was chosen, plus the pesos
 * used and a revolving charge, both kept as strings. The boolean accessors are named
 * isBBVASelected and setBBVASelected.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.utils.model.detail;

public class MyShoppingPaymentPointBbvaModel {

    private boolean isBBVASelected;
    private String pesosUsed;
    private String revolvingCharge;

    public String getRevolvingCharge() {
        return revolvingCharge;
    }

    public void setRevolvingCharge(String revolvingCharge) {
        this.revolvingCharge = revolvingCharge;
    }

    public String getPesosUsed() {
        return pesosUsed;
    }

    public void setPesosUsed(String pesosUsed) {
        this.pesosUsed = pesosUsed;
    }

    public boolean isBBVASelected() {
        return isBBVASelected;
    }

    public void setBBVASelected(boolean BBVASelected) {
        isBBVASelected = BBVASelected;
    }
}

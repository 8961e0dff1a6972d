/*
 * Plain holder for credit-bureau answers within a card request: three yes/no flags about existing
 * credits and a string of card digits. It does no parsing or checking.
 */
package mx.com.zaltavan.atgadapterclient.params.credit;

public class CreditBureauData {

    /**
     * These are boxed Booleans, so a flag can be left null as something distinct from false, which
     * a primitive boolean cannot express.
     */
    private Boolean ownsPersonalCredit;
    private Boolean ownsHouseCredit;
    private Boolean ownsCarCredit;
    private String creditCardDigits;

    public Boolean getOwnsPersonalCredit() {
        return ownsPersonalCredit;
    }

    public void setOwnsPersonalCredit(Boolean ownsPersonalCredit) {
        this.ownsPersonalCredit = ownsPersonalCredit;
    }

    public Boolean getOwnsHouseCredit() {
        return ownsHouseCredit;
    }

    public void setOwnsHouseCredit(Boolean ownsHouseCredit) {
        this.ownsHouseCredit = ownsHouseCredit;
    }

    public Boolean getOwnsCarCredit() {
        return ownsCarCredit;
    }

    public void setOwnsCarCredit(Boolean ownsCarCredit) {
        this.ownsCarCredit = ownsCarCredit;
    }

    public String getCreditCardDigits() {
        return creditCardDigits;
    }

    public void setCreditCardDigits(String creditCardDigits) {
        this.creditCardDigits = creditCardDigits;
    }

    /**
     * The explicit nulls match the defaults Java already gives object fields. With either
     * constructor, every field can still be set later.
     */
    public CreditBureauData() {
        this.ownsPersonalCredit=null;
        this.ownsHouseCredit=null;
        this.ownsCarCredit=null;
        this.creditCardDigits=null;
    }

    public CreditBureauData(Boolean ownsPersonalCredit, Boolean ownsHouseCredit, Boolean ownsCarCredit, String creditCardDigits) {
        this.ownsPersonalCredit = ownsPersonalCredit;
        this.ownsHouseCredit = ownsHouseCredit;
        this.ownsCarCredit = ownsCarCredit;
        this.creditCardDigits = creditCardDigits;
    }

    /**
     * Booleans print bare and the digits are quoted, e.g.
     * CreditBureauData{ownsPersonalCredit=true, ownsHouseCredit=null, ownsCarCredit=false,
     * creditCardDigits='1234'}.
     */
    @Override
    public String toString() {
        return "CreditBureauData{" +
                "ownsPersonalCredit=" + ownsPersonalCredit +
                ", ownsHouseCredit=" + ownsHouseCredit +
                ", ownsCarCredit=" + ownsCarCredit +
                ", creditCardDigits='" + creditCardDigits + '\'' +
                '}';
    }
}

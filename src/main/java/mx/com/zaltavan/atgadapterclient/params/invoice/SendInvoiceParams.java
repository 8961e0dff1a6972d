/*
 * Carries a list of InvoiceParam entries and one email address, and builds no parameter map of its
 * own. The no-argument constructor starts with an empty ArrayList and an empty email. The
 * two-argument constructor and setInvoices keep the given list reference, so later changes to that
 * list show here.
 */
package mx.com.zaltavan.atgadapterclient.params.invoice;

import java.util.ArrayList;
import java.util.List;

public class SendInvoiceParams {

    private List<InvoiceParam> invoices;

    private String email;

    public List<InvoiceParam> getInvoices() {
        return invoices;
    }

    public void setInvoices(List<InvoiceParam> invoices) {
        this.invoices = invoices;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public SendInvoiceParams(){
        invoices = new ArrayList<>();
        email = "";
    }

    public SendInvoiceParams(List<InvoiceParam> invoices, String email) {
        this.invoices = invoices;
        this.email = email;
    }
}

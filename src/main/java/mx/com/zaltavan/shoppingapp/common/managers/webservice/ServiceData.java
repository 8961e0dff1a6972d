/*
 * Bundles the backend clients that a service layer uses, taking each one from ClientFactory's
 * shared cache. Every instance therefore holds the same client objects, and constructing one
 * builds any client not yet built. The overrides return the stored references. The two trailing
 * methods never invoke the listener they receive.
 */
package mx.com.zaltavan.shoppingapp.common.managers.webservice;

import com.mitedor.apigeeshoppings.ApigeeAdapterClientController;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.TurnToAdapterClientController;

public class ServiceData extends BaseServiceData{

    private final AtgAdapterClientController clientAtg;
    private final ApigeeAdapterClientController clientApigee;
    private final TurnToAdapterClientController clientTurnTo;
    private final ApigeeAdapterClientController invoiceApigee;
    private final ApigeeAdapterClientController clientApigeePersonalShopper;

    public ServiceData() {
        // Uses the default ATG client; ServiceDataCredit differs only on this line. Because all
        // five clients are fetched, the first construction pays the cost of building each of them
        // up front.
        this.clientAtg = ClientFactory.getAtgClient();
        this.clientApigee = ClientFactory.getApigeeClient();
        this.invoiceApigee = ClientFactory.getApigeeInvoice();
        this.clientTurnTo = ClientFactory.getTurnToClient();
        this.clientApigeePersonalShopper = ClientFactory.getApigeePersonalShopperClient();
    }

    @Override
    public AtgAdapterClientController getClientAtg() {
        return clientAtg;
    }

    @Override
    public ApigeeAdapterClientController getClientApigee() {
        return clientApigee;
    }

    @Override
    protected ApigeeAdapterClientController getClientApigeePersonalShopper() {
        return clientApigeePersonalShopper;
    }

    @Override
    protected  ApigeeAdapterClientController getApigeeInvoice() {
        return invoiceApigee;
    }

    /** No ATG operation serves the promotional labels: no request is made. */
    public void getPromotionalLabels(AtgAdapterClientController.AtgAdapterClientListener listener) {
    }

    /** No ATG operation registers the Firebase token: no request is made. */
    public void registerFirebaseToken(String token, AtgAdapterClientController.AtgAdapterClientListener listener) {
    }
}

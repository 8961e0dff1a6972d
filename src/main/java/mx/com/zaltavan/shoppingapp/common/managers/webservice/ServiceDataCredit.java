/*
 * Holds the same client bundle as ServiceData, except that the ATG client is built for the
 * "creditV2" key, which maps QUALITY and PRODUCTION to ENVIRONMENT_FOR_CREDIT_2. The Apigee and
 * TurnTo clients are the same objects ServiceData holds, since both classes draw them from one
 * ClientFactory cache.
 */
package mx.com.zaltavan.shoppingapp.common.managers.webservice;

import com.mitedor.apigeeshoppings.ApigeeAdapterClientController;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.TurnToAdapterClientController;

public class ServiceDataCredit extends BaseServiceData {

    private final AtgAdapterClientController clientAtg;
    private final ApigeeAdapterClientController clientApigee;
    private final TurnToAdapterClientController clientTurnTo;
    private final ApigeeAdapterClientController invoiceApigee;
    private final ApigeeAdapterClientController clientApigeePersonalShopper;

    public ServiceDataCredit() {
        // A cached instance separate from the default ATG client, though both share the cookie
        // settings read when ClientFactory loads.
        this.clientAtg = ClientFactory.getAtgCreditClient();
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
    protected ApigeeAdapterClientController getApigeeInvoice() {
        return invoiceApigee;
    }
}

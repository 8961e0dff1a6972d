/*
 * Keeps one ServiceData and one ServiceDataCredit, each created on its first request and returned
 * on every later one.
 */
package mx.com.zaltavan.shoppingapp.common.managers.webservice;

public class ServiceDataFactory {

    private static ServiceData serviceDataInteractor = null;
    private static ServiceDataCredit servicesDataCreditInteractor = null;
    /**
     *
     * @return serviceData
     */
    public static ServiceData getServiceData() {
        // Each getter locks on its own product class, so a default request and a credit request
        // can build concurrently. The clients inside are still guarded by ClientFactory's locks.
        synchronized (ServiceData.class) {
            if (serviceDataInteractor == null) {
                serviceDataInteractor = new ServiceData();
            }
            return serviceDataInteractor;
        }
    }

    /**
     * Obtiene la instancia de servicios que usa el cliente ATG de crédito
     * @return serviceDataCredit
     */
    public static ServiceDataCredit getServiceDataCredit() {
        synchronized (ServiceDataCredit.class) {
            if (servicesDataCreditInteractor == null) {
                servicesDataCreditInteractor = new ServiceDataCredit();
            }
            return servicesDataCreditInteractor;
        }
    }


}

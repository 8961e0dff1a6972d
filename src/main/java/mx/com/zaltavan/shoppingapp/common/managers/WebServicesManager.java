/*
 * Exposes two service-data objects through static getters; ServiceDataFactory builds both once,
 * when the class loads. SessionManager's refresh task uses getInstance for its check-profile
 * request.
 */
package mx.com.zaltavan.shoppingapp.common.managers;

import mx.com.zaltavan.shoppingapp.common.managers.webservice.ServiceData;
import mx.com.zaltavan.shoppingapp.common.managers.webservice.ServiceDataCredit;
import mx.com.zaltavan.shoppingapp.common.managers.webservice.ServiceDataFactory;

public class WebServicesManager {


    /**
     * Static and final, so every call to a getter returns the same object.
     */
    private final static ServiceData serviceData = ServiceDataFactory.getServiceData();

    private final static ServiceDataCredit serviceCreditData = ServiceDataFactory.getServiceDataCredit();

    public static ServiceData getInstance() {

        return serviceData;

    }

    public static ServiceDataCredit getInstanceCredit2() {

        return serviceCreditData;
    }


}

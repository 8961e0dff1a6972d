/*
 * Wraps one application number, which can be filled through the constructor or the setter. It is
 * sent as the applicationNumber entry when getParams rebuilds the inherited map.
 */
package mx.com.zaltavan.atgadapterclient.params.credit;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class CardApplicationStatusParams extends BaseParams {
    private String applicationNumber;

    public String getApplicationNumber() {
        return applicationNumber;
    }

    public void setApplicationNumber(String applicationNumber) {
        this.applicationNumber = applicationNumber;
    }

    public CardApplicationStatusParams() {
        this.applicationNumber = null;
    }

    public CardApplicationStatusParams(String applicationNumber) {
        this.applicationNumber = applicationNumber;
    }

    /**
     * Returns paramsMap itself after clearing it, so earlier entries are gone and the result
     * reflects only the current applicationNumber.
     */
    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("applicationNumber", applicationNumber);
        return paramsMap;
    }

    /**
     * The number is quoted in the output, e.g.
     * CardApplicationStatusParams{applicationNumber='123'}.
     */
    @Override
    public String toString() {
        return "CardApplicationStatusParams{" +
                "applicationNumber='" + applicationNumber + '\'' +
                '}';
    }
}

/*
 * Holds one application number and adds it under applicationNumber when getParams rebuilds the
 * inherited map.
 */
package mx.com.zaltavan.atgadapterclient.params.credit;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class CreditApplicationStatusParams extends BaseParams {

    private String applicationNumber;

    public CreditApplicationStatusParams(String applicationNumber){
        this.applicationNumber = applicationNumber;
    }
    public CreditApplicationStatusParams(){
        this.applicationNumber = null;
    }

    public String getApplicationNumber() {
        return applicationNumber;
    }

    public void setApplicationNumber(String applicationNumber) {
        this.applicationNumber = applicationNumber;
    }


    /**
     * The result comes from BaseParams.getParams rather than from paramsMap directly, so whatever
     * that method adds or changes applies here too.
     */
    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("applicationNumber",applicationNumber);
        return super.getParams();
    }
}

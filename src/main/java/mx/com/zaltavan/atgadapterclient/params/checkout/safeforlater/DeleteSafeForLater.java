package mx.com.zaltavan.atgadapterclient.params.checkout.safeforlater;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * POJO class with the params used when delete an item in the Safe for later products service.
 */
public class DeleteSafeForLater extends BaseParams {

    private String savedProductIdToRemove;

    public String getSavedProductIdToRemove() {
        return savedProductIdToRemove;
    }

    public void setSavedProductIdToRemove(String savedProductIdToRemove) {
        this.savedProductIdToRemove = savedProductIdToRemove;
    }

    @Override
    public Map<String, String> getParams() {
        // Clearing first means a reused instance sends only this id. The map is then returned
        // through BaseParams.getParams.
        paramsMap.clear();
        appendParameter("savedProductIdToRemove", savedProductIdToRemove);
        return super.getParams();
    }
}

/*
 * Builds a single sku-list query parameter, appending the offer id after a colon when one is set.
 */
package mx.com.zaltavan.atgadapterclient.params.browse;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class ItrStatusParams extends BaseParams {

    private String skuyList;
    private String offerId;

    public String getSkuyList() {
        return skuyList;
    }

    public void setSkuyList(String skuyList) {
        this.skuyList = skuyList;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    @Override
    public Map<String, String> getParams() {
        super.paramsMap.clear();

        // Only null picks this branch: skuyList 123 with offerId 9 gives 123:9, and an empty
        // offerId gives 123: with a bare colon.
        if(offerId==null){
            appendParameter("sku-list", skuyList);
        }else{
            appendParameter("sku-list", skuyList+":"+offerId);
        }

        return paramsMap;
    }
}

package mx.com.zaltavan.atgadapterclient.params.browse;

import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class UserReviewParams extends BaseParams {

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        return paramsMap;
    }
}

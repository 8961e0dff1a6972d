package mx.com.zaltavan.atgadapterclient.params.ruc.otp;

import com.google.gson.Gson;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class ValidateOTPShappParams extends BaseParams {

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        return paramsMap;
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }
}

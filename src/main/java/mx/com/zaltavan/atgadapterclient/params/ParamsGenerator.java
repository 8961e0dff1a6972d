package mx.com.zaltavan.atgadapterclient.params;

import java.util.Map;

/**
 * Contract for request builders: body parameters and URL path placeholders are supplied as
 * separate maps.
 */
public interface ParamsGenerator {

    /**
     * Returns the required parameters for the remote servlet
     *
     * @return Map<String,String> with the specified parameters
     */
    Map<String, String> getParams();

    /**
     * Returns the required path params for the remote servlet
     *
     * @return Map<String,String> with the specified parameters
     */
    Map<String, String> getDynamicUrlParams();

}

package mx.com.zaltavan.atgadapterclient;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Peticion
 */
public class AtgAdapterRequest extends Request<String> {
    private final Uri serviceUri;
    private Response.Listener<String> successListener;
    private Map<String, String> requestHeaders;
    private Map<String, String> requestParams;
    private String requestBody;
    private AtgAdapterClient.Operation requiredOperation;
    private boolean isFormEncoded = false;
    private Context context;

    /**
     * Builds the URL Volley requests. Only GetContebioResponse treats its service context as a
     * complete URL; every other operation appends it to the environment base URL. Query params are
     * appended only for GET operations.
     */
    private static String getServiceUrl(AtgAdapterClientController.Environment environment, AtgAdapterClient.Operation operation, Map<String, String> queryParams, Map<String,String> dynamicUrlParams) {
        Uri.Builder builder =
               operation.equals(AtgAdapterClient.Operation.GetContebioResponse)? Uri.parse(operation.getServiceContext()).buildUpon() : Uri.parse(environment.getEnvironmentBaseUrl() + operation.getServiceContext()).buildUpon();

        if (queryParams != null && operation.getRequestMethod() == Method.GET) {
            for(Map.Entry<String,String> entry : queryParams.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }

        // Encoded commas are restored so comma-separated values go out literally, e.g. ids=1%2C2
        // becomes ids=1,2. Each dynamicUrlParams key is then replaced as plain text wherever it appears,
        // e.g. key {{reviewId}} with value 42 turns reviews/{{reviewId}}/voteup into
        // reviews/42/voteup. A null value throws.
        String serviceUrl = builder.build().toString().replace("%2C", ",");
        if (dynamicUrlParams != null) {
            for(String key: dynamicUrlParams.keySet()) {
               serviceUrl = serviceUrl.replace(key, dynamicUrlParams.get(key));
            }
        }

        return serviceUrl;
    }

    /**
     * Base URL plus context only, with no query string and no placeholder substitution; it is held
     * in serviceUri, apart from the URL actually requested.
     */
    private static Uri getServiceUri(AtgAdapterClientController.Environment environment, AtgAdapterClient.Operation operation){
        return Uri.parse(environment.getEnvironmentBaseUrl() + operation.getServiceContext());
    }

    public void setRequestHeaders(Map<String, String> requestHeaders) {
        this.requestHeaders = requestHeaders;
    }

    public void setRequestParams(Map<String, String> requestParams) {
        this.requestParams = requestParams;
    }

    /**
     * Setting a body this way always marks it as JSON.
     */
    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
        this.isFormEncoded = false;
    }


    /**
     * Crea una nueva peticion para realizar una operacion dentro del cliente REST Atg Adapter
     * @param url Url con el que se realizara la peticion incluyendo la
     * @param requiredOperation Enum con la operacion requerida
     * @param successListener Listener que reibe un callback cuando existe una respuesta satisfactoria
     * @param errorListener Listener para recibir error cuando occurra.
     * @param requestParams Parametros para enviar a la peticion.
     */
    public AtgAdapterRequest(String url, @NonNull AtgAdapterClient.Operation requiredOperation, Response.Listener<String> successListener,
            Response.ErrorListener errorListener, Map<String, String> requestParams, Context context) {
        // Here serviceUri is the given URL itself, and requiredOperation stays null.
        super(requiredOperation.getRequestMethod(), url, errorListener);
        this.serviceUri = Uri.parse(url);
        this.successListener = successListener;
        this.requestHeaders = null;
        this.requestParams = requestParams;
        this.requestBody = null;
        this.context=context;
    }

    /**
     * Crea una nueva peticion para realizar una operacion dentro del cliente REST Atg Adapter
     * @param environment Ambiente en el que se realizara la peticion.
     * @param requiredOperation Operacion que se debe de realizar
     * @param successListener Callback para obtener un caso de exito en la peticion.
     * @param errorListener Callback para obtener cualquier condicion de error.
     */
    public AtgAdapterRequest(AtgAdapterClientController.Environment environment, AtgAdapterClient.Operation requiredOperation, Response.Listener<String> successListener, Response.ErrorListener errorListener, Context context) {
        super(requiredOperation.getRequestMethod(), getServiceUrl(environment, requiredOperation, null, null), errorListener);
        this.serviceUri = getServiceUri(environment, requiredOperation);
        this.requiredOperation = requiredOperation;
        this.successListener = successListener;
        this.requestHeaders = null;
        this.requestParams = null;
        this.requestBody = null;
        this.context=context;
    }

    /**
     * Crea una nueva peticion para realizar una operacion dentro del cliente REST Atg Adapter
     * @param environment Ambiente en el que se realizara la peticion.
     * @param requiredOperation Operacion que se debe de realizar
     * @param successListener Callback para obtener un caso de exito en la peticion.
     * @param errorListener Callback para obtener cualquier condicion de error.
     * @param requestParams Opcional, parametros que se agregara en la peticion.
     */
    public AtgAdapterRequest(AtgAdapterClientController.Environment environment, AtgAdapterClient.Operation requiredOperation, Response.Listener<String> successListener, Response.ErrorListener errorListener, Map<String, String> requestParams, Context context) {
        super(requiredOperation.getRequestMethod(), getServiceUrl(environment, requiredOperation, requestParams, null), errorListener);
        this.serviceUri = getServiceUri(environment, requiredOperation);
        this.requiredOperation = requiredOperation;
        this.successListener = successListener;
        this.requestHeaders = null;
        this.requestParams = requestParams;
        this.requestBody = null;
        this.context=context;
    }

    public AtgAdapterRequest(AtgAdapterClientController.Environment environment, AtgAdapterClient.Operation requiredOperation, Response.Listener<String> successListener, Response.ErrorListener errorListener, Map<String, String> requestParams, Map<String,String> dynamicUrlParams, Context context) {
        // dynamicUrlParams are used only to rewrite URL placeholders; they are neither stored nor sent
        // as a body.
        super(requiredOperation.getRequestMethod(), getServiceUrl(environment, requiredOperation, requestParams, dynamicUrlParams), errorListener);
        this.serviceUri = getServiceUri(environment, requiredOperation);
        this.requiredOperation = requiredOperation;
        this.successListener = successListener;
        this.requestHeaders = null;
        this.requestParams = requestParams;
        this.requestBody = null;
        this.context=context;
    }

    public void setRequestBody(String body, boolean isFormEncoded){
        this.requestBody = body;
        this.isFormEncoded = isFormEncoded;
    }

    @Override
    protected void deliverResponse(String response) {
        // successListener must be non-null by the time a response is delivered.
        this.successListener.onResponse(response);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsedResponse;
        try {
            // The body is decoded as UTF-8 whatever charset the response headers declare; the
            // fallback uses the platform default.
            parsedResponse = new String(response.data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            parsedResponse = new String(response.data);
        }

        // The cache entry is built from the response headers, so Volley's cache follows the
        // server's caching headers.
        return Response.success(parsedResponse, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // A non-empty body takes precedence. Returning null keeps the params map from being
        // form-encoded alongside it. Otherwise a non-empty map is returned as is.
        if(this.requestBody != null && !this.requestBody.isEmpty()){
            return null;
        } else if (requestParams != null && !requestParams.isEmpty()){
            requestParams.toString();
            return requestParams;
        }
        return super.getParams();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Volley's headers are copied into a new map; entries from requestHeaders overwrite
        // defaults with the same name.
        Map<String, String> resultHeaders = super.getHeaders();
        Map<String, String> headers = new HashMap<>(resultHeaders);
        if(this.requestHeaders != null)
            headers.putAll(this.requestHeaders);
        return headers;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // With a null or empty body, Volley's default body built from getParams is used.
        if(this.requestBody != null && !this.requestBody.isEmpty()){
            return this.requestBody.getBytes();
        }
        return super.getBody();
    }

    @Override
    public String getBodyContentType() {

        // The content type follows the flag from the last setRequestBody call; without a body
        // Volley's default applies.
        if (this.requestBody != null && !this.requestBody.isEmpty()) {
            if (isFormEncoded) {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            } else {
                return "application/json; charset=UTF-8";
            }
        }

        return super.getBodyContentType();
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        // Errors pass through unchanged, so the listener can still read networkResponse.
        return volleyError;
    }
}

package com.mitedor.apigeeshoppings;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Request to the Apigee adapter: the URL is the environment base URL plus the operation's
 * context, with each {{placeholder}} key of dynamicUrlParams replaced by its value.
 */
public class ApigeeAdapterRequest extends Request<String> {
    private final Response.Listener<String> successListener;
    private Map<String, String> requestHeaders;
    private String requestBody;

    private static String getServiceUrl(ApigeeAdapterClientController.Environment environment,
                                        ApigeeAdapterClient.Operation operation,
                                        Map<String, String> dynamicUrlParams) {
        String serviceUrl = environment.getEnvironmentBaseUrl() + operation.getServiceContext();
        if (dynamicUrlParams != null) {
            for (Map.Entry<String, String> entry : dynamicUrlParams.entrySet()) {
                serviceUrl = serviceUrl.replace(entry.getKey(), entry.getValue());
            }
        }
        return serviceUrl;
    }

    public ApigeeAdapterRequest(ApigeeAdapterClientController.Environment environment, ApigeeAdapterClient.Operation operation,
                                Response.Listener<String> successListener, Response.ErrorListener errorListener,
                                Map<String, String> dynamicUrlParams) {
        super(operation.getRequestMethod(), getServiceUrl(environment, operation, dynamicUrlParams), errorListener);
        this.successListener = successListener;
    }

    public void setRequestHeaders(Map<String, String> requestHeaders) {
        this.requestHeaders = requestHeaders;
    }

    /**
     * The body is sent as JSON.
     */
    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    @Override
    protected void deliverResponse(String response) {
        this.successListener.onResponse(response);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        return Response.success(new String(response.data, StandardCharsets.UTF_8), HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>(super.getHeaders());
        if (this.requestHeaders != null)
            headers.putAll(this.requestHeaders);
        return headers;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        if (this.requestBody != null && !this.requestBody.isEmpty()) {
            return this.requestBody.getBytes(StandardCharsets.UTF_8);
        }
        return super.getBody();
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=UTF-8";
    }
}

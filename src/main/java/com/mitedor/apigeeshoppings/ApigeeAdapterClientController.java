package com.mitedor.apigeeshoppings;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.google.gson.Gson;
import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto;
import com.mitedor.apigeeshoppings.params.createTicket.CreateTicketParams;
import com.mitedor.apigeeshoppings.params.getDetails.GetDetailsParams;
import com.mitedor.apigeeshoppings.params.getInvoices.InvoiceServiceItemParams;
import com.mitedor.apigeeshoppings.params.initService.InitServiceParams;
import com.mitedor.apigeeshoppings.params.orders.OrdersParams;
import com.mitedor.apigeeshoppings.params.storageLocator.StoreLocatorDetailsParams;
import com.mitedor.apigeeshoppings.params.trackItem.TrackItemParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.EntityTaxDataParams;
import mx.com.zaltavan.atgadapterclient.params.invoice.SearchInvoiceParams;
import mx.com.zaltavan.atgadapterclient.params.invoice.SendEmailInvoiceParams;
import mx.com.zaltavan.atgadapterclient.params.personalshopper.ConversationalSearchParams;

/**
 * Facade over ApigeeAdapterClient: each public method builds one ApigeeAdapterRequest for a fixed
 * Operation and schedules it; results reach the caller only through the listener passed in.
 */
public class ApigeeAdapterClientController {

    private final ApigeeAdapterClient client;
    private final Environment selectedEnvironment;
    private final int connectionTimeout;
    private String apiKey;

    ApigeeAdapterClientController(@NonNull Context context, @NonNull Environment environment, int timeout) {
        this.client = new ApigeeAdapterClient(context);
        this.selectedEnvironment = environment;
        this.connectionTimeout = timeout;
    }

    /**
     * Points the selected environment at the base URL read from remote config and keeps the API key
     * sent with every later request.
     */
    public void setEnvironmentFirebase(String baseUrl, String apiKey) {
        if (baseUrl != null && !baseUrl.isEmpty()) {
            this.selectedEnvironment.setEnvironmentBaseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/");
        }
        this.apiKey = apiKey;
    }

    public Environment getSelectedEnvironment() {
        return this.selectedEnvironment;
    }

    private void scheduleRequest(@NonNull com.android.volley.Request<?> request) {
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(this.connectionTimeout, 0, 1.0f));
        if (request instanceof PdfDownloadRequest) {
            client.performRequestPdf((PdfDownloadRequest) request);
        } else {
            client.performRequest((ApigeeAdapterRequest) request);
        }
    }

    private Map<String, String> buildHeaders(String token) {
        Map<String, String> headers = new HashMap<>();
        if (token != null && !token.isEmpty()) {
            headers.put("Authorization", "Bearer " + token);
        }
        if (apiKey != null && !apiKey.isEmpty()) {
            headers.put("apikey", apiKey);
        }
        return headers;
    }

    private void send(@NonNull ApigeeAdapterClient.Operation operation, @NonNull ApigeeAdapterClientListener listener,
                      String token, Map<String, String> dynamicUrlParams, String body) {
        ApigeeAdapterResponseListener responseListener = new ApigeeAdapterResponseListener(operation, listener);
        ApigeeAdapterRequest request = new ApigeeAdapterRequest(selectedEnvironment, operation, responseListener,
                responseListener, dynamicUrlParams);
        request.setRequestHeaders(buildHeaders(token));
        request.setRequestBody(body);
        scheduleRequest(request);
    }

    public void orders(String token, OrdersParams params, @NonNull ApigeeAdapterClientListener listener) {
        send(ApigeeAdapterClient.Operation.Orders, listener, token, null, params.toString());
    }

    public void ordersBuyAgain(String profileId, String token, OrdersParams params, @NonNull ApigeeAdapterClientListener listener) {
        ApigeeAdapterResponseListener responseListener = new ApigeeAdapterResponseListener(ApigeeAdapterClient.Operation.OrdersBuyAgain, listener);
        ApigeeAdapterRequest request = new ApigeeAdapterRequest(selectedEnvironment, ApigeeAdapterClient.Operation.OrdersBuyAgain,
                responseListener, responseListener, null);
        Map<String, String> headers = buildHeaders(token);
        headers.put("profileId", profileId == null ? "" : profileId);
        request.setRequestHeaders(headers);
        request.setRequestBody(params.toString());
        scheduleRequest(request);
    }

    public void getStoreLocator(StoreLocatorDetailsParams params, @NonNull ApigeeAdapterClientListener listener) {
        send(ApigeeAdapterClient.Operation.StoreLocatorDetails, listener, null, null, params.toString());
    }

    public void getInvoiceData(String token, String rfc, String email, String apiKeyCfdi, @NonNull ApigeeAdapterClientListener listener) {
        InvoiceServiceItemParams params = new InvoiceServiceItemParams();
        params.setParamsID(rfc, email);
        ApigeeAdapterResponseListener responseListener = new ApigeeAdapterResponseListener(ApigeeAdapterClient.Operation.Invoice, listener);
        ApigeeAdapterRequest request = new ApigeeAdapterRequest(selectedEnvironment, ApigeeAdapterClient.Operation.Invoice,
                responseListener, responseListener, params.getDynamicUrlParams());
        Map<String, String> headers = buildHeaders(token);
        headers.put("apikey", apiKeyCfdi == null ? "" : apiKeyCfdi);
        request.setRequestHeaders(headers);
        scheduleRequest(request);
    }

    public void trackItem(String itemId, String token, @NonNull ApigeeAdapterClientListener listener) {
        TrackItemParams params = new TrackItemParams();
        params.setItemId(itemId);
        send(ApigeeAdapterClient.Operation.TrackItem, listener, token, params.getDynamicUrlParams(), null);
    }

    public void getDetails(String orderId, String token, @NonNull ApigeeAdapterClientListener listener) {
        GetDetailsParams params = new GetDetailsParams();
        params.setOrderId(orderId);
        send(ApigeeAdapterClient.Operation.GetDetails, listener, token, params.getDynamicUrlParams(), null);
    }

    public void getFilters(String token, @NonNull ApigeeAdapterClientListener listener) {
        send(ApigeeAdapterClient.Operation.GetFilters, listener, token, null, null);
    }

    public void validateService(String itemId, String serviceType, String token, @NonNull ApigeeAdapterClientListener listener) {
        InitServiceParams params = new InitServiceParams();
        params.setItemId(itemId);
        params.setServiceType(serviceType);
        send(ApigeeAdapterClient.Operation.ValidateService, listener, token, null, params.toString());
    }

    public void getInitService(String orderRef, String order, String itemId, String serviceType, String token,
                               @NonNull ApigeeAdapterClientListener listener) {
        InitServiceParams params = new InitServiceParams();
        params.setOrderRef(orderRef);
        params.setOrder(order);
        params.setItemId(itemId);
        params.setServiceType(serviceType);
        send(ApigeeAdapterClient.Operation.GetInitService, listener, token, null, params.toString());
    }

    public void createTicket(CreateTicketParams params, String token, @NonNull ApigeeAdapterClientListener listener) {
        send(ApigeeAdapterClient.Operation.CreateTicket, listener, token, null, params.toString());
    }

    public void availableInventoryOnline(ArrayList<String> items, String token, @NonNull ApigeeAdapterClientListener listener) {
        send(ApigeeAdapterClient.Operation.AvailableInventoryOnline, listener, token, null,
                new Gson().toJson(Collections.singletonMap("items", items)));
    }

    public void getPdfDetails(String orderId, String token, @NonNull ApigeeAdapterClientListener listener) {
        GetDetailsParams params = new GetDetailsParams();
        params.setOrderId(orderId);
        send(ApigeeAdapterClient.Operation.GetPdfDetails, listener, token, params.getDynamicUrlParams(), null);
    }

    /**
     * Downloads the PDF itself; refunded orders use the cancel-or-return document.
     */
    public void getPdfDetails(String orderId, String token, boolean isRefunded, @NonNull AdapterClientPdfListener listener) {
        ApigeeAdapterClient.Operation operation = isRefunded
                ? ApigeeAdapterClient.Operation.GetPdfDetailsRefounded : ApigeeAdapterClient.Operation.GetPdfDetails;
        scheduleRequest(new PdfDownloadRequest(orderId, selectedEnvironment, operation, buildHeaders(token),
                listener::success, error -> listener.error()));
    }

    public void requestStartSessionPs(ConversationalSearchParams params, @NonNull ApigeeAdapterClientListener listener) {
        send(ApigeeAdapterClient.Operation.StartSessionPs, listener, null, null, params.getStartChat());
    }

    public void requestChatPs(ConversationalSearchParams params, @NonNull ApigeeAdapterClientListener listener) {
        send(ApigeeAdapterClient.Operation.ChatPS, listener, null, null, params.getStartChat());
    }

    public void requestGetSuggestedPromptsAC(@NonNull ApigeeAdapterClientListener listener) {
        send(ApigeeAdapterClient.Operation.GetSuggestedPromptsPS, listener, null, null, null);
    }

    public void requestTurnOffMsg(String sessionId, @NonNull ApigeeAdapterClientListener listener) {
        send(ApigeeAdapterClient.Operation.TurnOffMessage, listener, null, null,
                new Gson().toJson(Collections.singletonMap("session_id", sessionId)));
    }

    public void searchInvoice(@NonNull ApigeeAdapterClientListener listener, SearchInvoiceParams params) {
        send(ApigeeAdapterClient.Operation.ConsultDataFact, listener, null, null, new Gson().toJson(params));
    }

    public void sendEmailInvoices(@NonNull ApigeeAdapterClientListener listener, SendEmailInvoiceParams params) {
        send(ApigeeAdapterClient.Operation.SendEmailDataFact, listener, null, null, new Gson().toJson(params));
    }

    public void processDataFactInvoice(@NonNull ApigeeAdapterClientListener listener, EntityTaxDataParams params) {
        send(ApigeeAdapterClient.Operation.ProcessDataFact, listener, null, null, new Gson().toJson(params));
    }

    /**
     * Environments to which requests can be sent. Each base URL is a setting: the system property
     * named by the constant (read when first needed), or the remote-config URL given to
     * setEnvironmentFirebase.
     */
    public enum Environment {
        DebugEnvironment("apigee.url"),
        DevelopmentEnvironment("apigee.url"),
        QualityEnvironment("apigee.url"),
        STEnvironment("apigee.url"),
        ProductionEnvironment("apigee.url"),
        EnvironmentPersonalShopper("apigee.personalshopper.url"),
        EnvironmentInvoice("apigee.invoice.url");

        private final String settingName;
        private String environmentBaseUrl;

        Environment(String settingName) {
            this.settingName = settingName;
        }

        public String getEnvironmentBaseUrl() {
            return environmentBaseUrl != null ? environmentBaseUrl : System.getProperty(settingName, "");
        }

        public void setEnvironmentBaseUrl(String environmentBaseUrl) {
            this.environmentBaseUrl = environmentBaseUrl;
        }
    }

    /**
     * Defaults are QualityEnvironment and a timeout of 120000 ms; only the context is mandatory.
     */
    public static class Builder {
        private Context context = null;
        private Environment environment = Environment.QualityEnvironment;
        private int timeout = 120000;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setEnvironment(Environment environment) {
            this.environment = environment;
            return this;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout >= 0 ? timeout : 120000;
            return this;
        }

        public ApigeeAdapterClientController build() {
            if (this.context == null)
                throw new IllegalStateException("The application context can not be null.");
            return new ApigeeAdapterClientController(this.context, this.environment, this.timeout);
        }
    }

    /**
     * Receives the parsed result of one operation.
     */
    public interface ApigeeAdapterClientListener {
        void onSuccessResponse(ApigeeAdapterClient.Operation operation, ApigeeAdapterDto data);

        void onErrorResponse(ApigeeAdapterClient.Operation operation, ApigeeAdapterDto error);
    }
}

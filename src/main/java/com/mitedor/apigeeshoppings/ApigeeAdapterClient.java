/*
 * Maps each backend call the app can make to a path template, a Volley HTTP method code and the
 * DTO class its reply is parsed into, and sends prepared requests through one shared Volley queue.
 * The enum supplies path, method and parse type, while requests built elsewhere are handed to
 * performRequest or performRequestPdf, which only enqueue them. Construction creates the queue
 * over a CustomHurlStack and installs a process-wide CookieManager when none is set, so cookies
 * kept by that handler are shared by connections across the whole process.
 */
package com.mitedor.apigeeshoppings;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto;
import com.mitedor.apigeeshoppings.dto.availableInventoryService.AvailableInventoryOnlineDTO;
import com.mitedor.apigeeshoppings.dto.createService.CreateServiceDTO;
import com.mitedor.apigeeshoppings.dto.getDetails.GetDetailsDto;
import com.mitedor.apigeeshoppings.dto.getDetails.GetPdfDetailsDto;
import com.mitedor.apigeeshoppings.dto.getFilters.GetFiltersDto;
import com.mitedor.apigeeshoppings.dto.getInvoice.GetInvoicesDTO;
import com.mitedor.apigeeshoppings.dto.getInvoice.InfoSearchInvoiceDto;
import com.mitedor.apigeeshoppings.dto.getInvoice.SendInvoiceDTO;
import com.mitedor.apigeeshoppings.dto.getOrder.GetOrderDTO;
import com.mitedor.apigeeshoppings.dto.getOrders.InfoStoreDto;
import com.mitedor.apigeeshoppings.dto.getOrders.OrdersDto;
import com.mitedor.apigeeshoppings.dto.getOrdersBuyAgain.OrderBuyAgainDto;
import com.mitedor.apigeeshoppings.dto.initService.CalendarInfo;
import com.mitedor.apigeeshoppings.dto.initService.InitServiceDTO;
import com.mitedor.apigeeshoppings.dto.listServices.TicketListDTO;
import com.mitedor.apigeeshoppings.dto.personalshopper.ChatResponseDto;
import com.mitedor.apigeeshoppings.dto.personalshopper.StartChatDto;
import com.mitedor.apigeeshoppings.dto.personalshopper.SuggestedPromptsDto;
import com.mitedor.apigeeshoppings.dto.trackItem.TrackItemDto;
import com.mitedor.apigeeshoppings.dto.trackService.TrackServiceDto;
import com.mitedor.apigeeshoppings.dto.updateService.UpdateServiceDTO;
import com.mitedor.apigeeshoppings.dto.validateService.ValidateServiceDTO;
import com.mitedor.apigeeshoppings.util.ApigeeVersionUtil;

import java.net.CookieHandler;
import java.net.CookieManager;

/**
 * External Client used to perform
 * request to Apigee Adapter.
 * <p>
 * It's defined a list of types of Operations
 * that can be requested to this Client.
 *
 */
public class ApigeeAdapterClient {

    /**
     * Each constant fixes one endpoint: its path template, the Volley method code and the DTO type
     * for parsing. Tokens in double braces, such as {{orderId}}, and the placeholder in Invoice
     * stay in the stored template, so filling them in happens outside this enum.
     */
    public enum Operation {
        OrdersBuyAgain("generic/compras-services/getBuyAgainOrders", Request.Method.POST, OrderBuyAgainDto.class),
        Orders("generic/compras-services/orders", Request.Method.POST, OrdersDto.class),
        Invoice("cfdi4/v1/datosFact?{{DYNAMIC_INVOICE_ENDPOINT}}", Request.Method.GET, GetInvoicesDTO.class),
        TrackItem("generic/compras-services/trackItem/{{itemId}}", Request.Method.GET, TrackItemDto.class),
        GetDetails("generic/compras-services/getDetails/{{orderId}}", Request.Method.GET, GetDetailsDto.class),
        GetInitService("generic/compras-services/initiateService", Request.Method.POST, InitServiceDTO.class),
        ValidateService("generic/compras-services/validateService", Request.Method.POST, ValidateServiceDTO.class),
        GetFilters("generic/compras-services/filters", Request.Method.GET, GetFiltersDto.class),
        VerifyCreateService("generic/compras-services/getOrder", Request.Method.POST, GetOrderDTO.class),
        ListOfServices("generic/compras-services/listOfServices", Request.Method.POST, TicketListDTO.class),
        CreateTicket("generic/siebel/createTicket", Request.Method.POST, CreateServiceDTO.class),
        UpdateTicket("generic/siebel/updateTicket", Request.Method.PUT, UpdateServiceDTO.class),
        /**
         * UpdateSurvey has no parse type, so getParsingObjectType returns null for it and callers
         * cannot assume a DTO class. Its query string already fixes surveyCompleted=true.
         */
        UpdateSurvey("generic/compras-services/updateSurvey?ticketId={{ticketId}}&surveyCompleted=true", Request.Method.POST, null),
        RescheduleService("generic/compras-services/rescheduleService?ticketID={{ticketID}}", Request.Method.POST, CalendarInfo.class),
        GetTrackinService("generic/compras-services/getServiceTracking/{{ticketID}}", Request.Method.GET, TrackServiceDto.class),
        AvailableInventoryOnline("generic/searchreplacement/availableInventoryOnline", Request.Method.POST, AvailableInventoryOnlineDTO.class),
        GetPdfDetails("generic/compras-services/getPdfDetails/{{orderId}}", Request.Method.POST, GetPdfDetailsDto.class),
        GetPdfDetailsRefounded("generic/compras-services/getCancelORReturnPdfDetails/{{orderId}}", Request.Method.POST, GetPdfDetailsDto.class),
        StoreLocatorDetails("generic/global-config/getStoreLocatorDetails", Request.Method.POST, InfoStoreDto.class),
        StartSessionPs("v1/conversationalSession", Request.Method.POST, StartChatDto.class),
        ChatPS("v1/chat", Request.Method.POST, ChatResponseDto.class),
        GetSuggestedPromptsPS("v1/suggestedPrompts", Request.Method.GET, SuggestedPromptsDto.class),
        ProcessDataFact("cfdi4/v1/datosFact", Request.Method.POST, ApigeeAdapterDto.class),
        ConsultDataFact("consultar/consultarFactura/v1/consulta/sbb", Request.Method.POST, InfoSearchInvoiceDto.class),
        SendEmailDataFact("facturacion-portales-sbb/correo", Request.Method.POST, SendInvoiceDTO.class),
        TurnOffMessage("v1/turn_off_msg", Request.Method.POST, ApigeeAdapterDto.class);

        private String serviceContext;

        private final int requestMethod;
        /**
         * Bounded to ApigeeAdapterDto subclasses so every non-null parse type yields the common
         * base type. ProcessDataFact and TurnOffMessage use the base class itself.
         */
        private final Class<? extends ApigeeAdapterDto> parsingObjectType;

        Operation(String serviceContext,
                  int requestMethod,
                  Class<? extends ApigeeAdapterDto> parsingObjectType) {
            this.serviceContext = serviceContext;
            this.requestMethod = requestMethod;
            this.parsingObjectType = parsingObjectType;
        }

        /**
         * Returns the template after ApigeeVersionUtil.getBuilVariant, so the string handed out
         * can differ from the literal in the constant, depending on that utility. The raw field is
         * never exposed.
         */
        public String getServiceContext() {
            return ApigeeVersionUtil.getBuilVariant(serviceContext);
        }

        /**
         * Values are Volley Request.Method codes, such as Request.Method.POST, in the form a
         * Volley Request constructor takes.
         */
        public int getRequestMethod() {
            return requestMethod;
        }

        public Class<? extends ApigeeAdapterDto> getParsingObjectType() {
            return parsingObjectType;
        }
    }

    private final Context context;
    /**
     * One queue per client, and requests from both perform methods share its worker threads and
     * cache.
     */
    private final RequestQueue requestQueue;

    public ApigeeAdapterClient(Context context) {
        this.context = context;
        // Volley.newRequestQueue also starts the queue, so requests can be added right after
        // construction. The context locates the queue's disk cache.
        this.requestQueue = Volley.newRequestQueue(context, new CustomHurlStack());

        // Checked first so a handler already installed for the process is kept. Otherwise a new
        // CookieManager with its default store and policy becomes the default for the whole
        // process, not just this client, and later clients find it set and skip this step.
        if(CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager());
        }
    }

    /**
     * Only enqueues, so the call returns at once. The outcome reaches the request's own listeners
     * later, through Volley's delivery, which posts to the main thread by default.
     */
    public void performRequest(ApigeeAdapterRequest request) {
        requestQueue.add(request);
    }

    /**
     * Uses the same queue as performRequest, so PDF downloads run alongside the other calls and
     * share its thread pool.
     */
    public void performRequestPdf(PdfDownloadRequest request) {
        requestQueue.add(request);
    }
}

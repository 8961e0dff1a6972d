/*
 * Turns the raw results of a Volley string request into ApigeeAdapterDto objects and hands them to
 * an external listener, tagged with the operation that made the request. Success bodies go through
 * parseSuccessResponse, which parses with the operation's type and, for a few operations, retries
 * the body as a bare JSON array. The result then gets a fault if it lacks one, and its faultstring
 * decides whether the listener's success or error callback runs. Volley errors are parsed from the
 * network body as a fault DTO, and anything that throws on that path falls back to a connection or
 * generic error DTO. Each Volley error is also reported to Dynatrace under the operation name.
 */
package com.mitedor.apigeeshoppings;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dynatrace.android.agent.Dynatrace;
import com.google.gson.Gson;
import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto;
import com.mitedor.apigeeshoppings.dto.getDetails.DetailsOrder;
import com.mitedor.apigeeshoppings.dto.getDetails.GetDetailsDto;
import com.mitedor.apigeeshoppings.dto.getInvoice.InfoSearchInvoiceDto;
import com.mitedor.apigeeshoppings.dto.listServices.TicketListDTO;
import com.mitedor.apigeeshoppings.dto.listServices.TypeTicketsList;
import com.mitedor.apigeeshoppings.dto.personalshopper.SuggestedPromptsDto;

import java.util.Arrays;

public class ApigeeAdapterResponseListener implements Response.Listener<String>, Response.ErrorListener {

    /**
     * Receives the final DTO; may be null, in which case results are still parsed and then
     * dropped.
     */
    private ApigeeAdapterClientController.ApigeeAdapterClientListener externalListener;

    /**
     * Passed back with every callback and used to pick the parse type, the array fallback and the
     * Dynatrace error name.
     */
    private ApigeeAdapterClient.Operation originalOperation;

    private Gson gsonHelper;


    /**
     * One instance serves one request: it is bound to the operation that issued it, so both Volley
     * callbacks can say which call finished.
     */
    public ApigeeAdapterResponseListener(ApigeeAdapterClient.Operation operation,
                                                  ApigeeAdapterClientController.ApigeeAdapterClientListener listener) {
        this.originalOperation = operation;
        this.externalListener = listener;
        this.gsonHelper = new Gson();
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

        ApigeeAdapterDto errorResponse = null;
        try {
            // If networkResponse is null, as when no HTTP reply arrived, this dereference throws
            // and the catch below picks a connection or generic error instead.
            String responseData = new String(volleyError.networkResponse.data);
            errorResponse = gsonHelper.fromJson(responseData, ApigeeAdapterDto.class);

            // An empty body parses to null and a body without a fault object leaves fault null;
            // both become the generic error so the getFault() calls below cannot fail.
            if (errorResponse == null || errorResponse.getFault() == null){
                errorResponse = ApigeeAdapterDto.getErrorResponseDto();
            }

            // Whenever a detail is present, its detail and faultstring are replaced by the generic
            // error's ones, so the listener gets the standard message.
            if(errorResponse.getFault().getDetail() != null){
                errorResponse.getFault().setDetail(ApigeeAdapterDto.getErrorResponseDto().getFault().getDetail());
                errorResponse.getFault().setFaultstring(ApigeeAdapterDto.getErrorResponseDto().getFault().getFaultstring());
            }

            if(errorResponse.getFault().getDetail() != null){
                errorResponse.getFault().setDetail(ApigeeAdapterDto.getErrorResponseDto().getFault().getDetail());
                errorResponse.getFault().setFaultstring(ApigeeAdapterDto.getErrorResponseDto().getFault().getFaultstring());
            }
            errorResponse.toString();


            // Reached only when the body was handled without throwing; the HTTP status code is
            // what gets reported.
            Dynatrace.reportError(originalOperation.name(), volleyError.networkResponse.statusCode);

        } catch (Exception e) {
            Dynatrace.reportError(originalOperation.name(), e);
            // Compares exact class names, so only a NoConnectionError itself, not a subclass,
            // selects the connection message.
            boolean isNoConnectionError = volleyError.getClass().getName().equalsIgnoreCase(NoConnectionError.class.getName());
            if (isNoConnectionError) {
                errorResponse = getErrorResponse(ApigeeAdapterDto.SupportedStatus.NoConnection);
            } else {
                errorResponse = getErrorResponse(ApigeeAdapterDto.SupportedStatus.Error);
            }
        }

        if (externalListener != null) {
            externalListener.onErrorResponse(originalOperation, errorResponse);
        }
    }

    @Override
    public void onResponse(String response) {
        ApigeeAdapterDto responseParsed = null;
        try {
            // An exception escaping the parse and a null result both fall back to the generic
            // error DTO, which the faultstring check below routes to onErrorResponse.
            responseParsed = parseSuccessResponse(response);
        } catch (Exception e) {
            responseParsed = ApigeeAdapterDto.getErrorResponseDto();
        }
        if (responseParsed == null) {
            responseParsed = ApigeeAdapterDto.getErrorResponseDto();
        }
        // After this every delivered DTO has a fault; the Success fault has faultstring "Ok", for
        // which isSuccessful() returns true.
        if (responseParsed.getFault() == null) {
            responseParsed.setFault(ApigeeAdapterDto.getFault(ApigeeAdapterDto.SupportedStatus.Success));
        }

        if (externalListener != null) {
            // Success is judged only by faultstring equal to "Ok": a body carrying its own fault
            // with any other faultstring, or a null one, goes to the error callback even though
            // Volley delivered it as a success.
            boolean isError = !TextUtils.equals(responseParsed.getFault().getFaultstring(),
                    ApigeeAdapterDto.getFault(ApigeeAdapterDto.SupportedStatus.Success).getFaultstring());
            if (isError) {
                externalListener.onErrorResponse(originalOperation, responseParsed);
            } else {
                externalListener.onSuccessResponse(originalOperation, responseParsed);
            }
        }
    }

    /**
     * Tries the operation's declared type first. Only the listed operations retry by parsing a
     * bare JSON array; failures of unlisted operations and of the suggested prompts' retry yield
     * the generic error DTO.
     */
    private ApigeeAdapterDto parseSuccessResponse(String stringResponse) {
        ApigeeAdapterDto originalResponse = null;

        try {
            // A null result, as from an empty body, is passed on and replaced by the generic error
            // in onResponse.
            originalResponse = gsonHelper.fromJson(stringResponse, originalOperation.getParsingObjectType());
        } catch (Exception e) {

            // Some services answer with a bare JSON array instead of an object
            if (originalOperation == ApigeeAdapterClient.Operation.GetDetails) {
                // Created before the array parse so that a null array leaves an empty
                // GetDetailsDto rather than null.
                originalResponse = new GetDetailsDto();
                try {
                    DetailsOrder[] detailsOrders = gsonHelper.fromJson(stringResponse, DetailsOrder[].class);
                    if (detailsOrders != null) {
                        ((GetDetailsDto) originalResponse).setDetailsOrders(detailsOrders);
                    }
                } catch (Exception e1) {
                    // Fallback failures give the generic error DTO, which onResponse routes as
                    // an error.
                    originalResponse = ApigeeAdapterDto.getErrorResponseDto();
                }
            }
            else if (originalOperation == ApigeeAdapterClient.Operation.ListOfServices){
                // As for GetDetails, a null array keeps an empty TicketListDTO with no list set.
                originalResponse = new TicketListDTO();
                try {
                    TypeTicketsList[] typeTicketsLists = gsonHelper.fromJson(stringResponse, TypeTicketsList[].class);
                    if(typeTicketsLists != null){
                        ((TicketListDTO) originalResponse).setTypeTicketsList(typeTicketsLists);
                    }
                } catch (Exception e1) {
                    originalResponse = new ApigeeAdapterDto();
                }
            }
            else if (originalOperation == ApigeeAdapterClient.Operation.GetSuggestedPromptsPS){
                originalResponse = new SuggestedPromptsDto();
                try {
                    // The parsed elements are wrapped by Arrays.asList, so the stored list is
                    // fixed-size and backed by the array.
                    SuggestedPromptsDto.SuggestedPrompt[] suggestedPrompts = gsonHelper.fromJson(stringResponse, SuggestedPromptsDto.SuggestedPrompt[].class);
                    if(suggestedPrompts != null){
                        ((SuggestedPromptsDto) originalResponse).setListSuggestedPrompts(Arrays.asList(suggestedPrompts));
                    }
                } catch (Exception e1) {
                    originalResponse = ApigeeAdapterDto.getErrorResponseDto();
                }
            }
            else if (originalOperation == ApigeeAdapterClient.Operation.ConsultDataFact) {

                try {
                    // Retries the body as InfoSearchInvoiceDto; no array form is tried for this
                    // operation.
                    originalResponse = gsonHelper.fromJson(stringResponse, InfoSearchInvoiceDto.class);
                } catch (Exception e1) {
                    originalResponse = new ApigeeAdapterDto();
                }
            }
            else {
                // No data here; the generic error DTO carries the fault.
                originalResponse = ApigeeAdapterDto.getErrorResponseDto();
            }

        }

        return originalResponse;
    }

    /**
     * Maps a status to its prebuilt fault DTO; any status not matched here, Success included,
     * falls back to the generic error DTO.
     */
    private ApigeeAdapterDto getErrorResponse(@NonNull ApigeeAdapterDto.SupportedStatus supportedStatus) {

        if (ApigeeAdapterDto.SupportedStatus.Forbidden == supportedStatus) {
            return ApigeeAdapterDto.getForbiddenResponseDto();
        }
        if (ApigeeAdapterDto.SupportedStatus.Timeout == supportedStatus) {
            return ApigeeAdapterDto.getTimeoutResponseDto();
        }
        if (ApigeeAdapterDto.SupportedStatus.NoConnection == supportedStatus) {
            return ApigeeAdapterDto.getNoConnectionDto();
        }
        return ApigeeAdapterDto.getErrorResponseDto();
    }

}

/*
 * Turns each Volley callback for one operation into an AtgAdapterDto and hands it to the caller's
 * listener together with that operation. On success, onResponse picks a parser by operation and
 * replaces a null or status-less result with the generic error DTO. It then routes by status code:
 * the Success code goes to onSuccessResponse and any other code to onErrorResponse, except
 * GetContebioResponse, which always goes to onSuccessResponse. On failure, onErrorResponse parses
 * the server's error body, fills any missing status fields from the default error DTO and reports
 * to Dynatrace. If that parsing fails, it substitutes a NoConnection or generic error DTO.
 */
package mx.com.zaltavan.atgadapterclient;

import androidx.annotation.NonNull;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dynatrace.android.agent.Dynatrace;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.Status;
import mx.com.zaltavan.atgadapterclient.dto.common.MinPiecesDto;
import mx.com.zaltavan.atgadapterclient.dto.common.MinPiecesObject;
import mx.com.zaltavan.atgadapterclient.dto.invoice.SearchTicketInvoiceDto;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Escucha todas las respuestas provenientes de las peticiones realizadas por AtgAdapterClient
 * @see com.android.volley.Response.ErrorListener
 * @see com.android.volley.Response.Listener
 */
public class AtgAdapterResponseListener implements Response.Listener<String>, Response.ErrorListener {

    private AtgAdapterClientController.AtgAdapterClientListener externalListener;
    /**
     * Selects the parser and target type in onResponse and is passed back unchanged in every
     * callback to the external listener.
     */
    private AtgAdapterClient.Operation originalOperation;
    private Gson gsonHelper;

    /**
     * Constructor
     * @param originalOperation Operacion original que se realizo, utilizada por el parser JSON
     * @param externalListener Listener por parte del cliente
     */
    public AtgAdapterResponseListener(AtgAdapterClient.Operation originalOperation, AtgAdapterClientController.AtgAdapterClientListener externalListener) {
        this.originalOperation = originalOperation;
        this.externalListener = externalListener;
        this.gsonHelper = new Gson();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AtgAdapterDto errorResponse;
        error.getMessage();
        error.getCause();
        try {
            // If networkResponse is null, this read throws and the catch block picks the fallback
            // DTO; a body that is not JSON fails the same way, while an empty body makes Gson
            // return null, handled next.
            String data = new String(error.networkResponse.data);
            errorResponse = gsonHelper.fromJson(data, AtgAdapterDto.class);
            // A body without a status object is replaced wholesale by the default error DTO; the
            // two checks below only patch individual missing status fields.
            if (errorResponse == null || errorResponse.getStatus() == null) {
                errorResponse = AtgAdapterDto.getErrorResponseDto();
            }
            if (errorResponse.getStatus().getStatus() == null) {
                errorResponse.getStatus().setStatus(AtgAdapterDto.getErrorResponseDto().getStatus().getStatus());
            }
            if (errorResponse.getStatus().getErrorDescription() == null) {
                errorResponse.getStatus().setErrorDescription(AtgAdapterDto.getErrorResponseDto().getStatus().getErrorDescription());
            }
            errorResponse.toString();

            //Despues de generar el objeto, ejecutar dynatrace
            Dynatrace.reportError(originalOperation.name(), error.networkResponse.statusCode);
        }
        catch (Exception exception){
            Dynatrace.reportError(originalOperation.name(), exception);
            // Compares exact class names, so only a NoConnectionError instance maps to the
            // NoConnection status; every other failure gets the generic error DTO.
            if(error.getClass().getName().equalsIgnoreCase(NoConnectionError.class.getName())){
                errorResponse=getErrorResponse(AtgAdapterDto.SupportedStatus.NoConnection);
            }else{
                errorResponse = getErrorResponse(AtgAdapterDto.SupportedStatus.Error);
            }
        }

        if(externalListener != null){
            externalListener.onErrorResponse(originalOperation, errorResponse);
        }
    }

    @Override
    public void onResponse(String response) {
        AtgAdapterDto successResponse;
        try{
            // Three operations get dedicated parsers; every other one deserializes straight into
            // the type its Operation declares.
            if (originalOperation.equals(AtgAdapterClient.Operation.GetMinPiecesList)) {
                successResponse = parseMinPiecesSuccessResponse(response);
            } else if (originalOperation.equals(AtgAdapterClient.Operation.SearchTicketInvoice)) {
                successResponse = parseSearchTicketSuccessResponse(response);
            } else if(originalOperation.equals(AtgAdapterClient.Operation.TargetBLP)){
                successResponse = parseBLPSuccessResponse(response);
            }
            else {
                successResponse = parseSuccessResponse(response);
            }
        }catch (Exception exception){
            // Only exceptions that escape the parsers land here, such as a failed retry in
            // parseBLPSuccessResponse.
            successResponse = AtgAdapterDto.getErrorResponseDto();
        }

        // Covers parsers that return null for non-JSON input and payloads without a status;
        // GetContebioResponse is exempt and can reach the listener as null.
        if(successResponse == null || successResponse.getStatus() == null){
            if(!originalOperation.equals(AtgAdapterClient.Operation.GetContebioResponse))
            successResponse = AtgAdapterDto.getErrorResponseDto();
        }

        if(externalListener != null){
            if(originalOperation.equals(AtgAdapterClient.Operation.GetContebioResponse)){
                externalListener.onSuccessResponse(originalOperation, successResponse);
            }else if(AtgAdapterDto.SupportedStatus.Success.getStatusCode() == successResponse.getStatus().getStatusCode()) {
                externalListener.onSuccessResponse(originalOperation, successResponse);
            }
            else {
                externalListener.onErrorResponse(originalOperation, successResponse);
            }
        }
    }

    private AtgAdapterDto parseMinPiecesSuccessResponse(String response) {
        AtgAdapterDto success;
        if (isJSONValid(response)) {
            MinPiecesDto minPiecesDto = new MinPiecesDto();
            // The payload is a bare JSON array with no status, so the wrapper gets a fresh Status
            // with code 0 and empty strings.
            minPiecesDto.setStatus(new Status(0, "", "", ""));
            try {
                // The anonymous TypeToken subclass keeps the List<MinPiecesObject> element type at
                // runtime, so Gson builds MinPiecesObject instances rather than generic maps.
                Type listType = new TypeToken<List<MinPiecesObject>>(){}.getType();
                List<MinPiecesObject> minPiecesObjectList = gsonHelper.fromJson(response, listType);
                minPiecesDto.setMinPieces(minPiecesObjectList);
                success = minPiecesDto;

            } catch (Exception exception) {
                success = getErrorResponse(AtgAdapterDto.SupportedStatus.Error);
            }
        } else {
            // Null marks non-JSON input; onResponse replaces it with the generic error DTO.
            success = null;
        }

        return success;
    }

    private AtgAdapterDto parseSearchTicketSuccessResponse(String response) {
        AtgAdapterDto success;
        if(isJSONValid(response)) {
            try {
                SearchTicketInvoiceDto searchTicketInvoiceDto = gsonHelper.fromJson(response, SearchTicketInvoiceDto.class);
                // The status is set after parsing, so any status present in the payload is
                // overwritten.
                searchTicketInvoiceDto.setStatus(new Status(0, "", "", ""));
                success = searchTicketInvoiceDto;
            } catch (Exception exception) {
                success = getErrorResponse(AtgAdapterDto.SupportedStatus.Error);
            }
        } else {
            success = null;
        }

        return success;
    }

    private AtgAdapterDto parseBLPSuccessResponse(String response) {
        AtgAdapterDto success=null;
        try {
            success = gsonHelper.fromJson(response, originalOperation.getParsingObjectType());
        }catch (JsonSyntaxException syntaxException){
            response = normalizeUGCBannerContent(response);
            success = gsonHelper.fromJson(response, originalOperation.getParsingObjectType());
        }catch (Exception exception) {
            success = getErrorResponse(AtgAdapterDto.SupportedStatus.Error);
        }


        return success;
    }

    /**
     * Returns true when the text parses as a JSON object or, failing that, as a JSON array; for
     * example "[1,2]" fails as an object but passes as an array, while "abc" fails both.
     */
    private boolean isJSONValid(String test) {

        try {
            new JSONObject(test);
        } catch (JSONException ex) {
            // e.g. in case JSONArray is valid as well...
            try {
                new JSONArray(test);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    private AtgAdapterDto parseSuccessResponse(String response){
        AtgAdapterDto successResponse;
        try{
            successResponse = gsonHelper.fromJson(response, originalOperation.getParsingObjectType());
        }
        catch (Exception exception){
            successResponse = getErrorResponse(AtgAdapterDto.SupportedStatus.Error);
        }
        return successResponse;
    }

    /**
     * Forbidden, Timeout and NoConnection map to their own factory DTOs; any other status,
     * including Error, yields the generic error DTO.
     */
    private AtgAdapterDto getErrorResponse(@NonNull AtgAdapterDto.SupportedStatus supportedStatus) {
        if(AtgAdapterDto.SupportedStatus.Forbidden == supportedStatus){
            return AtgAdapterDto.getForbiddenResponseDto();
        }else if(AtgAdapterDto.SupportedStatus.Timeout == supportedStatus){
            return AtgAdapterDto.getTimeoutResponseDto();
        }else if(AtgAdapterDto.SupportedStatus.NoConnection == supportedStatus){
            return AtgAdapterDto.getNoConnectionDto();
        }
        else{
            return AtgAdapterDto.getErrorResponseDto();
        }
    }

    /**
     * Rewrites the first UGC cell's bannerContent array into its bare contents by blanking its
     * outer brackets, so a single element can be parsed as a plain value; for example
     * "bannerContent":[{"id":1}] becomes "bannerContent": {"id":1} . Text without a UGC cell, or
     * whose array never closes, is returned unchanged.
     */
    public String normalizeUGCBannerContent(String jsonString) {
        try {
            // 1. Identificar si es una célula UGC
            boolean isUGC = jsonString.contains("\"typeOfCell\":\"UGC\"") ||
                    jsonString.matches(".*\"typeOfCell\"\\s*:\\s*\"UGC\".*");

            if (isUGC) {
                // 2. Buscar la posición del typeOfCell UGC
                int ugcPosition = jsonString.indexOf("\"typeOfCell\":\"UGC\"");
                if (ugcPosition == -1) {
                    ugcPosition = jsonString.indexOf("\"typeOfCell\": \"UGC\"");
                }

                if (ugcPosition != -1) {
                    // 3. Buscar bannerContent después de typeOfCell UGC
                    int searchFrom = ugcPosition;
                    int bannerContentStart = jsonString.indexOf("\"bannerContent\":", searchFrom);

                    if (bannerContentStart != -1) {
                        // 4. Encontrar el inicio del array ("[")
                        int arrayStart = jsonString.indexOf("[", bannerContentStart);

                        if (arrayStart != -1) {
                            // 5. Encontrar el final del array ("]") - contando brackets anidados
                            int arrayEnd = findMatchingBracket(jsonString, arrayStart);

                            if (arrayEnd != -1) {
                                // 6. Convertir los corchetes en espacios
                                StringBuilder result = new StringBuilder(jsonString);

                                // Convertir corchete de apertura en espacio
                                result.setCharAt(arrayStart, ' ');

                                // Convertir corchete de cierre en espacio
                                result.setCharAt(arrayEnd, ' ');

                                return result.toString();
                            }
                        }
                    }
                }
            }

            return jsonString;

        } catch (Exception e) {
            // En caso de error, devolver el JSON original sin modificar
            e.printStackTrace();
            return jsonString;
        }
    }

    /**
     * Scans from just past the opening bracket with depth 1, adding one per '[' and subtracting
     * one per ']', and returns the index where depth reaches 0; for "[[1],2]" from 0, depth is 2
     * at index 1, 1 at index 3 and 0 at index 6, so 6 is returned. Returns -1 if the brackets
     * never balance.
     */
    private int findMatchingBracket(String json, int startPosition) {
        int bracketCount = 1;

        for (int i = startPosition + 1; i < json.length(); i++) {
            char ch = json.charAt(i);

            if (ch == '[') {
                bracketCount++;
            } else if (ch == ']') {
                bracketCount--;

                if (bracketCount == 0) {
                    return i;
                }
            }
        }

        return -1; // No se encontró el bracket de cierre correspondiente
    }
}

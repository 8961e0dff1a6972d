package com.mitedor.apigeeshoppings.dto.getDetails;

import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto;

import java.util.HashMap;

/**
 * Where to fetch an order's PDF: its URL and the headers the request needs.
 */
public class GetPdfDetailsDto extends ApigeeAdapterDto {
    private String url;
    private HashMap<String, String> headersMap;

    public String getUrl() {
        return url;
    }

    public HashMap<String, String> getHeadersMap() {
        return headersMap;
    }
}

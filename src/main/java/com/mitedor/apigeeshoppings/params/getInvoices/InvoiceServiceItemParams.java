package com.mitedor.apigeeshoppings.params.getInvoices;

import com.mitedor.apigeeshoppings.params.BaseParams;

import java.util.HashMap;
import java.util.Map;

public class InvoiceServiceItemParams extends BaseParams{

    private static final String STATIC_RFC_ID = "rfc=";
    private static final String STATIC_EMAIL_ID = "emailId=";
    private static final String DYNAMIC_ITEM_ID = "{{DYNAMIC_INVOICE_ENDPOINT}}";
    private static final String STATIC_RFC_ID_WITHOUT_EQUALS = "rfc";

    private String invoiceID;
    private String rfc = "";
    private String email = "";

    @Override
    public HashMap<String, String> getDynamicUrlParams() {
        dynamicUrlParams.clear();

        dynamicUrlParams.put(DYNAMIC_ITEM_ID, invoiceID == null ? "" : invoiceID);

        return super.getDynamicUrlParams();
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();

        // Nothing is added while setParamsID has not been called, or was last called with
        // an empty rfc.
        if (rfc != null && !rfc.isEmpty()) {
            paramsMap.put(STATIC_RFC_ID_WITHOUT_EQUALS, rfc);
        }

        return super.getParams();
    }

    /**
     * Builds the invoice query string from the given rfc and email and stores
     * it as the invoice ID used when generating the URL params.
     */
    public void setParamsID(String rfc, String email){
        this.rfc = rfc;
        this.email = email;

        // rfc and email must not be null, because isEmpty would throw. If both are empty,
        // invoiceID keeps its earlier value. Email always comes before rfc.
        if (!rfc.isEmpty() && !email.isEmpty())
            this.invoiceID = STATIC_EMAIL_ID + email + "&" + STATIC_RFC_ID + rfc;
        else if (!email.isEmpty())
            this.invoiceID = STATIC_EMAIL_ID + email;
        else if (!rfc.isEmpty())
            this.invoiceID = STATIC_RFC_ID + rfc;
    }
}

/*
 * Supports the service-request summary screens by formatting dates for display and publishing
 * analytics events for a confirmed or failed service request. The two tag methods fill an Android
 * Bundle from the same order fields of the shopping model, add the service details passed in, and
 * publish it under one event name read from string resources. getTicketsName and getTagCost turn
 * response and input values into strings those events can carry. The presenter keeps no state of
 * its own beyond the view handed to the base class.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.services.resumeService;

import android.os.Bundle;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.mitedor.apigeeshoppings.dto.createService.CreateServiceDTO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.MyShoppingModel;

public class ResumeServicesPresenter extends BasePresenter<ResumeServiceView> {
    public ResumeServicesPresenter(ResumeServiceView view) {
        super(view);
    }

    /**
     * Formats the device's current time with the same pattern that getTimeInFormat outputs, so
     * both kinds of date look alike; month abbreviations follow the default locale.
     */
    public String getCurrentDate() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
        return sdf.format(cal.getTime());
    }

    /**
     * Reorders a month/day/year string into day, abbreviated month and year. If parsing fails, the
     * current time is used instead, so the result matches getCurrentDate rather than signalling an
     * error.
     */
    public String getTimeInFormat(String date) {
        Date parsedDate;
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy");
        SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
        try {
            parsedDate = inputFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            parsedDate = Calendar.getInstance().getTime();
        }
        return outputFormat.format(parsedDate);
    }

    /**
     * Builds the confirmation event. Model fields that are null are left out of the bundle, but
     * quantity is always written because it is converted to a string. The service strings are
     * stored as given, and deffect must be non-null because isEmpty is called on it.
     */
    public void tagNewService(MyShoppingModel myShoppingModel, String supplier, String quantityService,
                              String destinationService,String dateService,String scheduleService,String costService,
                              String ticketsService, String deffect) {
        Bundle params = new Bundle();
        if (myShoppingModel.getProceesShopping() != null) {
            params.putString("action", myShoppingModel.getProceesShopping().getTagName());
        }
        params.putString("phase", "7: Confirmaci\u00f3n de servicio");

        if (myShoppingModel.getShoppingOrderNumber() != null) {
            params.putString("order_number", myShoppingModel.getShoppingOrderNumber());
        }
        if (myShoppingModel.getShoppingSourceOrderId() != null) {
            params.putString("order_id", myShoppingModel.getShoppingSourceOrderId());
        }
        if (myShoppingModel.getDeliveryDate() != null) {
            params.putString("delivery_date", myShoppingModel.getDeliveryDate());
        }
        if (myShoppingModel.getShoppingSku() != null) {
            params.putString("sku", myShoppingModel.getShoppingSku());
        }
        if (myShoppingModel.getShoppingTitle() != null) {
            params.putString("name", myShoppingModel.getShoppingTitle());
        }
        params.putString("quantity", String.valueOf(myShoppingModel.getShoppingQuantity()));

        params.putString("service_quantity", quantityService);
        params.putString("service_destination", destinationService);
        params.putString("service_date", dateService);
        params.putString("service_schedule", scheduleService);
        params.putString("service_cost", costService);
        params.putString("service_ticket", ticketsService);
        // An empty defect leaves the key out entirely rather than sending a blank value.
        if(!deffect.isEmpty()){
            params.putString("service_defect", deffect);
        }
        params.putString("supplier", supplier);
        params.putString("seccion", "Ecommerce");

        LiverpoolAnalytics.publish(Utilities.getString(R.string.instalaciones_y_citas_tag), params, ShoppingAppApplication.getAppContext());

    }

    /**
     * The comparison ignores case, so "garantia" or "GARANTIA" gives "N" and every other value
     * gives "Y"; cost must not be null because the method is called on it.
     */
    public String getTagCost(String cost){
        return cost.equalsIgnoreCase("GARANTIA") ? "N" : "Y";
    }

    /**
     * Uses the same model-to-bundle mapping as tagNewService, but with a failure phase and only
     * the supplier and service quantity from the request, and publishes under the same event name.
     */
    public void tagErrorService(MyShoppingModel myShoppingModel, String supplier, String quantityService) {
        Bundle params = new Bundle();
        if (myShoppingModel.getProceesShopping() != null) {
            params.putString("action", myShoppingModel.getProceesShopping().getTagName());
        }
        params.putString("phase", "No se pudo solicitar el servicio");

        if (myShoppingModel.getShoppingOrderNumber() != null) {
            params.putString("order_number", myShoppingModel.getShoppingOrderNumber());
        }
        if (myShoppingModel.getShoppingSourceOrderId() != null) {
            params.putString("order_id", myShoppingModel.getShoppingSourceOrderId());
        }
        if (myShoppingModel.getDeliveryDate() != null) {
            params.putString("delivery_date", myShoppingModel.getDeliveryDate());
        }
        if (myShoppingModel.getShoppingSku() != null) {
            params.putString("sku", myShoppingModel.getShoppingSku());
        }
        if (myShoppingModel.getShoppingTitle() != null) {
            params.putString("name", myShoppingModel.getShoppingTitle());
        }
        params.putString("quantity", String.valueOf(myShoppingModel.getShoppingQuantity()));

        params.putString("service_quantity", quantityService);
        params.putString("supplier", supplier);
        params.putString("seccion", "Ecommerce");

        LiverpoolAnalytics.publish(Utilities.getString(R.string.instalaciones_y_citas_tag), params, ShoppingAppApplication.getAppContext());
    }

    /**
     * Joins ticket numbers with commas by appending each one followed by a comma and then cutting
     * the final comma. Two tickets A and B give "A,B", and an empty list gives an empty string.
     */
    public String getTicketsName(CreateServiceDTO createServiceDTO){
        String ticketsName = "";
        for (String tickes: createServiceDTO.getStrNoSS()) {
            ticketsName+= tickes+",";
        }
        // The isEmpty check keeps charAt from reading index -1 when there were no tickets.
        if (!ticketsName.isEmpty() && ticketsName.charAt(ticketsName.length()-1)==',') {
            ticketsName = ticketsName.substring(0,ticketsName.length()-1);

        }
        return ticketsName;
    }
}

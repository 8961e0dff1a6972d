/*
 * Supports the summary step. It formats the chosen date, turns the warranty state into a display
 * label and an analytics flag, submits the ticket and routes the view by the outcome, and
 * publishes the summary analytics event. createTicket drives the view in order:
 * showProgressDialog, then goResumeService or goToError, then hideProgressDialog.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.services.Resume;

import android.os.Bundle;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.mitedor.apigeeshoppings.ApigeeAdapterClient;
import com.mitedor.apigeeshoppings.ApigeeAdapterClientController;
import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto;
import com.mitedor.apigeeshoppings.dto.createService.CreateServiceDTO;
import com.mitedor.apigeeshoppings.params.createTicket.CreateTicketParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.MyShoppingModel;

public class StepResumePresenter extends BasePresenter<StepResumeView> {

    public StepResumePresenter(StepResumeView view) {
        super(view);
    }

    /**
     * Parses month/day/year and reformats it as day, abbreviated month and year in the device's
     * default locale. If parsing fails, the current date is used, so a malformed string still
     * gives a formatted date.
     */
    public String getTimeInFormat(String in) {
        String timeInString = "";

        SimpleDateFormat customDateFormat = new SimpleDateFormat("dd MMM yyyy");
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");

        Date date = null;
        try {
            date = format.parse(in);
        } catch (ParseException e) {
            e.printStackTrace();
            date = Calendar.getInstance().getTime();
        }

        timeInString = customDateFormat.format(date);
        return timeInString;
    }


    /**
     * Any state other than GARANTIA (ignoring case), including an empty one, gives the
     * additional-cost label; a null state throws.
     */
    public String getServiceCost(String strEdoGarantia) {
        String cost = "";

        if(strEdoGarantia.equalsIgnoreCase("GARANTIA")) {
            cost = "No genera costo";
        }else{
            cost = "Genera un costo adicional";
        }

        return cost;
    }

    /**
     * Same rule as getServiceCost, as an analytics flag: N for warranty, Y otherwise.
     */
    public String getTagCost(String strEdoGarantia) {
        String cost = "";

        if(strEdoGarantia.equalsIgnoreCase("GARANTIA")) {
            cost = "N";
        }else{
            cost = "Y";
        }

        return cost;
    }

    /**
     * Shows a progress dialog, then sends the params; each callback navigates first and hides the
     * dialog afterwards.
     */
    public void createTicket(CreateTicketParams params) {
        getView().showProgressDialog(null);
        WebServicesManager.getInstance().createService(params, new ApigeeAdapterClientController.ApigeeAdapterClientListener() {

            @Override
            public void onSuccessResponse(ApigeeAdapterClient.Operation operation, ApigeeAdapterDto response) {
                final CreateServiceDTO createServiceDTO = (CreateServiceDTO) response;
                // Goes to the summary only when the response has a non-null fault and a non-empty
                // service number; any other success response goes to the error screen.
                if (createServiceDTO.getFault() != null && !createServiceDTO.getStrNoSS().isEmpty()) {
                    getView().goResumeService(createServiceDTO);
                } else {
                    getView().goToError();
                }
                getView().hideProgressDialog();
            }

            @Override
            public void onErrorResponse(ApigeeAdapterClient.Operation operation, ApigeeAdapterDto error) {
                getView().goToError();
                getView().hideProgressDialog();
            }
        });
    }

    /**
     * Builds a bundle of event attributes for the summary phase and publishes it under the
     * installations-and-appointments tag string.
     */
    public void tagNewService(MyShoppingModel model, String supplier, String service_quantity, String service_destination,
                       String service_date, String service_schedule,
                       String service_cost, String service_defect) {
        Bundle attributes = new Bundle();

        // Model fields are added only when non-null; the service values passed in are always added
        // as given.
        if (model.getProceesShopping() != null) {
            attributes.putString("action", model.getProceesShopping().getTagName());
        }
        attributes.putString("phase", "6: Resumen de servicio");

        if (model.getShoppingOrderNumber() != null) {
            attributes.putString("order_number", model.getShoppingOrderNumber());
        }

        if (model.getShoppingSourceOrderId() != null) {
            attributes.putString("order_id", model.getShoppingSourceOrderId());
        }

        if (model.getDeliveryDate() != null) {
            attributes.putString("delivery_date", model.getDeliveryDate());
        }

        if (model.getShoppingSku() != null) {
            attributes.putString("sku", model.getShoppingSku());
        }

        if (model.getShoppingTitle() != null) {
            attributes.putString("name", model.getShoppingTitle());
        }

        // The purchased quantity is a number, so it is always added as text.
        attributes.putString("quantity", String.valueOf(model.getShoppingQuantity()));
        attributes.putString("service_quantity", service_quantity);
        attributes.putString("service_destination", service_destination);
        attributes.putString("service_date", service_date);
        attributes.putString("service_schedule", service_schedule);
        attributes.putString("service_cost", service_cost);

        // The defect is left out when empty; a null value throws, so callers must pass at least an
        // empty string.
        if (!service_defect.isEmpty()) {
            attributes.putString("service_defect", service_defect);
        }

        // Empty when the fragment found no supplier config.
        attributes.putString("supplier", supplier);

        attributes.putString("seccion", "Ecommerce");

        LiverpoolAnalytics.publish(Utilities.getString(R.string.instalaciones_y_citas_tag), attributes, ShoppingAppApplication.getAppContext());
    }
}

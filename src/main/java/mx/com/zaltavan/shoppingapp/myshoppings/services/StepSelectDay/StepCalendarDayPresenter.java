/*
 * Helper presenter for the installation-time step. It converts a day string from dd/MM/yyyy into
 * epoch milliseconds or into MM/dd/yyyy, and turns a slot label such as "9 AM" into a 24-hour time
 * string. It also publishes the analytics event for that phase. Both date conversions fall back to
 * the current moment when the input does not parse.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.services.StepSelectDay;

import android.os.Bundle;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.MyShoppingModel;

public class StepCalendarDayPresenter extends BasePresenter<StepCalendarDayView> {
    public StepCalendarDayPresenter(StepCalendarDayView view) {
        super(view);
    }

    /**
     * Parsing uses the device's default time zone and locale, so the result is local midnight of
     * that day; unparseable input returns the current time instead of failing.
     */
    public long getTimeInMillis(String date) {
        DateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date startDate = null;
        try {
            startDate = inputFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            startDate = Calendar.getInstance().getTime();
        }
        return startDate.getTime();
    }

    /**
     * Only swaps the day and month positions; invalid input yields today's date in the output
     * format.
     */
    public String getTimeInFormat(String date) {
        DateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
        DateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy");
        Date startDate = null;
        try {
            startDate = inputFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            startDate = Calendar.getInstance().getTime();
        }
        return outputFormat.format(startDate);
    }

    /**
     * Takes the first numeric space-separated token as the hour and the token after it as the
     * shift: "9 AM" gives "09:00:00", "3 PM" gives "15:00:00", and "12 PM" and "12 AM" both give
     * "12:00:00". With no numeric token it returns an empty string. The number must be whole and
     * followed by a shift token, or parseInt or the array index throws.
     */
    public String getTimeSelected(String time) {
        String shift = "";
        String[] idStr = time.split(" ");
        for (int i = 0; i < idStr.length; i++) {
            if (isNumeric(idStr[i])) {
                int hour = Integer.parseInt(idStr[i]);
                shift = idStr[i + 1];
                if (shift.equalsIgnoreCase("AM")) {
                    return hour < 10 ? "0" + hour + ":00:00" : hour + ":00:00";
                } else {
                    return (hour == 12 ? hour : hour + 12) + ":00:00";
                }
            }
        }
        return "";
    }

    /**
     * Anything Double.parseDouble accepts counts as numeric, decimals included.
     */
    private static boolean isNumeric(String strNum) {
        try {
            double d = Double.parseDouble(strNum);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    /**
     * Same event layout as the contact-data tag, with the phase text for the schedule step and an
     * extra service_destination key; defectuoso must be non-null.
     */
    public void tagNewService(MyShoppingModel shopping, String proveedor, String pedidos, String destino, String defectuoso) {
        Bundle bundle = new Bundle();
        if (shopping.getProceesShopping() != null)
            bundle.putString("action", shopping.getProceesShopping().getTagName());
        bundle.putString("phase", "5: Horario  de instalación");
        if (shopping.getShoppingOrderNumber() != null)
            bundle.putString("order_number", shopping.getShoppingOrderNumber());
        if (shopping.getShoppingSourceOrderId() != null)
            bundle.putString("order_id", shopping.getShoppingSourceOrderId());
        if (shopping.getDeliveryDate() != null)
            bundle.putString("delivery_date", shopping.getDeliveryDate());
        if (shopping.getShoppingSku() != null)
            bundle.putString("sku", shopping.getShoppingSku());
        if (shopping.getShoppingTitle() != null)
            bundle.putString("name", shopping.getShoppingTitle());
        bundle.putString("quantity", String.valueOf(shopping.getShoppingQuantity()));
        bundle.putString("service_quantity", pedidos);
        bundle.putString("service_destination", destino);
        if (!defectuoso.isEmpty()) {
            bundle.putString("service_defect", defectuoso);
        }
        bundle.putString("supplier", proveedor);
        bundle.putString("seccion", "Ecommerce");
        LiverpoolAnalytics.publish(Utilities.getString(R.string.instalaciones_y_citas_tag), bundle, ShoppingAppApplication.getAppContext());
    }
}

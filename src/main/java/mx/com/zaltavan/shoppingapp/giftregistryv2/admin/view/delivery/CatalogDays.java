/*
 * Holds the seven weekdays, Monday to Sunday, each pairing a localized label from string resources
 * with an uppercase English day constant and a selected flag. compareDaysSelected marks days from
 * a saved list, and getDaysSelected returns the constants of the marked days in Monday-to-Sunday
 * order. The same catalog object can be shared with a list view so both see one set of flags.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.delivery;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.DaySelectedModel;

public class CatalogDays {


    private List<days> catalog;

    public CatalogDays() {
        catalog = new ArrayList<>();

        days lunes = new days(Utilities.getString(R.string.lunes), "MONDAY");
        days martes = new days(Utilities.getString(R.string.martes), "TUESDAY");
        days miercoles = new days(Utilities.getString(R.string.miercoles), "WEDNESDAY");
        days jueves = new days(Utilities.getString(R.string.jueves), "THURSDAY");
        days viernes = new days(Utilities.getString(R.string.viernes), "FRIDAY");
        days sabado = new days(Utilities.getString(R.string.sabado), "SATURDAY");
        days domingo = new days(Utilities.getString(R.string.domingo), "SUNDAY");


        catalog.add(lunes);
        catalog.add(martes);
        catalog.add(miercoles);
        catalog.add(jueves);
        catalog.add(viernes);
        catalog.add(sabado);
        catalog.add(domingo);

    }

    public List<days> getCatalog() {
        return catalog;
    }

    /**
     * Matches on the localized label, not the constant: a saved day whose name equals the
     * R.string.lunes text, ignoring case, selects Monday, and getDaysSelected then yields
     * ["MONDAY"]. A null list leaves the current flags untouched; duplicates just set the same
     * flag again.
     */
    public void compareDaysSelected(List<DaySelectedModel> listDate){
        if(listDate != null && catalog != null){
            for(days model : catalog){
                // Clears every flag first, so days missing from the new list end up unselected.
                model.setSelected(false);
            }
            for (DaySelectedModel dateSelected : listDate){
                for(days model : catalog){
                    if(model.day.equalsIgnoreCase(dateSelected.getDayName())){
                        model.setSelected(true);
                    }
                }
            }
        }
    }

    /**
     * Returns a new list each call; it is empty when nothing is selected.
     */
    public ArrayList<String> getDaysSelected(){
        ArrayList<String> listDaysSelected = new ArrayList<>();
        for(days model : catalog){
            if(model.isSelected()){
                listDaysSelected.add(model.value);
            }
        }
        return  listDaysSelected;
    }

    /**
     * Inner, non-static class; the outer class reads value directly because it has no getter.
     */
    class days {

        private String day;
        private boolean selected = false;
        private String value;

        public days(String day, String value) {
            this.day = day;
            this.value = value;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getDay() {
            return day;
        }

    }

}

/*
 * Holds the display and selection state of one cash-style payment option. This covers its type
 * text; its open, selected, default and enabled flags; a more-info URL, a warning text and a date;
 * the menu options; and the list of stores it can be paid at. Strings start empty, flags start
 * false and both lists start empty.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.payments.model;

import java.util.ArrayList;

import mx.com.zaltavan.shoppingapp.airtime.step0.model.OptionsMenu;

public class CashModel {

    private String cieType = "";
    private boolean isSelected = false;
    private boolean isOpen = false;
    private boolean isDefault = false;
    private boolean isEnable = false;
    private String viewMoreUrl = "";
    private String warningMessage = "";
    private String date = "";
    private ArrayList<OptionsMenu> options = new ArrayList<>();
    private ArrayList<ConvenienceStoreModel> arrayStores = new ArrayList<>();

    public String getCieType() {
        return cieType;
    }

    public int getCieTypeInt() {
        // Types other than the two named below, including an empty one, map to 3; cieType must not
        // be null, since switching on a null String throws NullPointerException.
        int tempCieType = 3;

        // For example, "Transferencia" gives 2, while "CIEBancomer" falls through to 3.
        switch (cieType) {
            case "Efectivo":
                tempCieType = 1;
                break;
            case "Transferencia":
                tempCieType = 2;
                break;
        }

        return tempCieType;
    }

    public void setCieType(String cieType) {
        this.cieType = cieType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public String getViewMoreUrl() {
        return viewMoreUrl;
    }

    public void setViewMoreUrl(String viewMoreUrl) {
        this.viewMoreUrl = viewMoreUrl;
    }

    public String getWarningMessage() {
        return warningMessage;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setWarningMessage(String warningMessage) {
        this.warningMessage = warningMessage;
    }

    /**
     * Returns the live list with no setter, so callers fill it in place.
     */
    public ArrayList<ConvenienceStoreModel> getArrayStores() {
        return arrayStores;
    }

    public ArrayList<OptionsMenu> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<OptionsMenu> options) {
        this.options = options;
    }

}

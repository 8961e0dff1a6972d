/*
 * Describes a tab bar as a list of tabs plus the indicator and title colors, mapped from JSON keys
 * by Gson. getDefaultValue builds a fixed five-tab fallback for when no such JSON is available to
 * parse.
 */
package mx.com.zaltavan.shoppingapp.common.firebase;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ModelTabDto {

    /**
     * Stays null when the JSON has no "tabs" key.
     */
    @SerializedName("tabs")
    private List<Tab> tabs = null;
    /**
     * Colors are kept as strings; the defaults use "#RRGGBB" hex form.
     */
    @SerializedName("bar_indicator_color")
    private String barIndicatorColor;
    @SerializedName("title_color")
    private String titleColor;
    @SerializedName("title_color_selected")
    private String titleColorSelected;

    public String getBarIndicatorColor() {
        return barIndicatorColor;
    }

    public void setBarIndicatorColor(String barIndicatorColor) {
        this.barIndicatorColor = barIndicatorColor;
    }

    public List<Tab> getTabs() {
        return tabs;
    }

    public void setTabs(List<Tab> tabs) {
        this.tabs = tabs;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public String getTitleColorSelected() {
        return titleColorSelected;
    }

    public void setTitleColorSelected(String titleColorSelected) {
        this.titleColorSelected = titleColorSelected;
    }

    /**
     * Returns a new object on every call, so a caller may change it without affecting others. The
     * tabs, in order, are home, categories, wallet, services and menu, and the first two share the
     * "browse" behavior.
     */
    public static ModelTabDto getDefaultValue() {
        ModelTabDto modelTabDto = new ModelTabDto();

        List<Tab> tabs = new ArrayList<>();
        Tab tab = new Tab();
        tab.setName("Inicio");
        tab.setId("tab_home");
        tab.setBehavior("browse");

        Tab tabShop = new Tab();
        tabShop.setName("Explorar");
        tabShop.setId("tab_categories");
        tabShop.setBehavior("browse");

        Tab tabWallet = new Tab();
        tabWallet.setName("Crédito");
        tabWallet.setId("tab_wallet");
        tabWallet.setBehavior("wallet");

        Tab tabVisits = new Tab();
        tabVisits.setName("Servicios");
        tabVisits.setId("tab_services");
        tabVisits.setBehavior("services");

        Tab tabMenu = new Tab();
        tabMenu.setName("Mi cuenta");
        tabMenu.setId("tab_menu");
        tabMenu.setBehavior("main");

        // Insertion order is the order the tabs are listed in.
        tabs.add(tab);
        tabs.add(tabShop);
        tabs.add(tabWallet);
        tabs.add(tabVisits);
        tabs.add(tabMenu);


        modelTabDto.setTabs(tabs);
        // The indicator color and the two title colors (unselected and selected) are hex strings.
        modelTabDto.setBarIndicatorColor("#E10098");
        modelTabDto.setTitleColor("#888888");
        modelTabDto.setTitleColorSelected("#000000");

        return modelTabDto;
    }
}

/*
 * Holds a single menu-level title string, which starts empty and is written through its only
 * setter.
 */
package mx.com.zaltavan.shoppingapp.menulevel.model;

public class MenuLevelModel {

    private String txtMenuLevelTitle = "";

    public void setTxtMenuLevelTitle(String txtMenuLevelTitle) {
        this.txtMenuLevelTitle = txtMenuLevelTitle;
    }

}

/*
 * Product attribute values grouped by dimension, each a list of strings so one product can carry
 * several values per dimension.
 */
package mx.com.zaltavan.shoppingapp.home.model.campaingSalesForceResponse;

import java.util.ArrayList;

public class Dimensions {

    /**
     * Field names start with a capital letter while the getters use normal camel case, so field
     * and getter names differ in case.
     */
    private ArrayList<String> Brand;
    private ArrayList<String> Condition;
    private ArrayList<String> Seccion;
    private ArrayList<String> Size;
    private ArrayList<String> Style;
    private ArrayList<String> TipoArticulo;

    public ArrayList<String> getBrand() {
        return Brand;
    }

    public ArrayList<String> getCondition() {
        return Condition;
    }

    public ArrayList<String> getSeccion() {
        return Seccion;
    }

    public ArrayList<String> getSize() {
        return Size;
    }

    public ArrayList<String> getStyle() {
        return Style;
    }

    public ArrayList<String> getTipoArticulo() {
        return TipoArticulo;
    }
}

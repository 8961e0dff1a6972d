/*
 * Holds one page of a Blp: its name, a colour string and the list of Celda cells it shows, all
 * stored by reference as set and read from JSON keys equal to the field names.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.blp;

import java.util.List;

public class BlpResult {

    private List<Celda> celdas;
    private String pageName;
    private String pageColor;

    public List<Celda> getCeldas() {
        return celdas;
    }

    public void setCeldas(List<Celda> celdas) {
        this.celdas = celdas;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageColor() {
        return pageColor;
    }

    public void setPageColor(String pageColor) {
        this.pageColor = pageColor;
    }
}

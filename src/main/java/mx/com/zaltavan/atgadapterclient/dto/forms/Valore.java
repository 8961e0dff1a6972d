package mx.com.zaltavan.atgadapterclient.dto.forms;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class Valore {

    @SerializedName("contenido")
    private String contenido;
    @SerializedName("label")
    private String label;

    public String getContenido() {
        return contenido;
    }

    public String getLabel() {
        return label;
    }
}

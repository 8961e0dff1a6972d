package mx.com.zaltavan.atgadapterclient.dto.forms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FormData {
    @Expose
    @SerializedName("formulario")
    private Formulario formulario;

    public Formulario getFormulario() {
        return formulario;
    }
}

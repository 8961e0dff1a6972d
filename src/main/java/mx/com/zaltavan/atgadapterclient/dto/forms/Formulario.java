package mx.com.zaltavan.atgadapterclient.dto.forms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Formulario {
    @Expose
    @SerializedName("sections")
    private List<Section> sections = null;

    public List<Section> getSections() {
        return sections;
    }
}

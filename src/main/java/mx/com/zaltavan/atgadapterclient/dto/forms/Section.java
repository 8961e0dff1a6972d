package mx.com.zaltavan.atgadapterclient.dto.forms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Section {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("titulo")
    private String titulo;
    @Expose
    @SerializedName("tituloRequired")
    private boolean tituloRequired;
    @Expose
    @SerializedName("subtitulo")
    private String subtitulo;
    @Expose
    @SerializedName("fields")
    private List<Field> fields = null;

    public String getId() {
        return id;
    }

    public String getTitulo() {
        return titulo;
    }

    public boolean getTituloRequired() {
        return tituloRequired;
    }

    public String getSubtitulo() {
        return subtitulo;
    }

    public List<Field> getFields() {
        return fields;
    }
}

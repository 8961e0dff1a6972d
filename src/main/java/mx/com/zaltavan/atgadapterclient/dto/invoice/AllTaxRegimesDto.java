package mx.com.zaltavan.atgadapterclient.dto.invoice;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class AllTaxRegimesDto extends AtgAdapterDto {

    @SerializedName("regimenesFiscales")
    private ArrayList<RegimenesFiscales> regimenesFiscales;

    public ArrayList<RegimenesFiscales> getRegimenesFiscales() {
        return regimenesFiscales;
    }

    /**
     * One tax regime: its code and description.
     */
    public static class RegimenesFiscales {
        @SerializedName("codigo")
        private String codigo;
        @SerializedName("descripcion")
        private String descripcion;

        public String getCodigo() {
            return codigo;
        }

        public String getDescripcion() {
            return descripcion;
        }
    }
}

/*
 * Gson target for one "monederos" entry, mapping the JSON keys valor_inicial, valor_final and
 * valor to read-only strings, with no parsing or checks.
 */
package mx.com.zaltavan.shoppingapp.digitalwallet.transfer.utils;

import com.google.gson.annotations.SerializedName;

public class BlackHawkObject {

    @SerializedName("valor_inicial")
    private String valorInicial;
    @SerializedName("valor_final")
    private String valorFinal;
    @SerializedName("valor")
    private String valor;

    public String getValorInicial() {
        return valorInicial;
    }

    public String getValorFinal() {
        return valorFinal;
    }

    public String getValor() {
        return valor;
    }
}

/*
 * Response holding a list of LinkingTwoAccountsDto entries in datos. The list starts empty, so
 * getDatos returns a list until setDatos replaces it.
 */
package mx.com.zaltavan.atgadapterclient.dto.account.linking;

import java.io.Serializable;
import java.util.ArrayList;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class LinkingTwoAccountsResponse extends AtgAdapterDto implements Serializable {
    public ArrayList<LinkingTwoAccountsDto> datos = new ArrayList<>();

    public ArrayList<LinkingTwoAccountsDto> getDatos() {
        return this.datos;
    }

    public void setDatos(ArrayList<LinkingTwoAccountsDto> datos) {
        this.datos = datos;
    }
}

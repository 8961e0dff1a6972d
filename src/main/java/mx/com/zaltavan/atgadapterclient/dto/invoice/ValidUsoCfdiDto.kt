/*
 * Carries two strings and a list of UsosCfdi entries; the strings default to empty and the list
 * starts empty.
 */
package mx.com.zaltavan.atgadapterclient.dto.invoice

import androidx.annotation.Keep
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

@Keep
class ValidUsoCfdiDto : AtgAdapterDto() {

    val regimenFiscal: String = ""
    val tipoPersona: String = ""
    val usosCFDI: ArrayList<UsosCfdi> = ArrayList()

    /**
     * Inner, so each UsosCfdi holds a reference to its enclosing ValidUsoCfdiDto; its clave and
     * descripcion may be null.
     */
    @Keep
    inner class UsosCfdi {
        var clave: String? = null
        var descripcion: String? = null
    }
}

package mx.com.zaltavan.atgadapterclient.dto.credit2.edoCuenta

import com.google.gson.annotations.SerializedName

/**
 * Account statement payload.
 */
class EdoCuentaDataDTO {
    @SerializedName("urlFile")
    var urlFile: String? = ""
}

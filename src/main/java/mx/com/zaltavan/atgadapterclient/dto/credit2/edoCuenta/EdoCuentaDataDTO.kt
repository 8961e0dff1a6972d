package mx.com.zaltavan.atgadapterclient.dto.credit2.edoCuenta


/**
 * Account statement payload.
 */
class EdoCuentaDataDTO {
}

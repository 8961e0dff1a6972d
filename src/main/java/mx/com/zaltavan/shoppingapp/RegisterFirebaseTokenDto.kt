package mx.com.zaltavan.shoppingapp

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

/** Response of the Firebase token registration request. */
class RegisterFirebaseTokenDto : AtgAdapterDto() {
    var responseRegisterFirebaseTokenEntities: ResponseEntities? = null

    class ResponseEntities {
        var status: String? = null
    }
}

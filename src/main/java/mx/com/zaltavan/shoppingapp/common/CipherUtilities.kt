/*
 * Turns a Base64 card string back into plain text. It decodes the bytes and passes them to
 * UtilsPif.decrypt with the AesKeyCheckout value read from Firebase remote configuration.
 */
package mx.com.zaltavan.shoppingapp.common

import android.text.TextUtils
import android.util.Base64

import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.creditv2.selv2.pif.UtilsPif

class CipherUtilities {
    companion object {
        @JvmStatic
        fun decryptCard(encryptedCard: String): String {
            var noEncryptedCard = ""
            // Null or empty input returns an empty string, and remote configuration is never read.
            if (!TextUtils.isEmpty(encryptedCard)) {
                noEncryptedCard = UtilsPif.decrypt(
                    Base64.decode(encryptedCard, Base64.DEFAULT),
                    FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.AesKeyCheckout)
                )
            }
            return noEncryptedCard
        }
    }
}

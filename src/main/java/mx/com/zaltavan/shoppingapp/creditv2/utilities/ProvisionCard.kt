/*
 * Provisions an OATH token for a card through the IdP SDK and reports the outcome on a
 * continuation. The registration code and partial code are concatenated into a secure string. The
 * password manager is logged in if needed, and a token named cardName is created with an EPS
 * configuration and a fingerprint policy. On success the continuation resumes with true.
 */
package mx.com.zaltavan.shoppingapp.creditv2.utilities

import android.util.Log

import com.welrotec.idp.mobile.core.IdpCore
import com.welrotec.idp.mobile.otp.oath.OathToken

import java.util.Locale

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import mx.com.zaltavan.atgadapterclient.dto.credit2.enrollment.EnrollmentDTO
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.creditv2.firstTouch.FirstTouchAnalytics
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.CoreEzioSingleton

fun provisionCard(
    mEzio: CoreEzioSingleton,
    responseOnboarding: EnrollmentDTO,
    cardName: String,
    cont: Continuation<Result<Boolean>>,
) {
    val secureString = mEzio.secureStringFromString(
        responseOnboarding.data?.registrationCode + responseOnboarding.data?.partialRegistrationCode)
    // The secure string is wiped exactly once, either after the token is created or on exit
    var wipeOnExit = true
    try {
        val passwordManager = IdpCore.getInstance().passwordManager
        if(!passwordManager.isLoggedIn())
            passwordManager.login()
        val configuration = CreditUtilities.setupEpsConfiguration(secureString!!)
        val policy = CreditUtilities.setupFingerprintTokenPolicy()
        mEzio.oathService.tokenManager.createToken<OathToken>(
            cardName,
            configuration,
            policy
        )
        secureString.wipe()
        wipeOnExit = false
        cont.resume(Result.Success(true))
    } catch (e: Exception) {
        Log.e("DetailCardFragment", "provision: " + e.message)
        // A null message becomes the text null. The lowercased message is matched against the
        // resource string as it stands, so the resource text must be lowercase to match.
        if (e.message.toString()
                .lowercase(Locale.getDefault())
                .contains(
                    AppContext.getInstance().context.getString(R.string.token_already_exists_ezio)
                )
        ) {
            // An already existing token counts as provisioned and skips the analytics log.
            cont.resume(Result.Success(true))
        } else {
            FirstTouchAnalytics().logProvisioningError(e.message.toString())
            cont.resume(Result.Error(e))
        }
    } finally {
        if (wipeOnExit)
            secureString.wipe()
    }
}

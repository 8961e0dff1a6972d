package mx.com.zaltavan.shoppingapp.splash

import android.content.Intent
import android.os.Looper
import mx.com.zaltavan.shoppingapp.myaccount.login.managers.Auth0CredentialsManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Starts the splash on the local backend with no stored session, as on a fresh install (the credentials manager is a
 * process-wide singleton that an earlier sign-in may have filled), and gives the activity it opens, or null after 15 s
 * (the first splash of a JVM takes about 5 s to route).
 */
fun startSplashAndWait(): Intent? {
    Auth0CredentialsManager.getInstance().apply { clearCredentials(); cleanSavedCredentials() }
    return startSplashWithStoredSession()
}

/** Starts the splash on the local backend with what is stored (its auto-login signs a stored session in again) and gives the activity it opens, or null after 15 s. */
fun startSplashWithStoredSession(): Intent? {
    stubs.backend.LocalBackend.start()
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    var next = shadowOf(splash).nextStartedActivity
    for (i in 0 until 150) {
        if (next != null) break
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        next = shadowOf(splash).nextStartedActivity
    }
    return next
}

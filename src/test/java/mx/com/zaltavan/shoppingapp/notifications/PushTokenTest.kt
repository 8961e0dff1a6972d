package mx.com.zaltavan.shoppingapp.notifications

import com.google.firebase.firestore.FirebaseFirestore
import mx.com.zaltavan.shoppingapp.TestKeyStore
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.startMain
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager.StoredProperty
import mx.com.zaltavan.shoppingapp.common.notifications.FirebaseMessagingServiceManager
import mx.com.zaltavan.shoppingapp.myaccount.awaitMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The push service: a new device token is registered in the signed-in user's inbox, so pushes reach this device. */
@RunWith(RobolectricTestRunner::class)
class PushTokenTest {
    private val user = FirebaseFirestore.getInstance().collection("Inbox").document("NotificationsBox")
        .collection("UserNotifications").document("ana@correo|mx")

    @After
    fun tearDown() {
        user.collection("Tokens").document("fcm-nuevo").delete()
        user.delete()
        AppContext.getInstance().setLoggedIn(false)
        AppContext.setFirebaseTokenSaved(null)
        PropertiesManager.getInstance().run { listOf(StoredProperty.UserEmail, StoredProperty.ProfileId).forEach { removeProperty(it) } }
        stopKoin()
    }

    @Test
    fun aNewTokenIsRegisteredForTheSignedInUser() {
        // Ana signs in on the account tab (the secure store keeps her email, her inbox's key).
        TestKeyStore.install()
        signIn(startMain().get(), "p100")

        val service = Robolectric.buildService(FirebaseMessagingServiceManager::class.java).create().get()
        service.onNewToken("fcm-nuevo")

        val token = user.collection("Tokens").document("fcm-nuevo")
        awaitMain { token.get().result.exists() }
        assertEquals(mapOf("status" to "1", "platform" to "android"), token.get().result.data!!.mapValues { it.value.toString() })
        assertEquals("p100", user.get().result.data!!["profileId"])
        assertEquals("fcm-nuevo", AppContext.getFirebaseTokenSaved())
    }
}

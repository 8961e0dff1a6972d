package mx.com.zaltavan.shoppingapp.home.personalshopper

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.PicassoProvider
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.TestKeyStore
import mx.com.zaltavan.shoppingapp.browse.signIn
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.home.personalshopper.view.PersonalShopperFragment
import mx.com.zaltavan.shoppingapp.myaccount.awaitMain
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The personal-shopper chat: a message sent shows in the chat list, followed by the assistant's reply. */
@RunWith(RobolectricTestRunner::class)
class PersonalShopperChatTest {

    @After
    fun tearDown() {
        PropertiesManager.getInstance().run { listOf(PropertiesManager.StoredProperty.ProfileId, PropertiesManager.StoredProperty.ConversationalSearchSessionId).forEach { removeProperty(it) } }
        AppContext.getInstance().setLoggedIn(false)
        stopKoin()
    }

    @Test
    fun aMessageSentShowsInTheChat() {
        stubs.backend.LocalBackend.start()
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        TestKeyStore.install()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        signIn(main)

        // The search bar's assistant button and the type-ahead's assistant option open the chat on the current tab.
        ScreenManager.getInstance().showFragmentAnimation(PersonalShopperFragment.newInstance(""), PersonalShopperFragment.TAG)
        // The welcome view lists the service's suggested prompts once the new session's (empty) chat is read.
        awaitMain { main.findViewById<RecyclerView>(R.id.search_options_grid)?.adapter?.itemCount == 2 }
        // Quotes in the message go into the chat request's JSON as text.
        main.findViewById<EditText>(R.id.messageEditText).setText("Busco una camisa \"oxford\"")
        main.findViewById<View>(R.id.sendButton).performClick()

        val list = main.findViewById<RecyclerView>(R.id.messageRecyclerView)
        awaitMain {
            list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
            list.texts().any { it.startsWith("Te recomiendo") }
        }
        val shown = list.texts()
        assertTrue(shown.toString(), "Busco una camisa \"oxford\"" in shown)
        assertTrue(shown.toString(), "Te recomiendo: Camisa Oxford, Camisa de lino." in shown)
    }
}

package mx.com.zaltavan.shoppingapp.creditv2.addCard

import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.browse.tap
import mx.com.zaltavan.shoppingapp.browse.texts
import mx.com.zaltavan.shoppingapp.browse.waitFor
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.creditv2.openCreditTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The credit tab's "add a card": the number's BIN tells the card's product (and so the fields it asks); the card is added
 * with its own data, which goes out encrypted with the remote-config checkout key.
 */
@RunWith(RobolectricTestRunner::class)
class AddCardTest {

    @After
    fun tearDown() {
        AppContext.getInstance().setLoggedIn(false)
        stopKoin()
    }

    @Test
    fun aCardIsAddedWithItsOwnData() {
        val main = openCreditTab()
        main.findViewById<View>(R.id.tv_agregar_tarj_credit_v2).performClick()
        val number = main.waitFor { main.findViewById<EditText>(R.id.edt_add_card_number) }
        val screen = main.window.decorView
        // An unknown BIN is refused, and no CVV is asked.
        number.type("41111111")
        main.waitFor { screen.texts().takeIf { "Ocurrió un problema. Verifica los datos de tu tarjeta y vuelve a intentarlo." in it } }
        assertFalse(main.findViewById<View>(R.id.til_card_cvv).isShown)
        number.setText("")
        // Ana's cashback card (L10) asks for its expiry and CVV; a wrong CVV is refused, its own adds the card.
        number.type("5256780000005678")
        main.waitFor { main.findViewById<View?>(R.id.til_card_expire_date)?.takeIf { it.isShown } }
        assertEquals("5256 7800 0000 5678", number.text.toString())
        main.findViewById<EditText>(R.id.edt_add_card_expire_date).type("0931")
        val cvv = main.findViewById<EditText>(R.id.edt_add_card_cvv)
        cvv.type("999")
        screen.tap(main.getString(R.string.label_btn_add_card_credit2))
        main.waitFor { screen.texts().takeIf { "Los datos de la tarjeta no coinciden" in it } }
        cvv.setText("")
        cvv.type("456")
        main.waitFor { main.findViewById<View?>(R.id.btn_add_card_credit2)?.takeIf { it.isEnabled } }
        screen.tap(main.getString(R.string.label_btn_add_card_credit2))
        main.waitFor { screen.texts().takeIf { main.getString(R.string.success_add_card_alert) in it } }
    }

    @Test
    fun anExpiredCardIsNotSent() {
        val main = openCreditTab()
        main.findViewById<View>(R.id.tv_agregar_tarj_credit_v2).performClick()
        val number = main.waitFor { main.findViewById<EditText>(R.id.edt_add_card_number) }
        val screen = main.window.decorView
        // Ana's cashback card with a well-formed expiry that has already passed: the add button stays on, and its tap
        // keeps the date's error instead of sending the card.
        number.type("5256780000005678")
        main.waitFor { main.findViewById<View?>(R.id.til_card_expire_date)?.takeIf { it.isShown } }
        main.findViewById<EditText>(R.id.edt_add_card_expire_date).type("0120")
        main.findViewById<EditText>(R.id.edt_add_card_cvv).type("456")
        main.waitFor { main.findViewById<View?>(R.id.btn_add_card_credit2)?.takeIf { it.isEnabled } }
        screen.tap(main.getString(R.string.label_btn_add_card_credit2))
        assertEquals(main.getString(R.string.ingresa_fecha_valida),
            main.findViewById<TextInputLayout>(R.id.til_card_expire_date).error?.toString())
    }

    private fun EditText.type(text: String) = text.forEach { append(it.toString()) }
}

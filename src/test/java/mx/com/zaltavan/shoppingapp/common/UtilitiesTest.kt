package mx.com.zaltavan.shoppingapp.common

import android.app.Application
import java.util.Calendar
import java.util.Date
import mx.com.zaltavan.atgadapterclient.dto.browse.search.PlpRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The price and date formats and the validations that screens rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UtilitiesTest {

    @Test
    fun pricesFormatAsMexicanPesos() {
        assertEquals("$1,234.50", Toolbox.formatToCurrency(1234.5))
        assertEquals("$1,234.50", Utilities.beautifyPrice("1234.5"))
        assertEquals(1234.5, Utilities.priceStringToDouble("$1,234.50"), 0.0)
        assertEquals(0.0, Utilities.priceStringToDouble("gratis"), 0.0)
        // Numbers and price texts mix; zero and absent prices are skipped.
        assertEquals(99.0, Utilities.getLowestPrice(null, 0.0, "$150.00", 99.0), 0.0)
        assertEquals(150.0, Utilities.getHighestPrice(null, 0.0, "$150.00", 99.0), 0.0)
        assertTrue(Toolbox.isPriceValid(0.01))
        assertFalse(Toolbox.isPriceValid(0.0))
        assertEquals("XXXX XXXX XXXX 4321", Toolbox.maskCardNumber("1234567887654321", "XXXX XXXX XXXX ####"))
    }

    @Test
    fun datesKeepTheirFormats() {
        val date = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5, 14, 30, 0) }.time
        assertEquals("2024-03-05 14:30:00", Utilities.convertDateToString(date))
        assertEquals("2024-03-05 14:30:00", Utilities.convertLongToTime(date.time))
        assertEquals(2, Utilities.daysBetweenDates(date, Date(date.time + 2 * 86_400_000L + 1000)))
        assertEquals("5 de marzo de 2024", Utilities.getDateWithMexicanFormat("2024-03-05"))
        assertEquals("05/03/2024 a las 14:30", Utilities.getDateWithMexicanFormat2("2024-03-05T14:30:00"))
        assertEquals("08/27", Utilities.composeDate("8", "2027"))
        val nextYear = (Calendar.getInstance().get(Calendar.YEAR) + 1) % 100
        assertTrue(Utilities.isAfterCurrentDate("12/%02d".format(nextYear)))
        assertFalse(Utilities.isAfterCurrentDate("01/20"))
        assertFalse(Utilities.isAfterCurrentDate("13/99"))
    }

    @Test
    fun listsShowThePromoPriceElseTheListPrice() {
        val record = PlpRecord()
        record.setListPrice(599.0)
        record.setPromoPrice(499.0)
        assertEquals(499.0, Utilities.priceValidated(record), 0.0)
        assertEquals(599.0, Utilities.originalPriceValidated(record), 0.0)
        record.setPromoPrice(0.0)
        assertEquals(599.0, Utilities.priceValidated(record), 0.0)
    }

    @Test
    fun validationsAcceptOnlyWellFormedValues() {
        assertTrue(Utilities.isValidPostalCode("06600"))
        assertFalse(Utilities.isValidPostalCode("6600"))
        assertTrue(Utilities.isValidEmail("cliente@example.com"))
        assertFalse(Utilities.isValidEmail("cliente@"))
        assertTrue(Toolbox.validateEmailFormat("cliente@example.com"))
        assertTrue(Utilities.isNumeric("0123"))
        assertFalse(Utilities.isNumeric("12a"))
        assertTrue(Utilities.isNullOrBlank("  "))
        assertEquals(7, Utilities.convertToInt(" 7 ", 1))
        assertEquals(1, Utilities.convertToInt("siete", 1))
        assertEquals("Ciudad De Mexico", Utilities.capitalizePhrase("CIUDAD de mexico"))
        assertEquals("09", String.format("%02d", Utilities.STATES_MEXICO.indexOf("Ciudad de México") + 1))
    }
}

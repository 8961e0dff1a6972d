package mx.com.zaltavan.shoppingapp

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The R classes that aapt makes hold every id that the first commit's R$*.java pieces wrote down. */
class ResourceIdsTest {
    @Test
    fun generatedRKeepsTheIdsOfTheRPieces() {
        val pieces = File("../src/main/java").walk().filter { it.name.startsWith("R$") && it.name.endsWith(".java") }.toList()
        assertTrue(pieces.isNotEmpty())
        val field = Regex("""public static final int (\w+) = (-?\d+);""")
        var checked = 0
        for (piece in pieces) {
            val text = piece.readText()
            val pkg = Regex("""package ([\w.]+);""").find(text)!!.groupValues[1]
            val cls = Class.forName("$pkg.R$" + piece.name.removePrefix("R$").removeSuffix(".java"))
            for (m in field.findAll(text)) {
                assertEquals("$pkg.R.${cls.simpleName}.${m.groupValues[1]}", m.groupValues[2].toInt(), cls.getField(m.groupValues[1]).getInt(null))
                checked++
            }
        }
        assertTrue(checked > 100)
    }
}

package mx.com.zaltavan.shoppingapp.checkoutonepage.minipayments

/**
 * Five values kept together, like Pair and Triple.
 */
data class Quintuple<out A, out B, out C, out D, out E>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D,
    val fifth: E
)

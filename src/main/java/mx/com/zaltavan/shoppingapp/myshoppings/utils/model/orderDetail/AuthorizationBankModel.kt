/*
 * Holds a title and number pair with equality written out by hand, so two instances with the same
 * fields compare and hash alike.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.utils.model.orderDetail

class AuthorizationBankModel(
    val title: String = "",
    val number: String = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthorizationBankModel) return false

        if (title != other.title) return false
        if (number != other.number) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // Uses the usual multiply-by-31 mix; if a field is added to equals, it must be added here
        // too.
        result = 31 * result + number.hashCode()
        return result
    }

    override fun toString(): String  = "AuthorizationBankModel(title=$title, number=$number)"
}

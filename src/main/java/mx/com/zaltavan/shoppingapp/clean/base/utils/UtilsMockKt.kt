@file:JvmName("UtilsMockKt")

package mx.com.zaltavan.shoppingapp.clean.base.utils

/**
 * Ayuda a hacer el email ilegible para el cliente
 *
 * @return email mofificado
 */
fun String.maskEmail(): String {
    if (this.isNotEmpty()) {
        val splits = this.split("@")
        if (splits.isNotEmpty()) {
            // Empty input or a local part of three characters or fewer returns "".
            if (splits.isNotEmpty() && splits[0].isNotEmpty() && splits[0].length > 3) {
                val stringBuilder = StringBuilder(this)
                var aux = 3

                while (aux < stringBuilder.length && stringBuilder[aux] != '@') {
                    stringBuilder.setCharAt(aux, '*')
                    aux++
                }

                return stringBuilder.toString()
            }
        }
    }

    return ""
}

/**
 * Ayuda a hacer un numero telefonico ilegible
 *
 * @return cadena con los caracteres ofuscados
 */
fun String.maskPhone(): String {
    // Always prints the same prefix, then only the last four characters. For example, "5512345678"
    // gives "** **** 5678" and "12" gives "** **** 12".
    if (this.isEmpty()) {
        return ""
    }

    val sb = StringBuilder()

    sb.append("** **** ")
    for (i in 0 until this.length) {
        val currentChar = this[i]
        sb.append(if (i < this.length - 4) "" else currentChar)
    }

    return sb.toString()
}

/**
 * Obtiene un tag de máximo 23 caracteres a partir del nombre de la clase
 *
 * @return cadena con el tag correcto
 */
fun Any.getTAG(): String {

    // Android log tags are limited to 23 characters.
    if (!this::class.java.isAnonymousClass) {
        val tag = this::class.java.simpleName
        val max = 23

        return if (tag.length <= max) tag else tag.substring(0, max)
    }

    // Anonymous classes have an empty simpleName, so the tail of the full name is kept, including
    // its "$1" suffix.
    val tag = this::class.java.name
    val max = 23

    return if (tag.length <= max) tag else tag.substring(tag.length - max, tag.length)
}

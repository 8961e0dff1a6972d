package mx.com.zaltavan.shoppingapp.clean.base.rules

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Representa Reglas de naegocios
 *
 * @param A input settings da eval()
 * @param B outuput seting da eval
 * @property name
 * @property description
 * @property assertion lo que se espera que sea
 * @property condition lo que tiene que ser
 *
 */
@StabilityInferred(parameters = 3)
class RuleDef<A,B>(
    private val name: String,
    private val description: String,
    private val assertion: B,
    private val condition: A)
{

    init {
        assertion.toString()
        condition.toString()
    }

    /**
     * Evaluación de la Regla
     *
     * @return booleano con el estatus de Regla
     */
    fun eval(): Boolean {
        // Compares with equals, so value types match by content; two nulls evaluate true.
        return assertion == condition
    }
}

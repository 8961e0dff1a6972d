/*
 * A yes/no flag where No is declared first, so No has ordinal 0.
 */
package mx.com.zaltavan.shoppingapp.clean.base.models

enum class ZeroFriction { No, Yes }

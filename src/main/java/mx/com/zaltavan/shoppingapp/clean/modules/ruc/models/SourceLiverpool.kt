/*
 * Pairs each enum value with the string code sent as a request's source field.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.ruc.models

enum class SourceLiverpool(val source: String) {
    Shapp("ECS"),
    Credit("MCS")
}

/*
 * Names four stages, each with a string key, and turns a key back into its stage.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.utils.model

enum class Stage(val value: String) {
    STAGE_1("stage1"),
    STAGE_2("stage2"),
    STAGE_3("stage3"),
    STAGE_4("stage4");

    companion object {
        fun valueOfKey(value: String): Stage {
            values().forEach {
                if (it.value == value) {
                    return it
                }
            }

            // Any key that matches no stage gives STAGE_1, so callers never get null.
            return STAGE_1
        }
    }
}

/*
 * Holds the fields of a click tracking event. The nested Builder writes the values it is given
 * onto a single instance, and build hands back that same instance.
 */
package mx.com.zaltavan.shoppingapp.common.taggingDto

class ClickEventDto {
    var phase: String? = null
    var selection: String? = null
    /**
     * Its setter is private and no Builder method sets it, so it stays null unless code in this
     * class assigns it.
     */
    var itemVariant: String? = null
        private set
    /**
     * Declared val with a null initializer, so it is always null.
     */
    val action: String? = null
    var subPhase: String? = null
    var category: String? = null
    var sku: String? = null
    var skuEspecifico: String? = null

    class Builder {
        private val clickEventDto: ClickEventDto = ClickEventDto()

        fun setPhase(phase: String): Builder {
            clickEventDto.phase = phase
            return this
        }

        fun setSelection(selection: String): Builder {
            clickEventDto.selection = selection
            return this
        }

        fun setSubPhase(subPhase: String): Builder {
            clickEventDto.subPhase = subPhase
            return this
        }

        fun setCategory(category: String): Builder {
            clickEventDto.category = category
            return this
        }

        fun setSku(sku: String): Builder {
            clickEventDto.sku = sku
            return this
        }

        fun setSkuEspecifico(skuEspecifico: String): Builder {
            clickEventDto.skuEspecifico = skuEspecifico
            return this
        }

        /**
         * Returns the builder's own instance rather than a copy, so any setter called after build
         * still changes the returned DTO.
         */
        fun build(): ClickEventDto = clickEventDto
    }
}

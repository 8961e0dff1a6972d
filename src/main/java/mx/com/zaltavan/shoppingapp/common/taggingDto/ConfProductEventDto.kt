/*
 * Carries the data of a product configuration tracking event. Plain fields are set through the
 * nested Builder. The five confAttribute slots can only be written inside the class, and
 * mapAttributes fills them from an ordered map of attribute names to values. In that map, the
 * color and size keys are swapped for labels from string resources. The Builder mutates one
 * instance, and build returns it.
 */
package mx.com.zaltavan.shoppingapp.common.taggingDto

import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.Utilities

class ConfProductEventDto {
    var phase: String? = null
    var phaseDetail: String? = null
    var confAttribute1: String? = null
        /**
         * Private setters limit writes of all five slots to mapAttributes.
         */
        private set
    var confAttribute2: String? = null
        private set
    var confAttribute3: String? = null
        private set
    var confAttribute4: String? = null
        private set
    var confAttribute5: String? = null
        private set
    var subPhase: String? = null
    var itemId: String? = null
    var itemVariant: String? = null


    /**
     * Stores the first five attributes, in order, as "label: value" in confAttribute1..5.
     */
    fun mapAttributes(
        attributes: LinkedHashMap<String, String>
    ) {

        // One-based position of the current entry, which picks the slot it is written to.
        var count = 0

        for ((key, value) in attributes) {
            var attValue = key

            // Keys other than color and size are used verbatim as the label.
            attValue = when (key) {
                "color" -> Utilities.getString(R.string.title_config_attri_color)
                "size" -> Utilities.getString(R.string.title_config_attri_size)
                else -> attValue
            }

            // For {"color" to "Rojo", "size" to "M"}, slot 1 gets "<color label>: Rojo" and slot 2
            // gets "<size label>: M". Entries after the fifth are ignored. Slots not reached keep
            // any earlier value, so a second call with a shorter map leaves the old ones in place.
            count++

            when (count) {
                1 -> confAttribute1 = "$attValue: $value"
                2 -> confAttribute2 = "$attValue: $value"
                3 -> confAttribute3 = "$attValue: $value"
                4 -> confAttribute4 = "$attValue: $value"
                5 -> confAttribute5 = "$attValue: $value"
            }

        }
    }

    class Builder {
        private val confProductEventDto: ConfProductEventDto = ConfProductEventDto()

        fun phase(phase: String): Builder {
            confProductEventDto.phase = phase
            return this
        }

        fun phaseDetail(phaseDetail: String): Builder {
            confProductEventDto.phaseDetail = phaseDetail
            return this
        }

        fun subPhase(subPhase: String): Builder {
            confProductEventDto.subPhase = subPhase
            return this
        }

        fun itemId(itemId: String): Builder {
            confProductEventDto.itemId = itemId
            return this
        }

        fun itemVariant(itemVariant: String): Builder {
            confProductEventDto.itemVariant = itemVariant
            return this
        }

        fun confAttributes(
            attributes: LinkedHashMap<String, String>
        ): Builder {
            // Iteration follows the LinkedHashMap's insertion order, which fixes which attribute
            // lands in which slot.
            confProductEventDto.mapAttributes(attributes)
            return this
        }

        fun build(): ConfProductEventDto = confProductEventDto
    }
}

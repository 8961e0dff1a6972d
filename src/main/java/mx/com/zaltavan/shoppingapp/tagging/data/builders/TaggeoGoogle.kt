/*
 * Publishes the named event and the collected params through TrackingManager's singleton, inside
 * the base build wrapper.
 */
package mx.com.zaltavan.shoppingapp.tagging.data.builders

import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager

class TaggeoGoogle(val event: String) : TaggeoBuilder() {

    fun build() {
        super.build {
            TrackingManager.getInstance().execute(event, params)
        }
    }
}

/*
 * Publishes the named event with the collected params and a Context through LiverpoolAnalytics,
 * inside the base build wrapper.
 */
package mx.com.zaltavan.shoppingapp.tagging.data.builders

import android.content.Context
import com.talmetec.liverpoolanalytics.LiverpoolAnalytics

class TaggeoLiverpool(val event: String, private val context: Context) : TaggeoBuilder() {

    fun build() {
        super.build {
            LiverpoolAnalytics.publish(event, params, context)
        }
    }
}

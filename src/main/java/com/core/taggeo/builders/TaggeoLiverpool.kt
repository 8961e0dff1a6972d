/*
 * Sends the collected parameters through LiverpoolAnalytics.publish under the given event name.
 */
package com.core.taggeo.builders

import android.content.Context
import com.talmetec.liverpoolanalytics.LiverpoolAnalytics

class TaggeoLiverpool constructor(val event: String, private val context: Context) :
    TaggeoBuilder() {

    fun build() = super.build {
        LiverpoolAnalytics.publish(event, params, context)
    }
}

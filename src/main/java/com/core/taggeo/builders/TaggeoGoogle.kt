/*
 * Sends the collected parameters as a Firebase Analytics event with the given name.
 */
package com.core.taggeo.builders

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

class TaggeoGoogle constructor(val event: String, private val context: Context) :
    TaggeoBuilder() {

    fun build() = super.build {
        FirebaseAnalytics.getInstance(context).logEvent(event, params)
    }
}

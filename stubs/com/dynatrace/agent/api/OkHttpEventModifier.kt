// Stand-in for the Dynatrace agent's OkHttpEventModifier interface (not served).
package com.dynatrace.agent.api

import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

interface OkHttpEventModifier {
    fun modifyEvent(request: Request, response: Response): JSONObject?

    fun modifyEvent(request: Request, exception: Throwable): JSONObject?
}

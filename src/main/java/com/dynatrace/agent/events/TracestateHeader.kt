/*
 * Builds a tracestate header value from context stored in this singleton. setTracestateContext
 * must first be called with non-empty values; until then calculateTracestateHeader logs and
 * returns null. The new entry is put before any incoming tracestate, and the joined string is
 * trimmed to 512 characters.
 */
package com.dynatrace.agent.events

import com.dynatrace.android.agent.util.Utility

object TracestateHeader {

    private var tracestateKeyPrefix: String = ""
    private var instanceId: String = ""
    private var userSessionId: String = ""
    private var applicationId: String = ""

    fun setTracestateContext(
        tracestateKeyPrefix: String,
        instanceId: String,
        userSessionId: String,
        applicationId: String
    ) {
        this.tracestateKeyPrefix = tracestateKeyPrefix
        this.instanceId = instanceId
        this.userSessionId = userSessionId
        this.applicationId = applicationId
    }

    fun calculateTracestateHeader(originTracestate: String?, parentId: String): String? {
        // If any context value is empty, including parentId, a field of the entry would be blank,
        // so no header is produced.
        if (tracestateKeyPrefix.isEmpty() || instanceId.isEmpty() || userSessionId.isEmpty() || applicationId.isEmpty() || parentId.isEmpty()) {
            Utility.devLog(
                "dtxWebRequestHeader",
                "Tracestate header cannot be generated, not enough context is set"
            )
            return null
        }

        // formatUuid keeps only the first three dash-separated segments, so an id like aa-bb-cc-dd
        // becomes aabbcc.
        val dtTracestate =
            "$tracestateKeyPrefix@dtr=1;$parentId;0;${formatUuid(applicationId)};$instanceId;$userSessionId"

        // This entry goes first, so the removal loop at the end drops incoming entries before it.
        return truncateFinalTracestate(
            if (originTracestate != null) {
                "$dtTracestate,$originTracestate"
            } else {
                dtTracestate
            }
        ).also {
            Utility.devLog("dtxWebRequestHeader", "Tracestate header is generated $it")
        }
    }

    private fun truncateFinalTracestate(
        originTracestate: String,
        maxTracestateLength: Int = 512,
        maxEntryKeyLength: Int = 128
    ): String {
        if (originTracestate.count() <= maxTracestateLength) return originTracestate

        val tracestateValues = originTracestate.split(",").toMutableList()
        // Entries are removed from a copy so the original list can be iterated safely
        val resultValues = tracestateValues.toMutableList()
        var resultTracestate = resultValues.joinToString(separator = ",")

        // The first pass removes entries longer than 128 characters, in order, until the total
        // fits. remove drops only the first equal element, so duplicates go one at a time.
        for (key in tracestateValues) {
            if (resultTracestate.count() <= maxTracestateLength)
                break
            if (key.count() > maxEntryKeyLength) {
                resultValues.remove(key)
                resultTracestate = resultValues.joinToString(separator = ",")
            }
        }

        // Next, entries are cut from the end. If none fit, an empty string is returned.
        while (resultTracestate.count() > maxTracestateLength && resultValues.isNotEmpty()) {
            resultValues.removeAt(resultValues.size - 1)
            resultTracestate = resultValues.joinToString(separator = ",")
        }

        return resultTracestate
    }

    private fun formatUuid(uuid: String, segments: Int = 3): String {
        val parts = uuid.split("-")
        return parts.take(segments).joinToString(separator = "")
    }
}

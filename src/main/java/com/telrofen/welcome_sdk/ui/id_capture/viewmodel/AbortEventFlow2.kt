/*
 * Collecting this flow collects the source and hands each event, cast to an abort event by
 * AbortEventCollector, to the given collector.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that passes the source's events on as abort events
 */
class AbortEventFlow2(
    private val source: Flow<DocumentAnalysisEvent>
) : Flow<DocumentAnalysisEvent.AnalysisAbortEvent> {
    override suspend fun collect(collector: FlowCollector<DocumentAnalysisEvent.AnalysisAbortEvent>) {
        // Each call starts a fresh collection of the source, so a cold source reruns per
        // collector.
        source.collect(AbortEventCollector(collector))
    }
}

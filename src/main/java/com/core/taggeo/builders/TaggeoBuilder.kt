/*
 * Collects analytics parameters in a Bundle through chainable setters that each return the
 * builder. A subclass passes its send action to build.
 */
package com.core.taggeo.builders

import android.os.Bundle
import android.os.Parcelable

abstract class TaggeoBuilder constructor(protected val params: Bundle = Bundle()) {

    /**
     * Runs the send action and catches any Exception, so a failed send never reaches the caller.
     */
    fun build(taggear: () -> Unit) {
        try {
            taggear()
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * A null argument adds nothing, so the key is left out instead of being stored as null.
     */
    open fun phase(phase: String?) = apply { phase?.let { putParam("phase", it) } }
    open fun seccion(seccion: String?) = apply { seccion?.let { putParam("seccion", it) } }
    open fun phaseDetail(phaseDetail: String?) = apply { phaseDetail?.let { putParam("phase_detail", it) } }

    open fun currency(currency: String?) = apply { currency?.let { putParam("currency", it) } }
    open fun totalQuantity(totalQuantity: String?) = apply { totalQuantity?.let { putParam("total_quantity", it) } }
    /**
     * Always stored, since a Double cannot be null.
     */
    open fun value(value: Double) = apply { putParam("value", value) }

    open fun items(items: Array<Parcelable>) = apply { putParam("items", items) }

    private fun putParam(key: String, value: String) = params.putString(key, value)
    private fun putParam(key: String, value: Double) = params.putDouble(key, value)
    private fun putParam(key: String, value: Array<Parcelable>) = params.putParcelableArray(key, value)
}

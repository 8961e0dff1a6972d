/*
 * Collects analytics parameters as string entries in a Bundle and runs a publishing action
 * supplied by the caller. Subclasses call the chainable setters, each of which skips null values,
 * then pass a lambda to build. build wraps that lambda in a Completable, runs it through
 * RxUtils.sync and discards any Exception.
 */
package mx.com.zaltavan.shoppingapp.tagging.data.builders

import android.os.Bundle
import io.reactivex.Completable
import mx.com.zaltavan.shoppingapp.utils.RxUtils

/**
 * params defaults to a fresh Bundle for each instance, so every builder starts empty; subclasses
 * read it inside their publishing lambda.
 */
abstract class TaggeoBuilder(protected val params: Bundle = Bundle()) {

    /**
     * Any Exception that escapes RxUtils.sync is caught and dropped, so tagging failures do not
     * reach the caller.
     */
    fun build(taggear: () -> Unit) {
        try {
            RxUtils.sync(
                Completable.create {
                    taggear.invoke()
                    it.onComplete()
                }
            )
        } catch (e: Exception) { }
    }

    /**
     * Like every setter here, this returns the same builder for chaining and writes nothing when
     * value is null, so an earlier value for the key stays.
     */
    open fun reference(value: String?): TaggeoBuilder = apply {
        value?.let {
            putParam("reference", it)
        }
    }

    open fun phase(value: String?): TaggeoBuilder = apply {
        value?.let {
            putParam("phase", it)
        }
    }

    open fun order(value: String?): TaggeoBuilder = apply {
        value?.let {
            putParam("order", it)
        }
    }

    open fun boleta(value: String?): TaggeoBuilder = apply {
        value?.let {
            putParam("boleta", it)
        }
    }

    open fun status(value: String?): TaggeoBuilder = apply {
        value?.let {
            putParam("status", it)
        }
    }

    /**
     * The parameter key is delivery_estimation, not date.
     */
    open fun date(value: String?): TaggeoBuilder = apply {
        value?.let {
            putParam("delivery_estimation", it)
        }
    }
    open fun sub_phase(value: String?): TaggeoBuilder = apply {
        value?.let {
            putParam("sub_phase", it)
        }
    }
    open fun revenue(value: String?): TaggeoBuilder = apply {
        value?.let {
            putParam("revenue", it)
        }
    }
    /**
     * Stored under the key event_mr.
     */
    open fun eventGiftTable(value:String?):TaggeoBuilder = apply {
        value?.let {
            putParam("event_mr",it)
        }
    }

    open fun tienda(value: String?): TaggeoBuilder = apply {
        value?.let {
            putParam("tienda", it)
        }
    }

    open fun seccion(value: String?): TaggeoBuilder = apply {
        value?.let {
            putParam("seccion", it)
        }
    }

    open fun formaPago(value: String?): TaggeoBuilder = apply {
        value?.let {
            putParam("forma_de_pago", it)
        }
    }

    open fun alerta(value: String?): TaggeoBuilder = apply {
        value?.let {
            putParam("alerta", it)
        }
    }
    open fun selection(value:String?): TaggeoBuilder = apply {
        value?.let {
            putParam("selection", it)
        }
    }
    /**
     * putString replaces any existing value under the same key, so calling a setter twice keeps
     * the last non-null value.
     */
    private fun putParam(key: String, value: String) {
        params.putString(key, value)
    }

    open fun source(value: String?): TaggeoBuilder = apply {
        value?.let {
            putParam("source", it)
        }
    }

    open fun medium(value: String?): TaggeoBuilder = apply {
        value?.let {
            putParam("medium", it)
        }
    }

    open fun campaign(value: String?): TaggeoBuilder = apply {
        value?.let {
            putParam("campaign", it)
        }
    }
    /**
     * The error setters use snake_case keys: error_phase, error_message and error_detail.
     */
    open fun errorPhase(value: String?): TaggeoBuilder = apply {
        value?.let {
            putParam("error_phase", it)
        }
    }
    open fun errorMessage(value: String?): TaggeoBuilder = apply {
        value?.let {
            putParam("error_message", it)
        }
    }
    open fun errorDetail(value: String?): TaggeoBuilder = apply {
        value?.let {
            putParam("error_detail", it)
        }
    }
    open fun origin(value: String?): TaggeoBuilder = apply {
        value?.let {
            putParam("origin", it)
        }
    }
    open fun specificGenerator(value: String?): TaggeoBuilder = apply {
        value?.let {
            putParam("specific_generator", it)
        }
    }
    open fun phaseDetail(value: String?): TaggeoBuilder = apply {
        value?.let {
            putParam("phase_detail", it)
        }
    }


}

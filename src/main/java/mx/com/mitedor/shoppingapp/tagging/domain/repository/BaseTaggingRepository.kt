/*
 * Holds lambdas that create a tagging builder for an event name, apply a caller's configuration
 * block to it, then call build.
 */
package mx.com.mitedor.shoppingapp.tagging.domain.repository

import android.content.Context
import mx.com.zaltavan.shoppingapp.tagging.data.builders.TaggeoGoogle
import mx.com.zaltavan.shoppingapp.tagging.data.builders.TaggeoLiverpool

abstract class BaseTaggingRepository {

    private val googleBuilder: (String, TaggeoGoogle.() -> Unit) -> Unit = { eventName, block ->
        TaggeoGoogle(eventName).apply(block).build()
    }

    /**
     * Protected, so subclasses pass the event name, a Context for the builder and the block that
     * configures it.
     */
    protected val liverpoolBuilder: (String, Context, TaggeoLiverpool.() -> Unit) -> Unit = { eventName, context, block ->
        TaggeoLiverpool(eventName, context).apply(block).build()
    }
}

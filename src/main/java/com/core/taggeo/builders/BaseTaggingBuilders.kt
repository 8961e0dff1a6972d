/*
 * Gives subclasses a lambda that creates a TaggeoGoogle for an event and context, applies the
 * caller's setup block to it, then sends it.
 */
package com.core.taggeo.builders

import android.content.Context

abstract class BaseTaggingBuilders {

    protected val googleBuilder: (event: String, ctx: Context, block: TaggeoGoogle.() -> Unit) -> Unit =
        { event, ctx, block -> TaggeoGoogle(event, ctx).apply(block).build() }

    /**
     * Same pattern for TaggeoLiverpool, but private.
     */
    private val liverpoolBuilder: (event: String, ctx: Context, block: TaggeoLiverpool.() -> Unit) -> Unit =
        { event, ctx, block -> TaggeoLiverpool(event, ctx).apply(block).build() }

}

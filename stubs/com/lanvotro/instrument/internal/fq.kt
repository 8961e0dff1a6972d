// Stand-ins for the LanvoTro SDK's obfuscated internal types (not served) that aa.kt uses.
package com.lanvotro.instrument.internal

import java.lang.reflect.Field

internal class j

internal class dg(private val target: Any? = null) {
    fun f(): Any? = target
}

internal abstract class fq(val config: j, val host: dg) {
    abstract fun a(objValue: Any?): Int

    abstract fun a()

    abstract fun b(): Boolean

    abstract fun c(): Boolean

    fun d(): dg = host
}

internal object ah {
    fun a(target: Any, methodName: String): Any? = target.javaClass.getMethod(methodName).invoke(target)
}

internal object ae {
    fun a(target: Any, field: Field, listener: fq) {}
}

package mx.com.zaltavan.shoppingapp.creditv2

import android.os.Looper
import mx.com.zaltavan.atgadapterclient.util.FirebaseManager
import mx.com.zaltavan.core.utils.AppUtils
import mx.com.zaltavan.credit.di.domainDataModule
import mx.com.zaltavan.credit.di.networkDataSourceModule
import mx.com.zaltavan.data.common.di.commonModule
import mx.com.zaltavan.sel.di.selCommonDataSourceModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts Koin with the credit network and data modules, what the shell's appModule provides to them, and [extra]. */
fun startCreditKoin(vararg extra: Module) {
    startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(listOf(networkDataSourceModule, domainDataModule, commonModule, selCommonDataSourceModule) + extra +
            module { single { AppUtils(androidContext()) }; single(named("firebase.util")) { FirebaseManager() } })
    }
}

/** Runs the main looper until [done] holds, for at most 10 s. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Waits until [states] holds a [type] state, returns the last one and clears [states]. */
fun <S, T : S> awaitState(states: MutableList<S>, type: Class<T>): T {
    idleUntil { states.any { type.isInstance(it) } }
    return type.cast(states.lastOrNull { type.isInstance(it) } ?: throw AssertionError(states.toString()))!!.also { states.clear() }
}

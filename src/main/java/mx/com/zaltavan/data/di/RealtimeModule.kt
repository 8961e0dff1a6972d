/*
 * Registers Koin singletons for the Firebase Realtime Database and a repository built on it.
 */
package mx.com.zaltavan.data.di

import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import mx.com.zaltavan.data.credit.common.RealtimeDatabaseRepository
import mx.com.zaltavan.data.credit.common.RealtimeDatabaseRepositoryImpl
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import org.koin.core.module.Module
import org.koin.dsl.module

val realdatabaseModule: Module = module {
    // Firebase.database is the default Firebase app's instance.
    single<FirebaseDatabase> {
        Firebase.database
    }
    // AppDataUtils must come from another loaded Koin module, or resolution fails on first
    // request.
    single<RealtimeDatabaseRepository> {
        RealtimeDatabaseRepositoryImpl(
            get<FirebaseDatabase>(),
            get<AppDataUtils>()
        )
    }

}

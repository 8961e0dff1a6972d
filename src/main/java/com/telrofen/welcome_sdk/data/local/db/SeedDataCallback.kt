/*
 * Seeds the module_types table with six module types, one per onboarding module, when the Room
 * database is first created. Each row is built from its module's table name and inserted through
 * the SDK-wide repository on a background thread.
 */
package com.telrofen.welcome_sdk.data.local.db

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleType
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.OnboardingConstants
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SeedDataCallback : RoomDatabase.Callback() {
    /**
     * Room calls this once, after the schema is first created, and not on later opens. A database
     * created at an older version and then migrated is never seeded again.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {
        super.onCreate(db)
        seedDefaults()
    }

    // Inserts the known module types on the io scheduler once the database is first created.
    private fun seedDefaults() {
        val modules = arrayOf(
            ModuleType(OnboardingConstants.PROCESS_ID.getTableName()),
            ModuleType(OnboardingConstants.DOCUMENT_SCAN.getTableName()),
            ModuleType(OnboardingConstants.ID_SCAN.getTableName()),
            ModuleType(OnboardingConstants.FACE_MATCH.getTableName()),
            ModuleType(OnboardingConstants.SELFIE_SCAN.getTableName()),
            ModuleType(OnboardingConstants.COMBINED_CONSENT.getTableName())
        )
        // fromAction defers the insert until subscribe, and subscribeOn moves it to the io
        // scheduler, so onCreate returns without waiting for the rows. The returned disposable is
        // discarded.
        Completable.fromAction { insertDefaults(modules) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    /**
     * The repository is reached through the IncodeWelcome singleton, so that instance and its
     * repository component must exist by the time the database is created.
     */
    private fun insertDefaults(modules: Array<ModuleType>) {
        IncodeWelcome.getInstance()
            .getDelayedOnboardingRepositoryComponent()
            .getDelayedOnboardingRepository()
            .insertModuleTypes(*modules)
    }
}

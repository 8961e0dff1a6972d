/*
 * Declares the Room database that holds delayed onboarding data: session and flow configs, the
 * module types and the flow modules that tie a config to per-module rows, and the scan, match,
 * consent and result rows for each module. Room generates the implementation, and callers reach
 * each table through the DAO returned by the matching abstract getter. Values of non-primitive
 * column types pass through the listed converters on every read and write. The schema is at
 * version 3 and is upgraded by automatic migrations.
 */
package com.telrofen.welcome_sdk.data.local.db

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.telrofen.welcome_sdk.data.local.db.onboarding.DocumentScanDao
import com.telrofen.welcome_sdk.data.local.db.onboarding.DocumentScanResultDao
import com.telrofen.welcome_sdk.data.local.db.onboarding.FaceMatchDao
import com.telrofen.welcome_sdk.data.local.db.onboarding.FaceMatchResultDao
import com.telrofen.welcome_sdk.data.local.db.onboarding.FlowConfigDao
import com.telrofen.welcome_sdk.data.local.db.onboarding.FlowModulesDao
import com.telrofen.welcome_sdk.data.local.db.onboarding.FormDao
import com.telrofen.welcome_sdk.data.local.db.onboarding.IdScanDao
import com.telrofen.welcome_sdk.data.local.db.onboarding.IdScanResultDao
import com.telrofen.welcome_sdk.data.local.db.onboarding.ModuleTypesDao
import com.telrofen.welcome_sdk.data.local.db.onboarding.ProcessIdResultDao
import com.telrofen.welcome_sdk.data.local.db.onboarding.SelfieScanDao
import com.telrofen.welcome_sdk.data.local.db.onboarding.SelfieScanResultDao
import com.telrofen.welcome_sdk.data.local.db.onboarding.CombinedConsentDao
import com.telrofen.welcome_sdk.data.local.db.onboarding.CombinedConsentResultDao
import com.telrofen.welcome_sdk.data.local.db.onboarding.DelayedOnboardingDao
import com.telrofen.welcome_sdk.data.local.db.onboarding.SessionConfigDao
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.BooleanMapConverter
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.Converters
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.EnumConverters
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.EnumOrdinalConverter
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowConfig2
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModule
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FloatMapConverter
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleType
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.OnboardingEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.consent.CombinedConsent2
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.consent.ConsentStatus
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document.DocumentScan2
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document.DocumentScanResultEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.entity.ProcessIdEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.entity.ProcessIdResultEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.entity2.DelayedOnboarding
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.entity2.DelayedOnboardingRecord
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face.SelfieScan2
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face.SelfieScanResultEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchResultEntity

/**
 * Every class that a DAO here reads or writes must be listed so that Room creates its table.
 * Adding, renaming or changing any entity changes the schema, which needs a higher version and a
 * matching migration. The two auto migrations are chained, so a version 1 database goes through 2
 * and then 3 in order. Each one needs the exported schema for its from and to versions at build
 * time.
 */
@Database(
    entities = [
        DelayedOnboardingEntity::class,
        OnboardingEntity::class,
        FlowConfig2::class,
        ModuleType::class,
        FlowModule::class,
        DelayedOnboardingRecord::class,
        DelayedOnboarding::class,
        ProcessIdEntity::class,
        ProcessIdResultEntity::class,
        DocumentScan2::class,
        DocumentScanResultEntity::class,
        SelfieScan2::class,
        SelfieScanResultEntity::class,
        FaceMatchEntity::class,
        FaceMatchResultEntity::class,
        CombinedConsent2::class,
        ConsentStatus::class
    ],
    version = 3,
    autoMigrations = [
        AutoMigration(from = 1, to = 2),
        AutoMigration(from = 2, to = 3)
    ]
)
/**
 * Converters registered at database level apply to every entity and DAO in this database. Room
 * picks a converter by parameter and return type, so a field whose type none of these handle fails
 * at compile time.
 */
@TypeConverters(FloatMapConverter::class, Converters::class, BooleanMapConverter::class, EnumOrdinalConverter::class, EnumConverters::class)
abstract class DelayedOnboardingDatabase : RoomDatabase() {
    /**
     * Room generates each getter's body, returning a DAO bound to this database instance. The
     * getters hold no state of their own and can be called in any order.
     */
    abstract fun getSessionConfigDao(): SessionConfigDao
    abstract fun getFlowConfigDao(): FlowConfigDao
    abstract fun getModuleTypesDao(): ModuleTypesDao
    abstract fun getFlowModulesDao(): FlowModulesDao
    abstract fun getDelayedOnboardingDao(): DelayedOnboardingDao
    abstract fun getProcessIdResultDao(): ProcessIdResultDao
    abstract fun getDocumentScanDao(): DocumentScanDao
    abstract fun getSelfieLivenessDao(): FormDao
    abstract fun getIdScanDao(): IdScanDao
    abstract fun getIdScanResultDao(): IdScanResultDao
    abstract fun getSelfieScanResultDao(): SelfieScanResultDao
    abstract fun getDocumentScanResultDao(): DocumentScanResultDao
    abstract fun getFaceMatchResultDao(): FaceMatchResultDao
    abstract fun getSelfieScanDao(): SelfieScanDao
    abstract fun getFaceMatchDao(): FaceMatchDao
    abstract fun getCombinedConsentResultDao(): CombinedConsentResultDao
    abstract fun getCombinedConsentDao(): CombinedConsentDao
}

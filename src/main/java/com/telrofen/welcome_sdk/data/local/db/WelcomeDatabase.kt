package com.telrofen.welcome_sdk.data.local.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import com.telrofen.welcome_sdk.data.TemplateModel
import com.telrofen.welcome_sdk.data.local.FaceInfo
import com.telrofen.welcome_sdk.data.local.FaceLoginAttempt
import com.telrofen.welcome_sdk.data.local.FlagEntity
import com.telrofen.welcome_sdk.data.local.db.dao.FaceInfoDao
import com.telrofen.welcome_sdk.data.local.db.dao.FaceLoginAttemptDao
import com.telrofen.welcome_sdk.data.local.db.dao.FeatureConfigDao
import com.telrofen.welcome_sdk.data.local.db.dao.TemplateDao

/**
 * Room schema of the SDK's own store: face templates, face-login attempts and feature flags.
 * A device on version 1 runs 1→2 and then 2→3.
 */
@Database(
    entities = [TemplateModel::class, FaceInfo::class, FaceLoginAttempt::class, FlagEntity::class],
    version = 3
)
abstract class WelcomeDatabase : RoomDatabase() {
    abstract fun templateDao(): TemplateDao
    abstract fun faceInfoDao(): FaceInfoDao
    abstract fun faceLoginAttemptDao(): FaceLoginAttemptDao
    abstract fun flagDao(): FeatureConfigDao

    companion object {
        @JvmField
        val FIRST_MIGRATION: Migration = DatabaseMigration1To2()

        @JvmField
        val SECOND_MIGRATION: Migration = DatabaseMigration2To3()
    }
}

/*
 * Room DAO for session_config rows, stored as OnboardingEntity. It inserts a config for its ID,
 * updates or clears rows, and loads a config with its related rows as a SessionWithConfig.
 */
package com.telrofen.welcome_sdk.data.local.db.onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.OnboardingEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.decode.SessionWithConfig
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
interface SessionConfigDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(config: OnboardingEntity): Single<Long>

    @Query("DELETE FROM session_config")
    fun deleteAll(): Completable

    /**
     * Room runs the parent query and its relation queries in one transaction, so the returned pair
     * is consistent. It completes empty when the ID is absent.
     */
    @Transaction
    @Query("SELECT * FROM session_config WHERE id = :sessionConfigId")
    fun findWithModulesById(sessionConfigId: Long): Maybe<SessionWithConfig>

    /**
     * Matches by primary key. An entity whose ID has no row leaves the table unchanged.
     */
    @Update
    fun update(config: OnboardingEntity): Completable
}

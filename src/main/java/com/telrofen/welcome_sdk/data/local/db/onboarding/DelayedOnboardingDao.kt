/*
 * Room DAO for delayed_onboarding rows, which point to a flow config and carry completion and sync
 * flags used to choose the rows that still need sending.
 */
package com.telrofen.welcome_sdk.data.local.db.onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
interface DelayedOnboardingDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: DelayedOnboardingEntity): Single<Long>

    @Query("DELETE FROM delayed_onboarding")
    fun deleteAll(): Completable

    @Query("SELECT * FROM delayed_onboarding WHERE id = :id")
    fun findById(id: Long): Maybe<DelayedOnboardingEntity>

    /**
     * Unlike findById, this returns a Single, which fails with Room's EmptyResultSetException when
     * no row has the ID.
     */
    @Query("SELECT flow_config_id FROM delayed_onboarding WHERE id = :delayedOnboardingId")
    fun findFlowConfigId(delayedOnboardingId: Long): Single<Long>

    @Update
    fun update(entity: DelayedOnboardingEntity): Completable

    /**
     * Room stores Booleans as 0 or 1, so this returns rows finished on the device but not yet
     * marked as synced. An empty list means nothing is pending.
     */
    @Query("SELECT * FROM delayed_onboarding WHERE is_completed = 1 AND is_synced = 0")
    fun findCompletedUnsynced(): Single<List<DelayedOnboardingEntity>>
}

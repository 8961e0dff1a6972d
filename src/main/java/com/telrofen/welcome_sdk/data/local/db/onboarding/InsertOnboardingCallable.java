/*
 * Runs one entity through the DAO's deletionOrUpdateAdapter inside a transaction, as the Callable
 * behind update's Completable, so the work happens on subscription. It reads the DAO's
 * package-visible database and adapter fields directly, and call delegates to insertInTransaction.
 */
package com.telrofen.welcome_sdk.data.local.db.onboarding;

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.entity.ProcessIdEntity;

import java.util.concurrent.Callable;

@SuppressWarnings("ALL")
class InsertOnboardingCallable implements Callable<Void> {

    /**
     * Counters kept in 0..127 by % 128 over sums of non-negative values.
     */
    private static int stateC;
    private static int stateD = 1;

    /**
     * Captured at construction, so every call writes the same entity through the same DAO.
     */
    private DelayedOnboardingDaoImpl8 dao;
    private ProcessIdEntity entity;

    InsertOnboardingCallable(DelayedOnboardingDaoImpl8 dao, ProcessIdEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Void call() throws Exception {
        stateD = (stateC + 29) % 128;
        Void result = insertInTransaction();

        stateD = (stateC + 73) % 128;
        return result;
    }

    private Void insertInTransaction() throws Exception {
        try {
            int x = stateC + 113;
            stateD = x % 128;
            Throwable failure;
            if (x % 2 == 0) {
                dao.database.beginTransaction();
                try {
                    // handle binds the entity through the adapter's bind and executes its
                    // statement; the returned row count is not used.
                    dao.deletionOrUpdateAdapter.handle(entity);
                    dao.database.setTransactionSuccessful();
                } catch (Throwable thrown) {
                    failure = thrown;
                    dao.database.endTransaction();
                    throw failure;
                }
                dao.database.endTransaction();
                int unused = 91 / 0;
                stateD = (stateC + 15) % 128;
                return null;
            }
            dao.database.beginTransaction();
            try {
                dao.deletionOrUpdateAdapter.handle(entity);
                dao.database.setTransactionSuccessful();
            } catch (Throwable thrown) {
                // The transaction ends without being marked successful, so Room rolls it back
                // before the original throwable is rethrown.
                failure = thrown;
                dao.database.endTransaction();
                throw failure;
            }
            // Reached only after setTransactionSuccessful, so ending here commits the change.
            dao.database.endTransaction();
            stateD = (stateC + 15) % 128;
            return null;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast passes checked exceptions out of call without a throws clause beyond
        // Exception.
        throw (T) thrown;
    }
}

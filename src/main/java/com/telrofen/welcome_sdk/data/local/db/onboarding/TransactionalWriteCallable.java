/*
 * When called, passes one DelayedOnboardingRecord to dao.deleteAdapter's handle inside a database
 * transaction and returns null. Static branch counters, shared by all instances, are stepped
 * modulo 128 around the write.
 */
package com.telrofen.welcome_sdk.data.local.db.onboarding;

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.entity2.DelayedOnboardingRecord;

import java.util.concurrent.Callable;

class TransactionalWriteCallable implements Callable<Void> {

    private static int branchSeed;
    private static int branchState = 1;
    private DelayedOnboardingDaoImpl5 dao;
    private DelayedOnboardingRecord record;

    TransactionalWriteCallable(DelayedOnboardingDaoImpl5 dao, DelayedOnboardingRecord delayedOnboardingRecord) {
        this.dao = dao;
        this.record = delayedOnboardingRecord;
    }

    @Override
    public Void call() throws Exception {
        int i = branchSeed + 99;
        branchState = i % 128;
        if (i % 2 == 0) {
            Void result = writeInTransaction();
            int i3 = 92 / 0;
            return result;
        }
        return writeInTransaction();
    }

    private Void writeInTransaction() throws Exception {
        branchState = (branchSeed + 97) % 128;
        this.dao.database.beginTransaction();
        try {
            this.dao.deleteAdapter.handle(this.record);
            // Reached only if handle returned normally. Otherwise endTransaction in finally rolls
            // the work back, and the exception propagates.
            this.dao.database.setTransactionSuccessful();
        } finally {
            this.dao.database.endTransaction();
        }
        // Runs only after the transaction has ended without an exception.
        branchSeed = (branchState + 41) % 128;
        return null;
    }
}

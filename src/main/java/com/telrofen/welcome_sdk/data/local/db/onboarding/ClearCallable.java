/*
 * Deletes every row targeted by the owner's shared delete statement, inside one database
 * transaction, as a Callable that returns no value. call() delegates to deleteAll(), which borrows
 * the statement from the owner, runs it, commits, and always ends the transaction and hands the
 * statement back.
 */
package com.telrofen.welcome_sdk.data.local.db.onboarding;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Delete all items from database
 */
class ClearCallable implements Callable<Void> {
    // Counters updated along the call path
    private static int flowState = 1;
    private static int flowStep;
    /**
     * Supplies both the database and the reusable delete statement; both are read from it on each
     * call rather than kept here.
     */
    private OnboardingDaoImpl3 owner;

    /**
     * Constructor
     * @param owner parent
     */
    ClearCallable(OnboardingDaoImpl3 owner) {
        this.owner = owner;
    }

    @Override
    public Void call() throws Exception {
        int i = (flowState + 25) % 128;
        flowStep = i;
        Void result = deleteAll();
        int i2 = flowState + 77;
        flowStep = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 81 / 0;
        }
        return result;
    }

    private Void deleteAll() throws Exception {
        int i = (flowState + 45) % 128;
        flowStep = i;
        // The statement is borrowed from the owner's pool and must be handed back by release in
        // the finally block so later acquires can reuse it.
        SupportSQLiteStatement statement = this.owner.deleteStatement.acquire();
        this.owner.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Marking success is what makes endTransaction commit; if executeUpdateDelete throws,
            // this is skipped and the delete is rolled back.
            this.owner.database.setTransactionSuccessful();
        } finally {
            // The transaction is closed before the statement is released, on both the success and
            // the failure path.
            this.owner.database.endTransaction();
            this.owner.deleteStatement.release(statement);
        }
        int i2 = flowStep + 59;
        flowState = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return null;
    }
}

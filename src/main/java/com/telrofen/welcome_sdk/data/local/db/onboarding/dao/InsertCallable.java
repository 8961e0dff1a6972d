/*
 * Inserts one CombinedConsent2 through the DAO's insert adapter inside a transaction and returns
 * the new row id. createInsertSingle wraps it in a Single, so the insert runs once per
 * subscription.
 */
package com.telrofen.welcome_sdk.data.local.db.onboarding.dao;

import java.util.concurrent.Callable;

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.consent.CombinedConsent2;

class InsertCallable implements Callable {
    private static int counter = 1;
    /**
     * Set once by the constructor; call() reads the DAO's package-visible database and
     * insertAdapter fields through it.
     */
    private CombinedConsentDao_Impl dao;
    private CombinedConsent2 entity;
    private static int sequence;

    InsertCallable(CombinedConsentDao_Impl dao, CombinedConsent2 combinedConsent2) {
        this.dao = dao;
        this.entity = combinedConsent2;
    }

    @Override
    public Object call() throws Exception {
        counter = (sequence + 33) % 128;
        Long rowId = insertInTransaction();
        int i = sequence + 77;
        counter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return rowId;
    }

    /**
     * If insertAndReturnId throws, setTransactionSuccessful is skipped, endTransaction rolls back,
     * and the exception propagates with no id returned.
     */
    private Long insertInTransaction() throws Exception {
        counter = (sequence + 41) % 128;
        this.dao.database.beginTransaction();
        Long result;
        try {
            long insertedId = this.dao.insertAdapter.insertAndReturnId(this.entity);
            this.dao.database.setTransactionSuccessful();
            result = insertedId;
        } finally {
            this.dao.database.endTransaction();
        }
        int i = counter + 55;
        sequence = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return result;
    }
}

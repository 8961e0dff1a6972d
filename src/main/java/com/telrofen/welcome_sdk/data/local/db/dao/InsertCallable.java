/*
 * Writes one FaceLoginAttempt through the DAO's delete-or-update adapter inside a database
 * transaction, returning null. The DAO and the attempt are fixed at construction. call runs
 * insertRow, which wraps the adapter's handle call between beginTransaction and endTransaction and
 * marks the transaction successful only after handle returns.
 */
package com.telrofen.welcome_sdk.data.local.db.dao;

import com.telrofen.welcome_sdk.data.local.FaceLoginAttempt;

import java.util.concurrent.Callable;

class InsertCallable implements Callable {

    // Counters updated on every call; they never change the result.
    private static int initState = 1;
    private static int tempState = 0;
    private FaceLoginAttempt initInstance;
    private OnboardingDaoImpl whichAdapter;

    InsertCallable(OnboardingDaoImpl onboardingDaoImpl, FaceLoginAttempt faceLoginAttempt) {
        this.whichAdapter = onboardingDaoImpl;
        this.initInstance = faceLoginAttempt;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        int i = tempState + 113;
        initState = i % 128;
        if (i % 2 == 0) {
            insertRow();
            throw null;
        }
        return insertRow();
    }

    private Void insertRow() throws Exception {
        tempState = (initState + 107) % 128;
        // If handle throws, the transaction ends without being marked successful, so the change is
        // rolled back and the exception reaches the caller.
        this.whichAdapter.__db.beginTransaction();
        try {
            this.whichAdapter.__deleteOrUpdateAdapterOfFaceLoginAttempt.handle(this.initInstance);
            this.whichAdapter.__db.setTransactionSuccessful();
        } finally {
            this.whichAdapter.__db.endTransaction();
        }
        tempState = (initState + 89) % 128;
        return null;
    }
}

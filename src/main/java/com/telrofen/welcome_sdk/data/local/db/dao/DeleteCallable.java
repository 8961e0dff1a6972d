/*
 * Runs one write against the DAO's shared update statement as a Callable, binding the given
 * string, or null, as its first parameter. call delegates to deleteById, which acquires the
 * statement, binds it, executes it inside a transaction on the DAO's database and releases it in
 * finally; the result is always null.
 */
package com.telrofen.welcome_sdk.data.local.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

class DeleteCallable implements Callable {

    // Counters updated on every call; they never change the result.
    private static int initState = 1;
    private static int tempState = 0;
    private FaceInfoDao2 dao;
    private String whichAdapter;

    DeleteCallable(FaceInfoDao2 faceInfoDao2, String whichAdapter) {
        this.dao = faceInfoDao2;
        this.whichAdapter = whichAdapter;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        initState = (tempState + 95) % 128;
        Void result = deleteById();
        tempState = (initState + 107) % 128;
        return result;
    }

    private Void deleteById() throws Exception {
        // The statement is borrowed from the DAO and must be handed back; the finally block below
        // releases it even when execution throws.
        SupportSQLiteStatement statement = this.dao.__updateStatement.acquire();
        String str = this.whichAdapter;
        if (str == null) {
            int i = tempState + 87;
            initState = i % 128;
            if (i % 2 != 0) {
                statement.bindNull(1);
            } else {
                statement.bindNull(0);
            }
            tempState = (initState + 35) % 128;
        } else {
            statement.bindString(1, str);
        }
        this.dao.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Marking the transaction successful before endTransaction commits the write; if
            // executeUpdateDelete throws, this is skipped and endTransaction rolls the change
            // back.
            this.dao.__db.setTransactionSuccessful();
            return null;
        } finally {
            this.dao.__db.endTransaction();
            this.dao.__updateStatement.release(statement);
        }
    }
}

/*
 * Runs the DAO's shared delete statement as a Callable: it takes the statement from
 * TemplateDaoImpl, runs executeUpdateDelete inside a transaction and returns null. The static
 * counter is written but never read here.
 */
package com.telrofen.welcome_sdk.data.local.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

class ClearTableCallable implements Callable {
    private static int counter;
    private static int seed = 1;
    private TemplateDaoImpl dao;

    ClearTableCallable(TemplateDaoImpl templateDaoImpl) {
        this.dao = templateDaoImpl;
    }

    @Override
    public Object call() throws Exception {
        counter = (seed + 41) % 128;
        Void result = executeDelete();
        counter = (seed + 121) % 128;
        return result;
    }

    private Void executeDelete() throws Exception {
        counter = (seed + 45) % 128;
        SupportSQLiteStatement statement = dao.deleteStatement.acquire();
        dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
        } finally {
            // endTransaction comes before release so the statement goes back to the pool only
            // after the transaction ends, even when the update throws. A failed update skips
            // setTransactionSuccessful, so the change is rolled back.
            dao.database.endTransaction();
            dao.deleteStatement.release(statement);
        }
        counter = (seed + 103) % 128;
        return null;
    }
}

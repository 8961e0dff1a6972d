/*
 * Inserts one TemplateModel through the DAO's insertion adapter inside a transaction and returns
 * null. If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
 * write back.
 */
package com.telrofen.welcome_sdk.data.local.db.dao;

import com.telrofen.welcome_sdk.data.TemplateModel;

import java.util.concurrent.Callable;

class InsertTemplateCallable implements Callable {
    private static int counter;
    private static int seed = 1;
    private TemplateDaoImpl dao;
    private TemplateModel model;

    InsertTemplateCallable(TemplateDaoImpl templateDaoImpl, TemplateModel templateModel) {
        this.dao = templateDaoImpl;
        this.model = templateModel;
    }

    @Override
    public Object call() throws Exception {
        counter = (seed + 111) % 128;
        Void insertResult = insertModel();
        // insertModel leaves counter at (seed + 83) % 128, so next has the same parity as seed.
        // seed starts at 1 and is set to next % 128, so it stays odd and the even test never
        // passes.
        int next = counter + 21;
        seed = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return insertResult;
    }

    private Void insertModel() throws Exception {
        counter = (seed + 73) % 128;
        dao.database.beginTransaction();
        try {
            dao.insertionAdapter.insert(model);
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
        counter = (seed + 83) % 128;
        return null;
    }
}

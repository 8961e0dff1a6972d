/*
 * Performs one FlowModule insert for FlowModulesDao_Impl when its Completable is subscribed. It
 * holds the DAO and entity from construction and uses the DAO's package-visible database and
 * insertion adapter inside a single transaction.
 */
package com.telrofen.welcome_sdk.data.local.db.onboarding.dao;

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModule;

import java.util.concurrent.Callable;

class InsertFlowModuleCallable implements Callable {
    private static int branchIndex;
    private static int branchStep = 1;
    private FlowModulesDao_Impl dao;
    private FlowModule flowModule;

    InsertFlowModuleCallable(FlowModulesDao_Impl dao, FlowModule flowModule) {
        this.dao = dao;
        this.flowModule = flowModule;
    }

    @Override
    public Object call() throws Exception {
        branchStep = (branchIndex + 43) % 128;
        Void result = insertInTransaction();
        branchIndex = (branchStep + 83) % 128;
        return result;
    }

    /**
     * The transaction is marked successful only after the adapter's insert returns, so a failing
     * insert rolls back. endTransaction runs in every case.
     */
    private Void insertInTransaction() throws Exception {
        branchIndex = (branchStep + 61) % 128;
        dao.__db.beginTransaction();
        try {
            dao.__insertionAdapterOfFlowModule.insert(flowModule);
            dao.__db.setTransactionSuccessful();
        } finally {
            dao.__db.endTransaction();
        }
        branchStep = (branchIndex + 3) % 128;
        return null;
    }
}

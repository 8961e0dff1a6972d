package com.zaltavan.turntoadapterclient.data.services;

import com.zaltavan.turntoadapterclient.domain.services.SchedulerProvider;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Work runs on the IO pool and results arrive on the Android main thread.
 */
public class SchedulerProviderImpl implements SchedulerProvider {
    @Override
    public Scheduler backgroundThread() {
        return Schedulers.io();
    }

    @Override
    public Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}

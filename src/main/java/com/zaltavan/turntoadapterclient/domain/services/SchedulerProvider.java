package com.zaltavan.turntoadapterclient.domain.services;

import io.reactivex.Scheduler;

/**
 * BaseUseCase applies both schedulers to every stream that passes validation.
 */
public interface SchedulerProvider {
    /**
     * Get schedulers that will be used to carry out heavy task on background thread
     *
     * @return {@link Scheduler} to do your work
     */
    Scheduler backgroundThread();

    /**
     * Get schedulers that will be used to watch the results of heavy task on main (UI) thread
     *
     * @return {@link Scheduler} to deliver result
     */
    Scheduler mainThread();
}

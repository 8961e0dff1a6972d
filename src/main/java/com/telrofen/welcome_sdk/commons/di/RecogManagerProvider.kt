/*
 * Builds a RecogManager through ModelManager, and wraps a Lazy RecogManager in an Observable that
 * resolves it on the io scheduler and emits on the Android main thread.
 */
package com.telrofen.welcome_sdk.commons.di

import android.app.Application
import android.content.SharedPreferences
import com.telrofen.welcome_sdk.commons.ModelManager
import com.telrofen.welcome_sdk.commons.RecogManager
import dagger.Lazy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RecogManagerProvider {

    fun createRecogManager(application: Application, prefs: SharedPreferences): RecogManager {
        return ModelManager(application, prefs).buildRecogManager()
    }

    fun loadRecogManagerAsync(recogManager: Lazy<RecogManager>): Observable<RecogManager> {
        // fromCallable defers get() until subscription, and any exception it throws reaches
        // subscribers as onError.
        return Observable.fromCallable { recogManager.get() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}

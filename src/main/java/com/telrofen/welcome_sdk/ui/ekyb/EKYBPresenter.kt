/*
 * Drives the EKYB form submission. Form fields are packed into an EKYBForm and sent through the
 * repository on an IO thread, and the response is handled on the main thread by handler objects
 * that call back into this presenter. Those handlers reach the view through the internal view
 * field and report outcomes through publish. The subscription is held in a CompositeDisposable
 * that onDestroy clears.
 */
package com.telrofen.welcome_sdk.ui.ekyb

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.results.EKYBResult
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class EKYBPresenter(
    internal val view: EKYBContract.View,
    private val repository: IncodeWelcomeRepository
) : BaseModulePresenter(view), EKYBContract.Presenter {

    private val disposables = CompositeDisposable()

    override fun processFormFields(
        primary_business: String,
        year: String,
        month: String,
        ghq_address_line1: String,
        ghq_address_line2: String,
        postal_code: String,
        state_code: String,
        currency: String,
        country_code: String
    ) {
        // The form is hidden and the processing indicator shown before the request is started, so
        // the form is out of view while the request runs.
        view.hideForm()
        view.showProcessing()
        val form = EKYBForm(
            primary_business, year, month, ghq_address_line1, ghq_address_line2,
            postal_code, state_code, currency, country_code
        )

        startChecks(form)
    }

    private fun startChecks(form: EKYBForm) {
        // doOnNext hides the loading indicator before mapping, which covers a successful response;
        // on failure ErrorHandler hides it itself.
        val disposable = repository.processEKYBChecks(form)
            .applySchedulers()
            .doOnNext(HideLoadingHandler(this))
            .map(ChecksResponseMapper)
            .subscribe(ResultHandler(this), ErrorHandler(this))

        disposables.add(disposable)
    }

    internal fun publish(ekybResult: EKYBResult) {
        publishResult(IncodeWelcome.getInstance().ekybBus, ekybResult)
    }

    // Runs the work on the IO scheduler and delivers results on the main thread.
    private fun <T> Observable<T>.applySchedulers(): Observable<T> =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    override fun onDestroy() {
        // clear disposes pending subscriptions so no handler touches the view after destruction,
        // and unlike dispose it leaves the container usable for later additions.
        disposables.clear()
    }
}

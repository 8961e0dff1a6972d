/*
 * Handles the name step of the flow. submitName disables the continue button. In capture-only mode
 * it publishes a success result at once; otherwise it sends the name through the repository. That
 * call runs on the io scheduler, delivers on the main thread and re-enables the button in
 * doFinally. It routes the outcome to SuccessCallback or ErrorCallback, which call a listener that
 * publishes a NameResult to nameBus. Subscriptions are held in a CompositeDisposable that
 * onDestroy clears.
 */
package com.telrofen.welcome_sdk.ui.name

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.results.NameResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class NamePresenter(
    private val repository: IncodeWelcomeRepository,
    private val view: NameContract.View
) : BaseModulePresenter(view), NameContract.Presenter {

    private val disposables = CompositeDisposable()

    override fun onDestroy() {
        // clear disposes the current subscriptions but leaves the container usable, so later
        // submissions can still be added.
        disposables.clear()
    }

    private fun addName(name: String, listener: IncodeWelcome.AddDataListener) {
        val onSuccess = SuccessCallback(listener)
        val onError = ErrorCallback(listener)
        // In RxJava, doFinally runs after success, after error and on disposal, so the continue
        // button is re-enabled in each of these cases.
        disposables.add(repository.addName(name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { view.enableContinueButton(true) }
            .subscribe(
                Consumer { onSuccess(it) },
                Consumer { onError(it) }
            )
        )
    }

    override fun submitName(name: String) {
        view.enableContinueButton(false)

        // In capture-only mode nothing is sent to the repository; the entered name goes straight
        // into the result.
        if (IncodeWelcome.instance.isCaptureOnlyMode) {
            publishResult(NameResult(ResultCode.SUCCESS, null, name))
        } else {
            addName(name, object : IncodeWelcome.AddDataListener {
                override fun onSuccess() {
                    publishResult(NameResult(ResultCode.SUCCESS, null, name))
                }

                override fun onError(t: Throwable) {
                    // Error results carry the Throwable, and no name argument is passed.
                    publishResult(NameResult(ResultCode.ERROR, t))
                }
            })
        }
    }

    override fun publishResult(result: NameResult) {
        super.publishResult(IncodeWelcome.instance.nameBus, result)
    }
}

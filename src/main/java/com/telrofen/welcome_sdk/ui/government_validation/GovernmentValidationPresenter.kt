/*
 * Runs the government validation request and routes its outcome to the view. validate subscribes
 * to the repository call on an IO thread and delivers on the main thread. Only each response's
 * code reaches the view: 0 means verified, 1 not verified, and any other value goes to the view as
 * an error code. Stream failures are logged and passed to view.onError. The subscription lives in
 * a CompositeDisposable that onDestroy clears. publishSuccessResult turns a code into a result
 * posted on the SDK's governmentValidationBus.
 */
package com.telrofen.welcome_sdk.ui.government_validation

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.utils.RxErrorHandlers
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.results.GovernmentValidationResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class GovernmentValidationPresenter(
        private val repository: IncodeWelcomeRepository,
        private val view: GovernmentValidationContract.View
) : BaseModulePresenter(
        view
), GovernmentValidationContract.Presenter {

    /**
     * Clearing rather than disposing keeps this container usable, so validate still works if it is
     * called after onDestroy.
     */
    private val disposables = CompositeDisposable()

    override fun onDestroy() {
        disposables.clear()
    }

    override fun validate() {
        disposables.add(
                repository.processGovernmentValidation()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map {
                            it.code()
                        }
                        .doOnNext {
                            // For example, a code of 7 calls onGovernmentValidationError(7).
                            when {
                                it == 0    -> {
                                    view.onIdentityVerified()
                                }
                                it == 1    -> {
                                    view.onIdentityNotVerified()
                                }
                                else -> {
                                    view.onGovernmentValidationError(it)
                                }
                            }
                        }
                        .subscribe(
                                RxErrorHandlers.noOpConsumer,
                                Consumer {
                                    // Errors are logged with an empty message before the view is
                                    // told.
                                    Timber.e(it, "")
                                    view.onError(it)
                                }
                        )

        )
    }

    override fun publishResult(result: GovernmentValidationResult) {
        super.publishResult(IncodeWelcome.getInstance().governmentValidationBus, result)
    }

    fun publishSuccessResult(code: Int?) {
        // resultCode is always SUCCESS, and isSuccess is true only for code 0, so a code of 1 or
        // null publishes false.
        val identityValidated = code == 0
        publishResult(GovernmentValidationResult(
                resultCode = ResultCode.SUCCESS,
                isSuccess = identityValidated
        ))
    }

}

package com.telrofen.welcome_sdk.ui.tutorial

/**
 * Holds the tutorial selfie view and provides it to the presenter.
 *
 * @param view the view handed to the presenter
 */
class TutorialSelfiePresenterModule(private val view: TutorialSelfieContract.View) {

    /**
     * @return the view held by this module
     */
    fun getView(): TutorialSelfieContract.View {
        val since = mutationSeed + 85
        mutationCounter = since % 128
        if (since % 2 != 0) {
            88 / 0
        }
        return view
    }

    fun provideTutorialSelfieView(): TutorialSelfieContract.View {
        mutationCounter = (mutationSeed + 89) % 128
        return view
    }

    companion object {
        @JvmStatic
        private var mutationSeed = 1
        @JvmStatic
        private var mutationCounter = 0
    }

}

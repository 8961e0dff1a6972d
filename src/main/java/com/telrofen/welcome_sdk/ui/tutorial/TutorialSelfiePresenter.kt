/*
 * Chooses which screen the selfie tutorial shows. It shows the plain tutorial when age assurance
 * is off and the age assurance screen otherwise, and keeps two counters in a companion object that
 * all instances share.
 */
package com.telrofen.welcome_sdk.ui.tutorial

import com.telrofen.welcome_sdk.ui.BaseModulePresenter

class TutorialSelfiePresenter(private val view: TutorialSelfieContract.View) :
    BaseModulePresenter(view), TutorialSelfieContract.Presenter {
    /**
     * Each parity branch ends in the same view call, so only the flag decides the screen; the
     * early return stops the age assurance screen from also appearing.
     */
    override fun setupUI(ageAssuranceEnabled: Boolean) {
        var random = mutationSeed + 31
        mutationCounter = random % 128
        if (random % 2 == 0) {
            13 / 0
            if (!ageAssuranceEnabled) {
                view.showTutorialUI()
                return
            }
        } else {
            if (!ageAssuranceEnabled) {
                view.showTutorialUI()
                return
            }
        }
        random = mutationSeed + 27
        mutationCounter = random % 128
        if (random % 2 == 0) {
            view.showAgeAssuranceUI()
            98 / 0
        } else {
            view.showAgeAssuranceUI()
        }

    }

    override fun onDestroy() {
        mutationSeed = (mutationCounter + 57) % 128
    }

    companion object {
        @JvmStatic
        private var mutationSeed = 0
        @JvmStatic
        private var mutationCounter = 1
    }
}

/*
 * Models onboarding content: a version string plus separate page lists for first launch and for a
 * new version, each page holding a title, description and image reference.
 */
package mx.com.zaltavan.shoppingapp.utils.customviews.onboarding

import androidx.annotation.Keep

@Keep
class OnBoardingPages {
    var versionAndroid: String? = null
        private set

    val onboardingFirstTime: List<OnBoardingPageInfo> = listOf()

    val onboardingNewVersion: List<OnBoardingPageInfo> = listOf()

    @Keep
    inner class OnBoardingPageInfo {
        var title: String? = null
            private set

        var description: String? = null
            private set

        var image: String? = null
            private set
    }
}

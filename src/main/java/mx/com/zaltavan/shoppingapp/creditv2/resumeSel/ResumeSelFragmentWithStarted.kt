/*
 * Registers the fragment's observers first, then requests labels for section "RESUME_CARD_APPLY",
 * so the label result is already being observed.
 */
package mx.com.zaltavan.shoppingapp.creditv2.resumeSel

class ResumeSelFragmentWithStarted(private val fragment: ResumeSelFragment) : () -> Unit {

    override operator fun invoke() {
        fragment.initObservers()
        fragment.viewModel.executeLabelsAction(
            ResumeSelViewModel.ResumeSelActions.GetLabels,
            "RESUME_CARD_APPLY"
        )
    }
}

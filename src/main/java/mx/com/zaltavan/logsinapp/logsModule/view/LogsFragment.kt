/*
 * Lists stored logs, newest first, and opens the detail screen for a tapped entry. initView sets
 * the action bar title, then builds the adapter and fills it. The click handler stores the chosen
 * log in the activity-scoped view model before navigating, so the selection is in place when the
 * route is taken. The list is read once from dataUtils.logs, mapped with toLogs and submitted.
 */
package mx.com.zaltavan.logsinapp.logsModule.view

import android.os.Bundle
import android.view.View
import mx.com.zaltavan.core.views.CoreBaseFragment
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import mx.com.zaltavan.logsinapp.R
import mx.com.zaltavan.logsinapp.common.model.LogsRouter
import mx.com.zaltavan.logsinapp.common.entities.toLogs
import mx.com.zaltavan.logsinapp.databinding.FragmentLogsBinding
import mx.com.zaltavan.logsinapp.logsModule.adapters.LogsAdapter
import mx.com.zaltavan.logsinapp.logsModule.adapters.LogsDiff
import mx.com.zaltavan.logsinapp.mainModule.view.LogsInAppActivity
import mx.com.zaltavan.logsinapp.mainModule.viewModel.LogsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class LogsFragment : CoreBaseFragment<FragmentLogsBinding>() {

    private lateinit var logsAdapter: LogsAdapter
    private val dataUtils: AppDataUtils by inject()
    private val route: LogsRouter by inject()
    /**
     * Scoped to the host activity rather than this fragment, so the selected log outlives this
     * screen.
     */
    private val viewModel by activityViewModel<LogsViewModel>()

    override fun initBinding(): FragmentLogsBinding =
        FragmentLogsBinding.inflate(layoutInflater)

    override fun initView(view: View, bundle: Bundle?) {
        setupTitle()
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        logsAdapter = LogsAdapter(LogsDiff()) {
            viewModel.selectLog(it)
            route.navigateToDetail()
        }
        binding.rvLogs.adapter = logsAdapter
        // Each stored entry is converted with toLogs and then sorted by date in descending order.
        logsAdapter.submitList(
            dataUtils.logs.map { it.toLogs() }
                .sortedByDescending { it.date }
        )

    }

    private fun setupTitle() {
        (activity as LogsInAppActivity?)?.supportActionBar?.setTitle(
            getString(R.string.screen_logs_title)
        )
    }
}

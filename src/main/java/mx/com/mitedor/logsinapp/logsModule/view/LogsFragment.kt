/*
 * Lists the stored logs, newest first, and opens the detail screen when one is tapped. The view
 * model is scoped to the activity, so the log chosen here is the one the detail screen can read
 * after the router navigates. initView sets the action bar title, then builds the adapter and
 * submits the list.
 */
package mx.com.mitedor.logsinapp.logsModule.view

import android.os.Bundle
import android.view.View
import mx.com.mitedor.core.views.CoreBaseFragment
import mx.com.mitedor.data.credit.common.utils.AppDataUtils
import mx.com.mitedor.logsinapp.R
import mx.com.mitedor.logsinapp.common.entities.toLogs
import mx.com.mitedor.logsinapp.common.model.LogsRouter
import mx.com.mitedor.logsinapp.databinding.FragmentLogsBinding
import mx.com.mitedor.logsinapp.logsModule.adapters.LogsAdapter
import mx.com.mitedor.logsinapp.logsModule.adapters.LogsDiff
import mx.com.mitedor.logsinapp.mainModule.view.LogsInAppActivity
import mx.com.mitedor.logsinapp.mainModule.viewModel.LogsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class LogsFragment : CoreBaseFragment<FragmentLogsBinding>() {

    private val route: LogsRouter by inject()
    private val viewModel: LogsViewModel by activityViewModel()
    private val dataUtils: AppDataUtils by inject()
    private lateinit var logsAdapter: LogsAdapter

    override fun initBinding(): FragmentLogsBinding = FragmentLogsBinding.inflate(layoutInflater)

    override fun initView(view: View, bundle: Bundle?) {
        setupTitle()
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        logsAdapter = LogsAdapter(LogsDiff()) {
            // The log is selected before navigating so that the shared view model already holds it
            // when the detail screen opens.
            viewModel.selectLog(it)
            route.navigateToDetail()
        }
        binding.rvLogs.adapter = logsAdapter
        // Each stored record is mapped through toLogs and then sorted by date in descending order;
        // this is the only place the list is submitted.
        logsAdapter.submitList(dataUtils.logs.map { it.toLogs() }.sortedByDescending { it.date })
    }

    private fun setupTitle() {
        // The host is cast to LogsInAppActivity to reach its support action bar; when there is no
        // activity, the title is left unchanged.
        activity?.let {
            (activity as LogsInAppActivity).supportActionBar?.title =
                getString(R.string.screen_logs_title)
        }
    }

}

/*
 * Hosts the logs screens. It inflates its binding, sets the toolbar up as an action bar with an up
 * arrow, and builds the navigation graph in code with a list destination and a detail destination.
 * It hands the nav controller to the injected router and registers the modal container with the
 * notification manager for alerts.
 */
package mx.com.zaltavan.logsinapp.mainModule.view

import android.os.Bundle
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import mx.com.zaltavan.core.views.CoreBaseActivity
import mx.com.zaltavan.logsinapp.R
import mx.com.zaltavan.logsinapp.common.model.LogsRouter
import mx.com.zaltavan.logsinapp.databinding.ActivityLogsInAppBinding
import mx.com.zaltavan.logsinapp.detailModule.view.LogsDetailFragment
import mx.com.zaltavan.logsinapp.logsModule.view.LogsFragment
import org.koin.android.ext.android.inject

class LogsInAppActivity : CoreBaseActivity<ActivityLogsInAppBinding>() {

    private val router: LogsRouter by inject()

    override fun initBinding(): ActivityLogsInAppBinding {
        return ActivityLogsInAppBinding.inflate(layoutInflater)
    }

    override fun initView(bundle: Bundle?) {
        setupToolbarBar()
        setupNavigation()

        notificationManager.setNotificationContainer(binding.flModalContainer)
    }

    private fun setupToolbarBar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The title is cleared so the toolbar shows only the navigation icon, not a label.
        supportActionBar?.title = null
        // The toolbar's navigation icon runs the same back handling as the system back button.
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun setupNavigation() {
        // The layout must hold a NavHostFragment with id nav_host, or this cast throws.
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val navController = navHost.navController
        router.bindController(navController)

        navController.apply {
            // Destinations are keyed by route strings, and the graph opens on logs.list.
            graph = createGraph(startDestination = "logs.list") {
                fragment<LogsFragment>("logs.list") { label = "logs.list" }
                fragment<LogsDetailFragment>("logs.detail") { label = "logs.detail" }
            }
        }
    }

    /**
     * Gives the same container id that initView registers with the notification manager.
     */
    override fun setIdAlertNotificationContainer(): Int = binding.flModalContainer.id
}

/*
 * Hosts the in-app logs screens: on creation it sets up the toolbar, hands the navigation
 * controller to the injected router, builds a two-destination graph in code, and points the
 * notification manager at the modal container. The router is resolved lazily from the Koin scope
 * on first use, which happens inside setupNavigation.
 */
package mx.com.mitedor.logsinapp.mainModule.view

import android.os.Bundle
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import mx.com.mitedor.core.views.CoreBaseActivity
import mx.com.mitedor.logsinapp.R
import mx.com.mitedor.logsinapp.common.model.LogsRouter
import mx.com.mitedor.logsinapp.databinding.ActivityLogsInAppBinding
import mx.com.mitedor.logsinapp.detailModule.view.LogsDetailFragment
import mx.com.mitedor.logsinapp.logsModule.view.LogsFragment
import org.koin.android.ext.android.getKoinScope

class LogsInAppActivity : CoreBaseActivity<ActivityLogsInAppBinding>() {

  private val router: LogsRouter by lazy {
    getKoinScope().get()
  }

  override fun initBinding(): ActivityLogsInAppBinding =
    ActivityLogsInAppBinding.inflate(layoutInflater)

  override fun initView(savedInstanceState: Bundle?) {
    setupToolbarBar()
    setupNavigation()

    // Initialize alerts container
    notificationManager.setNotificationContainer(binding.flModalContainer)
  }

  private fun setupToolbarBar() {
    setSupportActionBar(binding.toolbar)
    supportActionBar?.run {
      setDisplayShowHomeEnabled(true)
      setDisplayHomeAsUpEnabled(true)
      // Clearing the title leaves the toolbar with only the up arrow and no title text.
      title = null
    }

    // The up arrow runs the same path as the system back button.
    binding.toolbar.setNavigationOnClickListener {
      onBackPressed()
    }
  }

  private fun setupNavigation() {
    val navHost = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
    val navController = navHost.navController

    router.bindController(navController)

    // Destinations are keyed by string routes: "logs.list" opens first, and any navigation to the
    // detail screen must use the exact string "logs.detail".
    val graph = navController.createGraph(startDestination = "logs.list") {
      fragment<LogsFragment>("logs.list") {
        label = "logs.list"
      }

      fragment<LogsDetailFragment>("logs.detail") {
        label = "logs.detail"
      }
    }

    navController.graph = graph
  }

  override fun setIdAlertNotificationContainer(): Int {
    return binding.flModalContainer.id
  }

}

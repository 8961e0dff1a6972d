/*
 * Hosts the notification center screens. On start it reads the requested screen, notification type
 * and payload from the launching intent, sends the type and payload to the view model as actions,
 * then builds a navigation graph in code whose start destination is the requested screen. The
 * presenter receives the nav controller before the graph is set. The toolbar title is shown in a
 * separate text view that callers fill through setToolbarTitle, and the Up arrow acts as back.
 */
package mx.com.zaltavan.shoppingapp.notificationcenter.view

import android.os.Bundle
import android.view.MenuItem
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import mx.com.mitedor.shoppingapp.notificationcenter.view.NotificationCenterTransactionalPolymorphicFragment
import mx.com.zaltavan.core.views.CoreBaseActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.databinding.ActivityNotificationCenterBinding
import mx.com.zaltavan.shoppingapp.notificationcenter.NotificationCenterContracts
import mx.com.zaltavan.shoppingapp.notificationcenter.view.NotificationsCenterViewModel.NotificationCenterActions
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationCenterActivity : CoreBaseActivity<ActivityNotificationCenterBinding>() {

    private val viewModel: NotificationsCenterViewModel by viewModel()

    private val presenter: NotificationCenterContracts.Presenter by inject()

    /**
     * Route name of the start destination; it must be assigned in initView before setupNavigation
     * reads it.
     */
    private lateinit var navigation: String

    override fun initBinding() = ActivityNotificationCenterBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        // With no extra, the graph opens on the "center" route.
        navigation = intent.getStringExtra("screenToShow") ?: "center"
        viewModel.executeAction(NotificationCenterActions.PushNotificationSelected(intent.getStringExtra("notificationTypeKey") ?: "PUSH_NOT_SEGUROS"))
        // A missing payload is passed on as an empty string rather than null.
        viewModel.executeAction(NotificationCenterActions.PushNotificationPayload(intent.getStringExtra("payload") ?: ""))
        setupNavigation()
        setupActionBar()

        notificationManager.setNotificationContainer(binding.flModalContainer)
    }

    private fun setupNavigation() {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val navController = navHostFragment.navController
        // The presenter gets the controller before the graph is attached.
        presenter.bindController(navController)
        // Graph is built in code; the start destination is the screen requested by the intent
        navController.graph = navController.createGraph(startDestination = navigation) {
            fragment<NotificationCenterFragment>("center") {
                label = "center"
            }
            fragment<NotificationCenterCategoryFragment>("category") {
                label = "category"
            }
            fragment<NotificationCenterPolymorphicFragment>("polymorphic") {
                label = "polymorphic"
            }
            // Several routes reuse the label "polymorphic", so the label alone does not identify
            // the route.
            fragment<NotificationCenterTransactionalPolymorphicFragment>("transactionalPolymorphic") {
                label = "polymorphic"
            }
            fragment<NotificationCenterActinverFragment>("actinver") {
                label = "polymorphic"
            }
            // This route and "polymorphic" both open NotificationCenterPolymorphicFragment.
            fragment<NotificationCenterPolymorphicFragment>("actinver_not") {
                label = "polymorphic"
            }
            fragment<NotificationSegurosPolymorphicFragment>("seguros") {
                label = "PUSH_NOT_SEGUROS"
            }
        }
    }

    /**
     * Returns the id of the same container given to notificationManager in initView.
     */
    override fun setIdAlertNotificationContainer(): Int = binding.flModalContainer.id

    private fun setupActionBar() {
        setSupportActionBar(binding.toolbarNotificationCenter)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The built-in title is cleared so only tvToolbarTitle shows text.
        supportActionBar?.title = null
    }

    fun setToolbarTitle(title: String) {
        binding.tvToolbarTitle.text = title
        // Returning true consumes long presses on the toolbar.
        binding.toolbarNotificationCenter.setOnLongClickListener {
            true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Routes the Up arrow to back handling, so Up behaves like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
